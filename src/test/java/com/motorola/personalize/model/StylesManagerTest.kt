/*
 * Builds a StylesManager on the test application and checks getUpdatedThemeSettingValue, which
 * takes the previous JSON setting text (or null) and an option and returns the new JSON text. The
 * helper parses that result so tests can inspect keys: unrelated keys survive, a Default option
 * removes its key, unparsable input is replaced, the timestamp advances, and a colour option sets
 * its source and palette.
 */
package com.motorola.personalize.model

import com.motorola.styles.model.ColorOption
import com.motorola.styles.model.FontOption
import com.motorola.styles.model.ShapeOption
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The overlay setting's read-modify-write (theme_customization_overlay_packages) behind every apply. */
@RunWith(RobolectricTestRunner::class)
class StylesManagerTest {
    private val manager = StylesManager(RuntimeEnvironment.getApplication())
    private val font = "android.theme.customization.font"
    private val shape = "android.theme.customization.adaptive_icon_shape"
    private val source = "android.theme.customization.color_source"

    /**
     * Fully qualified because only Option's subclasses are imported.
     */
    private fun update(old: String?, option: com.motorola.styles.model.Option) =
        JSONObject(manager.getUpdatedThemeSettingValue(old, option))

    @Test
    fun keepsOtherOverlaysAndRemovesDefault() {
        // Holds a font overlay, an unrelated key and a timestamp of 1, so each survival rule can
        // be seen in the result.
        val old = """{"$font":"com.fonts.serif","vendor.key":"kept","_applied_timestamp":1}"""
        val withShape = update(old, ShapeOption("com.shape.round", "Round", null, null))
        assertEquals("com.fonts.serif", withShape.getString(font))
        assertEquals("kept", withShape.getString("vendor.key"))
        assertEquals("com.shape.round", withShape.getString(shape))
        // The new timestamp comes from the clock, so the test only checks that it moved past 1.
        assertTrue(withShape.getLong("_applied_timestamp") > 1)

        // Feeds the previous result back in, as successive applies would.
        val defaultFont = update(withShape.toString(), FontOption("Default", "Default", null, null))
        assertFalse(defaultFont.has(font))
        assertEquals("com.shape.round", defaultFont.getString(shape))

        // A broken value is replaced, not kept.
        assertEquals(setOf(shape, "_applied_timestamp"), update("{broken", ShapeOption("com.shape.round", "Round", null, null)).keys().asSequence().toSet())
    }

    @Test
    fun colourSourceFollowsTheOption() {
        // An ARGB int written as a decimal string, -3407872, which is the form ColorOption takes
        // here.
        val red = (0xFFCC0000).toInt().toString()
        // Only the type and the home flag vary: preloaded gives preset, and wallpaper gives
        // home_wallpaper or lock_wallpaper by the flag.
        fun src(type: Int, home: Boolean) = update(null, ColorOption(red, 0, type, home, 0, 0)).getString(source)
        assertEquals("preset", src(ColorOption.TYPE_PRELOADED, true))
        assertEquals("home_wallpaper", src(ColorOption.TYPE_WALLPAPER, true))
        assertEquals("lock_wallpaper", src(ColorOption.TYPE_WALLPAPER, false))
        // The palette value is the colour as upper-case hex without a leading #: -3407872 comes
        // back as FFCC0000.
        assertEquals("FFCC0000", update(null, ColorOption(red, 0, 0, true, 0, 0)).getString("android.theme.customization.system_palette"))
    }
}
