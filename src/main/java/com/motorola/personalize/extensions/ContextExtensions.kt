package com.motorola.personalize.extensions

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Display
import com.motorola.base.ext.isDarkTheme

/** True when some activity answers [intent]. */
fun PackageManager.isIntentCallable(intent: Intent): Boolean =
    queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

fun Context.isIntentCallable(intent: Intent): Boolean = packageManager.isIntentCallable(intent)

fun Context.isDarkModeEnabled(): Boolean = isDarkTheme()

@JvmName("isDarkModeEnabledFor")
fun isDarkModeEnabled(context: Context): Boolean = context.isDarkTheme()

/**
 * True when the activity is shown on a display other than the built-in one. A context that is tied
 * to no display (isUiContext false) counts as on the built-in one.
 */
fun Activity.isOnExternalDisplay(): Boolean =
    ((if (isUiContext) display?.displayId else null) ?: Display.DEFAULT_DISPLAY) != Display.DEFAULT_DISPLAY

/**
 * Switches this app's settings-preference entry (its activities answering
 * ACTION_APPLICATION_PREFERENCES, which the Settings app links to) on or off.
 */
fun Context.enableSettingsPreferenceActivity(enable: Boolean) {
    val intent = Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(packageName)
    val state = if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS).forEach {
        val component = ComponentName(it.activityInfo.packageName, it.activityInfo.name)
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
        }
    }
}

@JvmName("enableSettingsPreferenceActivityFor")
fun enableSettingsPreferenceActivity(context: Context, enable: Boolean) =
    context.enableSettingsPreferenceActivity(enable)
