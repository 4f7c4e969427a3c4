/*
 * Reads weather for a lock screen widget from a content provider, turning the Bundle returned by
 * its get_weather_data call into a parcelable WidgetWeather, and refreshes it when the provider
 * reports a change. registerWeatherReceiver must run first. It keeps the application context,
 * registers a user-present receiver, builds a main-looper Handler and a content observer, and
 * tries to register that observer. If the provider cannot be acquired at that moment, registration
 * is retried on each unlock until it succeeds. A change notification is debounced on the shared
 * handler, then requestData runs and weatherChangeListener is told.
 */
package com.motorola.personalize.app.lockscreen.widget

import android.content.BroadcastReceiver
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable

import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.withIoContext
import com.motorola.personalize.extensions.Logger

/**
 * A single process-wide object, so every field below is state shared by all callers.
 */
object WeatherDataHelper {

    private const val TAG = "WeatherDataHelper"

    /**
     * Used both to acquire the provider client and to register the observer, with descendants
     * included, so a change under any path of this authority notifies.
     */
    private val CONTENT_URI: Uri = Uri.parse("content://$WEATHER_AUTHORITY")

    data class Forecast(
        val time12: String,
        val time24: String,
        val unit: String,
        val temperature: Int,
        val temp2: Int,
        val icon: Int
    ) : Parcelable {
        // Reads fields in the same order writeToParcel writes them. The three strings are asserted
        // non-null, which holds for parcels written by this class because those properties are
        // non-null.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        ) {
        }

        // This order is the parcel format, so adding or moving a field needs the same change in
        // the Parcel constructor.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(time12)
            parcel.writeString(time24)
            parcel.writeString(unit)
            parcel.writeInt(temperature)
            parcel.writeInt(temp2)
            parcel.writeInt(this.icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Android's Parcelable mechanism looks up this companion by the name CREATOR to rebuild
        // instances.
        companion object CREATOR : Parcelable.Creator<Forecast> {
            override fun createFromParcel(parcel: Parcel): Forecast {
                return Forecast(parcel)
            }

            override fun newArray(size: Int): Array<Forecast?> {
                return arrayOfNulls(size)
            }
        }
    }


    class WeatherContentObserver(handler: Handler) : ContentObserver(handler) {
        /**
         * Does nothing if registerWeatherReceiver never stored a context. The listener is called
         * after requestData finishes, whether it produced data or null.
         */
        val runnable = Runnable {
            applicationContext?.let {
                ioLaunch {
                    requestData(it)
                    weatherChangeListener?.onWeatherChange()
                }
            }
        }

        /**
         * Here handler is the helper's shared field. Example: changes at 0, 300 and 600 ms each
         * cancel the pending runnable, so one refresh starts at about 1600 ms.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            Logger.d(TAG, "weather change")
            // Debounce bursts of change notifications into a single refresh
            handler?.apply {
                removeCallbacks(runnable)
            }
            handler?.postDelayed(runnable, CHANGE_DELAY_TIME)
        }
    }

    interface WeatherChangeListener {
        fun onWeatherChange()
    }

    /**
     * Set by registerWeatherReceiver and read by the observer's runnable, which can run long after
     * the registering caller is gone.
     */
    private var applicationContext: Context? = null
    /**
     * True while observer registration is still owed. It is cleared once a retry on unlock
     * succeeds.
     */
    private var needRegisterContentObserverAfterUserPresent = false
    const val CHANGE_DELAY_TIME = 1000L
    private const val WEATHER_AUTHORITY = "com.motorola.commandcenter.weather"
    var weatherChangeListener: WeatherChangeListener? = null
    /**
     * Sentinel for a missing integer reading. It is the default for temperatures and uv and the
     * initial weatherIcon.
     */
    var INVALID_TEMP = -999
    private var cacheWeatherData: WidgetWeather? = null
    private var handler: Handler? = null

    /**
     * Placeholder for text day details that the provider reply omits.
     */
    const val EMPTY_DATA = "--"
    const val SOURCE_OW = "ow"
    /**
     * Ensures the receiver, handler and observer are set up once until unRegisterWeatherReceiver
     * clears it.
     */
    private var isRegistered = false

    /**
     * Returns the cached object when present, otherwise queries the provider. The result is null
     * when the provider is missing or the call fails.
     */
    suspend fun getWeatherData(context: Context): WidgetWeather? {
        return cacheWeatherData ?: requestData(context)
    }

    suspend fun refreshWeather(context: Context) {
        requestData(context)
    }

    // Falls back to onFailed when the provider is unavailable or onSucceed yields null
    private fun <T> useContentProvider(
        context: Context,
        onSucceed: (ContentProviderClient) -> T?,
        onFailed: () -> T?
    ): T? {
        // use closes the client after onSucceed, even if onSucceed throws. Exceptions from
        // onSucceed are not caught here and reach the caller.
        context.contentResolver.acquireContentProviderClient(CONTENT_URI)?.use {
            onSucceed(it)
        }?.let { return it }
        return onFailed()
    }

