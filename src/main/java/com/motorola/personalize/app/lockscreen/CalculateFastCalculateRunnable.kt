/*
 * Measures how much vertical space is left below the clock-and-widget area and stores it in
 * LockscreenUtils.sFastCalculateValue. Run it after layout, since it reads the view's position in
 * the window and its height.
 */
package com.motorola.personalize.app.lockscreen

import android.content.Context
import android.view.View
import com.motorola.base.utils.UiUtils
import com.motorola.personalize.databinding.ActivityLockscreenSettingsBinding
import com.motorola.personalize.plugin.LockscreenUtils

class CalculateFastCalculateRunnable(private val view: View, private val binding: ActivityLockscreenSettingsBinding, private val activity: LockScreenActivity) : Runnable {
    override fun run() {
        val clocAndWidgetLoc = intArrayOf(0, 0)
        binding.clockAndWidget.getLocationInWindow(clocAndWidgetLoc)
        // Example: height 2400, view top 300, view height 500, nav bar 48 and status bar 80 give
        // 2400 - 300 - 500 + 48 - 80 = 1568.
        LockscreenUtils.sFastCalculateValue = activity.getResources().getDisplayMetrics().heightPixels - clocAndWidgetLoc[1] - binding.clockAndWidget.getHeight() + LockscreenUtils.sNavigationBarHeight - UiUtils.getStatusBarHeight(activity as Context)
    }
}
