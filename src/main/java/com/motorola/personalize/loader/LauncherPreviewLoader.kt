package com.motorola.personalize.loader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.Display
import android.view.SurfaceControlViewHost.SurfacePackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the launcher's grid_control provider to render its home screen preview into a
 * SurfacePackage. Where no launcher provides one, every request answers null.
 */
class LauncherPreviewLoader private constructor(private val context: Context) {

    private var surfacePackage: SurfacePackage? = null
    private var callback: Message? = null

    /**
     * Requests a preview of the given size for the grid (null: the launcher's current grid). The
     * package from an earlier request is released first.
     */
    suspend fun callPreviewSurfacePackage(
        bounds: Rect,
        grid: String?,
        animateShredLine: Boolean
    ): SurfacePackage? {
        val authority = withContext(Dispatchers.IO) {
            context.packageManager.resolveContentProvider(AUTHORITY, 0)?.authority
        } ?: return null
        val request = Bundle().apply {
            putInt(KEY_DISPLAY_ID, Display.DEFAULT_DISPLAY)
            putInt(KEY_VIEW_WIDTH, bounds.width())
            putInt(KEY_VIEW_HEIGHT, bounds.height())
            putString(KEY_GRID_NAME, grid)
            putBoolean(KEY_ANIMATE_SHRED_LINE, animateShredLine)
        }
        val result = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.call(
                    Uri.Builder().scheme("content").authority(authority).build(),
                    METHOD_GET_PREVIEW, null, request
                )
            }.onFailure { Log.e(TAG, "callPreviewSurfacePackage failed: $it") }.getOrNull()
        } ?: return null
        releaseSurfacePackage(destroyPreview = true)
        callback = result.getParcelable(KEY_CALLBACK, Message::class.java)
        surfacePackage = result.getParcelable(KEY_SURFACE_PACKAGE, SurfacePackage::class.java)
        return surfacePackage
    }

    /**
     * Releases the package held from the last request; with destroyPreview the launcher is also
     * told to tear its preview down.
     */
    fun releaseSurfacePackage(destroyPreview: Boolean = false) {
        surfacePackage?.release()
        surfacePackage = null
        val cb = callback ?: return
        callback = null
        if (destroyPreview) {
            runCatching {
                cb.replyTo?.send(Message.obtain().apply { what = MESSAGE_ID_DESTROY })
            }.onFailure { Log.e(TAG, "releaseSurfacePackage: $it") }
        }
    }

    companion object {
        private const val TAG = "LauncherPreviewLoader"
        private const val AUTHORITY = "com.motorola.launcher3.grid_control"
        private const val METHOD_GET_PREVIEW = "get_preview"
        private const val KEY_DISPLAY_ID = "display_id"
        private const val KEY_VIEW_WIDTH = "width"
        private const val KEY_VIEW_HEIGHT = "height"
        private const val KEY_GRID_NAME = "name"
        private const val KEY_ANIMATE_SHRED_LINE = "animate_shred_line"
        private const val KEY_SURFACE_PACKAGE = "surface_package"
        private const val KEY_CALLBACK = "callback"
        private const val MESSAGE_ID_DESTROY = 1

        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: LauncherPreviewLoader? = null

        /**
         * One loader per application; a new one is made if the application changed (a fresh test
         * application, for instance).
         */
        @JvmStatic
        fun getInstance(context: Context): LauncherPreviewLoader = synchronized(this) {
            INSTANCE?.takeIf { it.context === context.applicationContext }
                ?: LauncherPreviewLoader(context.applicationContext).also { INSTANCE = it }
        }
    }
}
