/*
 * Static helpers that load another package's resources and icons, check whether optional features
 * and the app store are present, query package state, and build package-scoped intent filters.
 * Lookup failures are logged and turned into null or false instead of being thrown, so callers
 * must check every result. The CLI support check and the three-argument wallpaper component call
 * go through ReflectUtils by class and method name.
 */
package com.motorola.styles;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Log;

import com.android.launcher3.icons.IconPack;

public class Utilities {
    public static final Boolean SUPPORT_CLI_WALLPAPER = false;

    // Package of the app store that provides theme packs.
    public static final String LE_STORE_PKG_NAME = "com.lenovo.leos.appstore";

    /**
     * Builds a context for the named package with no flags and returns its Resources. Any failure,
     * such as the package not being installed, is logged and yields null.
     */
    public static Resources getResources(Context ctx, String pkgName) {
        try {
            Context context = ctx.createPackageContext(pkgName, 0);
            Resources r = context.getResources();
            return r;
        } catch (Exception e) {
            Log.w("Styles", "Load package resources for " + pkgName + " error: ", e);

            return null;
        }
    }

    /**
     * Tries the icon pack first, passing null as the third argument. If that throws or gives null,
     * it falls back to the package manager's own icon. It returns null when both fail, and the
     * second failure is logged only when LogConfig.DBG is set.
     */
    public static Drawable getAppIcon(Context context, IconPack iconPack, String pkgName) {
        Drawable icon = null;
        try {
            icon = iconPack.getAppIcon(context, pkgName, null);
        } catch (Exception e) {
            Log.w("Styles", "getAppIcon - Cannot get app icon for " + pkgName + " in " + iconPack.getPackageName(), e);
        }

        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(pkgName);
            } catch (PackageManager.NameNotFoundException e) {
                if (LogConfig.DBG) {
                    Log.w("Styles", "Load app icon error: " + pkgName, e);
                }
            }
        }

        return icon;
    }

    public static boolean isCLISupported() {

        // The static method is invoked with no parameter types and no arguments, so canSet stays
        // null when the call yields nothing.
        Object canSet = ReflectUtils.invokeMethod("motorola.core_services.cli.CLIManager",
                "isCLISupported", null, null
        );
        // True only when SUPPORT_CLI_WALLPAPER and the reflected result are both true. The cast
        // assumes a non-null result is a Boolean.
        return SUPPORT_CLI_WALLPAPER && canSet != null && (Boolean) canSet;
    }

    /**
     * Invokes the setWallpaperComponent(ComponentName, int, int) overload via reflection.
     */
    public static void setWallpaperComponent(WallpaperManager wallpaperManager, ComponentName name, Integer which, Integer cli) {
        // The parameter types must name the overload exactly, with the two Integer values supplied
        // for its primitive int parameters.
        ReflectUtils.invokeMethod(wallpaperManager, "setWallpaperComponent",
                new Class[]{ComponentName.class, int.class, int.class}, new Object[]{name, which, cli});
    }

    public static boolean isThemePackSupported(Context context) {
        boolean isSupport = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Example: a store versionCode of 120100 or higher gives true, and 120099 gives false.
            // A missing store is logged and leaves the result false.
            PackageInfo pkgInfo = pm.getPackageInfo(LE_STORE_PKG_NAME, 2097152);
            int versionCode = pkgInfo.versionCode;
            String versionName = pkgInfo.versionName;

            Log.d("Styles", "LeStore app versionName=" + versionName + "," + versionCode);

            isSupport = versionCode >= 120100;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("LeStore app not found.", e.toString());
        }

        return isSupport;
    }

    /**
     * Null or empty names return false without a system call. Otherwise LauncherApps checks the
     * package for the user of the current process, and any exception also yields false.
     */
    public static boolean isPackageEnabled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        try {
            LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
            return launcherApps.isPackageEnabled(pkgName, android.os.Process.myUserHandle());
        } catch (Exception e) {
            Log.w("Styles", "Check isPackageEnabled error: " + pkgName, e);
        }

        return false;
    }

    /**
     * Looks up a framework string by resource name in the "android" package. An unknown name
     * returns null instead of throwing.
     */
    public static String getAndroidString(String id) {
        Resources res = Resources.getSystem();
        int resId = res.getIdentifier(id, "string", "android");
        if (resId == Resources.ID_NULL) {
            return null;
        }

        return res.getString(resId);
    }

    public static IntentFilter getPackageFilter(String packageName, String... actions) {
        IntentFilter packageFilter = new IntentFilter();

        for (String action : actions) {
            packageFilter.addAction(action);
        }

        packageFilter.addDataScheme("package");
        // A literal match compares the whole scheme-specific part, so for example com.a does not
        // match package:com.ab.
        packageFilter.addDataSchemeSpecificPart(packageName, PatternMatcher.PATTERN_LITERAL);

        return packageFilter;
    }
}
