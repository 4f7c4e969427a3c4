/*
 * Runs the lock screen customisation screen: a preview drawn over the lock screen wallpaper,
 * holding either a double-line clock face with widgets or a small clock, plus a notification style
 * preview and two shortcut slots, each opening a ControlPanel that edits it. Data comes from
 * LockscreenUtils, LockScreenViewModel LiveData and WallpaperLoader callbacks. loadPreview runs
 * when the widget list LiveData emits and when onResume sees the double-line setting change. The
 * ILockSettingCallback onSelect* methods set sthChanged and redraw the affected part of the
 * preview. closeOrShowOtherPanel clears cp, undoes the closed panel's editing state through
 * finishCloseControlPanel, then opens the next panel. cfUiRefresh must run before the font, color
 * and widget methods, because they read the container views it caches.
 */
package com.motorola.personalize.app.lockscreen

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Display
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.motorola.base.base.BaseBindingActivity
import com.motorola.base.base.useBinding
import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.mainLaunch
import com.motorola.base.ext.withMainContext
import com.motorola.personalize.R
import com.motorola.personalize.app.lockscreen.fontAndColor.AnalogClockItem
import com.motorola.personalize.app.lockscreen.fontAndColor.FontItem
import com.motorola.personalize.app.lockscreen.fontAndColor.OnColorPickCallback
import com.motorola.personalize.app.lockscreen.fontAndColor.Selectable
import com.motorola.personalize.app.lockscreen.fontAndColor.applyTextViewTypeface
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleData
import com.motorola.personalize.app.lockscreen.shortcut.ShortcutsUtils
import com.motorola.personalize.app.lockscreen.shortcut.model.Affordance
import com.motorola.personalize.app.lockscreen.widget.IWidgetListChangeListener
import com.motorola.personalize.app.lockscreen.widget.WeatherDataHelper
import com.motorola.personalize.app.lockscreen.widget.WidgetPreviewFactory
import com.motorola.personalize.app.lockscreen.widget.WidgetUtils
import com.motorola.personalize.app.lockscreen.widget.createBleConnectPermissionDialog
import com.motorola.personalize.databinding.ActivityLockscreenSettingsBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.enableSettingsPreferenceActivity
import com.motorola.personalize.extensions.updateWindowFitSystem
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.plugin.AnimateAnalogClock
import com.motorola.personalize.plugin.ClockFace
import com.motorola.personalize.plugin.LockscreenUiHelper
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.AlertDialogUtils
import com.motorola.personalize.util.LunarUtils
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.view.ControlPanel
import com.motorola.styles.ColorUtils

/**
 * Registers as a wallpaper load listener so the preview background follows the lock screen
 * wallpaper, and as ILockSettingCallback so panels can push selections back into the preview.
 */
