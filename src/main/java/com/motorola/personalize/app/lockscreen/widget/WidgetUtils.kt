/*
 * Keeps the lock-screen widget catalogue and the helpers that size, filter, save, colour and draw
 * widgets. A fixed table maps each widget id to its width in slots and its resources, and the size
 * checks, saving rule and list filtering all read widths from that table. The offered ids come
 * from a build-dependent list, which refreshWidgetList filters by weather source into the shared
 * widgetList field; getTotalWidgetList prefers that field once it is set. Battery helpers read the
 * sticky battery broadcast to choose an icon or draw a fill bitmap. The weather arrays map an icon
 * code minus one to a drawable.
 */
package com.motorola.personalize.app.lockscreen.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.net.Uri
import android.os.BatteryManager
import android.provider.Settings
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.motorola.base.ext.withMainContext
import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.view.PercentProgressbarView

import java.util.Locale

import kotlin.math.roundToInt

/**
 * A singleton, so widgetList below is one value shared by every caller in the process.
 */
object WidgetUtils {
    const val TAG_COLORFUL_VIEW = "TAG_COLORFUL_VIEW"
    private const val TAG = "WidgetUtils"

    public const val cf1TopSize = 2
    public const val cf1BottomSize = 2
    public const val cf2TopSize = 4
    public const val cf2BottomSize = 0

    /**
     * Each entry pairs an id with a width in slots (1 to 4) and optional resources.
     * getWidgetObjectById returns the first matching entry, and when no entry matches it falls
     * back to index 0. Keep EMPTY_SIZE1 first, so an unknown id counts as one slot.
     */
    private val WIDGET: List<WidgetObject> = listOf(
        WidgetObject(WidgetId.EMPTY_SIZE1, width = 1),
        WidgetObject(WidgetId.EMPTY_SIZE2, width = 2),
        WidgetObject(WidgetId.EMPTY_SIZE3, width = 3),
        WidgetObject(WidgetId.EMPTY_SIZE4, width = 4),
        WidgetObject(
            WidgetId.CURRENT_TEMP, titleRes = R.string.ls_widget_current_temperature,
            iconRes = R.drawable.ic_cf_widget_temp, width = 1,
            containerIconRes = R.drawable.ic_cf_widget_temp_content,
            containerIconBgRes = R.drawable.ic_cf_widget_arc_bg
        ),
        WidgetObject(
            WidgetId.REAL_FEEL_TEMP, titleRes = R.string.ls_widget_body_temperature,
            iconRes = R.drawable.ic_cf_widget_body_temp, width = 1,
            containerIconRes = R.drawable.ic_cf_widget_body_temp_content,
        ),
        WidgetObject(
            WidgetId.HUMIDITY,
            titleRes = R.string.ls_widget_humidity, iconRes = R.drawable.ic_cf_widget_humidity,
            width = 1, containerIconRes = R.drawable.ic_cf_widget_humidity_content,
            containerIconBgRes = R.drawable.ic_cf_widget_arc_bg
        ),
        WidgetObject(
            WidgetId.AQI, titleRes = R.string.ls_widget_aqi, iconRes = R.drawable.ic_cf_widget_aqi,
            width = 1, containerIconRes = R.drawable.ic_cf_widget_aqi_content,
        ),
        WidgetObject(
            WidgetId.UV,
            titleRes = R.string.ls_widget_ultraviolet, iconRes = R.drawable.ic_cf_widget_uv,
            width = 1, containerIconRes = R.drawable.ic_cf_widget_uv_conetnt,
        ),
        WidgetObject(
            WidgetId.TEMP_RANGE,
            titleRes = R.string.ls_widget_temperature_range,
            iconRes = R.drawable.ic_cf_widget_temp_range, width = 1,
            containerIconRes = R.drawable.ic_cf_widget_temp_range_content,
            containerIconBgRes = R.drawable.ic_cf_widget_arc_bg
        ),
        WidgetObject(
            WidgetId.BATTERY, titleRes = R.string.ls_widget_battery,
            iconRes = R.drawable.ic_cf_widget_battery,
            width = 1, containerIconRes = R.drawable.ic_cf_widget_battery_content,
            containerIconBgRes = R.drawable.ic_cf_widget_arc_bg
        ),
        WidgetObject(
            WidgetId.HEADSET,
            titleRes = R.string.ls_widget_headphone_battery,
            iconRes = R.drawable.ic_cf_widget_earphone, width = 1,
            containerIconRes = R.drawable.ic_cf_widget_earphone_content,
            containerIconBgRes = R.drawable.ic_cf_widget_arc_bg
        ),
        WidgetObject(
            WidgetId.SUNRISE_SUNSET,
            titleRes = R.string.ls_widget_body_sunrise_sunset,
            iconRes = R.drawable.ic_cf_widget_sunrise, width = 2
        ),
        WidgetObject(
            WidgetId.ALARM, titleRes = R.string.ls_widget_upcoming_alarm,
            iconRes = R.drawable.ic_cf_widget_alarm, width = 2
        ),
        WidgetObject(
            WidgetId.CALENDAR, titleRes = R.string.ls_widget_upcoming_alarm,
            iconRes = R.drawable.ic_cf_widget_lunar_calendar, width = 2
        ),
        WidgetObject(
            WidgetId.FESTIVAL, titleRes = R.string.ls_widget_upcoming_alarm,
            iconRes = R.drawable.ic_cf_widget_festival, width = 2
        ),
        WidgetObject(
            WidgetId.WORLD_CLOCK,
            titleRes = R.string.ls_widget_world_clock, iconRes = R.drawable.ic_cf_widget_world_clock,
            width = 2
        ),
        WidgetObject(
            WidgetId.COMMUTE_SUGGESTION,
            titleRes = R.string.ls_widget_upcoming_alarm,
            iconRes = R.drawable.ic_cf_widget_commute_suggestion, width = 2
        ),
        WidgetObject(
            WidgetId.SCREEN_TIME,
            titleRes = R.string.ls_widget_upcoming_alarm,
            iconRes = R.drawable.ic_cf_widget_screen_time, width = 2
        ),
        WidgetObject(
            WidgetId.DND, titleRes = R.string.ls_widget_dnd,
            iconRes = R.drawable.ic_cf_widget_dnd,
            width = 2
        ),
        WidgetObject(
            WidgetId.FOCUS_MODE, titleRes = R.string.ls_widget_upcoming_alarm,
            iconRes = R.drawable.ic_cf_widget_focus_mode,
            width = 2
        ),
    )

