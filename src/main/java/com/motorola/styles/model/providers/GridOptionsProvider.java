/*
 * Talks to the launcher's grid_control content provider. It lists grid options from the
 * list_options path and takes the row flagged is_default as applied. It sets the grid through
 * default_grid and asks for icons to be reloaded through reload_icon. The Uri authority comes from
 * the provider the package manager resolves, falling back to the fixed authority. getOptions
 * clears and reloads on every call, so each read reflects the launcher's current state.
 */
package com.motorola.styles.model.providers;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.motorola.styles.model.GridOption;
import com.motorola.styles.model.Option;

/**
 * Launcher grids, read from and applied through the launcher's grid_control provider.
 */
public class GridOptionsProvider extends StyleOptionsProvider<GridOption> {
    private static final String TAG = "GridOptionsProvider";
    public static final String AUTHORITY = "com.motorola.launcher3.grid_control";
    public static final String LIST_OPTIONS = "list_options";
    public static final String DEFAULT_GRID = "default_grid";
    public static final String RELOAD_ICON = "reload_icon";

    public GridOptionsProvider(Context context) {
        super(context);
    }

    public static ProviderInfo getProviderInfo(Context context) {
        return context.getPackageManager().resolveContentProvider(AUTHORITY, 0);
    }

    private static Uri uri(Context context, String path) {
        ProviderInfo info = getProviderInfo(context);
        // If no provider resolves, the fixed authority is still used, so a Uri is always built.
        return new Uri.Builder().scheme("content")
                .authority(info == null ? AUTHORITY : info.authority).appendPath(path).build();
    }

    @Override
    protected void loadOptions(Bundle data) {
        // Any failure, including a missing column, ends the loading; options read before it stay
        // in the list.
        try (Cursor c = mContext.getContentResolver().query(uri(mContext, LIST_OPTIONS),
                null, null, null, null)) {
            // A null cursor yields no options.
            while (c != null && c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                int rows = c.getInt(c.getColumnIndexOrThrow("rows"));
                int cols = c.getInt(c.getColumnIndexOrThrow("cols"));
                // GridOption takes columns before rows, so a grid of 5 rows and 4 columns is
                // passed as (name, 4, 5, 0).
                GridOption option = new GridOption(name, cols, rows, 0);
                // Any non-zero is_default marks the launcher's current grid.
                option.setChecked(c.getInt(c.getColumnIndexOrThrow("is_default")) != 0);
                mOptions.add(option);
            }
        } catch (Exception e) {
            Log.w(TAG, "No launcher grid options", e);
        }
    }

    @Override
    public Option getAppliedOption() {
        for (GridOption option : mOptions) {
            // The first checked option wins; null when none is checked or nothing is loaded.
            if (option.isChecked()) return option;
        }
        return null;
    }

    @Override
    public synchronized java.util.List<GridOption> getOptions() {
        // Synchronized and cleared first so repeated or concurrent calls don't append rows twice;
        // the copy keeps callers from changing mOptions.
        mOptions.clear();
        loadOptions(null);
        return new java.util.ArrayList<>(mOptions);
    }

    /** The launcher's current grid, or "" when no launcher answers. */
    public static String getDefaultGridValue(Context context) {
        // Uses a fresh provider and calls loadOptions directly, so no other instance's list is
        // touched.
        GridOptionsProvider provider = new GridOptionsProvider(context);
        provider.loadOptions(null);
        Option applied = provider.getAppliedOption();
        return applied == null ? "" : applied.getValue();
    }

    public void applyGrid(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        int updated = mContext.getContentResolver().update(uri(mContext, DEFAULT_GRID), values,
                null, null);
        // Zero updated rows means the launcher did not take the name, reported as
        // IllegalStateException.
        if (updated == 0) throw new IllegalStateException("Launcher refused grid " + name);
    }

    /** True when the launcher offers no grid to choose. */
    public boolean isGridReadyOnly() {
        // Queries the launcher on each call.
        return getOptions().isEmpty();
    }

    /** Asks the launcher to reload its icons (after an icon pack or shape change). */
    public static void reloadIcon(Context context) {
        try {
            // Failures are only logged, so callers go on even when no launcher provider answers.
            context.getContentResolver().update(uri(context, RELOAD_ICON), new ContentValues(),
                    null, null);
        } catch (Exception e) {
            Log.w(TAG, "reloadIcon failed", e);
        }
    }
}
