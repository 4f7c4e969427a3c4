/*
 * Holds a list of themes together with the applied theme's id, so both travel as one value. It
 * starts as an empty list and an empty id.
 */
package com.motorola.styles.model;

import java.util.ArrayList;
import java.util.List;

/** The themes and the applied theme's id, as one value. */
public class ThemesInfo {
    private List<Theme> mThemes = new ArrayList<>();
    private String mAppliedTheme = "";

    public List<Theme> getThemes() {
        return mThemes;
    }

    public void setThemes(List<Theme> themes) {
        mThemes = themes;
    }

    public String getAppliedTheme() {
        return mAppliedTheme;
    }

    public void setAppliedTheme(String appliedTheme) {
        mAppliedTheme = appliedTheme;
    }
}
