package com.motorola.personalize.model;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.android.systemui.monet.ThemePresent;
import com.motorola.personalize.R;
import com.motorola.styles.model.Option;
import com.motorola.styles.model.ThemesRepo;
import com.motorola.styles.model.providers.StyleOptionsProvider;

import org.json.JSONArray;

/**
 * System colours: the preloaded ones (R.array.preloaded_colors(_prc): seed, -, shown light,
 * shown dark), the user's own (kept in preferences), the picker entry and the wallpaper's.
 */
public class ColorOptionsProvider extends StyleOptionsProvider<ColorOption> {
    private static final String TAG = "ColorOptionsProvider";
    private static final String PREFS = "colors";
    private static final String KEY_CUSTOM = "custom_colors";

    public ColorOptionsProvider(Context context) {
        super(context);
    }

    private static WallpaperColors getWallpaperColors(Context context) {
        try {
            return WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        } catch (Exception e) {
            Log.w(TAG, "No wallpaper colors", e);
            return null;
        }
    }

    public static boolean isWallpaperColorEnable(Context context) {
        return getWallpaperColors(context) != null;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void loadOptions(Bundle data) {
        for (String preset : mContext.getResources().getStringArray(ThemePresent.PRC_BUILD
                ? R.array.preloaded_colors_prc : R.array.preloaded_colors)) {
            String[] f = preset.split(",");
            int light = Color.parseColor(f[0].trim());
            mOptions.add(new ColorOption(String.valueOf(light), light,
                    Color.parseColor(f[2].trim()), Color.parseColor(f[3].trim())));
        }
        try {
            JSONArray custom = new JSONArray(prefs().getString(KEY_CUSTOM, "[]"));
            for (int i = 0; i < custom.length(); i++) {
                JSONArray c = custom.getJSONArray(i);
                mOptions.add(new ColorOption(String.valueOf(c.getInt(0)), ColorOption.TYPE_CUSTOM,
                        c.getInt(0), c.getInt(1), c.getInt(2)));
            }
        } catch (Exception e) {
            Log.e(TAG, "Bad custom colors", e);
        }
        mOptions.add(new ColorOption("picker", ColorOption.TYPE_PICKER, 0, 0, 0));
        WallpaperColors colors = getWallpaperColors(mContext);
        if (colors != null) {
            for (Color c : new Color[]{colors.getPrimaryColor(), colors.getSecondaryColor(),
                    colors.getTertiaryColor()}) {
                if (c != null) {
                    int argb = c.toArgb();
                    mOptions.add(new ColorOption(String.valueOf(argb), ColorOption.TYPE_WALLPAPER,
                            argb, 0, 0));
                }
            }
        }
    }

    @Override
    public Option getAppliedOption() {
        String applied = ThemesRepo.getColorValue(readOverlaySetting(mContext));
        for (ColorOption option : mOptions) {
            if (option.getValue().equals(applied)) return option;
        }
        return new ColorOption(applied, ColorOption.TYPE_WALLPAPER, Color.GRAY, 0, 0);
    }

    /** Keeps a colour the user picked, and returns its option. */
    public ColorOption onCustomColorAdd(int color, int lightColor, int darkColor) {
        try {
            JSONArray custom = new JSONArray(prefs().getString(KEY_CUSTOM, "[]"));
            boolean known = false;
            for (int i = 0; i < custom.length(); i++) {
                known |= custom.getJSONArray(i).getInt(0) == color;
            }
            if (!known) {
                custom.put(new JSONArray().put(color).put(lightColor).put(darkColor));
                prefs().edit().putString(KEY_CUSTOM, custom.toString()).apply();
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot keep custom color", e);
        }
        return new ColorOption(String.valueOf(color), ColorOption.TYPE_CUSTOM, color, lightColor,
                darkColor);
    }
}
