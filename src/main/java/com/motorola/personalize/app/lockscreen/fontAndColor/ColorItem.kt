/*
 * Holds one color choice for the lock screen font-and-color picker and maps the Selectable
 * contract onto its own fields. runtimeFlag marks special entries such as the add-color slot, and
 * runtimeId gives each item its identity.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.graphics.Color
import com.motorola.styles.ColorUtils

data class ColorItem(
    val colorValue: Int,
    var isColorSelected: Boolean = false,
    var type: Int = TYPE_NORMAL,
    var runtimeFlag: Int = FLAG_NONE,
    var runtimeId: Long = System.nanoTime(),
    var fromColorPalette: Boolean = false,
    override var name: String = "",
) : Selectable {
    companion object {
        const val DEFAULT_COLOR_VALUE = Color.WHITE

        const val TYPE_NORMAL = 0

        const val FLAG_NONE = -3
        const val FLAG_USED_FOR_COLOR_PLATE = -1
        const val FLAG_USED_FOR_ADD_COLOR = -2


        /**
         * If the helper throws for this value, the hex string of white is returned instead.
         */
        fun toHexColor(colorInt: Int): String = runCatching {
            ColorUtils.getHexColor6(colorInt)
        }.getOrElse {
            ColorUtils.getHexColor6(DEFAULT_COLOR_VALUE)
        }
    }

    override val id: Long
        get() = runtimeId

    fun toHexColor(): String = toHexColor(colorValue)

    override fun isChecked(): Boolean = isColorSelected

    override fun setChecked(checked: Boolean) {
        isColorSelected = checked
    }

    override fun toggle() {
        isColorSelected = !isColorSelected
    }

    /**
     * Only colorValue, selection, runtimeFlag and runtimeId take part in hashing and equality;
     * type, fromColorPalette and name are ignored, so toggling selection changes both results.
     */
    override fun hashCode(): Int {
        var result: Int = colorValue
        result = 31 * result + isColorSelected.hashCode()
        result = 31 * result + runtimeFlag
        result = 31 * result + runtimeId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColorItem
        if (colorValue != other.colorValue) return false
        if (isColorSelected != other.isColorSelected) return false
        if (runtimeFlag != other.runtimeFlag) return false
        if (runtimeId != other.runtimeId) return false

        return true
    }

    /**
     * Returns 0 only for equal items and -1 otherwise, never a positive value.
     */
    override fun compareTo(other: Selectable): Int = (other as ColorItem).let {
        if (this == it) 0 else -1 // keep order as is.
    }


    /**
     * The data-class copy keeps runtimeId, so the copy equals the original until either one's
     * selection changes.
     */
    override fun copyNew(): ColorItem = copy()
}
