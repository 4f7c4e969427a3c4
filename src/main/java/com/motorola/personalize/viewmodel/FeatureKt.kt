/*
 * Builds the ordered list of feature entries and launches a chosen one. Each entry pairs an icon,
 * a title and the Intent that opens it. requestFeatureList adds optional entries only when a
 * helper check allows them, and builds most intents through genIntent, which writes a feature id
 * and a metrics key into the extras. startTargetFeature later reads that key back for
 * PersonalizeMetrics before starting the activity.
 */
package com.motorola.personalize.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.data.Feature
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.isIntentCallable
import com.motorola.personalize.util.isDisplaySizeFeatureEnabled
import com.motorola.personalize.util.isEdgeLightFeatureEnabled
import com.motorola.personalize.util.isFingerPrintAnimationEnabled
import com.motorola.personalize.util.isGridFeatureEnabled
import com.motorola.personalize.util.isIconPackFeatureEnabled
import com.motorola.personalize.util.isPeekDisplayEnabled

/**
 * Entries appear in a fixed order: icon shape, display size, grid, fingerprint, peek display,
 * sounds, system theme, edge light. Sounds and system theme are always present. The callback runs
 * once, synchronously, with the whole list.
 */
fun Context.requestFeatureList(callback: (List<Feature>) -> Unit) {
    val features = ArrayList<Feature>()
    // iconPack
    if (isIconPackFeatureEnabled()) {
        features.add(
            Feature(
                R.drawable.icm_icon_shape,
                R.string.feature_icon_shape_title,
                genIntent(
                    idExtra = "personalize_icon_shape",
                    key = "vist",
                )
            )
        )
    }

    //display size
    if (this is Activity) {
        // The helper returns an enabled flag plus the intent to launch. The display size and
        // fingerprint checks need an Activity receiver, and any other Context skips them with an
        // error log instead of adding the entry.
        val (isEnableDisplaySize, displaySizeIntent) = (this as Activity).isDisplaySizeFeatureEnabled()
        if (isEnableDisplaySize) {
            features.add(
                Feature(
                    R.drawable.icm_display_size,
                    R.string.display_font_size_title,
                    displaySizeIntent
                )
            )
        }
    } else {
        Log.e("Query-DisplaySize", "requestFeatureList: not allow context with no associated Context, $this")
    }

    //grid
    if (isGridFeatureEnabled()) {
        features.add(
            Feature(
                R.drawable.icm_layout,
                R.string.feature_grid_title,
                genIntent(
                    idExtra = "personalize_grid",
                    key = "vgt",
                )
            )
        )
    }

    //fod
    if (this is Activity) {
        val (isEnableFod, fingerPrintIntent) = (this as Activity).isFingerPrintAnimationEnabled()
        if (isEnableFod) {
            features.add(
                Feature(
                    R.drawable.icm_fingerprint,
                    R.string.finger_print_title,
                    fingerPrintIntent
                )
            )
        }
    } else {
        Log.e("Query-FOD", "requestFeatureList: not allow context with no associated Context, $this")
    }

    //peek display
    val (isEnablePeekDisplay, peekDisplayInent) = isPeekDisplayEnabled(this)
    // Unlike display size, the peek display and edge light checks accept any Context.
    if (isEnablePeekDisplay) {
        features.add(
            Feature(
                R.drawable.icm_peek_display,
                R.string.peek_display_title,
                peekDisplayInent
            )
        )
    }

    //sounds and vibrations
    features.add(
        Feature(
            R.drawable.icm_sounds,
            R.string.feature_sounds_title,
            genIntent("com.motorola.personalize.action.SOUNDS",
                idExtra = "SOUNDS",
                key = "vst")
        )
    )

    // system theme
    features.add(
        Feature(
            R.drawable.icm_system_theme,
            R.string.feature_system_theme_title,
            genIntent(
                idExtra = "personalize_system_theme",
                key = "vdmt",
            )
        )
    )

    val (isEnableEdgeLight, edgeLightInent) = isEdgeLightFeatureEnabled(this)
    if (isEnableEdgeLight) {
        features.add(Feature(R.drawable.icm_edge_light, R.string.edge_light_title, edgeLightInent))
    }

    callback.invoke(features)
}

/**
 * For genIntent(idExtra = "personalize_grid", key = "vgt"), the result has action
 * com.motorola.personalize.action.STYLES, package com.motorola.personalize, no category, and
 * extras feature_id=personalize_grid and event_key=vgt.
 */
fun genIntent(
    action: String = "com.motorola.personalize.action.STYLES",
    pkgName: String = "com.motorola.personalize",
    category: String = "",
    idExtra: String?,
    key: String?,
): Intent {
    return Intent(action).apply {
        setPackage(pkgName)
        if (category.isNotEmpty()) {
            addCategory(category)
        }
        // Extras are written only with a non-empty idExtra, so a key passed alone is dropped,
        // while a null key alongside an id is still stored as event_key.
        if (!idExtra.isNullOrEmpty()) {
            val extras = Bundle().apply {
                putString("feature_id", idExtra)
                putString("event_key", key)
            }
            putExtras(extras)
        }
    }
}

fun Context.startTargetFeature(feature: Feature, tag: String = "startTargetFeature") {
    if (Logger.DEBUG) Log.d(tag, "startTargetFeature | context = $this, feature = $feature")
    // Metrics are checked in before the launch and only when isIntentCallable accepts the intent.
    // An intent with no extras passes a null key, and one with extras but no event_key passes an
    // empty string.
    if (isIntentCallable(feature.intent)) {
        PersonalizeMetrics.checkIn(this, feature.intent.extras?.getString("event_key", ""))
        startActivity(feature.intent)
    } else {
        Log.e(tag, "startTargetFeature: can not start target feature, intent is not callable")
    }
}
