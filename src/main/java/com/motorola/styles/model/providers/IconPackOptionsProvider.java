/*
 * Lists the installed icon packs as selectable style options, reports which one is applied, and
 * reshapes icons with a mask path. loadOptions fills mOptions and keeps its first entry as the
 * fallback for getAppliedOption, so it must run before that fallback can be non-null. The static
 * helpers need no instance. They wrap an icon's layers in a DynamicAdaptiveIconDrawable, or read
 * the configured default pack name once and cache it in a static field shared by all callers.
 */
package com.motorola.styles.model.providers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.android.launcher3.icons.IconPack;
import com.android.launcher3.icons.IconPackManager;
import com.motorola.styles.Utilities;
import com.motorola.styles.model.DynamicAdaptiveIconDrawable;
import com.motorola.styles.model.IconPackOption;
import com.motorola.styles.model.Option;

import java.util.List;

public class IconPackOptionsProvider extends StyleOptionsProvider<IconPackOption> {

    private static final String TAG = "IconPackOptionsProvider";

    private static final String ICON_PACK_CONFIG_PACKAGE = "com.motorola.launcherconfig";
    private static final String DEFAULT_APPLIED_ICON_PACK_KEY = "default_icon_pack";
    private static final String DEFAULT_ICON_PACK = "system";

    /**
     * Filled on the first call to getDefaultAppliedIconPack and never cleared, so later config
     * changes are not seen in this process.
     */
    private static String sDefaultAppliedIconPack;

    private IconPackOption mDefaultOption;

    public IconPackOptionsProvider(Context context) {
        super(context);
    }

    @Override
    protected void loadOptions(final Bundle data) {
        List<IconPack> iconPacks = IconPackManager.getAvailableIconPacks(mContext);
        for (IconPack iconPack : iconPacks) {
            IconPackOption option = new IconPackOption(iconPack);
            Log.d(TAG, "IconPackOptionsProvider - loadOptions: " + option);
            mOptions.add(option);
        }

        // Mark the first option as default
        if (mOptions.size() > 0) {
            // If no packs are available this stays null, and getAppliedOption then returns null
            // when nothing matches.
            mDefaultOption = mOptions.get(0);
        }
    }

    @Override
    public Option getAppliedOption() {
        String appliedPackName = IconPackManager.getAppliedIconPack(mContext);

        for (IconPackOption option : mOptions) {
            // A null or unknown applied pack name matches no option and falls through to the
            // default.
            if (option.getValue().equals(appliedPackName)) {
                return option;
            }
        }
        return mDefaultOption;
    }

    public static Drawable getShapedIcon(Drawable icon, Path maskPath) {
        if (maskPath == null) {
            maskPath = ShapeOptionsProvider.DEFAULT_ICON_MASK_PATH;
        }

        // Only adaptive icons are reshaped; any other drawable is returned unchanged.
        if (icon instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable adaptiveIcon = (AdaptiveIconDrawable) icon;
            icon = getShapedIcon(adaptiveIcon.getBackground(), adaptiveIcon.getForeground(),
                    maskPath);
        }

        return icon;
    }

    public static Drawable getShapedIcon(Drawable iconBackground, Drawable iconForeground,
            Path maskPath) {
        if (maskPath == null) {
            maskPath = ShapeOptionsProvider.DEFAULT_ICON_MASK_PATH;
        }

        // Each non-null layer is rebuilt from its constant state as a new Drawable instance; a
        // null layer is passed on as null.
        return new DynamicAdaptiveIconDrawable(
                iconBackground != null ?
                        iconBackground.getConstantState().newDrawable() :
                        null,
                iconForeground != null ?
                        iconForeground.getConstantState().newDrawable() :
                        null,
                maskPath);
    }

    public static String getDefaultAppliedIconPack(final Context context) {
        // Fast path that skips the cross-package resource lookup once a value is cached.
        if (sDefaultAppliedIconPack != null) {
            return sDefaultAppliedIconPack;
        }

        final Resources launcherConfig = Utilities.getResources(context, ICON_PACK_CONFIG_PACKAGE);

        if (launcherConfig != null) {
            final int resId = launcherConfig.getIdentifier(DEFAULT_APPLIED_ICON_PACK_KEY, "string",
                    ICON_PACK_CONFIG_PACKAGE);

            // getIdentifier returns 0 when the key is absent, so the cache stays null and the
            // fallback below applies.
            if (resId != 0) {
                sDefaultAppliedIconPack = launcherConfig.getString(resId);
            }
        }

        // if config value not found, use defaults
        if (sDefaultAppliedIconPack == null) {
            // Used when the config package cannot be loaded or does not define the key.
            sDefaultAppliedIconPack = DEFAULT_ICON_PACK;
        }

        Log.d(TAG, "getDefaultAppliedIconPack: " + sDefaultAppliedIconPack);

        return sDefaultAppliedIconPack;
    }
}
