/*
 * Declares a memberless singleton whose only content is its own identity.
 */
package com.motorola.base.ext

object EmptyObject
