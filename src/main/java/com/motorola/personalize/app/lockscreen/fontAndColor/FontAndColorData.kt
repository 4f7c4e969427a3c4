/*
 * Resolves a font name to a typeface for a TextView, then runs an optional callback on that view.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.widget.TextView

fun TextView.applyTextViewTypeface(fontName: String, block: ((TextView) -> Unit)? = null) {
    val fontTypeface =
        if (FontItem.isSystemFont(fontName)) FontItem.getMotoTimeFontTypeFace()
        else FontItem.getFontTypeFace(context, fontName)
    typeface = fontTypeface
    block?.invoke(this)
}
