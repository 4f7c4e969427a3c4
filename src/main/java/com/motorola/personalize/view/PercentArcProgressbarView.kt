/*
 * Draws a percentage gauge as an open arc, with a text label in the middle and a tinted icon with
 * a faint shadow at the bottom, all stacked in this frame. The builder creates the view. initView
 * adds the children in this order: the arc progress bar, the text, the shadow, then the icon, so
 * each later child is drawn over the earlier ones. initProgress passes colours and ring width to
 * the progress bar and pads the label inside the ring, so it must run after initView has added the
 * text view. The inner Progressbar sweeps its arc from a fixed start angle over a fixed total
 * angle.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.motorola.personalize.R
import kotlin.math.roundToInt

class PercentArcProgressbarView(
        context: Context,
        textColor: Int,
        @DrawableRes icon: Int?,
        iconBitmap: Bitmap?,
        iconSize: Int,
        text: String?,
        textSize: Float
) :
        PercentProgressbarView(context, textColor, icon, iconBitmap, iconSize, text, textSize) {


    override fun initView() {
        mProgressbar = Progressbar(context).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }

        // The text size is in pixels. A null text sets the label to GONE, so it takes no space in
        // the layout.
        mTextView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@PercentArcProgressbarView.textSize)
            maxLines = 1
            gravity = Gravity.CENTER
            setTextColor(this@PercentArcProgressbarView.textColor)
            if (this@PercentArcProgressbarView.text == null) {
                visibility = GONE
            } else {
                setText(this@PercentArcProgressbarView.text)
            }
            includeFontPadding = false
            // The shadow radius also serves as the vertical offset, with a fixed horizontal offset
            // of 0.5px.
            setShadowLayer(this@PercentArcProgressbarView.shadowRadius, 0.5f,
                    this@PercentArcProgressbarView.shadowRadius, this@PercentArcProgressbarView.shadowColor)
        }

        // Uniform auto-size lets the label change size between the m_10dp and m_22dp dimensions,
        // in 1px steps, to fit its bounds.
        mTextView?.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        mTextView?.setAutoSizeTextTypeUniformWithConfiguration(
                context.resources.getDimension(R.dimen.m_10dp).roundToInt(),
                context.resources.getDimension(R.dimen.m_22dp).roundToInt(), 1, TypedValue.COMPLEX_UNIT_PX)

        // With centre gravity, the bottom margin moves the label up by the m_4dp amount from the
        // exact centre.
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = Gravity.CENTER
                    bottomMargin = context.resources.getDimension(R.dimen.m_4dp).toInt()
                }.let {
                    addView(mTextView, it)
                }

        // The shadow is added before the icon, so the icon is drawn on top of it.
        addIconShadow()
        addIcon()
    }

    /**
     * When both a resource and a bitmap are given, the bitmap is set last and wins. An iconSize of
     * 0 keeps the image at its own size; any other value makes it a square of that many pixels,
     * bottom-centred and tinted with the text colour.
     */
    private fun addIcon() {
        var params: FrameLayout.LayoutParams
        mImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            icon?.let { setImageResource(it) }
            iconBitmap?.let { setImageBitmap(it) }
            setColorFilter(this@PercentArcProgressbarView.textColor)
            if (iconSize == 0) {
                // WRAP_CONTENT
                params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                params = LayoutParams(iconSize, iconSize)
            }
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            params.bottomMargin = context.resources.getDimension(R.dimen.m_4dp).roundToInt()
            this@PercentArcProgressbarView.addView(this, params)
        }
    }

    /**
     * Uses the same image as addIcon, tinted black at 20% opacity and offset from it. Its bottom
     * margin is smaller by shadowRadius, and its start margin is a quarter of shadowRadius. For
     * example, a 12px margin and a radius of 4 give bottom 8 and start 1, so the shadow sits 4px
     * lower and 1px further toward the start than the icon.
     */
    private fun addIconShadow() {
        var params: FrameLayout.LayoutParams
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            icon?.let { setImageResource(it) }
            iconBitmap?.let { setImageBitmap(it) }
            setColorFilter(Color.BLACK)
            alpha = 0.2f
            if ( iconSize == 0 ) {
                // WRAP_CONTENT
                params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                params = LayoutParams(iconSize, iconSize)
            }
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            params.bottomMargin =
                    (context.resources.getDimension(R.dimen.m_4dp) - shadowRadius).roundToInt()
            params.marginStart = (shadowRadius / 4).roundToInt()
            this@PercentArcProgressbarView.addView(this, params)
        }
    }

    override fun initProgress(
            ringColor: Int,
            ringBackground: Int,
            ringWidth: Int,
            centreBackgroundColor: Int
    ) {
        mProgressbar?.ringColor = ringColor
        mProgressbar?.ringBackground = ringBackground
        mProgressbar?.ringWidth = ringWidth
        mProgressbar?.centerBackgroundColor = centreBackgroundColor
        (mTextView?.layoutParams as LayoutParams).apply {
          rightMargin = ringWidth*2
          leftMargin = ringWidth*2
        }
    }

    class Builder(context: Context) : PercentProgressbarView.Builder(context) {
        override fun createProgressbarView(): PercentProgressbarView {
            return PercentArcProgressbarView(
                    context,
                    textColor,
                    icon,
                    iconBitmap,
                    iconSize,
                    text,
                    textSize
            )
        }

    }

    class Progressbar(context: Context) :
            PercentProgressbarView.Progressbar(context) {

        /**
         * Canvas measures angles in degrees clockwise from the 3 o'clock direction. Starting at
         * 150 and sweeping 240 ends at 390, which is 30, leaving a 120-degree gap centred at the
         * bottom, where the icon sits.
         */
        override var startAngle = 150f
        private var totalAngle = 240f

        override fun drawBg(canvas: Canvas) {
            // draw center circle
            paint.color = centerBackgroundColor
            paint.style = Paint.Style.FILL
            canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
        }

        override fun drawRing(canvas: Canvas) {
            // draw background arc
            paint.color = ringBackground
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ringWidth.toFloat()
            paint.strokeCap = Paint.Cap.ROUND
            // Draws the full 240-degree track in ringBackground. Round caps stretch each end by
            // half the stroke width.
            canvas.drawArc(rectF, startAngle, totalAngle, false, paint)
        }

        override fun drawProcess(canvas: Canvas) {
            // Nothing is drawn when progress is zero.
            if (process == 0) return
            paint.color = ringColor
            // The sweep is this same fraction of totalAngle: process 50 of maxProcess 100 gives
            // 0.5 × 240 = 120 degrees. Only the colour is set here, so the stroke style, width and
            // round cap are whatever drawRing last left on the shared paint.
            percentProcess = process.toFloat() / maxProcess
            canvas.drawArc(rectF,
                    startAngle,
                    percentProcess * totalAngle,
                    false,
                    paint)
        }
    }
}
