/*
 * Shows a lock-screen clock face inside a host and keeps it in step with data that the host sends
 * back over an IRemoteChannel. A "get_clockface_type" request returns a Bundle holding the clock
 * face, system font, widget list and widget data. The handler inflates the clock face layout,
 * caches its child views in fields, fills in weather and widgets, then applies either a font clock
 * or an analog clock and its colour. Later calls from the host switch between the AOD and lock
 * styles, attach or remove system extra views, and trigger new requests. All views are touched on
 * the main looper, either directly or through the handler `h`. onCreate must run before
 * onCreateView, and onCreateView must run before any content arrives, because both set lateinit
 * fields that the fill code reads.
 */
package com.motorola.personalize.plugin

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.TextView

import androidx.core.os.bundleOf

import com.motorola.personalize.R
import com.motorola.personalize.app.lockscreen.fontAndColor.applyTextViewTypeface
import com.motorola.personalize.app.lockscreen.fontAndColor.FontItem
import com.motorola.personalize.app.lockscreen.widget.WeatherDataHelper
import com.motorola.personalize.app.lockscreen.widget.WidgetData
import com.motorola.personalize.app.lockscreen.widget.WidgetFactory
import com.motorola.personalize.app.lockscreen.widget.WidgetId
import com.motorola.personalize.app.lockscreen.widget.WidgetUtils
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.Logger.DEBUG
import com.motorola.personalize.util.LunarUtils
import com.motorola.plugin.sdk.annotations.Requires
import com.motorola.plugin.sdk.channel.IDataSetChangedCallback
import com.motorola.plugin.sdk.channel.IRemoteChannel
import com.motorola.plugin.sdk.channel.IRemoteChannelConnectionStatusCallback
import com.motorola.plugins.LockScreenClockFacePlugin
import com.motorola.plugins.LockScreenClockFacePlugin.LockScreenClockFaceCallback
import com.motorola.plugins.ext.BaseViewTypePlugin

import java.util.ArrayList

import kotlin.math.pow

/**
 * The plugin is bound to version 4 of the LockScreenClockFacePlugin interface. It receives
 * data-set changes and connection-status events from the same remote channel that it sends its
 * requests through.
 */
