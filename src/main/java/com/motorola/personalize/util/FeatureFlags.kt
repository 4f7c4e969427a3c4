/*
 * Decides which personalization entry points are offered and supplies the intent that opens each.
 * Most checks build an explicit intent with feature_id and event_key extras, ask the
 * isIntentCallable extension whether it can be handled, and return a Pair of that verdict and the
 * intent, so callers get the launch intent even when the feature is off. The grid and icon pack
 * checks reduce to Utilities flags, and turning edge lights on is handed to EdgeLightUtils.
 */
package com.motorola.personalize.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.motorola.personalize.extensions.isIntentCallable
import com.motorola.personalize.extensions.isOnExternalDisplay
import com.motorola.personalize.plugin.LockscreenUtils

fun isGridFeatureEnabled() = Utilities.isMotoAppLauncher

fun isIconPackFeatureEnabled() = Utilities.PRC_BUILD

fun isEdgeLightFeatureEnabled(context: Context): Pair<Boolean, Intent> {
    val intent = Intent("com.motorola.actions.edge_lights.PERSONALIZE").apply {
        `package` = "com.motorola.actions"
        // NEW_TASK is set because this intent may be started from a non-Activity Context; the
        // Activity-receiver checks below leave it out.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        putExtras(Bundle().apply {
            putString("feature_id", "personalize_edge_light")
            putString("event_key", "velt")
        })
    }
    // Both the EdgeLightUtils.EDGE_LIGHTS_V2 flag and a callable intent are required.
    val enabled = EdgeLightUtils.EDGE_LIGHTS_V2 && context.isIntentCallable(intent)
    return Pair(enabled, intent)
}

fun setEdgeLightFeatureEnabled(context: Context) = EdgeLightUtils.enableEdgeLights(context)

fun Activity.isDisplaySizeFeatureEnabled(): Pair<Boolean, Intent> {
    val intent = Intent("com.motorola.settings.action.DISPLAY_AND_FONT_SIZE").apply {
        `package` = "com.android.settings"
        putExtras(Bundle().apply {
            putString("feature_id", "personalize_display_size")
            putString("event_key", "vdtt")
        })
    }
    // Off while the activity is on an external display, even when Settings can handle the intent.
    val enabled = isIntentCallable(intent) && !isOnExternalDisplay()
    return Pair(enabled, intent)
}

fun Activity.isFingerPrintAnimationEnabled(): Pair<Boolean, Intent> {
    val intent = Intent("motorola.settings.FINGERPRINT_ANIMATION_STYLE").apply {
        `package` = "com.android.settings"
        putExtras(Bundle().apply {
            putString("feature_id", "personalize_fingerprint")
            putString("event_key", "vfpt")
        })
    }
    // Needs FOD support from MotoFingerprintManagerCompat, a callable intent and the built-in
    // display; && stops at the first false.
    val enabled = MotoFingerprintManagerCompat.isFODEnabled(this) && isIntentCallable(intent) && !isOnExternalDisplay()
    return Pair(enabled, intent)
}

fun isPeekDisplayEnabled(context: Context): Pair<Boolean, Intent> {
    val intent = Intent().apply {
        // The leading dot makes the class name relative to the package, giving
        // com.motorola.motodisplay.moto.clockV4.activity.ClockV4Activity.
        component = ComponentName.unflattenFromString("com.motorola.motodisplay/.moto.clockV4.activity.ClockV4Activity")
        putExtras(Bundle().apply {
            putString("feature_id", "personalize_peek_display")
            putString("event_key", "vpdt")
        })
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The verdict depends only on whether that component can be called.
    return Pair(context.isIntentCallable(intent), intent)
}

fun isLockscreenSettingsEnabled(context: Context): Pair<Boolean, Intent> {
    val intent = Intent("com.motorola.personalize.action.LOCK_SETTINGS").apply {
        // Targets this app's own lock settings action; CATEGORY_DEFAULT is added because
        // startActivity resolution only matches filters declaring it.
        `package` = "com.motorola.personalize"
        addCategory(Intent.CATEGORY_DEFAULT)
    }
    // LockscreenUtils must also report lock screen customization as ready.
    val enabled = context.isIntentCallable(intent) && LockscreenUtils.isLockScreenCustomizeReady(context)
    return Pair(enabled, intent)
}
