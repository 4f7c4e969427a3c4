package com.motorola.personalize.app.theme

import com.android.wallpaper.ThemesBaseActivity
import com.motorola.personalize.R
import com.motorola.personalize.databinding.ThemesEditBinding

/**
 * Edits the theme passed in the "theme" extra (a new one when absent) and returns it under
 * extra_new_theme (RESULT_OK), or under to_be_deleted_theme (result 1001).
 */
class ThemeEditActivity : ThemesBaseActivity<ThemesEditBinding>() {
    override fun getLayoutRes(): Int = R.layout.themes_edit
}
