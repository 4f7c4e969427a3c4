/*
 * Base for loaders of one kind of style option. Subclasses fill the shared list in loadOptions.
 * getOptions clears that list, reloads it, and marks as checked each option whose value equals the
 * applied option's value, then returns a copy. Static helpers read the secure overlay setting as
 * JSON, collect installed overlay packages of a category and pick a display label for a package.
 */
package com.motorola.styles.model.providers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.motorola.styles.model.Option;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the options of one style category and tells which one is applied.
 */
public abstract class StyleOptionsProvider<T extends Option> {
    /** The secure setting holding the applied overlay packages as JSON. */
    public static final String OVERLAY_SETTING = "theme_customization_overlay_packages";

    protected final Context mContext;
    /**
     * getOptions clears and refills this list under the instance lock and hands out only copies,
     * so callers never hold this list itself.
     */
    protected final List<T> mOptions = new ArrayList<>();

    public StyleOptionsProvider(Context context) {
        mContext = context;
    }

    /** Fills mOptions. */
    protected abstract void loadOptions(Bundle data);

    public abstract Option getAppliedOption();

    /** Reloads the options, the applied one checked. */
    public synchronized List<T> getOptions() {
        // loadOptions fills the list, so without this clear each reload would append a second copy
        // of every option.
        mOptions.clear();
        loadOptions(null);
        // Matching is by value equality: if the applied value is "x", each option whose value is
        // "x" is checked and the rest are unchecked. A null applied option leaves all of them
        // unchecked.
        Option applied = getAppliedOption();
        for (T option : mOptions) {
            option.setChecked(applied != null && option.getValue().equals(applied.getValue()));
        }
        // A copy, so a later reload, which clears mOptions, cannot change a list already returned.
        return new ArrayList<>(mOptions);
    }

    /** The applied overlay settings; empty when unset or unreadable. */
    public static JSONObject readOverlaySetting(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), OVERLAY_SETTING);
        // A null or empty setting skips parsing and falls through to an empty object.
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONObject(value);
            } catch (Exception e) {
                Log.w("StyleOptionsProvider", "Bad " + OVERLAY_SETTING + ": " + value, e);
            }
        }
        return new JSONObject();
    }

    /** Installed overlay packages of the given category. */
    protected static List<PackageInfo> getOverlayPackages(Context context, String category) {
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(
                PackageManager.GET_META_DATA)) {
            // Keeps only overlay packages (those with a target) whose category equals the
            // requested one exactly.
            if (pi.overlayTarget != null && category.equals(pi.overlayCategory)) {
                result.add(pi);
            }
        }
        return result;
    }

    protected static String getLabel(Context context, PackageInfo pi) {
        // Falls back to the package name when the package has no application info.
        return pi.applicationInfo == null ? pi.packageName
                : String.valueOf(pi.applicationInfo.loadLabel(context.getPackageManager()));
    }
}
