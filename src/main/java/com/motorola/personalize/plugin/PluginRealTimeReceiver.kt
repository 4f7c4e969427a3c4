/*
 * Collects device battery, Bluetooth headset battery and weather updates and pushes them to a
 * bound LockScreenPlugin as Bundles through onRealTimeDataSetChanged. bindToPlugin stores the
 * plugin, then registers a battery BroadcastReceiver, a headset helper and the WeatherDataHelper
 * receiver and listener with the plugin's context. unbindFromPlugin undoes all of that before
 * clearing the plugin. Battery and headset values are cached in fields and sent together by
 * getRealTimeData, while weather goes out in its own Bundle under KEY_WEATHER_DATA. Battery and
 * weather callbacks that arrive with no plugin bound are dropped.
 */
package com.motorola.personalize.plugin

import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.motorola.personalize.app.lockscreen.widget.BluetoothHeadsetHelper
import com.motorola.personalize.app.lockscreen.widget.WeatherDataHelper
import com.motorola.personalize.extensions.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PluginRealTimeReceiver : CoroutineScope by MainScope() {
    companion object {
        private const val TAG = "RealTimeReceiver"
    }

    private var plugin: LockScreenPlugin? = null

    private var isRegistered = false

    /**
     * Created in registerAll with the bound plugin's context and cleared in unregisterAll, so a
     * later rebind uses the new plugin's context.
     */
    private var bluetoothHeadsetHelper: BluetoothHeadsetHelper? = null

    /**
     * Stays -100 until the headset helper reports a value, and it is not reset on unbind.
     */
    var headsetBattery: Int = -100
        private set
    /**
     * -1 means nothing has been received yet, and it is also getIntExtra's default, so a first
     * intent with none of the three extras matches and is skipped as unchanged.
     */
    var deviceBatteryLevel: Int = -1
        private set
    var deviceBatteryScale: Int = -1
        private set
    var deviceBatteryChargeStatus: Int = -1
        private set

    private val deviceBatteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With no plugin bound the broadcast is dropped and the cached values are kept, so the
            // first change after a rebind is still compared against them.
            plugin ?: return
            // POWER_CONNECTED / DISCONNECTED carry no battery extras: read the sticky state instead.
            val battery = if (intent.hasExtra(BatteryManager.EXTRA_LEVEL)) intent
                else context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return

            val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val chargeStatus = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            if (Logger.DEBUG) {
                Log.d(
                    TAG,
                    "DeviceBattery | level = $level " +
                        ",scale = $scale, chargeStatus = $chargeStatus"
                )
            }

            // Skip refreshes that carry no change in battery state
            if (level == deviceBatteryLevel &&
                scale == deviceBatteryScale &&
                chargeStatus == deviceBatteryChargeStatus) {
                if (Logger.DEBUG) {
                    Log.d(TAG, "DeviceBattery | Skip this Battery refresh")
                }
            } else {
                // The values are cached before notifying so that getRealTimeData reports them;
                // e.g. level going from 57 to 58 at scale 100 sends one Bundle, and a repeated 58
                // sends none.
                deviceBatteryLevel = level
                deviceBatteryScale = scale
                deviceBatteryChargeStatus = chargeStatus

                plugin?.onRealTimeDataSetChanged(getRealTimeData())
            }
        }
    }

    private val weatherChangeListener = object : WeatherDataHelper.WeatherChangeListener {
        override fun onWeatherChange() {
            plugin?.run {
                launch {
                    val weatherData = WeatherDataHelper.getWeatherData(context)
                    Log.d(TAG, "onWeatherChange: $weatherData")
                    // This Bundle holds only the weather entry, without the battery fields.
                    onRealTimeDataSetChanged(
                        bundleOf(KEY_WEATHER_DATA to weatherData)
                    )
                }
            }
        }
    }

    private val headsetListener = object : BluetoothHeadsetHelper.HeadsetListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
            // no-op
        }

        override fun onServiceDisconnected(profile: Int) {
            // no-op
        }

        // Every report is stored and sent, with no duplicate check unlike the device battery path,
        // and it carries the current device battery fields alongside.
        override fun onHeadsetBatteryChange(battery: Int) {
            headsetBattery = battery
            plugin?.onRealTimeDataSetChanged(getRealTimeData())
        }
    }

    /**
     * Real-time data will not be processed until bind plugin which is the data model for UIs.
     */
    fun bindToPlugin(plugin: LockScreenPlugin) {
        // A second bind while a plugin is bound is ignored, so call unbindFromPlugin before
        // switching plugins.
        if (this.plugin == null) {
            this.plugin = plugin
            // The listener is set on WeatherDataHelper itself rather than on an instance, so
            // binding replaces any listener set there before.
            WeatherDataHelper.weatherChangeListener = weatherChangeListener
            registerAll()
        }
    }

    fun unbindFromPlugin() {
        // This must run before plugin is cleared, because unregisterAll needs the plugin's context
        // and does nothing when plugin is null.
        unregisterAll()
        this.plugin = null
    }

    private fun registerAll() {
        // isRegistered keeps the same receivers and listeners from being registered twice.
        if (!isRegistered && plugin != null) {
            plugin?.context?.registerReceiver(
                deviceBatteryReceiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_BATTERY_CHANGED)
                    addAction(Intent.ACTION_POWER_CONNECTED)
                    addAction(Intent.ACTION_POWER_DISCONNECTED)
                },
            )

            bluetoothHeadsetHelper = BluetoothHeadsetHelper(plugin!!.context)
            bluetoothHeadsetHelper?.registerHeadsetListener(headsetListener)
            bluetoothHeadsetHelper?.startMonitoring()
            WeatherDataHelper.registerWeatherReceiver(plugin!!.context)
            isRegistered = true
        }
    }

    private fun unregisterAll() {
        if (isRegistered && plugin != null) {
            plugin?.context?.unregisterReceiver(deviceBatteryReceiver)

            bluetoothHeadsetHelper?.unregisterHeadsetListener(headsetListener)
            bluetoothHeadsetHelper?.stopMonitoring()
            bluetoothHeadsetHelper = null
            // The weather listener is cleared here even though bindToPlugin is what set it, so
            // weather callbacks stop at unbind.
            WeatherDataHelper.weatherChangeListener = null
            WeatherDataHelper.unRegisterWeatherReceiver(plugin!!.context)
            isRegistered = false
        }
    }

    /**
     * Builds a new Bundle from the cached fields each time, so values not yet received come
     * through as -100 or -1.
     */
    fun getRealTimeData(): Bundle {
        return bundleOf(
            KEY_HEADSET_BATTERY to headsetBattery,
            KEY_DEVICE_BATTERY_LEVEL to deviceBatteryLevel,
            KEY_DEVICE_BATTERY_SCALE to deviceBatteryScale,
            KEY_DEVICE_BATTERY_CHARGE_STATUS to deviceBatteryChargeStatus,
        )
    }
}
