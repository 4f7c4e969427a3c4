/*
 * Builds lock-screen widget preview views from a list of widget ids, using one of two layouts
 * chosen by cfId. getWidgetView picks the layout builder. The builder drops empty ids and packs
 * the rest into rows by width units. Each slot comes from getItemView, which asks the weather,
 * battery and fat-item builders in turn for a view. The object-level free-size counters are reset
 * at the start of each build and used up as widgets are placed. The click callback is kept in a
 * shared field that the click listeners read only when tapped.
 */
package com.motorola.personalize.app.lockscreen.widget

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.BatteryManager
import android.provider.AlarmClock
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextClock
import android.widget.TextView
import androidx.annotation.ColorInt

import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.plugin.OnClickCallBack
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.view.LockScreenWidgetFactory

import java.util.ArrayList
import java.util.Locale

/**
 * A singleton object, so the click callback and the row counters below are one shared copy for
 * every caller and every build.
 */
object WidgetFactory {
    private const val TAG = "WidgetFactory"
    private const val DATE_FORMAT_24 = "HH:mm"
    private const val DATE_FORMAT_12 = "hh:mm"

    /**
     * Overwritten on every getWidgetView call, even with null. Listeners read it when tapped, not
     * when built, so a tap on any earlier preview goes to the callback passed most recently.
     */
    var mClickCallBack: OnClickCallBack? = null

    /**
     * Entry point. When widgets is null, the list comes from LockscreenUtils. Returns the inflated
     * root view even when nothing could be placed or an exception cut the layout short.
     */
    fun getWidgetView(
        context: Context,
        cfId: Int,
        widgetData: WidgetData?,
        widgets: ArrayList<WidgetId>? = null,
        @ColorInt color: Int,
        clickCallBack: OnClickCallBack? = null
    ): View {
        // Stored before building so that listeners attached during the build can reach it later.
        mClickCallBack = clickCallBack
        val widgetList = widgets?: LockscreenUtils.getInstance().getWidgetList(context)

        var resultView: View
        // Only a cfId of exactly 1 selects the two-row layout. Every other value, including 0 or
        // negative ids, falls through to the single-row layout.
        if(cfId == 1) {
            resultView = buildCf1Widgets(widgetList,context, widgetData, color)
        } else {
            resultView = buildCf2Widgets(widgetList,context, widgetData, color)
        }

        return resultView
    }

    // Remaining free width units in the top and bottom rows while laying out widgets
    private var topFreeSize = 2
    /**
     * Being object-level state, both counters are shared by all calls. Each builder resets them on
     * entry, so a build never inherits the previous build's leftovers.
     */
    private var bottomFreeSize = 2

