package com.motorola.base.ext

/**
 * The base module logs under the app's switch and tag: one Logger serves both.
 */
typealias Logger = com.motorola.personalize.extensions.Logger
