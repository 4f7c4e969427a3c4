/*
 * Robolectric tests that drive the lock screen plugin through a PluginHost built on a plain
 * activity, with broadcasts, content changes and looper time standing in for system events. setUp
 * installs the hosts and registers a fake weather provider. It also clears the lockscreen
 * preferences and reseeds the style of faces 0 to 2, because LockscreenUtils, WeatherDataHelper
 * and WeatherApp.temp live for the whole process. Each test stores a face with face(), starts the
 * host with render() and waits for the service's first attributes bundle. It then checks the
 * inflated views by id and the attribute bundles the host collected, and tearDown stops the host.
 */
package com.motorola.personalize.plugin

import android.app.Activity
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.motorola.personalize.Hosts
import com.motorola.personalize.PluginHost
import com.motorola.personalize.R
import com.motorola.personalize.app.lockscreen.widget.WeatherDataHelper
import com.motorola.personalize.app.lockscreen.widget.WidgetId
import com.motorola.personalize.util.Notepad
import com.motorola.plugin.sdk.channel.IRemoteChannel
import com.motorola.styles.model.providers.StyleOptionsProvider
import java.io.IOException
import java.time.Duration
import java.util.Locale
import java.util.function.Consumer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The lock screen (PluginHost) drives LockScreenPlugin and its service the way the system does. */
@RunWith(RobolectricTestRunner::class)
class LockScreenPluginTest {
    /** The weather app's provider, answering get_weather_data with temp (Fahrenheit). */
    class WeatherApp : ContentProvider() {
        /**
         * Ignores the method name and always answers with the same bundle, in which only
         * currentTempInt varies: 20 shows on the face as "20°", and 25 shows as "25°" after a
         * change notification.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) =
            bundleOf("currentTempInt" to temp, "min_temp" to 10, "max_temp" to 30, "mWeatherIcon" to 3, "celsius" to false)
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * Shared by every instance and every test, so setUp puts it back to 20 after a test
             * that raised it to 25.
             */
            var temp = 20
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val lock = LockscreenUtils.getInstance()
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var activity: Activity
    private lateinit var host: PluginHost

    @Before
    fun setUp() {
        Hosts.install()
        Robolectric.setupContentProvider(WeatherApp::class.java, "com.motorola.commandcenter.weather")
        WeatherApp.temp = 20
        // Must run before a new service starts, or the registration left by an earlier test would
        // stay in place.
        WeatherDataHelper.unRegisterWeatherReceiver(app) // process-wide: let this test's service register
        // commit rather than apply, so the clear is finished before the stores below write.
        LockscreenUtils.initSp(app).edit().clear().commit()
        // Each face is selected and then given its style, the same order the customiser uses: face
        // 1 gets the analog clock, faces 0 and 2 the moto_time font, and all three are white.
        for (id in 0..2) { // the stores keep each face's style in memory for the process
            lock.storeClockFace(app, id)
            if (id == 1) lock.storeAnalogClockName(app, "simple_analog_clock") else lock.storeFontName(app, "moto_time")
            lock.storeFontColor(app, Color.WHITE)
        }
        // setup() takes the activity through create, start and resume, so the host can inflate
        // into it and the widget-tap test can read the activities it started.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        host = PluginHost(activity)
    }

    @After
    fun tearDown() = host.stop()

    /**
     * Selects the face before storing its colour and widgets, so those values land on that face;
     * with no widgets an empty list is stored.
     */
    private fun face(id: Int, color: Int = Color.WHITE, vararg widgets: WidgetId) {
        lock.storeClockFace(app, id)
        lock.storeFontColor(app, color)
        lock.storeWidgetList(app, arrayListOf(*widgets))
    }

    /**
     * The first attributes bundle only arrives once the service has replied, so after this the
     * face's views exist.
     */
    private fun render() {
        host.start()
        host.idleUntil { host.attributes.isNotEmpty() }
    }

    private fun <T : View> find(id: Int): T = host.view.findViewById(id)

