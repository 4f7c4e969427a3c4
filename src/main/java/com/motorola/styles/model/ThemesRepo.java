/*
 * Builds the list of themes a user can pick from and stores the user's changes to it. getThemes
 * puts the built-in default theme first. It then adds every installed app whose meta-data marks it
 * as a theme pack, and then the customised themes read from a JSON array in the "themes"
 * preferences. It fills each theme's option objects and checks the one whose id matches the saved
 * applied id. The result is cached in a volatile field read by getThemesFast, and applying,
 * deleting or updating a theme, or a wallpaper change, clears it so the next read rebuilds. The
 * static helpers turn a theme's font, shape and colour into the overlay setting JSON and read the
 * colour back.
 */
package com.motorola.styles.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.launcher3.icons.IconPack;
import com.android.launcher3.icons.IconPackManager;
import com.android.systemui.monet.ThemePresent;
import com.motorola.styles.model.providers.FontOptionsProvider;
import com.motorola.styles.model.providers.ShapeOptionsProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The themes: "_default", the installed theme packs (apps whose meta-data has
 * {@link #META_THEME_PACK} true and the option values under the theme_* keys) and the customised
 * themes kept in the app's preferences as JSON; and the applied theme's id.
 */
public class ThemesRepo {
    private static final String TAG = "ThemesRepo";
    private static final String PREFS = "themes";
    private static final String KEY_CUSTOMIZED = "customized_themes";
    private static final String KEY_APPLIED = "applied_theme";

    /**
     * Meta-data key an app sets to true to be listed as a theme pack; getThemes scans for it and
     * newThemePack checks it again before reading the theme_* keys.
     */
    public static final String META_THEME_PACK = "com.motorola.styles.THEME_PACK";

    /**
     * Keys of the overlay setting JSON; font and shape reuse the providers' category names, so
     * their getAppliedOption lookups read the same keys written here.
     */
    public static final String KEY_FONT = FontOptionsProvider.OVERLAY_CATEGORY_FONT;
    public static final String KEY_SHAPE = ShapeOptionsProvider.OVERLAY_CATEGORY_SHAPE;
    public static final String KEY_PALETTE = "android.theme.customization.system_palette";
    public static final String KEY_ACCENT = "android.theme.customization.accent_color";
    public static final String KEY_COLOR_SOURCE = "android.theme.customization.color_source";
    public static final String KEY_GRID = "android.theme.customization.grid";
    /**
     * Holds the current time, so two serialisations of the same theme still give different
     * strings.
     */
    public static final String KEY_TIMESTAMP = "_applied_timestamp";
    /**
     * Values of KEY_COLOR_SOURCE chosen by putColor.
     */
    public static final String SOURCE_PRESET = "preset";
    public static final String SOURCE_HOME_WALLPAPER = "home_wallpaper";
    public static final String SOURCE_LOCK_WALLPAPER = "lock_wallpaper";
    /**
     * Means "the system's own" for font, colour and shape; putOverlay and putColor drop the
     * matching keys for it instead of writing it.
     */
    public static final String DEFAULT = "Default";

    private final Context mContext;
    private final FontOptionsProvider mFontOptionsProvider;
    /**
     * Last getThemes result, or null when it must be rebuilt. Volatile so a list set by one thread
     * is seen by getThemesFast on another without locking.
     */
    private volatile List<Theme> mThemes;

    public ThemesRepo(Context context) {
        // Keeps the application context when there is one, so the repository does not hold on to a
        // shorter-lived context passed in.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mFontOptionsProvider = new FontOptionsProvider(mContext);
    }

    public FontOptionsProvider getFontOptionsProvider() {
        return mFontOptionsProvider;
    }

    /**
     * Opens the private "themes" preferences on each call; they hold both the customised themes
     * and the applied id.
     */
    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** All themes with their options, the applied one checked. */
    public synchronized List<Theme> getThemes() {
        // The default theme is always first, then theme packs in the order the package manager
        // lists them, then customised themes in their saved order.
        List<Theme> themes = new ArrayList<>();
        themes.add(newDefaultTheme());
        PackageManager pm = mContext.getPackageManager();
        // Bundle.getBoolean gives false when the key is missing, so only apps that set the flag to
        // true count.
        for (ApplicationInfo ai : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (ai.metaData != null && ai.metaData.getBoolean(META_THEME_PACK)) {
                Theme pack = newThemePack(mContext, ai.packageName);
                // newThemePack returns null when the package vanished between the listing and the
                // lookup, so such packs are skipped.
                if (pack != null) themes.add(pack);
            }
        }
        themes.addAll(loadCustomizedThemes());
        // Read once so every theme is compared against the same id; with nothing saved the id is
        // "".
        String applied = prefs().getString(KEY_APPLIED, "");
        for (Theme theme : themes) {
            updateOptions(theme);
            theme.setChecked(theme.getId().equals(applied));
        }
        // Published only after the list is complete, so getThemesFast never sees a half-built
        // list.
        mThemes = themes;
        return themes;
    }

    /** The themes last loaded, loading them if never. */
    public List<Theme> getThemesFast() {
        // Reads the volatile field once: another thread may null it between a check and a return,
        // and the local copy keeps that null from being returned.
        List<Theme> themes = mThemes;
        return themes != null ? themes : getThemes();
    }

    /** The wallpapers changed (e.g. day/night): the next load rebuilds the themes' previews. */
    public void setWallpaperUpdated() {
        // Only clears the cache; previews are rebuilt when getThemes runs next.
        mThemes = null;
    }

    /** The applied theme's id, or "" when none is saved or it no longer exists. */
    public String getAppliedTheme(Context context) {
        // An id saved for a pack since uninstalled or a customised theme since deleted gives "",
        // because it is checked against the current list.
        String applied = prefs().getString(KEY_APPLIED, "");
        for (Theme theme : getThemesFast()) {
            if (theme.getId().equals(applied)) return applied;
        }
        return "";
    }

    public void saveAppliedTheme(String id) {
        // apply() writes the preference in the background; clearing the cache makes the next
        // getThemes recompute which theme is checked.
        prefs().edit().putString(KEY_APPLIED, id).apply();
        mThemes = null;
    }

    public synchronized void deleteTheme(List<Theme> themes, Theme theme) {
        // Only customised themes live in the preferences; the default theme and theme packs are
        // left untouched.
        if (!theme.isCustomized()) return;
        List<Theme> customized = loadCustomizedThemes();
        // Removes every saved entry with the same id, so duplicates are all dropped.
        customized.removeIf(t -> t.getId().equals(theme.getId()));
        saveCustomizedThemes(customized);
        mThemes = null;
    }

    /** Saves a customised theme: replaces the old one (a new theme is added). */
    public synchronized void updateTheme(List<Theme> themes, Theme newTheme, Theme oldTheme) {
        List<Theme> customized = loadCustomizedThemes();
        // Stores a copy marked customised and not new, so the caller's theme object is not
        // changed.
        Theme saved = new Theme(newTheme);
        saved.setKind(Theme.KIND_CUSTOMIZED);
        saved.setNew(false);
        int index = -1;
        // Keeps the last matching index; with no match it stays -1.
        for (int i = 0; i < customized.size(); i++) {
            if (customized.get(i).getId().equals(oldTheme.getId())) index = i;
        }
        // A theme still marked new is appended even when an entry with its id exists; otherwise
        // the old entry is replaced in place and keeps its position, e.g. editing the second saved
        // theme replaces index 1.
        if (index >= 0 && !oldTheme.isNew()) {
            customized.set(index, saved);
        } else {
            customized.add(saved);
        }
        saveCustomizedThemes(customized);
        mThemes = null;
    }

    /** Fills the theme's option objects from its values. */
    public void updateOptions(Theme theme) {
        // Each option is rebuilt from the theme's stored strings; font and shape fall back to
        // their defaults when the named package is missing.
        theme.setFontOption(getFontOption(theme.getFont()));
        theme.setColorOption(getColorOption(theme.getColor()));
        theme.setShapeOption(ShapeOptionsProvider.getShapeOption(mContext, theme.getShape()));
        theme.setIconPackOption(new IconPackOption(
                IconPackManager.newIconPack(mContext, theme.getIconPack())));
        theme.setWallpaperOption(getWallpaperOption(theme));
    }

    public FontOption getFontOption(String value) {
        // Empty or "Default" means the system font; any other value is a package name whose label
        // becomes the option's name.
        if (TextUtils.isEmpty(value) || DEFAULT.equals(value)) {
            return mFontOptionsProvider.getDefaultOption();
        }
        try {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(value, 0);
            return FontOptionsProvider.newFontOption(mContext,
                    String.valueOf(ai.loadLabel(mContext.getPackageManager())), value);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Font not installed: " + value);
            return mFontOptionsProvider.getDefaultOption();
        }
    }

    /** The colour of a value (a colour int as a decimal string; "Default": the wallpaper's). */
    public ColorOption getColorOption(String value) {
        if (TextUtils.isEmpty(value) || DEFAULT.equals(value)) {
            // Empty or "Default" gives a wallpaper-type option named "Default", shown in gray.
            return new ColorOption(DEFAULT, Color.GRAY, ColorOption.TYPE_WALLPAPER, true, 0, 0);
        }
        // Accepts a decimal int such as "-65536" or a colour string such as "#FF0000"; a value
        // neither can parse throws IllegalArgumentException out of this method.
        int color = parseColor(value);
        int type = ColorOption.TYPE_CUSTOM;
        // The preset list is chosen by ThemePresent.PRC_BUILD. Each entry's first comma-separated
        // field is a colour string, and a value equal to any preset is typed preloaded rather than
        // custom.
        for (String preset : mContext.getResources().getStringArray(ThemePresent.PRC_BUILD
                ? com.motorola.personalize.R.array.preloaded_colors_prc
                : com.motorola.personalize.R.array.preloaded_colors)) {
            if (Color.parseColor(preset.split(",")[0].trim()) == color) {
                type = ColorOption.TYPE_PRELOADED;
            }
        }
        return new ColorOption(value, color, type, false, 0, 0);
    }

    public WallpaperOption getWallpaperOption(Theme theme) {
        return new WallpaperOption(theme.getWallpaper(), theme.getLockWallpaper(),
                theme.getLiveWallpaper(), theme.getWallpaperCli(), theme.getLiveWallpaperCli());
    }

    private Theme newDefaultTheme() {
        // The default theme uses "Default" for font, colour and shape, no grid, wallpaper or
        // ringtone, and the system icon pack.
        Theme theme = new Theme(mContext.getString(com.motorola.personalize.R.string.theme_default),
                DEFAULT, DEFAULT, DEFAULT, "", "", "",
                IconPack.SYSTEM);
        theme.setKind(Theme.KIND_DEFAULT);
        theme.setId(Theme.DEFAULT_ID);
        return theme;
    }

    /** The theme an installed theme pack describes, or null when the package is none. */
    public static Theme newThemePack(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // Returns null for a package without the flag, so callers may pass any package name.
            if (meta == null || !meta.getBoolean(META_THEME_PACK)) return null;
            // Missing keys fall back: font, colour and shape to "Default", grid and ringtone to
            // "", and the icon pack to the pack's own package.
            Theme theme = new Theme(String.valueOf(ai.loadLabel(pm)),
                    meta.getString("theme_font", DEFAULT), meta.getString("theme_color", DEFAULT),
                    meta.getString("theme_shape", DEFAULT), meta.getString("theme_grid", ""),
                    resourceUri(pkg, meta.getString("theme_wallpaper")),
                    meta.getString("theme_ringtone", ""),
                    meta.getString("theme_icon_pack", pkg));
            // The lock wallpaper gets the same drawable-to-Uri treatment as the home wallpaper;
            // the live wallpaper is kept as the package name WallpaperOption looks its service up
            // by.
            theme.setLockWallpaper(resourceUri(pkg, meta.getString("theme_lock_wallpaper")));
            theme.setLiveWallpaper(meta.getString("theme_live_wallpaper", ""));
            theme.setKind(Theme.KIND_THEME_PACK);
            theme.setId(pkg);
            theme.setPackageName(pkg);
            // Packs that are not system apps are marked uninstallable.
            theme.setUninstallable((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
            return theme;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Theme pack not installed: " + pkg);
            return null;
        }
    }

    /** A drawable of the theme pack, as a Uri; "" for none. */
    private static String resourceUri(String pkg, String drawableName) {
        return TextUtils.isEmpty(drawableName) ? ""
                : "android.resource://" + pkg + "/drawable/" + drawableName;
    }

    /** The overlay setting value for a theme: its font, shape and colour, and the time. */
    public static String getSerializedPackagesWithTimestamp(Theme theme) {
        JSONObject json = new JSONObject();
        try {
            // A red preset theme gives its font and shape packages, palette and accent "FFFF0000",
            // source "preset", and the timestamp.
            putOverlay(json, KEY_FONT, theme.getFont());
            putOverlay(json, KEY_SHAPE, theme.getShape());
            putColor(json, theme.getColor(), theme.getColorOption());
            json.put(KEY_TIMESTAMP, System.currentTimeMillis());
        } catch (JSONException e) {
            // On a JSON error, the keys put before the failure are still returned.
            Log.e(TAG, "Cannot serialize " + theme, e);
        }
        return json.toString();
    }

    /** Sets an overlay package; "Default" or empty removes it (the system's own). */
    public static void putOverlay(JSONObject json, String key, String value) throws JSONException {
        // Removing the key rather than writing "Default" leaves the JSON with no value for that
        // category.
        if (TextUtils.isEmpty(value) || DEFAULT.equals(value)) {
            json.remove(key);
        } else {
            json.put(key, value);
        }
    }

    /** A colour value: a colour int as a decimal string, or a hex colour. */
    private static int parseColor(String value) {
        try {
            // Tried first because stored colours are decimal ints; a string such as "#FF0000"
            // makes it throw and falls through to Color.parseColor.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return Color.parseColor(value);
        }
    }

    /** Sets the colour (a colour int as a decimal string, or a hex colour); "Default" follows the wallpaper. */
    public static void putColor(JSONObject json, String value, ColorOption option)
            throws JSONException {
        // Following the wallpaper is written as no palette or accent, with the home wallpaper as
        // source.
        if (TextUtils.isEmpty(value) || DEFAULT.equals(value)) {
            json.remove(KEY_PALETTE);
            json.remove(KEY_ACCENT);
            json.put(KEY_COLOR_SOURCE, SOURCE_HOME_WALLPAPER);
            return;
        }
        // Formats the colour int as eight upper-case hex digits, alpha included: -65536 becomes
        // "FFFF0000".
        String hex = String.format("%08X", parseColor(value));
        json.put(KEY_PALETTE, hex);
        json.put(KEY_ACCENT, hex);
        // Wallpaper-derived colours record which wallpaper they came from; anything else,
        // including a null option, is a preset.
        json.put(KEY_COLOR_SOURCE, option == null || !option.isWallpaperColor() ? SOURCE_PRESET
                : option.isHomeSource() ? SOURCE_HOME_WALLPAPER : SOURCE_LOCK_WALLPAPER);
    }

    /** The applied colour's value from the setting, "Default" when it follows the wallpaper. */
    public static String getColorValue(JSONObject json) {
        String hex = json.optString(KEY_PALETTE, "");
        // No palette means the colour follows the wallpaper.
        if (hex.isEmpty()) return DEFAULT;
        try {
            // Parsed as a long because values with the top bit set overflow int: "FFFF0000" is
            // 4294901760, and the cast gives -65536, the decimal form putColor started from.
            return String.valueOf((int) Long.parseLong(hex, 16));
        } catch (NumberFormatException e) {
            return DEFAULT;
        }
    }

    private List<Theme> loadCustomizedThemes() {
        List<Theme> themes = new ArrayList<>();
        try {
            // A missing preference reads as an empty array. Each entry must have "name"; other
            // missing keys give "Default" for font, colour and shape and "" for the rest.
            JSONArray array = new JSONArray(prefs().getString(KEY_CUSTOMIZED, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Theme theme = new Theme(o.getString("name"), o.optString("font", DEFAULT),
                        o.optString("color", DEFAULT), o.optString("shape", DEFAULT),
                        o.optString("grid"), o.optString("wallpaper"), o.optString("ringtone"),
                        o.optString("iconPack"));
                theme.setLockWallpaper(o.optString("lockWallpaper"));
                theme.setLiveWallpaper(o.optString("liveWallpaper"));
                themes.add(theme);
            }
        } catch (JSONException e) {
            // Any JSON error stops reading; themes parsed before it are still returned, and the
            // rest are lost.
            Log.e(TAG, "Bad customized themes", e);
        }
        return themes;
    }

    private void saveCustomizedThemes(List<Theme> themes) {
        // Writes the ten keys loadCustomizedThemes reads, in list order; other theme fields are
        // not stored.
        JSONArray array = new JSONArray();
        try {
            for (Theme t : themes) {
                array.put(new JSONObject().put("name", t.getName()).put("font", t.getFont())
                        .put("color", t.getColor()).put("shape", t.getShape())
                        .put("grid", t.getGrid()).put("wallpaper", t.getWallpaper())
                        .put("ringtone", t.getRingtone()).put("iconPack", t.getIconPack())
                        .put("lockWallpaper", t.getLockWallpaper())
                        .put("liveWallpaper", t.getLiveWallpaper()));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Cannot save customized themes", e);
        }
        // Even after a JSON error the array built so far is written, replacing the whole saved
        // list.
        prefs().edit().putString(KEY_CUSTOMIZED, array.toString()).apply();
    }
}
