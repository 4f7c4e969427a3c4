/*
 * Recognizes three live wallpaper service names and reads a preview image for them from a content
 * provider. getMotoLiveWallpaperPreview tries the customize thumbnail first, then the plain
 * thumbnail, then the video thumbnail. Each read opens a read-only file descriptor and decodes it.
 * A failure is logged and becomes null, so the next URI is tried.
 */
package com.motorola.personalize.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import com.motorola.personalize.extensions.Logger

class MotoLiveWallpaperProvider(private val context: Context) {

    fun isMotoLiveWallpaper(serviceName: String?): Boolean {
        return serviceName == MLWP_SERVICE_NAME ||
                serviceName == MLWP_WATERCOLOR_SERVICE_NAME ||
                serviceName == MLWP_VIDEO_SERVICE_NAME
    }

    /**
     * Returns the first non-null result, and a later URI is queried only when every earlier one
     * gave null, so there are at most three provider reads. Returns null when all three fail.
     */
    fun getMotoLiveWallpaperPreview(): Bitmap? {
        val bitmap = readPreview(CONTENT_URI_CUSTOMIZE, "CONTENT_URI_CUSTOMIZE")
            ?: readPreview(CONTENT_URI, "CONTENT_URI")
        return bitmap ?: readPreview(CONTENT_URI_VIDEO, "CONTENT_URI_VIDEO")
    }

    /**
     * Gives null when the provider returns no descriptor, when decoding fails, or when any
     * exception is thrown. The label is used only in the error log, and use closes the descriptor
     * once decoding finishes.
     */
    private fun readPreview(uri: Uri, label: String): Bitmap? {
        return runCatching {
            context.contentResolver.openFileDescriptor(uri, "r")?.use {
                BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
            }
        }.onFailure {
            Log.e(Logger.tag, "Exception while reading from $label - ${it.message}")
        }.getOrNull()
    }

    companion object {
        private const val AUTHORITY = "com.motorola.livewallpaper3.provider"
        /**
         * This derived authority adds the ".customize" suffix and hosts two of the three thumbnail
         * URIs.
         */
        private val AUTHORITY_CUSTOMIZE = "$AUTHORITY.customize"
        private const val MLWP_SERVICE_NAME =
            "com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService"
        private const val MLWP_VIDEO_SERVICE_NAME =
            "com.motorola.livewallpaper3.wallpapers.VideoWallpaperService"
        private const val MLWP_WATERCOLOR_SERVICE_NAME =
            "com.motorola.livewallpaper3.wallpapers.WatercolorCustomizationWallpaperService"
        private val CONTENT_URI =
            Uri.parse("content://" + AUTHORITY + "/customizedlwpthumbnail")
        private val CONTENT_URI_CUSTOMIZE =
            Uri.parse("content://$AUTHORITY_CUSTOMIZE/customizedlwpthumbnail")
        private val CONTENT_URI_VIDEO =
            Uri.parse("content://$AUTHORITY_CUSTOMIZE/videolwpthumbnail")
    }
}
