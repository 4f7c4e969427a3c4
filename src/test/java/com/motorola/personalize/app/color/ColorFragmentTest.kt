/*
 * Drives ColorFragment inside StylesActivity under Robolectric and checks the colour list, the
 * preview tints, saving, the picker flow for new colours, deletion, the themed-icon switch and
 * wallpaper-sourced colours. setUp gives every test the same starting state: hosts installed, the
 * custom-colour table emptied, the overlay setting holding only blue, and the double-tap guard's
 * last tap pushed far into the past. start() builds the activity, then idles until the adapter is
 * filled and the themed switch has a listener, so every later read through fragment(), adapter()
 * and list() sees a loaded page. Taps go through click or select, which idle the main looper so
 * that posted work runs before any assertion.
 */
package com.motorola.personalize.app.color

import com.motorola.personalize.waitUntil as waitOn
import android.app.Activity
import android.app.AlertDialog
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.motorola.launcher3.GridControlProvider
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.app.StylesActivity
import com.motorola.personalize.data.AppDatabaseHelper
import com.motorola.personalize.dynamicolor.MaterialColorsGenerator
import com.motorola.personalize.model.ColorOption
import com.motorola.personalize.model.OptionEntity
import com.motorola.personalize.util.Utilities
import com.motorola.styles.model.ThemesRepo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/** The colour page as the home screen's colour card opens it (StylesActivity, personalize_colors). */
@RunWith(RobolectricTestRunner::class)
class ColorFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the helper's current instance instead of keeping one from
     * construction.
     */
    private val dao get() = AppDatabaseHelper.getInstance().dao
    /**
     * The first and second preset swatches: the tests find blue at list position 1 and red at
     * position 2.
     */
    private val blue = Color.parseColor("#1A73E8")
    private val red = Color.parseColor("#D93025")
    /**
     * Set by start(). A test that restarts the page destroys the old controller first, and start()
     * then replaces it.
     */
    private lateinit var ctl: ActivityController<StylesActivity>

    @Before
    fun setUp() {
        Hosts.install()
        // Deletes every stored custom colour by its light value, so the list holds only presets
        // unless a test calls addCustom.
        dao.queryAll().forEach { dao.deleteColor(it.lightColor) }
        // The applied colour starts as blue, so a page opened with no other setup has the first
        // preset checked.
        apply(blue)
        // The double-tap guard's last tap is static; this host's clock restarts with each test.
        ReflectionHelpers.setStaticField(Utilities::class.java, "sLastClickTime", -1_000_000L)
    }

    /**
     * Replaces the whole setting with a fresh JSON object that holds only the colour entry written
     * by ThemesRepo.putColor. The colour is stored as its decimal Int text, which is negative for
     * opaque colours because the alpha byte sets the top bit.
     */
    private fun apply(color: Int) = Settings.Secure.putString(app.contentResolver,
        "theme_customization_overlay_packages",
        JSONObject().also { ThemesRepo.putColor(it, color.toString(), null) }.toString())

    /**
     * A missing setting parses as an empty object, as happens after the wallpaper test clears it.
     */
    private fun appliedColor() = ThemesRepo.getColorValue(JSONObject(
        Settings.Secure.getString(app.contentResolver, "theme_customization_overlay_packages") ?: "{}"))

    /**
     * All three init arguments are the colour itself, so deleteColor can later find the row by
     * that light colour.
     */
    private fun addCustom(vararg colors: Int) = colors.forEach { dao.insertOption(OptionEntity().init(it, it, it)) }

    /**
     * The action together with the feature_id extra opens StylesActivity on the colour page, whose
     * fragment is tagged personalize_colors.
     */
    private fun start(): StylesActivity {
        ctl = Robolectric.buildActivity(StylesActivity::class.java, Intent("com.motorola.personalize.action.STYLES")
            .setPackage(app.packageName).putExtra("feature_id", "personalize_colors")).setup()
        // The switch's listener is read by reflection because CompoundButton has no getter for it.
        // Waiting for it means the tests only toggle the switch once it is wired.
        waitUntil { adapter().list.isNotEmpty() && ReflectionHelpers.getField<Any?>(themedSwitch(), "mOnCheckedChangeListener") != null }
        return ctl.get()
    }

    /** Idles the looper without advancing its clock, for up to 5 s. */
    private fun waitUntil(cond: () -> Boolean) = waitOn("condition", 5000, 0, cond)

    /**
     * Looked up again on each call, so after a restart it returns the new activity's fragment.
     */
    private fun fragment() = ctl.get().supportFragmentManager.findFragmentByTag("personalize_colors") as ColorFragment
    /**
     * getColorAdapter is called by reflection under its JVM getter name.
     */
    private fun adapter() = ReflectionHelpers.callInstanceMethod<ColorAdapter>(fragment(), "getColorAdapter")
    private fun list() = ctl.get().findViewById<RecyclerView>(R.id.option_list)
    private fun themedSwitch() = ctl.get().findViewById<SwitchCompat>(R.id.themed_icon_switch)
    private fun types() = adapter().list.map { it.type }
    private fun values() = adapter().list.map { it.value }
    /**
     * The !! makes the test fail at this point when nothing is selected.
     */
    private fun selected() = adapter().getSelectedColorOption()!!

    /**
     * An id of 0 taps the whole item; any other id taps that child, such as the delete icon. The
     * holder must be bound, so the position has to be on screen. Idling afterwards runs the work
     * the click posted.
     */
    private fun click(position: Int, id: Int = 0) {
        val item = list().findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) item else item.findViewById(id)).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps a swatch and waits for the list holding the new selection. */
    private fun select(position: Int) {
        click(position)
        waitUntil { adapter().list[position].isChecked }
    }

    /** The preview's tints are the light or dark tones of the seed (ColorPreviewHelper's toggle colour). */
    private fun assertPreview(seed: Int, dark: Boolean) {
        // The seed's tones, keyed by system accent resource ids. Light mode uses tone 500 and dark
        // mode uses tone 200.
        val tones = MaterialColorsGenerator(app).extractedColors(seed)
        val tone = tones[if (dark) android.R.color.system_accent1_200 else android.R.color.system_accent1_500]
        val preview = fragment().binding.colorPreviewLayout
        // The toggle background and the child51 image must both carry the same tone.
        assertEquals(tone, preview.toggleBg.backgroundTintList!!.defaultColor)
        assertEquals(tone, preview.child51.imageTintList!!.defaultColor)
    }

    /**
     * Returns -1 when no picker item is listed.
     */
    private fun pickerPosition() = types().indexOf(ColorOption.TYPE_PICKER)

    @Test
    fun listsPresetsCustomColoursAndThePickerWithTheAppliedOneChecked() {
        val custom = Color.parseColor("#00897B")
        addCustom(custom)
        apply(custom)
        start()
        // The order is the basic-source title, the five presets (type 0), the single custom
        // colour, then the picker, which puts the custom colour at 6.
        assertEquals(listOf(ColorOption.TYPE_TITLE, 0, 0, 0, 0, 0, ColorOption.TYPE_CUSTOM, ColorOption.TYPE_PICKER), types())
        assertEquals(R.string.color_source_basic, adapter().list[0].mColorSourceTitleResId)
        assertEquals(app.getString(R.string.color_source_basic),
            list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).text)
        assertEquals(custom.toString(), selected().value)
        // Exactly one item is checked: the applied custom colour.
        assertEquals(listOf(6), adapter().list.indices.filter { adapter().list[it].isChecked })
        // Only custom colours show the delete icon; presets keep it gone.
        assertEquals(View.VISIBLE, list().findViewHolderForAdapterPosition(6)!!.itemView.findViewById<View>(R.id.delete_icon).visibility)
        assertEquals(View.GONE, list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.delete_icon).visibility)
        assertPreview(custom, dark = false)

        // Restarting under the night qualifier rebuilds the preview with the dark tone of the same
        // colour.
        ctl.pause().stop().destroy()
        RuntimeEnvironment.setQualifiers("+night")
        start()
        assertPreview(custom, dark = true)
    }

    @Test
    fun tappingASwatchChangesSelectionAndPreviewOnly() {
        start()
        select(2)
        assertEquals(red.toString(), selected().value)
        assertTrue(adapter().list[2].isChecked)
        assertFalse(adapter().list[1].isChecked)
        assertPreview(red, dark = false)
        // Selecting a swatch leaves the setting alone, so blue from setUp is still the applied
        // colour.
        assertEquals(blue.toString(), appliedColor())
    }

    @Test
    fun saveAppliesTheChangedColourAndClosesAfterTheReload() {
        // Cleared so the metrics check below sees only the lines this test logs.
        ShadowLog.clear()
        val a = start()
        select(2)
        a.findViewById<View>(R.id.save_button).performClick()
        waitUntil { appliedColor() == red.toString() }
        assertEquals(red.toString(), fragment().globalViewModel.appliedStyle.color)
        // The save writes its metrics line under the PersonalizeMetrics tag.
        assertTrue(ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == "currentColor: 1" })
        val setting = JSONObject(Settings.Secure.getString(app.contentResolver, "theme_customization_overlay_packages"))
        // The palette key holds the colour as eight upper-case hex digits including alpha, so red
        // reads FFD93025.
        assertEquals(String.format("%08X", red), setting.getString(ThemesRepo.KEY_PALETTE))
        // The page does not finish on save; it stays open until it is recreated.
        assertFalse(a.isFinishing)
        // The new overlay recreates the page; its reload closes it.
        ctl.recreate()
        waitUntil { ctl.get().isFinishing }
    }

    @Test
    fun saveWithTheAppliedColourJustCloses() {
        val before = Settings.Secure.getString(app.contentResolver, "theme_customization_overlay_packages")
        val a = start()
        // Going back to the already applied colour turns save into a plain close, and the setting
        // string stays exactly as it was.
        select(2)
        select(1)
        a.findViewById<View>(R.id.save_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(a.isFinishing)
        assertEquals(before, Settings.Secure.getString(app.contentResolver, "theme_customization_overlay_packages"))
    }

    /**
     * The picker sheet is a dialog fragment in the colour fragment's child manager. Null means it
     * was never shown.
     */
    private fun pickerSheet(): DialogFragment? =
        fragment().childFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as DialogFragment?

    @Test
    fun wheelColourIsAddedBeforeThePickerAndSelected() {
        val a = start()
        click(pickerPosition())
        val sheet = pickerSheet()!!
        // The sheet's palette button starts ColorPickerActivity for a result, with VALUE_PALETTE
        // as the feature extra.
        sheet.dialog!!.findViewById<View>(R.id.picker_palette).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(ColorPickerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(VALUE_PALETTE, started.intent.getStringExtra(KEY_FEATURE))

        val seed = Color.parseColor("#8E24AA")
        addCustom(seed) // what the picker stored
        // The result carries the seed with light and dark extras. The preview check below computes
        // its tones from the seed, not from these extras.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent()
            .putExtra(KEY_PICKED_COLOR, seed).putExtra(KEY_PICKED_COLOR_LIGHT, 1).putExtra(KEY_PICKED_COLOR_DARK, 2))
        waitUntil { seed.toString() in values() }
        // The new custom colour is placed just before the picker.
        assertEquals(seed.toString(), values()[pickerPosition() - 1])
        assertEquals(seed.toString(), selected().value)
        assertEquals(ColorOption.TYPE_CUSTOM, selected().type)
        assertPreview(seed, dark = false)
        // The styles manager reloads: the stored colour is listed there too.
        assertTrue(fragment().globalViewModel.stylesManager.loadColorOptions().any { it.value == seed.toString() })
    }

    @Test
    fun galleryPhotoGoesToThePickerAsGallery() {
        val a = start()
        click(pickerPosition())
        pickerSheet()!!.dialog!!.findViewById<View>(R.id.picker_gallery).performClick()
        ShadowLooper.idleMainLooper()
        // The gallery button starts a chooser whose EXTRA_INTENT is the image pick request.
        val chooser = shadowOf(a).nextStartedActivityForResult
        val pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals("image/*", pick.type)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data)
        val photo = Uri.parse("content://media/external/images/media/7")
        // The chosen photo's uri goes on to ColorPickerActivity as its data, with the gallery
        // feature extra.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(photo))
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(ColorPickerActivity::class.java.name, picker.component!!.className)
        assertEquals(VALUE_GALLERY, picker.getStringExtra(KEY_FEATURE))
        assertEquals(photo, picker.data)
    }

    @Test
    fun pickerRefusedOnceTheListHolds22Items() {
        // title + 5 presets + 15 custom + picker = 22
        addCustom(*IntArray(15) { Color.rgb(10 * it, 100, 200) })
        val a = start()
        // A list of 22 items is the size at which the picker tap is refused.
        assertEquals(22, adapter().itemCount)
        // At the limit the tap shows the max-colours tip as window text and opens no sheet.
        click(pickerPosition())
        assertNull(pickerSheet())
        assertTrue(texts(a.window.decorView).contains(app.getString(R.string.max_colors_tip)))

        // One fewer and the sheet opens.
        dao.deleteColor(Color.rgb(0, 100, 200))
        // The page is rebuilt so the list reloads with 21 items.
        ctl.pause().stop().destroy()
        start()
        assertEquals(21, adapter().itemCount)
        click(pickerPosition())
        assertTrue(pickerSheet()!!.isAdded)
    }

    /**
     * Collects the text of every TextView under v, depth first. Other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Taps the delete icon at position, confirms with the latest alert's positive button, then
     * waits until the list is one item shorter. Callers therefore see the list after the deletion.
     */
    private fun confirmDelete(position: Int) {
        val size = adapter().list.size
        click(position, R.id.delete_icon)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { adapter().list.size == size - 1 }
    }

    @Test
    fun deletingTheSelectedCustomColourSelectsTheFirstPreset() {
        val custom = Color.parseColor("#00897B")
        addCustom(custom, Color.BLACK)
        apply(custom)
        ShadowLog.clear()
        start()
        confirmDelete(6)
        // Black moves up into position 6, so the list keeps the same shape with one custom entry.
        assertEquals(listOf(ColorOption.TYPE_TITLE, 0, 0, 0, 0, 0, ColorOption.TYPE_CUSTOM, ColorOption.TYPE_PICKER), types())
        assertEquals(blue.toString(), selected().value)
        assertEquals(1, selected().let { adapter().list.indexOf(it) })
        assertPreview(blue, dark = false)
        assertTrue(ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == "deleteColor" })
        // The static flag records that the applied colour was the one deleted.
        assertTrue(ReflectionHelpers.getStaticField<Boolean>(Utilities::class.java, "sAppliedColorDeleted"))
        waitUntil { dao.queryAll().map { it.lightColor } == listOf(Color.BLACK) }
        // Closed without saving: the setting still names the deleted colour, the first preset stands for it.
        ctl.pause().stop().destroy()
        start()
        assertEquals(blue.toString(), selected().value)
    }

    @Test
    fun deletingAnotherCustomColourKeepsTheSelection() {
        addCustom(Color.BLACK)
        start()
        select(2)
        // Deleting black, the only custom colour, keeps red selected and moves the picker up to 6.
        confirmDelete(6)
        assertEquals(red.toString(), selected().value)
        assertEquals(ColorOption.TYPE_PICKER, types()[6])
        waitUntil { dao.queryAll().isEmpty() }
    }

    @Test
    fun themedIconSwitchFollowsAndSetsTheLauncher() {
        // Sets the launcher's themed-icon flag through its provider before the page opens, so the
        // switch starts checked.
        val grid = Uri.parse("content://${GridControlProvider.AUTHORITY}/set_icon_themed")
        app.contentResolver.update(grid, android.content.ContentValues().apply { put("boolean_value", true) }, null, null)
        val a = start()
        assertTrue(themedSwitch().isChecked)
        val icon = a.findViewById<View>(R.id.themed_icon_view).findViewById<android.view.ViewGroup>(R.id.themed_icon_container)
            .getChildAt(0) as android.widget.ImageView
        // The first icon's drawable is kept so the refill can be detected by identity.
        val before = icon.drawable
        // Each tap flips the launcher flag, which launcherThemed reads back through the provider.
        themedSwitch().performClick()
        waitUntil { !launcherThemed() }
        // ThemedIconView refills with the plain icons.
        waitUntil { icon.drawable !== before }
        themedSwitch().performClick()
        waitUntil { launcherThemed() }
    }

    /**
     * Reads column 0 of the first row; any non-zero value means themed. use closes the cursor.
     */
    private fun launcherThemed() = app.contentResolver.query(
        Uri.parse("content://${GridControlProvider.AUTHORITY}/get_icon_themed"), null, null, null, null)!!
        .use { it.moveToFirst(); it.getInt(0) != 0 }

    @Test
    fun wallpaperColoursFollowTheirTitleAndApplyAsWallpaperSourced() = withWallpaperColors(
        WallpaperColors(Color.valueOf(Color.CYAN), Color.valueOf(Color.MAGENTA), null)) {
        // With the setting cleared there is no applied colour, so the page follows the wallpaper.
        Settings.Secure.putString(app.contentResolver, "theme_customization_overlay_packages", null)
        val a = start()
        // Following the wallpaper: its primary colour is the applied one.
        assertEquals(Color.CYAN.toString(), selected().value)
        val wp = ColorOption.TYPE_WALLPAPER
        // The picker ends the basic group. A second title follows, then the two wallpaper colours:
        // primary (cyan) and secondary (magenta).
        assertEquals(listOf(ColorOption.TYPE_TITLE, 0, 0, 0, 0, 0, ColorOption.TYPE_PICKER, ColorOption.TYPE_TITLE, wp, wp), types())
        assertEquals(R.string.color_source_wallpaper, adapter().list[7].mColorSourceTitleResId)
        // Position 9 is the secondary wallpaper colour, magenta.
        select(9)
        a.findViewById<View>(R.id.save_button).performClick()
        waitUntil { appliedColor() == Color.MAGENTA.toString() }
        val setting = JSONObject(Settings.Secure.getString(app.contentResolver, "theme_customization_overlay_packages"))
        // Saving a wallpaper colour records the home wallpaper as the colour source.
        assertEquals("home_wallpaper", setting.getString("android.theme.customization.color_source"))
    }

    /** The wallpaper service answers [colors] (every WallpaperManager asks the one shared service). */
    private fun withWallpaperColors(colors: WallpaperColors, block: () -> Unit) {
        // Called first so the shared sGlobals object exists before it is read.
        WallpaperManager.getInstance(app)
        val globals = ReflectionHelpers.getStaticField<Any>(WallpaperManager::class.java, "sGlobals")
        val service = ReflectionHelpers.getField<Any?>(globals, "mService")
        val type = Class.forName("android.app.IWallpaperManager")
        // The proxy answers getWallpaperColors with colors. Every other call goes to the previous
        // service, or returns null when there was none.
        ReflectionHelpers.setField(globals, "mService", Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            if (m.name == "getWallpaperColors") colors else service?.let { m.invoke(it, *args.orEmpty()) }
        })
        // The old service is put back even if block throws, so later tests get the usual wallpaper
        // service.
        try { block() } finally { ReflectionHelpers.setField(globals, "mService", service) }
    }
}
