/*
 * Loads style grid options on a worker thread and publishes them through LiveData, and applies a
 * chosen option either as a grid change or as a rewrite of the secure theme overlay setting. The
 * constructor registers an observer on that setting, and onCleared unregisters it. While
 * registered, any change to the setting reloads the last published StyleSettings. Preview settings
 * use their own LiveData. Each apply request and each system-style request returns a fresh
 * LiveData that the worker fills once.
 */
package com.motorola.personalize.app.grid;

import android.app.Application;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.motorola.personalize.analysis.PersonalizeMetrics;
import com.motorola.personalize.model.Style;
import com.motorola.personalize.model.StyleSettings;
import com.motorola.personalize.model.StylesManager;
import com.motorola.personalize.viewmodel.PublicViewModel;
import com.motorola.styles.LogConfig;
import com.motorola.styles.model.GridOption;
import com.motorola.styles.model.Option;
import com.motorola.styles.model.Result;
import com.motorola.styles.model.providers.GridOptionsProvider;

public class LayoutViewModel extends PublicViewModel {

    private static final String STYLES_TAG = "Styles";

    private final MutableLiveData<StyleSettings> mStyleSettingsLiveData = new MutableLiveData<>();
    private final MutableLiveData<StyleSettings> mStyleSettingsPreviewLiveData = new MutableLiveData<>();

    /**
     * Built with a Handler on the constructing thread's looper, so change callbacks arrive on that
     * thread; all it does is trigger a reload.
     */
    private final ContentObserver mStyleSettingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            onLoadStyleSetting();
        }
    };

    private final StylesManager stylesManager;

    public LayoutViewModel(Application application) {
        super(application);
        if(LogConfig.DBG) Log.d(STYLES_TAG, "New GridViewModel: " + this);
        stylesManager = new StylesManager(mAppContext);
        // Watches the same secure key that applyStyleOption rewrites for non-grid options, so a
        // successful apply reloads the current settings through this observer; with false, only
        // this exact URI is watched.
        mAppContext.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor("theme_customization_overlay_packages"), false,
                mStyleSettingsObserver);
    }

    /**
     * Does nothing until onLoadStyleSetting(settings) has posted a value; before that the LiveData
     * holds null and change notifications are ignored.
     */
    public void onLoadStyleSetting() {
        final StyleSettings styleSettings = mStyleSettingsLiveData.getValue();
        if(styleSettings != null) {
            onLoadStyleSetting(styleSettings);
        }
    }

    @Override
    protected void onCleared() {
        if (LogConfig.DBG) Log.d(STYLES_TAG, "StylesViewModel - onCleared: " + this);
        ContentResolver resolver = mAppContext.getContentResolver();
        resolver.unregisterContentObserver(mStyleSettingsObserver);
        super.onCleared();
    }

    public MutableLiveData<StyleSettings> getStyleSettings() {
        return mStyleSettingsLiveData;
    }

    public MutableLiveData<StyleSettings> getStyleSettingsPreview() {
        return mStyleSettingsPreviewLiveData;
    }

    public void onLoadStyleSetting(StyleSettings settings) {
        // The passed object is filled on the worker thread and the same instance is posted, so the
        // caller's reference also sees the new options.
        postWorkerThread(() -> {
            loadStyleSetting(settings);
            mStyleSettingsLiveData.postValue(settings);
        });
    }

    private void loadStyleSetting(StyleSettings styleSettings) {
        // Keeps the current setting and replaces the option list with freshly loaded grid options.
        styleSettings.setOptions(styleSettings.getCurrentSetting(), stylesManager.loadGridOptions());
    }

    public void onLoadStyleSettingsPreview(StyleSettings settings) {
        postWorkerThread(() -> {
            stylesManager.updateOptions(settings.getStyle());
            mStyleSettingsPreviewLiveData.postValue(settings);
        });
    }

    /**
     * If applyStyleOption throws, the exception is only logged and observers of the returned
     * LiveData never get a value.
     */
    public LiveData<Result> onApplyStyleOption(Option option) {
        MutableLiveData<Result> applyStyleResult = new MutableLiveData<>();
        postWorkerThread(() -> {
            try {
                Result result = applyStyleOption(option);
                applyStyleResult.postValue(result);
            } catch (Exception e) {
                Log.e(STYLES_TAG, "Apply style option " + option + " exception", e);
            }
        });
        return applyStyleResult;
    }

    private Result applyStyleOption(Option option) {
        Result result = new Result();
        if (LogConfig.DBG) Log.d(STYLES_TAG, "Apply style option: " + option);
        if(option instanceof GridOption) {
            GridOptionsProvider gridOptionsProvider = stylesManager.getGridOptionsProvider();
            // In the grid branch, an exception from applyGrid becomes an error in the Result, and
            // row and column are recorded only after applyGrid returns.
            try{
                gridOptionsProvider.applyGrid(option.getValue());
                final GridOption gridOption = (GridOption) option;
                PersonalizeMetrics.setCurrentGrid(mAppContext, gridOption.getRow(), gridOption.getCol());

            } catch (Exception e) {
                Log.e(STYLES_TAG, "applyGrid of " + option.getValue() + " exception", e);
                result.putError("Failed to apply grid option");
            }
            return result;
        } else {
            // Reads the current value, lets the manager merge this option into it, and writes it
            // back; a false return from putString is reported as an error.
            final String CONFIG_KEY = "theme_customization_overlay_packages";
            ContentResolver contentResolver = mAppContext.getContentResolver();
            final String val = Settings.Secure.getString(contentResolver, CONFIG_KEY);
            final String updated = stylesManager.getUpdatedThemeSettingValue(val, option);
            boolean successApply = Settings.Secure.putString(contentResolver, CONFIG_KEY, updated);
            Log.d(STYLES_TAG, "Apply Grid option successful? : " + successApply);

            if(!successApply) {
                result.putError("Failed to apply style option");
            }
            return result;
        }
    }

    public MutableLiveData<Style> onLoadSystemAppliedStyle() {
        MutableLiveData<Style> appliedStyle = new MutableLiveData<>();
        postWorkerThread(() -> appliedStyle.postValue(stylesManager.getSystemAppliedStyle()));
        return appliedStyle;
    }
}
