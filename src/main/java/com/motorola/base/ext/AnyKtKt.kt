/*
 * Casting shortcuts plus a timing wrapper that logs a block's start and elapsed milliseconds when
 * both debug and Logger.DEBUG are set.
 */
package com.motorola.base.ext

import android.util.Log

inline fun <reified T : Any> Any.cast(): T {
    return this as T
}

inline fun <reified T : Any> Any.castSafely(): T? = this as? T

inline fun <reified T : Any> Any?.castNullable(): T? = this as T?

fun getCurrentTimeMillis() : Long{
    return System.currentTimeMillis()
}

fun <T> trace(
    tag: String,
    msg: String,
    debug: Boolean = true,
    block: () -> T
): T {
    val start = System.currentTimeMillis()
    if (debug && Logger.DEBUG) {
        Log.d(tag, msg)
    }
    // Exceptions from block propagate and skip the end log.
    val result = block()
    if (debug && Logger.DEBUG) {
        Log.d(tag, msg + " - end, ${(System.currentTimeMillis() - start)}")
    }
    return result
}
