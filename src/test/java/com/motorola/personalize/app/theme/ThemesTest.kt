/*
 * Robolectric tests for the themes screen of StylesActivity and its ThemeEditActivity editor. They
 * cover listing, marking, applying, creating, renaming, editing options, deleting and uninstalling
 * themes. ThemesTestBase seeds state through ThemesRepo and the shadow package manager, starts the
 * activity with the THEMES action, and reads cards from the laid-out theme list after waiting for
 * an exact count. Assertions check three stores: the applied id in the "themes" preferences, the
 * overlay JSON in a secure setting, and the selected marks on the cards. ThemesPrcTest reruns this
 * base with the PRC flag turned on.
 */
package com.motorola.personalize.app.theme

import com.motorola.personalize.waitUntil as waitOn
import android.app.Activity
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.databinding.ThemesThemeCardDetailBinding
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.app.StylesActivity
import com.motorola.personalize.databinding.LayoutFragmentThemesBinding
import com.motorola.personalize.databinding.LayoutFunctionBinding
import com.motorola.styles.model.Theme
import com.motorola.styles.model.ThemesRepo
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.annotation.Config
import com.android.launcher3.icons.IconPackManager
import com.motorola.styles.StylesUtilities
import java.io.File

abstract class ThemesTestBase {
    /**
     * This is the context the activity shares, so preferences, settings and packages seeded here
     * are what it reads.
     */
    protected val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * As a getter, this builds a new ThemesRepo on every access.
     */
    protected val repo get() = ThemesRepo(ctx)
    /**
     * This secure setting holds the overlay JSON that applying a theme writes.
     * reapply_showsSnackbarOnly expects it to stay null when nothing new is applied.
     */
    protected val secure get() = Settings.Secure.getString(ctx.contentResolver, "theme_customization_overlay_packages")
    /**
     * This reads "applied_theme" from the "themes" preferences and is compared against ids such as
     * Theme.DEFAULT_ID or a package name.
     */
    protected val appliedId get() = ctx.getSharedPreferences("themes", 0).getString("applied_theme", "")

    /**
     * Only ThemesPrcTest overrides this, to true.
     */
    protected open val prcBuild = false

    @Before
    fun setUp() {
        // The property must be set before anything reads StylesUtilities.PRC_BUILD. The check
        // fails the test at once if the flag already holds the other value.
        if (prcBuild) ShadowSystemProperties.override("ro.product.is_prc", "true")
        check(StylesUtilities.PRC_BUILD == prcBuild) { "the PRC flag was read before the test set it" }
        Hosts.install()
    }


    /**
     * This wraps the shared wait with a 15_000 limit, then idles the main looper so UI work posted
     * once the condition holds has run before the next assertion.
     */
    protected fun waitUntil(what: String, cond: () -> Boolean) {
        waitOn(what, 15_000, cond = cond)
        ShadowLooper.idleMainLooper()
    }

