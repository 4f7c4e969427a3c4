/*
 * Static entry points that forward an icon-pack package name or a theme to the StyleViewModel
 * model of the given context and return its result.
 */
package com.motorola.styles.viewmodel

import android.content.Context
import com.motorola.personalize.viewmodel.StyleViewModel
import com.motorola.styles.model.Theme

/** The static entries PersonalizeProvider reaches by reflection. */
object ThemesViewModel {
    @JvmStatic
    fun applyIconPack(context: Context, packageName: String) =
        StyleViewModel.model(context).applyIconPack(packageName)

    @JvmStatic
    fun applyTheme(context: Context, theme: Theme) =
        StyleViewModel.model(context).applyTheme(theme)
}
