/*
 * Builds a circular gauge view. A full-size Progressbar child draws a 240-degree arc with a dot
 * marking the current progress. A centered text label, a faint black icon shadow and a tinted icon
 * are added on top in that order, so later children draw over earlier ones. initProgress copies
 * the ring colors and width into the Progressbar and narrows the label's side margins, so the
 * label must already exist when it runs. Builder holds the settings and applies layout direction,
 * ring settings and then progress, in that sequence.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.motorola.personalize.R
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

open class PercentPontProgressbarView(
    context: Context,
    textColor: Int,
    icon: Int?,
    iconBitmap: Bitmap?,
    iconSize: Int,
    text: String?,
    textSize: Float
) : PercentProgressbarView(context, textColor, icon, iconBitmap, iconSize, text, textSize) {

    override fun initView() {
        mProgressbar = Progressbar(context)
        addView(
            mProgressbar,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        addText()
        addIconShadow()
        addIcon()
    }

    protected fun addText() {
        mTextView = TextView(context)
        mTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        mTextView?.maxLines = 1
        mTextView?.gravity = Gravity.CENTER
        mTextView?.setTextColor(textColor)
        if (text == null) {
            mTextView?.visibility = View.GONE
        } else {
            mTextView?.text = text
        }
        // A font's height above the baseline is ascent and below the baseline is descent.
        // The extra font padding outside of them is dropped.
        mTextView?.includeFontPadding = false
        // Once uniform auto-sizing is on, the size is picked from the 10dp to 22dp range in 1 px
        // steps to fit the view, rather than taken from textSize alone.
        mTextView?.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        mTextView?.setAutoSizeTextTypeUniformWithConfiguration(
            resources.getDimension(R.dimen.m_10dp).roundToInt(),
            resources.getDimension(R.dimen.m_22dp).roundToInt(),
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
        // The shadow is blurred by shadowRadius and offset 0.5 px horizontally and shadowRadius
        // downward.
        mTextView?.setShadowLayer(shadowRadius, 0.5f, shadowRadius, shadowColor)
        val paramsFl = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        paramsFl.gravity = Gravity.CENTER
        paramsFl.bottomMargin = resources.getDimension(R.dimen.m_4dp).toInt()
        addView(mTextView, paramsFl)
    }


    /**
     * Adds a black-tinted copy of the icon at 20% opacity before the real icon, so FrameLayout
     * draws it underneath. A bottom margin smaller by shadowRadius moves it slightly down, and a
     * start margin of shadowRadius/4 moves it toward the end, relative to the icon.
     */
    private fun addIconShadow() {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        icon?.let { imageView.setImageResource(it) }
        // If both a resource and a bitmap are given, the bitmap is set second and replaces the
        // resource.
        iconBitmap?.let { imageView.setImageBitmap(it) }
        imageView.setColorFilter(Color.BLACK)
        imageView.alpha = 0.2f

        // An iconSize of 0 means wrap content; any other value is used as a square size in pixels.
        val paramsFl = if (iconSize == 0) {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            FrameLayout.LayoutParams(iconSize, iconSize)
        }
        paramsFl.gravity = Gravity.CENTER or Gravity.BOTTOM
        paramsFl.bottomMargin =
            (resources.getDimension(R.dimen.m_4dp) - shadowRadius).roundToInt()
        paramsFl.marginStart = (shadowRadius / 4).roundToInt()
        addView(imageView, paramsFl)
    }

    private fun addIcon() {
        mImageView = ImageView(context)
        mImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        icon?.let { mImageView?.setImageResource(it) }
        iconBitmap?.let { mImageView?.setImageBitmap(it) }
        // The icon is tinted with the label color so the two match.
        mImageView?.setColorFilter(textColor)
        val paramsFl = if (iconSize == 0) {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            FrameLayout.LayoutParams(iconSize, iconSize)
        }
        paramsFl.gravity = Gravity.CENTER or Gravity.BOTTOM
        paramsFl.bottomMargin = resources.getDimension(R.dimen.m_4dp).roundToInt()
        addView(mImageView, paramsFl)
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
        // The cast needs mTextView to have been added by addText with FrameLayout params. A
        // ringWidth of 5 px gives 10 px margins on each side, which keeps the label clear of the
        // ring stroke.
        val paramsLp = mTextView?.layoutParams as FrameLayout.LayoutParams
        paramsLp.leftMargin = ringWidth * 2
        paramsLp.rightMargin = ringWidth * 2
    }

    class Builder(var context: Context) {
        var icon: Int? = null
        var iconBitmap: Bitmap? = null
        var progress: Int = 0
        var iconSize: Int = context.resources.getDimension(R.dimen.m_16dp).roundToInt()
        var textColor: Int = Color.BLACK
        var text: String = ""
        var textSize: Float = context.resources.getDimension(R.dimen.m_16dp)
        var ringColor: Int = Color.BLACK
        /**
         * 0 as an ARGB color is fully transparent, so by default the background arc is invisible
         * and only the progress dot shows.
         */
        var ringBackground: Int = 0
        var ringWidth: Int =
            context.resources.getDimension(com.motorola.personalize.R.dimen.m_5dp).roundToInt()
        var centreBackgroundColor: Int = Color.TRANSPARENT
        var maxProgress: Int = 100
        var layoutDirection: Int = 0

        /**
         * Unlike the range builder, this one passes progress to setProgress without clamping it.
         */
        fun build(): PercentPontProgressbarView {
            val view = PercentPontProgressbarView(
                context, textColor, icon, iconBitmap, iconSize, text, textSize
            )
            view.layoutDirection = layoutDirection
            view.initProgress(ringColor, ringBackground, ringWidth, centreBackgroundColor)
            view.setProgress(progress, maxProgress)
            return view
        }
    }

    class Progressbar(context: Context) : PercentProgressbarView.Progressbar(context) {
        private var currentAngle = 0.0f
        private var pointX = 0.0f
        private var pointY = 0.0f
        /**
         * Canvas angles run clockwise from 3 o'clock with y pointing down. The arc therefore
         * starts at lower left (150 degrees) and sweeps 240 degrees to lower right (30 degrees),
         * leaving a 120-degree gap at the bottom.
         */
        override var startAngle = 150.0f
        private var totalAngle = 240f
        private var duffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        // Draws the ring background with a hole cut out where the progress point sits.
        override fun drawRing(canvas: Canvas) {
            // Maps progress onto the arc. For example, a percentProcess of 0.5 gives 0.5*240+150 =
            // 270 degrees, which is the top of the ring, so the point is (center.x, center.y -
            // ringRadius).
            currentAngle = percentProcess * totalAngle + startAngle
            pointX = (center.x + ringRadius * cos(Math.toRadians(currentAngle.toDouble()))).toFloat()
            pointY = (center.y + ringRadius * sin(Math.toRadians(currentAngle.toDouble()))).toFloat()
            // Drawing into a separate layer limits the cutout to the arc drawn inside it, so
            // content already on the canvas is not erased.
            val id = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            paint.color = ringBackground
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ringWidth.toFloat()
            canvas.drawArc(rectF, startAngle, totalAngle, false, paint)
            // DST_IN keeps the destination scaled by the source alpha. A circle drawn with alpha 0
            // therefore clears the arc inside it, leaving a hole as wide as the stroke.
            paint.xfermode = duffXfermode
            paint.alpha = 0
            canvas.drawCircle(pointX, pointY, ringWidth.toFloat() / 2, paint)
            // paint is shared with the other draw methods, so a leftover xfermode or zero alpha
            // would change how they draw.
            paint.xfermode = null
            paint.alpha = 255
            canvas.restoreToCount(id)
        }

        /**
         * Recomputes the same point as drawRing and fills a dot of diameter ringWidth there, so
         * the dot sits exactly in the hole cut from the background arc.
         */
        override fun drawProcess(canvas: Canvas) {
            currentAngle = percentProcess * totalAngle + startAngle
            pointX = (center.x + ringRadius * cos(Math.toRadians(currentAngle.toDouble()))).toFloat()
            pointY = (center.y + ringRadius * sin(Math.toRadians(currentAngle.toDouble()))).toFloat()
            paint.style = Paint.Style.FILL
            paint.color = ringColor
            paint.strokeWidth = 1.0f
            canvas.drawCircle(pointX, pointY, ringWidth.toFloat() / 2, paint)
        }

        /**
         * Fills the center disc with centerBackgroundColor, using the radius field.
         */
        override fun drawBg(canvas: Canvas) {
            paint.style = Paint.Style.FILL
            paint.color = centerBackgroundColor
            paint.strokeCap = Paint.Cap.ROUND
            canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
        }
    }

}
