/*
 * Applies the static, lock-screen and live wallpapers described by a theme's WallpaperOption
 * through WallpaperManager. When the theme has a lock image path, setWallpaper writes only the
 * home screen and leaves the lock screen to setLockWallpaperIfNeed. Applying a live wallpaper sets
 * the component and then clears the lock wallpaper. setWallpaper blocks its caller for up to five
 * seconds, until a colors-changed callback signals that the image took effect. Errors are logged
 * and swallowed, except an InterruptedException from that wait.
 */
package com.motorola.styles;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.motorola.styles.model.Theme;
import com.motorola.styles.model.WallpaperOption;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class WallpaperUtils {
    public static final String TAG = "WallpaperUtils";

    public static final int FLAG_CLI = 4;
    public static final int FLAG_CLI_LOCK = 16;

    /**
     * Applicable only when the theme's live wallpaper package name is non-empty and the package is
     * enabled for the current user.
     */
    public static boolean isLiveWallpaperApplicable(Context context, Theme theme) {
        return Utilities.isPackageEnabled(context, theme.getWallpaperOption().getLiveWallpaper());
    }

    public static boolean isCliLiveWallpaperApplicable(Context context, Theme theme) {
        return Utilities.isPackageEnabled(context, theme.getWallpaperOption().getLiveWallpaperCli());
    }

    /**
     * Sets the given component, then clears the lock-screen wallpaper so the lock screen falls
     * back to the system one. Failures are only logged.
     */
    public static void setLiveWallpaper(Context context, ComponentName cn) {
        try {
            Log.d(TAG, "Apply Live wallpaper cn: " + cn);
            WallpaperManager wm = WallpaperManager.getInstance(context);
            wm.setWallpaperComponent(cn);
            wm.clear(FLAG_LOCK);
        } catch (Exception e) {
            Log.w(TAG, "Apply Live wallpaper cn error", e);
        }
    }

    public static void setLiveWallpaper(Context context, Theme theme) {
        try {
            long s = System.currentTimeMillis();
            WallpaperOption wallpaper = theme.getWallpaperOption();
            String lpPkgName = wallpaper.getLiveWallpaper();
            Log.d(TAG, "Apply Live wallpaper: " + lpPkgName);
            // A null component means nothing is applied, and only the first log line appears.
            ComponentName cn = WallpaperOption.getLiveWallpaperCn(context, lpPkgName);
            if (cn != null) {
                Log.d(TAG, "Apply Live wallpaper component: " + cn);
                WallpaperManager wm = WallpaperManager.getInstance(context);
                wm.setWallpaperComponent(cn);
                Log.d(TAG, "Apply Live wallpaper: Clear Lockscreen wallpaper");
                wm.clear(FLAG_LOCK);
                Log.d(TAG, "Apply Live wallpaper " + cn
                        + " consumed: " + (System.currentTimeMillis() - s));
            }
        } catch (Exception e) {
            Log.w(TAG, "Apply Live wallpaper error", e);
        }
    }

    public static void setWallpaper(Context context, Theme theme) throws InterruptedException {
        // There is no any callback informing caller that wallpaper has been applied,
        // so that wallpaper drawable may be not ready at start phase.
        final AtomicBoolean colorsChanged = new AtomicBoolean(false);
        WallpaperManager wm = WallpaperManager.getInstance(context);
        // There is no API to know if wallpaper has been applied,
        // just assume that wallpaper is ready if it's color changes.
        WallpaperManager.OnColorsChangedListener ccListener = (colors, which) -> {
            if (LogConfig.DBG) {
                Log.d(TAG, "Apply wallpaper: Get wallpaper colors changed");
            }
            // Locking the same object the waiter uses ensures notifyAll cannot fall between the
            // waiter's check and its wait.
            synchronized (colorsChanged) {
                colorsChanged.set(true);
                colorsChanged.notifyAll();
            }
        };
        // The listener is registered before setStream, so a colors change fired during the write
        // is not missed.
        wm.addOnColorsChangedListener(ccListener, null);
        InputStream is = null;
        try {
            long s = System.currentTimeMillis();
            WallpaperOption wallpaper = theme.getWallpaperOption();
            String hpPath = wallpaper.getWallpaper();
            // Example: an empty lock path gives FLAG_LOCK | FLAG_SYSTEM, which puts one image on
            // both screens. A set lock path gives FLAG_SYSTEM only.
            int flag = TextUtils.isEmpty(wallpaper.getLockWallpaper()) ? FLAG_LOCK | FLAG_SYSTEM : FLAG_SYSTEM;
            Log.d(TAG, "Apply wallpaper: " + hpPath + " flag = " + flag);
            is = WallpaperOption.getImageStream(context, hpPath);
            // A null crop uses the whole image, and true allows the wallpaper to be backed up.
            wm.setStream(is, null, true, flag);
            Log.d(TAG, "Apply wallpaper " + hpPath + " consumed: " + (System.currentTimeMillis() - s));
        } catch (Exception e) {
            Log.w(TAG, "Apply wallpaper error", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        if (LogConfig.DBG) {
            Log.d(TAG, "applyTheme - Wait for wallpaper colors changed");
        }
        // The stream is already closed here, so the is reference serves only as a sign that
        // opening succeeded. If getImageStream threw, there is no wait.
        synchronized (colorsChanged) {
            // Only wait when a wallpaper stream was opened.
            if (is != null && !colorsChanged.get()) {
                // The wait is capped at 5000 ms. A timeout returns without error, so theme
                // application continues even if colors never change.
                colorsChanged.wait(5000L);
            }
        }
        wm.removeOnColorsChangedListener(ccListener);
        if (LogConfig.DBG) {
            Log.d(TAG, "applyTheme - Continue applying theme");
        }
    }

    /**
     * Always writes to FLAG_LOCK with the theme's lock path. Any exception is logged, and the
     * stream is closed in finally whether or not setStream succeeded.
     */
    public static void setLockWallpaperIfNeed(Context context, Theme theme) {
        InputStream is = null;
        try {
            long s = System.currentTimeMillis();
            WallpaperOption wallpaper = theme.getWallpaperOption();
            String lockPath = wallpaper.getLockWallpaper();
            Log.d(TAG, "Apply Lockscreen wallpaper: " + lockPath);
            WallpaperManager wm = WallpaperManager.getInstance(context);
            is = WallpaperOption.getImageStream(context, lockPath);
            wm.setStream(is, null, true, FLAG_LOCK);
            Log.d(TAG, "Apply Lockscreen wallpaper " + lockPath + " consumed: "
                    + (System.currentTimeMillis() - s));
        } catch (Exception e) {
            Log.w(TAG, "Apply Lockscreen wallpaper error", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void sendCliWallpaperChangedBroadcast(Context context) {
    }
}