    private var weatherObserver: WeatherContentObserver? = null

    /**
     * Returns null both when no client can be acquired and when the call yields nothing.
     */
    private suspend fun requestData(context: Context): WidgetWeather? {
        return withIoContext {
            useContentProvider(context, {
                // runCatching turns any exception from the provider call or the parsing into null,
                // so a failing provider ends the refresh with null instead of crashing.
                val weather = runCatching {
                    Logger.d(TAG, "requestData onSucceed")
                    it.call(WEATHER_AUTHORITY, "get_weather_data", null, Bundle())?.let { reply ->
                        supplementWidgetTopCityInfo(reply)
                    }
                }.getOrNull()
                Logger.d(TAG, "requestData weather data is $weather")
                weather
            }, {
                Logger.d(TAG, "requestData failed")
                null
            })
        }
    }

    // Retries the observer registration once the device is unlocked
    private val userPresentBroadcaster = object : BroadcastReceiver() {
        // Acts only while a retry is pending, so unlocks after a successful registration do
        // nothing.
        override fun onReceive(context: Context, intent: Intent) {
            if (needRegisterContentObserverAfterUserPresent) {
                val result = registerWeatherContentObserver(context)
                needRegisterContentObserverAfterUserPresent = result == null || !result
            }
        }
    }

    /**
     * The application context is replaced on every call. The receiver, handler and observer are
     * created only on the first call, or the first call after unregistering.
     */
    fun registerWeatherReceiver(context: Context) {
        applicationContext = context.applicationContext
        if (!isRegistered) {
            context.registerReceiver(
                userPresentBroadcaster,
                IntentFilter(Intent.ACTION_USER_PRESENT)
            )
            isRegistered = true
            // The observer needs this main-looper handler before registration, and the debounced
            // runnable is posted to it.
            handler = Handler(context.mainLooper)
            weatherObserver = WeatherContentObserver(handler!!)
            val result = registerWeatherContentObserver(context)
            needRegisterContentObserverAfterUserPresent = result == null || !result
        }
    }

    /**
     * Registers the observer only when a provider client can be acquired, returning true. False
     * means the provider is absent right now. This requires the weatherObserver created by
     * registerWeatherReceiver.
     */
    private fun registerWeatherContentObserver(
        context: Context
    ): Boolean? {
        return useContentProvider<Boolean>(context, {
            context.contentResolver?.registerContentObserver(
                CONTENT_URI, true, weatherObserver!!
            )
            Logger.d(TAG, "registerWeatherContentObserver | succeed")
            true
        }, {
            Logger.d(TAG, "registerWeatherContentObserver | failed")
            false
        })
    }

