/*
 * Owns one provider per setting, built on the application context, and caches the colour and font
 * option lists in volatile fields until setColorChanged or setFontUpdated drops them. The
 * getAppliedX methods load options before asking for the applied one, because the colour provider
 * matches the setting against its loaded list, and they turn a null answer into an empty Option.
 * getSystemAppliedStyle and updateOptions read the overlay setting to describe or complete a
 * Style, and getUpdatedThemeSettingValue writes one option into that setting's JSON with a
 * timestamp.
 */
package com.motorola.personalize.model;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.android.launcher3.icons.IconPack;
import com.android.systemui.monet.ThemePresent;
import com.motorola.personalize.R;
import com.motorola.styles.model.ColorOption;
import com.motorola.styles.model.DynamicAdaptiveIconDrawable;
import com.motorola.styles.model.FontOption;
import com.motorola.styles.model.GridOption;
import com.motorola.styles.model.Option;
import com.motorola.styles.model.ShapeOption;
import com.motorola.styles.model.ThemesRepo;
import com.motorola.styles.model.providers.FontOptionsProvider;
import com.motorola.styles.model.providers.GridOptionsProvider;
import com.motorola.styles.model.providers.ShapeOptionsProvider;
import com.motorola.styles.model.providers.StyleOptionsProvider;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The style options (grid, colour, font, icon shape), which of them is applied, and the overlay
 * setting ("theme_customization_overlay_packages") an option changes.
 */
public class StylesManager {
    private static final String TAG = "StylesManager";

    private final Context mContext;
    private final GridOptionsProvider mGridOptionsProvider;
    private final ShapeOptionsProvider mShapeOptionsProvider;
    private final ColorOptionsProvider mColorOptionsProvider;
    private final FontOptionsProvider mFontOptionsProvider;
    /**
     * Null means not loaded yet or dropped; volatile so a list set on one thread is seen by
     * others.
     */
    private volatile List<com.motorola.personalize.model.ColorOption> mColorOptions;
    private volatile List<FontOption> mFontOptions;