    /**
     * ThemesRepo.META_THEME_PACK in the metadata marks the app as a theme pack, and the colour is
     * a string. The default colour is a decimal integer, while apply_packWithAHexColour passes
     * "#1A73E8". Both are expected to give the same "FF1A73E8" accent. Setting system adds
     * FLAG_SYSTEM, which a later test expects to hide the card's delete control.
     */
    protected fun installThemePack(pkg: String, label: String, system: Boolean = false, color: String = "-15043608") {
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
                metaData = Bundle().apply {
                    putBoolean(ThemesRepo.META_THEME_PACK, true)
                    putString("theme_color", color)
                }
            }
        })
    }

    /**
     * This saves through updateTheme on the current list: a new theme with Default parts, isNew
     * set and a "system" last field, plus a second Theme with the same name and empty fields.
     * Later lookups such as first { it.id == "Mine" } show that the stored id equals the name.
     */
    protected fun saveCustomized(name: String, wallpaper: String = "") = repo.run {
        updateTheme(themes, Theme(name, "Default", "Default", "Default", "", wallpaper, "", "system")
            .apply { isNew = true }, Theme(name, "", "", "", "", "", "", ""))
    }

    protected fun start(): ActivityController<StylesActivity> =
        Robolectric.buildActivity(StylesActivity::class.java, Intent("com.motorola.personalize.action.THEMES")).setup()

    /**
     * This returns the fragment binding of family_fragment's first child. The !! fails if that
     * child was not inflated through data binding.
     */
    protected fun binding(a: Activity): LayoutFragmentThemesBinding =
        DataBindingUtil.getBinding(a.findViewById<View>(R.id.family_fragment).let { (it as android.view.ViewGroup).getChildAt(0) })!!

    /** The theme cards laid out, waited for. */
    protected fun cards(a: Activity, count: Int): List<ThemesThemeCardDetailBinding> {
        // The 20000-pixel height matters because only attached children are returned and one test
        // waits for 21 cards.
        val rv = binding(a).themeList
        fun layout() {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 20000)
        }
        // Each poll lays the list out again before comparing itemCount, so cards loaded later get
        // bound.
        waitUntil("$count theme cards") { layout(); rv.adapter!!.itemCount == count }
        layout()
        return (0 until rv.childCount).map { DataBindingUtil.getBinding(rv.getChildAt(it))!! }
    }

    /**
     * This throws NoSuchElementException if no card has that name.
     */
    protected fun card(a: Activity, count: Int, name: String) = cards(a, count).first { it.includedTopBar.name.text == name }

}

@RunWith(RobolectricTestRunner::class)
class ThemesTest : ThemesTestBase() {
    @Test
    fun list_marksAppliedTheme() {
        installThemePack("com.example.theme.ocean", "Ocean")
        saveCustomized("Mine")
        repo.saveAppliedTheme("com.example.theme.ocean")
        start().use { c ->
            val cards = cards(c.get(), 3)
            // The expected order is Default first, then the installed pack, then the customised
            // theme. Only the card whose id was saved as applied is selected.
            assertEquals(listOf("Default", "Ocean", "Mine"), cards.map { it.includedTopBar.name.text.toString() })
            assertEquals(listOf(false, true, false), cards.map { it.includedTopBar.name.isSelected })
            assertEquals("com.example.theme.ocean", appliedId)
        }
    }

    @Test
    fun list_noAppliedId_appliesDefault() {
        start().use { c ->
            waitUntil("default applied") { appliedId == Theme.DEFAULT_ID }
            assertTrue(secure.contains("home_wallpaper"))
            waitUntil("marked") { cards(c.get(), 1)[0].includedTopBar.name.isSelected }
        }
    }

    @Test
    fun apply_setsWallpaperOverlayAndAppliedId() {
        // A real 8 by 8 PNG is written to disk so that applying "Mine" has a readable wallpaper
        // file for both the system and lock bitmaps.
        val png = File.createTempFile("wallpaper", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        installThemePack("com.example.theme.ocean", "Ocean")
        saveCustomized("Mine", png.path)
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            val b = binding(c.get())
            // The waits follow the expected order of a pack apply: progress shown, id and overlay
            // written, progress hidden, then the snackbar visible.
            card(c.get(), 3, "Ocean").root.performClick()
            waitUntil("progress shown") { b.progressIndicatorContainer.visibility == View.VISIBLE }
            waitUntil("Ocean applied") { appliedId == "com.example.theme.ocean" }
            assertTrue(secure, secure.contains("\"android.theme.customization.accent_color\":\"FF1A73E8\""))
            waitUntil("progress hidden") { b.progressIndicatorContainer.visibility == View.GONE }
            assertEquals(View.VISIBLE, b.snakeBar.visibility)

            card(c.get(), 3, "Mine").root.performClick()
            waitUntil("Mine applied") { appliedId == "Mine" }
            val wm = shadowOf(WallpaperManager.getInstance(ctx))
            // The customised theme's wallpaper must reach both targets, FLAG_SYSTEM and FLAG_LOCK.
            assertNotNull(wm.getBitmap(WallpaperManager.FLAG_SYSTEM))
            assertNotNull(wm.getBitmap(WallpaperManager.FLAG_LOCK))
        }
    }

