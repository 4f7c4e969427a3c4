/*
 * Checks three lock-screen behaviours. First, the LOCK_SETTINGS action resolves only after
 * lock-screen settings are enabled, and its activity hands off to LockScreenActivity in a new task
 * and finishes. Second, under Chinese resources the clock's lunar line equals the lunar date
 * computed for today. Third, fixed solar dates convert to the expected lunar strings with leap
 * months marked, and lunar dates convert back.
 */
package com.motorola.personalize.app

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.app.lockscreen.LockScreenActivity
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.LunarUtils
import lenovo.calendar.lunar.Lunar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The LOCK_SETTINGS entry the system settings open, and the lunar line of the lock-screen clock. */
@RunWith(RobolectricTestRunner::class)
class LockScreenEntryTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun lockSettingsOpensTheLockScreenOnceEnabled() {
        val intent = Intent("com.motorola.personalize.action.LOCK_SETTINGS").setPackage(ctx.packageName)
        // Before enabling, no activity answers the action.
        assertNull(ctx.packageManager.resolveActivity(intent, 0))
        LockscreenUtils.enableLockscreenSettings(ctx)
        val info = ctx.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Sets the exact resolved class so the built activity receives the intent the system would
        // deliver.
        intent.setClassName(info.packageName, info.name)
        Robolectric.buildActivity(LockScreenSettingsActivity::class.java, intent).setup().use { c ->
            val next = shadowOf(c.get()).nextStartedActivity
            // The settings activity must start LockScreenActivity and finish itself rather than
            // show its own screen.
            assertEquals(LockScreenActivity::class.java.name, next.component!!.className)
            assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
            assertTrue(c.get().isFinishing)
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun chineseClockShowsTodaysLunarDate() {
        Hosts.install()
        Robolectric.buildActivity(LockScreenActivity::class.java).setup().use { c ->
            // the clock face comes in once the widget list has loaded on an IO thread
            val deadline = System.currentTimeMillis() + 5000
            // Polls for up to five seconds, idling the main looper and sleeping 20 ms between
            // checks so IO-thread results can post; it fails with "no lunar line".
            while (c.get().findViewById<TextView>(R.id.cf_lunar)?.text.isNullOrEmpty()) {
                check(System.currentTimeMillis() < deadline) { "no lunar line" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            val shown = c.get().findViewById<TextView>(R.id.cf_lunar).text.toString()
            // the app reads the JVM's clock (Robolectric's own ICU would read its paused one)
            val now = java.util.Calendar.getInstance()
            // Calendar.MONTH is zero-based and is passed unchanged, so solarToLunar takes a
            // zero-based month.
            val expected = LunarUtils.getLunarDateStringNoYear(ctx, lenovo.calendar.lunar.LunarUtils.solarToLunar(
                now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH)))
            assertEquals(expected, shown)
        }
    }

    @Test
    fun knownLunarDatesLeapMonthsMarked() {
        // Takes a 1-based month and subtracts one; for example, lunar(2024, 2, 10) passes month 1,
        // meaning February.
        fun lunar(y: Int, m: Int, d: Int) = LunarUtils.getLunarDateStringNoYear(
            ctx, lenovo.calendar.lunar.LunarUtils.solarToLunar(y, m - 1, d)
        )
        // Across the 2024 new year: 10 February is the first day, and 9 February is the thirtieth
        // of the twelfth month.
        assertEquals("正月初一", lunar(2024, 2, 10))
        assertEquals("腊月三十", lunar(2024, 2, 9))
        assertEquals("腊月廿九", lunar(2025, 1, 28))
        assertEquals("八月十五", lunar(2024, 9, 17))
        assertEquals("冬月初一", lunar(2024, 12, 1))
        // Leap months: in 2023 the leap second month runs from 22 March to 19 April (29 days), and
        // the third month starts on 20 April.
        assertEquals("闰四月初一", lunar(2020, 5, 23))
        assertEquals("闰二月初一", lunar(2023, 3, 22))
        assertEquals("闰二月廿九", lunar(2023, 4, 19))
        assertEquals("三月初一", lunar(2023, 4, 20))
        assertEquals("闰六月初一", lunar(2025, 7, 25))
        assertEquals("正月初一", lunar(2027, 2, 6))
        assertEquals("正月十五", lunar(2027, 2, 20))
        assertEquals("正月初一", lunar(2030, 2, 3))
        // A day built with the leap flag must come back as 22 March 2023, not the normal second
        // month's date.
        val leap = Lunar(2023, 2, 1, Lunar.LEAP_MONTH)
        // lunarToSolar returns a 1-based month, unlike solarToLunar's zero-based input: 3 here is
        // March.
        assertEquals(listOf(2023, 3, 22), lenovo.calendar.lunar.LunarUtils.lunarToSolar(leap).toList())
        assertEquals(listOf(2027, 2, 6), lenovo.calendar.lunar.LunarUtils.lunarToSolar(Lunar(2027, 1, 1)).toList())
    }
}
