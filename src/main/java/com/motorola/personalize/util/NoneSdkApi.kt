package com.motorola.personalize.util

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.UserHandle
import android.widget.TextClock
import com.android.systemui.monet.ThemePresent

/**
 * The platform calls outside the public SDK (the app is built against the full framework), kept
 * in one place.
 */
object NoneSdkApi {
    @JvmField
    val PRC_BUILD = ThemePresent.PRC_BUILD

    /** The wallpaper bitmap of [which] (FLAG_SYSTEM or FLAG_LOCK), in software memory. */
    @JvmStatic
    fun getWallpaperBitmap(wallpaperManager: WallpaperManager, which: Int): Bitmap? =
        wallpaperManager.getBitmap(false, which)

    @JvmStatic
    fun myUserId(): Int = UserHandle.myUserId()

    /** The formats the clock's spoken description uses in 12- and 24-hour mode. */
    @JvmStatic
    fun setTextClockDescriptionFormat(textClock: TextClock, format12: String, format24: String) {
        textClock.setContentDescriptionFormat12Hour(format12)
        textClock.setContentDescriptionFormat24Hour(format24)
    }
}