    @Test
    fun apply_packWithAHexColour() {
        installThemePack("com.example.theme.sky", "Sky", color = "#1A73E8")
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            card(c.get(), 2, "Sky").root.performClick()
            waitUntil("Sky applied") { appliedId == "com.example.theme.sky" }
            // The "#" hex form must produce the same accent string as the decimal default in
            // installThemePack.
            assertTrue(secure, secure.contains("\"android.theme.customization.accent_color\":\"FF1A73E8\""))
        }
    }

    @Test
    fun reapply_showsSnackbarOnly() {
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            val card = cards(c.get(), 1)[0]
            assertEquals(View.GONE, binding(c.get()).snakeBar.visibility)
            card.root.performClick()
            // No waitUntil runs here, so the looper is idled by hand for the posted click work.
            ShadowLooper.idleMainLooper()
            assertEquals(View.VISIBLE, binding(c.get()).snakeBar.visibility)
            assertEquals(View.GONE, binding(c.get()).progressIndicatorContainer.visibility)
            // Tapping the already applied Default card only shows the snackbar: progress is never
            // shown and the secure setting is never written.
            assertNull(secure)
        }
    }

    @Test
    fun newTheme_editorReturnsIt_applied() {
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            cards(c.get(), 1)
            // With one card listed, the menu icon starts the editor for result with an unsaved
            // theme named "Theme 1".
            binding(c.get()).toolbarContainer.menuIcon.performClick()
            val request = shadowOf(c.get()).nextStartedActivityForResult
            assertEquals(ThemeEditActivity::class.java.name, request.intent.component?.className)
            val theme = request.intent.getSerializableExtra("theme") as Theme
            assertEquals("Theme 1", theme.name)
            assertTrue(theme.isNew)

            // the editor: rename and Done
            val editor = Robolectric.buildActivity(ThemeEditActivity::class.java, request.intent).setup()
            // The form lives in the editor's first fragment. Done saves the renamed theme to the
            // repo before the activity finishes.
            val edit = editor.get().supportFragmentManager.fragments[0] as ThemeEditFragment
            edit.binding.name.setText("Sunny")
            edit.binding.done.performClick()
            waitUntil("editor done") { editor.get().isFinishing }
            val result = shadowOf(editor.get()).resultIntent
            assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).resultCode)
            assertTrue(repo.themes.any { it.id == "Sunny" && it.isCustomized })

            // Feeding the editor's result back applies the new theme, leaving two cards with only
            // the new one marked.
            shadowOf(c.get()).receiveResult(request.intent, Activity.RESULT_OK, result)
            waitUntil("Sunny applied") { appliedId == "Sunny" }
            waitUntil("only Sunny marked") { cards(c.get(), 2).map { it.includedTopBar.name.isSelected } == listOf(false, true) }
        }
    }

    @Test
    fun editor_rejectsBlankAndTakenNames() {
        saveCustomized("Mine")
        saveCustomized("Other")
        val old = repo.themes.first { it.id == "Mine" }
        val editor = Robolectric.buildActivity(ThemeEditActivity::class.java,
            Intent(ctx, ThemeEditActivity::class.java).putExtra("theme", old)).setup()
        val edit = editor.get().supportFragmentManager.fragments[0] as ThemeEditFragment
        // Each pair is an invalid name and the toast it must raise. The editor must stay open for
        // a blank name and for the name of another saved theme.
        for ((name, error) in listOf(" " to ctx.getString(R.string.error_theme_name_blank),
                "Other" to ctx.getString(R.string.error_theme_name_exists, "Other"))) {
            edit.binding.name.setText(name)
            edit.binding.done.performClick()
            waitUntil("toast $error") { ShadowToast.getTextOfLatestToast() == error }
            assertFalse(editor.get().isFinishing)
        }
        // keeping its own name is no clash
        edit.binding.name.setText("Mine")
        edit.binding.done.performClick()
        waitUntil("saved") { editor.get().isFinishing }
    }

    @Test
    fun editor_optionRowsSetTheReturnedTheme() {
        saveCustomized("Mine")
        val editor = Robolectric.buildActivity(ThemeEditActivity::class.java,
            Intent(ctx, ThemeEditActivity::class.java).putExtra("theme", repo.themes.first { it.id == "Mine" })).setup()
        val b = (editor.get().supportFragmentManager.fragments[0] as ThemeEditFragment).binding
        // This taps an option row, polls a layout of the options list until the wanted entry is
        // attached, checks the panel title for that row, then taps the entry.
        fun pick(row: View, title: Int, name: String) {
            row.performClick()
            val rv = b.themeSettingsRv
            waitUntil("options of $name") {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
                rv.layout(0, 0, 1080, 8000)
                (0 until rv.childCount).any { (DataBindingUtil.getBinding<LayoutFunctionBinding>(rv.getChildAt(it)))!!.featureTitle.text == name }
            }
            assertEquals(ctx.getString(title), b.optionsTitle.text.toString())
            (0 until rv.childCount).map { DataBindingUtil.getBinding<LayoutFunctionBinding>(rv.getChildAt(it))!! }
                .first { it.featureTitle.text == name }.root.performClick()
        }
        pick(b.color, R.string.feature_colors_label, "Blue")
        pick(b.grid, R.string.feature_grid_title, "4 × 4")
        b.done.performClick()
        waitUntil("editor done") { editor.get().isFinishing }
        val theme = shadowOf(editor.get()).resultIntent.getSerializableExtra(EXTRA_NEW_THEME) as Theme
        // The colour comes back as the decimal string of Color.parseColor's int and the grid as
        // "4_by_4". The repo copy carries the same colour.
        assertEquals(listOf("Mine", android.graphics.Color.parseColor("#1A73E8").toString(), "4_by_4"),
            listOf(theme.name, theme.color, theme.grid))
        assertEquals(theme.color, repo.themes.first { it.id == "Mine" }.color)
    }

    @Test
    fun download_opensTheStoreThemesPage() {
        // This installs a system app with this package and a version code before the menu is
        // opened.
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.lenovo.leos.appstore"
            @Suppress("DEPRECATION")
            versionCode = 120100
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.lenovo.leos.appstore"
                flags = ApplicationInfo.FLAG_SYSTEM // read as the factory version
            }
        })
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            cards(c.get(), 1)
            binding(c.get()).toolbarContainer.menuIcon.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            // The download item is clicked through the shadow's listener. The activity it starts
            // must carry the URI that Utilities builds for this context.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.download_theme))
            assertEquals(com.android.wallpaper.Utilities.getLeStoreThemesUri(ctx),
                shadowOf(c.get()).nextStartedActivity.dataString)
        }
    }

    @Test
    fun newTheme_atMostTwentyCustomised() {
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        (1..20).forEach { saveCustomized("T$it") }
        start().use { c ->
            cards(c.get(), 21)
            binding(c.get()).toolbarContainer.menuIcon.performClick()
            assertNull(shadowOf(c.get()).nextStartedActivity)
        }
    }

    @Test
    fun delete_customisedTheme_afterDialog() {
        saveCustomized("Mine")
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        ShadowLog.clear()
        start().use { c ->
            card(c.get(), 2, "Mine").includedTopBar.delete.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            cards(c.get(), 1)
            assertFalse(repo.themes.any { it.id == "Mine" })
            assertTrue(ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == "deleteTheme" })
        }
    }

    @Test
    fun editorDelete_deletesTheme() {
        saveCustomized("Mine")
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            card(c.get(), 2, "Mine").includedTopBar.edit.performClick()
            val request = shadowOf(c.get()).nextStartedActivityForResult
            val editor = Robolectric.buildActivity(ThemeEditActivity::class.java, request.intent).setup()
            // The editor's delete finishes it at once. Its result is passed back so the list
            // reloads with one card.
            editor.get().findViewById<View>(R.id.delete).performClick()
            assertTrue(editor.get().isFinishing)
            shadowOf(c.get()).receiveResult(request.intent, shadowOf(editor.get()).resultCode, shadowOf(editor.get()).resultIntent)
            cards(c.get(), 1)
            assertFalse(repo.themes.any { it.id == "Mine" })
        }
    }

    @Test
    fun uninstallThemePack_appliedOne_defaultAppliedWhenRemoved() {
        installThemePack("com.example.theme.ocean", "Ocean")
        installThemePack("com.example.theme.rom", "Rom", system = true)
        repo.saveAppliedTheme("com.example.theme.ocean")
        start().use { c ->
            val cards = cards(c.get(), 3)
            // The system pack's card hides its delete control.
            assertEquals(View.GONE, cards.first { it.includedTopBar.name.text == "Rom" }.includedTopBar.delete.visibility)
            // A non-system pack's delete starts ACTION_DELETE for result, with the package: URI.
            cards.first { it.includedTopBar.name.text == "Ocean" }.includedTopBar.delete.performClick()
            val request = shadowOf(c.get()).nextStartedActivityForResult
            assertEquals(Intent.ACTION_DELETE, request.intent.action)
            assertEquals("package:com.example.theme.ocean", request.intent.dataString)
            shadowOf(c.get()).receiveResult(request.intent, Activity.RESULT_OK, null)

            // The package's removal is simulated after the result: the shadow package manager
            // drops it and LauncherApps listeners are told. Only after that must Default become
            // applied and marked.
            shadowOf(ctx.packageManager).deletePackage("com.example.theme.ocean")
            shadowOf(ctx.getSystemService(android.content.pm.LauncherApps::class.java))
                .notifyPackageRemoved("com.example.theme.ocean")
            waitUntil("default applied") { appliedId == Theme.DEFAULT_ID }
            waitUntil("only Default marked") { cards(c.get(), 2).map { it.includedTopBar.name.isSelected } == listOf(true, false) }
        }
    }

    @Test
    fun uninstallThemePack_notApplied_listReloads() {
        installThemePack("com.example.theme.ocean", "Ocean")
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            cards(c.get(), 2)
            // Removing a pack that is not applied only drops its card, and the applied id stays
            // Default.
            shadowOf(ctx.packageManager).deletePackage("com.example.theme.ocean")
            shadowOf(ctx.getSystemService(android.content.pm.LauncherApps::class.java))
                .notifyPackageRemoved("com.example.theme.ocean")
            cards(c.get(), 1)
            assertEquals(Theme.DEFAULT_ID, appliedId)
        }
    }
}