    /**
     * Walks depth-first and returns the text of every TextView in order; other leaf views add
     * nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun widgetTexts() = texts(find(R.id.widget_container))

    @Test
    fun rendersTheStoredFaceFromTheServiceReply() {
        face(2, Color.RED, WidgetId.BATTERY, WidgetId.TEMP_RANGE)
        render()
        val clock = find<TextView>(R.id.cf_time)
        assertEquals(View.VISIBLE, clock.visibility)
        assertEquals(Color.RED, clock.currentTextColor)
        assertTrue(find<TextView>(R.id.cf_date).text.isNotEmpty())
        // WeatherApp reports 20 with celsius false, and the face shows the number as it is.
        assertEquals("20°", find<TextView>(R.id.weather_text).text.toString())
        assertTrue(widgetTexts().isNotEmpty()) // the widgets WidgetFactory built
        val attrs = host.attributes.last()
        assertEquals(Color.RED, attrs.getInt("clock_face_color"))
        // The time attribute is the font name followed by the system font value.
        assertEquals("moto_time" + LockscreenUtils.getSystemFontValue(app), attrs.getString("clock_face_time"))
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun chineseFacesShowTheLunarDate() {
        face(0)
        render()
        assertTrue(find<TextView>(R.id.cf_lunar).text.isNotEmpty())
    }

    @Test
    fun failedRequestRetriesAfterCountPow1_5SecondsAndStopsPast100s() {
        val calls = mutableListOf<Long>()
        // Passes everything except transfer through to the real channel, so only requests fail,
        // each one logging its uptime and then failing at once.
        val failing = object : IRemoteChannel by host.channel {
            override fun transfer(request: Bundle, onError: Consumer<Throwable>, onSuccess: Consumer<Bundle>) {
                calls += SystemClock.uptimeMillis()
                onError.accept(IOException("service down"))
            }
        }
        host.start(null, failing)
        looper.idleFor(Duration.ofSeconds(1000)) // the 22 delays add up to about 810 s
        val gaps = calls.zipWithNext { a, b -> b - a }
        // The first retry comes at once; after that gap k is k^1.5 s truncated to milliseconds:
        // 1^1.5 = 1000 ms, 2^1.5 ≈ 2828 ms, 3^1.5 ≈ 5196 ms.
        assertEquals(listOf(0L, 1000L, 2828L, 5196L), gaps.take(4))
        assertEquals(96234L, gaps.last()) // 21^1.5 s; 22^1.5 s is past the cap
        // One first call, one immediate retry and 21 delayed ones; 200 s more of idling shows no
        // 24th call was scheduled.
        assertEquals(23, calls.size)
        looper.idleFor(Duration.ofSeconds(200))
        assertEquals(23, calls.size)
        // The clock is set back for the next test, but the main thread's Choreographer would wait
        // for a frame past this one's 1200 s: let it start again.
        ReflectionHelpers.setField(Choreographer.getInstance(), "mLastFrameTimeNanos", 0L)
    }

    @Test
    fun styleChangeAnimatesOver500msOrAtOnceWhenTheHostDisablesIt() {
        face(2, Color.RED, WidgetId.BATTERY)
        render()
        val clock = find<StrokeTextClock>(R.id.cf_time)
        host.plugin.setCurrentClockFaceStyle(1)
        assertEquals(Color.RED, clock.currentTextColor)
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(Color.WHITE, clock.currentTextColor)
        assertEquals(0.8f, clock.alpha, 0.01f)
        assertEquals(0f, find<View>(R.id.widget_container).alpha, 0.01f)
        assertEquals(1f, find<View>(R.id.aod_lock_screen_extra_views_container).alpha, 0.01f)

        host.plugin.bindExtras(bundleOf("ext_disable_clock_animation" to true))
        host.plugin.setCurrentClockFaceStyle(2)
        assertEquals(Color.RED, clock.currentTextColor)
        assertEquals(1f, clock.alpha, 0.01f)
        assertEquals(1f, find<View>(R.id.widget_container).alpha, 0.01f)
        assertEquals(0f, find<View>(R.id.aod_lock_screen_extra_views_container).alpha, 0.01f)
    }

    @Test
    fun extraViewsGoInTheirContainerUntilRemovedEvenAcrossRebuilds() {
        face(0)
        render()
        val extra = TextView(activity)
        assertTrue(host.plugin.addExtraViews(mutableMapOf(7 to extra), null).isEmpty)
        looper.idle()
        val box = find<ViewGroup>(R.id.aod_lock_screen_extra_views_container)
        assertEquals(extra, box.getChildAt(0))
        assertEquals(7, extra.tag)

        host.plugin.removeExtraViews(mutableListOf(7), null)
        assertEquals(0, box.childCount)
        val n = host.attributes.size
        host.plugin.onDataSetChanged(mutableListOf(Uri.parse("content://com.motorola.personalize.clockface")), null)
        host.idleUntil { host.attributes.size > n }
        assertEquals(0, find<ViewGroup>(R.id.aod_lock_screen_extra_views_container).childCount)
    }

    @Test
    fun timeTickAndChangesMadeInTheCustomiserReachTheFace() {
        face(0)
        render()
        find<TextView>(R.id.cf_date).text = ""
        host.plugin.onTimeTick()
        assertTrue(find<TextView>(R.id.cf_date).text.isNotEmpty())

        lock.storeClockFace(app, 1) // what the customiser stores: clockFaceType, then the style
        host.idleUntil { host.view.findViewById<View>(R.id.analog_clock) != null }
        lock.storeFontColor(app, Color.GREEN)
        host.idleUntil { host.attributes.last().getInt("clock_face_color") == Color.GREEN }
        assertEquals("simple_analog_clock", host.attributes.last().getString("clock_face_time")!!.take(19))
        assertEquals(Color.GREEN, find<AnimateAnalogClock>(R.id.analog_clock).hourHandTintList!!.defaultColor)
    }

    /**
     * refetchesOn records how many bundles there are, applies the change and waits for a new
     * bundle. The reconnect hands over a fresh binder from onBind. The default locale is JVM-wide,
     * so it is restored afterwards.
     */
    @Test
    fun servicePushesOnTimeZoneAlarmFontAndLanguageChangesAndAReconnectRefetches() {
        face(2, Color.WHITE, WidgetId.ALARM)
        render()
        fun refetchesOn(change: () -> Unit) {
            val n = host.attributes.size
            change()
            host.idleUntil { host.attributes.size > n }
        }
        refetchesOn { app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED)) }
        refetchesOn { app.sendBroadcast(Intent(AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED)) }
        refetchesOn { // the service's process restarts
            host.channel.onServiceDisconnected(host.component)
            host.channel.onServiceConnected(host.component, host.service.onBind(Intent()))
        }
        val locale = Locale.getDefault()
        refetchesOn {
            Locale.setDefault(Locale.FRENCH)
            host.service.onConfigurationChanged(app.resources.configuration)
        }
        Locale.setDefault(locale)

