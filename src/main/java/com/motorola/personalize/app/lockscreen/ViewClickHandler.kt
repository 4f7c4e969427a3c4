/*
 * Routes each click on the lock screen settings screen to its action, matching the clicked view by
 * identity against views in the binding. The shortcut, clock face and notification taps share one
 * pattern built on activity.cp, the one open ControlPanel. With no panel open, a new one is shown
 * and stored in cp. With the matching panel open, it is switched or closed. With another panel
 * open, that panel is closed and passed the number of the tapped item. Small clock taps only show
 * a snackbar, and unmatched views are logged.
 */
package com.motorola.personalize.app.lockscreen

import android.content.Intent
import android.util.Log
import android.view.View
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.databinding.ActivityLockscreenSettingsBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.util.NoneSdkApi
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.view.ControlPanel

/**
 * A handler is built for each click: view is the view that was tapped, and activity supplies the
 * shared panel reference, view model and binding.
 */
class ViewClickHandler(val view: View, val activity: LockScreenActivity): (ActivityLockscreenSettingsBinding) -> Unit {

    override fun invoke(binding: ActivityLockscreenSettingsBinding) {
        when {
            view === binding.backIcon -> activity.onHandleOnBackPressed()
            view === binding.shortcutStartBg -> {
                if (Logger.DEBUG) {
                    Log.d(TAG, "setStartShortcut")
                }
                // Records the start slot (true) in the view model first, whether the panel below
                // is opened, switched or closed.
                activity.lockScreenViewModel.setCurrentSlot(true)

                activity.useBinding {
                    // panel action 1: start shortcut slot
                    if (activity.cp != null) {
                        // A shortcut panel is already open, so the selected outline moves from the
                        // end slot to this one and the panel switches to slot 1 without reopening.
                        if (ControlPanel.isShortcutPanel()) {
                            view.setBackgroundResource(R.drawable.line_shortcut_bg_select)
                            shortcutEndBg.setBackgroundResource(R.drawable.line_shortcut_bg)
                            activity.outlineAnimate(view)
                            activity.cp?.switchShortcuts(1)
                        } else {
                            // A different kind of panel is open; it is closed with 1 instead of
                            // the shortcut panel being shown now.
                            activity.cp?.closePanel(true, 1)
                        }
                    } else {
                        // No panel is open: mark this slot as selected and keep the returned panel
                        // in cp so later taps see it as open.
                        view.setBackgroundResource(R.drawable.line_shortcut_bg_select)
                        activity.cp = ControlPanel.showShortcutPanel(
                            sheetContainer,
                            container,
                            true,
                            1,
                            activity
                        )
                    }
                }
            }
            view === binding.shortcutEndBg -> {
                if (Logger.DEBUG) {
                    Log.d(TAG, "setEndShortcut")
                }
                // Mirrors the start slot flow with slot false and number 2, and resets the start
                // background instead of the end one.
                activity.lockScreenViewModel.setCurrentSlot(false)

                activity.useBinding {
                    // panel action 2: end shortcut slot
                    if (activity.cp != null) {
                        if (ControlPanel.isShortcutPanel()) {
                            view.setBackgroundResource(R.drawable.line_shortcut_bg_select)
                            shortcutStartBg.setBackgroundResource(R.drawable.line_shortcut_bg)
                            activity.outlineAnimate(view)
                            activity.cp?.switchShortcuts(2)
                        } else {
                            activity.cp?.closePanel(true, 2)
                        }
                    } else {
                        view.setBackgroundResource(R.drawable.line_shortcut_bg_select)
                        activity.cp = ControlPanel.showShortcutPanel(
                            sheetContainer,
                            container,
                            true,
                            2,
                            activity
                        )
                    }
                }
            }

            view === binding.clockAndWidgetTouchArea -> {
                if (Logger.DEBUG) {
                    Log.d(TAG, "chooseClockFace, cp = ${activity.cp}, ${activity.currentClockFaceId}")
                }

                activity.useBinding {
                    // only the owner user (id 0) may change the clock face
                    if (NoneSdkApi.myUserId() != 0) {
                        activity.showSnakeBar(R.string.tip_msg_owner_user)
                    } else {
                        if (activity.cp != null) {
                            // Tapping again while the clock face panel is open closes it, so the
                            // area acts as a toggle.
                            if (ControlPanel.isClockFacePanel()) {
                                activity.cp?.close(true)
                            } else {
                                activity.cp?.closePanel(true, 3)
                            }
                        } else {
                            // The choosing flag is set and the area's click event is turned off
                            // before the panel is shown.
                            activity.isChoosingClockFace = true
                            activity.setCfContainerClickEvent(clickable = false)
                            activity.cp = ControlPanel.showClockFacePanel(
                                cfsPanel,
                                container,
                                activity
                            )
                        }
                    }
                }
            }
            // The small clock cannot be edited here. A snackbar on the window's decor view offers
            // an action that opens the system lock screen settings.
            view === binding.smallClock -> {
                val decorView = activity.window.decorView
                val msg = activity.getString(R.string.tip_msg_small_clock)
                val action = activity.getString(R.string.lock_screen_snack_bar_action)
                // Built before the call so the snackbar can carry it as the handler for its
                // action.
                val listener: (View) -> Unit = {
                    val securitySettingsIntent = Intent("android.settings.LOCK_SCREEN_SETTINGS")
                    securitySettingsIntent.addFlags(268435456)
                    activity.startActivity(securitySettingsIntent)
                }
                decorView.showSnakeBar(msg, action, listener)
            }
            view === binding.notification -> {
                if (Logger.DEBUG) {
                    Log.d(TAG, "setNotificationStyle")
                }

                activity.useBinding {
                    if (activity.cp != null) {
                        if (ControlPanel.isNotificationPanel()) {
                            activity.cp?.close(true)
                        } else {
                            activity.cp?.closePanel(true, 0)
                        }
                    } else {
                        // As with the clock face, the editing flag is set and the UI is refreshed
                        // for the current style before the panel opens.
                        activity.isNotificationEditing = true
                        activity.nsUiRefresh(activity.currentNotificationStyle)
                        Log.e(TAG, "ready to open ns panel, container is $container")
                        activity.cp = ControlPanel.showNotificationStylePanel(
                            sheetContainer,
                            container,
                            activity
                        )
                    }
                }
            }
            else -> {
                // Any view not matched above falls through to here, so a new clickable view needs
                // its own branch.
                Log.e(TAG, "un-handled click event | clicked view is $view")
            }
        }
    }


    companion object {
        /**
         * Log tag used by every message in this handler.
         */
        const val TAG = "LockScreen_setting"
    }
}