@Requires(target = LockScreenClockFacePlugin::class, version = 4)
class LockScreenPlugin : BaseViewTypePlugin(),
    LockScreenClockFacePlugin,
    IDataSetChangedCallback,
    IRemoteChannelConnectionStatusCallback {
    /**
     * Set in onCreate and used for resources, theme and lunar text; reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var pluginContext: Context
    /**
     * Assigned in onCreateView; the clock-face fill and the analog clock refresh both inflate
     * through it.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Counts the retries scheduled since the last success or reset, and sets the next backoff
     * delay in addReconnectCallback.
     */
    private var reconnectCount: Int = 0
    /**
     * Supplies live headset and device battery values to handleRealTimeWidgets; dropped and
     * unbound when the host sends no widget list or no widget data.
     */
    private var realTimeReceiverHandler: PluginRealTimeReceiver? = null

    /**
     * The latest clock face from the host; null until the first successful response, and most UI
     * methods do nothing while it is null.
     */
    private var currentClockFace: ClockFace? = null
    private var currentClockTextSize: Float = 0F

    /**
     * Receives onAttributesChanged after each successful fill; may be null, in which case the
     * notification is skipped.
     */
    private var pluginCallback: LockScreenClockFaceCallback? = null
    private lateinit var remoteChannel: IRemoteChannel

    /**
     * When true, style switches apply their final state at once through handleLPTSAnimations
     * instead of running animators.
     */
    private var disableLPTOAnimation = false

    private var parent: ViewGroup? = null
    private var currentClockFaceView: View? = null // root view of clock face
    private var currentClock: TextClock? = null
    /**
     * The view fields below are reassigned on every fill from the newly inflated layout; until the
     * first fill they are null, so the style handlers skip them.
     */
    private var widgetContainer: ViewGroup? = null
    private var aodExtraViewsContainer: ViewGroup? = null
    private var animateAnalogClock: AnimateAnalogClock? = null
    private var dateView: TextView? = null
    private var weatherInfoTextView: TextView? = null
    private var zhLunarTextView: TextView? = null
    /**
     * Built by addExtraViews and posted through showAodExtraViews, including after every fill, so
     * system extra views are attached again to each new layout; cleared by removeExtraViews.
     */
    private var pendingAddExtraViewsRunnable: Runnable? = null
    private lateinit var clockFaceLayoutContainer: ViewGroup // empty view, all of clock face add to here

    /**
     * A single stable instance, so h.removeCallbacks in removeReconnectCallback can cancel a
     * pending retry.
     */
    private val reconnectCallback = Runnable {
        performRequestClockFaceContent()
    }

    companion object {
        /**
         * Every intent started from a widget click carries this key with value 2.
         */
        private const val KEY_DETAIL_SOURCE: String = "detail_source"
        private const val SOURCE_CLOCK_FACE = 2

        private const val TAG = "LockScreen_Plugin"

        /**
         * The retry stops once the computed delay passes this cap: 21^1.5 × 1000 = 96234 ms is
         * posted, but 22^1.5 × 1000 = 103189 ms is not, so at most 22 retries run per failure
         * streak.
         */
        private const val MAX_CONNECT_WAIT_TIME_MS = 100000L // 100s
        /**
         * Registered in onCreate; host changes under this URI arrive in onDataSetChanged.
         */
        private val dataChangeUri =
            Uri.parse("content://com.motorola.personalize.clockface")

        private const val EXT_DISABLE_CLOCK_ANIMATION = "ext_disable_clock_animation"
        private const val ANIM_DURATION = 500L
        /**
         * Most checks compare only against STYLE_AOD, so any other value is treated as lock;
         * refreshAnalogClockFace compares against STYLE_AD instead.
         */
        private const val STYLE_AOD = 1
        private const val STYLE_AD = 2
    }

    /**
     * Handed to WidgetFactory for widget taps; any exception from starting the activity is printed
     * and does not propagate.
     */
    private val clickCallback: OnClickCallBack = object : OnClickCallBack {
        override fun onClickIntent(intent: Intent, options: Bundle?) {
            try {
                intent.putExtra(KEY_DETAIL_SOURCE, SOURCE_CLOCK_FACE)
                Log.d(TAG, "onclick clickCallback: $intent, $options")
                startActivity(intent, options)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private var deviceStyle = STYLE_AD // AD/AOD
    /**
     * Blends the face colour toward white in updateTextAlpha.
     */
    private val evaluator = ArgbEvaluator()
    /**
     * Replaced on every animated transition after cancelling a running one, so two transitions
     * never drive the same views at once.
     */
    private var screenAnimation = AnimatorSet()
    /**
     * Runs on the main looper; the plugin posts both the reconnect retries and the extra-view
     * runnable here.
     */
    private val h = H()

    /**
     * Read from the "system_font" entry of each response; it selects the line-spacing multiplier
     * for system fonts and is appended to the callback key.
     */
    private var currentSystemFontPkgName = ""

    /**
     * The context and channel are stored before registration because both register calls read
     * remoteChannel. The DayNight theme is set on the plugin context before anything is inflated.
     * The battery receiver is created eagerly, and handleRealTimeWidgets may drop it later.
     */
    override fun onCreate(hostContext: Context, pluginContext: Context, remoteChannel: IRemoteChannel) {
        super.onCreate(hostContext, pluginContext, remoteChannel)
        this.pluginContext = pluginContext
        pluginContext.setTheme(android.R.style.Theme_DeviceDefault_DayNight)
        this.remoteChannel = remoteChannel
        registerDataUriChangeCallback()
        subscribeRemoteChannelConnectStatusCallback()
        createPluginRealTimeReceiverIfNeed()
    }

    /**
     * Undoes the three registrations made in onCreate, in the same order.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterDataUriChangeCallback()
        unsubscribeRemoteChannelConnectStatusCallback()
        realTimeReceiverHandler?.unbindFromPlugin()
    }

    /**
     * Clears whatever the host container held and inflates the plugin root without attaching it;
     * the host attaches the returned view. Clock face layouts are later inflated into the cached
     * container, not into the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        parent = container
        container?.removeAllViews()
        layoutInflater = inflater

        val rootView = inflater.inflate(R.layout.lock_clock_face_plugin, parent, false)
        clockFaceLayoutContainer = rootView.findViewById(R.id.clock_face_layout_container)
        return rootView
    }

    /**
     * Starts the first content request; the layout is filled later, when the channel answers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        performRequestClockFaceContent()
    }

    /**
     * Runs each minute tick: the clock formats are set again and the time is refreshed, then the
     * date text is rewritten. Any failure in the clock step is logged instead of thrown.
     */
    override fun onTimeTick() {
        currentClock?.apply {
            // re-apply the formats and refresh the displayed time
            runCatching {
                format12Hour = format12Hour
                format24Hour = format24Hour
                refreshTime()
            }.onFailure {
                Log.e(TAG, "onTimeTick: re-set time format failed", it)
            }
        }
        // Receives null when no clock face has been inflated yet.
        LockscreenUiHelper.updateClockFaceDate(currentClockFaceView?.findViewById(R.id.cf_date))
    }

    override fun setCallback(callback: LockScreenClockFaceCallback?) {
        this.pluginCallback = callback
    }

    /**
     * A null bundle or a missing key both leave animations enabled (false).
     */
    override fun bindExtras(data: Bundle?) {
        if (DEBUG) Log.d(TAG, "bindExtras | data = $data")
        disableLPTOAnimation = data?.getBoolean(EXT_DISABLE_CLOCK_ANIMATION, false) ?: false
    }

    /**
     * The style is stored first because both transition handlers read it through isAod().
     */
    override fun setCurrentClockFaceStyle(style: Int) {
        if (DEBUG) Log.d(TAG, "setCurrentClockFaceStyle: ${if (style == STYLE_AOD) "AOD" else "LOCK"}")
        deviceStyle = style
        if (disableLPTOAnimation) {
            handleLPTSAnimations()
        } else {
            handleLPTOAnimations()
        }
    }

    /**
     * Shows either the analog clock or the font clock, then recolours everything: white in AOD,
     * the face colour otherwise.
     */
    private fun refreshClockFaceUi(clockFace: ClockFace) {
        if (clockFace.useAnalogClock) {
            refreshAnalogClockFace(clockFace.analogClockName)
        } else {
            refreshClockFaceFont(clockFace.fontName)
        }
        updateClockFaceColor(if (deviceStyle == STYLE_AOD) Color.WHITE else clockFace.fontColor)
    }

    /**
     * Hides the digital clock and resets its typeface, then replaces the contents of the analog
     * container with the layout chosen for this name. It starts the new clock ticking at level 1
     * for STYLE_AD and level 0 for any other style. Only the first ClockFace field cached here is
     * updated; the other cached view fields stay as they were.
     */
    private fun refreshAnalogClockFace(name: String) {
        // refresh current clock
        currentClockFaceView?.findViewById<TextClock>(R.id.cf_time)?.apply {
            visibility = View.GONE
            typeface = FontItem.getMotoTimeFontTypeFace()
        }

        // refresh new clock
        currentClockFaceView?.findViewById<ViewGroup>(R.id.analog_container)?.apply {
            visibility = View.VISIBLE
            removeAllViews()
            layoutInflater.inflate(LockscreenUiHelper.getAnalogClockLayoutRes(name), this, true)
            // inflate returns the container, so the clock is looked up in it.
            findViewById<AnimateAnalogClock>(R.id.analog_clock)?.also {
                animateAnalogClock = it
                // start tick and refresh ui considering device style
                it.startTick()
                it.animate(if (deviceStyle == STYLE_AD) 1f else 0f)
            }
        }
    }

    /**
     * Empties the analog container and shows the stroke clock, with the stroke enabled only in
     * AOD. It then applies the named typeface. The line-spacing multiplier is set only on clock
     * face 0: for system fonts it comes from the system font package, and for other fonts it comes
     * from the font name. A failure is logged only in debug builds.
     */
    private fun refreshClockFaceFont(fontName: String) {
        if (DEBUG) Log.d(Logger.tag, "refreshClockFaceFont fontName = $fontName")

        // hide the analog clock container
        currentClockFaceView?.findViewById<ViewGroup>(R.id.analog_container)?.apply {
            visibility = View.GONE
            removeAllViews()
        }
        // refresh new clock
        currentClockFaceView?.findViewById<StrokeTextClock>(R.id.cf_time)?.apply {
            visibility = View.VISIBLE
            runCatching {
                strokeStyle(deviceStyle == STYLE_AOD)
                applyTextViewTypeface(fontName) { tv ->
                    if (DEBUG) Log.d(Logger.tag, "fontName = $fontName")
                    if (currentClockFace?.cfId == 0) {
                        if (FontItem.isSystemFont(fontName)) {
                            tv.setLineSpacing(0.0f, LockscreenUiHelper.getSystemFontMult(currentSystemFontPkgName))
                        } else {
                            tv.setLineSpacing(0.0f, LockscreenUiHelper.getFontMult(fontName))
                        }
                    }
                }
            }.onFailure {
                if (DEBUG) Log.d(TAG, "set font failed: ${it.message}")
            }
        }
    }

    /**
     * Looks each view up again from the current face rather than using the cached fields. It
     * recolours the time, date and weather text, and rewrites the lunar text before recolouring
     * it. On analog faces it tints the dial and both hands, then requests layout so the new tint
     * is drawn.
     */
    private fun updateClockFaceColor(color: Int) {
        val clock = currentClockFaceView?.findViewById<TextClock>(R.id.cf_time)
        val dateView = currentClockFaceView?.findViewById<TextView>(R.id.cf_date)
        val tempView = currentClockFaceView?.findViewById<TextView>(R.id.weather_text)

        clock?.setTextColor(color)
        dateView?.setTextColor(color)
        tempView?.setTextColor(color)

        currentClockFaceView?.findViewById<TextView>(R.id.cf_lunar)?.apply {
            text = LunarUtils.getCurrentLuna(pluginContext)
            setTextColor(color)
        }

        // for AnalogClock
        currentClockFaceView?.findViewById<AnimateAnalogClock>(R.id.analog_clock)?.apply {
            val colorStateList = ColorStateList.valueOf(color)
            setDialTintList(colorStateList)
            setHourHandTintList(colorStateList)
            setMinuteHandTintList(colorStateList)
            requestLayout()
        }
    }

    /**
     * The order of steps matters. The layout is inflated, then the view fields are cached, then
     * the extra-views alpha is set. Widgets and weather come next, then the clock font or analog
     * clock and colour. The weather margin is posted after that, and pending extra views are
     * attached last. Every later step reads the fields cached in the second step. The top padding
     * comes from the dimension resource id stored in the clock face.
     */
    private fun fillClockFaceLayoutContent(clockFace: ClockFace, widgetList: ArrayList<WidgetId>?, widgetData: WidgetData?) {
        val topMargin = pluginContext.resources.getDimensionPixelSize(clockFace.topMargin)
        clockFaceLayoutContainer.removeAllViews()
        clockFaceLayoutContainer.setPadding(0, topMargin, 0, 0)
        val itemView = clockFaceLayoutContainer.run {
            // A height of zero means the container has not been laid out; forcing MATCH_PARENT
            // gives the inflated face room to measure.
            if (this.height == 0) {
                Log.e(TAG, "fillClockFaceLayoutContent: plugin view height is zero, try set new lp")
                layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.also {
                    layoutParams = it
                }
            }
            layoutInflater.inflate(clockFace.layoutRes, this, true).also { view ->
                view.findViewById<TextView>(R.id.cf_date).let { LockscreenUiHelper.updateClockFaceDate(it) }
            }
        }
        currentClockFaceView = itemView
        // init field with currentClockView
        with(itemView) {
            currentClock = findViewById(R.id.cf_time)
            widgetContainer = findViewById(R.id.widget_container)
            aodExtraViewsContainer = findViewById(R.id.aod_lock_screen_extra_views_container)
            weatherInfoTextView = findViewById(R.id.weather_text)
            zhLunarTextView = findViewById(R.id.cf_lunar)
            animateAnalogClock = findViewById(R.id.analog_clock)
            dateView = findViewById(R.id.cf_date)
        }

        // Every clock face layout must contain cf_time; otherwise this throws, and the runCatching
        // in handleRequestedClockFaceContent catches it after the layout has been only partly
        // filled.
        currentClockTextSize = currentClock!!.textSize

        // Applied without animation, so a face inflated while in AOD shows extra views at once and
        // a lock face hides them.
        setAodExtraViewsContainerAlpha()

        // This call runs before refreshClockFaceUi, so the widget container alpha is already set
        // for the current style when the clock is styled.
        refreshWidgetAndWeather(clockFace, currentClockFaceView!!, widgetData, widgetList)
        refreshClockFaceUi(clockFace)

        setWeatherInformationTopMarginIfNeed()

        if (DEBUG) Log.d(TAG, "fillClockFaceLayoutContent | $clockFace, currentClockFaceView= $currentClockFaceView, $widgetList")
        // Posts the stored extra-view runnable again so the system views move into this new
        // layout's container.
        showAodExtraViews()
    }

    /**
     * Sets the weather text, the weather icon and the widget view. Missing data, or an invalid
     * temperature, leaves "--" and icon 1. When the celsius flag is set, the stored value goes
     * through WidgetUtils.toCelsius before it is formatted. Icons outside 1..array size fall back
     * to 1; for example, an icon of 0 maps to index 0. The layout must contain weather_text and
     * weather_icon, because both lookups are non-null.
     */
    private fun refreshWidgetAndWeather(clockFace: ClockFace?, cfView: View, widgetData: WidgetData?, widgetList: ArrayList<WidgetId>?) {
        val weatherTv: TextView = cfView.findViewById(R.id.weather_text)
        val weatherImg: ImageView = cfView.findViewById(R.id.weather_icon)

        var temperatureString = "--"
        var weatherIcon = 1
        widgetData?.widgetWeather?.let { widgetWeather ->
            if (widgetWeather.temperature != WeatherDataHelper.INVALID_TEMP) {
                val actualTemperature: Int = if (widgetWeather.celsius) {
                    WidgetUtils.toCelsius(widgetWeather.temperature)
                } else {
                    widgetWeather.temperature
                }
                // A null from the formatter keeps the "--" placeholder.
                WidgetUtils.getTemperatureAsLocal(actualTemperature)?.let { temperatureString = it }
            }

            weatherIcon = widgetWeather.weatherIcon
            if (weatherIcon < 1) {
                weatherIcon = 1
            }
            if (weatherIcon > WidgetUtils.WEATHER_TRANSPARENT_BG_ICON_ARRAY.size) {
                weatherIcon = 1
            }
        }
        weatherTv.text = temperatureString
        // The icon is 1-based, so it is shifted to a 0-based array index here.
        weatherImg.setImageResource(WidgetUtils.WEATHER_TRANSPARENT_BG_ICON_ARRAY[weatherIcon - 1])

        weatherTv.setOnClickListener { openWeatherApp() }
        weatherImg.setOnClickListener { openWeatherApp() }

        // A widget is built only for faces that have one. The container is cleared first, so
        // repeated fills do not stack views. In AOD it is added at alpha 0 and stays hidden until
        // a lock transition fades it in.
        clockFace?.takeIf { it.hasWidget }?.also { face ->
            cfView.findViewById<RelativeLayout>(R.id.widget_container)?.apply {
                alpha = if (deviceStyle == STYLE_AOD) 0f else 1f
                removeAllViews()
                addView(
                    WidgetFactory.getWidgetView(this@LockScreenPlugin.context, face.cfId, widgetData, widgetList, face.fontColor, clickCallback),
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    /**
     * Sends one request, then takes one of two paths. The first lambda handles errors: it
     * schedules a backoff retry while the channel stays open, and otherwise resets the retry
     * state. The second lambda handles success: it cancels any pending retry before the response
     * is applied. When the channel is already closed, nothing is sent or scheduled;
     * onRemoteChannelReconnected asks again later.
     */
    private fun performRequestClockFaceContent() {
        val request = bundleOf(
            "com.motorola.plugin.extra.METHOD" to "get_clockface_type"
        )
        if (!remoteChannel.isClosed) {
            remoteChannel.transfer(request, {
                Log.e(TAG, "performRequestClockFaceContent: error = $it")
                runCatching {
                    if (!remoteChannel.isClosed) {
                        addReconnectCallback()
                    } else {
                        Log.e(TAG, "performRequestClockFaceContent: channel is closed or $reconnectCount count is max")
                        removeReconnectCallback()
                    }
                }.onFailure {
                    Log.e(TAG, "performRequestClockFaceContent: Failed to trigger the plug-in binding service mechanism again, $it")
                    removeReconnectCallback()
                }
            }, {
                removeReconnectCallback()
                handleRequestedClockFaceContent(it)
            })
        } else {
            Log.e(TAG, "performRequestClockFaceContent: remote channel is closed.")
        }
    }

    /**
     * delay = round(count^1.5 × 1000) ms, so counts 0, 1, 4 and 9 give 0, 1000, 8000 and 27000 ms.
     * Past the cap, no retry is posted and the count returns to 0, so a later failure starts again
     * with no delay.
     */
    private fun addReconnectCallback() {
        val delay = Math.round(reconnectCount.toDouble().pow(1.5) * 1000).toLong()
        Log.d(TAG, "addReconnectCallback: delay = $delay, reconnectCount = $reconnectCount")
        if (delay <= MAX_CONNECT_WAIT_TIME_MS) {
            h.postDelayed(reconnectCallback, delay)
            reconnectCount++
        } else {
            reconnectCount = 0
        }
    }

    /**
     * Stops any pending retry and clears WidgetFactory's shared click callback when the view goes
     * away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeReconnectCallback()
        WidgetFactory.mClickCallBack = null
    }

    /**
     * The count is reset together with the cancel, so the next failure streak starts from a 0 ms
     * delay.
     */
    private fun removeReconnectCallback() {
        runCatching {
            reconnectCount = 0
            h.removeCallbacks(reconnectCallback)
        }
    }

    /**
     * Empty bundles are ignored. Live battery values are copied into the widget data before the
     * layout is filled, so the widgets show them. The callback is sent only after a successful
     * fill. A missing "clock_face" entry sets currentClockFace to null and skips the redraw. Any
     * exception in this block is printed and not thrown.
     */
    private fun handleRequestedClockFaceContent(data: Bundle) {
        if (DEBUG) Log.d(TAG, "handleRequestClockFaceContent | data = $data")
        if (data.isEmpty) {
            return
        }
        runCatching {
            currentClockFace = data.getParcelable("clock_face")
            currentSystemFontPkgName = data.getString("system_font", "")
            // A value that is not an ArrayList throws ClassCastException here, and the enclosing
            // runCatching catches it.
            val widgetList = data.getSerializable("widget_list") as ArrayList<WidgetId>?
            val widgetData = data.getParcelable<WidgetData>("widget_data")

            handleRealTimeWidgets(widgetList, widgetData)

            currentClockFace?.let {
                fillClockFaceLayoutContent(it, widgetList, widgetData)

                // notify callback
                notifyAttributesChanged(assembleCallbackData(it))
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * When either input is null, the battery receiver is unbound and released. Otherwise it is
     * created only if the list holds HEADSET or BATTERY, and its current values are copied into
     * widgetData. When no receiver exists, every copied field becomes -1.
     */
    private fun handleRealTimeWidgets(widgets: ArrayList<WidgetId>?, widgetData: WidgetData?) {
        if (widgets == null || widgetData == null) {
            // unbind it
            realTimeReceiverHandler?.unbindFromPlugin()
            realTimeReceiverHandler = null
        } else {
            // bind PluginRealTimeReceiver if need to support headSet battery or device battery status.
            if (widgets.contains(WidgetId.HEADSET) || widgets.contains(WidgetId.BATTERY)) {
                createPluginRealTimeReceiverIfNeed()
            }
            if (widgets.contains(WidgetId.HEADSET)) {
                widgetData.headsetBattery = realTimeReceiverHandler?.headsetBattery ?: -1
            }
            if (widgets.contains(WidgetId.BATTERY)) {
                widgetData.let {
                    it.deviceBatteryLevel = realTimeReceiverHandler?.deviceBatteryLevel ?: -1
                    it.deviceBatteryScale = realTimeReceiverHandler?.deviceBatteryScale ?: -1
                    it.deviceChargeStatus = realTimeReceiverHandler?.deviceBatteryChargeStatus ?: -1
                }
            }
        }
    }

    /**
     * The URIs are not examined. A null bundle means only that something changed, so the content
     * is fetched again; a non-null bundle already holds the content and is applied directly.
     */
    override fun onDataSetChanged(datasetUris: MutableList<Uri>, data: Bundle?) {
        if (DEBUG) {
            Log.d(TAG, "onDataSetChanged | datasetUris = $datasetUris, data = $data")
        }

        if (data == null) {
            performRequestClockFaceContent()
        } else {
            handleRequestedClockFaceContent(data)
        }
    }

    /**
     * The bundle is ignored. Only faces other than clock face 0 are fetched again, and nothing
     * happens before the first clock face arrives.
     */
    fun onRealTimeDataSetChanged(data: Bundle) {
        // when real time data changed and current clock is not system clock, request the clock face content again
        currentClockFace?.let {
            if (it.cfId != 0) {
                performRequestClockFaceContent()
            }
        }
    }

    /**
     * The time key joins the analog clock name or the font name with the system font package. For
     * example, font "bold" with package "p" gives "boldp", so a change in either part changes the
     * value.
     */
    private fun assembleCallbackData(clockFace: ClockFace): Bundle = bundleOf(
        "clock_face_time" to if (clockFace.useAnalogClock) {
            clockFace.analogClockName + currentSystemFontPkgName
        } else {
            clockFace.fontName + currentSystemFontPkgName
        },
        "clock_face_color" to clockFace.fontColor
    )

    private fun notifyAttributesChanged(bundle: Bundle) {
        Log.d(TAG, "notifyAttributesChanged: pluginCallback = $pluginCallback, data = $bundle")
        pluginCallback?.onAttributesChanged(bundle)
    }

    /**
     * A reconnect triggers a fresh request, the same as the first one in onViewCreated.
     */
    override fun onRemoteChannelReconnected() {
        if (DEBUG) Log.d(TAG, "onRemoteChannelReconnected: ")
        performRequestClockFaceContent()
    }

    private fun registerDataUriChangeCallback() {
        remoteChannel.dataSetChangedRegistry.register(this, dataChangeUri)
    }

    private fun unregisterDataUriChangeCallback() {
        remoteChannel.dataSetChangedRegistry.unregister(this, dataChangeUri)
    }

    private fun subscribeRemoteChannelConnectStatusCallback() {
        remoteChannel.subscribeConnectStatus(this)
    }

    private fun unsubscribeRemoteChannelConnectStatusCallback() {
        remoteChannel.unsubscribeConnectStatus(this)
    }

    /**
     * The views are not attached right away. A runnable is stored and posted through `h`, and each
     * fill posts it again. Views held by any other parent are detached first, because addView
     * throws if a child already has a parent. Views that are missing get a fixed height, their key
     * as tag, and gravity and orientation chosen by the clock type. Views already present but
     * unmeasured get their height set again. The method returns an empty bundle.
     */
    override fun addExtraViews(views: MutableMap<Int, View>, extras: Bundle?): Bundle {
        pendingAddExtraViewsRunnable = Runnable {
            runCatching {
                currentClockFaceView?.run {
                    findViewById<LinearLayout>(R.id.aod_lock_screen_extra_views_container)?.also { layout ->
                        // priority remove different parent
                        views.iterator().forEach {
                            val view = it.value
                            (view.parent as? ViewGroup)?.also { parent ->
                                if (parent != layout) {
                                    Log.e(TAG, "addExtraViews | $view has old different parent, remove old parent($parent)")
                                    parent.removeView(view)
                                }
                            }
                        }

                        // refresh ui
                        val extraViewHeight = pluginContext.resources.getDimensionPixelSize(R.dimen.aod_extra_view_height)
                        views.iterator().forEach {
                            val key = it.key
                            val view = it.value
                            if (layout.indexOfChild(view) == -1) {
                                // set lp
                                currentClockFace?.run {
                                    view.tag = key
                                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, extraViewHeight).apply {
                                        // Analog faces stack the views vertically at the end; font
                                        // faces line them up horizontally and centred.
                                        gravity = if (useAnalogClock) {
                                            layout.orientation = LinearLayout.VERTICAL
                                            Gravity.END
                                        } else {
                                            layout.orientation = LinearLayout.HORIZONTAL
                                            Gravity.CENTER_HORIZONTAL
                                        }
                                    }
                                    layout.addView(view, lp)
                                    if (DEBUG) Log.d(TAG, "addExtraViews | Add $view to $layout, lp = ${lp.gravity}")
                                } ?: Log.e(TAG, "addExtraViews | currentClockFace is null")
                            } else {
                                if (DEBUG) Log.d(TAG, "addExtraViews | $view has been added to $layout")
                                // Assigning the layout params again with the fixed height requests
                                // a new layout for a view that was never measured.
                                if (view.measuredWidth == 0 || view.measuredHeight == 0) {
                                    Log.e(TAG, "addExtraViews | $view has no measured size, request layout")
                                    view.layoutParams = view.layoutParams.apply {
                                        height = extraViewHeight
                                    }
                                }
                            }
                        }
                    } ?: Log.e(TAG, "addExtraViews | try to add views but container is null!")
                }
            }.onFailure { it.printStackTrace() }
        }
        showAodExtraViews() // call this method to make system extra views show up
        // no need callback
        return bundleOf()
    }

    /**
     * The ids are ignored and the whole container is emptied. The pending runnable is cancelled
     * and dropped, so later fills do not add the views back.
     */
    override fun removeExtraViews(views: MutableList<Int>, extras: Bundle?): Bundle {
        Log.i(TAG, "removeExtraViews | $views")
        // no need remove specific view, just remove all
        currentClockFaceView?.findViewById<ViewGroup>(R.id.aod_lock_screen_extra_views_container)?.apply {
            removeAllViews()
        } ?: Log.e(TAG, "remove all views but parent is null!")

        pendingAddExtraViewsRunnable?.also { h.removeCallbacks(it) }
        pendingAddExtraViewsRunnable = null

        return bundleOf()
    }

    /**
     * Removing any queued copy before posting keeps at most one pending run; nothing happens when
     * no runnable is stored.
     */
    private fun showAodExtraViews() {
        if (DEBUG) Log.d(TAG, "showAodExtraViews | pendingAddExtraViewsRunnable = $pendingAddExtraViewsRunnable")
        pendingAddExtraViewsRunnable?.also { h.removeCallbacks(it) }?.also { h.post(it) }
    }

    /**
     * Runs only for font faces; it returns when there is no face or the face is analog. The work
     * is posted so the clock has been laid out before its extra bottom space is measured. The top
     * margin becomes the default minus that space: for example, 129 px − 20 px = 109 px. A space
     * of 0 leaves the margin unchanged.
     */
    private fun setWeatherInformationTopMarginIfNeed() {
        if (currentClockFace?.useAnalogClock != false) return
        currentClock?.let {
            // it's strokeTextClock when render clock by font, refer to refreshClockFaceFont()
            if (it is StrokeTextClock) {
                it.post {
                    val textClockBottomExtraWhiteSpace: Int = it.getBottomExtraWhiteSpace()
                    if (textClockBottomExtraWhiteSpace == 0) {
                        return@post
                    }

                    val textClockDefaultTopMargin: Int = pluginContext.resources.getDimensionPixelSize(R.dimen.m_43dp)
                    val actualTopMargin = textClockDefaultTopMargin - textClockBottomExtraWhiteSpace

                    // subtract the clock's bottom extra white space from the weather container's top margin
                    val weatherContainer: View = currentClockFaceView?.findViewById(R.id.weather_container) ?: return@post
                    val lp = weatherContainer.layoutParams as ViewGroup.MarginLayoutParams
                    if (DEBUG) {
                        Log.d(
                            TAG,
                            "setWeatherInformationTopMarginIfNeed | textClockBottomExtraWhiteSpace = $textClockBottomExtraWhiteSpace, " +
                                "defaultUiTopMargin = $textClockDefaultTopMargin, actualTopMargin = $actualTopMargin"
                        )
                    }
                    lp.topMargin = actualTopMargin
                    weatherContainer.layoutParams = lp
                }
            }
        }
    }

    /**
     * Extra views are shown only in AOD.
     */
    private fun setAodExtraViewsContainerAlpha() {
        currentClockFaceView?.findViewById<View>(R.id.aod_lock_screen_extra_views_container)?.apply {
            alpha = if (deviceStyle == STYLE_AOD) 1f else 0f
        }
    }

    /**
     * Applies the end state of a transition at once. In AOD the text is white at alpha 0.8, the
     * stroke is on, widgets are hidden and extra views are shown. In lock style the text uses the
     * face colour at alpha 1 and the reverse visibility applies. The analog dial level uses the
     * same 0 or 1.
     */
    private fun handleLPTSAnimations() {
        currentClockFace?.also { it ->
            val isAod = isAod()
            val textColor = if (isAod) Color.WHITE else it.fontColor
            val alpha = if (isAod) 0.8f else 1f

            widgetContainer?.alpha = if (isAod) 0f else 1f
            aodExtraViewsContainer?.alpha = if (isAod) 1f else 0f

            currentClock?.run {
                if (this is StrokeTextClock) {
                    strokeStyleLevel(if (isAod) 1f else 0f)
                }
                setTextColor(textColor)
                this.alpha = alpha
            }

            dateView?.run {
                setTextColor(textColor)
                this.alpha = alpha
            }

            weatherInfoTextView?.run {
                setTextColor(textColor)
                this.alpha = alpha
            }

            zhLunarTextView?.run {
                setTextColor(textColor)
                this.alpha = alpha
            }

            animateAnalogClock?.run {
                setDialTintList(ColorStateList.valueOf(textColor), if (isAod) 0f else 1f)
                requestLayout()
            }
        }
    }

    private fun isAod(): Boolean {
        return deviceStyle == STYLE_AOD
    }

    /**
     * The text animator runs 1→0 over 500 ms when entering AOD and 0→1 when leaving;
     * updateTextAlpha maps 1 to the lock look. Entering AOD, widgets fade out over 250 ms together
     * with the text, and extra views fade in once the text finishes, ending at 750 ms. Leaving
     * AOD, extra views fade out with the text, and widgets fade in from 500 ms. Faces without a
     * widget run only the text and extra-view animators, side by side.
     */
    private fun handleLPTOAnimations() {
        val clockFace = currentClockFace ?: run {
            Log.e(TAG, "handleLPTOAnimations | currentClockFace is null...")
            return
        }
        screenAnimation.apply {
            if (isRunning) {
                cancel()
            }
        }
        screenAnimation = AnimatorSet()
        val textAnimator = ValueAnimator.ofFloat(if (isAod()) 1f else 0f, if (isAod()) 0f else 1f).apply {
            duration = ANIM_DURATION
            addUpdateListener { animation ->
                updateTextAlpha(animation.animatedValue as Float)
            }
        }

        val extraViewsAnimator = ValueAnimator.ofFloat(if (isAod()) 0f else 1f, if (isAod()) 1f else 0f).apply {
            duration = 250
            addUpdateListener { animation ->
                aodExtraViewsContainer?.alpha = animation.animatedValue as Float
            }
        }

        if (clockFace.hasWidget) {
            val widgetAnimator = ValueAnimator.ofFloat(if (isAod()) 1f else 0f, if (isAod()) 0f else 1f).apply {
                duration = 250
                addUpdateListener { animation ->
                    widgetContainer?.alpha = animation.animatedValue as Float
                }
            }
            if (isAod()) {
                screenAnimation.play(textAnimator).with(widgetAnimator).before(extraViewsAnimator)
            } else {
                screenAnimation.play(textAnimator).with(extraViewsAnimator).before(widgetAnimator)
            }
            screenAnimation.start()
        } else {
            screenAnimation.play(textAnimator).with(extraViewsAnimator)
            screenAnimation.start()
        }
    }

    /**
     * Maps the animation value to the view state: 1 is the lock look and 0 is the AOD look. At 0.5
     * the colour is halfway from the face colour to white, the text alpha is 0.9 and the stroke
     * level is 0.5. The time text is recoloured only when it is a stroke clock. The analog dial is
     * tinted at the same level.
     */
    private fun updateTextAlpha(alpha: Float) {
        val clockFace = currentClockFace ?: return
        // text alpha ranges from 0.8 to 1
        val textColor = evaluator.evaluate(1f - alpha, clockFace.fontColor, Color.WHITE) as Int
        val textAlpha = 0.8f + 0.2f * alpha
        currentClock?.run {
            if (this is StrokeTextClock) {
                strokeStyleLevel(1f - alpha)
                setTextColor(textColor)
                this.alpha = textAlpha
            }
        }

        dateView?.run {
            setTextColor(textColor)
            this.alpha = textAlpha
        }

        weatherInfoTextView?.run {
            setTextColor(textColor)
            this.alpha = textAlpha
        }

        zhLunarTextView?.run {
            setTextColor(textColor)
            this.alpha = textAlpha
        }

        animateAnalogClock?.run {
            setDialTintList(ColorStateList.valueOf(textColor), alpha)
            requestLayout()
        }
    }

    /**
     * Launches the weather screen through an implicit action with FLAG_ACTIVITY_NEW_TASK; when no
     * activity handles the action, the error is logged and nothing else happens.
     */
    private fun openWeatherApp() {
        val intent = Intent("com.motorola.commandcenter.action.START_WEATHER_APPLICATION")
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "openWeatherApp: no activity handles the weather action", e)
        }
    }

    /**
     * Scales the base dimension by the new font scale, in pixels; for example, 42 px at fontScale
     * 1.3 gives 54.6 px. Only the weather, lunar and date text are resized; the time text keeps
     * its size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val textSize = pluginContext.resources.getDimension(R.dimen.m_14dp) * newConfig.fontScale
        weatherInfoTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        zhLunarTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        dateView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Creates at most one receiver and binds it to this plugin; later calls reuse it until
     * handleRealTimeWidgets releases it.
     */
    private fun createPluginRealTimeReceiverIfNeed() {
        if (realTimeReceiverHandler == null) {
            realTimeReceiverHandler = PluginRealTimeReceiver().also {
                it.bindToPlugin(this)
            }
        }
    }

    /**
     * Only logged; recovery happens in onRemoteChannelReconnected.
     */
    override fun onRemoteChannelDisconnected() {
        if (DEBUG) Log.d(TAG, "onRemoteChannelDisconnected: ")
    }

    /**
     * A main-looper handler. The plugin posts its runnables here, and handleMessage also runs
     * Runnable objects sent with the register and unregister message codes.
     */
    class H : Handler(Looper.getMainLooper()) {
        companion object {
            const val REGISTER_URI_CHANGE = 0
            const val UN_REGISTER_URI_CHANGE = 1
            private const val TIME_GAP = 5000L
        }

        /**
         * Tracks whether the last executed message was a register, so repeats of the same action
         * are skipped.
         */
        private var hasRegisterUriChangeCallback: Boolean = false
        private var lastRegisterUriChangedTime: Long = -1
        private var lastUnRegisterUriChangedTime: Long = -1

        /**
         * A register message runs its Runnable only when nothing is registered and more than
         * TIME_GAP has passed since the last register. An unregister message runs only when
         * something is registered, and is throttled against the last unregister time. A message
         * whose obj is not a Runnable throws ClassCastException.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                REGISTER_URI_CHANGE -> {
                    if (lastRegisterUriChangedTime != -1L && System.currentTimeMillis() - lastRegisterUriChangedTime <= TIME_GAP) {
                        return
                    }
                    if (!hasRegisterUriChangeCallback) {
                        (msg.obj as Runnable).run()
                        lastRegisterUriChangedTime = System.currentTimeMillis()
                        hasRegisterUriChangeCallback = true
                        if (DEBUG) Log.d(TAG, "Execute to register $dataChangeUri change callback.")
                    }
                }

                UN_REGISTER_URI_CHANGE -> {
                    if (lastRegisterUriChangedTime != -1L && System.currentTimeMillis() - lastUnRegisterUriChangedTime <= TIME_GAP) {
                        return
                    }
                    if (hasRegisterUriChangeCallback) {
                        (msg.obj as Runnable).run()
                        lastUnRegisterUriChangedTime = System.currentTimeMillis()
                        hasRegisterUriChangeCallback = false
                        if (DEBUG) Log.d(TAG, "Execute to un-register $dataChangeUri change callback.")
                    }
                }
            }
        }
    }
}