    /**
     * Chosen once, when the object is first initialised. Both lists have 11 entries and differ
     * only in the last one: WORLD_CLOCK on a PRC build, SUNRISE_SUNSET otherwise.
     */
    internal val totalWidgetList: java.util.ArrayList<WidgetId> =
        if (Utilities.PRC_BUILD) {
            arrayListOf(
                WidgetId.CURRENT_TEMP, WidgetId.REAL_FEEL_TEMP,
                WidgetId.HUMIDITY, WidgetId.AQI, WidgetId.UV,
                WidgetId.TEMP_RANGE, WidgetId.BATTERY, WidgetId.HEADSET, WidgetId.ALARM,
                WidgetId.DND, WidgetId.WORLD_CLOCK,
            )
        } else {
            arrayListOf(
                WidgetId.CURRENT_TEMP, WidgetId.REAL_FEEL_TEMP,
                WidgetId.HUMIDITY, WidgetId.AQI, WidgetId.UV,
                WidgetId.TEMP_RANGE, WidgetId.BATTERY, WidgetId.HEADSET, WidgetId.ALARM,
                WidgetId.DND, WidgetId.SUNRISE_SUNSET
            )
        }

    /**
     * Stays null until refreshWidgetList first runs. While it is null, getTotalWidgetList serves
     * the unfiltered totalWidgetList.
     */
    internal var widgetList: java.util.ArrayList<WidgetId>? = null

