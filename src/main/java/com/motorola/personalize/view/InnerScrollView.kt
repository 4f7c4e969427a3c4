/*
 * Lets a scroll view nested inside another ScrollView take vertical drags until its own content
 * reaches an edge, then hands the drag back to the outer one. On attach it finds the outer
 * ScrollView and stores it in parentScrollView. While that field is set, touch-down stops the
 * parent from intercepting, each move decides again from the current scroll offset and drag
 * direction, and up or cancel release the parent. Detaching clears the field, after which this
 * behaves as a plain ScrollView.
 */
package com.motorola.personalize.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import com.motorola.personalize.R

class InnerScrollView : ScrollView {
    /**
     * Subtracted twice, once for the top and once for the bottom, from this view's height when
     * working out how far the content can scroll.
     */
    var paddingVertical: Int = resources.getDimensionPixelSize(R.dimen.font_preview_padding_vertical)
    /**
     * Last touch Y in view coordinates; comparing each move against it gives the drag direction.
     */
    var currentY = 0
    var parentScrollView: ScrollView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (parentScrollView == null) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records the start point so the first ACTION_MOVE has a direction to compare
                // against.
                currentY = ev.y.toInt()
                setParentScrollAble(false)
            }

            MotionEvent.ACTION_UP -> {
                setParentScrollAble(true)
            }

            MotionEvent.ACTION_CANCEL -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val contentView = getChildAt(0)
        if (parentScrollView != null) {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Hand the gesture back to the parent once this view reaches its top or bottom edge
                    val maxScrollHeight = contentView.measuredHeight - (this.measuredHeight - 2 * paddingVertical)
                    // Read before the local below shadows the View property, so offsetY is the
                    // scroll offset while the local is the finger's Y.
                    val offsetY = scrollY
                    val scrollY = ev.y.toInt()
                    // A downward finger scrolls toward the top; at offset 0 the parent may
                    // intercept, and false is returned without calling super.
                    if (currentY < scrollY) {
                        if (offsetY <= 0) {
                            setParentScrollAble(true)
                            return false
                        }
                        setParentScrollAble(false)
                    } else if (currentY > scrollY) {
                        if (offsetY >= maxScrollHeight) {
                            setParentScrollAble(true)
                            return false
                        }
                        setParentScrollAble(false)
                    }
                    currentY = scrollY
                }
                MotionEvent.ACTION_UP -> {
                    setParentScrollAble(true)
                }
                MotionEvent.ACTION_CANCEL -> {
                    setParentScrollAble(true)
                }
            }
        }

        return super.onTouchEvent(ev)
    }

    /**
     * Requires parentScrollView to be set, which every caller checks first; true lets the parent
     * intercept and false forbids it.
     */
    private fun setParentScrollAble(flag: Boolean) {
        parentScrollView!!.requestDisallowInterceptTouchEvent(!flag)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Walk up the hierarchy; the outermost ScrollView ancestor wins
        var viewParent = this as View
        // Stops at the first parent that is not a View, the top of the hierarchy.
        while (viewParent.parent is View) {
            if (viewParent.parent is ScrollView) {
                parentScrollView = viewParent.parent as ScrollView
            }
            viewParent = viewParent.parent as View
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parentScrollView = null
    }
}
