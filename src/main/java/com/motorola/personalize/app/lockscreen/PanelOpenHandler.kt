/*
 * Replays the outline highlight for the panel that is open. The target is picked by panel type
 * and, for notifications, by the activity's current style. Types 1, 2, 4 and 5 each outline one
 * view, type 3 updates the clock face focus instead, and any other type does nothing.
 */
package com.motorola.personalize.app.lockscreen

import com.motorola.personalize.databinding.ActivityLockscreenSettingsBinding

class PanelOpenHandler(val currentPanelType: Int, val activity: LockScreenActivity): (ActivityLockscreenSettingsBinding) -> Unit {
    override fun invoke(binding: ActivityLockscreenSettingsBinding) {
        when (currentPanelType) {
            // notification style panel
            0 -> {
                when (activity.currentNotificationStyle) {
                    // Styles 0 and 1 share one background; a style other than 0, 1 or 2 gets no
                    // outline.
                    0, 1 -> activity.outlineAnimate(binding.notificationBg1)
                    2 -> activity.outlineAnimate(binding.notificationBg2)
                }
            }
            // clock face panel
            3 -> activity.clockfaceFocusUpdate(false)
            1 -> activity.outlineAnimate(binding.shortcutStartBg)
            2 -> activity.outlineAnimate(binding.shortcutEndBg)
            4 -> activity.outlineAnimate(activity.currentClockContainerBg)
            5 -> activity.outlineAnimate(activity.currentWidgetContainerBg)
            else -> {}
        }
    }
}
