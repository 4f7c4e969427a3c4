/*
 * Declares one callback that receives a picked color as an Int.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

interface OnColorPickCallback {
    fun onColorPick(color: Int)
}
