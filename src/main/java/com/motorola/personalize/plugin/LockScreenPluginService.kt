/*
 * Serves lock-screen clock-face data to remote plugin clients and tells them when that data
 * changes. Connection and creation callbacks register a preference listener, a weather receiver, a
 * time receiver, and alarm and do-not-disturb receivers picked from the current widget list. Time,
 * alarm and interruption-filter broadcasts, and clock-face or widget preference changes, call
 * notifyDataChanged on dataChangeUri with no payload. Style preference changes, system font
 * changes and language changes go through updatePlugin instead, which sends a full bundle.
 * onDestroy cancels any pending font refresh and removes the listeners and receivers.
 */
package com.motorola.personalize.plugin

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.motorola.base.ext.mainLaunch
import com.motorola.personalize.app.lockscreen.widget.ClockDataHelper
import com.motorola.personalize.app.lockscreen.widget.WeatherDataHelper
import com.motorola.personalize.app.lockscreen.widget.WidgetData
import com.motorola.personalize.app.lockscreen.widget.WidgetId
import com.motorola.personalize.extensions.Logger
import com.motorola.plugin.sdk.annotations.Requires
import com.motorola.plugin.sdk.channel.ClientId
import com.motorola.plugin.sdk.channel.RemoteChannelRequestInfo
import com.motorola.plugin.sdk.channel.RemoteService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onCreate/onDestroy wrap the service's own lifetime, while onConnected/onDisconnected run for
 * each client, so the registration helpers below are guarded against being called from both.
 */
@Requires(target = RemoteService::class, version = 3101)
class LockScreenPluginService : RemoteService() {
    companion object {
        const val TAG = "LockScreen_Plugin_service"
    }

    private var oldConfig: Configuration? = null
    /**
     * Holds the pending delayed refresh so a newer font change can replace it and onDestroy can
     * cancel it.
     */
    private var fontRefreshJob: Job? = null
    /**
     * Becomes true only after registration succeeds, because both onCreate and onConnected call
     * registerSpChangeListener.
     */
    private var isSpRegistered = false
    /**
     * Keeps later client connections from registering mTimeReceiver a second time.
     */
    private var timeWatched = false

    /**
     * onCreate replaces this with the default locale's language; onConfigurationChanged compares
     * against it to detect a language switch.
     */
    private var currentLanguage = "zh"

    override fun onConnected(clientId: ClientId) {
        super.onConnected(clientId)
        if (Logger.DEBUG) {
            Log.d(TAG, "onConnected clientId = $clientId")
        }
        LockscreenUtils.enableLockscreenSettings(this)
        // Does nothing if the call from onCreate already succeeded.
        registerSpChangeListener()
        // Chooses the alarm and DND receivers from the clock face and widget list as they are at
        // connection time.
        registerWidgetReceiver()
        listenTimeChange()
    }

    override fun onDisconnected(clientId: ClientId) {
        super.onDisconnected(clientId)
        if (Logger.DEBUG) {
            Log.d(TAG, "onDisconnected clientId = $clientId")
        }
        // Receivers and the preference listener stay registered here; only onDestroy removes them.
        LockscreenUtils.disableLockscreenSettings(this)
    }

