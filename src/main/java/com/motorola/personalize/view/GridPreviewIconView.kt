/*
 * Inflates grid_preview_icon_view as its own children and adds no behaviour of its own.
 */
package com.motorola.personalize.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.motorola.personalize.R

class GridPreviewIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.grid_preview_icon_view, this)
    }
}
