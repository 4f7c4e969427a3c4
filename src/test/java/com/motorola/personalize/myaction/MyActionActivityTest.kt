/*
 * Drives the quick panel activity under Robolectric, starting it through its explicit component.
 * The tests check taps, flings, menu entries, theme and font cards, and screen-off against
 * recorded launcher provider calls, started intents, dialogs and saved settings. MyActionTestBase
 * resets static state that would otherwise leak between tests and calls Hosts.install. It also
 * supplies helpers that fake installed packages, synthesize touches, find list items by their
 * text, and poll the main looper. Many actions run after posted delays or off the main thread, so
 * tests either move the looper clock by fixed amounts or use waitFor until a condition holds.
 * MyActionPrcTest runs in a sandbox of its own with the PRC flag set, to cover the icon-pack tab
 * and the store button.
 */
package com.motorola.personalize.myaction

import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.icons.IconPackManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.motorola.personalize.model.IconPacksHelper
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.myaction.fragment.MyActionFontFragment
import com.motorola.personalize.myaction.fragment.MyActionIconPackFragment
import com.motorola.personalize.util.Utilities
import com.motorola.styles.model.ThemesRepo
import com.motorola.styles.model.providers.FontOptionsProvider
import com.motorola.styles.model.providers.StyleOptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemProperties
import java.util.concurrent.TimeUnit