    private fun listenTimeChange() {
        if (!timeWatched) {
            val filter = IntentFilter()
            filter.apply {
                addAction(Intent.ACTION_DATE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
            }
            // Each of the three actions ends in a plain notifyDataChanged in mTimeReceiver.
            registerReceiver(mTimeReceiver, filter)
            timeWatched = true
        }
    }

    private fun stopListenTime() {
        if (timeWatched) {
            // Guarded because unregisterReceiver throws IllegalArgumentException for a receiver
            // that is not registered.
            unregisterReceiver(mTimeReceiver)
        }
    }

    private fun registerSpChangeListener() {
        if (!isSpRegistered) {
            // If registration throws, the flag stays false, so the next call tries again.
            isSpRegistered = try {
                LockscreenUtils.initSp(this)
                    .registerOnSharedPreferenceChangeListener(mListener)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    private fun unregisterSpChangeListener() {
        if (isSpRegistered) {
            // The flag is cleared before the attempt, so a failed unregister is not retried.
            isSpRegistered = false
            runCatching {
                LockscreenUtils.initSp(this)
                    .unregisterOnSharedPreferenceChangeListener(mListener)
            }.onFailure {
                if (Logger.DEBUG) {
                    Log.d(TAG, "Sp Change Listener not registered")
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        oldConfig = this.resources.configuration
        if (Logger.DEBUG) {
            Log.d(TAG, "onCreate  $oldConfig")
        }
        registerSpChangeListener()
        // Registered once per service lifetime, unlike the widget receivers, which are set up on
        // each connection.
        WeatherDataHelper.registerWeatherReceiver(this)
        currentLanguage = Locale.getDefault().language
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val currentFont = LockscreenUtils.getSystemFontValue(this)
        val lastFont = LockscreenUtils.getLastFontValue(this)
        if (Logger.DEBUG) {
            Log.d(TAG, "onConfigurationChanged + $currentFont, $lastFont")
        }

        // The current system font is compared with the stored value to tell a font change apart
        // from other configuration changes.
        if (currentFont != lastFont) {
            // Storing the new font first means a later configuration change with the same font
            // goes to the language branch.
            LockscreenUtils.setLastSystemFont(this, currentFont)
            // Refresh the plugin on the main thread after a short delay
            fontRefreshJob?.cancel()
            // Cancelling the previous job collapses a burst of font changes into one refresh:
            // changes 300 ms apart give a single updatePlugin about 1000 ms after the second one.
            fontRefreshJob = CoroutineScope(Dispatchers.IO).launch {
                delay(1000L)
                withContext(Dispatchers.Main) {
                    updatePlugin()
                }
            }
        } else {
            // Language is only compared when the font is unchanged, so currentLanguage is updated
            // only on this path.
            val lang = Locale.getDefault().language
            if (lang != currentLanguage) {
                currentLanguage = lang
                updatePlugin()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled first so a delayed refresh cannot run after the service is torn down.
        fontRefreshJob?.cancel()
        unregisterSpChangeListener()
        unRegisterWidgetReceiver()
        stopListenTime()
    }

    override fun onRemoteRequest(
        requestInfo: RemoteChannelRequestInfo,
        replyCallback: RemoteService.RemoteAppResolutionCallback
    ) {
        val bundle = requestInfo.bundle
        // A request without this key gets "" as its method, matches no branch, and gets no reply.
        val method = bundle.getString("com.motorola.plugin.extra.METHOD", "")
        if (Logger.DEBUG) {
            Log.d(TAG, "onRemoteRequest | requestInfo = $bundle")
        }
        when (method) {
            "get_clockface_type" -> {
                // replyCallback is called from inside this block, once the whole bundle has been
                // built.
                mainLaunch {
                    val clockFaceId = LockscreenUtils.getInstance().getClockFace(this@LockScreenPluginService)
                    // The stored ID is turned into a clock-face object, and its hasWidget decides
                    // whether widget data is added.
                    val clockFace = LockscreenUtils.getInstance().getClockFace(clockFaceId)
                    val systemFont = LockscreenUtils.getSystemFontValue(this@LockScreenPluginService)
                    val b = Bundle()
                    b.putParcelable("clock_face", clockFace)
                    b.putString("system_font", systemFont)
                    val widgetData = WidgetData()
                    // Weather data is always included, even for clock faces without widgets.
                    widgetData.widgetWeather = WeatherDataHelper.getWeatherData(this@LockScreenPluginService)
                    if (clockFace.hasWidget) {
                        val widgetList = LockscreenUtils.getInstance()
                            .getWidgetList(this@LockScreenPluginService)
                        b.putSerializable("widget_list", widgetList)
                        // World-clock data is fetched only when that widget is in the list.
                        if (widgetList.contains(WidgetId.WORLD_CLOCK)) {
                            widgetData.clockObject = ClockDataHelper.getData(this@LockScreenPluginService)
                        }
                    }
                    b.putParcelable("widget_data", widgetData)
                    replyCallback.onReplyToRemoteApp(b)
                }
            }
            "load_calender_data" -> {
            }
        }
    }

    /**
     * The one URI passed to every notifyDataChanged call in this service.
     */
    val dataChangeUri: Uri = Uri.parse("content://com.motorola.personalize.clockface")

    private val mListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (Logger.DEBUG) {
                Log.d(TAG, "onSharedPreferenceChanged $key")
            }
            // Clock-face or widget changes can change which receivers are needed, so they notify
            // and re-run registerWidgetReceiver. The three style keys cause a full updatePlugin.
            // Any other key is ignored.
            when(key) {
                "clockFaceType", "widgetType" -> {
                    notifyDataChanged(dataChangeUri)
                    registerWidgetReceiver()
                }
                "style_0",
                "style_1",
                "style_2" -> {
                    updatePlugin()
                }
            }
        }

    /**
     * Builds the same bundle as the get_clockface_type reply, but pushes it to clients through
     * notifyDataChanged instead of a reply callback. The clock face and font are read before the
     * launch, and the widget data inside it.
     */
    fun updatePlugin() {
        val clockFaceId = LockscreenUtils.getInstance().getClockFace(this)
        val clockFace = LockscreenUtils.getInstance().getClockFace(clockFaceId)
        val systemFont = LockscreenUtils.getSystemFontValue(this)
        val updatedData = Bundle()
        updatedData.putParcelable("clock_face", clockFace)
        updatedData.putString("system_font", systemFont)

        val widgetData = WidgetData()
        mainLaunch {
            widgetData.widgetWeather = WeatherDataHelper.getWeatherData(this@LockScreenPluginService)
            if (clockFace.hasWidget) {
                val widgetList = LockscreenUtils.getInstance().getWidgetList(this@LockScreenPluginService)
                updatedData.putSerializable("widget_list", widgetList)
                if (widgetList.contains(WidgetId.WORLD_CLOCK)) {
                    widgetData.clockObject = ClockDataHelper.getData(this@LockScreenPluginService)
                }
            }
            updatedData.putParcelable("widget_data", widgetData)
            if (Logger.DEBUG) {
                Log.d(TAG, "updatePlugin | updatedData = $updatedData")
            }
            // Unlike the receivers, this sends the data bundle along with the URI.
            notifyDataChanged(arrayOf(dataChangeUri), updatedData)
        }
    }

    /**
     * Like the alarm and notification receivers below, ignores a null intent and otherwise only
     * signals that dataChangeUri changed.
     */
    private val mTimeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            if (Logger.DEBUG) {
                Log.d(TAG, "mTimeReceiver:${intent.action}")
            }
            notifyDataChanged(dataChangeUri)
        }
    }

    private val mAlarmReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            if (Logger.DEBUG) {
                Log.d(TAG, "mAlarmReceiver:${intent.action}")
            }
            notifyDataChanged(dataChangeUri)
        }
    }

    private fun registerAlarm() {
        runCatching {
            // Fires when the next scheduled alarm clock changes, which is what the ALARM widget
            // shows.
            registerReceiver(mAlarmReceiver, IntentFilter(AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED))
        }.onFailure {
            if (Logger.DEBUG) {
                Log.d(TAG, "Alarm Receiver registered")
            }
        }
    }

    private fun unregisterAlarm() {
        runCatching {
            unregisterReceiver(mAlarmReceiver)
        }.onFailure {
            if (Logger.DEBUG) {
                Log.d(TAG, "Alarm Listener not registered")
            }
        }
    }

    private val mNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            if (Logger.DEBUG) {
                Log.d(TAG, "mNotificationReceiver:${intent.action}")
            }
            notifyDataChanged(dataChangeUri)
        }
    }

    private fun registerNotification() {
        // Listens for interruption filter (do-not-disturb) changes for the DND widget.
        registerReceiver(mNotificationReceiver, IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))
    }

    private fun unregisterNotification() {
        runCatching {
            unregisterReceiver(mNotificationReceiver)
        }.onFailure {
            if (Logger.DEBUG) {
                Log.d(TAG, "Notification Receiver not registered")
            }
        }
    }

    private fun registerWidgetReceiver() {
        val clockType = LockscreenUtils.getInstance().getClockFace(this)
        if (Logger.DEBUG) {
            Log.d(TAG, "get_clockface_type id = $clockType")
        }
        val clockface = LockscreenUtils.getInstance().getClockFace(clockType)
        var hasAlarmWidget = false
        var hasDndWidget = false
        // With no widgets on the clock face, both flags stay false and both receivers are removed.
        if (clockface.hasWidget) {
            val widgetList = LockscreenUtils.getInstance().getWidgetList(this)
            hasAlarmWidget = widgetList.contains(WidgetId.ALARM)
            hasDndWidget = widgetList.contains(WidgetId.DND)
        }
        // Unregister-then-register keeps at most one registration across repeated calls from
        // onConnected and preference changes. For example, a list with ALARM but not DND leaves
        // only the alarm receiver registered.
        if (hasAlarmWidget) {
            unregisterAlarm()
            registerAlarm()
        } else {
            unregisterAlarm()
        }
        if (hasDndWidget) {
            unregisterNotification()
            registerNotification()
        } else {
            unregisterNotification()
        }
    }

    private fun unRegisterWidgetReceiver() {
        // Each helper already catches its own failure, so the second unregister still runs if the
        // first receiver was never registered.
        runCatching {
            unregisterAlarm()
            unregisterNotification()
        }.onFailure {
            if (Logger.DEBUG) {
                Log.d(TAG, "Widget Receiver not registered")
            }
        }
    }
}
