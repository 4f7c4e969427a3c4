/*
 * Two-button switch between a basic and a wallpaper colour source. currentSource holds the shown
 * choice. setCurrentSource updates the look silently, while a click updates it and also reports
 * the new source through the single CSCallback. refresh highlights the chosen button and clears
 * the other's tint.
 */
package com.motorola.personalize.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.motorola.personalize.R

class ColorSourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {
    private var basicButton: TextView;
    private var wallpaperButton: TextView;
    private var mCallback: CSCallback? = null

    interface CSCallback {
        fun fastNavigation(to: Int)
    }

    init {
        inflate(context, R.layout.color_source_layout, this)
        basicButton = findViewById(R.id.cs_basic)
        wallpaperButton = findViewById(R.id.cs_wallpaper)
        basicButton.setOnClickListener(this)
        wallpaperButton.setOnClickListener(this)
    }

    /**
     * Starts as UNKNOWN, which matches neither BASIC nor WALLPAPER, so the first setCurrentSource
     * call always repaints the buttons.
     */
    private var currentSource = UNKNOWN

    fun setCurrentSource(isWallpaper: Boolean) {
        setCurrentSource(if (isWallpaper) WALLPAPER else BASIC)
    }

    fun setCurrentSource(source: Int) {
        // Repeating the current source does nothing, and this path never fires the callback.
        if (currentSource != source) {
            currentSource = source
            refresh(source)
        }
    }

    private fun refresh(source: Int) {
        val iSelectedColor = resources.getColor(R.color.ba_2_900);
        val iUnSelectedColor = resources.getColor(R.color.ba_2_100);
        val iTextSelectedColor = resources.getColor(R.color.sensi_primary)
        // The chosen button gets ba_2_900 text on a ba_2_100 tint; the other gets sensi_primary
        // text on a transparent tint.
        if (source == WALLPAPER) {
            wallpaperButton.setTextColor(iSelectedColor)
            basicButton.setTextColor(iTextSelectedColor)
            wallpaperButton.backgroundTintList =
                ColorStateList.valueOf(iUnSelectedColor)
            basicButton.backgroundTintList =
                ColorStateList.valueOf(Color.TRANSPARENT)
        } else {
            basicButton.setTextColor(iSelectedColor)
            wallpaperButton.setTextColor(iTextSelectedColor)
            basicButton.backgroundTintList =
                ColorStateList.valueOf(iUnSelectedColor)
            wallpaperButton.backgroundTintList =
                ColorStateList.valueOf(Color.TRANSPARENT)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.cs_basic) {
            // A click on the button already chosen is ignored, so fastNavigation fires only on a
            // real change.
            if (currentSource != BASIC) {
                currentSource = BASIC
                refresh(BASIC)
                call(BASIC)
            }
        } else {
            if (currentSource != WALLPAPER) {
                currentSource = WALLPAPER
                refresh(WALLPAPER)
                call(WALLPAPER)
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null turns reporting off.
     */
    fun addCallback(callback: CSCallback?) {
        mCallback = callback
    }

    private fun call(cs: Int) {
        if (mCallback != null) {
            mCallback!!.fastNavigation(cs)
        }
    }

    companion object {
        const val UNKNOWN: Int = -1
        const val BASIC: Int = 0
        const val WALLPAPER: Int = 1
    }
}
