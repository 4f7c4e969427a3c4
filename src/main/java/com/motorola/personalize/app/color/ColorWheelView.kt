/*
 * Draws a ring of fully saturated hues on a square view and lets the user pick a hue by touching
 * or dragging on the ring. A SweepGradient built from 360 precomputed HSV colors paints the ring.
 * A touch counts only if it lands inside the ring's band. Its angle around the center then sets
 * both the hue and the position of a white indicator circle. Angles run clockwise from 3 o'clock
 * in screen coordinates, the same order the gradient and the cos/sin placement use, so the picked
 * hue matches the color under the finger, and each accepted touch event notifies the listeners.
 */
package com.motorola.personalize.app.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.PointF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class ColorWheelView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    // region Static field for coding
    companion object {
        private val DEFAULT_COLOR = Color.HSVToColor(floatArrayOf(0f, 1f, 1f))
        private const val TAG = "ColorWheelView"

        // Modify it manually when you need to debug
        private const val DEBUG_MODE = false
    }
    //endregion

    interface OnColorChangeListener {
        fun onColorChange(color: Int)
    }

    //region private vars
    private val hueColors: List<Int>
    private val colorPaint = Paint(ANTI_ALIAS_FLAG)
    private val indicatorPaint: Paint by lazy {
        Paint(ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 5f
            color = Color.WHITE
        }
    }
    private val defaultWheelWidth: Float by lazy {
        resources.getDimension(R.dimen.m_40dp)
    }
    private val defaultIndicatorSize: Float by lazy {
        resources.getDimension(R.dimen.m_12dp)
    }

    private var sweepGradient: SweepGradient? = null
    private val wheelPath = Path()

    private var canDrag = false
    private var currentHitRadians = 0.0
    private val listeners = LinkedHashSet<OnColorChangeListener>()
    //endregion

    //region Debug vars
    private var debugIndicatorPivotX: Float = 0F
    private var debugIndicatorPivotY: Float = 0F

    private val debugPaint: Paint by lazy {
        Paint(ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }
    }
    //endregion

    private var lockedIndicatorCoordinate = PointF()
    /**
     * Starts at hue 90, the same hue onDraw applies when it places the indicator for the first
     * time.
     */
    var currentHitColor: Int = Color.HSVToColor(floatArrayOf(90f, 1f, 1f))
        private set

    init {
        // The index equals the hue in degrees, 0 to 359, at full saturation and value.
        // SweepGradient with null positions spaces the colors evenly, so index n lands at about
        // angle n.
        hueColors = ArrayList<Int>(360).apply {
            for (degree in 0 until 360) {
                val hueColorHsl = floatArrayOf(degree.toFloat(), 1f, 1f)
                add(Color.HSVToColor(hueColorHsl))
            }
        }
    }

    /**
     * Uses the smaller of the two spec sizes for both sides and ignores the spec modes, so 1080 by
     * 600 measures as 600 by 600. hitWheel and hueWheelRadius depend on this, since they treat
     * width as the diameter.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        if (measuredWidth > measuredHeight) {
            setMeasuredDimension(measuredHeight, measuredHeight)
        } else {
            setMeasuredDimension(measuredWidth, measuredWidth)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is centered on pivotX and pivotY, which default to the view center. The
        // path is reset so drawHueColors rebuilds the circle at the new radius on the next draw.
        sweepGradient = SweepGradient(pivotX, pivotY, hueColors.toIntArray(), null)
        wheelPath.reset()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A coordinate of (0, 0) means the indicator has not been placed yet, so the first draw
        // sets hue 90 and moves the indicator there.
        if (lockedIndicatorCoordinate.x == 0f && lockedIndicatorCoordinate.y == 0f) {
            updateTouchColor(90f)
            updateLockedIndicatorCoordinate()
        }
        drawHueColors(canvas)
        drawLockedIndicator(canvas)
        drawDebugModeHelpLines(canvas)
    }

    private fun drawLockedIndicator(canvas: Canvas) {
        canvas.drawCircle(
            lockedIndicatorCoordinate.x,
            lockedIndicatorCoordinate.y,
            defaultIndicatorSize,
            indicatorPaint
        )
    }

    private fun drawHueColors(canvas: Canvas) {
        val path = this.wheelPath
        if (path.isEmpty) {
            path.addCircle(pivotX, pivotY, hueWheelRadius, Path.Direction.CW)
        }
        this.colorPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = defaultWheelWidth
            this.shader = sweepGradient
        }
        canvas.drawPath(path, colorPaint)
    }

    /**
     * This is the radius of the stroke's centerline. The stroke lies half inside and half outside
     * the path, so its outer edge touches the view edge. For width 600 and a wheel width of 40 px
     * the radius is 280, and the painted band spans 260 to 300.
     */
    private val hueWheelRadius
        get() = width / 2f - defaultWheelWidth / 2


    //region onTouchEvent
    private fun hitWheel(event: MotionEvent): Boolean {
        val minRadius = width / 2f - defaultWheelWidth
        val maxRadius = width / 2f

        val absY = abs(event.y - pivotY)
        val absX = abs(event.x - pivotX)
        val radius = sqrt(absY.pow(2) + absX.pow(2))

        // The distance from the pivot must fall inside the same painted band, with both ends
        // included, so touches in the middle or the corners are rejected.
        return radius in minRadius..maxRadius
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Only ACTION_DOWN decides canDrag. While it is true the parent is asked not to
            // intercept, so a scrolling container cannot take over the drag. Returning false for a
            // down event means no further events of that gesture reach this view.
            MotionEvent.ACTION_DOWN -> {
                canDrag = hitWheel(event)
                parent.requestDisallowInterceptTouchEvent(canDrag)
                if (canDrag) {
                    updateDebugIndicatorXY(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                updateDebugIndicatorXY(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                canDrag = false
                parent.requestDisallowInterceptTouchEvent(canDrag)
            }
            else -> {
                //do nothing
            }
        }

        // ACTION_UP falls into the else branch and leaves canDrag set, so the lift position is
        // still applied and reported. The next ACTION_DOWN resets the flag.
        if (canDrag) {
            updateTouchColor(event.x, event.y)
            updateLockedIndicatorCoordinate()
            notifyColorChange(currentHitColor)
        }
        invalidate()
        return canDrag
    }

    private fun updateDebugIndicatorXY(event: MotionEvent) {
        if (canDrag) {
            debugIndicatorPivotX = event.x
            debugIndicatorPivotY = event.y
        }
    }
    //endregion

    //region updateTouchColor
    private fun updateTouchColor(x: Float = width / 2f, y: Float = height / 2f) {
        val degree = calculateRelativeTouchAngle(x, y)
        updateTouchColor(degree)
    }

    private fun updateTouchColor(degree: Float) {
        val radians = Math.toRadians(degree.toDouble())
        // (degree / 360f) * 360 equals degree, so the hue is the touch angle itself. The radians
        // are stored for placing the indicator.
        val hslFloat = floatArrayOf(((degree / 360f) * 360), 1f, 1f)
        val color = Color.HSVToColor(hslFloat)
        this.currentHitRadians = radians
        this.currentHitColor = color
    }
    //endregion

    // region calculation, calculate touch angle between (0,0) to (360,-180)
    private fun calculateRelativeTouchAngle(x: Float = width / 2f, y: Float = height / 2f): Float {
        val degreeLeft = 0.0
        val degreeRight: Double = 90.0
        var absDegree: Float
        // A touch exactly on the vertical center line has no defined tangent, so it is taken as 90
        // degrees.
        if (x != width / 2f) {
            // absolute tangent of the angle, narrowed down by binary search over 0..90 degrees
            val tan = abs((y - height / 2f) / (x - width / 2f))
            var rightDegree = degreeRight
            var leftDegree = degreeLeft

            // Each pass halves the bracket, whose width goes 90, 45, 22.5 and so on down to about
            // 0.703, so seven passes end below one degree. The result, one less than the upper
            // bound, lies below the true angle by at most one degree.
            while (rightDegree - leftDegree > 1) {
                if (tan > Math.tan(Math.toRadians(leftDegree + (rightDegree - leftDegree) / 2))) {
                    leftDegree += (rightDegree - leftDegree) / 2
                } else {
                    rightDegree -= (rightDegree - leftDegree) / 2
                }
            }
            absDegree = (rightDegree - 1).toFloat()
        } else {
            absDegree = 90f
        }

        // These branches turn the 0..90 magnitude into a counterclockwise angle with y pointing
        // up, and the final 360 minus flips it to clockwise screen order. For a touch straight
        // below center the magnitude is 90, the second branch makes it 270, and the result is 90,
        // which is 6 o'clock. A touch above and to the right with magnitude a returns 360 - a.
        if (x - (width / 2f) <= 0 && y - height / 2f <= 0) {
            absDegree = 180 - absDegree
        } else if (x - (width / 2f) <= 0 && y - (height / 2f) >= 0) {
            absDegree += 180
        } else if (x - (width / 2f) >= 0 && y - (height / 2f) >= 0) {
            absDegree = 360 - absDegree
        }
        return (360 - absDegree) % 360
    } // endregion

    /**
     * Listeners are kept in a LinkedHashSet, so adding the same instance twice keeps only one
     * entry, and they are notified in registration order.
     */
    fun registerColorChangeListener(listener: OnColorChangeListener) {
        listeners.add(listener)
    }

    fun unregisterColorChangeListener(listener: OnColorChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Runs synchronously from onTouchEvent for every accepted event, including each move, even
     * when the hue has not changed.
     */
    private fun notifyColorChange(color: Int) {
        if (Logger.DEBUG) {
            Log.d(TAG, "notifyColorChange | color = " + color + ", radians = " + currentHitRadians)
        }
        listeners.forEach {
            it.onColorChange(color)
        }
    }

    private fun updateLockedIndicatorCoordinate() {
        // Places the indicator on the ring centerline. Since y grows downward, a positive sin puts
        // it below center, which matches the clockwise angles from calculateRelativeTouchAngle.
        val coordinateX = pivotX + hueWheelRadius * cos(currentHitRadians)
        val coordinateY = pivotY + hueWheelRadius * sin(currentHitRadians)
        lockedIndicatorCoordinate.set(coordinateX.toFloat(), coordinateY.toFloat())
    }

    //region Debug drawing logic
    private fun drawDebugModeHelpLines(canvas: Canvas) {
    }
    //endregion
}
