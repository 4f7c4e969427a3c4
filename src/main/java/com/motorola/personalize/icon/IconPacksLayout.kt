package com.motorola.personalize.icon

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.GridLayout
import android.widget.ImageView
import androidx.core.view.children

class IconPacksLayout(private val context: Context, private val attributeSet: AttributeSet?) : GridLayout(context, attributeSet) {
    constructor(context: Context) : this(context, null)

    /**
     * The index counts every child, not only ImageViews. A child with no matching icon is cleared,
     * so a recycled row keeps no earlier pack's icon, and an error is logged.
     */
    fun setIconPackWrapper(ipw: IconPackWrapper) {
        children.forEachIndexed { index, view ->
            if (view is ImageView && index <= ipw.appIcons.lastIndex) {
                view.setImageDrawable(ipw.appIcons[index])
            } else {
                (view as? ImageView)?.setImageDrawable(null)
                Log.e("IconPacksLayout", "setIconPackWrapper | icon drawable index is out of bounds")
            }
        }
    }
}
