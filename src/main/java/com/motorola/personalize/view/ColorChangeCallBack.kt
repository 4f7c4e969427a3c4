/*
 * Listener for a picked colour int and a position-change start flag.
 */
package com.motorola.personalize.view

interface ColorChangeCallBack {
    fun onChange(color: Int)
    fun onPositionChange(start: Boolean)
}
