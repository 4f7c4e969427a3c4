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
     * The index counts every child, not only ImageViews. A child with no matching icon keeps its
     * previous drawable, and an error is logged.
     */
    fun setIconPackWrapper(ipw: IconPackWrapper) {
        children.forEachIndexed { index, view ->
            if (view is ImageView && index <= ipw.appIcons.lastIndex) {
                view.setImageDrawable(ipw.appIcons[index])
            } else {
                Log.e("IconPacksLayout", "setIconPackWrapper | icon drawable index is out of bounds")
            }
        }
    }
}