    /**
     * Walks the tree depth-first. Only leaf views whose tag equals TAG_COLORFUL_VIEW are
     * recoloured: an ImageView gets a colour filter and a TextView gets a text colour. A
     * ViewGroup's own tag is never checked, and a null view does nothing.
     */
    fun updateWidgetViewColor(view: ViewGroup?, color: Int) {
        view?.children?.forEach { child ->
            when (child) {
                is ViewGroup -> {
                    updateWidgetViewColor(child, color)
                }
                else -> {
                    if (TAG_COLORFUL_VIEW == child.tag) {
                        when (child) {
                            is ImageView -> child.setColorFilter(color)
                            is TextView -> child.setTextColor(color)
                        }
                    }
                }
            }
        }
    }

    /**
     * Multi-slot widgets use 82dp per slot and single-slot widgets use 72dp. In pixels, weight 2
     * gives 164dp and weight 1 gives 72dp, each rounded. A weight of 0 gives 0.
     */
    fun getWidgetWidth(context: Context, weight: Int): Int {
        return when (weight > 1) {
            true -> {
                (context.resources.getDimension(R.dimen.m_82dp) * weight).roundToInt()
            }
            else -> (context.resources.getDimension(R.dimen.m_72dp) * weight).roundToInt()
        }
    }

    /**
     * A linear scan over the table. Ids with no entry get the EMPTY_SIZE1 descriptor, so
     * width-based checks treat them as width 1.
     */
    fun getWidgetObjectById(id: WidgetId): WidgetObject {
        WIDGET.forEach {
            if (it.id == id) {
                return it
            }
        }
        return WIDGET[0]
    }

    suspend fun refreshWidgetList(context: Context) {
        if (Logger.DEBUG) {
            Log.d(TAG, "refreshWidgetList")
        }
        // The field is replaced with an empty list first, so until weather data arrives
        // getTotalWidgetList returns this empty list rather than the full list. It is filled in
        // place before this returns, so the caller can announce the list as loaded afterwards.
        widgetList = ArrayList<WidgetId>()
        withMainContext {
            // weather may be null. A null weather drops SUNRISE_SUNSET but keeps UV, because the
            // comparison with "ow" is false for a null source.
            val weather = WeatherDataHelper.getWeatherData(context)
            // Reads the field again here, so the adds below go into whatever list the field holds
            // at this moment.
            widgetList?.let { list ->
                totalWidgetList.forEach { widgetId ->
                    if (widgetId == WidgetId.SUNRISE_SUNSET &&
                        (weather == null || "ow" != weather.source)
                    ) {
                        if (Logger.DEBUG) {
                            Log.d(TAG, "skip sunrise_sunset")
                        }
                        // Returning to the forEach label skips only this id, like continue; the
                        // loop goes on.
                        return@forEach
                    }
                    if (widgetId == WidgetId.UV &&
                        "ow" == weather?.source
                    ) {
                        return@forEach
                    }
                    list.add(widgetId)
                }
            }
        }
    }

    /**
     * Returns the shared list itself, so a caller that mutates the result changes what later
     * callers see.
     */
    fun getTotalWidgetList(): java.util.ArrayList<WidgetId> {
        return widgetList ?: totalWidgetList
    }

    /**
     * The candidate layout is stored only when its widths sum to at most 4. Otherwise nothing is
     * stored and nothing tells the caller. Example: SUNRISE_SUNSET (2) + BATTERY (1) + EMPTY_SIZE1
     * (1) = 4, which is saved. Adding one more width-1 id makes 5, which is not saved. An empty
     * list totals 0 and is saved.
     */
    fun tryToSaveWidgetList(context: Context, widgetList: ArrayList<WidgetId>) {
        var totalWidth = 0
        for (widget in widgetList) {
            totalWidth += WidgetUtils.getWidgetSize(widget)
        }
        if (totalWidth <= 4) {
            LockscreenUtils.getInstance().storeWidgetList(context, widgetList)
        }
    }

    fun isEmptyWidget(widgetId: WidgetId): Boolean {
        return widgetId == WidgetId.EMPTY_SIZE1 ||
                widgetId == WidgetId.EMPTY_SIZE2 ||
                widgetId == WidgetId.EMPTY_SIZE3 ||
                widgetId == WidgetId.EMPTY_SIZE4
    }

