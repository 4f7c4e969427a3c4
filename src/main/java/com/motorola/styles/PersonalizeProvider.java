/*
 * Applies a font, icon pack or theme pack, named by a package name, through the ContentProvider
 * call interface and returns the outcome as an integer code in a Bundle. call picks one of three
 * private appliers from the method string. Each applier builds its own Bundle, checks that the
 * package is valid, then invokes a view model method by class and method name through
 * ReflectUtils. Exceptions thrown inside the appliers are caught and turned into result codes. The
 * table operations do no work.
 */
package com.motorola.styles;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.motorola.styles.model.FontOption;
import com.motorola.styles.model.Option;
import com.motorola.styles.model.Theme;
import com.motorola.styles.model.ThemesRepo;

public class PersonalizeProvider extends ContentProvider {
    public static final String TAG = "PersonalizeProvider";

    /**
     * Bundle key under which each applier stores one of the RESULT_ codes below.
     */
    public static final String KEY_RESULT_CODE = "result";
    public static final String METHOD_APPLY_FONT = "apply_font";
    public static final String METHOD_APPLY_ICON_PACK = "apply_icon_pack";
    public static final String METHOD_APPLY_THEME_PACK = "apply_theme_pack";

    /**
     * 0 means the option was applied, 101 means a failure after validation or during the
     * reflective call, and 102 to 104 mean an unknown font, icon pack or theme pack.
     */
    public static final int RESULT_APPLIED_SUCCESS = 0;
    public static final int RESULT_APPLIED_FAILED = 101;
    public static final int RESULT_INVALID_FONT = 102;
    public static final int RESULT_INVALID_ICON_PACK = 103;
    public static final int RESULT_INVALID_THEME_PACK = 104;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Switching on a String throws NullPointerException when method is null; unknown method
        // names fall through to the superclass call.
        switch (method) {
            case METHOD_APPLY_FONT -> {
                return applyFont(arg);
            }
            case METHOD_APPLY_ICON_PACK -> {
                return applyIconPack(arg);
            }
            case METHOD_APPLY_THEME_PACK -> {
                return applyThemePack(arg);
            }
        }
        return super.call(method, arg, extras);
    }

    private Bundle applyFont(String packageName) {
        Log.d(TAG, "applyFont: " + packageName);
        Bundle result = new Bundle();
        try {
            // Only confirms the package is installed: a NameNotFoundException here yields
            // RESULT_INVALID_FONT, and appInfo is otherwise only logged.
            ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Log.d(TAG, "applyFont - applicationInfo: " + appInfo);
            ThemesRepo themesRepo = new ThemesRepo(getContext());
            FontOption fontOption = themesRepo.getFontOption(packageName);
            Log.d(TAG, "applyFont - fontOption: " + fontOption);
            // Looks up StyleViewModel.applyStyleOption by name with the given parameter types and
            // passes it the font option from the repo; any exception from lookup or invocation
            // ends as RESULT_APPLIED_FAILED.
            ReflectUtils.invokeMethodOrThrow("com.motorola.personalize.viewmodel.StyleViewModel", "applyStyleOption", new Class[]{Context.class, Option.class}, new Object[]{getContext(), fontOption});
            result.putInt(KEY_RESULT_CODE, RESULT_APPLIED_SUCCESS);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Cannot find font app: " + packageName, e);
            result.putInt(KEY_RESULT_CODE, RESULT_INVALID_FONT);
        } catch (Exception e) {
            Log.e(TAG, "applyFont error: " + packageName, e);
            result.putInt(KEY_RESULT_CODE, RESULT_APPLIED_FAILED);
        }
        return result;
    }

    private Bundle applyIconPack(String packageName) {
        Log.d(TAG, "applyIconPack: " + packageName);
        Bundle result = new Bundle();
        try {
            // Same existence check as in applyFont; a missing package yields
            // RESULT_INVALID_ICON_PACK.
            ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Log.d(TAG, "applyIconPack - applicationInfo: " + appInfo);
            // The package name itself, not a model object, is passed to
            // ThemesViewModel.applyIconPack.
            ReflectUtils.invokeMethodOrThrow("com.motorola.styles.viewmodel.ThemesViewModel", "applyIconPack", new Class[]{Context.class, String.class}, new Object[]{getContext(), packageName});
            result.putInt(KEY_RESULT_CODE, RESULT_APPLIED_SUCCESS);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Cannot find icon pack: " + packageName, e);
            result.putInt(KEY_RESULT_CODE, RESULT_INVALID_ICON_PACK);
        } catch (Exception e) {
            Log.e(TAG, "applyIconPack error: " + packageName, e);
            result.putInt(KEY_RESULT_CODE, RESULT_APPLIED_FAILED);
        }
        return result;
    }

    private Bundle applyThemePack(String packageName) {
        Log.d(TAG, "applyThemePack: " + packageName);
        Bundle result = new Bundle();
        try {
            // There is no PackageManager check here: a null theme from the repo is the only
            // invalid-pack signal, and it returns before any apply is attempted.
            Theme theme = ThemesRepo.newThemePack(getContext(), packageName);
            if (theme == null) {
                result.putInt(KEY_RESULT_CODE, RESULT_INVALID_THEME_PACK);
                return result;
            }
            ReflectUtils.invokeMethodOrThrow("com.motorola.styles.viewmodel.ThemesViewModel", "applyTheme", new Class[]{Context.class, Theme.class}, new Object[]{getContext(), theme});
            result.putInt(KEY_RESULT_CODE, RESULT_APPLIED_SUCCESS);
        } catch (Exception e) {
            Log.e(TAG, "applyThemePack error: " + packageName, e);
            result.putInt(KEY_RESULT_CODE, RESULT_APPLIED_FAILED);
        }
        return result;
    }

    /**
     * Nothing is deleted; like insert, update and query, this operation is inert, so only call
     * carries behaviour.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
