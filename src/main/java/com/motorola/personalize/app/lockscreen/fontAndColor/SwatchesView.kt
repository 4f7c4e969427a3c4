/*
 * Draws a rounded grid of color swatches from a string array resource and reports the swatch under
 * the finger to registered callbacks. onMeasure sizes one cell from the measure specs. onLayout
 * then builds the cell rectangles, the clip path and the touch bounds, and onDraw paints the cells
 * and outlines the one under the current touch point. onTouchEvent only records coordinates and
 * invalidates. The callbacks fire from drawing, so any redraw after the first with the point over
 * a cell reports that cell's color, even when no touch caused it.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.motorola.personalize.R

class SwatchesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    /**
     * Each entry must be a string that Color.parseColor accepts, or building the cells throws. The
     * number of entries sets how many cells exist.
     */
    private val colors: Array<String> by lazy {
        context.resources.getStringArray(R.array.swatches)
    }

    /**
     * Stays empty while either cell dimension is zero, so nothing is drawn or picked until a
     * layout with a non-zero size.
     */
    private val colorHolders = mutableListOf<ColorHolder>()
    private val colorHoldersTouchRect = RectF()

    private val defaultRadius by lazy {
        resources.getDimension(R.dimen.m_8dp)
    }

    private var currentTouchX = 0.0f

    private var currentTouchY = 0.0f

    private var holderWidth = 0.0f

    private var holderHeight = 0.0f

    private var isTouchingColor = false

    /**
     * Keeps the first draw, which outlines the default centered point, from firing callbacks.
     */
    private var isFirstLoad = true

    private val colorCallbacks = mutableSetOf<OnColorPickCallback>()

    private val drawPadding: Float = 0.0f

    /**
     * Shared by every cell; its color is overwritten just before each rectangle is drawn.
     */
    private val colorHolderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL_AND_STROKE
        this.strokeWidth = 0.0f
    }

    private val touchColorPaint by lazy {
        Paint().apply {
            this.style = Paint.Style.STROKE
            this.color = Color.WHITE
            this.strokeWidth = touchColorStrokeWidth
        }
    }

    private val roundPath = Path()
    private val touchColorStrokeWidth by lazy {
        resources.getDimension(R.dimen.m_2dp)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping first makes both the cells and the white outline follow the rounded corners
        // built in onLayout.
        canvas.clipPath(roundPath)
        drawColorHolders(canvas)
        drawTouchColorHolder(canvas)
        if (isFirstLoad) {
            isFirstLoad = false
        }
    }

    private fun drawTouchColorHolder(canvas: Canvas) {
        // Touch coordinates are offset by the touch rect origin to match holder rects
        val touchColorHolder = colorHolders.firstOrNull {
            it.rect.contains(
                currentTouchX - colorHoldersTouchRect.left,
                currentTouchY - colorHoldersTouchRect.top
            )
        }
        if (touchColorHolder != null) {
            if (!isFirstLoad) {
                colorCallbacks.forEach { it.onColorPick(touchColorHolder.color) }
            }
            canvas.drawRoundRect(
                touchColorHolder.rect,
                defaultRadius / 2,
                defaultRadius / 2,
                touchColorPaint
            )
        }
    }

    private fun drawColorHolders(canvas: Canvas) {
        colorHolders.forEach {
            canvas.drawRect(it.rect, colorHolderPaint.apply { this.color = it.color })
        }
    }

    /**
     * Holds one cell's bounds and color. Because rect is declared in the body, the data class
     * equals and copy use only the five constructor values.
     */
    data class ColorHolder(
        val l: Float,
        val t: Float,
        val r: Float,
        val b: Float,
        val color: Int
    ) {
        val rect = RectF()

        init {
            rect.set(l, t, r, b)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Down takes the point without a bounds check. Move updates each axis only while it
            // stays inside the view, so dragging past an edge keeps the last in-range value and
            // the outline stays on an edge cell.
            MotionEvent.ACTION_DOWN -> {
                isTouchingColor = true
                currentTouchX = event.x
                currentTouchY = event.y
            }
            // Only cancel clears the flag; an up event leaves it as it was.
            MotionEvent.ACTION_CANCEL -> isTouchingColor = false
            MotionEvent.ACTION_MOVE -> {
                if (colorHoldersTouchRect.left <= event.x &&
                    event.x <= colorHoldersTouchRect.right
                ) {
                    currentTouchX = event.x
                }
                if (colorHoldersTouchRect.top <= event.y && event.y <= colorHoldersTouchRect.bottom) {
                    currentTouchY = event.y
                }
            }
        }
        invalidate()
        // Claiming the event and disallowing interception stops a scrolling parent from taking
        // over the drag.
        val touchEvent = super.onTouchEvent(event) || isTouchingColor
        parent?.requestDisallowInterceptTouchEvent(touchEvent)
        return touchEvent
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Width is divided by ROW_COUNT and height by COLUMN_COUNT, so a 1100 by 500 spec gives
        // cells 100 wide and 50 tall. Spec sizes are used, so an unspecified spec can yield zero
        // and no cells.
        holderWidth = widthSize.toFloat() / ROW_COUNT.toFloat()
        holderHeight = heightSize.toFloat() / COLUMN_COUNT.toFloat()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Cells are built once, then rebuilt only when the bounds changed.
        if (colorHolders.isEmpty()) {
            fillColorHolders()
        } else if (changed) {
            colorHolders.clear()
            fillColorHolders()
        }

        // Touches arrive in this view's own coordinates, like the holders.
        colorHoldersTouchRect.set(0f, 0f, (right - left).toFloat(), (bottom - top).toFloat())

        roundPath.reset()
        roundPath.addRoundRect(
            0.0f,
            0.0f,
            right.toFloat() - left,
            bottom.toFloat() - top,
            floatArrayOf(
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius,
                defaultRadius
            ),
            Path.Direction.CW
        )

        // Every layout moves the touch point back to the center, so the middle cell is outlined
        // and, after the first draw, reported again.
        currentTouchX = colorHoldersTouchRect.centerX()
        currentTouchY = colorHoldersTouchRect.centerY()
    }

    private fun fillColorHolders() {
        var left = 0.0f
        val widthWithoutPadding = holderWidth
        val heightWithoutPadding = holderHeight
        if (widthWithoutPadding != 0.0f && heightWithoutPadding != 0.0f) {
            // Cells fill a column top to bottom, COLUMN_COUNT per column, then shift one width
            // right. With 100 by 50 cells, index 13 gets rowIndex 3 after one shift at index 10,
            // giving rect (100, 150, 200, 200).
            colors.forEachIndexed { i, colorString ->
                val rowIndex = i % COLUMN_COUNT
                if (rowIndex == 0 && colorHolders.isNotEmpty()) {
                    left += widthWithoutPadding
                }
                val top = heightWithoutPadding * rowIndex

                colorHolders.add(
                    ColorHolder(
                        left + drawPadding,
                        top + drawPadding,
                        left + widthWithoutPadding - drawPadding,
                        top + heightWithoutPadding - drawPadding,
                        Color.parseColor(colorString)
                    )
                )
            }
        }
    }

    fun registerColorPickCallback(cb: OnColorPickCallback) {
        // Registering the same callback again leaves one entry, so it fires once per pick.
        if (!colorCallbacks.contains(cb)) {
            colorCallbacks.add(cb)
        }
    }

    fun unregisterColorPickCallback(cb: OnColorPickCallback) {
        colorCallbacks.remove(cb)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops every callback, so a view attached again later needs its callbacks
        // registered anew.
        if (colorCallbacks.isNotEmpty()) {
            colorCallbacks.clear()
        }
    }

    companion object {
        private const val TAG = "SwatchesView"
        private const val COLUMN_COUNT = 10
        private const val ROW_COUNT = 11
    }
}
