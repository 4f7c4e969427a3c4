/*
 * Draws a hue ring as a stroked circle painted with a sweep gradient, with a round selector dot on
 * top, and lets the user pick a hue by touching the ring. The constructor reads size and selector
 * attributes and builds the gradient's colour and stop arrays once. onDraw paints the ring, then
 * the dot. An ACTION_DOWN inside the ring band claims the gesture from the parent. From then on,
 * each down and move projects the touch onto the ring, turns its angle into a hue, reports it
 * through ColorChangeCallBack and redraws, with pointInCircle carrying the hit result across the
 * gesture.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger

import kotlin.math.sqrt
import kotlin.math.tan

class CirclePaletteView : View {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CirclePaletteView)
        radius = ta.getDimension(R.styleable.CirclePaletteView_radius, 100f)
        circleWidth = ta.getDimension(R.styleable.CirclePaletteView_circleWidth, 50f)
        palettePaint.isAntiAlias = true
        palettePaint.style = Paint.Style.STROKE
        // The stroke is centred on radius, so the ring covers radius ± circleWidth/2, the same
        // band that hitCircle tests.
        palettePaint.strokeWidth = circleWidth
        colorRadius = ta.getDimension(R.styleable.CirclePaletteView_color_radius, 50f)
        colorStroke = ta.getDimension(R.styleable.CirclePaletteView_color_stroke, 2f)
        colorStrokeColor = ta.getColor(R.styleable.CirclePaletteView_color_stroke_color, -0x1)
        ta.recycle()
        // set Positions
        positions = FloatArray(colorCount + 1) {
            it / (colorCount * 1.0f)
        }

        val hsv = floatArrayOf(0f, 1f, 1f)
        colors = IntArray(colorCount + 1) {
            // Entry 0 and the last entry give (270 + 0) % 360 and (270 + 360) % 360, both 270, so
            // the ring closes without a seam. Entry 360 gives hue 0 at stop 0.25, which the sweep
            // places at the bottom of the ring.
            hsv[0] = (angleRotate + 360f * it / colorCount) % 360
            Color.HSVToColor(hsv)
        }
        pointInCircle = true
    }

    var radius = 0f
        private set(value) {
            field = value
        }

    /**
     * Built on the first draw from the view size at that moment. Setting it to null makes the next
     * draw rebuild it.
     */
    var circleShader: Shader? = null

    /**
     * Last touch point projected onto the ring. A 0 on either axis means there has been no touch
     * yet, so createColorRadius falls back to a default spot.
     */
    private var xColor = 0f
    private var yColor = 0f
    private var colorChangeCallBack: ColorChangeCallBack? = null

    val colorCount = 1440

    val angleRotate = 270f

    /**
     * Negative assignments are ignored and the old value stays; colorStroke follows the same rule.
     */
    var colorRadius = 50f
        set(value) {
            if (value >= 0) {
                field = value
            }
        }

    var colorStroke = 2f
        set(value) {
            if (value >= 0) {
                field = value
            }
        }

    var colorStrokeColor = -0x1

    var selectColor = Color.HSVToColor(floatArrayOf(0f, 1f, 1f))

    private val palettePaint = Paint()

    private val selectPaint = Paint()

    var circleWidth = 0f

    private val positions: FloatArray
    private val colors: IntArray

    /**
     * Whether the current gesture began inside the ring band. onTouchEvent returns it, so a false
     * result on ACTION_DOWN makes the view decline the rest of that gesture.
     */
    var pointInCircle = false

    override fun onDraw(canvas: Canvas?) {
        createColorWheel(canvas)
        createColorRadius(canvas, xColor, yColor)
        super.onDraw(canvas)
    }

    private fun createColorWheel(canvas: Canvas?) {
        if (circleShader == null) {
            circleShader = SweepGradient(width / 2f, height / 2f, colors, positions)
        }
        palettePaint.shader = circleShader
        canvas?.drawCircle(width / 2f, height / 2f, radius, palettePaint)
    }

    private fun createColorRadius(canvas: Canvas?, xColor: Float, yColor: Float) {
        var xColor = xColor
        var yColor = yColor
        // Before any touch, the dot is placed at the horizontal centre, half a ring width above
        // the bottom edge, matching the default selectColor of hue 0.
        if (xColor == 0f || yColor == 0f) {
            xColor = width / 2f
            yColor = height - circleWidth / 2
        }

        // Reset clears the STROKE style left by the previous outline draw; without it the filled
        // dot would come out as a ring.
        selectPaint.reset()
        selectPaint.isAntiAlias = true
        selectPaint.color = selectColor
        canvas?.drawCircle(xColor, yColor, colorRadius, selectPaint)

        selectPaint.style = Paint.Style.STROKE
        selectPaint.color = colorStrokeColor
        selectPaint.strokeWidth = colorStroke
        // The radius grows by half the stroke so the stroke's inner edge meets the dot's edge
        // instead of covering it.
        canvas?.drawCircle(xColor, yColor, colorRadius + colorStroke / 2, selectPaint)
    }

    /**
     * Scales the vector from the centre to the touch so its length becomes radius, putting the dot
     * on the ring's centre line. For example, with radius 100, a touch 50 px right of the centre
     * gives ratio 2 and a dot 100 px right of it.
     */
    private fun pointToDst(x: Float, y: Float) {
        val xSquare = (x - width / 2f) * (x - width / 2f)
        val ySquare = (y - height / 2f) * (y - height / 2f)
        val z = (xSquare + ySquare).toDouble()
        val ratio = radius / sqrt(z).toFloat()
        xColor = width / 2f + (x - width / 2f) * ratio
        yColor = height / 2f + (y - height / 2f) * ratio
        if (Logger.DEBUG) Log.d(
            Logger.tag,
            "pointToDst point " + x + "," + y + " - " + width / 2f + "," + height / 2f +
                    " , render to dst " + xColor + "," + yColor
        )
    }

    /**
     * True when the distance from the centre lies between radius - circleWidth/2 and radius +
     * circleWidth/2, ends included. For example, radius 100 and width 50 accept distances from 75
     * to 125.
     */
    private fun hitCircle(event: MotionEvent): Boolean {
        val xSquare = (event.x - width / 2f) * (event.x - width / 2f)
        val ySquare = (event.y - height / 2f) * (event.y - height / 2f)
        val length = sqrt((xSquare + ySquare).toDouble()).toFloat()
        val inner = radius - circleWidth / 2
        val outer = radius + circleWidth / 2
        return !(outer < length || inner > length)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (Logger.DEBUG) Log.d(Logger.tag, "onTouchEvent pointInCircle is $pointInCircle")
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            // ACTION_UP、ACTION_CANCEL 时恢复ParentView touch事件
            if (pointInCircle) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            // If the gesture began outside the ring, the flag is reset to true and the event is
            // consumed here, ready for the next gesture.
            if (!pointInCircle) {
                pointInCircle = true
                if (Logger.DEBUG) Log.d(
                    Logger.tag,
                    "onTouchEvent reset pointInCircle to true"
                )
                return pointInCircle
            }
        }

        // Shared by down and move. pointToDst runs before invalidate so the redraw uses the new
        // dot position.
        val option = {
            pointToDst(event.x, event.y)
            selectColor =
                Color.HSVToColor(floatArrayOf(angdeg(event.x, event.y), 1f, 1f))
            colorChangeCallBack?.onChange(selectColor)
            invalidate()
        }

        when (event.action) {
            // Moves are not re-tested against the ring band, so dragging off the band keeps
            // updating the hue from the touch angle.
            MotionEvent.ACTION_MOVE -> {
                option()
            }

            MotionEvent.ACTION_DOWN -> {
                pointInCircle = hitCircle(event)
                if (Logger.DEBUG) Log.d(Logger.tag, "onTouchEvent ACTION_DOWN $pointInCircle")
                // 禁止 ParentView 处理 touch事件
                if (pointInCircle) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    option()
                }
            }
        }
        return pointInCircle
    }

    fun setColorChangeCallBack(colorChangeCallBack: ColorChangeCallBack) {
        this.colorChangeCallBack = colorChangeCallBack
    }

    /**
     * A binary search on tan² finds the angle θ from the horizontal axis, between 0 and 90
     * degrees; returning high - 1 keeps the result at most one degree below θ. The quadrant checks
     * then turn θ into a counter-clockwise angle c with y pointing up, and the hue is (270 - c +
     * 360) % 360. For a point straight below the centre, θ = 90, dy ≥ 0 gives c = 270, and the hue
     * is 0, the same red the gradient shows there.
     */
    private fun angdeg(x: Float = width / 2f, y: Float = height / 2f): Float {
        val color = if (x != width / 2f) {
            // dy²/dx² equals tan²θ; squaring drops the signs, which is why the quadrant is settled
            // separately below.
            val num =
                (y - height / 2f) * (y - height / 2f) / ((x - width / 2f) * (x - width / 2f))
            var low = 0.0
            var high = 90.0
            // Each pass halves the bracket, so about seven passes bring it under one degree
            // starting from 90.
            while (high - low > 1) {
                val mid = low + (high - low) / 2
                val tan = tan(Math.toRadians(mid))
                if (num > tan * tan) {
                    low = mid
                } else {
                    high = mid
                }
            }
            (high - 1).toFloat()
        } else {
            90f
        }
        var c = color
        if (x - width / 2f <= 0 && y - height / 2f <= 0) {
            c = 180 - color
        } else if (x - width / 2f <= 0 && y - height / 2f >= 0) {
            c = 180 + color
        } else if (x - width / 2f >= 0 && y - height / 2f >= 0) {
            c = 360 - color
        }

        c = (angleRotate - c + 360) % 360
        return c
    }
}
