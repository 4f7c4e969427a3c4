/*
 * Draws a round color swatch: a disc of one color with a thin darker ring, or a drawable instead,
 * plus an outer ring while the view is selected. onLayout derives three squares from the view
 * width, and onDraw picks among them by the selected state. The two setters switch between color
 * and drawable mode and request a redraw. Radii are recomputed on every draw from the rects that
 * onLayout set.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.graphics.ColorUtils
import com.motorola.personalize.R

/**
 * inner bound - Bound without stroke-width. In terms of color dot view, inner bound means the
 * physical boundary of the circle color view. color will fit into this bound.
 */
class ColorItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {
    /**
     * Square covering the whole view; the outer selection ring is drawn inside it.
     */
    private val outerRectF = RectF()
    private val innerRectF = RectF()
    /**
     * Inner square shrunk further, used for the disc while selected so the outer ring gets room.
     */
    private val innerSelectedRectF = RectF()
    private var innerColor: Int = Color.WHITE
    private var innerDrawable: Drawable? = null
    private var useOuterBound = false

    private val innerBorderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.RED
        strokeWidth = 5F
    }
    private val outerBorderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val innerColorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    @Dimension
    private var outerStrokeWidth = 0F
    @Dimension
    private var innerStrokeWidth = 0F
    @Dimension
    private var gap = 0F
    private var outerR = 0F
    private var innerR = 0F

    /**
     * True shows innerColor; false shows innerDrawable, which setInnerDrawable always assigns
     * before clearing this flag, so the !! uses below hold.
     */
    private var drawColorOnly = true

    init {
        outerStrokeWidth =
            context.resources.getDimension(R.dimen.m_2dp)
        innerStrokeWidth =
            context.resources.getDimension(R.dimen.m_2dp)
        gap =
            context.resources.getDimension(R.dimen.m_4dp)
        outerBorderPaint.strokeWidth = outerStrokeWidth
        innerBorderPaint.strokeWidth = innerStrokeWidth
        outerBorderPaint.color = context.resources.getColor(R.color.ls_panel_color_selected_stroke)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Stroke is centred on the radius, so taking one stroke width off half the height keeps
        // the selection ring inside the view, e.g. a 48dp view gives 24 - 2 = 22dp.
        outerR = (outerRectF.height() / 2) - outerStrokeWidth
        innerR = (if(!isSelected) innerRectF else innerSelectedRectF).height() / 2


        if (isSelected) {
            canvas.drawCircle(
                outerRectF.centerX(),
                outerRectF.centerY(),
                outerR,
                outerBorderPaint
            )
        }
        // The ring shares the disc's radius and centre, so the fill drawn next covers its inner
        // half. Only the outer half of the stroke shows, as a border tinted halfway between a
        // faint black and the color.
        if (drawColorOnly) {
            canvas.drawCircle(
                innerRectF.centerX(),
                innerRectF.centerY(),
                innerR,
                innerBorderPaint.apply {
                    color = ColorUtils.blendARGB(
                        ColorUtils.setAlphaComponent(Color.BLACK, 41),
                        innerColor,
                        0.5F
                    )
                }
            )
        }
        if (drawColorOnly) {
            canvas.drawCircle(
                (if(isSelected) innerSelectedRectF else innerRectF).centerX(),
                (if(isSelected) innerSelectedRectF else innerRectF).centerY(),
                innerR,
                innerColorPaint.apply {
                    color = innerColor
                }
            )
        } else {
            // Outer bound lets the drawable fill the whole view rather than only the disc.
            if (useOuterBound) {
                innerDrawable!!.setBounds(
                    outerRectF.left.toInt(),
                    outerRectF.top.toInt(),
                    outerRectF.right.toInt(),
                    outerRectF.bottom.toInt()
                )
            } else {
                innerDrawable!!.setBounds(
                    (if(isSelected) innerSelectedRectF else innerRectF).left.toInt(),
                    (if(isSelected) innerSelectedRectF else innerRectF).top.toInt(),
                    (if(isSelected) innerSelectedRectF else innerRectF).right.toInt(),
                    (if(isSelected) innerSelectedRectF else innerRectF).bottom.toInt()
                )
            }

            innerDrawable!!.draw(canvas)
        }
    }

    /**
     * Compares the two spec sizes and passes the spec of the smaller side for both dimensions,
     * keeping the view square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height: Int = MeasureSpec.getSize(heightMeasureSpec)
        if (width > height) {
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(widthMeasureSpec, widthMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Uses the width for both sides, matching the square measure.
        outerRectF.set(0F, 0F, right - left.toFloat(), right - left.toFloat())
        innerRectF.set(outerRectF)
        // Each side moves in by outer stroke plus half the gap plus inner stroke; with 2dp, 4dp
        // and 2dp that is 6dp, so a 48dp view gets a 36dp disc.
        innerRectF.inset(
            outerStrokeWidth.plus(gap / 2).plus(innerStrokeWidth),
            outerStrokeWidth.plus(gap / 2).plus(innerStrokeWidth)
        )
        innerSelectedRectF.set(innerRectF)
        // The selected disc loses another full gap per side: 36dp becomes 28dp, leaving space
        // between it and the outer ring.
        innerSelectedRectF.inset(gap, gap)
    }

    fun setInnerColor(@ColorInt color: Int) {
        drawColorOnly = true
        innerColor = color
        invalidate()
    }

    fun setInnerDrawable(drawable: Drawable, useOuterBound: Boolean = false) {
        drawColorOnly = false
        innerDrawable = drawable
        this.useOuterBound = useOuterBound
        invalidate()
    }

}
