package com.motorola.personalize.extensions

import android.util.Log
import com.motorola.personalize.util.LogConfig

/**
 * The app's debug switch and tag, read from LogConfig (on for any non-user build).
 */
object Logger {
    @JvmField
    val DEBUG: Boolean = LogConfig.IS_DEBUG_DEVICE

    const val tag: String = LogConfig.TAG

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (DEBUG) Log.d(tag, msg)
    }
}
