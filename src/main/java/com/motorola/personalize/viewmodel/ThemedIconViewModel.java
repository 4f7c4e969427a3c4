/*
 * Reads and writes a themed-icon on/off flag through a content provider. The provider's authority
 * comes from GridOptionsProvider.getProviderInfo, or from a fixed authority when that returns
 * null. getThemedIconValue queries the get path inside postWorkerThread and posts the flag into
 * the LiveData returned by getThemedIconSettings. onApplyThemedIcon runs applyThemedIcon inside
 * postWorkerThread and delivers its Result through a new LiveData; applyThemedIcon updates the set
 * path and records an error on failure.
 */
package com.motorola.personalize.viewmodel;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.motorola.styles.model.Result;
import com.motorola.styles.model.providers.GridOptionsProvider;

public class ThemedIconViewModel extends PublicViewModel {
    private static final String METHOD_GET_THEMED_ICON = "get_icon_themed";
    private static final String METHOD_SET_THEMED_ICON = "set_icon_themed";
    private static final String BOOLEAN_VALUE = "boolean_value";

    /**
     * Shared by every getThemedIconValue call and observed through getThemedIconSettings; it holds
     * the latest value read.
     */
    private final MutableLiveData<Boolean> mThemedIconLiveData = new MutableLiveData<>();

    public ThemedIconViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getThemedIconSettings() {
        return mThemedIconLiveData;
    }

    public void getThemedIconValue() {
        Log.d("Styles", "getThemedIconValue: ");
        postWorkerThread(() -> {
            Log.d("Styles", "getThemedIconValue: 1");
            ContentResolver contentResolver = mAppContext.getContentResolver();
            ProviderInfo providerInfo = GridOptionsProvider.getProviderInfo(mAppContext);
            // A null ProviderInfo still yields a usable URI by switching to the hard-coded
            // authority.
            String authority = providerInfo == null ? "com.motorola.launcher3.grid_control" : providerInfo.authority;
            Uri uri =
                    new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath(METHOD_GET_THEMED_ICON).build();
            Log.d("Styles", "getThemedIconValue: 2" + uri.toString());
            final Cursor cursor = contentResolver.query(uri, null, null, null);
            // Stays 0, which posts false, when the query returns null or an empty cursor.
            int isThemedIconEnabled = 0;
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first column of the first row is read; any nonzero int counts as
                // enabled.
                isThemedIconEnabled = cursor.getInt(0);
                Log.d("Styles", "getThemedIconValue: 3 " + isThemedIconEnabled);
            }
            if (cursor != null) {
                cursor.close();
            }
            // postValue is used because this code runs inside the postWorkerThread lambda rather
            // than directly on the caller.
            mThemedIconLiveData.postValue(isThemedIconEnabled != 0);
        });
    }

    public LiveData<Result> onApplyThemedIcon(final boolean isThemedIconEnabled) {
        // A new LiveData is created on each call, so observers only see this request's Result; if
        // applyThemedIcon throws, nothing is posted.
        MutableLiveData<Result> data = new MutableLiveData<>();
        postWorkerThread(() -> {
            try {
                Result result = applyThemedIcon(isThemedIconEnabled);
                data.postValue(result);
            } catch (Exception e) {
                Log.e("Styles", "Set Themed Icon to " + isThemedIconEnabled + " exception", e);
            }
        });
        return data;
    }

    public Result applyThemedIcon(boolean isThemedIconEnabled) {
        Result result = new Result();
        ProviderInfo providerInfo = GridOptionsProvider.getProviderInfo(mAppContext);
        String authority = providerInfo == null ? "com.motorola.launcher3.grid_control" : providerInfo.authority;
        Uri uri =
                new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath(METHOD_SET_THEMED_ICON).build();
        ContentValues values = new ContentValues();
        values.put(BOOLEAN_VALUE, isThemedIconEnabled);
        try {
            int updateCount = mAppContext.getContentResolver().update(uri, values, null, null);
            // An update count of zero or a thrown exception both produce the same error, and the
            // returned Result carries it.
            if (updateCount == 0) {
                result.putError("Failed to apply Themed Icon");
            }

        } catch (Exception e) {
            result.putError("Failed to apply Themed Icon");
        }
        return result;
    }
}