/** The quick panel over the home screen, started by its component as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
class MyActionActivityTest : MyActionTestBase() {

    @Test
    fun tapOnEmptyAreaFinishes() {
        val a = start().get()
        // The 3px move is under touch's 20px threshold, so only down and up are sent, which makes
        // this a tap.
        touch(a.findViewById(R.id.touch_panel), 100f to 100f, 102f to 101f)
        assertTrue(a.isFinishing)
        assertEquals(emptyList<String>(), launcherCalls())
    }

    @Test
    fun horizontalFlingsScrollTheLauncherAndVerticalOnesDoNot() {
        val a = start().get()
        val panel = a.findViewById<View>(R.id.touch_panel)
        // A rightward 300px drag records launcher_scroll_left and the leftward one records
        // launcher_scroll_right. The third drag is mostly vertical (10px across, 500px down) and
        // records nothing; ":0" is the display id.
        touch(panel, 50f to 300f, 350f to 310f)
        touch(panel, 350f to 300f, 50f to 290f)
        touch(panel, 200f to 100f, 210f to 600f)
        assertEquals(listOf("launcher_scroll_left:0", "launcher_scroll_right:0"), launcherCalls())
        assertFalse(a.isFinishing)
    }

    @Test
    fun menuItemsRunTheirActionAndFinish() {
        // Registering both activities makes the wallpaper and external settings entries resolve,
        // so they appear in the menu.
        addActivity(ComponentName("com.motorola.moto", "com.motorola.moto.WallpaperHub"),
            "com.motorola.moto.motolove.ACTION_WALLPAPER_HUB")
        addActivity(ComponentName("com.motorola.cli.settings", "com.motorola.cli.settings.Main"),
            "com.motorola.intent.action.CLI_SETTINGS")

        // Each clickMenu starts a fresh activity, but launcherCalls returns every record the
        // provider holds, so the open_widgets entry is still there later.
        var a = clickMenu(R.string.ma_widget)
        assertEquals(listOf("open_widgets:0"), launcherCalls())
        assertTrue(a.isFinishing)

        a = clickMenu(R.string.feature_title_wallpaper)
        // The click itself starts nothing; the launch is posted and appears only once the clock
        // moves 200 ms.
        assertNull(shadowOf(a).nextStartedActivity)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("com.motorola.moto", shadowOf(a).nextStartedActivity.`package`)
        assertTrue(a.isFinishing)

        // The app entry restarts the app's home in a new, cleared task, with CALL_FROM_SETTINGS
        // false.
        a = clickMenu(R.string.app_name)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val home = shadowOf(a).nextStartedActivity
        assertEquals("com.motorola.personalize.action.HOME", home.action)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
        assertFalse(home.getBooleanExtra("CALL_FROM_SETTINGS", true))

        a = clickMenu(R.string.external_setting_title)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("com.motorola.cli.settings", shadowOf(a).nextStartedActivity.`package`)

        // start_settings is recorded only after the delay, behind the earlier open_widgets record.
        a = clickMenu(R.string.ma_home_settings)
        assertEquals(listOf("open_widgets:0"), launcherCalls())
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf("open_widgets:0", "start_settings:0"), launcherCalls())
        assertTrue(a.isFinishing)
    }

    @Test
    fun menuShowsWallpaperAndExternalEntriesOnlyWhenTheyResolve() {
        // With nothing extra registered, the wallpaper and external settings entries are absent.
        assertEquals(listOf(R.string.ma_widget, R.string.app_name, R.string.ma_home_settings),
            menuTitles(start().get()))

        // The hub is missing: the Google wallpaper app comes next in the chain.
        addActivity(ComponentName("com.google.android.apps.wallpaper", "com.google.Wallpapers"),
            Intent.ACTION_SET_WALLPAPER)
        // With only the ACTION_SET_WALLPAPER activity registered, the wallpaper entry launches
        // that activity with a launch-source extra, and the entry takes its fixed place in the
        // menu.
        val a = clickMenu(R.string.feature_title_wallpaper)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val started = shadowOf(a).nextStartedActivity
        assertEquals("com.google.android.apps.wallpaper", started.`package`)
        assertEquals("app_launched_personalize", started.getStringExtra("com.android.wallpaper.LAUNCH_SOURCE"))
        assertEquals(listOf(R.string.ma_widget, R.string.feature_title_wallpaper, R.string.app_name,
            R.string.ma_home_settings), menuTitles(a))
    }

    @Test
    fun themeCardAppliesTheThemeAfterConfirming() {
        // The live wallpaper argument also registers a wallpaper service, which the card marks
        // with its live indicator.
        installThemePack("com.example.theme.sea", "Sea", liveWallpaper = "com.example.live")
        val a = start().get()
        // waitForView polls until the card's label is laid out, since the theme list fills in
        // after start.
        val item = itemOf(waitForView(a, "Sea"))
        assertNotNull(item.findViewById<ImageView>(R.id.wallpaper_icon).drawable)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.live_wallpaper_indicator).visibility)
        // Both grid rows must have a drawable on their first two icons.
        listOf(R.id.grid_icons1, R.id.grid_icons2).forEach { id ->
            val row = item.findViewById<ViewGroup>(id)
            (0..1).forEach { assertNotNull(row.getChildAt(it).findViewById<ImageView>(R.id.bg).drawable) }
        }

        item.performClick()
        // The card click only asks for confirmation; the positive button starts the apply and
        // shows a progress dialog.
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val progress: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        assertTrue(ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == "apply: atfm" })

        // Partway through, after 1400 ms of clock plus a 200 ms real sleep for background work,
        // nothing is saved yet. The theme is saved after a further 100 ms, once the progress
        // dialog has closed.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS)
        Thread.sleep(200)
        assertEquals("", appliedTheme(a))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        waitFor("progress dismissed") { !progress.isShowing }
        assertEquals("com.example.theme.sea", appliedTheme(a))
        // The applied card gets a non-zero selected stroke. Tapping it again opens nothing, so
        // only the confirm and progress dialogs were ever shown.
        waitFor("Sea marked") { itemOf(waitForView(a, "Sea")).findViewById<MaterialCardView>(R.id.selected_card).strokeColor != 0 }
        itemOf(waitForView(a, "Sea")).performClick()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun appliedOrDiscardedThemeCardAppliesNothing() {
        installThemePack("com.example.theme.sea", "Sea")
        // Saving Sea as applied before start means its card starts selected, so tapping it brings
        // no confirmation.
        ThemesRepo(ctx).saveAppliedTheme("com.example.theme.sea")
        val a = start().get()
        itemOf(waitForView(a, "Sea")).performClick()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Moves the clock before the next tap, so the double-click guard set by the first tap does
        // not swallow it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Cancelling the Default confirmation shows only that one dialog and leaves Sea applied.
        itemOf(waitForView(a, "Default")).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("com.example.theme.sea", appliedTheme(a))
    }

    @Test
    fun fontsTabAppliesAFontWithoutToolbarOrDivider() {
        val font = "com.example.font.round"
        // A font overlay package targeting android, with its label used as the card text.
        pm.installPackage(PackageInfo().apply {
            packageName = font
            overlayTarget = "android"
            overlayCategory = FontOptionsProvider.OVERLAY_CATEGORY_FONT
            applicationInfo = ApplicationInfo().apply { packageName = font; nonLocalizedLabel = "Round" }
        })
        val a = start().get()
        // single() fails if the panel holds zero font fragments or more than one.
        val fragment = a.supportFragmentManager.fragments.filterIsInstance<MyActionFontFragment>().single()
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.toolbar_container).visibility)
        // Compared with false rather than asserted false, so missing arguments (null) also fail.
        assertEquals(false, fragment.arguments?.getBoolean("show_divider"))

        // The quick panel's font cards hide their names (the info row) and show the preview only.
        itemOf(waitForView(a, "Round", shown = false)).performClick()
        // The apply follows the list diff (off the main thread) and the selection's 250 ms animation.
        waitFor("font applied", clockStep = 10) {
            // Steps the clock 10 ms on each round so the work posted after the diff and the
            // animation can run.
            StyleOptionsProvider.readOverlaySetting(ctx).optString(FontOptionsProvider.OVERLAY_CATEGORY_FONT) == font
        }
    }

    @Test
    fun screenOffClosesAndCardsTakeThePlainColourWithoutWindowBlur() {
        val a = start().get()
        // Lets posted start-up work run before the colours are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val plain = ctx.getColor(R.color.ma_card_view_bg_color_no_alpha)
        // With window blur off, both panels must carry the opaque background colour.
        assertFalse(MyActionUtils.currentOpenWindowBlur)
        listOf(R.id.personalize_area, R.id.menu_area).forEach {
            assertEquals(plain, a.findViewById<CardView>(it).cardBackgroundColor.defaultColor)
        }
        // The broadcast is delivered on the main looper, so it has to be idled before the panel is
        // seen finishing.
        ctx.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        assertTrue(a.isFinishing)
    }
}

/** Starts the quick panel by its component on the data each test sets up; its helpers. */
abstract class MyActionTestBase {
    /**
     * The PRC subclass overrides this to true, and setUp sets the system property from it.
     */
    protected open val prcBuild = false
    protected val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use takes the shadow of the current context's package manager.
     */
    protected val pm get() = shadowOf(ctx.packageManager)

