/*
 * Context extensions that fetch system services and read configuration: screen and keyguard state,
 * rotation, real screen size, layout direction, night mode, content streams and the clipboard. The
 * service getters look up the service through ContextCompat on every call and force it non-null
 * with !!, so a missing service throws NullPointerException. copyToClipboard instead does nothing
 * when the clipboard service is absent.
 */
package com.motorola.base.ext

import android.app.KeyguardManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.InputStream
import java.io.OutputStream

inline fun Context.isScreenOn(): Boolean {
    return ContextCompat.getSystemService(this, PowerManager::class.java)!!.isInteractive
}

inline fun Context.isKeyguardLocked(): Boolean {
    return ContextCompat.getSystemService(this, KeyguardManager::class.java)!!.isKeyguardLocked

}

inline val Context.screenRotate: Int
    get() {
        // Returns a Surface.ROTATION_* constant from 0 to 3, not degrees; for example, ROTATION_90
        // is 1.
        return ContextCompat.getSystemService(this, WindowManager::class.java)!!.defaultDisplay.rotation

    }

inline val Context.layoutInflater: LayoutInflater
    get() {
        return LayoutInflater.from(this)

    }

inline val Context.localBroadcastManager: LocalBroadcastManager
    get() {
        return LocalBroadcastManager.getInstance(this)
    }

inline fun Context.isRtl(): Boolean {
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

inline fun Context.isDarkTheme(): Boolean {
    // Masks uiMode to its night bits, so UI_MODE_NIGHT_YES combined with any UI_MODE_TYPE bits
    // still counts as dark, while UI_MODE_NIGHT_UNDEFINED does not.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * The caller owns the returned stream and must close it.
 */
inline fun Context.openInputStream(uri: Uri): InputStream? {
    return this.contentResolver.openInputStream(uri)
}

inline fun Context.openOutputStream(uri: Uri): OutputStream? {
    return this.contentResolver.openOutputStream(uri)
}

inline fun Context.copyToClipboard(label: String, data: String) {
    ContextCompat.getSystemService(this, ClipboardManager::class.java)?.apply {
        val clip = ClipData.newPlainText(label, data)
        setPrimaryClip(clip)
    }
}


inline val Context.screenSize: Point
    get() {
        val realSize = Point()
        val windowManager = ContextCompat.getSystemService(this, WindowManager::class.java)!!
        // getRealSize fills the point with the full display size in pixels, including system
        // decoration areas, as oriented for the current rotation.
        windowManager.defaultDisplay.getRealSize(realSize)
        return realSize
    }

inline val Context.windowManager: WindowManager
    get() {
        return ContextCompat.getSystemService(this, WindowManager::class.java)!!
    }

inline val Context.inputMethodManager: InputMethodManager
    get() {
        return ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
    }

inline fun Context.isKeyguardUnLocked(): Boolean {
    return !ContextCompat.getSystemService(this, KeyguardManager::class.java)!!.isKeyguardLocked

}


inline fun Context.isLightTheme(): Boolean {
   // Negates isDarkTheme's test, so an undefined night mode counts as light.
   return !(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
}
