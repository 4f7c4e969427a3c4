/*
 * Draws a rounded color spectrum with a draggable circle marker and reports the color under that
 * marker. Layout sizes the drawing and touch rectangles, insets both by the marker radius, and
 * rebuilds the shader when bounds change. A touch moves the marker and invalidates the view. Each
 * draw paints the spectrum and marker, then passes the marker's color to every registered
 * callback. That color is computed from the marker position rather than read from the shader's
 * pixels.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.motorola.personalize.R

class SpectrumView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The same paint draws both the fill pass and the stroke pass, so style, color and width are
     * set again before each pass.
     */
    private val touchCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val touchCircleStrokeWidth: Float by lazy {
        resources.getDimension(R.dimen.m_3dp)
    }
    private val touchCircleR: Float by lazy {
        resources.getDimension(R.dimen.m_16dp)
    }

    // debug paint
    private val dbgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            textSize = resources.getDimension(R.dimen.m_30sp)
        }
    }

    private val colorCallbacks: MutableSet<OnColorPickCallback> = mutableSetOf()

    private val spectrumRect: RectF = RectF()
    /**
     * Set in onLayout and used to clamp the marker centre.
     */
    private val spectrumTouchRect: RectF = RectF() // The inset rectangle of spectrumRect

    // All spectrum colors
    private var shader: Shader = generateSpectrumShader()

    // default radius of the rounded angle of rect
    private val defaultRadius: Float by lazy {
        resources.getDimension(R.dimen.m_8dp)
    }
    /**
     * The marker centre in view coordinates. onLayout resets it to the centre, so any relayout
     * discards the current selection.
     */
    private var currentTouchX: Float = 0f
    private var currentTouchY: Float = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.shader = shader
        canvas.drawRoundRect(spectrumRect, defaultRadius, defaultRadius, paint)
        drawTouchCircle(canvas)
        // Callbacks fire on every draw, including after layout and after each touch event, so they
        // can receive the same color repeatedly.
        notifyColorPicked()
    }

    private fun drawTouchCircle(canvas: Canvas) {
        // draw inner circle
        touchCirclePaint.style = Paint.Style.FILL
        touchCirclePaint.color = currentColor
        canvas.drawCircle(currentTouchX, currentTouchY, touchCircleR, touchCirclePaint)
        // draw outer stroke
        touchCirclePaint.style = Paint.Style.STROKE
        touchCirclePaint.strokeWidth = touchCircleStrokeWidth
        touchCirclePaint.color = Color.WHITE
        canvas.drawCircle(currentTouchX, currentTouchY, touchCircleR, touchCirclePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Touches arrive in this view's own coordinates.
        spectrumTouchRect.set(0f, 0f, (right - left).toFloat(), (bottom - top).toFloat())
        // The inset keeps the whole marker circle inside the view at the edges. For example, a
        // 300x200 view with a 16px radius gives x from 16 to 284 and y from 16 to 184.
        spectrumTouchRect.inset(touchCircleR, touchCircleR)

        spectrumRect.set(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
        )
        spectrumRect.inset(touchCircleR, touchCircleR)
        // At construction spectrumRect is still empty, so the first shader has zero size. It is
        // replaced on the first layout, where changed is true.
        if (changed) {
            shader = generateSpectrumShader()
        }
        // init default touched point
        currentTouchX = spectrumTouchRect.centerX()
        currentTouchY = spectrumTouchRect.centerY()
    }

    private fun generateSpectrumShader(): Shader {
        val valueShader = generateValueShader()
        val hueShader = generateHueShader()
        // A vertical white-to-black gradient is blended over the horizontal hue gradient with
        // OVERLAY.
        return ComposeShader(valueShader, hueShader, PorterDuff.Mode.OVERLAY)
    }

    private fun generateValueShader(): Shader = LinearGradient(
        spectrumRect.left,
        spectrumRect.left,
        spectrumRect.left,
        spectrumRect.height(),
        Color.WHITE,
        Color.BLACK,
        Shader.TileMode.CLAMP
    )

    private fun generateHueShader(): Shader {
        // hsv to hue colors array for shader
        val hueColors = mutableListOf<Int>().apply {
            // 0..360 gives 361 evenly spaced stops, because positions are null. Hue 0 and hue 360
            // are both red.
            for (hue in 0..360) {
                val hueColor = floatArrayOf(hue.toFloat(), 1f, 1f)
                add(Color.HSVToColor(hueColor))
            }
        }

        return LinearGradient(
            spectrumRect.left,
            spectrumRect.height(),
            spectrumRect.width(),
            spectrumRect.height(),
            hueColors.toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Handle scrolling events
        parent?.parent?.requestDisallowInterceptTouchEvent(true)
        // Each axis is clamped on its own. A coordinate outside the rectangle keeps its previous
        // value, so dragging past an edge still moves the marker along the other axis.
        if (spectrumTouchRect.left <= event.x && event.x <= spectrumTouchRect.right) {
            currentTouchX = event.x
        }
        if (spectrumTouchRect.top <= event.y && event.y <= spectrumTouchRect.bottom) {
            currentTouchY = event.y
        }
        invalidate()
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }

    val viewInnerInset: Float
        get() = touchCircleR

    private fun getColor(x: Float, y: Float): Int {
        val paintColor =
            floatArrayOf(0f, 0f, 0f) // Hue: 0.0  0 ~ 360.0 ; Sat: 1.0  0 ~ 1.0 ; Val: 1.0  0 ~ 1.0
        // Hue is the fraction of the touch rectangle's width: the left edge gives 0 and the right
        // edge gives 360.
        paintColor[0] = ((x - spectrumTouchRect.left) / spectrumTouchRect.width()) * 360
        // The upper half ramps saturation at full value, and the lower half keeps saturation at 1
        // while value falls. With height 200, y=50 gives saturation 0.5 and value 1, and y=150
        // gives saturation 1 and value 0.5.
        if (y >= spectrumRect.height() / 2) {
            paintColor[1] = 1f
            paintColor[2] = 1 -
                    (y - spectrumRect.height() / 2) / (spectrumRect.height() / 2)
        } else {
            paintColor[1] = y / (spectrumRect.height() / 2)
            paintColor[2] = 1f
        }
        return Color.HSVToColor(paintColor)
    }

    /**
     * Recomputed from the marker position on each access.
     */
    val currentColor: Int get() = getColor(currentTouchX, currentTouchY)

    fun registerColorPickCallback(cb: OnColorPickCallback) {
        if (!colorCallbacks.contains(cb)) {
            colorCallbacks.add(cb)
        }
    }

    fun unregisterColorPickCallback(cb: OnColorPickCallback) {
        colorCallbacks.remove(cb)
    }

    private fun notifyColorPicked() {
        for (callback in colorCallbacks) {
            callback.onColorPick(currentColor)
        }
    }

    companion object {
        private const val TAG = "SpectrumView"
        private const val DBG = false
    }
}