    @Before
    fun setUp() {
        // The build kind is read once, when the first class reading it loads.
        if (prcBuild) ShadowSystemProperties.override("ro.product.is_prc", "true")
        // PRC_BUILD is a static read once; if it does not match, it was loaded before the
        // override, so setUp stops at once.
        check(Utilities.PRC_BUILD == prcBuild) { "the PRC flag was read before the test set it" }
        Hosts.install()
        // The taps' double-click guard keeps the last tap's time across tests.
        Utilities::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, -10_000L)
        // The view-model factory keeps the first test's application; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    protected fun start(): ActivityController<MyActionActivity> {
        // Only the component is set, with no action or extras.
        val intent = Intent().setComponent(ComponentName(ctx, MyActionActivity::class.java))
        // setup() brings the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(MyActionActivity::class.java, intent).setup()
    }

    /** Records of the launcher's settings provider, as "method:display_id". */
    protected fun launcherCalls(): List<String> =
        ctx.contentResolver.query(Uri.parse("content://com.motorola.launcher3.settings/settings"),
            null, null, null, null)!!.use { c ->
            List(c.count) { c.moveToPosition(it); "${c.getString(0)}:${c.getString(1)}" }
        }

    /** A press at the first point, moved in steps to the second and lifted, within 50 ms. */
    protected fun touch(v: View, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        // Every event shares this down time, and each event time is offset from it by dt.
        val t = SystemClock.uptimeMillis()
        // f runs from 0 at the start point to 1 at the end point, on both axes.
        fun ev(action: Int, dt: Long, f: Float) = MotionEvent.obtain(t, t + dt, action,
            from.first + (to.first - from.first) * f, from.second + (to.second - from.second) * f, 0)
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 0, 0f))
        // Moves are sent only when the summed x and y distance is over 20px. For example, (50,300)
        // to (350,310) is 310, so four moves go out at 10 to 40 ms, 20% to 80% of the way;
        // (100,100) to (102,101) is 3 and gets none.
        if (from != to && kotlin.math.abs(to.first - from.first) + kotlin.math.abs(to.second - from.second) > 20) {
            (1..4).forEach { v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, it * 10L, it / 5f)) }
        }
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 50, 1f))
    }

    protected fun addActivity(cn: ComponentName, action: String) {
        // The activity matches implicit intents for the action only through this filter, which
        // carries the DEFAULT category.
        pm.addActivityIfNotPresent(cn)
        pm.addIntentFilterForActivity(cn, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /**
     * Maps each visible menu row, in list order, back to its string id by text; a title outside
     * these five makes first() throw.
     */
    protected fun menuTitles(a: MyActionActivity): List<Int> {
        val titles = listOf(R.string.ma_widget, R.string.feature_title_wallpaper, R.string.app_name,
            R.string.external_setting_title, R.string.ma_home_settings)
        // Home settings is in every menu these tests expect, so waiting on it means the rows are
        // bound before the list is read.
        waitForView(a, ctx.getString(R.string.ma_home_settings))
        val list = a.findViewById<RecyclerView>(R.id.home_menu_list)
        return (0 until list.childCount).map { i ->
            val text = list.getChildAt(i).findViewById<TextView>(R.id.menu_title).text.toString()
            titles.first { ctx.getString(it) == text }
        }
    }

    protected fun clickMenu(title: Int): MyActionActivity {
        // A new activity on every call, so each click starts from a fresh panel.
        val a = start().get()
        itemOf(waitForView(a, ctx.getString(title))).performClick()
        return a
    }

    protected fun installThemePack(pkg: String, label: String, liveWallpaper: String? = null, iconPack: String? = null) {
        // The META_THEME_PACK flag is always set; the icon-pack and live-wallpaper keys are added
        // only when given.
        val meta = bundleOf(ThemesRepo.META_THEME_PACK to true)
        if (iconPack != null) meta.putString("theme_icon_pack", iconPack)
        if (liveWallpaper != null) {
            meta.putString("theme_live_wallpaper", liveWallpaper)
            val cn = ComponentName(liveWallpaper, "$liveWallpaper.Wallpaper")
            pm.addServiceIfNotPresent(cn)
            // Registers the wallpaper as a service answering WallpaperService's interface, so it
            // resolves as a live wallpaper would.
            pm.addIntentFilterForService(cn, IntentFilter(WallpaperService.SERVICE_INTERFACE))
        }
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg; nonLocalizedLabel = label; metaData = meta
            }
        })
    }

    protected fun appliedTheme(a: MyActionActivity) = a.globalViewModel.requireThemeRepo().getAppliedTheme(ctx)

    /** The TextView with this text (shown, unless [shown] is false), once it is laid out. */
    protected fun waitForView(a: MyActionActivity, text: String, shown: Boolean = true): TextView {
        // Assigned inside the polling lambda; it is non-null whenever waitFor returns normally.
        var found: TextView? = null
        waitFor("'$text' shown") {
            found = find(a.window.decorView) {
                // With shown false, hidden labels such as card names also match; inList drops
                // copies held by items that are leaving.
                it is TextView && (it.isShown || !shown) && it.text.toString() == text && inList(it)
            } as TextView?
            found != null
        }
        // waitFor returns only once found has been set, and otherwise throws on timeout.
        return found!!
    }

    protected fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        // Depth-first in child order, so the first match found wins.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    /** Outside lists, or in an item still bound (not one leaving in an animation). */
    private fun inList(view: View): Boolean {
        var v: View = view
        // Climbs until the parent is a RecyclerView or is no longer a View, which is the window
        // root.
        while (v.parent is View && v.parent !is RecyclerView) v = v.parent as View
        // A child the RecyclerView gives NO_POSITION is one being removed; views outside any list
        // count as in the list.
        return (v.parent as? RecyclerView)?.getChildAdapterPosition(v)?.let { it != RecyclerView.NO_POSITION } ?: true
    }

    /** The list item that holds this view. */
    protected fun itemOf(view: View): View {
        var v: View = view
        // Precondition: the view must sit inside a RecyclerView, since the loop stops only at one.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Waits for background work; [clockStep] also moves the main clock on, for waits posted after it. */
    protected fun waitFor(what: String, clockStep: Long = 0, cond: () -> Boolean) {
        // A real-time limit of 10 s, because background threads run on the wall clock, not on the
        // looper's clock.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // With clockStep 0 this runs only tasks already due; a positive step also moves the
            // clock so delayed posts fire.
            ShadowLooper.idleMainLooper(clockStep, TimeUnit.MILLISECONDS)
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Gives background threads 20 ms of real time between checks.
            Thread.sleep(20)
        }
    }
}

