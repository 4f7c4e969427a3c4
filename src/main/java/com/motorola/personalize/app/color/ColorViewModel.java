/*
 * Holds the color-style state for a screen and applies chosen options. StyleSettings are filled on
 * a worker through postWorkerThread and published through one LiveData. Applying an option
 * rewrites the theme_customization_overlay_packages secure setting. A ContentObserver on that same
 * setting is registered in the constructor and removed in onCleared, and it reloads the options
 * whenever the setting changes. Reloads through onLoadStyleSetting() only happen once a
 * StyleSettings value exists; reloadByWallpaperChanged can create that first value.
 */
package com.motorola.personalize.app.color;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.motorola.personalize.analysis.PersonalizeMetrics;
import com.motorola.personalize.data.AppDatabase;
import com.motorola.personalize.data.AppDatabaseHelper;
import com.motorola.personalize.model.ColorOption;
import com.motorola.personalize.model.OptionEntity;
import com.motorola.personalize.model.Style;
import com.motorola.personalize.model.StyleSettings;
import com.motorola.personalize.model.StylesManager;
import com.motorola.personalize.viewmodel.PublicViewModel;
import com.motorola.styles.LogConfig;
import com.motorola.styles.model.Option;
import com.motorola.styles.model.Result;

import java.util.List;