    /**
     * Any size outside 1 to 4, including 0 and negatives, maps to the one-slot placeholder.
     */
    fun getEmptyWidgetId(size: Int): WidgetId {
        return when (size) {
            1 -> WidgetId.EMPTY_SIZE1
            2 -> WidgetId.EMPTY_SIZE2
            3 -> WidgetId.EMPTY_SIZE3
            4 -> WidgetId.EMPTY_SIZE4
            else -> WidgetId.EMPTY_SIZE1
        }
    }

    fun getWidgetSize(widgetId: WidgetId): Int {
        return getWidgetObjectById(widgetId).width
    }

    /**
     * The subtraction and multiplication are done in Int, then divided as a float and rounded to
     * nearest. Example: 100 gives 68 * 5 = 340, then 340 / 9 = 37.78, which rounds to 38.
     */
    fun toCelsius(fahrenheit: Int): Int {
        return Math.round((fahrenheit - 32) * 5 / 9F)
    }

    /**
     * Integer division truncates toward zero, so the result can be below the true value. Example:
     * 37 gives 333 / 5 = 66, plus 32 = 98. toCelsius(98) then gives 37, but -1 gives -9 / 5 = -1,
     * plus 32 = 31.
     */
    fun toFahrenheit(celsius: Int): Int {
        return 9 * celsius / 5 + 32
    }

    /**
     * Updates the battery icon; returns false when the battery level is unknown.
     */
    fun updateBatteryIcon(context: Context, batteryPercentView: PercentProgressbarView): Boolean {
        // A null receiver just returns the current sticky ACTION_BATTERY_CHANGED intent, or null,
        // without registering anything. A null intent leaves level and scale null, and the method
        // returns false.
        val batteryIntent =
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val batteryIcon = WidgetUtils.getBatteryIcon(status, level, scale)

        // The same three statuses that make getBatteryIcon choose ic_battery_charging, so that
        // branch always shows the charging drawable.
        val charging =
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL || status == BatteryManager.BATTERY_STATUS_NOT_CHARGING
        if (level != null && scale != null) {
            val percent = level * 100 / scale
            if (!charging) {
                // Outside those statuses the level is drawn as a bitmap. In them the bitmap is
                // cleared and the resource icon is used instead.
                batteryPercentView.iconBitmap = getBatteryBitmap(context, level, scale)
            } else {
                batteryPercentView.iconBitmap = null
                batteryPercentView.icon = batteryIcon
            }
            batteryPercentView.invalidate()
            return true
        }
        return false
    }

    /**
     * Thresholds: 80% or more is full, 21% to 79% is medium and 20% or less is low, using integer
     * percent. Example: level 199 with scale 1000 gives 19, which is low. An unknown level or
     * scale shows the full icon.
     */
    fun getBatteryIcon(chargeStatus: Int?, level: Int?, scale: Int?): Int {
        return if (chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING || chargeStatus == BatteryManager.BATTERY_STATUS_FULL || chargeStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            R.drawable.ic_battery_charging
        } else {
            if (level != null && scale != null) {
                val percent = level * 100 / scale
                if (percent >= 80) {
                    R.drawable.ic_full_battery
                } else {
                    if (percent > 20) {
                        R.drawable.ic_battery_medium
                    } else {
                        R.drawable.ic_battery_low
                    }
                }
            } else {
                R.drawable.ic_full_battery
            }
        }
    }

