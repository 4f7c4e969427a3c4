/*
 * Sets whether the clock-and-widget area looks and acts tappable. When clickable, it shows the
 * touch area and sets an outline background for the owner user. Otherwise it clears both. The
 * handler holds no state but the flag, so it can be applied to the binding again at any time.
 */
package com.motorola.personalize.app.lockscreen

import android.view.View
import com.motorola.personalize.R
import com.motorola.personalize.databinding.ActivityLockscreenSettingsBinding
import com.motorola.personalize.util.NoneSdkApi

class CfContainerClickHandler(val clickable: Boolean): (ActivityLockscreenSettingsBinding) -> Unit {
    override fun invoke(binding: ActivityLockscreenSettingsBinding) {
        if (clickable) {
            // the outline is only shown for the owner user
            if (NoneSdkApi.myUserId() == 0) {
                binding.clockAndWidget.setBackgroundResource(R.drawable.round_rect_line_16)
            } else {
                // Resource id 0 clears the background, so other users get a tappable area with no
                // outline.
                binding.clockAndWidget.setBackgroundResource(0)
            }
            binding.clockAndWidgetTouchArea.setVisibility(View.VISIBLE)
        } else {
            binding.clockAndWidget.setBackgroundResource(0)
            binding.clockAndWidgetTouchArea.setVisibility(View.GONE)
        }
    }
}
