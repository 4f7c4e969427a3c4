/*
 * Lists the fonts a user can pick and checks whether one can be applied. loadOptions puts the
 * default font first, then one option per overlay package in the font category. Each is built by
 * newFontOption from the package's label and its headline and body font family strings.
 * getAppliedOption reads the font key of the overlay setting and matches it against the loaded
 * options.
 */
package com.motorola.styles.model.providers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import com.motorola.styles.model.FontOption;
import com.motorola.styles.model.Option;

/**
 * Fonts: the system font ("Default") and the installed font overlay packages.
 */
public class FontOptionsProvider extends StyleOptionsProvider<FontOption> {
    private static final String TAG = "FontOptionsProvider";
    public static final String OVERLAY_CATEGORY_FONT = "android.theme.customization.font";
    public static final String DEFAULT_FONT = "Default";

    public FontOptionsProvider(Context context) {
        super(context);
    }

    public static String getDefaultFontValue(Context context) {
        return DEFAULT_FONT;
    }

    public FontOption getDefaultOption() {
        // A new object on each call, with no typefaces; its value "Default" is what the rest of
        // the code compares against.
        return new FontOption(DEFAULT_FONT, DEFAULT_FONT, null, null);
    }

    @Override
    protected void loadOptions(Bundle data) {
        mOptions.add(getDefaultOption());
        for (PackageInfo pi : getOverlayPackages(mContext, OVERLAY_CATEGORY_FONT)) {
            mOptions.add(newFontOption(mContext, getLabel(mContext, pi), pi.packageName));
        }
    }

    /** A font package's option, with the families it names. */
    public static FontOption newFontOption(Context context, String label, String pkg) {
        String headline = null;
        String body = null;
        boolean uninstallable = false;
        try {
            // Reads the overlay package's own resources; the two family names are optional strings
            // looked up by name.
            Resources res = context.getPackageManager().getResourcesForApplication(pkg);
            headline = getString(res, pkg, "config_headlineFontFamily");
            body = getString(res, pkg, "config_bodyFontFamily");
            // Non-system packages are marked uninstallable. If any step fails, the option still
            // comes back with null typefaces and not uninstallable.
            uninstallable = (context.getPackageManager().getApplicationInfo(pkg, 0).flags
                    & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (Exception e) {
            Log.w(TAG, "Cannot read font package " + pkg, e);
        }
        FontOption option = new FontOption(pkg, label,
                headline == null ? null : Typeface.create(headline, Typeface.BOLD),
                body == null ? null : Typeface.create(body, Typeface.NORMAL));
        option.setUninstallable(uninstallable);
        return option;
    }

    private static String getString(Resources res, String pkg, String name) {
        int id = res.getIdentifier(name, "string", pkg);
        // getIdentifier returns 0 when the package has no string of that name.
        return id == 0 ? null : res.getString(id);
    }

    @Override
    public Option getAppliedOption() {
        // A setting without a font key means the default font.
        String applied = readOverlaySetting(mContext).optString(OVERLAY_CATEGORY_FONT, DEFAULT_FONT);
        for (FontOption option : mOptions) {
            if (option.getValue().equals(applied)) return option;
        }
        // A value matching no loaded option, e.g. a package since removed or options not yet
        // loaded, gives the default option.
        return getDefaultOption();
    }

    /**
     * Checks the font can be applied: the default font always can, an overlay font while its
     * package is installed. The overlay itself is switched through the overlay setting.
     */
    public boolean applyFont(FontOption option) {
        if (option == null) return false;
        // The default and online fonts need no installed package.
        if (DEFAULT_FONT.equals(option.getValue()) || option.isOnlineFont()) return true;
        try {
            // Only checks that the package exists; NameNotFoundException gives false.
            mContext.getPackageManager().getPackageInfo(option.getValue(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Font package not installed: " + option.getValue());
            return false;
        }
    }
}