    /**
     * isRegistered is cleared before unregistering. If unregisterReceiver throws, the catch prints
     * the exception and skips the rest of the teardown, and a later registerWeatherReceiver still
     * sets everything up again.
     */
    fun unRegisterWeatherReceiver(context: Context) {
        Logger.d(TAG, "unRegisterWeatherReceiver: ")
        try {
            if (isRegistered) {
                isRegistered = false
                context.unregisterReceiver(userPresentBroadcaster)
                // The observer is unregistered only if a provider client can be acquired.
                // onSucceed returns Unit, so the onFailed branch runs only when no client exists.
                // weatherObserver is nulled either way.
                weatherObserver?.let { observer ->
                    useContentProvider(context, {
                        context.contentResolver?.unregisterContentObserver(observer)
                        Logger.d(TAG, "unregisterWeatherContentObserver")
                    }, {
                        null
                    })
                }
                weatherObserver = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Missing integer temperatures and uv become INVALID_TEMP, and missing day details become
     * EMPTY_DATA. Keys read without a default fall back to 0, false or null. getString with a
     * default also returns that default when the key maps to null.
     */
    private fun supplementWidgetTopCityInfo(reply: Bundle): WidgetWeather {
        val weather = WidgetWeather().apply {
            this.temperature = reply.getInt("currentTempInt", INVALID_TEMP)
            this.weatherIcon = reply.getInt("mWeatherIcon")
            this.celsius = reply.getBoolean("celsius")
            this.isCurrentLocation = reply.getBoolean("is_current")
            this.minuteCast = reply.getString("min_cast", "")
            this.cityName = reply.getString("city", "")
            this.state = reply.getString("state", "")
            this.country = reply.getString("country", "")
            this.aqiIndex = reply.getDouble("sqi_index", 0.0)
            this.aqiLink = reply.getString("aqi_link")
            // The alert flag arrives as an int, and only exactly 1 counts as an alert. A missing
            // key reads as 0, which means no alert.
            this.isHasAlert = reply.getInt("is_alert") == 1
            this.alertContent = reply.getString("alert_content")
            this.phrase = reply.getString("phrase")
            this.maxTemperature = reply.getInt("max_temp", INVALID_TEMP)
            this.minTemperature = reply.getInt("min_temp", INVALID_TEMP)
            this.weatherIconName = reply.getString("weather_icon_name")
            this.todayHumidity = reply.getString("todayHumidity", EMPTY_DATA)
            this.todayPrecipitation = reply.getString("todayPrecipitation", EMPTY_DATA)
            this.todayWindSpeed = reply.getString("todayWindSpeed", EMPTY_DATA)
            this.sunrise = reply.getString("sunrise", EMPTY_DATA)
            this.sunset = reply.getString("sunset", EMPTY_DATA)
            this.uv = reply.getInt("uv", INVALID_TEMP)
            this.realFeelTemp = reply.getInt("realFeelTemp", INVALID_TEMP)
            this.source = reply.getString("source", "")
        }
        Logger.d(TAG, "getWeatherData: ${weather.cityName},${weather.temperature},${weather.uv},${weather.source}")
        return weather
    }

    const val ACTION_START_WEATHER_APPLICATION =
        "com.motorola.commandcenter.action.START_WEATHER_APPLICATION"

    /**
     * minTemperature and maxTemperature start at 0, while the other integer readings start at
     * INVALID_TEMP. An instance not filled from a provider reply therefore reports 0 for both.
     */
    class WidgetWeather() : Parcelable {
        var weatherIcon: Int = INVALID_TEMP
        var temperature: Int = INVALID_TEMP
        var celsius = true
        var minuteCast: String? = ""
        var realFeelTemp = INVALID_TEMP
        var cityName: String? = ""
        var state: String? = ""
        var country: String? = ""
        var minTemperature = 0
        var maxTemperature = 0
        var aqiIndex = 0.0
        var aqiLink: String? = null
        var phrase: String? = null
        var weatherIconName: String? = null
        var todayHumidity: String? = null
        var todayPrecipitation: String? = null
        var todayWindSpeed: String? = null
        var sunrise: String? = null
        var sunset: String? = null
        var uv: Int = INVALID_TEMP
        var isHasAlert = false
        var alertContent: String? = null
        var source: String? = null
        var isCurrentLocation = false

        /**
         * Reads in exactly the order writeToParcel writes. Each boolean is one byte, and any
         * nonzero byte means true.
         */
        constructor(parcel: Parcel) : this() {
            weatherIcon = parcel.readInt()
            temperature = parcel.readInt()
            celsius = parcel.readByte() != 0.toByte()
            minTemperature = parcel.readInt()
            maxTemperature = parcel.readInt()
            realFeelTemp = parcel.readInt()
            aqiIndex = parcel.readDouble()
            isHasAlert = parcel.readByte() != 0.toByte()
            aqiLink = parcel.readString()
            minuteCast = parcel.readString()
            cityName = parcel.readString()
            state = parcel.readString()
            country = parcel.readString()
            alertContent = parcel.readString()
            phrase = parcel.readString()
            weatherIconName = parcel.readString()
            todayHumidity = parcel.readString()
            todayPrecipitation = parcel.readString()
            todayWindSpeed = parcel.readString()
            source = parcel.readString()
            isCurrentLocation = parcel.readByte() != 0.toByte()
            sunrise = parcel.readString()
            sunset = parcel.readString()
            uv = parcel.readInt()
        }

        /**
         * Strings may be null here because writeString accepts null and the constructor reads them
         * back as nullable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(weatherIcon)
            parcel.writeInt(temperature)
            parcel.writeByte(if (celsius) 1 else 0)
            parcel.writeInt(minTemperature)
            parcel.writeInt(maxTemperature)
            parcel.writeInt(realFeelTemp)
            parcel.writeDouble(aqiIndex)
            parcel.writeByte(if (isHasAlert) 1 else 0)
            parcel.writeString(aqiLink)
            parcel.writeString(minuteCast)
            parcel.writeString(cityName)
            parcel.writeString(state)
            parcel.writeString(country)
            parcel.writeString(alertContent)
            parcel.writeString(phrase)
            parcel.writeString(weatherIconName)
            parcel.writeString(todayHumidity)
            parcel.writeString(todayPrecipitation)
            parcel.writeString(todayWindSpeed)
            parcel.writeString(source)
            parcel.writeByte(if (isCurrentLocation) 1 else 0)
            parcel.writeString(sunrise)
            parcel.writeString(sunset)
            parcel.writeInt(uv)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WidgetWeather> {
            override fun createFromParcel(parcel: Parcel): WidgetWeather {
                return WidgetWeather(parcel)
            }

            override fun newArray(size: Int): Array<WidgetWeather?> {
                return arrayOfNulls(size)
            }
        }
    }
}
