package com.motorola.personalize.extensions

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.motorola.personalize.plugin.LockscreenUtils

/** Keeps LockscreenUtils.sNavigationBarHeight at the navigation bar height this view is given. */
fun View.measureNavBarHeight() {
    doOnApplyWindowInsets { _, insets, _ ->
        LockscreenUtils.sNavigationBarHeight =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.toFloat()
    }
}
