/*
 * Glide target that paints a loaded LoadedAppAffordanceInfo into an ImageView. On success it
 * builds a new icon for the view's context, marks it disabled or enabled from the loaded info and
 * sets it; failures and clears leave the view as it was.
 */
package com.motorola.personalize.icon

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.motorola.personalize.app.lockscreen.shortcut.LoadedAppAffordanceInfo

class ImageViewTarget internal constructor(view: ImageView) : CustomViewTarget<ImageView, LoadedAppAffordanceInfo>(view) {

    override fun onResourceReady(resource: LoadedAppAffordanceInfo, transition: Transition<in LoadedAppAffordanceInfo>?) {
        val drawable = resource.newIcon(view.context)
        drawable.setIsDisabled(resource.isDisabled)
        view.setImageDrawable(drawable)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    override fun onResourceCleared(placeholder: Drawable?) {

    }
}
