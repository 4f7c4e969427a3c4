/*
 * Robolectric tests of StylesActivity. Each test starts it with the STYLES action and a feature_id
 * that picks the fonts, grid, icon-shape or dark-mode page; unknown ids land on fonts. A page is
 * found by its fragment tag, which equals its feature id. The tests fake what the pages read:
 * overlay packages with their own Resources, the applied-overlay JSON in a secure setting, a home
 * activity, launcher activities and a grid provider. They tap items, poll with waitUntil, and
 * check settings, adapter state and PersonalizeMetrics log lines. setUp and tearDown reset static
 * flags between tests.
 */
package com.motorola.personalize.app

import com.motorola.personalize.waitUntil
import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.database.MatrixCursor
import android.graphics.Path
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.motorola.launcher3.GridControlProvider
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.app.font.FontFragment
import com.motorola.personalize.app.grid.GridAdapter
import com.motorola.personalize.app.grid.GridFragment
import com.motorola.personalize.app.grid.GridPreviewFrameConfigRepository
import com.motorola.personalize.app.shape.IconShapeAdapter
import com.motorola.personalize.app.shape.IconShapeFragment
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.util.SPUtils
import com.motorola.personalize.util.Utilities
import com.motorola.styles.model.OnlineFontService
import com.motorola.styles.model.ShapeOption
import com.motorola.styles.model.providers.ShapeOptionsProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** The StylesActivity screens: fonts, grid, icon shape and dark mode, started as their cards start them. */
@RunWith(RobolectricTestRunner::class)
class StylesScreensTest {
    /**
     * JUnit creates a new instance for each test, so this field holds that test's application.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use wraps the current package manager again.
     */
    private val pm get() = shadowOf(app.packageManager)

