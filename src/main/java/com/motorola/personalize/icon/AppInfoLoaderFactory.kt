/*
 * Glide factory that builds an AppInfoLoader bound to the context given at construction, ignoring
 * the multi-model factory; teardown has nothing to release.
 */
package com.motorola.personalize.icon

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.motorola.personalize.app.lockscreen.shortcut.LoadedAppAffordanceInfo
import com.motorola.personalize.app.lockscreen.shortcut.model.AppAffordance

class AppInfoLoaderFactory<T : AppAffordance> internal constructor(
    private val context: Context
) : ModelLoaderFactory<T, LoadedAppAffordanceInfo> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<T, LoadedAppAffordanceInfo> = AppInfoLoader(context)

    override fun teardown() {

    }
}
