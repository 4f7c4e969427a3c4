/*
 * Recolors a switch-style Lottie animation with app color resources on API 31 and later. A helper
 * wraps one LottieAnimationView, forwards the animation source to it through properties that keep
 * nothing, and registers value callbacks that override fill or stroke colors at fixed layer key
 * paths. The two setupAnimationAndColors extensions create a helper, set the source and then
 * register the colors. Colors are read from resources once, when the callbacks are registered, so
 * later configuration changes are not picked up by themselves.
 */
package com.motorola.personalize.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.motorola.personalize.R

/**
 * Helper class for setting up a Lottie animation with dynamic color.
 */
class LottieAnimationHelper(private val animationView: LottieAnimationView) {

    /**
     * Taken from the view, so color lookups use that view's theme and configuration.
     */
    private val context: Context = animationView.context

    init {
        // Logs every key path of the loaded composition when debugging
        if (debug) {
            // Paths are resolved inside the composition-loaded listener; the "**" glob matches
            // every path, and each is logged at error level.
            animationView.addLottieOnCompositionLoadedListener { _ ->
                val keyPaths = animationView.resolveKeyPath(KeyPath("**"))
                keyPaths.forEach { Log.e(TAG, it.keysToString()) }
            }
        }
    }

    /**
     * The setter never stores the value, so reading this property always returns 0; it only
     * forwards the raw resource to the view.
     */
    var animationRawRes: Int = 0
        set(value) {
            animationView.setAnimation(value)
        }

    var animationRes: String
        /** Not intended to be used for fetching the animation */
        get() = ""
        set(value) {
            // Forwards an asset name to the view; the value is not kept, hence the empty getter.
            animationView.setAnimation(value)
        }

    /**
     * Only sets up dynamic color for API 31+, which is the API level when dynamic colors are
     * available.
     */
    fun setupDynamicColors() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setupValueCallbacks()
        }
    }

    /**
     * Each key path names layer, group and shape element down to the fill or stroke; a path that
     * matches nothing in the composition adds no effect.
     */
    @TargetApi(Build.VERSION_CODES.S)
    private fun setupValueCallbacks() {

        // circle is the thumb/toggle, bg is the background of the toggle
        with(animationView) {
            setupColor(getKeyPath("light switch circle", "light switch circle",
                    "fill 1"), getColor(R.color.dark_mode_element_1)
            )

            setupColor(getKeyPath("light switch bg", "light switch bg", "fill 1"),
                getColor(R.color.dark_mode_element_2))

            setupColor(getKeyPath("dark switch circle", "dark switch circle", "fill 1"),
                getColor(R.color.dark_mode_element_4))

            setupColor(getKeyPath("dark switch bg", "dark switch bg", "fill 1"),
                getColor(R.color.dark_mode_element_3))

            setupColor(getKeyPath("sun", "sun", "fill 1"),
                getColor(R.color.light_mode_element))

            // Shapes with both a fill and a stroke need two callbacks because COLOR and
            // STROKE_COLOR are separate properties; true selects the stroke.
            setupColor(getKeyPath("sun", "sun", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            // The eight lights are stroke-only and all share light_mode_element.
            setupColor(getKeyPath("light 1", "light 1", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light 2", "light 2", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light 3", "light 3", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light 4", "light 4", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light 5", "light 5", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light 6", "light 6", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light 7", "light 7", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light 8", "light 8", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("moon", "moon", "fill 1"),
                getColor(R.color.light_mode_element))

            setupColor(getKeyPath("moon", "moon", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("sunrise", "sunrise", "fill 1"),
                getColor(R.color.light_mode_element))

            // The same sun and lights nested one level deeper under a "light mode" layer need
            // their own paths, since a KeyPath without wildcards matches only the exact nesting it
            // names.
            setupColor(getKeyPath("light mode", "sun", "sun", "fill 1"),
                getColor(R.color.light_mode_element))

            setupColor(getKeyPath("light mode", "sun", "sun", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 1", "light 1", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 2", "light 2", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 3", "light 3", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 4", "light 4", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 5", "light 5", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 6", "light 6", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 7", "light 7", "stroke 1"),
                getColor(R.color.light_mode_element), true)

            setupColor(getKeyPath("light mode", "light 8", "light 8", "stroke 1"),
                getColor(R.color.light_mode_element), true)
        }
    }

    /**
     * Lets call sites pass key names as plain varargs.
     */
    fun getKeyPath(vararg keys: String) = KeyPath(*keys)

    fun setupColor(keyPath: KeyPath, @ColorInt color: Int, isPathStroke: Boolean = false) {
        // The lambda returns the color captured here on every frame, so a theme change needs
        // setupColor to run again.
        animationView.addValueCallback(keyPath, if (isPathStroke)
            LottieProperty.STROKE_COLOR else LottieProperty.COLOR) { color }
    }

    @ColorInt
    @TargetApi(Build.VERSION_CODES.M)
    private fun getColor(@ColorRes resId: Int): Int {
        // Resolved through the view's context, so night-mode resource qualifiers apply.
        return context.getColor(resId)
    }

    @ColorInt
    @TargetApi(Build.VERSION_CODES.M)
    private fun getColor(@ColorRes lightResId: Int, @ColorRes darkResId: Int): Int {
        // Picks the dark resource only when uiMode reports UI_MODE_NIGHT_YES; night mode off or
        // undefined gives the light one.
        return context.getColor(if (isDarkTheme(context)) darkResId else lightResId)
    }

    private fun isDarkTheme(context: Context): Boolean {
        // The mask keeps only the night bits of uiMode and drops the UI mode type bits.
        val flags: Int = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        return flags == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        private const val TAG = "LottieAnimationHelper"
        /**
         * A compile-time false, so the key-path logging in init never registers.
         */
        private const val debug = false
    }
}

/**
 * Helper function to setup dynamic colors and assign and run an animation set to a [LottieAnimationView].
 */
fun LottieAnimationView.setupAnimationAndColors(animationRes: String) {
    LottieAnimationHelper(this).run {
        // The source is set first, then the color callbacks are added.
        this.animationRes = animationRes
        setupDynamicColors()
    }
}

/**
 * Helper function to setup dynamic colors and assign and run an animation set to a [LottieAnimationView].
 */
fun LottieAnimationView.setupAnimationAndColors(@androidx.annotation.RawRes animationRawRes: Int) {
    LottieAnimationHelper(this).run {
        // Same sequence as the String overload, using a raw resource.
        this.animationRawRes = animationRawRes
        setupDynamicColors()
    }
}