public class ColorViewModel extends PublicViewModel {
    public static final int MAX_COLOR_STYLES_COUNT = 20;
    private static final String TAG = "Styles";
    private final MutableLiveData<StyleSettings> mStyleSettingsLiveData;
    private final StylesManager stylesManager;
    private LiveData<List<OptionEntity>> liveDataDbOptions;
    private AppDatabase db;
    /**
     * The Handler is built while the ViewModel is constructed and binds to that thread's looper,
     * so onChange runs there; selfChange is ignored and a reload is always attempted.
     */
    private final ContentObserver mStyleSettingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            onLoadStyleSetting();
        }
    };

    public ColorViewModel(Application application) {
        super(application);
        mStyleSettingsLiveData = new MutableLiveData<>();
        if (LogConfig.DBG) {
            Log.d(TAG, "New StylesViewModel: " + this);
        }
        db = AppDatabaseHelper.getInstance();
        liveDataDbOptions = db.getDao().getAllOptions();
        stylesManager = new StylesManager(mAppContext);
        // The observer watches this exact secure-setting URI, not its descendants. The anonymous
        // observer holds this ViewModel, so the unregister in onCleared is what releases it.
        mAppContext.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor("theme_customization_overlay_packages"), false,
                mStyleSettingsObserver);
    }

    /**
     * Sets the color-changed flag, then reloads only if a StyleSettings value has already been
     * published; otherwise only the flag is set.
     */
    public void setCustomColorUpdated() {
        stylesManager.setColorChanged();
        onLoadStyleSetting();
    }

    /**
     * Unlike onLoadStyleSetting, this builds a fresh StyleSettings from the system-applied style
     * with "color" as the current key, so it works even when the LiveData is still empty.
     */
    public void reloadByWallpaperChanged() {
        stylesManager.setColorChanged();
        postWorkerThread(() -> {
            Style style = stylesManager.getSystemAppliedStyle();
            StyleSettings settings = new StyleSettings(style);
            settings.setCurrentSetting("color");
            loadStyleSetting(settings);
            mStyleSettingsLiveData.postValue(settings);
        });
    }


    /**
     * This only sets the flag; no reload is posted, so a caller that wants fresh options has to
     * call onLoadStyleSetting as well.
     */
    public void setCustomColorAdd() {
        stylesManager.setColorChanged();
    }

    /**
     * This does nothing while the LiveData holds no value, so observer callbacks that arrive
     * before the first load are dropped.
     */
    public void onLoadStyleSetting() {
        StyleSettings value = mStyleSettingsLiveData.getValue();
        if (value != null) {
            onLoadStyleSetting(value);
        }
    }

    @Override
    protected void onCleared() {
        if (LogConfig.DBG) {
            Log.d(TAG, "StylesViewModel - onCleared: " + this);
        }
        mAppContext.getContentResolver().unregisterContentObserver(mStyleSettingsObserver);
        super.onCleared();
    }

    public MutableLiveData<StyleSettings> getStyleSettings() {
        return mStyleSettingsLiveData;
    }

    /**
     * The passed object is filled in place and then posted, so observers receive the same instance
     * the caller handed in.
     */
    public void onLoadStyleSetting(StyleSettings styleSettings) {
        postWorkerThread(() -> {
            loadStyleSetting(styleSettings);
            mStyleSettingsLiveData.postValue(styleSettings);
        });
    }

    /**
     * Color options are always loaded, whatever the key is; for example, with current setting
     * "color", the loaded list is stored under "color".
     */
    private void loadStyleSetting(StyleSettings styleSettings) {
        String key = styleSettings.getCurrentSetting();
        List options = stylesManager.loadColorOptions();
        Log.d(TAG, "loadStyleSetting: " + options.size());
        styleSettings.setOptions(key, options);
    }

    /**
     * Returns at once. The LiveData receives one Result later, or none at all if applyStyleOption
     * throws, because the exception is only logged.
     */
    public LiveData<Result> onApplyStyleOption(Option option) {
        MutableLiveData<Result> result = new MutableLiveData<>();
        postWorkerThread(() -> {
            try {
                Result r = applyStyleOption(option);
                result.postValue(r);
            } catch (Exception e) {
                Log.e(TAG, "Apply style option " + option + " exception", e);
            }
        });
        return result;
    }

    private Result applyStyleOption(Option option) {
        Result result = new Result();
        if (LogConfig.DBG) {
            Log.d(TAG, "Apply style option: " + option);
        }
        if (option instanceof ColorOption) {
            // Record which kind of color option is now in use
            int type = ((ColorOption) option).getType();
            // Metric mapping: type 0 records 1, type 2 records 2, and any other type (for example
            // 1) records 3.
            if (type == 0) {
                PersonalizeMetrics.setCurrentColor(mAppContext, 1);
            } else if (type == 2) {
                PersonalizeMetrics.setCurrentColor(mAppContext, 2);
            } else {
                PersonalizeMetrics.setCurrentColor(mAppContext, 3);
            }
        }
        // This is a read-modify-write: StylesManager merges the current overlay value with the
        // option, and the result is written back. A change to the setting also notifies
        // mStyleSettingsObserver, which reloads the settings.
        String curr = Settings.Secure.getString(mAppContext.getContentResolver(),
                "theme_customization_overlay_packages");
        boolean applied = Settings.Secure.putString(mAppContext.getContentResolver(),
                "theme_customization_overlay_packages",
                stylesManager.getUpdatedThemeSettingValue(curr, option));
        // A false return from putString adds an error to the Result; on success, no error is
        // added.
        if (applied) {
            logStyleOptionApplied(option, true);
        } else {
            logStyleOptionApplied(option, false);
            result.putError("Failed to apply style option");
        }
        return result;
    }

    private void logStyleOptionApplied(Option option, boolean isSuccess) {
        if (isSuccess) {
            Log.d(TAG, "Success to apply style option: " + option);
        } else {
            Log.d(TAG, "Failed to apply style option: " + option);
        }
    }

    public StylesManager getStylesManager() {
        return stylesManager;
    }

    /**
     * Each call creates a new LiveData, which is posted once from the worker.
     */
    public MutableLiveData<Style> onLoadSystemAppliedStyle() {
        MutableLiveData<Style> resultLiveData = new MutableLiveData<>();
        postWorkerThread(() -> {
            resultLiveData.postValue(stylesManager.getSystemAppliedStyle());
        });
        return resultLiveData;
    }
}
