/*
 * Logging helpers that take a lazy message lambda: debug and verbose build and log the message
 * only when Logger.DEBUG is set, while error, warning and info always do.
 */
package com.motorola.base.ext

import android.util.Log

inline fun logD(tag: String = Logger.tag, desc: () -> String) {
    if (Logger.DEBUG) {
        Log.d(tag, desc())
    }
}

inline fun logV(tag: String = Logger.tag, desc: () -> String) {
    if (Logger.DEBUG) {
        Log.v(tag, desc())
    }
}

inline fun logE(tag: String = Logger.tag, desc: () -> String) {
    Log.e(tag, desc())
}

inline fun logW(tag: String = Logger.tag, desc: () -> String) {
    Log.w(tag, desc())
}

inline fun logI(tag: String = Logger.tag, desc: () -> String) {
    Log.i(tag, desc())
}
