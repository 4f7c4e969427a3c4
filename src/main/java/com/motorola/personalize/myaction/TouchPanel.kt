/*
 * Turns touches on an empty ViewGroup into launcher commands sent through a bound CommandCenter.
 * Every touch event goes to a GestureDetector. Its listener maps a mostly horizontal fling to a
 * scroll-left or scroll-right command and a single tap to "single_tap". Commands are dropped while
 * no CommandCenter is bound, so callers pair bindCommandCenter with unBindCommandCenter.
 */
package com.motorola.personalize.myaction

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import com.motorola.personalize.extensions.Logger
import kotlin.math.abs

class TouchPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var commandCenter: CommandCenter? = null

    private val mListener: GestureDetector.OnGestureListener =
        object : GestureDetector.OnGestureListener {
            // Returning true claims the gesture at ACTION_DOWN. Without it, onTouchEvent returns
            // false and the view stops receiving the later events, so neither fling nor tap fires.
            override fun onDown(e: MotionEvent): Boolean {
                if (Logger.DEBUG) Log.d(TAG, "onDown")
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (Logger.DEBUG) Log.d(TAG, "onFling")
                // e1 can be null when the detector never saw the down event; the fling is then not
                // consumed.
                e1 ?: return false
                val offsetX = e2.x - e1.x
                val offsetY = e2.y - e1.y
                // A down at (100,500) and an up at (400,560) give offsets 300 and 60. Horizontal
                // wins and X is positive, so scroll-left is sent. Mostly vertical flings send
                // nothing but are still consumed.
                if (abs(offsetX) > abs(offsetY)) {
                    if (offsetX > 0) {
                        if (Logger.DEBUG) Log.d(TAG, "scroll to left")
                        commandCenter?.sendCommand("launcher_scroll_left")
                    } else {
                        if (Logger.DEBUG) Log.d(TAG, "scroll to right")
                        commandCenter?.sendCommand("launcher_scroll_right")
                    }
                }
                return true
            }

            override fun onLongPress(e: MotionEvent) {}
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent) {}
            // Sends the tap command but returns false, so the tap is not reported as consumed.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (Logger.DEBUG) Log.d(TAG, "onSingleTapUp")
                commandCenter?.sendCommand("single_tap")
                return false
            }
        }

    private val mGestureDetector = GestureDetector(context, mListener)

    /**
     * No child is positioned here, so any added child is never laid out.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mGestureDetector.onTouchEvent(event)
    }

    /**
     * Holds a strong reference until unBindCommandCenter clears it.
     */
    fun bindCommandCenter(c: CommandCenter) {
        commandCenter = c
    }

    fun unBindCommandCenter() {
        commandCenter = null
    }

    companion object {
        const val TAG = "TouchPanel"
    }
}