/** PRC builds: a theme carries its icon pack. Its own sandbox, as the build kind is read once. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.motorola.personalize.prc"])
class ThemesPrcTest : ThemesTestBase() {
    override val prcBuild = true

    @Test
    fun apply_savesThemesIconPack_andBroadcasts() {
        installThemePack("com.example.theme.ocean", "Ocean")
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        start().use { c ->
            card(c.get(), 2, "Ocean").root.performClick()
            waitUntil("Ocean applied") { appliedId == "com.example.theme.ocean" }
            assertEquals("com.example.theme.ocean", IconPackManager.getAppliedIconPack(ctx))
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
                .any { it.action == "com.motorola.launcher3.ICON_PACK_CHANGED" })
        }
    }

    @Test
    fun removedPackWithAppliedIconPack_appliedThemesPackSavedAgain() {
        installThemePack("com.example.theme.ocean", "Ocean")
        repo.saveAppliedTheme(Theme.DEFAULT_ID)
        // The removed pack is also saved as the applied icon pack. After removal, the icon pack
        // must be "system" and the applied theme Default.
        IconPackManager.saveAppliedIconPack(ctx, "com.example.theme.ocean")
        start().use { c ->
            cards(c.get(), 2)
            shadowOf(ctx.packageManager).deletePackage("com.example.theme.ocean")
            shadowOf(ctx.getSystemService(android.content.pm.LauncherApps::class.java))
                .notifyPackageRemoved("com.example.theme.ocean")
            cards(c.get(), 1)
            assertEquals("system", IconPackManager.getAppliedIconPack(ctx))
            assertEquals(Theme.DEFAULT_ID, appliedId)
        }
    }
}
