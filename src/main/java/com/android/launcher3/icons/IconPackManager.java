/*
 * Finds icon packs and stores which one is applied. Installed packs are found as packages with
 * activities for either launcher theme action, and each becomes an IconPack labelled with its app
 * name. The applied pack is read and written through the content URI of GridOptionsProvider's
 * icon_pack path. An empty package name or "system" maps to the system pack in both directions.
 */
package com.android.launcher3.icons;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.motorola.styles.model.providers.GridOptionsProvider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the installed icon packs and keeps the applied one in the launcher's settings (its
 * grid_control provider, path icon_pack).
 */
public class IconPackManager {
    private static final String TAG = "IconPackManager";
    public static final String[] ICON_PACK_ACTIONS = {
            "org.adw.launcher.THEMES", "com.novalauncher.THEME"};
    public static final String ICON_PACK_PATH = "icon_pack";
    public static final String KEY_PACKAGE = "package";

    private static Uri uri(Context context) {
        // Uses the authority of the resolved provider when there is one, otherwise the AUTHORITY
        // constant.
        android.content.pm.ProviderInfo info = GridOptionsProvider.getProviderInfo(context);
        return new Uri.Builder().scheme("content")
                .authority(info == null ? GridOptionsProvider.AUTHORITY : info.authority)
                .appendPath(ICON_PACK_PATH).build();
    }

    /** The system pack first, then each installed icon pack once. */
    public static List<IconPack> getAvailableIconPacks(Context context) {
        List<IconPack> packs = new ArrayList<>();
        packs.add(newIconPack(context, IconPack.SYSTEM));
        // The LinkedHashSet lists a package that answers both actions once, in first-found order.
        Set<String> seen = new LinkedHashSet<>();
        PackageManager pm = context.getPackageManager();
        for (String action : ICON_PACK_ACTIONS) {
            for (ResolveInfo ri : pm.queryIntentActivities(new Intent(action), 0)) {
                seen.add(ri.activityInfo.packageName);
            }
        }
        for (String pkg : seen) {
            packs.add(newIconPack(context, pkg));
        }
        return packs;
    }

    /** A pack for the package (labelled by its app name), installed or not. */
    public static IconPack newIconPack(Context context, String pkg) {
        // Null, empty and "system" all return the one shared system instance.
        if (TextUtils.isEmpty(pkg) || IconPack.SYSTEM.equals(pkg)) {
            return IconPack.DEFAULT_ICON_PACK;
        }
        String label = pkg;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkg, 0);
            label = String.valueOf(ai.loadLabel(context.getPackageManager()));
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Icon pack not installed: " + pkg);
        }
        return new IconPack(pkg, label);
    }

    /** The applied pack's package; the system pack when the launcher has none saved. */
    public static String getAppliedIconPack(Context context) {
        // Reads the first column of the first row; a null cursor, no rows, an empty value or any
        // exception falls back to the system pack.
        try (Cursor c = context.getContentResolver().query(uri(context), null, null, null, null)) {
            if (c != null && c.moveToFirst() && !TextUtils.isEmpty(c.getString(0))) {
                return c.getString(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "Cannot read the applied icon pack", e);
        }
        return IconPack.SYSTEM;
    }

    public static boolean saveAppliedIconPack(Context context, String pkg) {
        ContentValues values = new ContentValues();
        // An empty package is saved as "system", matching what getAppliedIconPack returns when
        // nothing is saved.
        values.put(KEY_PACKAGE, TextUtils.isEmpty(pkg) ? IconPack.SYSTEM : pkg);
        try {
            // Succeeds only when the provider reports at least one updated row.
            return context.getContentResolver().update(uri(context), values, null, null) > 0;
        } catch (Exception e) {
            Log.w(TAG, "Cannot save the applied icon pack " + pkg, e);
            return false;
        }
    }
}
