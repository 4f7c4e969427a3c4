/*
 * Describes one notification style option: its Type value, icon and title resources, and a mutable
 * checked flag. The flag is kept outside the constructor, so a new instance always starts
 * unchecked.
 */
package com.motorola.personalize.app.lockscreen.notification

import android.widget.Checkable
import androidx.annotation.IntDef
import androidx.annotation.StringRes

open class NotificationStyleData constructor(
    @Type open val type: Int,
    val iconRes: Int,
    @StringRes
    open val titleRes: Int,
) : Checkable {

    private var check: Boolean = false

    override fun isChecked(): Boolean {
        return check
    }

    override fun setChecked(checked: Boolean) {
        check = checked
    }

    override fun toggle() {
        check = !check
    }

    /**
     * Limits type values to the three constants. RUNTIME retention keeps the annotation readable
     * by reflection.
     */
    @IntDef(Type.TYPE_CHIP, Type.TYPE_BUBBLE, Type.TYPE_LIST)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            const val TYPE_CHIP: Int = 1
            const val TYPE_BUBBLE: Int = 0
            const val TYPE_LIST: Int = 2
        }
    }
}
