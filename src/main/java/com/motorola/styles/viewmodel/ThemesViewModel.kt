package com.motorola.styles.viewmodel

import android.app.Application
import android.content.Context
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.styles.model.Theme

/** The static entries PersonalizeProvider reaches by reflection. */
object ThemesViewModel {
    @JvmStatic
    fun applyIconPack(context: Context, packageName: String) =
        GlobalViewModel(context.applicationContext as Application).applyIconPack(packageName)

    @JvmStatic
    fun applyTheme(context: Context, theme: Theme) =
        GlobalViewModel(context.applicationContext as Application).applyTheme(theme)
}
