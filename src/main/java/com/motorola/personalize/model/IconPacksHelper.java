/*
 * Wraps IconPackManager behind one process-wide instance bound to the application context.
 * Applying a pack saves it first, and only when the save succeeds reloads the grid provider's
 * icons and broadcasts ACTION_ICON_PACK_CHANGED, so no broadcast follows a failed save. Removing a
 * pack goes through the same apply path with the system pack, and titles use a string resource for
 * the system pack and the app name otherwise.
 */
package com.motorola.personalize.model;

import android.content.Context;
import android.content.Intent;

import com.android.launcher3.icons.IconPack;
import com.android.launcher3.icons.IconPackManager;
import com.motorola.styles.model.providers.GridOptionsProvider;

import java.util.List;

/**
 * Lists the icon packs and applies one: saved in the launcher's settings, the launcher's icons
 * reloaded and the change broadcast.
 */
public class IconPacksHelper {
    public static final String ACTION_ICON_PACK_CHANGED = "com.motorola.launcher3.ICON_PACK_CHANGED";

    private static IconPacksHelper sInstance;

    private final Context mContext;

    private IconPacksHelper(Context context) {
        // The application context is kept so the singleton holds no activity; the given context is
        // used only if it has none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized IconPacksHelper getInstance(Context context) {
        // The context of the first caller fixes the instance; later contexts are ignored.
        if (sInstance == null) sInstance = new IconPacksHelper(context);
        return sInstance;
    }

    public List<IconPack> getIconPacks() {
        return IconPackManager.getAvailableIconPacks(mContext);
    }

    public boolean applyIconPack(String packageName) {
        boolean saved = IconPackManager.saveAppliedIconPack(mContext, packageName);
        if (saved) {
            GridOptionsProvider.reloadIcon(mContext);
            mContext.sendBroadcast(new Intent(ACTION_ICON_PACK_CHANGED));
        }
        return saved;
    }

    /** The pack is being removed: when applied, the system pack is applied instead. */
    public void unApplyIconPack(String packageName) {
        // A null name never matches, so nothing is applied for it.
        if (packageName != null && packageName.equals(getAppliedPackageName())) {
            applyIconPack(IconPack.SYSTEM);
        }
    }

    public String getIconPackTitle(IconPack iconPack) {
        return iconPack.isSystem()
                ? mContext.getString(com.android.wallpaper.R.string.themes_icon_pack_default_title)
                : iconPack.getAppName();
    }

    public boolean isIconPackApplied(IconPack iconPack) {
        return iconPack.getPackageName().equals(getAppliedPackageName());
    }

    public String getAppliedPackageName() {
        return IconPackManager.getAppliedIconPack(mContext);
    }

    public String getAppliedIconPackTitle() {
        // A pack object is built from the saved package name only to get its title.
        return getIconPackTitle(IconPackManager.newIconPack(mContext, getAppliedPackageName()));
    }
}
