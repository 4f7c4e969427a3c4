/*
 * Wraps a LauncherActivityInfo as a shortcut choice, so label, icon, enabled and archived state
 * come from the launcher activity and its ApplicationInfo, not the unset base fields.
 * getLoadedItemInfo turns the icon into a badged bitmap for the current user through the launcher3
 * icon library. Its ids are fixed start and end keys chosen by side, not by app.
 */
package com.motorola.personalize.app.lockscreen.shortcut.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Process;

import com.android.launcher3.icons.BaseIconFactory;
import com.android.launcher3.icons.BitmapInfo;
import com.android.launcher3.icons.ComponentDrawable;
import com.android.launcher3.icons.IconFactory;
import com.motorola.personalize.app.lockscreen.shortcut.LoadedAppAffordanceInfo;

@SuppressWarnings("unused")
public class AppAffordance extends Affordance {
    /**
     * Every override reads through this reference, and the constructor does not null-check it, so
     * a null value fails on the first call.
     */
    private LauncherActivityInfo launcherActivityInfo;
    // For start and end quick access
    public static final String KEY_START = "moto_launch_app_start";
    public static final String KEY_END = "moto_launch_app_end";
    public static final String SETTING_KEY_START = "lockscreen_qa_app_start";
    public static final String SETTING_KEY_END = "lockscreen_qa_app_end";

    public AppAffordance(LauncherActivityInfo launcherActivityInfo) {
        // Value 0 separates app entries from plain affordances (1) and dividers (4).
        this.viewType = 0;
        this.launcherActivityInfo = launcherActivityInfo;
    }

    @Override
    public Drawable getIcon(Context context, int density) {
        // When the activity reports no icon at this density, the owning application's icon from
        // the PackageManager is used instead.
        Drawable icon = launcherActivityInfo.getIcon(density);
        if (icon == null) {
            icon = launcherActivityInfo
                    .getApplicationInfo()
                    .loadIcon(context.getPackageManager());
        }
        return icon;
    }

    public ComponentName getComponentName() {
        return launcherActivityInfo.getComponentName();
    }

    @Override
    public CharSequence getLabel(Context context) {
        return launcherActivityInfo.getLabel();
    }

    @Override
    public boolean isEnable() {
        // Reflects the installed app's enabled flag, so a disabled app reads as not enabled
        // whatever the base field holds.
        return launcherActivityInfo.getApplicationInfo().enabled;
    }

    public LauncherActivityInfo getLauncherActivityInfo() {
        return launcherActivityInfo;
    }

    public boolean isArchived() {
        return launcherActivityInfo.getApplicationInfo().isArchived;
    }

    public LoadedAppAffordanceInfo getLoadedItemInfo(Context context, int density) {
        // Pairs the resolved icon with its component name before passing it to the icon factory.
        ComponentDrawable drawable = new ComponentDrawable(
                getIcon(context, density),
                getComponentName());
        // The factory is obtained on each call and closed right after the bitmap is built.
        IconFactory factory = IconFactory.obtain(context);
        BaseIconFactory.IconOptions iconOptions = new BaseIconFactory.IconOptions();
        // Badges for the calling process's user and treats the app as not an instant app.
        iconOptions.setUser(Process.myUserHandle());
        iconOptions.setInstantApp(false);
        BitmapInfo bitmapInfo = factory.createBadgedIconBitmap(
                drawable,
                iconOptions);
        factory.close();
        return new LoadedAppAffordanceInfo(bitmapInfo, false);
    }

    @Override
    public String getId(boolean isStart) {
        // Example: getId(true) gives "moto_launch_app_start" and getId(false) gives
        // "moto_launch_app_end", whichever app is wrapped.
        return isStart ? KEY_START : KEY_END;
    }
}
