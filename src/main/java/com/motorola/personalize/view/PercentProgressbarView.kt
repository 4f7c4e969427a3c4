/*
 * Builds a round progress widget: a FrameLayout holding a square ring view plus content that a
 * subclass adds in initView. A Builder subclass creates the concrete view, and build then applies
 * the layout direction, the ring styling and the progress values, in that order, so the child
 * views exist before they are styled. The inner Progressbar keeps raw numbers and turns them into
 * a fraction only in onDraw, where it works out the geometry and runs three abstract draw steps on
 * one shared Paint.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.motorola.personalize.R
import kotlin.math.roundToInt

abstract class PercentProgressbarView : FrameLayout {
    /**
     * XML attributes are ignored: the view gets black text, no icon, icon size 10, empty text and
     * text size 10.
     */
    constructor(context: Context, attr: AttributeSet) : this(
        context,
        Color.BLACK,
        null,
        null,
        10,
        "",
        10f
    )

    var textColor: Int
    var textSize: Float
    var text: String?

    var iconSize: Int
    var icon: Int?
    var iconBitmap: Bitmap?

    var shadowColor = context.getColor(R.color.ls_widget_shadow_color)
    var shadowRadius = 2.0f

    /**
     * These initializers run before any constructor body, so the views that initView assigns are
     * not reset afterwards; every use is a safe call, so a view left unset is skipped.
     */
    var mImageView: ImageView? = null
    var mTextView: TextView? = null
    var mProgressbar: Progressbar? = null

    constructor(
        context: Context,
        textColor: Int,
        icon: Int?,
        iconBitmap: Bitmap?,
        iconSize: Int,
        text: String?,
        textSize: Float
    ) : super(context) {
        this.textColor = textColor
        this.icon = icon
        this.iconBitmap = iconBitmap
        this.iconSize = iconSize
        this.text = text
        this.textSize = textSize

        // initView runs inside the base constructor, after the fields above are set but before a
        // subclass's own properties are initialized.
        initView()
    }

    /**
     * The ring is measured first, the children are measured inside an exact square of the ring's
     * width, and the frame takes the ring's size, e.g. 64dp by 64dp when both specs are AT_MOST.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mProgressbar?.also {
            it.measure(widthMeasureSpec, heightMeasureSpec)
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(it.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(it.measuredWidth, MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(it.measuredWidth, it.measuredHeight)
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    open fun setProgress(progress: Int, maxProgress: Int) {
        mProgressbar?.process = progress
        mProgressbar?.maxProcess = maxProgress
        mProgressbar?.invalidate()
    }

    abstract fun initView()

    /**
     * Indents the label by twice the ring width on each side, so a 5px ring gives 10px margins;
     * the cast throws ClassCastException unless the label's params are LinearLayout.LayoutParams.
     */
    open fun initProgress(ringColor: Int, ringBackground: Int, ringWidth: Int, centreBackgroundColor: Int) {
        mProgressbar?.ringColor = ringColor
        mProgressbar?.ringBackground = ringBackground
        mProgressbar?.ringWidth = ringWidth
        mProgressbar?.centerBackgroundColor = centreBackgroundColor
        mTextView?.layoutParams?.also {
            (it as LinearLayout.LayoutParams).also { ll ->
                ll.leftMargin = ringWidth * 2
                ll.rightMargin = ringWidth * 2
            }
        }
    }

    abstract class Progressbar : View {
        /**
         * Runs after the property initializers, so a fresh ring shows 30 of 100 on a green track
         * until set otherwise; the width is 60 percent of dp_10, rounded, so 30px gives 18px.
         */
        constructor(context: Context) : super(context) {
            shadowColor = context.getColor(R.color.ls_widget_shadow_color)
            shadowRadius = 2.0f
            padding = context.resources.getDimension(R.dimen.m_2dp)
            ringWidth = (context.resources.getDimension(R.dimen.dp_10) * 0.6).roundToInt()
            paint = Paint()
            ringBackground = Color.GREEN
            process = 30
        }

        var center = Point(0, 0)
        var radius: Float = 0f
        var ringRadius: Float = 0f
        var padding: Float = 0f
        var paint: Paint

        var shadowColor: Int
        var ringWidth: Int
        var shadowRadius: Float = 0.0f
        var rectF: RectF = RectF()

        open var startAngle: Float = 90f
        var process: Int = 0
        var maxProcess: Int = 100
        var ringColor: Int = Color.BLACK
        var ringBackground: Int = Color.WHITE
        var centerBackgroundColor: Int = 0

        var percentProcess: Float = 0f

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            var w = widthSize
            var h = heightSize
            if (widthMode == MeasureSpec.AT_MOST) {
                w = context.resources.getDimension(
                    R.dimen.m_64dp
                ).roundToInt()
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                h = context.resources.getDimension(
                    R.dimen.m_64dp
                ).roundToInt()
            }
            // AT_MOST falls back to 64dp per side, then the smaller side wins: EXACTLY 200px wide
            // with an AT_MOST height at 3x density gives 192 by 192.
            setMeasuredDimension(if (w > h) h else w, if (w > h) h else w)
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            if (canvas == null) {
                return
            }
            center.x = (width / 2)
            center.y = (height / 2)
            radius = (minOf(width / 2, height / 2) - padding)
            // The stroke is centred on ringRadius, so moving in half a stroke keeps it within
            // radius: 192px, 6px padding and an 18px ring give radius 90 and ringRadius 81; an odd
            // width is halved with integer division.
            ringRadius = (radius - ringWidth / 2)

//            calculate percent
            percentProcess = process.toFloat() / maxProcess.toFloat()

            //1. ring rect
            rectF[width / 2 - ringRadius, height / 2 - ringRadius, width / 2 + ringRadius] =
                height / 2 + ringRadius

            //2. draw background
            paint.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            // The fraction is a float division, so a maxProcess of 0 gives infinity or NaN instead
            // of throwing. The shadow is cleared here because the shared paint still holds the
            // arc's shadow from the last frame.
            drawBg(canvas)

            //3.  draw ring
            drawRing(canvas)

            //4. draw process

            paint.setShadowLayer(
                shadowRadius,
                shadowRadius / 4,
                shadowRadius,
                shadowColor
            )
            // Only the arc is shadowed; with the default radius of 2 the shadow blurs 2px and
            // shifts 0.5px right and 2px down.
            drawProcess(canvas)
        }

        abstract fun drawProcess(canvas: Canvas)

        abstract fun drawBg(canvas: Canvas)

        abstract fun drawRing(canvas: Canvas)
    }

    abstract class Builder(context: Context) {
        var context = context
        var textColor = Color.BLACK
        var textSize: Float = context.resources.getDimension(R.dimen.m_16dp)
        var text: String? = ""

        var iconSize: Int = context.resources.getDimension(R.dimen.m_16dp).roundToInt()
        var icon: Int? = null
        var iconBitmap: Bitmap? = null

        var layoutDirection = 0
        var ringColor: Int = Color.BLACK
        var ringWidth: Int = context.resources.getDimension(R.dimen.m_5dp).roundToInt()
        var ringBackground: Int = Color.TRANSPARENT
        var centreBackgroundColor: Int = Color.TRANSPARENT

        // progress data
        var progress: Int = 0
        var maxProgress: Int = 100

        /**
         * Construction runs initView, so initProgress finds the child views to style, and
         * setProgress comes last and triggers the redraw.
         */
        fun build(): PercentProgressbarView {
            with(createProgressbarView()) {
                this.setLayoutDirection(this@Builder.layoutDirection)
                this.initProgress(ringColor, ringBackground, ringWidth, centreBackgroundColor)
                this.setProgress(progress, maxProgress)
                return this
            }
        }

        abstract fun createProgressbarView(): PercentProgressbarView
    }
}
