/*
 * Shows a ring-style percent widget: a ring view fills the frame, and a content layout centred in
 * it holds a label plus an icon tinted with the text colour next to a faded black copy of the same
 * image. The nested Progressbar fills a centre disc, strokes the track and then draws the progress
 * arc on top, and the Builder feeds its fields into the constructor.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.motorola.personalize.R

class PercentRingProgressbarView : PercentProgressbarView {
    constructor (
        context: Context,
        textColor: Int,
        icon: Int?,
        iconBitmap: Bitmap?,
        iconSize: Int,
        text: String?,
        textSize: Float,
    ) : super(context, textColor, icon, iconBitmap, iconSize, text, textSize)


    /**
     * Inside with(context) a bare this is the Context, so the ring gets the context while addView
     * and the fields resolve to this view.
     */
    override fun initView() {
        with(context) {
            mProgressbar = Progressbar(this)
            addView(mProgressbar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val content: View = FrameLayout.inflate(this, R.layout.layout_widget_progress_ring_content, null)
            mTextView = content.findViewById(R.id.widget_content)
            // Only null hides the label; the empty default text leaves it visible but blank.
            text ?.also {
                mTextView ?.text = it
            }  ?: kotlin.run {
                mTextView?.visibility = View.GONE
            }
            // textSize is read as pixels, matching the pixel dimension the Builder reads for it.
            mTextView ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            mTextView ?.setTextColor(textColor)
            mImageView = content.findViewById(R.id.widget_icon)
            val shadowIcon = content.findViewById<ImageView>(R.id.widget_icon_shadow)
            icon?.also {
                shadowIcon.setImageResource(it)
                this@PercentRingProgressbarView.mImageView  ?.setImageResource(it)
            }
            // When both an icon resource and a bitmap are given, the bitmap is set last and is
            // what shows.
            iconBitmap?.also {
                shadowIcon.setImageBitmap(it)
                this@PercentRingProgressbarView.mImageView  ?.setImageBitmap(it)
            }
            shadowIcon.setColorFilter(Color.BLACK)
            shadowIcon.alpha = 0.2f
            this@PercentRingProgressbarView.mImageView  ?.setColorFilter(textColor)
            addView(content, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.gravity = Gravity.CENTER
            })
        }
    }

    class Progressbar : PercentProgressbarView.Progressbar {
        constructor(context: Context) : super(context)

        override fun drawProcess(canvas: Canvas) {
            // Relies on drawRing having just set the STROKE style on the shared paint. The sweep
            // starts at 90 degrees, the bottom, and runs clockwise, so 25 of 100 sweeps 90 degrees
            // round to the left side.
            if (process != 0) {
                paint.color = ringColor
                paint.strokeWidth = ringWidth.toFloat()
                paint.strokeCap = Paint.Cap.ROUND
                canvas.drawArc(rectF, startAngle, percentProcess * 360 , false, paint)
            }
        }

        /**
         * Fills out to the full radius, so the ring's stroke is painted over the outer edge of
         * this disc.
         */
        override fun drawBg(canvas: Canvas) {
            paint.color = centerBackgroundColor
            paint.style = Paint.Style.FILL
            canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
        }

        override fun drawRing(canvas: Canvas) {
            paint.color = ringBackground
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ringWidth.toFloat()
            canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), ringRadius, paint)
        }
    }

    class Builder : PercentProgressbarView.Builder {
        constructor(context: Context): super(context)

        /**
         * Passes the builder's current values; build applies the ring styling and progress
         * afterwards.
         */
        override fun createProgressbarView(): PercentProgressbarView =
            PercentRingProgressbarView(this.context, textColor, icon, iconBitmap, iconSize, text, textSize)
    }
}