        Settings.Secure.putString(app.contentResolver, StyleOptionsProvider.OVERLAY_SETTING,
            """{"android.theme.customization.font":"com.example.font"}""")
        app.onConfigurationChanged(app.resources.configuration) // the font overlay applied
        host.service.onConfigurationChanged(app.resources.configuration)
        looper.idle()
        // A single idle is not enough for the new font to reach the attributes; the wait below
        // shows it arrives, with the system font value now "com.example.font".
        assertFalse(host.attributes.last().getString("clock_face_time")!!.endsWith("com.example.font"))
        host.idleUntil { host.attributes.last().getString("clock_face_time") == "moto_timecom.example.font" }
    }

    @Test
    fun batteryHeadsetAndWeatherChangesReachTheWidgets() {
        // Sent before render and sticky, so the battery widget reads 40 when it is first built.
        app.sendStickyBroadcast(battery(40))
        face(2, Color.WHITE, WidgetId.BATTERY, WidgetId.HEADSET, WidgetId.TEMP_RANGE)
        render()
        host.idleUntil { "40%" in widgetTexts() }
        app.sendStickyBroadcast(battery(55))
        host.idleUntil { "55%" in widgetTexts() }
        app.sendBroadcast(Intent("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            .putExtra("android.bluetooth.device.extra.BATTERY_LEVEL", 70)) // the headset's
        host.idleUntil { "70%" in widgetTexts() }

        WeatherApp.temp = 25
        app.contentResolver.notifyChange(Uri.parse("content://com.motorola.commandcenter.weather"), null)
        // Gives the weather helper a second to pass the change on before the new temperature is
        // expected.
        looper.idleFor(Duration.ofMillis(1000)) // the weather helper waits out bursts of changes
        host.idleUntil { find<TextView>(R.id.weather_text).text.toString() == "25°" }
    }

    @Test
    fun powerConnectedKeepsTheCachedBatteryLevel() {
        face(0)
        render()
        val receiver = PluginRealTimeReceiver().apply { bindToPlugin(host.plugin) }
        app.sendStickyBroadcast(battery(40))
        looper.idle()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        looper.idle()
        assertEquals(40, receiver.deviceBatteryLevel)
        assertEquals(100, receiver.deviceBatteryScale)
        receiver.unbindFromPlugin()
    }

    @Test
    fun widgetTapStartsItsIntentFromTheClockFace() {
        app.sendStickyBroadcast(battery(40))
        face(2, Color.WHITE, WidgetId.BATTERY)
        render()
        clickable(find(R.id.widget_container))!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started.action)
        assertEquals(2, started.getIntExtra("detail_source", 0))
    }

    @Test
    fun connectEnablesTheLockScreenSettingsAndDisconnectUndoesIt() {
        shadowOf(app).grantPermissions("android.permission.CUSTOMIZE_SYSTEM_UI")
        face(0)
        render()
        val pm = app.packageManager
        for (cn in listOf(Notepad.LOCKSCREEN_SETTINGS_CN, Notepad.LOCKSCREEN_SEARCHABLE_CN)) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(cn))
        }
        assertTrue(LockscreenUtils.isLockScreenCustomizeReady(app))

        host.channel.close()
        for (cn in listOf(Notepad.LOCKSCREEN_SETTINGS_CN, Notepad.LOCKSCREEN_SEARCHABLE_CN)) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(cn))
        }
        assertFalse(LockscreenUtils.isLockScreenCustomizeReady(app))
    }

    @Test
    fun analogClockTicksAndFollowsTheStyleChange() {
        face(1)
        render()
        val clock = find<AnimateAnalogClock>(R.id.analog_clock)
        shadowOf(clock).clearWasInvalidated()
        looper.idleFor(Duration.ofMillis(1100))
        assertTrue(shadowOf(clock).wasInvalidated())

        host.plugin.setCurrentClockFaceStyle(1)
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(0, Color.alpha(clock.dialTintList!!.defaultColor)) // AOD: hands only
    }

    /**
     * Returns the first view with a click listener in depth-first order, or null when there is
     * none.
     */
    private fun clickable(v: View): View? =
        if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /**
     * Scale is fixed at 100, so the level is the percentage the widget shows, for example 40 →
     * "40%".
     */
    private fun battery(level: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
}
