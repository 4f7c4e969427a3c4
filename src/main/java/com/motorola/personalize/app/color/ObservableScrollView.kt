/*
 * Extends NestedScrollView to report whether a finger is dragging it: ACTION_MOVE reports
 * scrolling, and ACTION_UP or ACTION_CANCEL reports idle, before normal scroll handling runs.
 */
package com.motorola.personalize.app.color

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : NestedScrollView(context, attr) {

    var onScrollStateChangeListener: OnScrollStateChangeListener? = null
    private var scrollSate = SCROLL_STATE_IDLE

    /**
     * A report is sent on every move, not only when the state changes, and a fling that continues
     * after the finger lifts is reported as idle.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                setScrollState(SCROLL_STATE_SCROLLING)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                setScrollState(SCROLL_STATE_IDLE)
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is dropped on detach, so it must be set again if the view is attached
        // later.
        onScrollStateChangeListener = null
    }

    private fun setScrollState(scrollSate: Int) {
        this.scrollSate = scrollSate
        onScrollStateChangeListener?.onScrollStateChanged(scrollSate)
    }

    interface OnScrollStateChangeListener {
        fun onScrollStateChanged(newState: Int)
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_SCROLLING = 1
    }
}