class LockScreenActivity : BaseBindingActivity<ActivityLockscreenSettingsBinding>(),
    WallpaperLoader.OnWallpaperLoadListener,
    ILockSettingCallback {
    /**
     * Assigned in onCreate before any observer or callback that reads it can run.
     */
    internal lateinit var lockScreenViewModel: LockScreenViewModel
    /**
     * Id of the clock face the preview shows; refreshClockFaceFont applies custom line spacing
     * only when this is 0, and resizeClickArea picks the taller touch area for 0.
     */
    internal var currentClockFaceId = 0
    /**
     * Holds 2 until the first nsUiRefresh, which onResume always calls, so the stored setting
     * replaces it before the screen is visible.
     */
    @NotificationStyleData.Type
    internal var currentNotificationStyle = 2
    /**
     * Cached copy of the double-line clock setting, kept so onResume rebuilds the preview only
     * when the setting actually changed.
     */
    private var isDoubleLineClockActive = false
    /**
     * Set from LayoutInflater.inflate with attachToRoot true, which returns the root, so this
     * holds binding.clockAndWidget and lookups on it search the whole inflated face.
     */
    private var currentClockFaceView: View? = null
    internal var cp: ControlPanel? = null
    /**
     * The view that last got the outline animation, remembered so the next outlineAnimate call can
     * stop it first.
     */
    private var lastAnimView: View? = null
    /**
     * Set by every onSelect* callback and read in onDestroy to decide whether to show the
     * changed-settings snackbar.
     */
    private var sthChanged = false
    internal var isNotificationEditing = false
    private var isWidgetEdit = false
    /**
     * Weather prompt dialog, kept so onDestroy can dismiss it with the activity.
     */
    private var mDialog: Dialog? = null

    /**
     * True while the clock face chooser is open; cfUiRefresh passes its negation to
     * setCfContainerClickEvent and clockfaceFocusUpdate so a face swapped in mid-choice keeps the
     * choosing look.
     */
    internal var isChoosingClockFace = false

    private var currentClockContainer: View? = null

    internal var currentClockContainerBg: View? = null

    private var currentWidgetContainer: View? = null

    internal var currentWidgetContainerBg: View? = null

    /**
     * Last color applied to the clock, reused when an analog clock is swapped in so its hands
     * match; 0 until the first refreshClockFaceColor call.
     */
    private var currentColor = 0

    /**
     * A single Animation instance, so starting it on a new view takes it over; outlineAnimate
     * clears the old view first.
     */
    private val alphaAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.alpha_animator)
    }

    internal val iconTint by lazy {
        ColorStateList.valueOf(resources.getColor(R.color.ls_affordance_icon_tint))
    }

    /**
     * Fires whenever the affordance LiveData emits, redrawing both shortcut slots from the
     * ViewModel's saved selections.
     */
    private val observer = Observer<Boolean> {
        if (Logger.DEBUG) {
            Log.d(TAG, "observer affordance loaded")
        }
        shortcutUiRefresh()
    }
    /**
     * The widget list finishing to load triggers the first full preview build.
     */
    private val widgetListObserver = Observer<Boolean> {
        loadPreview()
    }

    /**
     * Listener, ViewModel and observers are set up before setupViews, so the LiveData results and
     * wallpaper callbacks have a place to go.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "Start LockscreenActivity")
        window.updateWindowFitSystem()
        WallpaperLoader.getInstance().addOnWallpaperLoadListener(this)
        lockScreenViewModel = ViewModelProvider(this).get(LockScreenViewModel::class.java)
        // Seeds the cache that onResume compares against.
        isDoubleLineClockActive = LockscreenUtils.getInstance().isDoubleLineClockActive(this)
        // Any throwable from observing or starting the loads is only printed, so the screen still
        // opens without shortcuts or widgets.
        try {
            lockScreenViewModel.loaded.observe(this, observer)
            lockScreenViewModel.widgetListLoaded.observe(this, widgetListObserver)
            lockScreenViewModel.refreshWidgetList(this)
            lockScreenViewModel.prepareAffordance(this)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        LockscreenUtils.enableLockscreenSettings(this)
        // Passes true only on the default display; a null display compares unequal and gives
        // false.
        enableSettingsPreferenceActivity(this, if (display?.displayId == Display.DEFAULT_DISPLAY) { true } else { false })
        setupViews(this)
    }

    /**
     * Delegates all initial view wiring to SetupViewsHandler through the binding.
     */
    private fun setupViews(activity: LockScreenActivity) = activity.useBinding(SetupViewsHandler)

    /**
     * Only switches the status and navigation bars to light appearance, with dark icons, for a
     * light wallpaper; it never switches them back.
     */
    private fun setSystemBarsLightAppearanceIfNeed() {
        if (isWallpaperColorLightAppearance()) {
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }
        }
    }

    /**
     * Returns 0 for a dark wallpaper, which as ARGB is fully transparent; the only caller invokes
     * it just for a light wallpaper.
     */
    private fun getWallpaperLightAppearanceIconTint() = if (isWallpaperColorLightAppearance()) {
        getColor(R.color.text_reverse_color_for_lock_screen_preview)
    } else 0

    /**
     * Back first closes an open panel; only with none open may the weather prompt appear, and the
     * activity finishes only if that prompt was not shown.
     */
    public override fun onHandleOnBackPressed() {
        cp?.let {
            it.close(true)
        } ?: mainLaunch {
            // showWeatherDialog suspends on the main context, so this runs in a coroutine launched
            // on the main thread.
            if (!showWeatherDialog()) {
                super.onHandleOnBackPressed()
            }
        }
    }

    /**
     * Returns true only when the prompt was actually shown; in that case the dialog buttons, not
     * this call, decide whether back proceeds.
     */
    private suspend fun showWeatherDialog() = withMainContext {
        val weatherIntent = Intent("com.motorola.commandcenter.action.START_WEATHER_APPLICATION")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null result or INVALID_TEMP both mean no usable temperature, which is the only case
        // where the prompt is considered.
        val temp = WeatherDataHelper.getWeatherData(this@LockScreenActivity)?.temperature
        // A valid temperature means weather already works, so back proceeds with no prompt; the
        // next branch skips it when no app handles the intent.
        if (temp != WeatherDataHelper.INVALID_TEMP && temp != null) {
            false
        } else if (weatherIntent.resolveActivity(packageManager) == null) {
            false
        } else {
            // Both buttons end with the normal back action, and the positive one launches the
            // weather app first.
            mDialog = AlertDialogUtils.showSensiStyleDialog(
                this@LockScreenActivity,
                getString(R.string.add_weather_dialog_title),
                getString(R.string.add_weather_dialog_msg),
                getString(R.string.add_weather_dialog_negative_button),
                getString(R.string.add_weather_dialog_positive_button),
                true
            ) { _, pos ->
                if (pos == DialogInterface.BUTTON_NEGATIVE) {
                    super.onHandleOnBackPressed()
                }
                if (pos == DialogInterface.BUTTON_POSITIVE) {
                    startActivity(weatherIntent)
                    super.onHandleOnBackPressed()
                }
            }
            // Stops an outside tap from dismissing the prompt, which would leave the user on this
            // screen without either button's back action.
            mDialog?.setCanceledOnTouchOutside(false)
            // If the helper returned null, nothing is showing, so the caller falls through to a
            // normal back.
            mDialog != null
        }
    }

    /**
     * Keeps at most one outlined view pulsing; passing null just stops the current one.
     */
    internal fun outlineAnimate(view: View?) {
        lastAnimView?.clearAnimation()
        view?.startAnimation(alphaAnimation)
        lastAnimView = view
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_lockscreen_settings
    }

    /**
     * Called by WallpaperLoader; fetches the lock screen bitmap asynchronously and sets it behind
     * the preview.
     */
    override fun onWallpaperLoaded() {
        if (Logger.DEBUG) {
            Log.d(TAG, "onWallpaperLoaded")
        }
        WallpaperLoader.getInstance().loadLockScreenWallpaper { bitmap ->
            binding.wallpaperContainer.setImageBitmap(bitmap)
        }
    }

    /**
     * Unregisters from the WallpaperLoader singleton so it stops holding and calling this
     * destroyed activity.
     */
    override fun onDestroy() {
        if (Logger.DEBUG) Log.d(TAG, "onDestroy")
        WallpaperLoader.getInstance().removeWallpaperLoadListener(this)
        mDialog?.dismiss()
        // Tells the user their edits were applied, but only if any onSelect* callback ran during
        // this session.
        if (sthChanged) {
            showSnakeBar(R.string.tip_msg_changed)
        }
        super.onDestroy()
    }

    /**
     * Re-reads settings that may have changed in system settings while the user was away.
     */
    override fun onResume() {
        super.onResume()
        if (Logger.DEBUG) Log.d(TAG, "onResume")
        // Lets an open panel refresh its own state too.
        cp?.onResume()
        // Example: the setting went from false to true while paused, so the cache is updated and
        // loadPreview swaps the small clock for the clock face.
        LockscreenUtils.getInstance().isDoubleLineClockActive(this).let {
            if (isDoubleLineClockActive != it) {
                isDoubleLineClockActive = it
                loadPreview()
            }
        }
        // Notification style is redrawn on every resume, whether or not it changed.
        nsUiRefresh(LockscreenUtils.getInstance().getCurrentNotificationStyle(this))
        // Weather is fetched off the main thread; a failure is logged and leaves the preview's
        // existing weather text alone.
        ioLaunch {
            runCatching {
                WeatherDataHelper.refreshWeather(this@LockScreenActivity)
            }.onFailure {
                Log.e(TAG, "request weather data but failed: $it")
                it.printStackTrace()
            }
        }
        // Bar appearance and shortcut tint depend on the wallpaper color, so both are re-applied
        // each resume.
        setSystemBarsLightAppearanceIfNeed()
        setIconLightAppearanceTintIfNeed()
    }

    /**
     * Gives both shortcut backgrounds the reverse text color for a light wallpaper, keeping the
     * icons readable on it.
     */
    private fun setIconLightAppearanceTintIfNeed() {
        if (isWallpaperColorLightAppearance()) {
            useBinding {
                shortcutStartBg.backgroundTintList =
                    ColorStateList.valueOf(getWallpaperLightAppearanceIconTint())
                shortcutEndBg.backgroundTintList =
                    ColorStateList.valueOf(getWallpaperLightAppearanceIconTint())
            }
        }
    }

    /**
     * Chooses between the two clock layouts; only the double-line mode shows the clock-and-widget
     * area and its touch target and builds a clock face.
     */
    private fun loadPreview() = useBinding {
        if (isDoubleLineClockActive) {
            binding.smallClock.visibility = View.GONE
            binding.clockAndWidget.visibility = View.VISIBLE
            binding.clockAndWidgetTouchArea.visibility = View.VISIBLE
            cfUiRefresh(LockscreenUtils.getInstance().getClockFace(this@LockScreenActivity))
        } else {
            binding.smallClock.visibility = View.VISIBLE
            binding.clockAndWidget.visibility = View.GONE
            binding.clockAndWidgetTouchArea.visibility = View.GONE
            LockscreenUiHelper.updateClockFaceDate(binding.smallClockDate)
        }
        // Forces a new layout pass so the pre-draw hook below runs against the new clock layout.
        binding.clockAndWidget.requestLayout()
        // Runs CalculateFastCalculateRunnable once, on the first pre-draw after the relayout requested above,
        // so it sees the new layout.
        calculateFastCalculateValue()
    }

    /**
     * OneShotPreDrawListener removes itself after the first pre-draw, so each loadPreview
     * schedules exactly one run.
     */
    private fun calculateFastCalculateValue() {
        this@LockScreenActivity.useBinding {
            val preDraw = clockAndWidget
            OneShotPreDrawListener.add(
                preDraw,
                CalculateFastCalculateRunnable(preDraw, this, this@LockScreenActivity)
            )
        }
    }


    /**
     * Stores the style first so finishCloseControlPanel can redraw the same style later when
     * editing ends.
     */
    internal fun nsUiRefresh(style: Int) {
        if (Logger.DEBUG) Log.d(TAG, "nsUiRefresh $style");
        useBinding {
            this@LockScreenActivity.currentNotificationStyle = style
            // Hidden before the transition starts so the fade animates it back in only for styles
            // 0 and 1.
            notificationPreview.visibility = View.GONE
            // Delays visibility changes inside the notification area until the next layout, so
            // they animate as a fade.
            TransitionManager.beginDelayedTransition(notification as ViewGroup, Fade())
            // Styles 0 and 1 show one preview image inside notificationBg1; style 2 shows the live
            // notification list in notificationBg2; any other value leaves the preview hidden and
            // both backgrounds as they were.
            when (style) {
                0 -> {
                    notificationBg1.visibility = View.VISIBLE
                    notificationBg2.visibility = View.GONE
                    // While editing, the selected outline drawable is used and outlineAnimate
                    // starts the pulse on this background; otherwise the plain outline is used.
                    notificationBg1.setBackgroundResource(if (isNotificationEditing) {
                        outlineAnimate(notificationBg1)
                        R.drawable.round_rect_line_36_select
                    } else {
                        R.drawable.round_rect_line_36
                    })
                    notificationPreview.visibility = View.VISIBLE
                    notificationList.visibility = View.GONE
                    notificationPreview.setImageResource(R.drawable.ic_ns_preview_bubble)
                }

                1 -> {
                    notificationBg1.visibility = View.VISIBLE
                    notificationBg2.visibility = View.GONE
                    notificationBg1.setBackgroundResource(if (isNotificationEditing) {
                        outlineAnimate(notificationBg1)
                        R.drawable.round_rect_line_36_select
                    } else {
                        R.drawable.round_rect_line_36
                    })
                    notificationPreview.visibility = View.VISIBLE
                    notificationList.visibility = View.GONE
                    notificationPreview.setImageResource(R.drawable.ic_ns_preview_chip)
                }

                2 -> {
                    notificationBg1.visibility = View.GONE
                    notificationBg2.visibility = View.VISIBLE
                    // Same editing rule as above, with the 16 variants of the outline drawables
                    // for this background.
                    notificationBg2.setBackgroundResource(if (isNotificationEditing) {
                        outlineAnimate(notificationBg2)
                        R.drawable.round_rect_line_16_select
                    } else {
                        R.drawable.round_rect_line_16
                    })
                    notificationPreview.visibility = View.GONE
                    notificationList.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Defaults to false; the actual listener wiring lives in CfContainerClickHandler.
     */
    internal fun setCfContainerClickEvent(clickable: Boolean = false) {
        if (Logger.DEBUG) Log.d(TAG, "setCfContainerClickEvent clickable = $clickable")
        useBinding(CfContainerClickHandler(clickable))
    }

    /**
     * focus true strips the clock and widget outlines and click listeners; focus false shows both
     * outlines and makes each container open its own settings panel.
     */
    internal fun clockfaceFocusUpdate(focus: Boolean) {
        if (Logger.DEBUG) Log.d(TAG, "clockfaceFocusUpdate  $focus")
        // isClickable is set before the listeners; setting a non-null listener below makes the
        // view clickable again anyway.
        currentClockContainer?.isClickable = !focus
        currentWidgetContainer?.isClickable = !focus
        if (focus) {
            // exit choose mode
            currentClockContainerBg?.setBackgroundResource(0)
            currentWidgetContainerBg?.setBackgroundResource(0)
            currentWidgetContainer?.setOnClickListener(null)
            currentClockContainer?.setOnClickListener(null)
        } else {
            // The plain outline marks both containers as tappable choices while the clock face
            // chooser is open.
            currentClockContainerBg?.setBackgroundResource(R.drawable.round_rect_line_16)
            currentWidgetContainerBg?.setBackgroundResource(R.drawable.round_rect_line_16)
            // With a panel open, the tap asks it to close toward panel 4, and the route then
            // continues through closeOrShowOtherPanel; with none open, the clock settings panel
            // opens directly.
            currentClockContainer?.setOnClickListener {
                cp?.let { cp ->
                    cp.closePanel(true, 4)
                } ?: settingClock()
            }
            currentWidgetContainer?.setOnClickListener {
                cp?.let { cp ->
                    cp.closePanel(true, 5)
                } ?: settingWidget()
            }
        }
    }

    /**
     * Colors every text and analog part found in the current clock face, plus any widgets, with
     * one ARGB value.
     */
    private fun refreshClockFaceColor(color: Int) {
        if (Logger.DEBUG) Log.d(Logger.tag, "refreshClockFaceColor " + ColorUtils.getHexColor6(color))
        // Saved so a later analog clock swap in onSelectClockFont can reuse it.
        currentColor = color
        val time = currentClockFaceView?.findViewById<TextClock>(R.id.cf_time)
        val date = currentClockFaceView?.findViewById<TextView>(R.id.cf_date)
        val weatherText = currentClockFaceView?.findViewById<TextView>(R.id.weather_text)
        val lunarDate = currentClockFaceView?.findViewById<TextView>(R.id.cf_lunar)
        // The lunar date text is refreshed here too, so it is current whenever the color changes.
        lunarDate?.let {
            it.text = LunarUtils.getCurrentLuna(this)
            it.setTextColor(color)
        }
        // The same ColorStateList tints the dial and both hands.
        currentClockFaceView?.findViewById<AnimateAnalogClock>(R.id.analog_clock)?.let {
            var csl = ColorStateList.valueOf(color)
            it.animate(1f)
            it.setDialTintList(csl)
            it.setHourHandTintList(csl)
            it.setMinuteHandTintList(csl)
            it.requestLayout()
        }
        time?.setTextColor(color)
        date?.setTextColor(color)
        weatherText?.setTextColor(color)
        // Widgets only get the color when the container is a ViewGroup; a missing container is
        // skipped.
        if (currentWidgetContainer is ViewGroup) {
            WidgetUtils.updateWidgetViewColor(currentWidgetContainer as ViewGroup, color)
        }
    }

    /**
     * Replaces the digital time with a fresh analog clock inflated from the layout that
     * LockscreenUiHelper maps to this name.
     */
    private fun refreshAnalogClockFace(name: String) {
        if (currentClockFaceView != null) {
            findViewById<TextClock>(R.id.cf_time)?.let { it.visibility = View.GONE }
        }
        // removeAllViews before inflating keeps exactly one analog clock in the container across
        // repeated selections.
        currentClockFaceView?.findViewById<ViewGroup>(R.id.analog_container)?.let {
            it.visibility = View.VISIBLE
            it.removeAllViews()
            layoutInflater.inflate(LockscreenUiHelper.getAnalogClockLayoutRes(name), it, true)
        }
    }

    /**
     * The reverse of refreshAnalogClockFace: empties and hides the analog container, shows the
     * TextClock and applies the named font to it.
     */
    private fun refreshClockFaceFont(fontName: String) {
        if (Logger.DEBUG) Log.d(Logger.tag, "refreshClockFaceFont fontName = $fontName")
        val container = currentClockFaceView?.findViewById<ViewGroup>(R.id.analog_container)
        container?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
        if (currentClockFaceView != null) {
            findViewById<TextClock>(R.id.cf_time)?.let {
                it.visibility = View.VISIBLE
                try {
                    // Line spacing is set only for clock face 0, using the system multiplier for a
                    // system font and a per-font multiplier otherwise.
                    it.applyTextViewTypeface(fontName) { tv ->
                        if (currentClockFaceId == 0) {
                            if (FontItem.isSystemFont(fontName)) {
                                tv.setLineSpacing(0f,  LockscreenUtils.getSystemFontMult(this));
                            } else {
                                tv.setLineSpacing(0f, LockscreenUiHelper.getFontMult(fontName));
                            }
                        }
                    }
                    it.requestLayout();
                } catch (t: Throwable) {
                    // A font that fails to load is only logged in debug builds, so the clock keeps
                    // its previous typeface.
                    if (Logger.DEBUG) Log.d(TAG, "set font failed: ${t.message}")
                }
            }
        }
    }


    /**
     * Rebuilds the widget preview for this clock face, with a listener that keeps the panel's list
     * in step with the preview.
     */
    private fun fillInWidget(clockFace: ClockFace) {
        currentWidgetContainer?.let {
            // Throws ClassCastException if the face's widget_container is not a RelativeLayout.
            val widgetView = it as RelativeLayout
            val context = baseContext
            widgetView.removeAllViews()
            widgetView.addView(
                WidgetPreviewFactory.getWidgetPreview(
                    context,
                    clockFace,
                    isWidgetEdit,
                    listener = object : IWidgetListChangeListener {
                        override fun onChange(position: Int) {
                            // A negative position means the whole list changed, so the full
                            // dataset is refreshed; otherwise only that row, and then the preview
                            // is redrawn.
                            if (position < 0) {
                                cp?.notifyDataSetChanged()
                            } else {
                                cp?.notifyItemChanged(position)
                            }
                            WidgetPreviewFactory.refreshWidgetPreview(context, widgetView)
                        }
                    }
                ),
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

    }

    /**
     * Rebuilds the whole clock face for cfId; the font, color, click and widget steps all read the
     * container views cached here, so they must follow the inflation.
     */
    private fun cfUiRefresh(cfId: Int) {
        if (Logger.DEBUG) Log.d(TAG, "cfUiRefresh " + cfId);
        // Stored before anything else so refreshClockFaceFont's clock-face-0 check sees the new
        // id.
        currentClockFaceId = cfId
        // remove old clock face
        binding.clockAndWidget.removeAllViews()
        // create and insert new
        val clockFace = LockscreenUtils.getInstance().getClockFace(cfId)
        val context = this@LockScreenActivity
        // Inflated straight into clockAndWidget after it was emptied, so only one face is ever
        // attached.
        currentClockFaceView = LayoutInflater.from(context)
            .inflate(clockFace.layoutRes, binding.clockAndWidget, true)
        LockscreenUiHelper.updateClockFaceDate(
            currentClockFaceView?.findViewById<TextView>(
                R.id.cf_date
            )
        )
        // The touch area height follows the face, because face 0 uses a different size.
        resizeClickArea(cfId)
        // Containers are cached from the new face; any from the removed face are dropped here.
        currentClockContainer = currentClockFaceView?.findViewById(R.id.clock_container)
        currentClockContainerBg = currentClockFaceView?.findViewById(R.id.clock_container_bg)
        currentWidgetContainer = currentClockFaceView?.findViewById(R.id.widget_container)
        currentWidgetContainerBg =
            currentClockFaceView?.findViewById(R.id.widget_container_bg)
        // update view attributes
        val lsUtils = LockscreenUtils.getInstance()
        // An analog face skips the font step, since its time is drawn by the analog clock.
        if (clockFace.useAnalogClock) {
            refreshAnalogClockFace(clockFace.analogClockName)
        } else {
            val font: String = lsUtils.getFontName(context)
            refreshClockFaceFont(font)
        }
        // The stored color is a decimal string; for example "-1" parses to -1, opaque white in
        // ARGB, and a non-numeric string makes parseInt throw NumberFormatException.
        lsUtils.getFontColor(context).let {
            refreshClockFaceColor(Integer.parseInt(it))
        }
        // Both calls use the negation of isChoosingClockFace, so a face swapped in while choosing
        // keeps its outlines and tap-to-edit listeners.
        setCfContainerClickEvent(!isChoosingClockFace)
        clockfaceFocusUpdate(!isChoosingClockFace)
        // Widgets are added last, into the freshly cached widget container.
        fillInWidget(clockFace)
    }

    /**
     * Sets the clock-and-widget touch area height: m_418dp for face 0 and m_364dp for every other
     * face.
     */
    private fun resizeClickArea(cfId: Int) {
        if (Logger.DEBUG) Log.d(Logger.tag, "resizeClickArea $cfId")
        this@LockScreenActivity.useBinding {
            val params = clockAndWidgetTouchArea.layoutParams
            params.height = (resources.getDimensionPixelSize(
                if (cfId == 0) R.dimen.m_418dp else R.dimen.m_364dp
            ))
            clockAndWidgetTouchArea.layoutParams = params
            params
        }
    }

    /**
     * Redraws the start slot (true) and then the end slot (false); a slot whose saved
     * affordance_id is null or empty is left untouched.
     */
    private fun shortcutUiRefresh() {
        lockScreenViewModel.getSelection(true).let {
            if (!TextUtils.isEmpty(it.affordance_id)) {
                if (Logger.DEBUG) Log.d(TAG, "shortcutUiRefresh start ${it.affordance_id}")
                shortcutUiRefresh(true, lockScreenViewModel.getAffordance(this, it.affordance_id))
            }
        }
        lockScreenViewModel.getSelection(false).let {
            if (!TextUtils.isEmpty(it.affordance_id)) {
                if (Logger.DEBUG) Log.d(TAG, "shortcutUiRefresh end ${it.affordance_id}")
                shortcutUiRefresh(false, lockScreenViewModel.getAffordance(this, it.affordance_id))
            }
        }
    }

    /**
     * Drawing is done by ShortcutUiRefreshAction against the binding; isStart picks the slot.
     */
    private fun shortcutUiRefresh(isStart: Boolean, affordance: Affordance?) {
        Log.d(TAG, "shortcutUiRefresh: $affordance")
        this@LockScreenActivity.useBinding(ShortcutUiRefreshAction(isStart, affordance, this))
    }

    /**
     * Replaces cp with the color picker panel and wires colorPickCallback for live color previews.
     */
    private fun showColorPicker() {
        if (Logger.DEBUG) Log.d(Logger.tag, "showColorPicker")
        useBinding {
            cp = ControlPanel.showColorPickPanel(
                binding.sheetContainer, binding.container, true, this@LockScreenActivity, colorPickCallback
            )
        }
    }

    /**
     * Marks the clock as selected, the widget area as unselected, then opens the clock settings
     * panel into cfsPanel and keeps it in cp.
     */
    private fun settingClock() {
        if (Logger.DEBUG) Log.d(TAG, "settingClock")
        useBinding {
            currentClockContainerBg?.setBackgroundResource(R.drawable.round_rect_line_16_select)
            currentWidgetContainerBg?.setBackgroundResource(R.drawable.round_rect_line_16)
            binding.clockAndWidget.setBackgroundResource(0)
            cp = ControlPanel.showClockSettingPanel(
                binding.cfsPanel, binding.container, true, this@LockScreenActivity
            )
        }

    }

    /**
     * Leaves widget edit mode by rebuilding the preview with isWidgetEdit false and no change
     * listener.
     */
    private fun resetWidgetUI() {
        isWidgetEdit = false
        currentWidgetContainer?.let {
            val clockFace = LockscreenUtils.getInstance().getClockFace(currentClockFaceId)
            val widgetView = it as RelativeLayout
            widgetView.removeAllViews()
            widgetView.addView(
                WidgetPreviewFactory.getWidgetPreview(this, clockFace, isWidgetEdit),
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * Marks the widget area as selected, opens the widget panel, then rebuilds the preview in edit
     * mode.
     */
    private fun settingWidget() {
        if (Logger.DEBUG) Log.d(TAG, "settingWidget")
        useBinding {
            currentWidgetContainerBg?.setBackgroundResource(R.drawable.round_rect_line_16_select)
            currentClockContainerBg?.setBackgroundResource(R.drawable.round_rect_line_16)
            binding.clockAndWidget.setBackgroundResource(0)
            val clockFace = LockscreenUtils.getInstance().getClockFace(currentClockFaceId)
            cp = ControlPanel.showWidgetSettingPanel(
                binding.sheetContainer, binding.container, true, this@LockScreenActivity
            )
            // Set before the rebuild below, because getWidgetPreview takes it as its edit flag.
            isWidgetEdit = true
            currentWidgetContainer?.let {
                val widgetView = it as RelativeLayout
                widgetView.removeAllViews()
                widgetView.addView(
                    WidgetPreviewFactory.getWidgetPreview(
                        this@LockScreenActivity, clockFace, isWidgetEdit,
                        listener = SettingWidgetListener(this@LockScreenActivity, widgetView)
                    ),
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    /**
     * A new face rebuilds the whole clock-and-widget area.
     */
    override fun onSelectClockface(clockId: Int) {
        sthChanged = true
        cfUiRefresh(clockId)
    }

    /**
     * A FontItem switches to a digital clock in that font; an AnalogClockItem swaps in that analog
     * clock and re-tints it with currentColor, since the fresh clock starts untinted.
     */
    override fun onSelectClockFont(item: Selectable) {
        sthChanged = true
        if (Logger.DEBUG) Log.d(Logger.tag, "onSelectClockFont  ${item.name}")
        if (item is FontItem) {
            refreshClockFaceFont(item.name)
        }
        if (item is AnalogClockItem) {
            refreshAnalogClockFace(item.name)
            currentClockFaceView?.findViewById<AnimateAnalogClock>(R.id.analog_clock)?.let {
                var csl = ColorStateList.valueOf(currentColor)
                it.setDialTintList(csl)
                it.setHourHandTintList(csl)
                it.setMinuteHandTintList(csl)
                it.requestLayout()
            }
        }
    }

    /**
     * Same path as the live color picker callback, plus marking the session as changed.
     */
    override fun onSelectClockColor(color: Int) {
        sthChanged = true
        refreshClockFaceColor(color)
    }

    /**
     * Redraws using whatever isNotificationEditing currently is.
     */
    override fun onSelectNotificationStyle(style: Int) {
        sthChanged = true
        nsUiRefresh(style)
    }

    /**
     * The ViewModel stores the choice, and the slot it reports as current is redrawn at once
     * rather than waiting for the LiveData.
     */
    override fun onSelectShortcut(affordance: Affordance) {
        sthChanged = true
        lockScreenViewModel.updateSelection(this, affordance)
        shortcutUiRefresh(lockScreenViewModel.getCurrentSlotType(), affordance)
    }

    /**
     * item indexes WidgetUtils.getTotalWidgetList(), the list the widget panel shows. When the preview has no room for the widget, the
     * user gets a snackbar and a reject haptic, and nothing is added.
     */
    override fun onSelectWidget(item: Int) {
        // Marked as changed before the room check runs.
        sthChanged = true
        currentWidgetContainer?.let {
            val widgetView = it as RelativeLayout
            // Maps the panel position to a widget id through the same list the panel shows.
            val widgetId = WidgetUtils.getTotalWidgetList()[item]
            val clockFace = LockscreenUtils.getInstance().getClockFace(currentClockFaceId)
            if (!WidgetPreviewFactory.tryToAddWidget(this, clockFace, widgetView, widgetId)) {
                showSnakeBar(R.string.no_enough_room)
                it.performHapticFeedback(HapticFeedbackConstants.REJECT)
            }
        }
    }

    /**
     * Panel-specific highlighting on open is handled by PanelOpenHandler.
     */
    override fun onPanelOpen(currentPanelType: Int) = useBinding(PanelOpenHandler(currentPanelType, this))

    /**
     * Exposes the ViewModel's shortcut repository to the panels.
     */
    override fun getRepository(): ShortcutsUtils {
        return lockScreenViewModel.repository
    }

    /**
     * Runs when one panel closes, possibly handing over to another: cleanup for the closed type
     * first, then the next panel is opened as if its view were tapped.
     */
    override fun closeOrShowOtherPanel(currentPanel: Int, nextPanel: Int) {
        if (Logger.DEBUG) Log.d(
            TAG,
            "closeOrShowOtherPanel currentPanel = $currentPanel, nextPanel = $nextPanel"
        )
        useBinding {
            // Cleared first so the container click listeners and the settings methods below treat
            // no panel as open.
            cp = null
            // Needs nextPanel because some cleanups keep the clock area in choosing mode when the
            // next panel is a related one.
            finishCloseControlPanel(currentPanel, nextPanel)
            // The outline pulse is kept only when moving on to the color picker; every other
            // change stops it.
            if (nextPanel != ControlPanel.TYPE_COLOR_PICKER) {
                outlineAnimate(null)
            }
            when (nextPanel) {
                ControlPanel.TYPE_NOTIFICATION_STYLE -> {
                    onHandleViewClick(binding.notification)
                }

                ControlPanel.TYPE_SHORTCUT_START -> {
                    onHandleViewClick(binding.shortcutStartBg)
                }

                ControlPanel.TYPE_SHORTCUT_END -> {
                    onHandleViewClick(binding.shortcutEndBg)
                }

                ControlPanel.TYPE_CLOCK_FACE -> {
                    onHandleViewClick(binding.clockAndWidgetTouchArea)
                }

                ControlPanel.TYPE_CLOCK_STYLE -> {
                    settingClock()
                }

                ControlPanel.TYPE_WIDGET_LIST -> {
                    settingWidget()
                }

                ControlPanel.TYPE_COLOR_PICKER -> {
                    showColorPicker()
                }
            }
        }
    }

    /**
     * Undoes the editing state of the panel type just closed; panel types outside 0 to 6 need no
     * cleanup.
     */
    private fun finishCloseControlPanel(type: Int, nextPanel: Int) {
        if (Logger.DEBUG) Log.d(TAG, "finishCloseControlPanel $type")
        when (type) {
            // Clearing the flag before redrawing removes the selected outline from the
            // notification area.
            0 -> {
                isNotificationEditing = false
                nsUiRefresh(currentNotificationStyle)
            }

            // Restores the plain shortcut background on the start slot for type 1 and on the end
            // slot for type 2.
            1 -> {
                binding.shortcutStartBg.setBackgroundResource(R.drawable.line_shortcut_bg)
            }

            2 -> {
                binding.shortcutEndBg.setBackgroundResource(R.drawable.line_shortcut_bg)
            }

            // Leaving type 3 always ends choosing mode.
            3 -> {
                isChoosingClockFace = false
                // Next panel 4 or 5 only gets setCfContainerClickEvent(false); any other next
                // panel also gets clockfaceFocusUpdate(true), which strips the outlines and
                // listeners.
                if (nextPanel == 4 || nextPanel == 5) {
                    setCfContainerClickEvent(false)
                } else {
                    setCfContainerClickEvent(true)
                    clockfaceFocusUpdate(true)
                }
            }

            // Type 4 restores the idle clock area unless moving to panel 6 or 5.
            4 -> {
                if (nextPanel != 6 && nextPanel != 5) {
                    setCfContainerClickEvent(true)
                    clockfaceFocusUpdate(true)
                }
            }

            // Type 5 restores the idle clock area unless moving to panel 4, and it always leaves
            // widget edit mode.
            5 -> {
                if (nextPanel != 4) {
                    setCfContainerClickEvent(true)
                    clockfaceFocusUpdate(true)
                }
                resetWidgetUI()
            }

            // Type 6 always restores the idle clock area.
            6 -> {
                setCfContainerClickEvent(true)
                clockfaceFocusUpdate(true)
            }
        }
    }

    /**
     * Live preview from the color picker; unlike onSelectClockColor it does not set sthChanged.
     */
    private val colorPickCallback = object : OnColorPickCallback {
        override fun onColorPick(color: Int) {
            refreshClockFaceColor(color)
        }
    }

    /**
     * For request 153 a refusal shows the Bluetooth connect permission dialog again with the same
     * code; other request codes are left to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 153) {
            // An empty result array, which Android returns when the request is interrupted, is
            // treated as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                createBleConnectPermissionDialog(this, 153)
            }
        }
    }


    /**
     * Public entry point for view taps, also used by closeOrShowOtherPanel to open the next panel;
     * ViewClickHandler does the work.
     */
    fun onHandleViewClick(view: View) = useBinding(ViewClickHandler(view, this))

    /**
     * Read from WallpaperLoader each time, so it tracks the current wallpaper.
     */
    private fun isWallpaperColorLightAppearance() =
        WallpaperLoader.getInstance().isLockScreenColorLight

    /**
     * TAG is the log tag used throughout this activity.
     */
    companion object {
        const val TAG = "LockScreen_setting"
    }
}
