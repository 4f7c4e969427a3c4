/*
 * Reads and switches a launcher's themed-icon setting through content-provider URIs, and renders
 * app icons with or without that theming. The init block builds the three URIs once. Reads take
 * the first column of the get URI, and writes send one boolean to the set URI and also try a
 * second launcher's URI. A successful write tells registered listeners on the main thread before
 * the success callback runs. Icon rendering takes the package's first launcher activity, applies
 * the current shape path and closes the icon factory after each call, and one shared instance
 * comes from getInstance.
 */
package com.motorola.personalize.icon

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.graphics.Path
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Process
import android.os.UserHandle
import android.util.Log
import com.android.launcher3.icons.BaseIconFactory
import com.android.launcher3.icons.ComponentDrawable
import com.android.launcher3.icons.IconFactory
import com.motorola.base.ext.withIoContext
import com.motorola.styles.model.providers.GridOptionsProvider
import com.motorola.styles.model.providers.ShapeOptionsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemedIconManager private constructor(private val context: Context) {

    private val launcherApps by lazy {
        context.applicationContext.getSystemService(LauncherApps::class.java)
    }

    interface OnEnableChangeListener {
        fun onThemedIconEnabled(enabled: Boolean)
    }

    /**
     * A set, so adding the same listener twice still gives one callback per change.
     */
    private val listeners = mutableSetOf<OnEnableChangeListener>()

    private val getThemedIconUri: Uri
    private val setThemedIconUri: Uri
    private val dcmThemedIconUri: Uri

    init {
        // Uses a fixed authority when the grid provider's info cannot be found.
        val authority = GridOptionsProvider.getProviderInfo(context.applicationContext)?.authority
            ?: "com.motorola.launcher3.grid_control"
        getThemedIconUri =
            Uri.Builder().scheme("content").authority(authority).appendPath(METHOD_GET_THEMED_ICON)
                .build()
        setThemedIconUri =
            Uri.Builder().scheme("content").authority(authority).appendPath(METHOD_SET_THEMED_ICON)
                .build()
        dcmThemedIconUri = Uri.Builder().scheme("content").authority("com.nttdocomo.android.homezozo.grid_control").appendPath(
            METHOD_DCM_SET_THEMED_ICON
        ).build()
    }

    suspend fun isThemedIconEnabled(): Boolean = withIoContext {
        // Stays 0 if the cursor is null or has no rows, so the method then returns false; any
        // nonzero int in the first column means enabled.
        var enabled = 0
        context.applicationContext.contentResolver.query(getThemedIconUri, null, null, null)
            ?.use {
                if (it.moveToFirst()) {
                    enabled = it.getInt(0)
                }
            }
        enabled != 0
    }

    suspend fun applyThemedIcon(enable: Boolean, onSuccess: Runnable? = null, onFail: Runnable? = null) {
        withIoContext {
            Log.d(TAG, "applyThemedIcon: setThemedIconUri is ${setThemedIconUri}")

            try {
                // Only this row count decides success; the second update below cannot change the
                // outcome.
                val result = context.applicationContext.contentResolver.update(setThemedIconUri, ContentValues().apply { put(BOOLEAN_VALUE, enable) }, null, null)
                try {
                    context.applicationContext.contentResolver.update(dcmThemedIconUri, ContentValues().apply { put(BOOLEAN_VALUE, enable) }, null, null)
                } catch (_: Throwable) {
                    // The outcome of the secondary launcher update is ignored
                }
                if (result != 0) {
                    // Listeners run on Dispatchers.Main, while onSuccess and onFail run after this
                    // block, outside it.
                    withContext(Dispatchers.Main) {
                        listeners.forEach {
                            it.onThemedIconEnabled(enable)
                        }
                    }
                    onSuccess?.run()
                } else {
                    onFail?.run()
                }
            } catch (_: Throwable) {
                onFail?.run()
            }
        }
    }

    fun addThemedIconChangeListener(listener: OnEnableChangeListener) {
        listeners.add(listener)
    }

    fun removeThemedIconChangeListener(listener: OnEnableChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Returns null for an empty package name, a package with no launcher activity, an adaptive
     * icon without a background, or any error while rendering.
     */
    fun getThemedIconDrawable(pkgName: String, themed: Boolean): Drawable? {
        if (pkgName.isEmpty()) {
            return null
        }
        val factory = getIconFactory()
        // Sets mono-icon mode on this factory before it renders the icon.
        factory.setMonoIconEnabled(themed)
        try {
            val properties = BaseIconFactory.IconOptions().apply {
                setShape(getAppliedShapePath())
            }

            val list = getLauncherActivityInfoList(pkgName)
            // first() throws on an empty list, and the catch below turns that into null.
            val info = list.first().toItemInfo()

            val defaultIconDrawable: Drawable = info.getIcon(
                context, context.resources.displayMetrics.densityDpi
            )

            if (defaultIconDrawable is AdaptiveIconDrawable && defaultIconDrawable.background == null) {
                Log.e(TAG, "Bg is null, ${info.getLabel(context)}")
                return null
            }

            val drawable = factory.createBadgedIconBitmap(
                ComponentDrawable(
                    defaultIconDrawable,
                    info.componentName
                ), properties
            ).newIcon(context, if (themed) 1 else 0)
            return drawable
        } catch (e: Throwable) {
            Log.e(TAG, "fillInIcons failed:${e.message}")
            return null
        } finally {
            // Runs on every path, including the early null return inside the try.
            factory.close()
        }
    }

    private fun getLauncherActivityInfoList(
        pkgName: String,
        userHandle: UserHandle = Process.myUserHandle(),
    ): List<LauncherActivityInfo> {
        return launcherApps.getActivityList(pkgName, userHandle)
    }

    private fun getAppliedShapePath(): Path {
        return ShapeOptionsProvider.getAppliedPath(context)
    }

    private fun getIconFactory(): IconFactory {
        return IconFactory.obtain(context)
    }

    companion object {

        const val METHOD_GET_THEMED_ICON = "get_icon_themed"
        const val METHOD_SET_THEMED_ICON = "set_icon_themed"
        const val METHOD_DCM_SET_THEMED_ICON = "icon_themed"

        private const val TAG = "ThemedIconHelper"

        private const val BOOLEAN_VALUE = "boolean_value"

        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: ThemedIconManager? = null

        @JvmStatic
        fun getInstance(context: Context): ThemedIconManager {
            // Double-checked locking creates one instance; it keeps the application context, not
            // the caller's context.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ThemedIconManager(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
}
