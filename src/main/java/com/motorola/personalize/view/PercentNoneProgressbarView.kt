/*
 * Builds the same percentage widget with no visible ring. Its progress bar fills only the centre
 * circle, and its ring and progress hooks draw nothing, so progress values never show. initView
 * adds that progress bar as the bottom layer. It then inflates a content layout holding the label,
 * the icon and the icon's shadow, fills them from the constructor values, and adds that layout as
 * one child anchored at the bottom centre. The builder creates the view; initProgress only copies
 * colours and width into the progress bar.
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

class PercentNoneProgressbarView(
        context: Context,
        textColor: Int,
        @DrawableRes icon: Int?,
        iconBitmap: Bitmap?,
        iconSize: Int,
        text: String?,
        textSize: Float
) : PercentProgressbarView(context, textColor, icon, iconBitmap, iconSize, text, textSize) {

    override fun initView() {
        mProgressbar = Progressbar(context).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Inflated without a parent, so the LayoutParams passed to addView below set its size and
        // position.
        val view =
                inflate(context, R.layout.layout_widget_progress_none_content, null)
        // A missing label view leaves mTextView null. A null text hides the label; otherwise it
        // gets the text, a size in pixels and the text colour.
        mTextView = view.findViewById<TextView?>(R.id.widget_content)?.apply {
            if (this@PercentNoneProgressbarView.text == null) {
                visibility = GONE
            } else {
                setText(this@PercentNoneProgressbarView.text)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@PercentNoneProgressbarView.textSize)
            setTextColor(this@PercentNoneProgressbarView.textColor)
        }

        // The shadow copy of the icon uses the same image, tinted black at 20% opacity. Its
        // placement comes from the inflated layout.
        view.findViewById<ImageView>(R.id.widget_icon_shadow).apply {
            // icon shadow
            icon?.let { setImageResource(it) }
            iconBitmap?.let { setImageBitmap(it) }
            setColorFilter(Color.BLACK)
            alpha = 0.2f
        }

        // When both a resource and a bitmap are given, the bitmap is set last and wins. The icon
        // is tinted with the text colour.
        mImageView = view.findViewById<ImageView?>(R.id.widget_icon)?.apply {
            // icon
            icon?.let { setImageResource(it) }
            iconBitmap?.let { setImageBitmap(it) }
            setColorFilter(this@PercentNoneProgressbarView.textColor)
        }

        // The content block is bottom-centred and raised by the m_3dp margin.
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    bottomMargin = resources.getDimension(R.dimen.m_3dp).roundToInt()
                }.let {
                    addView(view, it)
                }
    }

    /**
     * Builds a standalone icon child. An iconSize of 0 keeps the image at its own size; any other
     * value makes it a square of that many pixels, bottom-centred and lifted by m_4dp.
     */
    private fun addIcon() {
        var params: FrameLayout.LayoutParams
        mImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            icon?.let { setImageResource(it) }
            iconBitmap?.let { setImageBitmap(it) }
            setColorFilter(this@PercentNoneProgressbarView.textColor)
            if ( iconSize == 0 ) {
                // WRAP_CONTENT
                params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                params = LayoutParams(iconSize, iconSize)
            }
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            params.bottomMargin = context.resources.getDimension(R.dimen.m_4dp).roundToInt()
            this@PercentNoneProgressbarView.addView(this, params)
        }
    }

    /**
     * Shadow twin of addIcon, in black at 20% opacity. It sits lower by shadowRadius and shifts
     * toward the start by a quarter of it; a 12px margin with radius 4 gives bottom 8 and start 1.
     * It must be added before the icon to stay underneath it.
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
            this@PercentNoneProgressbarView.addView(this, params)
        }
    }

    /**
     * Of these values, only centerBackgroundColor changes what is drawn, because this
     * Progressbar's ring and progress hooks are empty.
     */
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
    }

    class Builder(context: Context) : PercentProgressbarView.Builder(context) {
        override fun createProgressbarView(): PercentProgressbarView {
            return PercentNoneProgressbarView(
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
         * Fills a circle at the base class's centre and radius with centerBackgroundColor. This is
         * all this progress bar paints.
         */
        override fun drawBg(canvas: Canvas) {
            // draw center circle
            paint.color = centerBackgroundColor
            paint.style = Paint.Style.FILL
            canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
        }

        /**
         * Left empty, so neither a track nor a progress arc appears.
         */
        override fun drawRing(canvas: Canvas) {

        }

        override fun drawProcess(canvas: Canvas) {

        }
    }
}
