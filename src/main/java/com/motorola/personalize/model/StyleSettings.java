package com.motorola.personalize.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A style with the options loaded for each of its settings ("grid", "color", "font", "shape").
 */
public class StyleSettings {
    private final Style mStyle;
    private final Map<String, List<?>> mOptions = new HashMap<>();
    private String mCurrentSetting = "";

    public StyleSettings(Style style) {
        mStyle = style;
    }

    public Style getStyle() {
        return mStyle;
    }

    public synchronized void setOptions(String key, List<?> options) {
        mOptions.put(key, options);
    }

    /** The options loaded for the setting; empty when none were. */
    public synchronized List<?> getSettingsOption(String key) {
        List<?> options = mOptions.get(key);
        return options != null ? options : new ArrayList<>();
    }

    public String getCurrentSetting() {
        return mCurrentSetting;
    }

    public void setCurrentSetting(String currentSetting) {
        mCurrentSetting = currentSetting;
    }

    public String getGrid() {
        return mStyle.getGrid();
    }

    public void setGrid(String grid) {
        mStyle.setGrid(grid);
    }
}
