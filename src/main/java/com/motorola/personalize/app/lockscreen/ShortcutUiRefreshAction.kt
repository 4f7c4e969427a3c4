/*
 * Updates one shortcut slot of the lockscreen settings screen after its affordance changes, acting
 * as a function value that receives the screen's binding. isStart picks both the background view
 * and the image view, so the pair always belongs to the same slot before the icon and tint are
 * set.
 */
package com.motorola.personalize.app.lockscreen

import android.widget.ImageView
import com.motorola.personalize.app.lockscreen.shortcut.model.Affordance
import com.motorola.personalize.app.lockscreen.shortcut.model.AppAffordance
import com.motorola.personalize.app.lockscreen.shortcut.model.applyShapedIcon2ImageView
import com.motorola.personalize.databinding.ActivityLockscreenSettingsBinding

/**
 * Action to refresh the shortcut Ui after the shortcut changed
 */
internal class ShortcutUiRefreshAction(
    private val isStart: Boolean,
    private val affordance: Affordance?,
    private val activity: LockScreenActivity
) : (ActivityLockscreenSettingsBinding) -> Unit {
    override fun invoke(useBinding: ActivityLockscreenSettingsBinding) {
        val slot = if (isStart) {
            useBinding.shortcutStartBg
        } else {
            useBinding.shortcutEndBg
        }
        val image: ImageView = if (isStart) {
            useBinding.imageStart
        } else {
            useBinding.imageEnd
        }

        slot.isClickable = true

        // With a null affordance the image keeps whatever drawable it already had; only the
        // clickability and the tint are changed.
        if (affordance != null) {
            if (affordance is AppAffordance) {
                affordance.applyShapedIcon2ImageView(activity, image)
            } else {
                image.setImageDrawable(affordance.getIcon(activity, activity.resources.displayMetrics.densityDpi))
            }
        }

        // App icons keep their own colours, so the tint is cleared; every other case, null
        // included, gets the activity's iconTint.
        if (affordance is AppAffordance) {
            image.imageTintList = null
        } else {
            image.imageTintList = activity.iconTint
        }
    }
}
