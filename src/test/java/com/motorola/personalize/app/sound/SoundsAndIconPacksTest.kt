/*
 * Robolectric tests that start StylesActivity with an action suffix and check two screens. On the
 * sound screen, the tiles open the ringtone picker or the sound settings, and the chosen sound is
 * stored and shown. On the icon-pack screen, packs installed through the shadow package manager
 * are listed, marked, applied and un-applied. Every check reads rows through items, which finds
 * the first RecyclerView under family_fragment, lays it out at a fixed size and waits for an exact
 * adapter count before returning the data-binding objects of the attached rows.
 */
package com.motorola.personalize.app.sound

import com.motorola.personalize.waitUntil
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.icons.IconPackManager
import com.motorola.personalize.Hosts
import com.motorola.personalize.R
import com.motorola.personalize.app.StylesActivity
import com.motorola.personalize.databinding.IconPackItemBinding
import com.motorola.personalize.databinding.LayoutFunctionBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SoundsAndIconPacksTest {
    /**
     * This is the application context the activity also uses, so settings and package-manager
     * state written here are what the screen reads.
     */
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Hosts.install()
    }

    /**
     * setup() drives the activity through create, start, resume and visible. The intent action is
     * the app's prefix plus the suffix, e.g. "SOUNDS" or "ICON_PACK".
     */
    private fun start(action: String) = Robolectric.buildActivity(StylesActivity::class.java,
        Intent("com.motorola.personalize.action.$action")).setup()

    /**
     * Only attached children are returned, not every adapter item, so the layout must be tall
     * enough for all rows. The !! on find fails at once if family_fragment holds no RecyclerView.
     */
    private fun <T : androidx.databinding.ViewDataBinding> items(a: Activity, count: Int): List<T> {
        val rv = a.findViewById<ViewGroup>(R.id.family_fragment).let { find(it) }!!
        fun layout() {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 8000)
        }
        // Each poll lays the list out again before comparing itemCount, so rows filled later get
        // bound. The wait ends only on the exact count, e.g. 4 sound tiles.
        waitUntil("$count items", 15_000) { layout(); rv.adapter!!.itemCount == count }
        // This extra pass attaches rows bound by the last data change before childCount is read.
        layout()
        return (0 until rv.childCount).map { DataBindingUtil.getBinding<T>(rv.getChildAt(it))!! }
    }

    /**
     * The search is depth-first: it returns the view itself if it is a RecyclerView, otherwise the
     * first match among its children in order. It gives null for a leaf that is not a group.
     */
    private fun find(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun sounds_tilesOpenThePickerOfTheirType_andShowTheSound() {
        val tone = Uri.parse("content://media/internal/audio/media/7")
        start("SOUNDS").use { c ->
            val tiles = items<LayoutFunctionBinding>(c.get(), 4)
            // Only the first line of each title is compared, because a tile's title also carries
            // its current sound on a second line.
            assertEquals(listOf("Ringtone", "Notification sound", "Alarm sound", "More sound settings"),
                tiles.map { it.featureTitle.text.lines()[0] })

            // Index 1 is the notification tile, so the request must carry TYPE_NOTIFICATION both
            // in the platform extra and in KEY_RINGTONE_TYPE.
            tiles[1].root.performClick()
            val request = shadowOf(c.get()).nextStartedActivityForResult
            assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, request.intent.action)
            assertEquals(RingtoneManager.TYPE_NOTIFICATION, request.intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1))
            assertEquals(RingtoneManager.TYPE_NOTIFICATION, request.intent.getIntExtra(KEY_RINGTONE_TYPE, -1))
            // This hands the picker's answer back as if the user chose the tone. The screen must
            // store it as the default notification sound.
            shadowOf(c.get()).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
            assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_NOTIFICATION))
            // The rows are read again after the result, and the second title line must be
            // non-empty and other than the "none" string.
            val shown = items<LayoutFunctionBinding>(c.get(), 4)[1].featureTitle.text.lines()
            assertTrue(shown.toString(), shown[1].isNotEmpty() && shown[1] != ctx.getString(R.string.sound_none))

            tiles[3].root.performClick()
            assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(c.get()).nextStartedActivity.action)
        }
    }

    /**
     * The fake app has an activity that answers the THEMES action with the DEFAULT category, and
     * its label becomes the row title.
     */
    private fun installIconPack(pkg: String, label: String) {
        val pm = shadowOf(ctx.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        val cn = ComponentName(pkg, "$pkg.Icons")
        pm.addActivityIfNotPresent(cn)
        pm.addIntentFilterForActivity(cn, IntentFilter("org.adw.launcher.THEMES").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Test
    fun iconPacks_listMarksApplied_tapApplies_uninstallUnApplies() {
        installIconPack("com.example.icons.round", "Round icons")
        installIconPack("com.example.icons.flat", "Flat icons")
        // The log is cleared here so that the later metric check sees only entries from this
        // screen.
        IconPackManager.saveAppliedIconPack(ctx, "com.example.icons.flat")
        ShadowLog.clear()
        start("ICON_PACK").use { c ->
            fun pack(title: String) = items<IconPackItemBinding>(c.get(), 3).first { it.title.text == title }
            waitUntil("marked", 15_000) { pack("Flat icons").ipw?.isSelected == true }
            assertEquals(setOf("Default", "Round icons", "Flat icons"),
                items<IconPackItemBinding>(c.get(), 3).map { it.title.text.toString() }.toSet())
            assertEquals(listOf(false, false), listOf("Default", "Round icons").map { pack(it).ipw!!.isSelected })

            pack("Round icons").root.performClick()
            assertEquals("com.example.icons.round", IconPackManager.getAppliedIconPack(ctx))
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
                .any { it.action == "com.motorola.launcher3.ICON_PACK_CHANGED" })
            assertTrue(ShadowLog.getLogsForTag("PersonalizeMetrics").any { it.msg == "apply: aifp" })

            // Uninstalling a pack that is not applied keeps the applied one. Uninstalling the
            // applied one falls back to "system".
            pack("Flat icons").uninstall.performClick()
            assertEquals("com.example.icons.round", IconPackManager.getAppliedIconPack(ctx))
            pack("Round icons").uninstall.performClick()
            assertEquals("system", IconPackManager.getAppliedIconPack(ctx))
        }
    }

    @Test
    fun iconPacks_defaultMarkedWhenNoneApplied_withItsPreviewIcons() {
        start("ICON_PACK").use { c ->
            waitUntil("Default wrapped", 15_000) { items<IconPackItemBinding>(c.get(), 1)[0].ipw!!.appIcons.size == 4 }
            val default = items<IconPackItemBinding>(c.get(), 1)[0]
            assertTrue(default.ipw!!.isSelected && default.icon1.drawable != null)
        }
    }
}
