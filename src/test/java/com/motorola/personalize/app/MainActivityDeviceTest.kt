/*
 * Robolectric tests of the home screen on a device whose system property ro.product.is_prc is true
 * and whose framework reports the edge-light flag through the EdgeLightsV2Framework shadow. The
 * property is overridden once for the class and again before each test, and the @Before checks
 * that Utilities.PRC_BUILD already reads true, because that flag is read only once. The first test
 * drives the toolbar item that enables and disables the launcher icon component, checking its
 * title, the snackbar and the menu tip flag. The second checks that the edge-lights row asks for
 * consent before it turns the setting on and starts its activity.
 */
package com.motorola.personalize.app

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.motorola.android.provider.MotorolaSettings
import com.motorola.personalize.R
import com.motorola.personalize.app.MainActivityTest.Companion.resolve
import com.motorola.personalize.app.MainActivityTest.Companion.startHome
import com.motorola.personalize.app.MainActivityTest.Companion.texts
import com.motorola.personalize.app.MainActivityTest.Companion.view
import com.motorola.personalize.waitUntil
import com.motorola.personalize.util.AndroidResourceAccess
import com.motorola.personalize.util.Notepad
import com.motorola.personalize.util.SPUtils
import com.motorola.personalize.util.Utilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemProperties
import java.util.Optional

/**
 * The home screen on a PRC device with edge lights v2 (framework flag config_moto_edge_light_supported).
 * Both flags are read once when their classes load, so this class runs in its own sandbox (the shadow
 * below) and sets ro.product.is_prc before the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainActivityDeviceTest.EdgeLightsV2Framework::class])
class MainActivityDeviceTest {
    /**
     * Read anew on each access, because Robolectric creates a fresh application for each test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun prc() {
        prcDevice()
        // If Utilities had loaded before the override, the cached flag would stay false for the
        // whole run and every expectation below would fail.
        assertTrue("PRC_BUILD read before the property was set", Utilities.PRC_BUILD)
    }

    @Test
    fun prcMenuTogglesLauncherIcon() {
        // startHome prepares the permissions, the lock-screen settings and the wallpaper, then
        // drives MainActivity to the resumed state.
        val a = startHome(app).get()
        // On this device the icon-pack card shows and the icon-shape row is hidden, the reverse of
        // MainActivityTest's default device.
        assertEquals(View.VISIBLE, a.view<View>(R.id.card_ip).visibility)
        assertEquals(View.GONE, a.view<View>(R.id.card_shape_row).visibility)
        a.view<View>(R.id.card_ip).performClick()
        // nextStartedActivity removes and returns the oldest intent the activity started, so the
        // intents are read in the order they were sent.
        val pack = shadowOf(a).nextStartedActivity
        assertEquals("com.motorola.personalize.action.ICON_PACK", pack.action)
        assertEquals("moto_love_icon_pack", pack.getStringExtra("feature_id"))
        val menu = a.view<Toolbar>(R.id.toolbar).menu
        val item = menu.findItem(R.id.launch_icon_menu)
        assertEquals("Add icon to home screen", item.title.toString())
        // The tip is still pending before the item is used for the first time; the first use
        // clears it.
        assertTrue(SPUtils.showMenuTipNeeded(app))

        // performIdentifierAction runs the item's handler as a tap would; each call flips the
        // enabled state of Notepad.LAUNCH_ICON_CN and swaps the item title.
        menu.performIdentifierAction(R.id.launch_icon_menu, 0)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(Notepad.LAUNCH_ICON_CN))
        assertEquals("Remove icon from home screen", item.title.toString())
        // The snackbar text is posted asynchronously, so the test polls the decor view's strings
        // until it appears.
        waitUntil("added snackbar") { "Icon added to home screen" in texts(a.window.decorView) }
        assertFalse(SPUtils.showMenuTipNeeded(app))

        menu.performIdentifierAction(R.id.launch_icon_menu, 0)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(Notepad.LAUNCH_ICON_CN))
        assertEquals("Add icon to home screen", item.title.toString())
        waitUntil("removed snackbar") { "Icon removed from home screen" in texts(a.window.decorView) }
    }

    @Test
    fun edgeLightOffAsksThenEnablesAndStarts() {
        // The package manager now resolves the edge-lights action to an activity, so the row has a
        // target to start.
        resolve("com.motorola.actions", "com.motorola.actions.EdgeLights", "com.motorola.actions.edge_lights.PERSONALIZE")
        // With the feature setting at 0, the row must ask for confirmation instead of starting the
        // activity.
        MotorolaSettings.Secure.putInt(app.contentResolver, "edge_light_feature_enabled", 0)
        val a = startHome(app).get()
        val list = a.view<RecyclerView>(R.id.feature_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Edge lights" in texts(it) }.performClick()
        // Runs the tasks the click posted to the main looper, including showing the dialog.
        ShadowLooper.idleMainLooper()
        // Nothing is started while the dialog waits for an answer.
        assertNull(shadowOf(a).nextStartedActivity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        // The positive button writes 1 to the secure setting and then starts the personalize
        // activity, and the next assertions check both.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "edge_light_feature_enabled", 0))
        val started = shadowOf(a).nextStartedActivity
        assertEquals("com.motorola.actions.edge_lights.PERSONALIZE", started.action)
        assertEquals("personalize_edge_light", started.getStringExtra("feature_id"))
    }

    companion object {
        /** Also before the application starts, in case it reads the flag. */
        @JvmStatic
        @BeforeClass
        fun prcDevice() = ShadowSystemProperties.override("ro.product.is_prc", "true")
    }

    /** The framework of a device with edge lights v2. */
    @Implements(AndroidResourceAccess::class, isInAndroidSdk = false)
    class EdgeLightsV2Framework {
        /**
         * Robolectric calls this static method in place of AndroidResourceAccess.getBoolResource.
         * Only the name config_moto_edge_light_supported yields true; any other name yields an
         * empty Optional, as if the resource were missing.
         */
        companion object {
            @JvmStatic
            @Implementation
            fun getBoolResource(name: String): Optional<Boolean> =
                if (name == "config_moto_edge_light_supported") Optional.of(true) else Optional.empty()
        }
    }
}
