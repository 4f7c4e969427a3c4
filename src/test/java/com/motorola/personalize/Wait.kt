package com.motorola.personalize

import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Waits for work on real threads (Dispatchers.IO, executors) to land: until [cond] holds, idles the
 * main looper [stepMs] at a time (so delayed posts come due) and sleeps a little; fails after [timeoutMs].
 */
fun waitUntil(what: String, timeoutMs: Long = 10_000, stepMs: Long = 20, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
