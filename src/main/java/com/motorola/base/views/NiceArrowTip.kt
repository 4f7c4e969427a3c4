/*
 * Shows a text tooltip in a PopupWindow whose content is inflated from a layout with a text view.
 * Instances come only from Builder, which stores shape, tint, text, text color and margins and
 * applies them in build: the text view gets a tinted MaterialShapeDrawable background, and the
 * popup becomes non-focusable and non-touchable. The show methods measure the content and place it
 * from the anchor's global visible rect and the window size.
 */
package com.motorola.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.motorola.base.R

class NiceArrowTip private constructor(
    private val context: Context,
    attributeSet: AttributeSet? = null
) : PopupWindow(context, attributeSet) {

    /**
     * Becomes the text view's background in build, which sets its shape model and tint.
     */
    private val materialShapeDrawable = MaterialShapeDrawable()

    private val defaultLayoutRes = R.layout.layout_arrow_tip

    /**
     * Inflated with no parent on first access, which build triggers.
     */
    private val tipContentView: View by lazy {
        View.inflate(context, defaultLayoutRes, null)
    }

    private val tipTextView: AppCompatTextView by lazy {
        tipContentView.findViewById<AppCompatTextView>(R.id.tip_text_view)
    }

    /**
     * Centers the tip vertically on the anchor. Example: window width 1080, tip width 200, anchor
     * width 100 gives x = 540 - 100 - 100 = 340.
     */
    fun showAtCenterLeft(anchor: View) {
        val rect = Rect().also {
            anchor.getGlobalVisibleRect(it)
        }
        // getCurrentWindowMetrics needs API level 30 or higher.
        val screenWidth = context.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds.width()
        // Measuring with no constraints gives a size before the popup is shown; contentView is the
        // view set in build.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val measuredWidth = contentView.measuredWidth
        val measuredHeight = contentView.measuredHeight
        showAtLocation(
            anchor,
            Gravity.TOP,
            screenWidth / 2 - measuredWidth / 2 - anchor.measuredWidth,
            rect.top + rect.height() / 2 - measuredHeight / 2
        )
    }

    /**
     * The tip's right edge lands at the anchor's horizontal center; y equals rect.bottom minus
     * half the window height, e.g. 1500 - 1200 = 300 for a 2400 px window.
     */
    fun showAtRightBottom(anchor: View, xOffset: Int = 0, yOffset: Int = 0) {
        val rect = Rect().also {
            anchor.getGlobalVisibleRect(it)
        }
        val screenHeight = context.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds.height()
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val measuredWidth = contentView.measuredWidth
        showAtLocation(
            anchor,
            Gravity.START,
            rect.left - measuredWidth + rect.width() / 2 + xOffset,
            -(screenHeight / 2 - rect.bottom) + yOffset
        )
    }

    class Builder(private val context: Context) {

        private var sam: ShapeAppearanceModel? = null

        @ColorRes
        private var tint = R.color.arrow_tip_bg_color

        @ColorRes
        private var textColor = R.color.arrow_tip_text_color

        /**
         * build passes this to getString, so text must be called with a real string resource
         * first.
         */
        @StringRes
        private var tipText: Int = 0

        /**
         * When null, the layout's own margins stay.
         */
        private var margin: Margin? = null

        fun contentMargin(margin: Margin): Builder {
            this.margin = margin
            return this
        }

        /**
         * Values go straight to setMargins, so they are pixels.
         */
        data class Margin(
            val left: Int,
            val top: Int,
            val right: Int,
            val bottom: Int
        )

        fun shape(shapeAppearanceModel: ShapeAppearanceModel): Builder {
            sam = shapeAppearanceModel
            return this
        }

        fun tint(@ColorRes tint: Int): Builder {
            this.tint = tint
            return this
        }

        fun text(@StringRes strRes: Int): Builder {
            tipText = strRes
            return this
        }

        fun textColor(@ColorRes textColor: Int): Builder {
            this.textColor = textColor
            return this
        }

        fun build(): NiceArrowTip {
            return NiceArrowTip(context).apply {
                materialShapeDrawable.apply {
                    // With no shape set, an empty ShapeAppearanceModel is used.
                    shapeAppearanceModel = sam ?: ShapeAppearanceModel()
                    setTintList(
                        ColorStateList.valueOf(
                            context.resources.getColor(tint, context.theme)
                        )
                    )
                }
                tipTextView.apply {
                    background = materialShapeDrawable
                    // Qualified because inside the text view's apply, context would resolve to the
                    // view's own context.
                    text = this@Builder.context.getString(tipText)
                    setTextColor(
                        this@Builder.context.resources.getColor(
                            textColor,
                            this@Builder.context.theme
                        )
                    )
                    (layoutParams as ViewGroup.MarginLayoutParams).also { mlp ->
                        margin?.run {
                            mlp.setMargins(left, top, right, bottom)
                        }
                        // Reassigning the params applies the changed margins to the view.
                        layoutParams = mlp
                    }
                }
                // The show methods measure this view, so it must be set here.
                contentView = tipContentView
                elevation = 0f
                // Not touchable or focusable, so touches pass through the tip to the views
                // beneath.
                isFocusable = false
                isOutsideTouchable = false
                isTouchable = false
                // No popup background, so only the shaped drawable shows.
                setBackgroundDrawable(null)
                animationStyle = R.style.PopupAnimation
            }
        }
    }
}
