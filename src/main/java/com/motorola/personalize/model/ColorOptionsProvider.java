package com.motorola.personalize.model;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.android.systemui.monet.ThemePresent;
import com.motorola.personalize.data.AppDatabaseHelper;
import com.motorola.personalize.R;
import com.motorola.styles.model.Option;
import com.motorola.styles.model.ThemesRepo;
import com.motorola.styles.model.providers.StyleOptionsProvider;


/**
 * System colours: the preloaded ones (R.array.preloaded_colors(_prc): seed, -, shown light,
 * shown dark), the user's custom ones (AppDatabase), the picker entry and the wallpaper's.
 */
public class ColorOptionsProvider extends StyleOptionsProvider<ColorOption> {
    private static final String TAG = "ColorOptionsProvider";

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

    @Override
    protected void loadOptions(Bundle data) {
        for (String preset : mContext.getResources().getStringArray(ThemePresent.PRC_BUILD
                ? R.array.preloaded_colors_prc : R.array.preloaded_colors)) {
            String[] f = preset.split(",");
            int light = Color.parseColor(f[0].trim());
            mOptions.add(new ColorOption(String.valueOf(light), light,
                    Color.parseColor(f[2].trim()), Color.parseColor(f[3].trim())));
        }
        for (OptionEntity custom : AppDatabaseHelper.getInstance().getDao().queryAll()) {
            mOptions.add(custom.toColorOption());
        }
        mOptions.add(new ColorOption("picker", 0, ColorOption.TYPE_PICKER, false, 0, 0));
        WallpaperColors colors = getWallpaperColors(mContext);
        if (colors != null) {
            for (Color c : new Color[]{colors.getPrimaryColor(), colors.getSecondaryColor(),
                    colors.getTertiaryColor()}) {
                if (c != null) {
                    int argb = c.toArgb();
                    mOptions.add(new ColorOption(String.valueOf(argb), argb,
                            ColorOption.TYPE_WALLPAPER, true, 0, 0));
                }
            }
        }
    }

    /**
     * The listed option of the setting's colour. Following the wallpaper ("Default") is its primary
     * colour; a colour no longer listed (a deleted custom one) falls back to the first preset.
     * Before the options are loaded, the setting's value as it is.
     */
    @Override
    public synchronized Option getAppliedOption() {
        String applied = ThemesRepo.getColorValue(readOverlaySetting(mContext));
        ColorOption fallback = null;
        for (ColorOption option : mOptions) {
            if (option.getValue().equals(applied)) return option;
            if (fallback == null && option.isWallpaperColor() && ThemesRepo.DEFAULT.equals(applied)) {
                fallback = option;
            }
        }
        for (ColorOption option : mOptions) {
            if (fallback == null && option.isPreloadedColor()) fallback = option;
        }
        return fallback != null ? fallback
                : new ColorOption(applied, Color.GRAY, ColorOption.TYPE_WALLPAPER, true, 0, 0);
    }

    /** The option of a colour the user picked (the picker has stored it). */
    public ColorOption onCustomColorAdd(int color, int lightColor, int darkColor) {
        return new OptionEntity().init(color, lightColor, darkColor).toColorOption();
    }
}
