/*
 * Base for wallpaper screens built on data-bound activities: once the parent's onCreate has set
 * the content view, it lets the window draw edge to edge behind the system bars.
 */
package com.android.wallpaper

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import com.motorola.base.base.BaseBindingActivity

abstract class ThemesBaseActivity<T : ViewDataBinding> : BaseBindingActivity<T>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFullScreen()
    }

    /**
     * Lets the content draw behind the system bars
     */
    private fun setWindowFullScreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
