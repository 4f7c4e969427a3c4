/*
 * Robolectric tests of MainActivity: the cards it shows, the intents and metric log lines its taps
 * produce, and how it refreshes when the themed icon, the lock wallpaper or the lock-screen ready
 * flag changes. The companion holds helpers that MainActivityDeviceTest shares. startHome prepares
 * the device data and starts the activity, resolve registers target activities, texts gathers the
 * strings of a view tree, and view is a typed findViewById. Loading runs on coroutines and IO
 * threads, so the tests poll with waitUntil and read started intents in order from the shadow
 * activity.
 */
package com.motorola.personalize.app

import com.motorola.personalize.waitUntil
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.motorola.base.views.scope.launchOnMain
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.icon.ThemedIconManager
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.SPUtils
import com.motorola.styles.model.ThemesRepo
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The home screen: what it shows, its taps, and its refreshes. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun showsEveryCardAndAppliesDefaultThemeWhenNoneApplied() {
        // get() returns the activity after setup() has taken it through create, start, resume and
        // visible.
        val a = start().get()
        // No theme was applied: "_default" is applied, then its preview fills the theme card.
        waitUntil("theme preview") { a.view<ViewGroup>(R.id.theme_preview_container).childCount > 0 }
        // Applying the default theme also writes the overlay JSON to the secure setting, so that
        // setting is no longer null.
        assertEquals("_default", ThemesRepo(app).getAppliedTheme(app))
        assertNotNull(Settings.Secure.getString(app.contentResolver, "theme_customization_overlay_packages"))
        // The wallpaper pager has two pages, and lockPagePixel reads the lock wallpaper from page
        // 0.
        assertEquals(2, a.view<ViewPager2>(R.id.wallpaper_pager_view).adapter!!.itemCount)
        for (id in listOf(R.id.card_color, R.id.card_font, R.id.card_shape_row, R.id.card_lockscreen_setting)) {
            assertEquals(View.VISIBLE, a.view<View>(id).visibility)
        }
        // Without the ro.product.is_prc property the icon-pack card stays hidden.
        assertEquals(View.GONE, a.view<View>(R.id.card_ip).visibility)
        assertTrue(texts(a.view(R.id.feature_list)).containsAll(listOf("Sounds", "System theme")))
        // The lock page shows the lock wallpaper.
        waitUntil("lock wallpaper") { lockPagePixel(a) == Color.BLUE }
    }

    @Test
    fun tapsStartTheirTargetsWithTheirMetric() {
        // A null action registers only the activity, so the Peek Display row's intent is expected
        // to carry no action.
        resolve("com.motorola.motodisplay", "com.motorola.motodisplay.moto.clockV4.activity.ClockV4Activity", null)
        resolve("com.android.settings", "com.android.settings.DisplaySize", "com.motorola.settings.action.DISPLAY_AND_FONT_SIZE")
        resolve("com.motorola.cli.settings", "com.motorola.cli.settings.Main", "com.motorola.intent.action.CLI_SETTINGS")
        val a = start().get()
        val started = shadowOf(a)
        // Clears the log so the metric check sees only this tap, idles the looper so the posted
        // click work runs, then takes the next started intent. It compares the intent's action and
        // its feature_id extra, and looks for the "checkIn: <metric>" line under the
        // PersonalizeMetrics tag.
        fun tap(v: View, action: String?, featureId: String?, metric: String) {
            ShadowLog.clear()
            v.performClick()
            ShadowLooper.idleMainLooper()
            val intent = started.nextStartedActivity
            assertEquals(action, intent.action)
            assertEquals(featureId, intent.getStringExtra("feature_id"))
            assertTrue(metric, ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == "checkIn: $metric" })
        }
        // The colour, font and shape cards share this action and differ only in their feature_id.
        val styles = "com.motorola.personalize.action.STYLES"
        tap(a.view(R.id.card_color), styles, "personalize_colors", "vct")
        tap(a.view(R.id.card_font), styles, "personalize_fonts", "vft")
        tap(a.view(R.id.card_shape_row), styles, "personalize_icon_shape", "vist")
        tap(a.view(R.id.card_theme), "com.motorola.personalize.action.THEMES", "THEMES", "vtt")
        tap(row(a, "Sounds"), "com.motorola.personalize.action.SOUNDS", "SOUNDS", "vst")
        tap(row(a, "Peek Display"), null, "personalize_peek_display", "vpdt")
        tap(row(a, "Display and font size"), "com.motorola.settings.action.DISPLAY_AND_FONT_SIZE", "personalize_display_size", "vdtt")
        tap(a.view(R.id.card_external_display), "com.motorola.intent.action.CLI_SETTINGS", null, "vedt")

        // Only the action is checked for this card; no metric is expected.
        a.view<View>(R.id.card_lockscreen_setting).performClick()
        assertEquals("com.motorola.personalize.action.LOCK_SETTINGS", started.nextStartedActivity.action)

        // Nothing answers the wallpaper picker chain: the snackbar says so.
        val pager = a.view<ViewPager2>(R.id.wallpaper_pager_view).getChildAt(0) as RecyclerView
        // With no activity registered for any step of the wallpaper chain, the tap starts nothing
        // and shows the snackbar.
        pager.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("snackbar") { "Wallpaper is not available" in texts(a.window.decorView) }
        assertEquals(null, started.nextStartedActivity)
        // The picker of the chain's second step answers.
        resolve("com.google.android.apps.wallpaper", "com.google.android.apps.wallpaper.Picker", Intent.ACTION_SET_WALLPAPER)
        // The same tap now resolves the second step of the chain and logs vwt.
        tap(pager.findViewHolderForAdapterPosition(0)!!.itemView, Intent.ACTION_SET_WALLPAPER, null, "vwt")
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun refreshesOnThemedIconWallpaperAndReadyFlagChanges() {
        val a = start().get()
        val icon = a.view<ViewGroup>(R.id.icon_shape_view).findViewById<ViewGroup>(R.id.icon_pack_container)
            .getChildAt(0) as ImageView
        waitUntil("shape icons") { icon.drawable != null }
        val before = icon.drawable
        // The launcher answers the themed-icon change from an IO thread; the card rebinds on main.
        var result = ""
        // Runs the call on an IO thread, as the launcher's answer does; result is written from
        // that thread and read by the polling loop.
        GlobalScope.launch(Dispatchers.IO) {
            ThemedIconManager.getInstance(app).applyThemedIcon(true, { result = "ok" }, { result = "fail" })
        }
        // The identity check proves that the card rebound a new drawable, not only that the
        // callback ran.
        waitUntil("themed icon applied") { result != "" && icon.drawable !== before }
        assertEquals("ok", result)

        // FLAG_LOCK changes only the lock wallpaper, from the blue that startHome set to red; the
        // broadcast makes both the pager's lock page and the lock-screen card reload.
        WallpaperManager.getInstance(app).setBitmap(bitmap(Color.RED), null, true, WallpaperManager.FLAG_LOCK)
        app.sendBroadcast(Intent(Intent.ACTION_WALLPAPER_CHANGED))
        waitUntil("lock card reloaded") { lockPagePixel(a) == Color.RED }
        waitUntil("lock-screen card reloaded") {
            (a.view<ImageView>(R.id.ls_wallpaper).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.RED
        }

        val card = a.view<View>(R.id.card_lockscreen_setting)
        // The card follows the ready flag both ways while the activity stays running.
        SPUtils.setLockScreenCustomizeReady(app, false)
        waitUntil("card hidden") { card.visibility == View.GONE }
        SPUtils.setLockScreenCustomizeReady(app, true)
        waitUntil("card shown") { card.visibility == View.VISIBLE }
    }

    /** The icon cards load through the view's coroutine scope. */
    @Test
    fun viewCoroutineResumesOnMainAndLeavesNoListenerWhenDone() {
        // Records the attach-state listeners the coroutine helper adds and removes, so the test
        // can check that none are left after the job ends.
        val listeners = mutableSetOf<View.OnAttachStateChangeListener>()
        val view = object : View(app) {
            override fun addOnAttachStateChangeListener(l: OnAttachStateChangeListener) {
                listeners += l; super.addOnAttachStateChangeListener(l)
            }
            override fun removeOnAttachStateChangeListener(l: OnAttachStateChangeListener) {
                listeners -= l; super.removeOnAttachStateChangeListener(l)
            }
        }.apply { id = R.id.icon_pack_view }
        var resumedOn: Thread? = null
        // The block switches to IO and back; resumedOn records the thread it resumed on, which
        // must be the main thread.
        val job = view.launchOnMain { withContext(Dispatchers.IO) {}; resumedOn = Thread.currentThread() }
        waitUntil("resumed") { job.isCompleted }
        assertEquals(Looper.getMainLooper().thread, resumedOn)
        assertTrue(listeners.isEmpty())
    }

    /**
     * All tests here start the activity with the same device data.
     */
    private fun start(): ActivityController<MainActivity> = startHome(app)

    /**
     * Returns the top-left pixel of the lock wallpaper on page 0, or null while the holder, the
     * image or its BitmapDrawable is not there yet, so waitUntil keeps polling.
     */
    private fun lockPagePixel(a: MainActivity): Int? {
        val pager = a.view<ViewPager2>(R.id.wallpaper_pager_view).getChildAt(0) as RecyclerView
        val img = pager.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.lock_screen_wallpaper)
        return (img?.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)
    }

    /**
     * Only children that are laid out are searched, and first throws NoSuchElementException when
     * no row contains the title.
     */
    private fun row(a: MainActivity, title: String): View {
        val list = a.view<RecyclerView>(R.id.feature_list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
    }

    companion object {
        /** Data of a device where the lock-screen customiser is ready; then the start command. */
        fun startHome(app: Application): ActivityController<MainActivity> {
            // All of this state is set before the activity is built, so the activity finds it on
            // its first load; the blue wallpaper is what the lock-page checks expect.
            Hosts.install()
            shadowOf(app).grantPermissions("android.permission.CUSTOMIZE_SYSTEM_UI")
            LockscreenUtils.enableLockscreenSettings(app)
            WallpaperManager.getInstance(app).setBitmap(bitmap(Color.BLUE))
            val intent = Intent("com.motorola.personalize.action.HOME").setPackage(app.packageName)
            // setup() runs the activity through create, start, resume and visible before returning
            // the controller.
            return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        }

        /**
         * Every pixel of this 36 by 76 bitmap has the same colour, so reading pixel (0,0)
         * identifies which wallpaper is shown.
         */
        fun bitmap(color: Int): Bitmap =
            Bitmap.createBitmap(36, 76, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

        /**
         * addActivityIfNotPresent makes repeated calls harmless; the filter carries
         * CATEGORY_DEFAULT because implicit activity intents match only filters with that
         * category.
         */
        fun resolve(pkg: String, cls: String, action: String?) {
            val cn = ComponentName(pkg, cls)
            val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            pm.addActivityIfNotPresent(cn)
            if (action != null) {
                pm.addIntentFilterForActivity(cn, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            }
        }

        /**
         * Walks the tree depth-first in child order; only TextViews contribute, so a leaf such as
         * an ImageView adds nothing.
         */
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * The result is cast to the caller's type T, so asking for the wrong class fails with a
         * ClassCastException where the value is used.
         */
        fun <T : View> MainActivity.view(id: Int): T = findViewById(id)
    }
}
