/*
 * Applies window background blur through SurfaceControl transactions. Blur is used only when
 * cross-window blur is supported and persist.sysui.disableBlur is not set. One applyBlur blurs the
 * whole window behind the view root; the other sets rounded blur regions matching given views and
 * reports whether it did. Both return early for a null view root or an invalid surface.
 */
package com.motorola.personalize.myaction

import android.os.Parcelable
import android.os.SystemProperties
import android.util.Log
import android.view.CrossWindowBlurListeners
import android.view.SurfaceControl
import android.view.View
import android.view.ViewRootImpl
import com.motorola.personalize.extensions.Logger

object MyActionUtils {
    @JvmStatic
    fun supportsBlursOnWindows(): Boolean {
        val disabledByDeveloper =
            SystemProperties.getBoolean("persist.sysui.disableBlur", false)
        return CrossWindowBlurListeners.CROSS_WINDOW_BLUR_SUPPORTED && !disabledByDeveloper
    }

    /**
     * When blur is unsupported, the transaction is still applied and closed but carries no change.
     */
    @JvmStatic
    fun applyBlur(viewRootImpl: ViewRootImpl?, blurRadius: Int) {
        if (viewRootImpl == null || !viewRootImpl.surfaceControl.isValid) return

        SurfaceControl.Transaction().use {
            if (supportsBlursOnWindows()) {
                it.setBackgroundBlurRadius(viewRootImpl.surfaceControl, blurRadius)
            }
            it.apply()
        }
    }

    /**
     * Returns true only when blur regions were sent. With no views, an empty region array is still
     * sent.
     */
    @JvmStatic
    fun applyBlur(
        viewRootImpl: ViewRootImpl?, blurRadius: Int = 0, connerRadius: Float = 0f, vararg views: View
    ): Boolean {
        if (viewRootImpl == null || !viewRootImpl.surfaceControl.isValid) return false

        if (supportsBlursOnWindows()) {
            if (Logger.DEBUG) Log.d(Logger.tag, "applyBlur supportsBlursOnWindows")
            SurfaceControl.Transaction().use {
                // Each region holds ten floats: radius, a fixed constant, left, top, right,
                // bottom, then the corner radius four times. A 300x200 view at window position
                // (20,100) with radius 30 gives [30, 0xb1, 20, 100, 320, 300, r, r, r, r].
                val regions = Array(views.size) { FloatArray(10) }
                // Reused for every view; each getLocationInWindow call overwrites it before it is
                // read.
                val location = IntArray(2)
                views.forEachIndexed { index, view ->
                    view.getLocationInWindow(location)
                    if (Logger.DEBUG) Log.d(Logger.tag, "applyBlur top == " + location[1])
                    regions[index][0] = blurRadius.toFloat()
                    regions[index][1] = 0xb1.toFloat()
                    regions[index][2] = location[0].toFloat()
                    regions[index][3] = location[1].toFloat()
                    regions[index][4] = location[0].toFloat() + view.width
                    regions[index][5] = location[1].toFloat() + view.height
                    regions[index][6] = connerRadius
                    regions[index][7] = connerRadius
                    regions[index][8] = connerRadius
                    regions[index][9] = connerRadius
                }
                it.setBlurRegions(viewRootImpl.surfaceControl, regions)
                it.apply()
            }
            return true
        } else {
            if (Logger.DEBUG) Log.d(Logger.tag, "applyBlur not supportsBlursOnWindows")
        }
        return false
    }

    /**
     * These are held on the singleton, so their values are shared process-wide and outlive any one
     * view.
     */
    var currentOpenWindowBlur: Boolean = false

    var savedState: Parcelable? = null
}
