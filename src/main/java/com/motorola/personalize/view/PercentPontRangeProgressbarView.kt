/*
 * Builds a variant of the arc gauge that has no icon, a centered label, and two small fixed-size
 * labels at the bottom corners beneath the arc's bottom gap. It reuses the parent's arc-and-dot
 * Progressbar and center label, and overrides initView so that neither the icon nor its shadow is
 * added. The corner labels are added from the init block after the superclass constructor
 * finishes, so they come after the inherited children in drawing order. Its Builder clamps
 * progress into range before passing it to the view.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.motorola.personalize.R
import kotlin.math.roundToInt

class PercentPontRangeProgressbarView(
    context: Context,
    textColor: Int,
    centerText: String?,
    var leftText: String?,
    var rightText: String?,
    textSize: Float
) : PercentPontProgressbarView(context, textColor, null, null, 0, centerText, textSize) {

    /**
     * Runs after the superclass constructor, by which point leftText and rightText are set.
     */
    init {
        initRangeText()
    }

    private fun initRangeText() {
        Log.d("TAG", "initRangeText: left==$leftText,right=$rightText")
        addLeftText()
        addRightText()
    }

    /**
     * Adds the corner label at the start-bottom. It uses a fixed 12dp text size with no
     * auto-sizing and is inset 3dp from the start and 2dp from the bottom. A null leftText shows
     * as empty.
     */
    private fun addLeftText() {
        val textView = TextView(context)
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.m_12dp)
        )
        textView.maxLines = 1
        textView.gravity = Gravity.CENTER
        textView.setTextColor(textColor)
        textView.text = leftText
        textView.includeFontPadding = false
        textView.setShadowLayer(shadowRadius, 0.5f, shadowRadius, shadowColor)
        val paramsFl = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        paramsFl.gravity = Gravity.START or Gravity.BOTTOM
        paramsFl.bottomMargin = resources.getDimension(R.dimen.m_2dp).roundToInt()
        paramsFl.marginStart = resources.getDimension(R.dimen.m_3dp).roundToInt()
        addView(textView, paramsFl)
    }

    /**
     * Mirrors addLeftText at the end-bottom corner, but is inset 5dp from the end instead of 3dp.
     * START and END follow the layout direction, so in right-to-left layouts the two labels swap
     * sides.
     */
    private fun addRightText() {
        val textView = TextView(context)
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.m_12dp)
        )
        textView.maxLines = 1
        textView.gravity = Gravity.CENTER
        textView.setTextColor(textColor)
        textView.text = rightText
        textView.includeFontPadding = false
        textView.setShadowLayer(shadowRadius, 0.5f, shadowRadius, shadowColor)
        val paramsFl = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        paramsFl.gravity = Gravity.END or Gravity.BOTTOM
        paramsFl.bottomMargin = resources.getDimension(R.dimen.m_2dp).roundToInt()
        paramsFl.marginEnd = resources.getDimension(R.dimen.m_5dp).roundToInt()
        addView(textView, paramsFl)
    }

    /**
     * Adds only the ring and the center label, leaving out the icon and its shadow.
     */
    override fun initView() {
        mProgressbar = PercentPontProgressbarView.Progressbar(context)
        addView(
            mProgressbar,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        addText()
    }

    class Builder(var context: Context) {
        var progress: Int = 0
        var textColor: Int = Color.BLACK
        var text: String = ""
        var textSize: Float = context.resources.getDimension(R.dimen.m_16dp)
        var leftText: String = ""
        var rightText: String = ""
        var ringColor: Int = Color.BLACK
        var ringBackground: Int = 0
        var ringWidth: Int =
            context.resources.getDimension(com.motorola.personalize.R.dimen.m_5dp).roundToInt()
        var centreBackgroundColor: Int = Color.TRANSPARENT
        var maxProgress: Int = 100
        var layoutDirection: Int = 0

        /**
         * The return type is the parent class, so callers receive the range view typed as
         * PercentPontProgressbarView.
         */
        fun build(): PercentPontProgressbarView {
            Log.d("TAG", "build: leftText==$leftText,rightText==$rightText")
            val view = PercentPontRangeProgressbarView(
                context, textColor, text, leftText, rightText, textSize
            )
            view.layoutDirection = layoutDirection
            // This call relies on the center label that initView added during construction.
            view.initProgress(ringColor, ringBackground, ringWidth, centreBackgroundColor)
            // Clamps progress to 0..maxProgress; for example, 150 with a max of 100 becomes 100,
            // and -5 becomes 0. The builder's own progress field is overwritten, so a later build
            // keeps the clamped value.
            if (progress > maxProgress) {
                progress = maxProgress
            }
            if (progress < 0) {
                progress = 0
            }
            view.setProgress(progress, maxProgress)
            return view
        }
    }
}
