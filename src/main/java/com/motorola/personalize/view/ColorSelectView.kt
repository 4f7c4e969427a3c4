/*
 * Shows a row of round colour icons for a ColorOption. setColorOption gets the display colours and
 * the selected index from ColorArrayUtils, then walks the inflated container's children in order.
 * It fills one icon per entry and hides the rest. Which colour an icon shows depends on the
 * entry's type and on whether dark mode is on.
 */
package com.motorola.personalize.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.motorola.personalize.R
import com.motorola.personalize.extensions.isDarkModeEnabled
import com.motorola.personalize.model.ColorOption
import com.motorola.personalize.util.ColorArrayUtils

class ColorSelectView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    @StyleRes defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val container: ViewGroup
    private val colorArrayUtils: ColorArrayUtils

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : this(context, attrs, defStyleAttr, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.color_select_view, this)
        // Every child of this container must be a RoundColorIcon, because setColorOption casts
        // each one.
        container = findViewById(R.id.round_color_container)
        colorArrayUtils = ColorArrayUtils(getContext())
    }

    fun setColorOption(option: ColorOption) {
        val data = colorArrayUtils.getDisplayColors(option)
        val selectIndex = colorArrayUtils.selectIndex
        val isDarkMode = context.isDarkModeEnabled()
        for (i in 0 until container.childCount) {
            val colorIcon = container.getChildAt(i) as RoundColorIcon
            // Icons beyond the data are hidden, and entries beyond the icon count are not shown.
            if (i < data.size) {
                colorIcon.visibility = View.VISIBLE
                val colorBean = data[i]
                // Type 4 is always drawn as selected with its lightColor, and type 2 hands the
                // whole entry to the icon. Every other type uses the chain below and is selected
                // only at selectIndex.
                if (colorBean.type == 4) {
                    colorIcon.setColor(colorBean.lightColor, true)
                } else if (colorBean.type == 2) {
                    colorIcon.setColorOption(colorBean)
                } else {
                    if (isDarkMode) {
                        // 优先使用 mShowingDarkColor
                        if (colorBean.mShowingDarkColor != 0) {
                            colorIcon.setColor(colorBean.mShowingDarkColor, i == selectIndex)
                        } else {
                            colorIcon.setColor(colorBean.lightColor, i == selectIndex)
                        }
                    } else {
                        if (colorBean.mShowingLightColor != 0) {
                            // 其次使用 mShowingLightColor
                            colorIcon.setColor(colorBean.mShowingLightColor, i == selectIndex)
                        } else {
                            // 最后使用兜底 lightColor
                            colorIcon.setColor(colorBean.lightColor, i == selectIndex)
                        }
                    }
                }
            } else {
                colorIcon.visibility = View.GONE
            }
        }
    }
}
