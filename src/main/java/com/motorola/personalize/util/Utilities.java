package com.motorola.personalize.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;

import com.android.systemui.monet.ThemePresent;
import com.motorola.base.ext.ContextKtKtKt;
import com.motorola.personalize.R;
import com.motorola.personalize.myaction.MyAction;

/**
 * The app's helpers; the ones shared with the styles module (getAppIcon, isCLISupported,
 * setWallpaperComponent ...) come from com.motorola.styles.Utilities.
 */
public class Utilities extends com.motorola.styles.Utilities {
    public static final boolean PRC_BUILD = ThemePresent.PRC_BUILD;

    /** Whether the default home app is the Moto launcher, as last found by check(). */
    public static boolean isMotoAppLauncher;

    /** Set while a font is being applied, so a second apply waits for the first. */
    public static boolean isFontApplying;

    private static final long DOUBLE_CLICK_INTERVAL = 500L;
    private static long sLastClickTime = -DOUBLE_CLICK_INTERVAL;
    private static boolean sShowFontAnim;
    private static boolean sAppliedColorDeleted;
    private static Context sAppContext;

    public static void checkLauncherApp(Activity activity) {
        sAppContext = activity.getApplicationContext();
        check();
    }

    /** Finds the default home app again (the user may have changed it while away). */
    public static void check() {
        if (sAppContext == null) {
            return;
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = sAppContext.getPackageManager()
                .resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        isMotoAppLauncher = info != null && info.activityInfo != null
                && MyAction.LAUNCHER_PACKAGE.equals(info.activityInfo.packageName);
    }

    /** True when called again within DOUBLE_CLICK_INTERVAL of the last accepted click. */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isLandscape(Resources res) {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The full size of the default display in pixels, in its current rotation. */
    public static Point getDisplaySize(Context context) {
        return ContextKtKtKt.getScreenSize(context);
    }

    /** True for an app the user installed (not part of the system image), so it can be removed. */
    public static boolean isApplicationNonSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /** Pantone devices switch this framework flag on in their resource overlay. */
    public static boolean isPantoneDevice() {
        return AndroidResourceAccess.getBoolResource("config_moto_pantone_enabled").orElse(false);
    }

    /**
     * The Pantone colours the device's framework overlay lists ("name,#RRGGBB" entries), or null
     * when it lists none.
     */
    public static String[] getOverlayPantoneColors(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("pantone_colors", "array", "android");
        return id == 0 ? null : res.getStringArray(id);
    }

    public static void setShowFontAnim(boolean show) {
        sShowFontAnim = show;
    }

    public static boolean isFontAnimShow() {
        return sShowFontAnim;
    }

    public static void setAppliedColorDeleted(boolean deleted) {
        sAppliedColorDeleted = deleted;
    }

    /** True when light icons read better than dark ones on [color]. */
    public static boolean shouldWallpaperIconLight(int color) {
        int opaque = color | 0xFF000000;
        return androidx.core.graphics.ColorUtils.calculateContrast(Color.WHITE, opaque)
                > androidx.core.graphics.ColorUtils.calculateContrast(Color.BLACK, opaque);
    }

    /** The app store page for fonts ([isFont]) or for icon packs. */
    public static String getLeStoreUri(Context context, boolean isFont) {
        return context.getString(isFont ? R.string.le_store_font_uri : R.string.le_store_icon_pack_uri);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