    public StylesManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mGridOptionsProvider = new GridOptionsProvider(mContext);
        mShapeOptionsProvider = new ShapeOptionsProvider(mContext);
        mColorOptionsProvider = new ColorOptionsProvider(mContext);
        mFontOptionsProvider = new FontOptionsProvider(mContext);
    }

    public GridOptionsProvider getGridOptionsProvider() { return mGridOptionsProvider; }
    public ColorOptionsProvider getColorOptionsProvider() { return mColorOptionsProvider; }
    public FontOptionsProvider getFontOptionsProvider() { return mFontOptionsProvider; }

    public List<GridOption> loadGridOptions() {
        return mGridOptionsProvider.getOptions();
    }

    public List<ShapeOption> loadShapeOptions() {
        return mShapeOptionsProvider.getOptions();
    }

    /** Kept until setColorChanged. */
    public List<com.motorola.personalize.model.ColorOption> loadColorOptions() {
        List<com.motorola.personalize.model.ColorOption> options = mColorOptions;
        // Asks the provider only when nothing is cached; after setColorChanged sets null, the next
        // call loads afresh.
        if (options == null) mColorOptions = options = mColorOptionsProvider.getOptions();
        return options;
    }

    /** Kept until setFontUpdated. */
    public List<FontOption> loadFontOptions() {
        List<FontOption> options = mFontOptions;
        if (options == null) mFontOptions = options = mFontOptionsProvider.getOptions();
        return options;
    }

    public void setColorChanged() {
        mColorOptions = null;
    }

    public void setFontUpdated() {
        mFontOptions = null;
    }

    private static Option orEmpty(Option option) {
        // Callers can call getValue on the result without a null check; the empty Option has empty
        // value and title.
        return option != null ? option : new Option("", "");
    }

    public Option getAppliedGrid() {
        // The result is discarded; the call loads the provider's options before the applied one is
        // looked up.
        mGridOptionsProvider.getOptions();
        return orEmpty(mGridOptionsProvider.getAppliedOption());
    }

    public Option getAppliedShape() {
        mShapeOptionsProvider.getOptions();
        return orEmpty(mShapeOptionsProvider.getAppliedOption());
    }

    public Option getAppliedColor() {
        loadColorOptions();
        return orEmpty(mColorOptionsProvider.getAppliedOption());
    }

    public Option getAppliedFont() {
        loadFontOptions();
        return orEmpty(mFontOptionsProvider.getAppliedOption());
    }

    /** The style the system has applied now. */
    public Style getSystemAppliedStyle() {
        JSONObject json = StyleOptionsProvider.readOverlaySetting(mContext);
        // The colour is asked without loading options first; on an empty list ColorOptionsProvider
        // answers a new option holding the setting's value as it is. Font and shape come straight
        // from the JSON, DEFAULT when the key is absent.
        return new Style(getAppliedGrid().getValue(), mColorOptionsProvider.getAppliedOption().getValue(),
                json.optString(ThemesRepo.KEY_FONT, ThemesRepo.DEFAULT),
                json.optString(ThemesRepo.KEY_SHAPE, ThemesRepo.DEFAULT));
    }

    /** Fills the values a style lacks with the applied ones. */
    public void updateOptions(Style style) {
        Style applied = getSystemAppliedStyle();
        // Only null or empty values are replaced: Style("", "red", null, "circle") takes grid and
        // font from the applied style and keeps "red" and "circle".
        if (TextUtils.isEmpty(style.getGrid())) style.setGrid(applied.getGrid());
        if (TextUtils.isEmpty(style.getColor())) style.setColor(applied.getColor());
        if (TextUtils.isEmpty(style.getFont())) style.setFont(applied.getFont());
        if (TextUtils.isEmpty(style.getShape())) style.setShape(applied.getShape());
    }

    /** The overlay setting's new value (JSON) once the option is applied to the old one. */
    public String getUpdatedThemeSettingValue(String oldValue, Option option) {
        JSONObject json;
        try {
            // A null or empty old value starts from an empty object; malformed JSON is logged and
            // also starts empty, dropping every entry it held.
            json = TextUtils.isEmpty(oldValue) ? new JSONObject() : new JSONObject(oldValue);
        } catch (Exception e) {
            Log.w(TAG, "Bad overlay setting, starting anew: " + oldValue, e);
            json = new JSONObject();
        }
        try {
            // The check uses the styles model's ColorOption, so the colour page's subclass matches
            // too; an option of none of these types writes nothing but still gets the timestamp.
            if (option instanceof FontOption) {
                ThemesRepo.putOverlay(json, ThemesRepo.KEY_FONT, option.getValue());
            } else if (option instanceof ShapeOption) {
                ThemesRepo.putOverlay(json, ThemesRepo.KEY_SHAPE, option.getValue());
            } else if (option instanceof GridOption) {
                ThemesRepo.putOverlay(json, ThemesRepo.KEY_GRID, option.getValue());
            } else if (option instanceof ColorOption) {
                ThemesRepo.putColor(json, option.getValue(), (ColorOption) option);
            }
            // Stamping the current time makes each returned value differ from the old one, even
            // when the option was already applied.
            json.put(ThemesRepo.KEY_TIMESTAMP, System.currentTimeMillis());
        } catch (Exception e) {
            // Entries put before the failure stay, and the JSON is returned as it stands.
            Log.e(TAG, "Cannot apply " + option + " to the overlay setting", e);
        }
        return json.toString();
    }

    /** The pack's icons of the preview apps, shaped by the applied icon shape. */
    public ArrayList<Drawable> getIconPackIcons(IconPack iconPack) {
        ArrayList<Drawable> icons = new ArrayList<>();
        // The applied shape is read once and used for every icon.
        Path path = ShapeOptionsProvider.getAppliedPath(mContext);
        // The package list depends on the PRC build; packages whose shaped icon comes back null
        // are skipped, so the result can be shorter than the array or empty.
        for (String pkg : mContext.getResources().getStringArray(ThemePresent.PRC_BUILD
                ? R.array.prc_icon_shape_preview_packages : R.array.row_icon_shape_preview_packages)) {
            Drawable icon = DynamicAdaptiveIconDrawable.getShapedAppIcon(mContext, iconPack, pkg, path);
            if (icon != null) icons.add(icon);
        }
        return icons;
    }
}
