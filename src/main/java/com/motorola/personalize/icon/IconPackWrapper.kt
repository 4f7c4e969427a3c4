/*
 * Wraps an IconPack with display state: whether it can be uninstalled, whether it is the applied
 * pack, a temporary-disable flag and its preview icons. wrap fills the first two and the icons on
 * an IO coroutine from the package manager, IconPackManager and StylesManager. copy clones that
 * state into a new wrapper, and equality compares only the uninstallable and selected flags.
 */
package com.motorola.personalize.icon

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.android.launcher3.icons.IconPack
import com.android.launcher3.icons.IconPackManager
import com.motorola.base.ext.Logger
import com.motorola.base.ext.ioLaunch
import com.motorola.personalize.model.StylesManager
import com.motorola.personalize.util.Utilities
import kotlinx.coroutines.Job

class IconPackWrapper(val iconPack: IconPack) {
    var isUninstallable: Boolean = false
    var isSelected: Boolean = false
    var isTempDisabled: Boolean = false
    var appIcons = arrayListOf<Drawable>()

    /**
     * Uses only isSelected, which fits equals because equal wrappers always share isSelected;
     * wrappers for different packs with the same two flags count as equal.
     */
    override fun hashCode(): Int = isSelected.hashCode()

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) {
            return false
        }

        val other = other as IconPackWrapper

        if (isUninstallable != other.isUninstallable) {
            return false
        }

        if (isSelected != other.isSelected) {
            return false
        }

        return true
    }

    /**
     * Runs on an IO coroutine, so the fields change off the main thread. Callers should read them
     * only after the returned Job completes. getApplicationInfo throws if the pack's package is
     * not installed; the system pack has no package and is never uninstallable.
     */
    fun wrap(context: Context): Job = ioLaunch {
        isUninstallable = !iconPack.isSystem &&
            Utilities.isApplicationNonSystemApp(context.packageManager.getApplicationInfo(iconPack.packageName, 0))

        // True only when the applied pack's package name matches this pack's.
        isSelected = IconPackManager.getAppliedIconPack(context) == iconPack.packageName

        appIcons = StylesManager(context).getIconPackIcons(iconPack)

        if (Logger.DEBUG) {
            Log.d(
                "IconPackWrapper", "wrap | appName = ${iconPack.appName}, packageName = ${iconPack.packageName}, " +
                        "isUninstallable = $isUninstallable, isSelected = $isSelected" +
                        "appIcons = $appIcons"
            )
        }
    }

    override fun toString(): String = "IconPackWrapper(iconPack=$iconPack, isUninstallable=$isUninstallable, appIcons=$appIcons)"

    companion object {
        /**
         * The new wrapper shares the same appIcons list object rather than a duplicate, and
         * isTempDisabled is not copied, so it starts as false.
         */
        fun copy(iconPackWrapper: IconPackWrapper): IconPackWrapper {
            val iconPackWrapperNew = IconPackWrapper(iconPackWrapper.iconPack)
            iconPackWrapperNew.appIcons = iconPackWrapper.appIcons
            iconPackWrapperNew.isSelected = iconPackWrapper.isSelected
            iconPackWrapperNew.isUninstallable = iconPackWrapper.isUninstallable

            return iconPackWrapperNew
        }
    }
}
