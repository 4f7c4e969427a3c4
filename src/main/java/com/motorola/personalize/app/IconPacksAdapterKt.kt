/*
 * Holds the delay, in milliseconds, before the adapter scrolls to the selected pack.
 */
package com.motorola.personalize.app

const val SCROLL_DELAY = 250L
