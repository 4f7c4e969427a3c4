/*
 * Shows one personalization feature screen, picking it from the intent that starts or reaches the
 * activity. Both onCreate and onNewIntent pass the intent to loadContent. loadContent works out a
 * feature id with getFeatureId. If a fragment tagged with that id already exists, loadContent
 * reuses it. Otherwise it builds the matching fragment through newFeatureFragment and swaps it
 * into the single container. The fragment tag is the only record of which feature is currently
 * shown.
 */
package com.motorola.personalize.app

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Display
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.motorola.personalize.R
import com.motorola.personalize.app.color.ColorFragment
import com.motorola.personalize.app.font.FontFragment
import com.motorola.personalize.app.grid.GridFragment
import com.motorola.personalize.app.shape.IconShapeFragment
import com.motorola.personalize.app.sound.SoundFragment
import com.motorola.personalize.app.theme.ThemesFragment
import com.motorola.personalize.databinding.ActivityStyleBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.enableSettingsPreferenceActivity
import com.motorola.personalize.viewmodel.ActivityWithGvm

class StylesActivity : ActivityWithGvm<ActivityStyleBinding>() {

    companion object {
        private const val TAG = "StylesActivity"
    }

    override fun getLayoutRes(): Int = R.layout.activity_style

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.DEBUG) Log.d(TAG, "onCreate | $this, $savedInstanceState")
        // The second argument is true only when the activity's display is the default display; a
        // null display also gives false.
        enableSettingsPreferenceActivity(this, display?.displayId == Display.DEFAULT_DISPLAY)
        // Turning off decor fitting lets the content draw behind the system bars, so insets must
        // be handled by the layout or fragments.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        collectGlobalEvent(Lifecycle.State.CREATED)
        // This runs on every creation, including recreation after a config change. On recreation
        // the restored fragment keeps its tag, so the reuse path in loadContent takes it instead
        // of adding a duplicate.
        loadContent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (Logger.DEBUG) Log.d(TAG, "onNewIntent | $this, $intent")
        // A null intent leaves the currently shown fragment untouched.
        intent?.let { loadContent(it) }
    }

    private fun loadContent(intent: Intent?) {
        intent?.let {
            val featureId = getFeatureId(it)
            val fragments = supportFragmentManager.fragments
            if (Logger.DEBUG) {
                Log.d(
                    TAG,
                    "loadContent | featureId = $featureId; Has fragments ? ${fragments.isNotEmpty()}, $fragments"
                )
            }

            // Reuse the fragment already shown for this feature
            fragments.find { it.tag == featureId }?.let {
                // A tagged fragment that is not a BaseFeatureFragment is still kept as is. The
                // method returns without replacing it.
                if (it is BaseFeatureFragment<*>) {
                    Log.d(TAG, "loadContent | reload existed feature fragment : $it, call re-attach")
                    it.onReAttached(this)
                }
                return
            }

            // Unknown ids still get a FontFragment, but it is tagged with that unknown id. For
            // example, if "FOO" shows fonts and a later "personalize_fonts" intent arrives, the
            // tag lookup misses and the font page is replaced by a fresh one.
            val featureFragment = when (featureId) {
                "SOUNDS" -> {
                    newFeatureFragment(SoundFragment::class.java, it.extras)
                }
                "ICON_PACK" -> {
                    newFeatureFragment(IconPacksFragment::class.java, it.extras)
                }
                "THEMES" -> {
                    newFeatureFragment(ThemesFragment::class.java, it.extras)
                }
                "personalize_grid" -> {
                    newFeatureFragment(GridFragment::class.java, it.extras)
                }
                "personalize_fonts" -> {
                    newFeatureFragment(FontFragment::class.java, it.extras)
                }
                "personalize_colors" -> {
                    newFeatureFragment(ColorFragment::class.java, it.extras)
                }
                "personalize_icon_shape" -> {
                    newFeatureFragment(IconShapeFragment::class.java, it.extras)
                }
                "personalize_system_theme" -> {
                    newFeatureFragment(UiModeFragment::class.java, it.extras)
                }
                else -> {
                    if (Logger.DEBUG) Log.d(TAG, "Nonsupport feature, jump to Font Page to instead of it")
                    newFeatureFragment(FontFragment::class.java, it.extras)
                }
            }

            supportFragmentManager.beginTransaction().run {
                // commitNow applies the replace synchronously. A following loadContent call
                // therefore already sees this fragment in supportFragmentManager.fragments.
                replace(R.id.family_fragment, featureFragment, featureId)
                commitNow()
            }
        } ?: Log.e(TAG, "loadContent is failed, intent is null, Activity intent is ${this.intent}")
    }

    // Creates the feature fragment and hands it the intent extras as arguments
    private fun <T : Fragment> newFeatureFragment(clazz: Class<T>, extras: Bundle?): T =
        clazz.newInstance().also { target ->
            if (Logger.DEBUG) Log.d("BaseFeatureFragment", "New feature fragment: $target, extra = $extras")
            // With null extras the fragment's arguments stay unset rather than becoming an empty
            // Bundle.
            extras?.let { target.arguments = it }
        }

    /**
     * The STYLES action carries the id in the "feature_id" extra. Any other action uses its last
     * dot-separated segment, so an action ending in ".THEMES" gives "THEMES". A missing extra or a
     * null action yields an id that matches no case.
     */
    private fun getFeatureId(intent: Intent): String {
        return if (intent.action == "com.motorola.personalize.action.STYLES") {
            intent.getStringExtra(
                "feature_id"
            ) ?: ""
        } else {
            // Feature id is the last segment of the action
            intent.action?.split('.')?.last() ?: ""
        }
    }
}