/** PRC builds: the icon-pack tab and the store button. */
@RunWith(RobolectricTestRunner::class)
// The build kind is a static read once per sandbox: an instrumented package of its own (none has
// that name) gives this class a sandbox of its own, where the flag is read after setUp sets it.
@Config(instrumentedPackages = ["com.motorola.personalize.prc"])
class MyActionPrcTest : MyActionTestBase() {
    /**
     * Makes setUp set the PRC property before the flag is read.
     */
    override val prcBuild = true

    @Before
    fun resetIconPacks() {
        // Like the view-model factory, the helper keeps the first test's application.
        IconPacksHelper::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Each pack also gets an activity answering org.adw.launcher.THEMES, so an implicit query
        // for that action finds it.
        listOf("com.example.icons.round" to "Round icons", "com.example.icons.flat" to "Flat icons").forEach { (pkg, label) ->
            pm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
            addActivity(ComponentName(pkg, "$pkg.Icons"), "org.adw.launcher.THEMES")
        }
    }

    @Test
    fun iconPackTapAppliesThePackAndLocksTheOthersForAWhile() {
        val a = start().get()
        // On PRC builds the tabs are themes, icons and fonts, in that order.
        assertEquals(listOf(R.string.themes, R.string.my_action_icon, R.string.themes_setting_font).map(ctx::getString),
            (0 until tabs(a).tabCount).map { tabs(a).getTabAt(it)!!.text.toString() })
        // Reads the adapter's model list; before any tap the system pack is the selected one.
        val packs = ((itemOf(waitForView(a, "Round icons", shown = false)).parent as RecyclerView).adapter as MyActionIconPackFragment.IconPackAdapter).list
        assertTrue(packs.single { it.iconPack.isSystem }.isSelected)
        itemOf(waitForView(a, "Round icons", shown = false)).performClick()
        waitFor("pack applied") { appliedPack() == "com.example.icons.round" }
        assertTrue(ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == "apply: aifm" })

