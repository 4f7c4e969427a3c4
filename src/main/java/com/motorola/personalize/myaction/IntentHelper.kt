/*
 * Builds the intents the my-action feature launches and checks that they resolve before handing
 * them out. isIntentCallable asks the PackageManager extension and logs the answer when debug
 * logging is on. genIntent and genPersonalizeIntent build intents without checking them.
 * genWallpaperIntent tries wallpaper targets in a fixed order and returns the first one that
 * passes isIntentCallable, or null.
 */
package com.motorola.personalize.myaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.isIntentCallable
import com.motorola.personalize.util.Utilities

object IntentHelper {

    @JvmStatic
    fun isIntentCallable(context: Context, intent: Intent): Boolean {
        val isCallable = context.packageManager.isIntentCallable(intent)
        if (Logger.DEBUG) Log.d(Logger.tag, "isIntentCallable - $intent = $isCallable")

        return isCallable
    }

    /**
     * An empty category adds no category, and a null or empty idExtra adds no extras. So
     * genIntent(idExtra = "x") gives the STYLES action aimed at the personalize package with
     * feature_id "x".
     */
    @JvmStatic
    fun genIntent(
        action: String = "com.motorola.personalize.action.STYLES",
        pkgName: String = "com.motorola.personalize",
        category: String = "",
        idExtra: String?
    ): Intent {
        return Intent(action).apply {
            setPackage(pkgName)
            if (category.isNotEmpty()) {
                addCategory(category)
            }
            idExtra?.let {
                if ((idExtra.isNotEmpty())) {
                    val bundle = Bundle()
                    bundle.putString("feature_id", idExtra)
                    putExtras(bundle)
                }
            }
        }
    }

    /**
     * No package is set, so this action is resolved implicitly. NEW_TASK with CLEAR_TASK starts it
     * in a fresh task.
     */
    @JvmStatic
    fun genPersonalizeIntent(): Intent {
        return Intent("com.motorola.personalize.action.HOME").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("CALL_FROM_SETTINGS", false)
        }
    }

    /**
     * On PRC builds only the CN wallpaper package is tried. Elsewhere the wallpaper hub is tried
     * first, then ACTION_SET_WALLPAPER in the other wallpaper package, both tagged with a
     * launch-source extra.
     */
    @JvmStatic
    fun genWallpaperIntent(context: Context): Intent? {
        if (Utilities.PRC_BUILD) {
            val flagsWallpaperIntent = Intent(Intent.ACTION_SET_WALLPAPER)
                .apply {
                    setPackage("com.motorola.wallpaper.cn")
                    // Assigning flags replaces any earlier flags, leaving only CLEAR_TASK.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            if (isIntentCallable(context, flagsWallpaperIntent)) {
                return flagsWallpaperIntent
            }
        } else {
            val wallpaperHubIntent = Intent("com.motorola.moto.motolove.ACTION_WALLPAPER_HUB")
                .apply {
                    setPackage("com.motorola.moto")
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val bundle = Bundle()
                        .apply { putString("com.android.wallpaper.LAUNCH_SOURCE", "app_launched_personalize") }
                    putExtras(bundle)
                }
            if (isIntentCallable(context, wallpaperHubIntent)) {
                return wallpaperHubIntent
            } else {
                val wallpaperIntent = Intent(Intent.ACTION_SET_WALLPAPER)
                    .apply {
                        setPackage("com.google.android.apps.wallpaper")
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle()
                            .apply { putString("com.android.wallpaper.LAUNCH_SOURCE", "app_launched_personalize") }
                        putExtras(bundle)
                    }
                if (isIntentCallable(context, wallpaperIntent)) {
                    return wallpaperIntent
                }
            }
        }
        // Reached when no candidate resolves, so callers must handle null.
        return null
    }

}
