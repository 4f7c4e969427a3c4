/*
 * Supplies fixed margins around each RecyclerView item, with an optional separate top margin for
 * the first adapter position and bottom margin for the last. The four constructor offsets feed
 * getItemOffsets for every item. supportWhitSpace turns on the first-item or last-item override
 * through flags that getItemOffsets reads on each layout. When decorDebug is on, onDrawOver
 * outlines each visible child's decorated bounds and labels its adapter position, using
 * getChildren and getDecorRect, which subclasses reuse.
 */
package com.motorola.base.recyclerview.decor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

open class ItemOffsetDecoration(
    val leftOffset: Int = 0,
    val rightOffset: Int = 0,
    val topOffset: Int = 0,
    val bottomOffset: Int = 0
) : RecyclerView.ItemDecoration() {
    @Direction
    private var topWhiteSpaceEnable = false
    @Direction
    private var bottomWhiteSpaceEnable = false

    @Direction
    private var topWhiteSpace = 0
    @Direction
    private var bottomWhiteSpace = 0


    /**
     * Sets the flag and size for one edge only; a direction other than TOP or BOTTOM changes
     * nothing, and passing support=false keeps the stored offset but stops it being used.
     */
    fun supportWhitSpace(support: Boolean, offset: Int, @Direction direction: Int) {
        when (direction) {
            Direction.TOP -> {
                topWhiteSpaceEnable = support
                topWhiteSpace = offset
            }
            Direction.BOTTOM -> {
                bottomWhiteSpaceEnable = support
                bottomWhiteSpace = offset
            }
        }
    }

    open protected var decorDebug = false
    open protected val debugOuterRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }
    open protected val debugItemPositionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
        style = Paint.Style.FILL
        textSize = 30f
    }


    annotation class Direction {
        companion object {
            const val TOP = 0
            const val BOTTOM = 1
        }
    }



    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val left = leftOffset
        val top = if (position == 0 && topWhiteSpaceEnable) topWhiteSpace else topOffset
        val right = rightOffset
        // With 10 items, position 9 gets bottomWhiteSpace when enabled and every other item gets
        // bottomOffset; the adapter must be non-null here because of the assertion.
        val bottom = if (position == parent.adapter!!.itemCount - 1 && bottomWhiteSpaceEnable) bottomWhiteSpace else bottomOffset
        outRect.set(left, top, right, bottom)
    }


    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (decorDebug) {
            getChildren(parent).forEach { child ->
                getDecorRect(parent, child).let { rect ->
                    val start = rect[0]
                    val top = rect[1]
                    val end = rect[2]
                    val bottom = rect[3]
                    // The label's baseline sits one text height (30 px with the default paint)
                    // below the decorated top, so the text falls inside the outlined box.
                    c.drawText(
                        "pos=${parent.getChildAdapterPosition(child)}",
                        start,
                        top+debugItemPositionPaint.textSize,
                        debugItemPositionPaint
                    )
                    c.drawRect(start, top, end, bottom, debugOuterRectPaint)
                }
            }
        }
    }

    protected fun getChildren(parent: RecyclerView): Sequence<View> = parent.children

    /**
     * Returns left, top, right, bottom in that order as floats, taken from the layout manager so
     * they include the decoration insets; the layout manager must be set.
     */
    protected fun getDecorRect(parent: RecyclerView, child: View) =
        parent.layoutManager!!.run {
            arrayOf(
                getDecoratedLeft(child).toFloat(),
                getDecoratedTop(child).toFloat(),
                getDecoratedRight(child).toFloat(),
                getDecoratedBottom(child).toFloat()
            )
        }
}
