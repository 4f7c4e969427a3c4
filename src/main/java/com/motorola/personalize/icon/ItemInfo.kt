package com.motorola.personalize.icon

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.graphics.drawable.Drawable

/**
 * A launchable app as the icon previews use it: its component, label and icon. The icon and label
 * are read as AppAffordance reads them for lock-screen shortcuts.
 */
class ItemInfo private constructor(private val info: LauncherActivityInfo) {

    val componentName: ComponentName
        get() = info.componentName

    /**
     * The per-density icon can be null, so it falls back to the application icon.
     */
    fun getIcon(context: Context, density: Int): Drawable =
        info.getIcon(density) ?: info.applicationInfo.loadIcon(context.packageManager)

    fun getLabel(context: Context): CharSequence = info.label

    override fun toString() = "ItemInfo($componentName)"

    companion object {
        @JvmStatic
        fun from(info: LauncherActivityInfo) = ItemInfo(info)
    }
}