        // One second after the apply, the other packs are still locked, so tapping Flat leaves
        // Round applied.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        itemOf(waitForView(a, "Flat icons", shown = false)).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("com.example.icons.round", appliedPack())
        // Two more seconds pass, after which the lock should have lifted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The release rebinds the cards once its list diff (worked out off the main thread) is in.
        waitFor("cards released", clockStep = 10) {
            // Found again on every round, because rebinding can replace the card view.
            val card = itemOf(waitForView(a, "Flat icons", shown = false))
            val list = card.parent as RecyclerView
            val packs = (list.adapter as MyActionIconPackFragment.IconPackAdapter).list
            // All four must hold before tapping; otherwise the tap could land on a card that is
            // still locked or stale.
            packs.none { it.isTempDisabled } && card.isClickable && !list.isAnimating && !list.hasPendingAdapterUpdates()
        }
        itemOf(waitForView(a, "Flat icons", shown = false)).performClick()
        waitFor("second pack applied") { appliedPack() == "com.example.icons.flat" }
    }

    @Test
    fun missingAppliedPackFallsBackToTheThemesPack() {
        // The saved pack is not installed, while the applied theme names one that is, so start-up
        // should switch to the theme's pack.
        installThemePack("com.example.theme.sea", "Sea", iconPack = "com.example.icons.flat")
        ThemesRepo(ctx).saveAppliedTheme("com.example.theme.sea")
        IconPackManager.saveAppliedIconPack(ctx, "com.example.icons.removed")
        val a = start().get()
        waitFor("theme's pack applied") { appliedPack() == "com.example.icons.flat" }
        waitFor("theme's pack shown as applied") {
            itemOf(waitForView(a, "Flat icons", shown = false))
                .findViewById<MaterialCardView>(R.id.selected_card).strokeColor != 0
        }
    }

    @Test
    fun moreButtonOpensTheStorePageOfTheTabElseSaysSo() {
        var a = start().get()
        // With no store app installed, the button shows the not-available text and keeps the panel
        // open.
        a.findViewById<View>(R.id.my_action_more_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(find(a.window.decorView) { it is TextView && it.text == ctx.getString(R.string.app_not_available) } != null)
        assertFalse(a.isFinishing)

        // A store activity answering VIEW for the leapp scheme, so the store link resolves.
        val store = ComponentName("com.lenovo.leos.appstore", "com.lenovo.leos.appstore.Main")
        pm.addActivityIfNotPresent(store)
        pm.addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("leapp")
        })
        a = start().get()
        // Switches to the third tab, so the store link comes from that tab.
        tabs(a).getTabAt(2)!!.select()
        ShadowLooper.idleMainLooper()
        a.findViewById<View>(R.id.my_action_more_button).performClick()
        // The panel finishes at once, but the store launch appears only after 200 ms of clock.
        assertTrue(a.isFinishing)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val started = shadowOf(a).nextStartedActivity
        // The started URI must equal getLeStoreUri(ctx, true).
        assertEquals(Uri.parse(Utilities.getLeStoreUri(ctx, true)), started.data)
        assertEquals("com.lenovo.leos.appstore", started.`package`)
    }

    private fun tabs(a: MyActionActivity) = a.findViewById<TabLayout>(R.id.top_tab)

    /**
     * Reads the saved pack straight from IconPackManager, not from what the cards show.
     */
    private fun appliedPack() = IconPackManager.getAppliedIconPack(ctx)
}
