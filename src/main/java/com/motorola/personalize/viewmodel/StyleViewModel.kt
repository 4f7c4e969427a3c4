package com.motorola.personalize.viewmodel

import android.app.Application
import android.content.Context
import com.motorola.styles.model.Option

/** The static entry PersonalizeProvider reaches by reflection; applies on the calling thread. */
object StyleViewModel {
    private var model: GlobalViewModel? = null

    /** One model for all the calls of an application: each new one registers its receivers again. */
    @Synchronized
    internal fun model(context: Context): GlobalViewModel {
        val app = context.applicationContext as Application
        return model?.takeIf { it.application === app } ?: GlobalViewModel(app).also { model = it }
    }

    @JvmStatic
    fun applyStyleOption(context: Context, option: Option) =
        com.motorola.personalize.viewmodel.applyStyleOption(option, model(context))
}