    @Before
    fun setUp() {
        // Hosts.install() runs before each test starts the activity.
        Hosts.install()
        // A true value left over from an earlier apply would make the fonts tap wait instead of
        // applying.
        Utilities.isFontApplying = false
        // The clock starts anew with each test; the last click of an earlier one must not count.
        Utilities::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, -500L)
    }

    @After
    fun tearDown() {
        // Both values are static and outlive the test that changed them, so they are reset to off
        // here.
        Utilities.isMotoAppLauncher = false
        OnlineFontService.getInstance().setEnabled(false)
    }

    /**
     * setup() drives the activity to resumed, and the feature_id extra selects the page it shows.
     */
    private fun start(featureId: String): ActivityController<StylesActivity> = Robolectric.buildActivity(
        StylesActivity::class.java,
        Intent("com.motorola.personalize.action.STYLES").setPackage(app.packageName)
            .putExtra("feature_id", featureId)
    ).setup()

    /**
     * The cast to F is unchecked, so a page of another class fails only where the result is used
     * as F.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> ActivityController<StylesActivity>.page(featureId: String) =
        get().supportFragmentManager.findFragmentByTag(featureId) as F

    /** Runs the main looper (its clock too) until [cond] holds; IO work runs on real threads. */
    private fun overlays() = JSONObject(
        Settings.Secure.getString(app.contentResolver, "theme_customization_overlay_packages") ?: "{}"
    )

    /**
     * Replaces the whole JSON, so any category not passed is dropped; overlays() reads it back and
     * yields an empty object when the setting is absent.
     */
    private fun setOverlays(vararg pairs: Pair<String, String>) {
        Settings.Secure.putString(app.contentResolver, "theme_customization_overlay_packages",
            JSONObject(pairs.toMap()).toString())
    }

    /** An installed overlay package of [category], user-installed, with its string resources. */
    private fun installOverlay(pkg: String, category: String, vararg strings: Pair<String, String>) {
        // overlayTarget and overlayCategory mark the package as an overlay of that category. The
        // label is the last dotted part of the name, so com.test.font1 gets font1, the name
        // fontsTapAppliesTheFont expects in its log.
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            overlayTarget = "android"
            overlayCategory = category
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg.substringAfterLast('.') }
        })
        val base = app.resources
        @Suppress("DEPRECATION")
        ShadowPackageManager.resources[pkg] = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getIdentifier(name: String, type: String?, p: String?) =
                strings.indexOfFirst { it.first == name } + 1
            override fun getString(id: Int) = strings[id - 1].second
        }
    }

    /**
     * Scrolls and idles first so the item has a view holder; findViewHolderForAdapterPosition
     * returns null for an item that is not laid out, and !! would then throw. childId chooses a
     * view inside the item, such as its delete icon.
     */
    private fun clickItem(list: RecyclerView, position: Int, childId: Int = View.NO_ID) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (childId == View.NO_ID) item else item.findViewById(childId)).performClick()
    }

    /**
     * Matches the whole message, so "currentFont: font1" does not match a longer line.
     */
    private fun logged(text: String) = ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == text }

    @Test
    fun unknownFeatureFallsBackToTheFontsPage() {
        // This id has no page of its own, so the fonts fragment is shown, still tagged with the id
        // that was asked for.
        val c = start("personalize_unknown")
        assertTrue(c.page<Fragment>("personalize_unknown") is FontFragment)
        // The same id again keeps the page shown.
        val shown = c.page<Fragment>("personalize_unknown")
        // Sending the same extras again keeps the same fragment instance rather than replacing it.
        c.newIntent(Intent(c.get().intent))
        assertTrue(shown === c.page<Fragment>("personalize_unknown"))
        // A new feature_id in a later intent switches the page in the running activity.
        c.newIntent(Intent(c.get().intent).putExtra("feature_id", "personalize_icon_shape"))
        assertTrue(c.page<Fragment>("personalize_icon_shape") is IconShapeFragment)
    }

    // ---- Fonts

    private val fontCategory = "android.theme.customization.font"

    /**
     * Returns the names in order, com.test.font0 upward, after each one is installed as a font
     * overlay.
     */
    private fun installFonts(count: Int) = (0 until count).map { "com.test.font$it" }.onEach {
        installOverlay(it, fontCategory)
    }

    /**
     * The list of font rows inside the fonts page.
     */
    private fun fontList(c: ActivityController<StylesActivity>) =
        c.page<FontFragment>("personalize_fonts").binding.optionList

    /**
     * Holds the rows and the selected index once loading has finished.
     */
    private fun fontAdapter(c: ActivityController<StylesActivity>) =
        c.page<FontFragment>("personalize_fonts").fontSettingAdapter

    @Test
    fun fontsListTheInstalledFontsScrolledToTheApplied() {
        // Ten fonts plus the Default row make 11 rows; the last font is applied, so its index is
        // 10.
        val fonts = installFonts(10)
        setOverlays(fontCategory to fonts.last())
        val c = start("personalize_fonts")
        val adapter = fontAdapter(c)
        waitUntil("the font list") { adapter.list.size == 11 }
        assertEquals(listOf("Default") + fonts, adapter.list.map { it.value })
        assertEquals(10, adapter.selectedIndex)
        // No store menu while the online font service is off.
        assertEquals(View.GONE, c.page<FontFragment>("personalize_fonts").binding.toolbarContainer.menuIcon.visibility)
        // Loading also scrolls the list so that the applied row, index 10, comes into view.
        waitUntil("the scroll to the applied font") {
            (fontList(c).layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 10
        }
    }

    @Test
    fun fontsTapAppliesTheFont() {
        // The rows are Default, font0 and font1, so position 2 is fonts[1].
        val fonts = installFonts(2)
        val c = start("personalize_fonts")
        val adapter = fontAdapter(c)
        waitUntil("the font list") { adapter.list.size == 3 }
        clickItem(fontList(c), 2)
        waitUntil("the font applied") { overlays().optString(fontCategory) == fonts[1] }
        // Waits for the flag to drop so the apply has finished before the metrics are checked and
        // tearDown runs.
        waitUntil("the apply completed") { !Utilities.isFontApplying }
        assertTrue(logged("apply: affp"))
        assertTrue(logged("currentFont: font1"))
    }

    @Test
    fun fontsApplyWaitsForTheOneApplying() {
        installFonts(2)
        val c = start("personalize_fonts")
        val adapter = fontAdapter(c)
        waitUntil("the font list") { adapter.list.size == 3 }
        // Acts as if another apply were in progress.
        Utilities.isFontApplying = true
        clickItem(fontList(c), 1)
        // Moves the main clock a second ahead, lets background threads run, then idles again. The
        // overlay is still unset and the flag is still true, which shows that the tap waited
        // instead of applying.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(overlays().has(fontCategory))
        assertTrue(Utilities.isFontApplying)
    }

    @Test
    fun fontsUninstallAndRemovalOfTheAppliedFont() {
        val fonts = installFonts(1)
        setOverlays(fontCategory to fonts[0])
        val c = start("personalize_fonts")
        val adapter = fontAdapter(c)
        waitUntil("the font list") { adapter.list.size == 2 }
        // Position 1 is the only installed font; its delete icon asks for uninstall through
        // ACTION_DELETE with a package: URI.
        clickItem(fontList(c), 1, R.id.delete_icon)
        val delete = shadowOf(c.get()).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals("package:${fonts[0]}", delete.dataString)

        // Removing the applied font's package reverts to the default, so the font category leaves
        // the JSON and _applied_timestamp is present.
        shadowOf(app.getSystemService(LauncherApps::class.java)).notifyPackageRemoved(fonts[0])
        waitUntil("the default font applied") { !overlays().has(fontCategory) && overlays().has("_applied_timestamp") }
    }

    @Test
    fun fontsStoreMenuAndOnlineUpdate() {
        // tearDown turns the service off again.
        OnlineFontService.getInstance().setEnabled(true)
        installFonts(1)
        val c = start("personalize_fonts")
        val adapter = fontAdapter(c)
        waitUntil("the font list") { adapter.list.size == 2 }
        val menu = c.page<FontFragment>("personalize_fonts").binding.toolbarContainer.menuIcon
        assertEquals(View.VISIBLE, menu.visibility)
        menu.performClick()
        // The first tap opens the store URI from the app's resources.
        assertEquals(app.getString(R.string.le_store_font_uri), shadowOf(c.get()).nextStartedActivity.dataString)
        // From here startActivity throws when no activity resolves the intent, so the second tap
        // shows the not-available snackbar.
        shadowOf(app).checkActivities(true) // no store app answers now
        menu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.app_not_available), snackbarText(c))

        installOverlay("com.test.font9", fontCategory)
        // The new font appears only after the service reports an update, giving Default plus two
        // fonts, 3 rows.
        OnlineFontService.getInstance().notifyUpdated()
        waitUntil("the reloaded list") { adapter.list.size == 3 }
    }

    // ---- Grid (the launcher's grid_control stand-in offers 4_by_4, 5_by_4 applied, 5_by_5)

    /** The Moto launcher is the home app, as the home screen found before sending the grid card's intent. */
    private fun startGrid(): Pair<ActivityController<StylesActivity>, GridFragment> {
        // Makes an activity in the launcher package the home app; checkLauncherApp then inspects
        // it before the grid page starts, and the page waits for its three options.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.motorola.launcher3"; name = "$packageName.Launcher" }
            })
        Utilities.checkLauncherApp(Robolectric.buildActivity(Activity::class.java).get())
        val c = start("personalize_grid")
        val page = c.page<GridFragment>("personalize_grid")
        waitUntil("the grid list") { gridAdapter(page).list.size == 3 }
        return c to page
    }

    /**
     * The option list of the grid page.
     */
    private fun gridAdapter(page: GridFragment) = page.binding.optionList.adapter as GridAdapter

    /**
     * Null until a GridLayoutManager is set, so waitUntil keeps polling instead of failing.
     */
    private fun previewSpan(page: GridFragment) = (page.binding.previewGridRv.layoutManager as? GridLayoutManager)?.spanCount

    /**
     * Null when no snackbar is shown, which darkModeAutoTipShowsOnlyOnce relies on.
     */
    private fun snackbarText(c: ActivityController<StylesActivity>) =
        c.get().window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    @Test
    fun gridListAndSelectPreviewsTheFrame() {
        val (c, page) = startGrid()
        // The options keep the provider's order, and 5_by_4 is selected because it is the one
        // applied.
        assertEquals(listOf("4_by_4", "5_by_4", "5_by_5"), gridAdapter(page).list.map { it.value })
        assertEquals("5_by_4", gridAdapter(page).selectedGridOption?.value)
        // The frame for 5_by_4 uses a span count of 4.
        waitUntil("the 5_by_4 frame") { previewSpan(page) == 4 }
        // The preview adapter for this frame holds 4 + 4 * 5 = 24 items.
        assertEquals(4 + 4 * 5, page.binding.previewGridRv.adapter!!.itemCount)

        // Position 2 is 5_by_5.
        clickItem(page.binding.optionList, 2)
        waitUntil("the 5_by_5 frame") { previewSpan(page) == 5 }
        // The view model takes the choice at once; the adapter's selection is polled afterwards.
        assertEquals("5_by_5", page.globalViewModel.styleSettings.grid)
        waitUntil("the selection") { gridAdapter(page).selectedGridOption?.value == "5_by_5" }
    }

    @Test
    fun gridReadOnlyRefusesTheSelectionWithTheSpacesTip() {
        val (c, page) = startGrid()
        // A Moto space is on: the launcher offers no grid to choose.
        ShadowContentResolver.registerProviderInternal(GridControlProvider.AUTHORITY, object : ContentProvider() {
            // Registered after the list loaded: its query returns an empty cursor with the option
            // columns, and insert, update and delete change nothing.
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                MatrixCursor(arrayOf("name", "rows", "cols", "is_default"))
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        // The tap is refused: the snackbar explains why, and both the adapter and the view model
        // keep 5_by_4.
        clickItem(page.binding.optionList, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The layout can't be changed while Moto Secure, Family Space is on", snackbarText(c))
        assertEquals("5_by_4", gridAdapter(page).selectedGridOption?.value)
        assertEquals("5_by_4", page.globalViewModel.styleSettings.grid)
    }

    @Test
    fun gridUnknownValueGetsAOneSpanFrame() {
        // A bare RecyclerView that is not on any screen is enough for the frame setup.
        val rv = RecyclerView(app)
        // 9_by_9 is not a known value, so it gets a frame with one span.
        GridPreviewFrameConfigRepository.configRecyclerView(rv, "9_by_9")
        waitUntil("the frame") { rv.adapter != null }
        assertEquals(1, (rv.layoutManager as GridLayoutManager).spanCount)
        GridPreviewFrameConfigRepository.configRecyclerView(rv, "5_by_5")
        waitUntil("the 5_by_5 frame") { (rv.layoutManager as GridLayoutManager).spanCount == 5 }
        // An empty value also falls back to one span, after the earlier 5_by_5 set five.
        GridPreviewFrameConfigRepository.configRecyclerView(rv, "")
        waitUntil("the empty frame") { (rv.layoutManager as GridLayoutManager).spanCount == 1 }
    }

    @Test
    fun gridHoldToPreview() {
        val (c, page) = startGrid()
        // Runs the main-thread work of the first 400 ms before the tip flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(SPUtils.showGridTipNeeded(app))
        val eye = page.binding.toolbarContainer.menuIcon
        // Pressing the eye icon shows the preview surface, disables Save and clears the grid tip
        // flag. The status bar appearance follows the wallpaper's statusAreaLight value.
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        waitUntil("the preview") { page.binding.gridPreviewSurfaceContainer.isVisible }
        assertFalse(page.binding.saveButton.isEnabled)
        assertFalse(SPUtils.showGridTipNeeded(app))
        val bars = WindowCompat.getInsetsController(c.get().window, c.get().window.decorView)
        assertEquals(WallpaperLoader.getInstance().statusAreaLight, bars.isAppearanceLightStatusBars)
        // Selecting while the preview is held is refused.
        clickItem(page.binding.optionList, 0)
        // The grid is unchanged while the hold lasts.
        assertEquals("5_by_4", page.globalViewModel.styleSettings.grid)

        // ACTION_UP at 600 ms ends the hold, and Save is enabled again.
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(page.binding.saveButton.isEnabled)
    }

    @Test
    fun gridSaveAppliesItToTheLauncher() {
        val (c, page) = startGrid()
        clickItem(page.binding.optionList, 2)
        waitUntil("the selection") { gridAdapter(page).selectedGridOption?.value == "5_by_5" }
        // Save writes the grid to the launcher provider and to the overlay JSON, logs the metric
        // and finishes the activity.
        page.binding.saveButton.performClick()
        waitUntil("the screen closed") { c.get().isFinishing }
        // Column 0 is read as the name and column 4 as the default flag; single fails unless
        // exactly one row has the flag set to 1.
        app.contentResolver.query(Uri.parse("content://${GridControlProvider.AUTHORITY}/list_options"),
            null, null, null, null)!!.use {
            val applied = generateSequence { if (it.moveToNext()) it.getString(0) to it.getInt(4) else null }
                .single { (_, isDefault) -> isDefault == 1 }.first
            assertEquals("5_by_5", applied)
        }
        assertEquals("5_by_5", overlays().getString("android.theme.customization.grid"))
        // The metric writes the grid as rows x columns, here 5x5.
        assertTrue(logged("currentGrid: 5x5"))
    }

    // ---- Icon shape

    private val shapeCategory = "android.theme.customization.adaptive_icon_shape"

    /** The apps the 9-icon preview shows, each with a launcher activity. */
    private fun installPreviewApps() {
        // Which package list is read depends on Utilities.PRC_BUILD. Each package gets one
        // activity named <package>.Main, registered with the shadow LauncherApps for the current
        // user; LauncherActivityInfo is built through ReflectionHelpers.
        val user = Process.myUserHandle()
        app.resources.getStringArray(
            if (Utilities.PRC_BUILD) R.array.prc_icon_shape_preview_packages else R.array.row_icon_shape_preview_packages
        ).forEach { pkg ->
            val activity = ActivityInfo().apply {
                packageName = pkg; name = "$pkg.Main"; applicationInfo = ApplicationInfo().apply { packageName = pkg }
            }
            val info = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                ClassParameter.from(Context::class.java, app),
                ClassParameter.from(LauncherActivityInfoInternal::class.java, LauncherActivityInfoInternal(activity, null, user)))
            shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(user, info)
        }
    }

    /**
     * The drawables of the nine preview icons in id order; a null entry means that icon has not
     * loaded yet.
     */
    private fun previewIcons(page: IconShapeFragment) = (0 until 9).map {
        page.binding.shapePreviewView.findViewById<ImageView>(shapeIconIds[it]).drawable
    }

    private val shapeIconIds = intArrayOf(R.id.shape_icon1, R.id.shape_icon2, R.id.shape_icon3, R.id.shape_icon4,
        R.id.shape_icon5, R.id.shape_icon6, R.id.shape_icon7, R.id.shape_icon8, R.id.shape_icon9)

    @Test
    fun iconShapePreviewSelectAndSave() {
        // The preview can only draw icons for apps that have a launcher activity.
        installPreviewApps()
        // The square overlay's config_icon_mask path makes the list Default plus this shape, 2
        // items.
        installOverlay("com.test.shape.square", shapeCategory, "config_icon_mask" to "M0,0h100v100h-100z")
        val c = start("personalize_icon_shape")
        val page = c.page<IconShapeFragment>("personalize_icon_shape")
        val list = page.binding.optionList
        waitUntil("the shapes and their preview") { list.adapter!!.itemCount == 2 && previewIcons(page).all { it != null } }
        val first = previewIcons(page)

        clickItem(list, 1)
        // "it in first" compares by equality, so every icon must have a new drawable.
        waitUntil("the preview in the new shape") { previewIcons(page).none { it in first } }
        page.binding.saveButton.performClick()
        // Saving writes the chosen overlay package under the shape category.
        waitUntil("the shape applied") { overlays().optString(shapeCategory) == "com.test.shape.square" }
        assertTrue(logged("currentShape: com.test.shape.square"))
        // The overlay change restarts the screen; the load that follows closes it.
        c.recreate()
        // After the recreate, the page's load closes the screen.
        waitUntil("the screen closed") { c.get().isFinishing }
    }

    @Test
    fun iconShapeSelectionIndexesTheListWithoutDuplicates() {
        // With no shape overlay installed the provider returns only the default option, and
        // single() requires exactly one.
        val options = ShapeOptionsProvider(app).options
        val adapter = IconShapeAdapter(app, object : IconShapeAdapter.OnShapeOptionSelectListener {
            override fun onShapeOptionSelect(shapeOption: ShapeOption) {}
        })
        val default = options.single()
        val square = ShapeOption("com.test.shape.square", "square", Path(), default.shape)
        // A repeated default is dropped, so the list keeps the first occurrence of each, [default,
        // square], and the name Default selects index 0.
        adapter.sync(listOf(default, square, default), "Default")
        assertEquals(listOf(default, square), adapter.list)
        assertEquals(0, adapter.selectedIndex)
        assertEquals(default, adapter.selectedShapeOption)
    }

    // ---- Dark mode

    private fun uiModeManager() = app.getSystemService(UiModeManager::class.java)

    @Test
    fun darkModeChooseAutoAndSave() {
        // Starting in MODE_NIGHT_NO makes the light preview show once the three modes load.
        uiModeManager().nightMode = UiModeManager.MODE_NIGHT_NO
        val c = start("personalize_system_theme")
        val page = c.page<UiModeFragment>("personalize_system_theme")
        val list = page.binding.themeOptionsList
        waitUntil("the three modes") { list.adapter!!.itemCount == 3 && page.binding.lightPreview.isVisible }

        // Position 2 is automatic: it shows the animated transition preview, shows the tip
        // snackbar once and records the tip as shown.
        clickItem(list, 2)
        waitUntil("the automatic preview") { page.binding.transitionPreview.isVisible }
        assertNotNull(page.binding.transitionPreview.composition)
        assertEquals(app.getString(R.string.feature_system_theme_transition_tip), snackbarText(c))
        assertTrue(SPUtils.isThemeTipShown(app))

        // Saving sets MODE_NIGHT_AUTO and closes the screen; the test expects the log line
        // "currentUiMode: 0".
        page.binding.themeSaveButton.performClick()
        waitUntil("the screen closed") { c.get().isFinishing }
        assertEquals(UiModeManager.MODE_NIGHT_AUTO, uiModeManager().nightMode)
        assertTrue(logged("currentUiMode: 0"))
    }

    @Test
    fun darkModeAutoTipShowsOnlyOnce() {
        // With the tip already marked as shown, choosing automatic must not show a snackbar.
        SPUtils.setThemeTipShown(app, true)
        // Starting in MODE_NIGHT_YES makes the dark preview show instead of the light one.
        uiModeManager().nightMode = UiModeManager.MODE_NIGHT_YES
        val c = start("personalize_system_theme")
        val page = c.page<UiModeFragment>("personalize_system_theme")
        val list = page.binding.themeOptionsList
        waitUntil("the three modes") { list.adapter!!.itemCount == 3 && page.binding.darkPreview.isVisible }
        clickItem(list, 2)
        waitUntil("the automatic preview") { page.binding.transitionPreview.isVisible }
        assertEquals(null, snackbarText(c))
    }
}
