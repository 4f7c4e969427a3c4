/*
 * Drives LockScreenActivity through its control panels under Robolectric on a fixed 360 by 760 dp
 * screen. The panels are clock face, font and colour, widgets, notification style and shortcuts,
 * plus the back button, and the tests check what ends up in the device-protected lock preferences,
 * in system settings and in the affordance provider. freshProcess drops LockscreenUtils' statics
 * and the widget list before and after each test, and setUp keeps the double-tap guard's time so
 * tearDown can restore it. start() repeats the process-start init and waits for both loaded flags.
 * Taps go through click or the RecyclerView helpers, which first advance the looper by 600 ms so
 * the guard lets each tap through.
 */
package com.motorola.personalize.app.lockscreen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.os.UserHandle
import android.view.ViewGroup
import android.provider.Settings
import android.view.MotionEvent
import android.widget.ImageView
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.app.LockScreenSettingsActivity
import com.motorola.personalize.app.lockscreen.fontAndColor.ColorAdapter
import com.motorola.personalize.app.lockscreen.fontAndColor.SwatchesView
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleAdapter
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleData
import com.motorola.personalize.app.lockscreen.shortcut.model.AppAffordance
import com.motorola.personalize.app.lockscreen.shortcut.model.Divider
import com.motorola.personalize.app.lockscreen.widget.WidgetId
import com.motorola.personalize.app.lockscreen.widget.WidgetUtils
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.Notepad
import com.motorola.personalize.util.SPUtils
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.view.ControlPanel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The lock-screen customiser's jobs, started as LockScreenSettingsActivity starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LockScreenActivityTest {
    companion object {
        /**
         * The affordance provider's selections table; selections() reads it as a map from slot to
         * affordance.
         */
        private val SELECTIONS = Uri.parse("content://com.android.systemui.customization/lockscreen_quickaffordance/selections")
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set by start(). The activity getter below always reads the current controller.
     */
    private lateinit var controller: ActivityController<LockScreenActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // Static state is cleared first, so the init in start() builds it again from this test's
        // preferences.
        freshProcess()
        // The guard's current value is kept for tearDown, then pushed far into the past so the
        // first tap is not taken as a double tap.
        lastClick = Utilities::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.get(null)
        setStatic(Utilities::class.java, "sLastClickTime", -1_000_000L)
        Hosts.install()
        // With this permission the customiser counts as ready. One test denies it instead.
        shadowOf(app).grantPermissions("android.permission.CUSTOMIZE_SYSTEM_UI")
    }

    /** The singletons a process fills are dropped, before and after each test. */
    private fun freshProcess() {
        // The INSTANCE and lockPrefs statics are set to null by reflection.
        listOf("INSTANCE", "lockPrefs").forEach { setStatic(LockscreenUtils::class.java, it, null) }
        // The clock-face type goes back to CF_ID_0, face 0, which the tests treat as the default.
        LockscreenUtils.VAL_CF_TYPE = LockscreenUtils.CF_ID_0
        WidgetUtils.widgetList = null
    }

    /**
     * Holds the guard's time as read in setUp. It is typed Any? because the value is read through
     * reflection.
     */
    private var lastClick: Any? = null

    /** The double-tap guard is handed back as the other tests' clocks expect it. */
    @After
    fun tearDown() {
        setStatic(Utilities::class.java, "sLastClickTime", lastClick)
        freshProcess()
    }

    /**
     * Reaches a static field whatever its visibility; passing null as the receiver targets the
     * class's static.
     */
    private fun setStatic(cls: Class<*>, name: String, value: Any?) =
        cls.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    /**
     * The lock preferences live in device-protected storage, so they are opened through that
     * context. Tests write their seeds here before calling start().
     */
    private fun lockSp(): SharedPreferences =
        app.createDeviceProtectedStorageContext().getSharedPreferences(LockscreenUtils.SP_FILE_LOCK, Context.MODE_PRIVATE)

    /** As PersonalizeApplication does at the process start, then the activity as its forwarder starts it. */
    private fun start(): LockScreenActivity {
        // init and loadClockFaceStyleFromStorage run before the activity is built, so preferences
        // written earlier are the ones it loads.
        LockscreenUtils.getInstance().init(app)
        LockscreenUtils.getInstance().loadClockFaceStyleFromStorage(app)
        controller = Robolectric.buildActivity(LockScreenActivity::class.java, Intent(app, LockScreenActivity::class.java)).setup()
        // Both the main data and the widget list must be loaded before a test touches any panel.
        waitUntil("loaded") { activity.lockScreenViewModel.loaded.value == true && activity.lockScreenViewModel.widgetListLoaded.value == true }
        return activity
    }

    /**
     * Each round advances the main looper clock by 100 ms, runs the tasks that are due, and then
     * checks cond. After 10 s of wall-clock time it fails and names what it waited for. The 20 ms
     * sleep gives background threads time between rounds. With cond always true, a call is a
     * single 100 ms idle.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Taps apart by more than the app's double-tap guard. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * The pause spaces taps beyond the guard. The trailing wait is one 100 ms idle, so the click's
     * posted work runs.
     */
    private fun click(id: Int) {
        pause()
        activity.findViewById<View>(id).performClick()
        waitUntil("click settled") { true }
    }

    /** Opens a panel and waits until it has reported itself open. */
    private fun openPanel(id: Int, type: Int): ControlPanel {
        click(id)
        // cp is the activity's open panel. It must be set, and the static currentPanelType must
        // match the panel asked for.
        waitUntil("panel $type") { activity.cp != null && ControlPanel.currentPanelType == type }
        // A further 500 ms idle runs the panel's posted work before its lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity.cp!!
    }

    /**
     * Every panel's main list uses the id cp_list.
     */
    private fun ControlPanel.list(): RecyclerView = findViewById(R.id.cp_list)

    /**
     * Scrolls first because only bound positions have a view holder, then waits for it. The pause
     * spaces the next tap beyond the guard. NO_ID returns the item view itself.
     */
    private fun RecyclerView.itemView(position: Int, childId: Int): View {
        scrollToPosition(position)
        waitUntil("item $position") { findViewHolderForAdapterPosition(position) != null }
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        pause()
        return if (childId == View.NO_ID) item else item.findViewById(childId)
    }

    private fun RecyclerView.clickItem(position: Int, childId: Int = View.NO_ID) {
        itemView(position, childId).performClick()
        waitUntil("click settled") { true }
    }

    private fun RecyclerView.longClickItem(position: Int, childId: Int) {
        itemView(position, childId).performLongClick()
        waitUntil("long click settled") { true }
    }

    /**
     * Each face's style is a JSON string stored under style_<face>; a missing key reads as an
     * empty object.
     */
    private fun style(face: Int) = JSONObject(lockSp().getString("style_$face", "{}")!!)

    /** LockscreenUtils keeps the picked colours as the text of a JSON array. */
    private fun picked(face: Int) = JSONArray(style(face).optString("pickedColors", "[]"))

    /**
     * Collects the text of every TextView under v, depth first.
     */
    private fun texts(v: View): List<String> = when {
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun open_enablesTheEntriesAndShowsThePreview() {
        val a = start()
        val pm = app.packageManager
        // Opening the customiser enables both lock-screen entry components.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(Notepad.LOCKSCREEN_SETTINGS_CN))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(Notepad.LOCKSCREEN_SEARCHABLE_CN))
        assertTrue(SPUtils.isLockScreenCustomizeReady(app))
        // The entry now answers LOCK_SETTINGS and forwards to the customiser.
        val entry = Intent(Notepad.ACTION_LOCKSCREEN).setPackage(app.packageName)
        assertEquals(LockScreenSettingsActivity::class.java.name, pm.resolveActivity(entry, 0)!!.activityInfo.name)
        // Starting the forwarder launches LockScreenActivity as its next activity.
        val forwarder = Robolectric.buildActivity(LockScreenSettingsActivity::class.java, entry).setup().get()
        assertEquals(LockScreenActivity::class.java.name, shadowOf(forwarder).nextStartedActivity.component!!.className)
        // Double-line clock (the default): the clock face is shown, the small clock hidden.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.clock_and_widget).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.small_clock).visibility)
        assertTrue(a.findViewById<View>(R.id.cf_time) != null)
        // No stored notification style: the default (list) is previewed.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.notification_list).visibility)
    }

    @Test
    fun clockFace_pickedFaceIsStoredAndShown() {
        val a = start()
        // Tapping item 2 of the face panel stores 2 under KEY_CF_TYPE.
        openPanel(R.id.clock_and_widget_touch_area, ControlPanel.TYPE_CLOCK_FACE).list().clickItem(2)
        assertEquals(2, lockSp().getInt(LockscreenUtils.KEY_CF_TYPE, -1))
        // Face 2's layout replaced face 0's: no analog container, the time shown.
        assertEquals(2, a.currentClockFaceId)
        assertEquals(null, a.findViewById<View>(R.id.analog_container))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cf_time).visibility)
    }

    /** The clock-style panel (4), reached as the user does: the face panel, then a tap on the clock. */
    private fun openClockStyle(): ControlPanel {
        openPanel(R.id.clock_and_widget_touch_area, ControlPanel.TYPE_CLOCK_FACE)
        return openPanel(R.id.clock_container, ControlPanel.TYPE_CLOCK_STYLE)
    }

    @Test
    fun clockFont_pickedFontIsStoredAndDrawn() {
        val a = start()
        // The typeface before the change. Afterwards only object identity is compared.
        val before = a.findViewById<TextView>(R.id.cf_time).typeface
        // The font card of item 1 stores the milky font for face 0.
        openClockStyle().list().clickItem(1, R.id.font_card_view)
        waitUntil("font stored") { style(0).optString(LockscreenUtils.KEY_SELECTED_FONT) == LockscreenUtils.FONT_MILKY }
        assertNotSame(before, a.findViewById<TextView>(R.id.cf_time).typeface)
    }

    @Test
    fun clockColour_pickedColourRemovedThenPresetStored() {
        // One picked colour that is also the selected one. It is stored as decimal text inside the
        // pickedColors JSON string.
        val picked = 0xFF123456.toInt()
        lockSp().edit().putString("style_0", JSONObject().put("selected_color", picked)
            .put("pickedColors", JSONArray().put(picked.toString()).toString()).toString()).commit()
        val a = start()
        // The time text starts out in the stored colour.
        assertEquals(picked, a.findViewById<TextView>(R.id.cf_time).currentTextColor)
        val colours = openClockStyle().findViewById<RecyclerView>(R.id.cp_sub_list)
        // The selected picked colour, last, removed with a long press and "-": white is stored and shown.
        val last = colours.adapter!!.itemCount - 1
        // The long press reveals the item's remove control, and the tap on remove_color deletes
        // the colour.
        colours.longClickItem(last, R.id.color_view)
        colours.clickItem(last, R.id.remove_color)
        // Removing the selected picked colour resets the selection to white.
        waitUntil("colour removed") { picked(0).length() == 0 && style(0).getInt("selected_color") == Color.WHITE }
        assertEquals(Color.WHITE, a.findViewById<TextView>(R.id.cf_time).currentTextColor)
        // 0 the picker, 1 white, then the presets.
        colours.clickItem(2, R.id.color_view)
        // The preset's value is read from the adapter's list at the same position.
        val preset = (colours.adapter as ColorAdapter).currentList[2].colorValue
        waitUntil("preset stored") { style(0).getInt("selected_color") == preset }
        assertEquals(preset, a.findViewById<TextView>(R.id.cf_time).currentTextColor)
    }

    @Test
    fun customColour_touchedSwatchIsPreviewedThenAdded() {
        val a = start()
        // Item 0 of the colour sub-list opens the colour picker panel.
        openClockStyle().findViewById<RecyclerView>(R.id.cp_sub_list).clickItem(0, R.id.color_view)
        waitUntil("colour picker") { ControlPanel.currentPanelType == ControlPanel.TYPE_COLOR_PICKER && a.cp != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val panel = a.cp!!
        val swatches = panel.findViewById<SwatchesView>(R.id.swatches_view)
        swatches.draw(Canvas(Bitmap.createBitmap(swatches.width, swatches.height, Bitmap.Config.ARGB_8888)))
        // The top-left swatch (the first of R.array.swatches), touched then drawn.
        val colour = Color.parseColor(a.resources.getStringArray(R.array.swatches)[0])
        // A touch at (2, 2) hits the top-left swatch. It previews the colour on the clock but
        // stores nothing yet.
        touch(swatches, 2f, 2f)
        assertEquals(colour, a.findViewById<TextView>(R.id.cf_time).currentTextColor)
        assertFalse(style(0).has("selected_color"))
        // Item 0 of the panel's list adds the previewed colour: it becomes the selected colour and
        // the first picked one.
        panel.list().clickItem(0, R.id.color_view)
        waitUntil("stored") { style(0).optInt("selected_color") == colour }
        assertEquals(colour.toString(), picked(0).getString(0))
    }

    /**
     * Sends a down and, 10 ms later, an up at one point. It then draws into an off-screen bitmap
     * the view's size and idles once for 100 ms.
     */
    private fun touch(v: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
        waitUntil("touch settled") { true }
    }

    /** The widget panel (5): the face panel, then a tap on the widgets. */
    private fun openWidgets(): ControlPanel {
        openPanel(R.id.clock_and_widget_touch_area, ControlPanel.TYPE_CLOCK_FACE)
        return openPanel(R.id.widget_container, ControlPanel.TYPE_WIDGET_LIST)
    }

    /**
     * Widget ids are stored as a JSON array of names under KEY_WIDGET_TYPE; a missing key means no
     * widgets.
     */
    private fun storedWidgets() = JSONArray(lockSp().getString(LockscreenUtils.KEY_WIDGET_TYPE, "[]")!!).let { j ->
        (0 until j.length()).map { j.getString(it) }
    }

    /**
     * Null when the window has no snackbar text view.
     */
    private fun snackbarText(): String? = activity.window.decorView.findViewById<TextView>(
        com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun widgets_addedRemovedAndRefusedWhenFull() {
        // Three stored widgets leave no room for the two-unit alarm, so the first tap is refused
        // with a snackbar.
        lockSp().edit().putString(LockscreenUtils.KEY_WIDGET_TYPE, """["TEMP_RANGE","HUMIDITY","AQI"]""").commit()
        val a = start()
        val list = openWidgets().list()
        // The alarm's position in the panel equals its index in the total widget list.
        val alarm = WidgetUtils.getTotalWidgetList().indexOf(WidgetId.ALARM)
        list.clickItem(alarm)
        assertEquals(a.getString(R.string.no_enough_room), snackbarText())
        // x on the AQI preview item frees a unit; then the alarm (two units) fits.
        a.findViewById<View>(R.id.widget_container).findViewWithTag<View>("AQI").findViewById<View>(R.id.img_delete).performClick()
        waitUntil("removed") { storedWidgets() == listOf("TEMP_RANGE", "HUMIDITY") }
        list.clickItem(alarm)
        // The alarm is appended after the widgets that were kept.
        assertEquals(listOf("TEMP_RANGE", "HUMIDITY", "ALARM"), storedWidgets())
        assertTrue(a.findViewById<View>(R.id.widget_container).findViewWithTag<View>("ALARM") != null)
    }

    @Test
    fun notificationStyle_chipIsWrittenAndPreviewed() {
        val a = start()
        val list = openPanel(R.id.notification, ControlPanel.TYPE_NOTIFICATION_STYLE).list()
        // list, chip, bubble
        assertEquals(3, list.adapter!!.itemCount)
        // Item 1 is the chip, written as 1 to the system setting. The chip preview then replaces
        // the list.
        list.clickItem(1)
        waitUntil("style written") { Settings.System.getInt(app.contentResolver, "locksettings_notification_style", -1) == 1 }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.notification_preview).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.notification_list).visibility)
    }

    /**
     * Registers an exported activity with the package manager and with LauncherApps for the
     * current user, labelled with the class's simple name. LauncherActivityInfo is built by
     * reflection through its constructor that takes a context and the internal info.
     */
    private fun installApp(pkg: String, cls: String): ComponentName {
        val component = ComponentName(pkg, cls)
        val appInfo = ApplicationInfo().apply { packageName = pkg; enabled = true; nonLocalizedLabel = cls.substringAfterLast('.') }
        val info = ActivityInfo().apply {
            packageName = pkg; name = cls; applicationInfo = appInfo; nonLocalizedLabel = appInfo.nonLocalizedLabel; exported = true
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo; activities = arrayOf(info) })
        val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
        val launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
            ReflectionHelpers.ClassParameter.from(Context::class.java, app),
            ReflectionHelpers.ClassParameter.from(LauncherActivityInfoInternal::class.java, internal))
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), launcherInfo)
        return component
    }

    /**
     * Reads every row as slot_id to affordance_id. If a slot appeared twice, the later row would
     * win.
     */
    private fun selections(): Map<String, String> = app.contentResolver.query(SELECTIONS, null, null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("slot_id")) to c.getString(c.getColumnIndexOrThrow("affordance_id")) else null }.toMap()
    }

    @Test
    fun shortcuts_appIsSelectedForTheStartSlot() {
        val notes = installApp("com.example.notes", "com.example.notes.Main")
        val a = start()
        val list = openPanel(R.id.shortcut_start_bg, ControlPanel.TYPE_SHORTCUT_START).list()
        // The repository's list has the same positions as the panel, so indices found in it are
        // tapped directly.
        val items = a.repository.enabledAffordanceList
        // SystemUI's enabled affordances in R.array.affordance_array's order, "none", the divider, the apps.
        assertEquals(listOf("qr_code_scanner", "camera", "video_camera", "flashlight", "do_not_disturb", "mute", "none"),
            items.takeWhile { it !is Divider }.map { it.id })
        // A non-app tile draws its icon, with room left inside the padding.
        val tile = list.itemView(0, View.NO_ID)
        val qr = tile.findViewById<ImageView>(R.id.affordance_icon)
        assertTrue(qr.drawable != null && qr.width - qr.paddingLeft - qr.paddingRight > 0)
        // The first column's tile is whole: its card within the tile's padding, the tile within the list.
        val card = tile.findViewById<View>(R.id.selected_card)
        assertTrue(card.left >= tile.paddingLeft && card.right <= tile.width - tile.paddingRight && tile.left >= 0 && tile.right <= list.width)
        // Picking an app stores the launch-app affordance in the start slot and the component in a
        // secure setting.
        list.clickItem(items.indexOfFirst { it is AppAffordance && it.componentName == notes })
        assertEquals("moto_launch_app_start", selections()["bottom_start"])
        assertEquals(notes.flattenToShortString(), Settings.Secure.getString(app.contentResolver, "lockscreen_qa_app_start"))
        assertTrue(SPUtils.hasUserSetLockScreenSelection(app))
        waitUntil("icon") { a.findViewById<ImageView>(R.id.image_start).drawable != null }
    }

    @Test
    fun back_withoutWeatherOffersTheWeatherApp() {
        val weather = Intent("com.motorola.commandcenter.action.START_WEATHER_APPLICATION")
        // A resolvable weather action makes back show a dialog that offers the weather app.
        shadowOf(app.packageManager).addResolveInfoForIntent(weather, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.motorola.commandcenter"; name = "WeatherActivity" }
        })
        val a = start()
        click(R.id.back_icon)
        waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // button3 is the dialog's neutral button. It starts the weather app and finishes the
        // activity.
        dialog.findViewById<View>(android.R.id.button3).performClick()
        assertEquals(weather.action, shadowOf(a).nextStartedActivity.action)
        assertTrue(a.isFinishing)
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun open_withoutCustomizeSystemUiEnablesButIsNotReady() {
        // Without the permission the entries are still enabled, but the customiser is not marked
        // ready.
        shadowOf(app).denyPermissions("android.permission.CUSTOMIZE_SYSTEM_UI")
        start()
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(Notepad.LOCKSCREEN_SETTINGS_CN))
        assertFalse(SPUtils.isLockScreenCustomizeReady(app))
    }

    @Test
    fun clockFace_otherUserGetsTheOwnerTip() {
        // A uid in user 10's range makes this process a user other than the owner. The clock area
        // then shows only a tip and opens no panel.
        ShadowProcess.setUid(UserHandle.PER_USER_RANGE * 10 + Process.FIRST_APPLICATION_UID)
        val a = start()
        click(R.id.clock_and_widget_touch_area)
        assertEquals(a.getString(R.string.tip_msg_owner_user), snackbarText())
        assertEquals(null, a.cp)
    }

    @Test
    fun clockStyle_analogOnFace1ReplacesTheFont() {
        // Face 1 starts with a font stored in its style.
        lockSp().edit().putInt(LockscreenUtils.KEY_CF_TYPE, 1)
            .putString("style_1", JSONObject().put("selected_font", LockscreenUtils.FONT_MILKY).toString()).commit()
        val a = start()
        // Face 1 offers the two analog clocks only, the simple one chosen by default.
        val list = openClockStyle().list()
        assertEquals(2, list.adapter!!.itemCount)
        list.clickItem(1, R.id.font_card_view)
        waitUntil("analog stored") { style(1).optString(LockscreenUtils.KEY_SELECTED_ANALOG_CLOCK) == "simple_analog_scale" }
        // Choosing an analog clock removes the stored font key.
        assertFalse(style(1).has(LockscreenUtils.KEY_SELECTED_FONT))
        val analog = a.findViewById<ViewGroup>(R.id.analog_container)
        assertEquals(1, analog.childCount)
        assertTrue(analog.findViewById<View>(R.id.analog_clock) != null)
        assertEquals(View.GONE, a.findViewById<View>(R.id.cf_time).visibility)
    }

    @Test
    fun notificationStyle_listHiddenWithGlanceDocomoOrTaboola() {
        val cr = app.contentResolver
        val switches = listOf<(Boolean) -> Unit>(
            { Settings.Secure.putInt(cr, "state_glance_lockscreen", if (it) 1 else 0) },
            { Settings.Global.putString(cr, "channel_id", if (it) "docomo" else "retail") },
            { Settings.System.putInt(cr, "motorola_customize_pictorial_auto_play", if (it) 1 else 0) },
        )
        // Each switch turned on alone, with the others off, hides the list style and leaves chip
        // and bubble.
        switches.forEach { on ->
            switches.forEach { it(false) }
            on(true)
            // fill builds the options for the given current type without needing an activity.
            val adapter = NotificationStyleAdapter().apply { fill(app, NotificationStyleData.Type.TYPE_CHIP) }
            assertEquals(listOf(NotificationStyleData.Type.TYPE_CHIP, NotificationStyleData.Type.TYPE_BUBBLE), adapter.list.map { it.type })
        }
    }

    @Test
    fun widgets_headsetAsksBluetoothAndARefusalExplains() {
        val a = start()
        val list = openWidgets().list()
        list.clickItem(WidgetUtils.getTotalWidgetList().indexOf(WidgetId.HEADSET))
        // Tapping the headset widget requests the Bluetooth connect permission.
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT), request.requestedPermissions.toList())
        // The denial is delivered by hand. It shows the explanation dialog and leaves the widgets
        // at the default list.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(a.getString(R.string.lock_ble_permission_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        assertEquals(WidgetUtils.WIDGET_DEFAULT_LIST.map { it.name }, LockscreenUtils.getInstance().getWidgetList(a).map { it.name })
        // Granted, with a free unit, the headset is added.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // Removing UV frees a unit, so the headset fits now that the permission is granted.
        a.findViewById<View>(R.id.widget_container).findViewWithTag<View>("UV").findViewById<View>(R.id.img_delete).performClick()
        list.clickItem(WidgetUtils.getTotalWidgetList().indexOf(WidgetId.HEADSET))
        waitUntil("headset stored") { storedWidgets().last() == "HEADSET" }
    }

    @Test
    fun widgets_panelPositionsFollowTheWeatherSourcesList() {
        // The "ow" source drops UV and offers sunrise/sunset: the panel's positions shift.
        app.contentResolver.update(Uri.parse("content://com.motorola.commandcenter.weather"),
            ContentValues().apply { put("currentTempInt", 70); put("source", "ow") }, null, null)
        // An empty stored list, so the alarm becomes the only widget.
        lockSp().edit().putString(LockscreenUtils.KEY_WIDGET_TYPE, "[]").commit()
        start()
        // Read after start(), because the weather source decides which widgets are listed.
        val shown = WidgetUtils.getTotalWidgetList()
        assertFalse(WidgetId.UV in shown)
        assertTrue(WidgetId.SUNRISE_SUNSET in shown)
        openWidgets().list().clickItem(shown.indexOf(WidgetId.ALARM))
        waitUntil("alarm stored") { storedWidgets() == listOf("ALARM") }
    }

    @Test
    fun shortcuts_systemDefaultsHiddenAndNoneDeletesTheSelection() {
        val a = start()
        // SystemUI still holds its defaults, but a user who never chose sees none.
        assertEquals("wallet", selections()["bottom_end"])
        // For a user who never chose, the repository reports none for the end slot and for unknown
        // affordance ids.
        assertTrue(a.repository.getSelection(false).affordance_id == "none")
        assertTrue(a.repository.getAffordance(a, "no_such_affordance").isNone)
        val list = openPanel(R.id.shortcut_end_bg, ControlPanel.TYPE_SHORTCUT_END).list()
        val items = a.repository.enabledAffordanceList
        list.clickItem(items.indexOfFirst { it.id == "flashlight" })
        waitUntil("flashlight") { selections()["bottom_end"] == "flashlight" }
        // Changing the end slot leaves the start slot at its provider default.
        assertEquals("bottom_start" to "home", selections().entries.first { it.key == "bottom_start" }.toPair())
        // Choosing none deletes the end slot's row.
        list.clickItem(items.indexOfFirst { it.isNone })
        waitUntil("deleted") { "bottom_end" !in selections() }
    }

    @Test
    fun shortcuts_closedPanelNoLongerFollowsAppInstalls() {
        val a = start()
        val adapter = openPanel(R.id.shortcut_start_bg, ControlPanel.TYPE_SHORTCUT_START).list().adapter!!
        // After the panel closes, an install adds one item to the repository's list while the
        // closed panel's adapter keeps its old count.
        a.cp!!.findViewById<View>(R.id.cp_close).performClick()
        waitUntil("closed") { a.cp == null }
        val shown = adapter.itemCount
        installApp("com.example.notes", "com.example.notes.Main")
        shadowOf(app.getSystemService(LauncherApps::class.java)).notifyPackageAdded("com.example.notes")
        waitUntil("installed") { a.repository.enabledAffordanceList.size == shown + 1 }
        assertEquals(shown, adapter.itemCount)
    }

    @Test
    fun back_closesAnOpenPanelFirstAndLeavesWhenWeatherIsKnown() {
        // With a known temperature, back leaves without showing the weather dialog.
        app.contentResolver.update(Uri.parse("content://com.motorola.commandcenter.weather"),
            ContentValues().apply { put("currentTempInt", 70) }, null, null)
        val a = start()
        openPanel(R.id.notification, ControlPanel.TYPE_NOTIFICATION_STYLE)
        // The first back only closes the open panel.
        click(R.id.back_icon)
        waitUntil("panel closed") { a.cp == null }
        assertFalse(a.isFinishing)
        click(R.id.back_icon)
        waitUntil("left") { a.isFinishing }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun doubleLineClock_offShowsTheSmallClockAndTheFaceStaysChoosableAfter() {
        val a = start()
        // The face panel opened and closed again leaves the clock area clickable.
        openPanel(R.id.clock_and_widget_touch_area, ControlPanel.TYPE_CLOCK_FACE)
        a.cp!!.findViewById<View>(R.id.cp_close).performClick()
        waitUntil("closed") { a.cp == null }
        // The double-line setting is read again on resume: 0 shows the small clock, and 1 brings
        // the face back.
        Settings.Secure.putInt(app.contentResolver, "lockscreen_use_double_line_clock", 0)
        controller.pause().resume()
        waitUntil("small clock") { a.findViewById<View>(R.id.small_clock).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.clock_and_widget).visibility)
        Settings.Secure.putInt(app.contentResolver, "lockscreen_use_double_line_clock", 1)
        controller.pause().resume()
        waitUntil("face") { a.findViewById<View>(R.id.clock_and_widget).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.clock_and_widget_touch_area).visibility)
    }
}