    /**
     * Single-row layout with four width units on top and no bottom row. Two-unit widgets are
     * placed before one-unit widgets, whatever their order in the list. A list of only small
     * widgets gets its own evenly spaced path.
     */
    private fun buildCf2Widgets(widgetList: ArrayList<WidgetId>, context: Context, widgetData: WidgetData?, color: Int): View {
        // A bottom capacity of 0 means no widget is ever sent to a bottom row in this layout.
        topFreeSize = 4
        bottomFreeSize = 0
        val layoutInflater = LayoutInflater.from(context)

        val rootView = layoutInflater.inflate(R.layout.layout_cf_widget_preview_type2, null)

        val topContainerView = rootView?.findViewById<LinearLayout>(R.id.top_container)

        try {
            val noEmptyWidgets = getNoEmptyWidgetList(widgetList)
            // With nothing left after filtering, the bare inflated layout is returned and no
            // counters are spent.
            if(noEmptyWidgets.size == 0) return rootView
            val dataList = noEmptyWidgets
            if (WidgetUtils.isAllSmallWidget(dataList)) {
                addCf2AllSmallWidget(dataList, context, widgetData, color, topContainerView)
                return rootView
            }
            // Large widgets first, then small ones into whatever top units remain. For example,
            // with [small, large, small] and 4 units, the large one takes 2 and the two smalls
            // take 1 each.
            addCf2LargeWidget(dataList, context
                , widgetData, color, topContainerView)
            addCf2SmallWidget(dataList, context
                , widgetData, color, topContainerView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rootView
    }

    /**
     * Two-row layout with two units per row. Each widget goes to the top row if it fits there,
     * else to the bottom row. A widget that fits neither is silently dropped, so for widths
     * [1,1,2,1] the last small one is lost.
     */
    private fun buildCf1Widgets(
        widgetList: ArrayList<WidgetId>,
        context: Context,
        widgetData: WidgetData?,
        color: Int
    ): View {
        // Reset before the capacities are copied into topSize and bottomSize, so those locals hold
        // the full row width (2) for the whole loop.
        topFreeSize = 2
        bottomFreeSize = 2
        val layoutInflater = LayoutInflater.from(context)
        val rootView = layoutInflater.inflate(R.layout.layout_cf_widget_preview_type1, null)
        val topContainerView = rootView?.findViewById<LinearLayout>(R.id.top_container)
        val bottomContainerView = rootView?.findViewById<LinearLayout>(R.id.bottom_container)

        // Fixed snapshots of row capacity, handed to addCf1Widget so a widget as wide as its row
        // can stretch to full width.
        var topSize = topFreeSize
        var bottomSize = bottomFreeSize
        try {
            val noEmptyWidgets = getNoEmptyWidgetList(widgetList)
            if(noEmptyWidgets.size == 0) return rootView
            val size = noEmptyWidgets.size
            for (i in 0 until size) {
                val widgetId = noEmptyWidgets[i]
                val widgetObject = WidgetUtils.getWidgetObjectById(widgetId)
                val itemWidth = widgetObject.width
                // Rows are filled greedily in list order. Once the top row has no room left for an
                // item, that item is tried on the bottom row, and a later smaller item can still
                // go back to the top.
                if (topFreeSize >= itemWidth) {
                    topFreeSize =
                        addCf1Widget(
                            topFreeSize, itemWidth, topSize, context, topContainerView,
                            widgetData, widgetObject, color
                        )
                } else if (bottomFreeSize >= itemWidth) {
                    // The bottom row's full capacity, bottomSize, is passed in the topSize slot,
                    // so the full-width rule applies to the bottom row as well.
                    bottomFreeSize =
                        addCf1Widget(
                            bottomFreeSize, itemWidth, bottomSize, context, bottomContainerView,
                            widgetData,
                            widgetObject, color
                        )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return rootView
    }

    /**
     * Adds one widget to a row and returns the remaining free units. When itemSize equals the row
     * capacity, the slot is MATCH_PARENT; otherwise it uses WidgetUtils.getWidgetWidth for that
     * unit count.
     */
    private fun addCf1Widget(
        freeSize: Int,
        itemSize: Int,
        topSize: Int,
        context: Context,
        container: LinearLayout?,
        widgetData: WidgetData?,
        widgetObject: WidgetObject,
        color: Int
    ): Int {
        var freeSize = freeSize
        try {
            val lp = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            lp.weight = 1f
            val containerWidth =
                if (itemSize == topSize) LayoutParams.MATCH_PARENT else WidgetUtils.getWidgetWidth(
                    context,
                    itemSize
                )
            container?.apply {
                // Before every item except the first in a row, an empty weighted TextView is added
                // as a spacer. Two small widgets therefore sit at the edges with the gap between
                // them.
                if (childCount > 0) {
                    addView(
                        TextView(context),
                        lp
                    )
                }
                addView(
                    getItemView(context, widgetObject, widgetData, color),
                    LayoutParams(
                        containerWidth,
                        LayoutParams.MATCH_PARENT
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Subtracted even if adding the view threw, so the caller's counter always drops by
        // itemSize. For example, 2 free and an item of 1 returns 1.
        freeSize -= itemSize
        return freeSize
    }

    /**
     * Wraps the widget in a FrameLayout that is centered and as tall as the slot. If no builder
     * produced a view, the empty frame still fills the slot.
     */
    private fun getItemView(context: Context, widgetObject: WidgetObject, widgetData: WidgetData?, @ColorInt color: Int): ViewGroup {
        val container = FrameLayout(context)
        val lp = android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT
        )
        lp.gravity = Gravity.CENTER
        val widgetView = buildWidgetView(context, widgetObject, widgetData, color)
        widgetView?.apply {
            container.addView(this, lp)
        }

        return container
    }

    /**
     * Tries the builders in a fixed order: weather, then battery/headset, then two-unit fat items.
     * The first non-null view wins. It returns null when none matches or when a builder throws.
     */
    private fun buildWidgetView(context: Context, widgetObject: WidgetObject, widgetData: WidgetData?, @ColorInt color: Int): View? {
        var rootView: View? = null
        var widgetItem: View?
        try {
            // This returns null when widgetData or its weather part is null, so weather ids then
            // fall through. They can still get a view from buildFatItem only if they are two units
            // wide.
            widgetItem = buildWeatherWidget(widgetData?.widgetWeather, widgetObject, context, color)
            if (widgetItem != null) {
                widgetItem.setOnClickListener {
                    Log.d(TAG, "onclick buildWidgetView: ")
                    val intent =
                        Intent("com.motorola.commandcenter.action.START_WEATHER_APPLICATION")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mClickCallBack?.onClickIntent(intent, null)
                }
                rootView = widgetItem
                return rootView
            }

            widgetItem = buildBatteryWidget(widgetObject, widgetData, context, color)
            if (widgetItem != null) {
                // Only the BATTERY id gets a tap action here. A headset view from the same builder
                // is returned with no listener.
                if (widgetObject.id == WidgetId.BATTERY) {
                    widgetItem.setOnClickListener {
                        val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mClickCallBack?.onClickIntent(intent, null)
                    }
                }
                rootView = widgetItem
                return rootView
            }

            // This is reached only for ids the first two builders don't handle. buildFatItem
            // returns null for anything not two units wide.
            widgetItem = buildFatItem(widgetObject, widgetData, context, color)
            if (widgetItem != null) {
                rootView = widgetItem
                return rootView
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        return rootView
    }

    /**
     * Builds two-unit widgets only. World clock has its own layout. The other ids share the fat
     * type1 layout, where each id sets an icon, a top and bottom text and an optional tap intent,
     * and the shared code below applies them.
     */
    private fun buildFatItem(widgetObject: WidgetObject, widgetData: WidgetData?, context: Context, @ColorInt color: Int): View? {
        var rootView: View? = null
        val itemWidth = widgetObject.width
        // Width-one ids get null here, so buildWidgetView returns null and getItemView leaves an
        // empty frame.
        if (itemWidth != 2) {
            return rootView
        }
        val id = widgetObject.id

        if (id == WidgetId.WORLD_CLOCK) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_widget_world_clock, null)
            val topIcon = rootView.findViewById<ImageView>(R.id.img_top_icon)
            val topIconShadow = rootView.findViewById<ImageView>(R.id.img_top_icon_shadow)
            val topText = rootView.findViewById(R.id.tv_top_text) as TextView
            val textClock = rootView.findViewById(R.id.tv_text_clock) as TextClock
            val bottomText = rootView.findViewById(R.id.tv_bottom_text) as TextView
            val cityName: CharSequence?
            var cityTimeZoneId:String? = null
            val topBoxContainer = rootView.findViewById<View>(R.id.container_top_icon)
            topIcon.setImageResource(R.drawable.ic_widget_alarm)
            topIcon?.apply {
                setColorFilter(color)
            }
            topIconShadow.setImageResource(R.drawable.ic_widget_alarm)
            topIconShadow.setColorFilter(Color.BLACK)
            // The shadow reuses the same drawable tinted black at 20% opacity under the colored
            // icon.
            topIconShadow.alpha = 0.2f
            topBoxContainer?.apply {
                visibility = View.VISIBLE
            }
            topText.setTextColor(color)

            val clock = widgetData?.clockObject
            if(clock != null) {
                cityName = clock.cityName
                cityTimeZoneId = clock.timeZone.id
            }else {
                cityName = null
            }
            // Both a time zone id and a city name are needed to show a live TextClock. Otherwise
            // the static bottom text is shown and the top text becomes "- -".
            if (TextUtils.isEmpty(cityTimeZoneId) || TextUtils.isEmpty(cityName)) {
                textClock.visibility = View.GONE
                bottomText.visibility = View.VISIBLE
                topText.text = "- -"
            } else {
                textClock.visibility = View.VISIBLE
                bottomText.visibility = View.GONE
                textClock.setTimeZone(cityTimeZoneId)
                topText.text = cityName
            }
            // The world clock gets a tap action only on PRC builds. Elsewhere it has no listener.
            if (Utilities.PRC_BUILD) {
                val intent = Intent()
                intent.setClassName(
                    "com.motorola.cn.deskclock",
                    "com.motorola.cn.deskclock.DeskClock"
                )
                intent.putExtra("deskclock.select.tab", 1)
                rootView.setOnClickListener {
                    mClickCallBack?.onClickIntent(intent, null)
                }
            }
            return rootView
        }
        // Defaults for the generic fat layout. Ids that leave topIconResId or topText null keep
        // whatever the layout itself shows in those views.
        var topIconResId: Int? = null
        var topText: String? = null
        // Ids without their own bottom value, such as CALENDAR or SCREEN_TIME, show "--".
        var bottomText: String? = "--"
        var intent: Intent? = null

        rootView = LayoutInflater.from(context).inflate(R.layout.item_widget_fat_type1, null)
        val topIcon = rootView.findViewById<ImageView>(R.id.img_top_icon)
        val bottomIcon = rootView.findViewById<ImageView>(R.id.img_bottom_icon)
        val topIconShadow = rootView.findViewById<ImageView>(R.id.img_top_icon_shadow)
        val bottomIconShadow = rootView.findViewById<ImageView>(R.id.img_bottom_icon_shadow)
        val topBoxContainer = rootView.findViewById<View>(R.id.container_top_icon)
        val bottomBoxContainer = rootView.findViewById<View>(R.id.container_bottom_icon)
        val topTextView = rootView.findViewById(R.id.tv_top_text) as TextView
        val bottomTextView = rootView.findViewById(R.id.tv_bottom_text) as TextView

        when (id) {
            WidgetId.ALARM -> {
                topIconResId = R.drawable.ic_widget_alarm
                val alarm = context.getSystemService(Context.ALARM_SERVICE)
                val alarmManager = alarm as AlarmManager
                val am = alarmManager.nextAlarmClock
                if (am != null) {
                    val nextTime = am.triggerTime
                    if (Logger.DEBUG) {
                        Log.d(TAG, "NEXT_ALARM_FORMATTED: $nextTime")
                    }
                    val pattern: String
                    // The skeleton is chosen by the device's 24-hour setting and then localized.
                    // With the 12-hour skeleton, a 7:05 PM alarm formats with the locale's 12-hour
                    // pattern.
                    pattern = if (DateFormat.is24HourFormat(context)) {
                        DateFormat.getBestDateTimePattern(
                            Locale.getDefault() ,
                            DATE_FORMAT_24
                        )
                    } else {
                        DateFormat.getBestDateTimePattern(
                            Locale.getDefault() ,
                            DATE_FORMAT_12
                        )
                    }
                    val nextTimeString = DateFormat.format(pattern, nextTime).toString()
                    bottomText = nextTimeString
                } else {
                    bottomText = "- -"
                }
                topText = context.getString(R.string.ls_widget_alarm)
                // A tap on the alarm widget opens the alarm list. The package is pinned to the
                // build's clock app, and unlike the DND intent, no NEW_TASK flag is added.
                intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
                if (Utilities.PRC_BUILD) {
                    intent.setPackage("com.motorola.cn.deskclock")
                } else {
                    intent.setPackage("com.google.android.deskclock")
                }
            }
            WidgetId.CALENDAR -> {
                topIconResId = R.drawable.ic_widget_calendar
                topText = context.getString(R.string.ls_widget_calendar)
            }
            WidgetId.FESTIVAL -> {
                topIconResId = R.drawable.ic_widget_festival
                topText = context.getString(R.string.ls_widget_festival)
            }
            WidgetId.COMMUTE_SUGGESTION -> {
                topIconResId = R.drawable.ic_widget_home
                topText = context.getString(R.string.ls_widget_commute)
            }
            WidgetId.SCREEN_TIME -> {
                topIconResId = R.drawable.ic_widget_screen_time
                topText = context.getString(R.string.ls_widget_screen_time)
            }
            WidgetId.DND -> {
                topIconResId = R.drawable.ic_widget_dnd
                val ns = context.getSystemService(Context.NOTIFICATION_SERVICE)
                val manager = ns as NotificationManager
                val state = manager.currentInterruptionFilter
                // INTERRUPTION_FILTER_ALL means nothing is being filtered, so it reads as off. Any
                // other filter value, including priority-only or none, reads as on.
                topText = if (state == NotificationManager.INTERRUPTION_FILTER_ALL) {
                    context.getString(R.string.ls_widget_off)
                } else {
                    context.getString(R.string.ls_widget_on)
                }
                bottomText = context.getString(R.string.ls_widget_dnd)
                intent = Intent("android.settings.ZEN_MODE_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            WidgetId.FOCUS_MODE -> {
                topIconResId = R.drawable.ic_widget_focus
                topText = context.getString(if(WidgetUtils.isFocusModeEnabled(context)) R.string.ls_widget_on else R.string.ls_widget_off)
                bottomText = context.getString(R.string.ls_widget_dnd)
            }
            else -> {
                // A null bottom text skips the setText below, so unknown ids keep the layout's own
                // bottom text instead of "--".
                bottomText = null
            }
        }
        // Only the top icon is set by the shared code. The bottom icon container stays as the
        // layout declares it.
        if (topIconResId != null) {
            topBoxContainer.visibility = View.VISIBLE
            topIcon.apply {
                setImageResource(topIconResId!!)
                topIcon?.apply {
                    setColorFilter(color)
                }
            }
            topIconShadow.apply {
                setImageResource(topIconResId!!)
                setColorFilter(Color.BLACK)
                alpha = 0.2f
            }
        }
        if (topText != null) {
            topTextView.apply {
                setText(topText!!)
                this.setTextColor(color)
            }
        }

        if (bottomText != null) {
            bottomTextView.setText(bottomText)
            bottomTextView.setTextColor(color)
        }
        // Ids that set no intent get no click listener.
        if (intent != null) rootView.setOnClickListener{
            mClickCallBack?.onClickIntent(intent, null)
        }

        return rootView
    }

    /**
     * Returns a view only for the weather ids handled below, and null for every other id or when
     * weatherData is null. Temperatures equal to WeatherDataHelper.INVALID_TEMP display as "--".
     */
    private fun buildWeatherWidget(weatherData: WeatherDataHelper.WidgetWeather?, widgetObject: WidgetObject, context: Context,@ColorInt color: Int): View? {
        var rootView: View? = null
        weatherData ?: return rootView

        when (widgetObject.id) {
            WidgetId.CURRENT_TEMP -> {
                var currentTemperature:String? = "--"
                var iconRes:Int = 1
                // With invalid data, iconRes keeps its initial value, and that value is passed to
                // getWeatherWidgetIcon.
                if(weatherData.temperature != WeatherDataHelper.INVALID_TEMP) {
                    currentTemperature = weatherData.temperature.toString()
                    if (weatherData.celsius) {
                        currentTemperature = WidgetUtils.toCelsius(weatherData.temperature).toString()
                    }
                    iconRes = weatherData.weatherIcon
                }
                // The label may be converted to Celsius, but the gauge gets the raw temperature,
                // min and max. The point is therefore placed on one consistent scale whatever unit
                // is shown.
                rootView = LockScreenWidgetFactory.buildPointPercent(context, WidgetUtils.getWeatherWidgetIcon(iconRes),
                    color, currentTemperature, weatherData.temperature, weatherData.minTemperature,
                    weatherData.maxTemperature)
            }
            WidgetId.REAL_FEEL_TEMP -> {
                var realFeelTemp:String? = "--"
                if (weatherData.realFeelTemp != WeatherDataHelper.INVALID_TEMP) {
                    realFeelTemp = weatherData.realFeelTemp.toString()
                    if (weatherData.celsius) {
                        realFeelTemp = WidgetUtils.toCelsius(weatherData.realFeelTemp).toString()
                    }
                }
                if (Logger.DEBUG) Log.d(TAG, "buildWeatherWidget: realFeelTemp==" + weatherData.realFeelTemp)

                rootView = LockScreenWidgetFactory.buildCirclePercent(context, R.drawable.ic_real_feel_temp, color,
                    realFeelTemp, null, 0)
            }
            WidgetId.HUMIDITY -> {
                // Starts at 100, so a missing or unparsable humidity draws a full arc while the
                // text shows the raw string or "--".
                var todayPercent = 100
                try {
                    val temp:String? = weatherData.todayHumidity
                    // Strips every "%" and parses the rest. "65%" gives 65. "65.5%" throws, which
                    // the catch logs, and the value stays at 100.
                    if (null != temp) todayPercent = temp.replace("%", "", false).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                rootView = LockScreenWidgetFactory.buildArcPercent(context, R.drawable.ic_humidity,
                    color, weatherData.todayHumidity?:"--", todayPercent, 0
                 , 100)
            }
            WidgetId.AQI -> {
                if (Logger.DEBUG) Log.d(TAG, "buildWidgetView:aqi== " + weatherData.aqiIndex)

                // An AQI of 0 or below is treated as no data.
                rootView = LockScreenWidgetFactory.buildCirclePercent(context, R.drawable.ic_aqi, color,
                    if(weatherData.aqiIndex <= 0) "--" else weatherData.aqiIndex.toString(), null, 0)
            }
            WidgetId.UV -> {
                if (Logger.DEBUG) Log.d(TAG, "buildWeatherWidget: uv==" + weatherData.uv)
                var uvIndex = "--"
                // The UV value is checked against the temperature sentinel INVALID_TEMP, not
                // against a separate UV constant.
                if (weatherData.uv != WeatherDataHelper.INVALID_TEMP) {
                    uvIndex = weatherData.uv.toString()
                }
                rootView = LockScreenWidgetFactory.buildCirclePercent(context, R.drawable.ic_uv, color, uvIndex, null, 0)
            }
            WidgetId.TEMP_RANGE -> {
                // Only the current temperature decides whether data exists. Min and max are used
                // as given once it is valid.
                var isNoData = weatherData.temperature == WeatherDataHelper.INVALID_TEMP
                if (isNoData.not()) {
                    var downTemp: Int = weatherData.temperature
                    var todayMinTemperature: Int = weatherData.minTemperature
                    var todayMaxTemperature: Int = weatherData.maxTemperature
                    if (weatherData.celsius) {
                        downTemp = WidgetUtils.toCelsius(downTemp)
                        todayMinTemperature = WidgetUtils.toCelsius(todayMinTemperature)
                        todayMaxTemperature = WidgetUtils.toCelsius(todayMaxTemperature)
                    }
                    rootView = LockScreenWidgetFactory.buildPointRangePercent(
                        context, color, downTemp, todayMinTemperature, todayMaxTemperature
                    )
                } else {
                    // The no-data form passes zeros with a "--" label and false as its last
                    // argument.
                    rootView = LockScreenWidgetFactory.buildPointRangePercent(context, color, 0, 0, 0, "--", false)
                }
            }
            // Both sunrise and sunset icons are made visible and tinted. Empty or null times show
            // "--".
            WidgetId.SUNRISE_SUNSET -> {
                rootView = LayoutInflater.from(context).inflate(R.layout.item_widget_fat_type2, null)
                val topIcon = rootView.findViewById<ImageView>(R.id.img_top_icon)
                val bottomIcon = rootView.findViewById<ImageView>(R.id.img_bottom_icon)
                val topIconShadow = rootView.findViewById<ImageView>(R.id.img_top_icon_shadow)
                val bottomIconShadow = rootView.findViewById<ImageView>(R.id.img_bottom_icon_shadow)
                val topText = rootView.findViewById<TextView>(R.id.tv_top_text)
                val bottomText = rootView.findViewById<TextView>(R.id.tv_bottom_text)
                val topIconContainer = rootView.findViewById<View>(R.id.container_top_icon)
                val bottomIconContainer = rootView.findViewById<View>(R.id.container_bottom_icon)

                topIconContainer.visibility = View.VISIBLE
                topIcon.setImageResource(R.drawable.ic_widget_sunrise)
                topIcon?.apply {
                    setColorFilter(color)
                }
                bottomIconContainer.visibility = View.VISIBLE
                bottomIcon.setImageResource(R.drawable.ic_widget_sunset)
                bottomIcon?.apply {
                    setColorFilter(color)
                }
                topIconShadow.setImageResource(R.drawable.ic_widget_sunrise)
                topIconShadow.setColorFilter(Color.BLACK)
                topIconShadow.alpha = 0.2f
                bottomIconShadow.setImageResource(R.drawable.ic_widget_sunset)
                bottomIconShadow.setColorFilter(Color.BLACK)
                bottomIconShadow.alpha = 0.2f

                topText.setText(if (TextUtils.isEmpty(weatherData.sunrise)) "--" else weatherData.sunrise)
                topText.setTextColor(color)
                bottomText.setText(if (TextUtils.isEmpty(weatherData.sunset)) "--" else weatherData.sunset)
                bottomText.setTextColor(color)
            }
            else -> {}
        }

        return rootView
    }

    /**
     * Handles BATTERY and HEADSET only and returns null for other ids. Neither branch returns null
     * for its own id, even when widgetData is null.
     */
    private fun buildBatteryWidget(widgetObject: WidgetObject, widgetData: WidgetData?, context: Context, @ColorInt color: Int): View? {
        var rootView: View? = null
        when (widgetObject.id) {
            WidgetId.BATTERY -> {
                val deviceBatteryLevel = widgetData?.deviceBatteryLevel
                val deviceBatteryScale = widgetData?.deviceBatteryScale
                val status = widgetData?.deviceChargeStatus
                val iconRes = WidgetUtils.getBatteryIcon(status, deviceBatteryLevel, deviceBatteryScale)
                // FULL and NOT_CHARGING count as charging here, so a plugged-in full battery also
                // skips the overlay bitmap.
                val isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL
                        || status == BatteryManager.BATTERY_STATUS_NOT_CHARGING)
                if (deviceBatteryLevel != null && deviceBatteryScale != null) {
                    // Integer percentage that truncates. For example, level 37 with scale 50 gives
                    // 74, and 1 of 3 gives 33.
                    val level = deviceBatteryLevel * 100 / deviceBatteryScale
                    // The overlay bitmap is built only while not charging. In the charging states,
                    // the arc is drawn without it.
                    rootView = if (!isCharging) {
                        val overlayBitmap = WidgetUtils.getBatteryBitmap(context,deviceBatteryLevel!!, deviceBatteryScale!!)
                        LockScreenWidgetFactory.buildArcPercent(context, iconRes, color, null,
                            overlayBitmap, level, 0, 100)
                    } else {
                        LockScreenWidgetFactory.buildArcPercent(context, iconRes, color, null
                            , null, level, 0, 100)
                    }
                } else {
                    // Missing level or scale data draws a full 100 arc, not an empty one.
                    rootView = LockScreenWidgetFactory.buildArcPercent(context, iconRes, color, null, null, 100, 0, 100)
                }
            }
            WidgetId.HEADSET -> {
                // Headset battery above 0 draws that level. Exactly -1 shows "--" with the normal
                // headset icon. Any other value, or no widgetData, shows the closed-headset icon
                // with "--".
                rootView = if (widgetData != null) {
                    if (widgetData.headsetBattery > 0) {
                        LockScreenWidgetFactory.buildArcPercent(context, R.drawable.ic_widget_headset,
                            color, null, widgetData.headsetBattery, 0, 100)
                    } else if (widgetData.headsetBattery == -1) {
                        LockScreenWidgetFactory.buildArcPercent(context, R.drawable.ic_widget_headset,
                            color, "--", 0, 0, 100)
                    } else {
                        LockScreenWidgetFactory.buildArcPercent(context, R.drawable.ic_widget_headset_close,
                            color, "--", 0, 0, 100)
                    }
                } else {
                    LockScreenWidgetFactory.buildArcPercent(context, R.drawable.ic_widget_headset_close, color,
                        "--", 0, 0, 100)
                }
            }
            else -> {}
        }
        return rootView
    }

    /**
     * Width 1 selects the small placeholder layout, and any other width selects the fat one.
     */
    private fun buildEmptyWidgetPreview(context: Context, width: Int): View {
        val rootView: View
        rootView = if (width == 1) {
            val small = LayoutInflater.from(context)
            small.inflate(R.layout.ls_widget_item_preview, null)
        } else {
            val large = LayoutInflater.from(context)
            large.inflate(R.layout.ls_widget_item_fat_preview, null)
        }
        return rootView
    }

    /**
     * The second pass of the single-row layout, run after addCf2LargeWidget, so topFreeSize holds
     * only what the large widgets left.
     */
    private fun addCf2SmallWidget(
        noEmptyWidgets: ArrayList<WidgetId>,
        context: Context,
        widgetData: WidgetData?,
        @ColorInt color: Int,
        topContainerView: LinearLayout?
    ) {
        try {
            val size = noEmptyWidgets.size
            for (i in 0 until size) {
                val widgetId = noEmptyWidgets[i]
                val widgetObject = WidgetUtils.getWidgetObjectById(widgetId)
                val itemWidth = widgetObject.width
                // Two-unit widgets were already placed or rejected by the large pass, so they are
                // skipped here to avoid adding them twice.
                if (itemWidth == 2) continue

                if (topFreeSize >= itemWidth) {
                    topFreeSize -= itemWidth
                    val width = WidgetUtils.getWidgetWidth(context, itemWidth)
                    topContainerView?.apply {
                        // A weighted spacer goes in just before the item that fills the last unit.
                        // With one large widget and two smalls, the row ends up as large, spacer,
                        // small, spacer, small.
                        if (topFreeSize == 0) {
                            val emptyContainer = FrameLayout(context)
                            val lp = LayoutParams(0, 0)
                            lp.weight = 1f
                            addView(emptyContainer, lp)
                        }
                        addView(
                            getItemView(context, widgetObject, widgetData, color),
                            LayoutParams(width, LayoutParams.MATCH_PARENT)
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a new list in the same order without the ids that WidgetUtils.isEmptyWidget flags.
     * The input list is not changed.
     */
    private fun getNoEmptyWidgetList(widgetList: ArrayList<WidgetId>): ArrayList<WidgetId> {
        val widgets = ArrayList<WidgetId>()
        for (w in widgetList) {
            if (WidgetUtils.isEmptyWidget(w)) {
                continue
            }
            widgets.add(w)
        }
        return widgets
    }

    /**
     * The first pass of the single-row layout places only two-unit widgets. With 4 units, at most
     * two fit, and any further large ids are dropped.
     */
    private fun addCf2LargeWidget(
        noEmptyWidgets: ArrayList<WidgetId>,
        context: Context,
        widgetData: WidgetData?,
        @ColorInt color: Int,
        topContainerView: LinearLayout?
    ) {
        try {
            val size = noEmptyWidgets.size
            for (i in 0 until size) {
                val widgetId = noEmptyWidgets[i]
                val widgetObject = WidgetUtils.getWidgetObjectById(widgetId)
                val itemWidth = widgetObject.width
                // Width-one ids are left for addCf2SmallWidget.
                if (itemWidth == 1) continue
                if (topFreeSize >= itemWidth) {
                    topFreeSize -= itemWidth
                    val width = WidgetUtils.getWidgetWidth(context, itemWidth)
                    topContainerView?.apply {
                        addView(
                            getItemView(context, widgetObject, widgetData, color),
                            LayoutParams(width, LayoutParams.MATCH_PARENT)
                        )
                        // A weighted spacer follows every large widget, pushing what comes next
                        // toward the far side of the row.
                        val emptyContainer = FrameLayout(context)
                        val lp = LayoutParams(0, 0)
                        lp.weight = 1f
                        addView(emptyContainer, lp)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The path for a list with only one-unit widgets. Up to four are placed left to right with a
     * spacer between neighbours, and a fifth or later one is dropped once the 4 units are used.
     */
    private fun addCf2AllSmallWidget(
        noEmptyWidgets: ArrayList<WidgetId>,
        context: Context,
        widgetData: WidgetData?,
        @ColorInt color: Int,
        topContainerView: LinearLayout?
    ) {
        try {
            val size = noEmptyWidgets.size
            for (i in 0 until size) {
                val widgetId = noEmptyWidgets[i]
                val widgetObject = WidgetUtils.getWidgetObjectById(widgetId)
                val itemWidth = widgetObject.width
                if (topFreeSize >= itemWidth) {
                    val lp = LayoutParams(0, 0)
                    topFreeSize -= itemWidth
                    // With exactly four widgets the spacers share the leftover width evenly. With
                    // fewer, each spacer is a fixed m_20dp wide, so the group keeps tight spacing.
                    if(noEmptyWidgets.size == 4) {
                        lp.weight = 1f
                    }else {
                        val space = context.resources.getDimension(R.dimen.m_20dp)
                        lp.width = space.toInt()
                    }
                    val width = WidgetUtils.getWidgetWidth(context, itemWidth)
                    topContainerView?.apply {
                        // The check uses the list index, so the spacer is left out only before the
                        // first widget in the list.
                        if (i > 0) {
                            addView(TextView(context), lp)
                        }
                        val itemView = getItemView(context, widgetObject, widgetData, color)
                        addView(
                            itemView,
                            LayoutParams(
                                width,
                                LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
