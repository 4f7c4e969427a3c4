package com.motorola.personalize.app.lockscreen.shortcut.model

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.SimpleResource
import com.motorola.personalize.app.lockscreen.shortcut.LoadedAppAffordanceInfo
import com.motorola.personalize.icon.AppInfoLoaderFactory
import com.motorola.personalize.icon.ImageViewTarget

private var glideRegistered = false

/**
 * Shows the app's icon, drawn in the current icon shape (AppAffordance.getLoadedItemInfo), in
 * imageView. Glide loads it off the main thread through AppInfoLoader, registered on first use.
 */
fun AppAffordance.applyShapedIcon2ImageView(context: Context, imageView: ImageView) {
    registerAppInfoLoader(context)
    Glide.with(imageView)
        .`as`(LoadedAppAffordanceInfo::class.java)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .load(this)
        .into(ImageViewTarget(imageView))
}

@Synchronized
private fun registerAppInfoLoader(context: Context) {
    if (glideRegistered) return
    Glide.get(context).registry
        .prepend(
            AppAffordance::class.java,
            LoadedAppAffordanceInfo::class.java,
            AppInfoLoaderFactory<AppAffordance>(context.applicationContext)
        )
        // The loaded info is already the resource: it is passed through as is.
        .prepend(
            LoadedAppAffordanceInfo::class.java,
            LoadedAppAffordanceInfo::class.java,
            object : ResourceDecoder<LoadedAppAffordanceInfo, LoadedAppAffordanceInfo> {
                override fun handles(source: LoadedAppAffordanceInfo, options: Options) = true

                override fun decode(source: LoadedAppAffordanceInfo, width: Int, height: Int, options: Options) =
                    SimpleResource(source)
            }
        )
    glideRegistered = true
}
