/*
 * Prepares the settings screen's layout around system bars. It pads the container for insets and
 * measures the navigation bar height through the helper view.
 */
package com.motorola.personalize.app.lockscreen

import com.motorola.personalize.databinding.ActivityLockscreenSettingsBinding
import com.motorola.personalize.extensions.applyViewPaddingBottomInset
import com.motorola.personalize.extensions.measureNavBarHeight

object SetupViewsHandler: (ActivityLockscreenSettingsBinding) -> Unit {
    override fun invoke(binding: ActivityLockscreenSettingsBinding) {
        binding.container.applyViewPaddingBottomInset(true, true, true, true)
        binding.helper.measureNavBarHeight()
    }
}
