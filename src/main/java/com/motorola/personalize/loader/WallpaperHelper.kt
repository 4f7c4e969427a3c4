/*
 * Produces a bitmap of the current wallpaper through a chain of fallbacks. For the home screen it
 * uses the preview from MotoLiveWallpaperProvider when the active service is one that class
 * recognizes, and otherwise renders the live wallpaper's thumbnail drawable. If that gives null,
 * it calls NoneSdkApi.getWallpaperBitmap with the flag, and as a last step uses WallpaperManager's
 * drawable. The lock screen path first decodes the lock-specific file and then reuses the home
 * chain with FLAG_LOCK.
 */
package com.motorola.personalize.loader

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import androidx.core.graphics.drawable.toBitmap

import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.util.NoneSdkApi
import com.motorola.personalize.util.Utilities

object WallpaperHelper {

    fun getHomeScreen(context: Context, wallpaperManager: WallpaperManager): Bitmap? {
        return getHomeScreen(context, wallpaperManager, WallpaperManager.FLAG_SYSTEM)
    }

    fun getHomeScreen(
        context: Context,
        wallpaperManager: WallpaperManager,
        flag: Int
    ): Bitmap? {
        val livePaperProvider = MotoLiveWallpaperProvider(context)
        // wallpaperInfo is null when no live wallpaper is set, so the check gives false and the
        // else branch also ends in null.
        val thumbnail = if (livePaperProvider.isMotoLiveWallpaper(
                wallpaperManager.wallpaperInfo?.serviceName
            )
        ) {
            if (Logger.DEBUG) Log.d(Logger.tag, "getHomeScreen - from MLWP")
            livePaperProvider.getMotoLiveWallpaperPreview()
        } else {
            if (Logger.DEBUG) Log.d(Logger.tag, "getHomeScreen - from Wallpaper Manager")
            wallpaperManager.wallpaperInfo?.loadThumbnail(context.packageManager)?.let { drawable ->
                if (Logger.DEBUG) Log.d(Logger.tag, "getHomeScreen got drawable ${drawable.bounds}")
                // A drawable with empty bounds is given the full display size before it is
                // rendered.
                if (drawable.bounds.width() <= 0 || drawable.bounds.height() <= 0) {
                    val screenSize = Utilities.getDisplaySize(context)
                    drawable.setBounds(0, 0, screenSize.x, screenSize.y)
                }
                // Drawables with no intrinsic size are rendered at display size, since the plain
                // toBitmap() would otherwise be asked for a non-positive size.
                if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                    val screenSize = Utilities.getDisplaySize(context)
                    drawable.toBitmap(screenSize.x, screenSize.y)
                } else {
                    drawable.toBitmap()
                }
            }
        }
        // The flag is used only from here on and does not affect the live wallpaper or thumbnail
        // branches above.
        val resultBitmap = thumbnail ?: run {
            if (Logger.DEBUG) Log.d(Logger.tag, "getHomeScreen - thumbnail == null")
            NoneSdkApi.getWallpaperBitmap(wallpaperManager, flag)
        }
        return resultBitmap ?: wallpaperManager.drawable?.toBitmap()
    }

    /**
     * getWallpaperFile returns null when no lock-specific image exists, and that sends the call
     * straight to the fallback.
     */
    fun getLockScreen(context: Context, wallpaperManager: WallpaperManager): Bitmap? {
        val wallpaperFd =
            wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK)

        var bitmap: Bitmap? = null
        if (wallpaperFd != null) {
            if (Logger.DEBUG) Log.d(Logger.tag, "lock screen available!")
            // use closes the descriptor after decoding, and a failed decode leaves bitmap null.
            bitmap = wallpaperFd.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
        }

        if (bitmap != null) {
            return bitmap
        }

        // No decodable lock screen file, fall back to the home screen lookup with the lock flag
        return getHomeScreen(context, wallpaperManager, WallpaperManager.FLAG_LOCK)
    }
}
