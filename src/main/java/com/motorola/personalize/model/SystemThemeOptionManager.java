/*
 * Holds a shared list of UI mode options and maps a color scheme number to one of its first three
 * entries; a forced load only empties the list.
 */
package com.motorola.personalize.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SystemThemeOptionManager {

    protected final List<UiModeOption> mOptions = new ArrayList<>();

    protected Context mContext;

    public SystemThemeOptionManager(Context context) {
        mContext = context;
    }

    public List<UiModeOption> getOptions() {
        return mOptions;
    }

    public void loadOptions(boolean force) {
        if (force) {
            mOptions.clear();
        }
    }

    /**
     * Scheme 1 picks index 0, 2 picks index 1, and any other value picks index 2, so the list
     * needs at least three entries or get throws IndexOutOfBoundsException.
     */
    public UiModeOption getSystemAppliedTheme(int colorScheme) {
        switch (colorScheme) {
            case 1:
                return mOptions.get(0);
            case 2:
                return mOptions.get(1);
            default:
                return mOptions.get(2);
        }
    }
}