    /**
     * Draws ic_battery_low at its intrinsic size, then paints a rectangle in ls_widget_ring from x
     * = 8dp to 16dp, with its bottom at 19.8dp. Example: 50% puts the top at 19.8 − 6.85 =
     * 12.95dp. 100% puts it at about 6.1dp, and 0% gives a zero-height rectangle. Returns null
     * when the drawable cannot be loaded.
     */
    fun getBatteryBitmap(context: Context, level: Int?, scale: Int?): Bitmap? {
        var bmp: Bitmap? = null
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_battery_low)
        // top edge of the fill, in dp; it moves down as the level drops
        val height =
            if (level != null && scale != null) {
                val percent = level * 100 / scale
                19.8F - 13.699999F * percent / 100
            } else {
                // With no level or scale known, the fill is drawn as if the battery were at 100%.
                19.8F - 13.699999F * 100 / 100
            }
        if (null != drawable) {
            bmp = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmp)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            // draw rect
            val paint = Paint()
            paint.color = ContextCompat.getColor(context, R.color.ls_widget_ring)
            canvas.drawRect(
                Rect(
                    Utilities.dp2px(context, 16F / 2), Utilities.dp2px(context, height),
                    Utilities.dp2px(context, 32F / 2), Utilities.dp2px(context, 19.8F)
                ), paint
            )
        }
        return bmp
    }

    /**
     * Used as the scheme in Uri.fromParts, giving a "package:<name>" URI for the app-details
     * screen.
     */
    private var PACKAGE_URI_PREFIX = "package"

    /**
     * Opens the system settings page for this app. The outcome arrives in the activity's
     * onActivityResult under requestCode.
     */
    fun accessAppInfoForResult(activity: Activity, requestCode: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts(PACKAGE_URI_PREFIX, activity.packageName, null)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Formats the number with the default locale's generic temperature unit in short width. No
     * Celsius or Fahrenheit is implied, so the caller picks the scale by the value it passes.
     */
    fun getTemperatureAsLocal(num: Int): String {
        val measureFormat = MeasureFormat
            .getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.SHORT
            )
        val temperature = Measure(
            num,
            MeasureUnit.GENERIC_TEMPERATURE
        )
        return measureFormat.formatMeasures(temperature)
    }

    /**
     * 44 drawables indexed by weather icon code minus one, position for position with
     * WEATHER_TRANSPARENT_BG_ICON_ARRAY. Keep both arrays the same length and order when editing.
     */
    val WEATHER_WIDGET_ICON_ARRAY = intArrayOf(
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_partly_sunny,
        R.drawable.ic_weather_widget_cloudy,
        R.drawable.ic_weather_widget_fog,
        R.drawable.ic_weather_widget_cloudy,
        R.drawable.ic_weather_widget_cloudy,
        R.drawable.ic_weather_widget_cloudy,
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_fog,
        R.drawable.ic_weather_widget_rain,
        R.drawable.ic_weather_widget_partly_sunny_rain,
        R.drawable.ic_weather_widget_partly_sunny_rain,
        R.drawable.ic_weather_widget_thunderstorms,
        R.drawable.ic_weather_widget_partly_sunny_thunderstorms,
        R.drawable.ic_weather_widget_partly_sunny_thunderstorms,
        R.drawable.ic_weather_widget_rain,
        R.drawable.ic_weather_widget_snow_flurries,
        R.drawable.ic_weather_widget_snow_flurries,
        R.drawable.ic_weather_widget_snow_flurries,
        R.drawable.ic_weather_widget_snow,
        R.drawable.ic_weather_widget_snow,
        R.drawable.ic_weather_widget_sleet,
        R.drawable.ic_weather_widget_sleet,
        R.drawable.ic_weather_widget_rain_ice_mix,
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_rain_snow_mix,
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_sunny,
        R.drawable.ic_weather_widget_windy,
        R.drawable.ic_weather_widget_clear_night,
        R.drawable.ic_weather_widget_clear_night,
        R.drawable.ic_weather_widget_cloudy_night,
        R.drawable.ic_weather_widget_cloudy_night,
        R.drawable.ic_weather_widget_cloudy_night,
        R.drawable.ic_weather_widget_cloudy_night,
        R.drawable.ic_weather_widget_rain,
        R.drawable.ic_weather_widget_rain,
        R.drawable.ic_weather_widget_partly_night_thunerstorms,
        R.drawable.ic_weather_widget_partly_night_thunerstorms,
        R.drawable.ic_weather_widget_snow_flurries,
        R.drawable.ic_weather_widget_snow_flurries,
    )

    /**
     * Code 1 maps to index 0. Codes of 0 or less, and codes above 44, also fall back to index 0.
     * Example: code 12 gives index 11, which is ic_weather_widget_rain.
     */
    fun getWeatherWidgetIcon(icon: Int): Int {
        try {
            val direction = icon - 1
            return WEATHER_WIDGET_ICON_ARRAY[if (direction < 0 || direction >= WEATHER_WIDGET_ICON_ARRAY.size) 0 else direction]
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        return WEATHER_WIDGET_ICON_ARRAY[0]
    }

    /**
     * Placeholder ids are ignored, and the first real widget wider than one slot returns false. An
     * empty list, or one holding only placeholders, returns true.
     */
    fun isAllSmallWidget(widgetList: java.util.ArrayList<WidgetId>): Boolean {
        widgetList.forEach { widgetId ->
            if (isEmptyWidget(widgetId)) {
                return@forEach
            }
            val widget = WidgetUtils.getWidgetObjectById(widgetId)
            if (widget.width > 1) {
                return false
            }
        }
        return true
    }

    val WEATHER_TRANSPARENT_BG_ICON_ARRAY = intArrayOf(
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_partly_sunny_transparent_bg,
        R.drawable.ic_weather_cloudy_transparent_bg,
        R.drawable.ic_weather_fog_transparent_bg,
        R.drawable.ic_weather_cloudy_transparent_bg,
        R.drawable.ic_weather_cloudy_transparent_bg,
        R.drawable.ic_weather_cloudy_transparent_bg,
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_fog_transparent_bg,
        R.drawable.ic_weather_rain_transparent_bg,
        R.drawable.ic_weather_partly_sunny_rain_transparent_bg,
        R.drawable.ic_weather_partly_sunny_rain_transparent_bg,
        R.drawable.ic_weather_thunderstorms_transparent_bg,
        R.drawable.ic_weather_partly_sunny_thunderstorms_transparent_bg,
        R.drawable.ic_weather_partly_sunny_thunderstorms_transparent_bg,
        R.drawable.ic_weather_rain_transparent_bg,
        R.drawable.ic_weather_snow_flurries_transparent_bg,
        R.drawable.ic_weather_snow_flurries_transparent_bg,
        R.drawable.ic_weather_snow_flurries_transparent_bg,
        R.drawable.ic_weather_snow_transparent_bg,
        R.drawable.ic_weather_snow_transparent_bg,
        R.drawable.ic_weather_sleet_transparent_bg,
        R.drawable.ic_weather_sleet_transparent_bg,
        R.drawable.ic_weather_rain_ice_mix_transparent_bg,
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_rain_snow_mix_transparent_bg,
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_sunny_transparent_bg,
        R.drawable.ic_weather_windy_transparent_bg,
        R.drawable.ic_weather_clear_night_transparent_bg,
        R.drawable.ic_weather_clear_night_transparent_bg,
        R.drawable.ic_weather_cloudy_night_transparent_bg,
        R.drawable.ic_weather_cloudy_night_transparent_bg,
        R.drawable.ic_weather_cloudy_night_transparent_bg,
        R.drawable.ic_weather_cloudy_night_transparent_bg,
        R.drawable.ic_weather_rain_transparent_bg,
        R.drawable.ic_weather_rain_transparent_bg,
        R.drawable.ic_weather_partly_night_thunerstorms_transparent_bg,
        R.drawable.ic_weather_partly_night_thunerstorms_transparent_bg,
        R.drawable.ic_weather_snow_flurries_transparent_bg,
        R.drawable.ic_weather_snow_flurries_transparent_bg,
    )

    fun isFocusModeEnabled(context: Context): Boolean {
        return false
    }

    /**
     * Four width-1 widgets that sum to exactly 4, the most tryToSaveWidgetList accepts.
     */
    val WIDGET_DEFAULT_LIST = arrayOf(
        WidgetId.TEMP_RANGE,
        WidgetId.HUMIDITY,
        WidgetId.AQI,
        WidgetId.UV
    )
}
