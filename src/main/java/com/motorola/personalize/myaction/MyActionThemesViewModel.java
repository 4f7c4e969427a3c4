/*
 * Loads theme data and applies a chosen theme, running the slow work on a shared static thread
 * pool and handing results back through LiveData. Loading fills a ThemesInfo with the repository's
 * themes and applied theme, then posts it. Applying fills in missing font, color and wallpaper
 * options and sets the home wallpaper. It then queues the CLI and lock screen wallpaper tasks,
 * sets the icon pack on PRC builds and the font, and writes the overlay package setting. It waits
 * up to five seconds for the system's overlay change broadcast. A static lock is shared by all
 * instances, and the night mode bits are tracked so callers can detect a UI mode change.
 */
package com.motorola.personalize.myaction;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.launcher3.icons.IconPackManager;
import com.motorola.styles.LogConfig;
import com.motorola.styles.StylesUtilities;
import com.motorola.styles.Utilities;
import com.motorola.styles.WallpaperUtils;
import com.motorola.styles.model.Result;
import com.motorola.styles.model.Theme;
import com.motorola.styles.model.ThemesInfo;
import com.motorola.styles.model.ThemesRepo;
import com.motorola.styles.model.WallpaperOption;
import com.motorola.styles.model.providers.GridOptionsProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class MyActionThemesViewModel extends ViewModel {
    private static final String TAG = "MyActionThemesViewModel";

    /**
     * Created lazily by getWorker and cleared by shutdownWorker; volatile so the unsynchronized
     * first check in both methods sees a fully published pool.
     */
    private static volatile ExecutorService sWorker = null;
    /**
     * Fallback returned by getThemeList before the first load has posted a value; one instance is
     * shared by every view model.
     */
    public static final ThemesInfo DEFAULT_THEME_LIST = new ThemesInfo();
    // We only allow single thread to apply theme.
    private static final ReentrantLock APPLY_THEME_LOCK = new ReentrantLock();
    /**
     * Written only by the worker task in onLoadThemesInfo, through postValue.
     */
    private final MutableLiveData<ThemesInfo> mThemesInfoLiveData = new MutableLiveData<>();

    private final Context mAppContext;
    private final ThemesRepo mThemesRepo;
    /**
     * Night mode bits captured at construction and changed only by setUiMode; isUiModeChanged
     * compares against this snapshot.
     */
    private int mUiMode;

    /**
     * Double-checked locking: the outer check skips the monitor once the pool exists, and the
     * inner check stops two racing callers from each creating one. Pool size is half the processor
     * count but at least two, so 8 processors give 4 threads and 2 processors give max(1, 2) = 2.
     */
    private static ExecutorService getWorker() {
        if (sWorker == null) {
            synchronized (MyActionThemesViewModel.class) {
                if (sWorker == null) {
                    int cpuCoreNum = Runtime.getRuntime().availableProcessors() / 2;
                    sWorker = Executors.newFixedThreadPool(Math.max(cpuCoreNum,2));
                }
            }
        }
        return sWorker;
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. Clearing the field makes the
     * next getWorker call build a new pool, instead of submitting to a terminated one, which would
     * throw RejectedExecutionException.
     */
    public static void shutdownWorker() {
        if (sWorker != null) {
            synchronized (MyActionThemesViewModel.class) {
                if (sWorker != null) {
                    sWorker.shutdownNow();
                    sWorker = null;
                }
            }
        }
    }

    @Override
    protected void onCleared() {
        // Only logs; the static worker pool outlives this instance and is not shut down here.
        super.onCleared();
        if (LogConfig.DBG) Log.d(TAG, "ThemesViewModel - onCleared: " + this);
    }

    public static void runOnWorkerThread(Runnable task) {
        getWorker().execute(task);
    }

    public MyActionThemesViewModel(Context context) {
        // Only the application context is kept, while the UI mode is read once from the context
        // that was passed in.
        mAppContext = context.getApplicationContext();
        mThemesRepo = new ThemesRepo(mAppContext);
        mUiMode = getUiMode(context);
    }

    public MutableLiveData<ThemesInfo> getThemesInfoLiveData() {
        return mThemesInfoLiveData;
    }

    public void onLoadThemesInfo() {
        Log.d(TAG, "onLoadThemesInfo: ");
        // Runs off the caller's thread, so the result goes out with postValue and observers
        // receive it later on the main thread.
        runOnWorkerThread(() -> {
            ThemesInfo info = new ThemesInfo();
            long startTime = System.currentTimeMillis();
            List<Theme> themes = mThemesRepo.getThemesFast();
            if (LogConfig.DBG) {
                long timeConsumed = System.currentTimeMillis() - startTime;
                // This first timing covers only getThemesFast; the later log also includes reading
                // the applied theme.
                Log.d(TAG, "Load themes info: 1 " + timeConsumed + " ms");
            }
            info.setThemes(themes);
            info.setAppliedTheme(mThemesRepo.getAppliedTheme(mAppContext));
            if (LogConfig.DBG) Log.d(TAG, "Load themes info: " + info);
            if (LogConfig.DBG) {
                long timeConsumed = System.currentTimeMillis() - startTime;
                Log.d(TAG, "Load themes info: " + timeConsumed + " ms");
            }
            mThemesInfoLiveData.postValue(info);
        });
    }

    public static boolean isApplyingTheme() {
        // Reports whether any thread holds the apply lock right now; the answer can change as soon
        // as it is read.
        return APPLY_THEME_LOCK.isLocked();
    }

    public List<Theme> getThemeList() {
        // getValue stays null until the first load has been delivered, hence the fallback.
        ThemesInfo info = mThemesInfoLiveData.getValue();
        if (info == null) {
            info = DEFAULT_THEME_LIST;
        }
        return info.getThemes();
    }

    /**
     * If applyTheme throws, the error is logged and a Result carrying an error is posted.
     */
    public LiveData<Result> onApplyTheme(Theme theme) {
        // A new LiveData for each call, so each caller observes only its own apply; its value is
        // posted from the worker once applyTheme returns or throws.
        MutableLiveData<Result> result = new MutableLiveData<>();
        runOnWorkerThread(() -> {
            try {
                Result r = applyTheme(theme);
                result.postValue(r);
            } catch (Exception ex) {
                Log.e(TAG, "Apply theme " + theme.getName() + " exception", ex);
                Result r = new Result();
                r.putError("Failed to apply theme");
                result.postValue(r);
            }
        });
        return result;
    }

    private Result applyTheme(Theme theme) throws InterruptedException {
        boolean locked = false;
        try {
            // Waits at most five seconds for another apply to finish. The finally block unlocks
            // only when tryLock returned true, since unlocking a lock this thread does not hold
            // throws IllegalMonitorStateException.
            locked = APPLY_THEME_LOCK.tryLock(5, TimeUnit.SECONDS);
            return applyTheme(mAppContext, mThemesRepo, theme);
        } finally {
            if (locked) {
                APPLY_THEME_LOCK.unlock();
            }
        }
    }

    private static Result applyTheme(Context ctx, ThemesRepo repo, Theme theme)
            throws InterruptedException {
        Result result = new Result();
        Log.i(TAG, "Apply theme: " + theme);
        // A null context or theme ends early with the fresh Result, to which no error has been
        // added.
        if (ctx == null || theme == null) {
            if (LogConfig.DBG) {
                Log.d(TAG, "Apply theme error - context or theme is null: " + ctx
                        + " | " + theme);
            }
            return result;
        }

        Context appContext = ctx.getApplicationContext();
        // Callers that pass no repository get a new one built from the application context.
        ThemesRepo themesRepo = repo != null ? repo : new ThemesRepo(appContext);
        // Missing options are looked up from the theme's font, color and wallpaper values and
        // stored on the passed Theme, so later steps and the caller see them filled in.
        if (theme.getFontOption() == null) {
            theme.setFontOption(themesRepo.getFontOption(theme.getFont()));
        }
        if (theme.getColorOption() == null) {
            theme.setColorOption(themesRepo.getColorOption(theme.getColor()));
        }
        if (theme.getWallpaperOption() == null) {
            theme.setWallpaperOption(themesRepo.getWallpaperOption(theme));
        }

        //1. Apply BG & WP
        if (WallpaperUtils.isLiveWallpaperApplicable(ctx, theme)) {
            // The wallpaper source is chosen in this order: a live wallpaper when applicable, else
            // the theme's static wallpaper, else the built-in one for default or customized
            // themes. A theme matching none of these leaves the home wallpaper unchanged.
            WallpaperUtils.setLiveWallpaper(ctx, theme);
        } else if (!TextUtils.isEmpty(theme.getWallpaper())) {
            WallpaperUtils.setWallpaper(ctx, theme);
        } else if (theme.isDefault() || theme.isCustomized()) {
            try {
                WallpaperManager wpm = WallpaperManager.getInstance(ctx);
                Drawable drawable = wpm.getBuiltInDrawable();
                // Only a BitmapDrawable can be handed to setBitmap, so any other built-in drawable
                // type is skipped; errors here are logged and the apply goes on.
                if (drawable instanceof BitmapDrawable) {
                    wpm.setBitmap(((BitmapDrawable) drawable).getBitmap());
                }
            } catch (Exception ex) {
                Log.w(TAG, "Apply Default wallpaper error", ex);
            }
        }

        // CLI
        setCliWallpaperIfNeed(appContext, theme);

        //Lockscreen
        setLockWallpaperIfNeed(appContext, theme);

        if (StylesUtilities.PRC_BUILD) {
            applyIconPack(appContext, theme.getIconPack());
        }

        // Font
        themesRepo.getFontOptionsProvider().applyFont(theme.getFontOption());

        //Apply overlay packages
        AtomicBoolean themeSettingLock = new AtomicBoolean(false);
        // The receiver is registered before the setting is written, so a broadcast that arrives
        // right after the write still sets the flag. The AtomicBoolean serves both as the flag and
        // as the monitor shared by wait and notifyAll.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "Theme has been applied");
                synchronized (themeSettingLock) {
                    themeSettingLock.set(true);
                    themeSettingLock.notifyAll();
                }
            }
        };
        Log.d(TAG, "register OVERLAY_CHANGED receiver: " + receiver);
        appContext.registerReceiver(receiver,
                Utilities.getPackageFilter("android", "android.intent.action.OVERLAY_CHANGED"));

        // success reflects only whether the secure setting was written, not whether the overlay
        // broadcast arrived before the timeout.
        boolean success;
        try {
            success = Settings.Secure.putString(appContext.getContentResolver(),
                    "theme_customization_overlay_packages",
                    ThemesRepo.getSerializedPackagesWithTimestamp(theme));

            // Wait for overlay change to process
            if (!themeSettingLock.get()) {
                synchronized (themeSettingLock) {
                    // Bounded to 5000 ms, so a missing broadcast delays the apply but does not
                    // stop it; an interrupt here propagates as InterruptedException after the
                    // finally block runs.
                    themeSettingLock.wait(5000);
                }
            }
        } finally {
            // Runs even when putString throws or the wait is interrupted, so the receiver does not
            // stay registered after this call.
            appContext.unregisterReceiver(receiver);
        }

        // The theme id is saved as the locally applied theme only on success; on failure the error
        // message is added to the Result instead.
        if (success) {
            logThemeApplied(theme, true);
            // Save applied theme locally
            themesRepo.saveAppliedTheme(theme.getId());
        } else {
            logThemeApplied(theme, false);
            result.putError("Failed to apply theme");
        }
        return result;
    }

    private static void setLockWallpaperIfNeed(Context ctx, Theme theme) {
        // An empty lock screen wallpaper value skips the task. Otherwise the work is queued on the
        // worker pool and may finish after applyTheme has returned.
        if (TextUtils.isEmpty(theme.getLockWallpaper())) {
            Log.d(TAG, "Apply Lockscreen wallpaper: Lockscreen wallpaper is empty");
            return;
        }
        runOnWorkerThread(() -> WallpaperUtils.setLockWallpaperIfNeed(ctx, theme));
    }

    public static void setCliWallpaperIfNeed(Context ctx, Theme theme) {
        // Returns at once when CLI is not supported; otherwise all of the work is queued, so the
        // caller does not wait for it.
        if (!Utilities.isCLISupported()) return;
        runOnWorkerThread(() -> {
            // Three cases, in order: a live CLI wallpaper component, a static CLI bitmap when the
            // theme has a CLI wallpaper value, or the built-in CLI drawable for a default theme.
            // Each passes the same value 4 as the target and sends the CLI changed broadcast only
            // after a successful set.
            boolean cliLiveWallpaper = WallpaperUtils.isCliLiveWallpaperApplicable(ctx, theme);
            if (cliLiveWallpaper) {
                try {
                    long start = System.currentTimeMillis();
                    WallpaperOption wallpaperOption = theme.getWallpaperOption();
                    String cli = wallpaperOption.getLiveWallpaperCli();
                    Log.d(TAG, "Apply CLI Live wallpaper: " + cli);
                    ComponentName component = WallpaperOption.getLiveWallpaperCn(ctx, cli);
                    // A null component means the name did not resolve; it is logged and no
                    // wallpaper is set.
                    if (component != null) {
                        Log.d(TAG, "Apply CLI Live wallpaper component: "  + component);
                        WallpaperManager wpm = WallpaperManager.getInstance(ctx);
                        Utilities.setWallpaperComponent(wpm, component, ctx.getUserId(),
                                4);
                        long consumed = System.currentTimeMillis() - start;
                        Log.d(TAG, "Apply CLI Live wallpaper " + component  + " consumed: "
                                + consumed);
                        WallpaperUtils.sendCliWallpaperChangedBroadcast(ctx);
                    } else {
                        Log.d(TAG, "Apply CLI Live wallpaper: "  + cli + " is invalid");
                    }
                } catch (Exception ex) {
                    Log.w(TAG, "Apply CLI Live wallpaper error", ex);
                }

            } else {
                if (!TextUtils.isEmpty(theme.getWallpaperCli())) {
                    try {
                        long start = System.currentTimeMillis();
                        WallpaperOption wallpaperOption = theme.getWallpaperOption();
                        String cli = wallpaperOption.getWallpaperCli();
                        Log.d(TAG, "Apply CLI wallpaper: " + cli);
                        Bitmap bmp = wallpaperOption.getWallpaperCli((ctx));
                        // A null bitmap means the option could not produce an image, so nothing is
                        // set and no broadcast is sent.
                        if (bmp != null) {
                            WallpaperManager.getInstance(ctx).setBitmap(bmp, null,
                                    true, 4);
                            long consumed = System.currentTimeMillis() - start;
                            Log.d(TAG, "Apply CLI wallpaper " + cli + " consumed: " + consumed);
                            WallpaperUtils.sendCliWallpaperChangedBroadcast(ctx);
                        } else {
                            Log.w(TAG, "Apply CLI wallpaper error: " + cli + " is invalid");
                        }
                    } catch (Exception ex) {
                        Log.w(TAG, "Apply CLI wallpaper error", ex);
                    }
                } else {
                    // With no CLI wallpaper value, only a default theme falls back to the built-in
                    // drawable; other themes keep the current CLI wallpaper.
                    if (theme.isDefault()) {
                        try {
                            WallpaperManager wpm = WallpaperManager.getInstance(ctx);
                            Drawable drawable = wpm.getBuiltInDrawable(4);
                            if (drawable instanceof BitmapDrawable) {
                                wpm.setBitmap(((BitmapDrawable) drawable).getBitmap(), null,
                                        true, 4);
                                WallpaperUtils.sendCliWallpaperChangedBroadcast(ctx);
                            }
                        } catch (Exception ex) {
                            Log.w(TAG, "Apply Default CLI wallpaper error", ex);
                        }
                    }
                }
            }
        });
    }

    public static void applyIconPack(Context context, String pkg) {
        // A null context logs a warning and returns without saving the pack.
        if (context == null) {
            Log.w(TAG, "Apply Icon pack error - context is null");
            return;
        }
        Log.d(TAG, "Apply Icon pack: " + pkg);
        // The package is saved before the grid provider is asked to reload icons.
        IconPackManager.saveAppliedIconPack(context, pkg);
        GridOptionsProvider.reloadIcon(context);
    }

    public static void logThemeApplied(Theme theme, boolean success) {
        if (success) {
            Log.d(TAG, "Success to apply theme: " + theme);
        } else {
            Log.d(TAG, "Failed to apply theme: " + theme);
        }
    }

    /**
     * Compares only against the stored snapshot; call setUiMode afterwards so the same change is
     * not reported twice.
     */
    public boolean isUiModeChanged(int uiMode) {
        return mUiMode != uiMode;
    }

    public static int getUiMode(Context context) {
        // Keeps only the night bits, so other configuration bits never count as a change: uiMode
        // 0x21 (night yes plus normal type) masked with 0x30 gives 0x20.
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    public void setUiMode(int uiMode) {
        mUiMode = uiMode;
    }
}
