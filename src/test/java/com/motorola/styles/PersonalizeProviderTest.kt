/*
 * Robolectric tests in which another app applies a font, an icon pack or a theme pack through
 * ContentResolver.call, each checked by the result code and by what was actually applied. setUp
 * installs three fake packages in the shadow package manager: a font overlay targeting android, an
 * icon pack with an activity answering the first icon-pack action, and a theme pack whose metadata
 * names a font and a shape. Results are read back as JSON from the secure setting
 * theme_customization_overlay_packages and from IconPackManager. A successful apply gives 0, the
 * failures give 101 to 104, and a Settings.Secure shadow stands for a device that refuses
 * secure-settings writes.
 */
package com.motorola.styles

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.android.launcher3.icons.IconPackManager
import com.motorola.personalize.Hosts
import com.motorola.styles.model.ThemesRepo
import com.motorola.styles.model.providers.FontOptionsProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/** Another app applies a font, an icon pack or a theme pack through ContentResolver.call. */
@RunWith(RobolectricTestRunner::class)
class PersonalizeProviderTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val uri = Uri.parse("content://com.motorola.personalize.provider")

    @Before
    fun setUp() {
        Hosts.install()
        install("com.example.font.serif", "Serif") {
            overlayTarget = "android"
            overlayCategory = FontOptionsProvider.OVERLAY_CATEGORY_FONT
        }
        install("com.example.icons.round", "Round icons")
        shadowOf(ctx.packageManager).run {
            val cn = ComponentName("com.example.icons.round", "com.example.icons.round.Themes")
            addActivityIfNotPresent(cn)
            addIntentFilterForActivity(cn, IntentFilter(IconPackManager.ICON_PACK_ACTIONS[0]))
        }
        install("com.example.theme.ocean", "Ocean", Bundle().apply {
            putBoolean(ThemesRepo.META_THEME_PACK, true)
            putString("theme_font", "com.example.font.serif")
            putString("theme_shape", "com.example.shape.square")
        })
    }

    /**
     * more runs after applicationInfo is set, so callers can add fields such as the overlay target
     * and category.
     */
    private fun install(pkg: String, label: String, meta: Bundle? = null, more: PackageInfo.() -> Unit = {}) {
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                metaData = meta
            }
            more()
        })
    }

    /**
     * The !! fails the test if the provider returns no bundle; the result is the int under
     * KEY_RESULT_CODE.
     */
    private fun call(method: String, arg: String?): Int =
        ctx.contentResolver.call(uri, method, arg, null)!!.getInt(PersonalizeProvider.KEY_RESULT_CODE)

    /**
     * A missing setting reads as "{}", so a setting that was never written compares equal to "{}".
     */
    private fun overlays(): JSONObject = JSONObject(
        Settings.Secure.getString(ctx.contentResolver, "theme_customization_overlay_packages") ?: "{}"
    )

    @Test
    fun applyFont() {
        assertEquals(0, call("apply_font", "com.example.font.serif"))
        assertEquals("com.example.font.serif", overlays().getString(FontOptionsProvider.OVERLAY_CATEGORY_FONT))
    }

    @Test
    fun applyIconPack() {
        assertEquals(0, call("apply_icon_pack", "com.example.icons.round"))
        assertEquals("com.example.icons.round", IconPackManager.getAppliedIconPack(ctx))
    }

    /**
     * The theme pack is applied after the call returns. The loop therefore idles the main looper
     * and sleeps 20 ms at a time, giving up after 5 s of wall time, until the ocean theme is
     * reported. The font and shape from its metadata must then appear under the ThemesRepo keys.
     */
    @Test
    fun applyThemePack() {
        assertEquals(0, call("apply_theme_pack", "com.example.theme.ocean"))
        val deadline = System.currentTimeMillis() + 5000
        while (ThemesRepo(ctx).getAppliedTheme(ctx) != "com.example.theme.ocean") {
            check(System.currentTimeMillis() < deadline) { "theme pack not applied" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val json = overlays()
        assertEquals("com.example.font.serif", json.getString(ThemesRepo.KEY_FONT))
        assertEquals("com.example.shape.square", json.getString(ThemesRepo.KEY_SHAPE))
    }

    @Test
    fun unknownOrInvalidPackagesGiveTheirCodes() {
        assertEquals(102, call("apply_font", "com.example.missing"))
        assertEquals(103, call("apply_icon_pack", "com.example.missing"))
        assertEquals(104, call("apply_theme_pack", "com.example.missing"))
        // installed, but not a theme pack
        assertEquals(104, call("apply_theme_pack", "com.example.icons.round"))
        assertEquals("{}", overlays().toString())
        assertEquals("system", IconPackManager.getAppliedIconPack(ctx))
    }

    /** A device where the app may not write secure settings: the font is not applied. */
    @Test
    @Config(shadows = [DeniedSecureSettings::class])
    fun failedApplyGives101() {
        assertEquals(101, call("apply_font", "com.example.font.serif"))
    }

    /**
     * Reads for a user return null and every putString throws SecurityException; the provider
     * answers that with 101.
     */
    @Implements(Settings.Secure::class)
    class DeniedSecureSettings {
        companion object {
            @JvmStatic
            @Implementation
            fun getStringForUser(resolver: ContentResolver, name: String, userHandle: Int): String? = null

            @JvmStatic
            @Implementation
            fun putString(resolver: ContentResolver, name: String, value: String?): Boolean =
                throw SecurityException("Permission denial: writing to secure settings requires WRITE_SECURE_SETTINGS")
        }
    }
}
