package com.motorola.personalize.viewmodel

import android.app.Application
import android.content.Context
import com.motorola.styles.model.Option

/** The static entry PersonalizeProvider reaches by reflection; applies on the calling thread. */
object StyleViewModel {
    @JvmStatic
    fun applyStyleOption(context: Context, option: Option) =
        com.motorola.personalize.viewmodel.applyStyleOption(
            option, GlobalViewModel(context.applicationContext as Application)
        )
}
