package com.motorola.personalize.loader;

import android.app.ActivityThread;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Loads the home and lock screen wallpapers off the main thread (through WallpaperHelper), keeps
 * them with their colours, and loads them again when the wallpaper changes. Listeners and
 * callbacks run on the main thread once a load completes; a listener added after a load is called
 * back at once.
 */
public class WallpaperLoader {

    private static final String TAG = "WallpaperLoader";

    public interface OnWallpaperLoadListener {
        void onWallpaperLoaded();
    }

    private static WallpaperLoader sInstance;

    /**
     * The loader of the running application. A new one is made if the application changed (a
     * fresh test application, for instance).
     */
    public static synchronized WallpaperLoader getInstance() {
        Context app = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.mContext != app) {
            if (sInstance != null) sInstance.release();
            sInstance = new WallpaperLoader(app);
        }
        return sInstance;
    }

    private final Context mContext;
    private final WallpaperManager mWallpaperManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    private final List<OnWallpaperLoadListener> mListeners = new CopyOnWriteArrayList<>();
    /** Callbacks waiting for the first load; touched on the main thread only. */
    private final List<Runnable> mPending = new ArrayList<>();

    private volatile boolean mLoaded;
    private volatile Bitmap mHomeWallpaper;
    private volatile Bitmap mLockWallpaper;
    private volatile Bitmap mLockThumbnail;
    private volatile WallpaperColors mHomeColors;
    private volatile WallpaperColors mLockColors;
    private volatile boolean mStatusAreaLight;
    private volatile boolean mColorChanged;

    private final BroadcastReceiver mWallpaperChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };
    private final WallpaperManager.OnColorsChangedListener mColorsChangedListener =
            (colors, which) -> load();

    private WallpaperLoader(Context context) {
        mContext = context;
        mWallpaperManager = WallpaperManager.getInstance(context);
        context.registerReceiver(mWallpaperChangedReceiver,
                new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), Context.RECEIVER_NOT_EXPORTED);
        try {
            mWallpaperManager.addOnColorsChangedListener(mColorsChangedListener, mMainHandler);
        } catch (Throwable e) {
            Log.w(TAG, "Colour changes are not reported: " + e);
        }
        load();
    }

    private void release() {
        mWorker.shutdownNow();
        try {
            mContext.unregisterReceiver(mWallpaperChangedReceiver);
            mWallpaperManager.removeOnColorsChangedListener(mColorsChangedListener);
        } catch (Throwable ignored) {
            // Already gone with the old application.
        }
    }

    /** Loads both wallpapers on the worker, then publishes them on the main thread. */
    private void load() {
        if (mWorker.isShutdown()) return;
        mWorker.execute(() -> {
            Bitmap home = null;
            Bitmap lock = null;
            try {
                home = WallpaperHelper.INSTANCE.getHomeScreen(mContext, mWallpaperManager);
            } catch (Throwable e) {
                Log.e(TAG, "Loading the home wallpaper failed: " + e);
            }
            try {
                lock = WallpaperHelper.INSTANCE.getLockScreen(mContext, mWallpaperManager);
            } catch (Throwable e) {
                Log.e(TAG, "Loading the lock screen wallpaper failed: " + e);
            }
            WallpaperColors homeColors = colorsOf(WallpaperManager.FLAG_SYSTEM, home);
            WallpaperColors lockColors = colorsOf(WallpaperManager.FLAG_LOCK, lock);
            boolean statusAreaLight = isStatusAreaLight(home);
            Bitmap lockThumbnail = createThumbnail(lock);
            Bitmap finalHome = home;
            Bitmap finalLock = lock;
            mMainHandler.post(() -> {
                if (mLoaded && (!Objects.equals(mHomeColors, homeColors)
                        || !Objects.equals(mLockColors, lockColors))) {
                    mColorChanged = true;
                }
                mHomeWallpaper = finalHome;
                mLockWallpaper = finalLock;
                mLockThumbnail = lockThumbnail;
                mHomeColors = homeColors;
                mLockColors = lockColors;
                mStatusAreaLight = statusAreaLight;
                mLoaded = true;
                List<Runnable> pending = new ArrayList<>(mPending);
                mPending.clear();
                for (Runnable r : pending) r.run();
                for (OnWallpaperLoadListener l : mListeners) l.onWallpaperLoaded();
            });
        });
    }

    private WallpaperColors colorsOf(int which, Bitmap bitmap) {
        WallpaperColors colors = null;
        try {
            colors = mWallpaperManager.getWallpaperColors(which);
        } catch (Throwable ignored) {
            // No wallpaper service: the colours come from the bitmap below.
        }
        if (colors == null && bitmap != null) {
            colors = WallpaperColors.fromBitmap(bitmap);
        }
        return colors;
    }

    /** Whether dark text reads well on the strip of the home wallpaper under the status bar. */
    private boolean isStatusAreaLight(Bitmap home) {
        if (home == null) return false;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id != 0 ? mContext.getResources().getDimensionPixelSize(id)
                : Math.round(24 * dm.density);
        int h = Math.round(home.getHeight() * statusBar / (float) Math.max(dm.heightPixels, 1));
        h = Math.max(1, Math.min(h, home.getHeight()));
        Bitmap strip = Bitmap.createBitmap(home, 0, 0, home.getWidth(), h);
        return isLight(WallpaperColors.fromBitmap(strip));
    }

    /** The lock wallpaper scaled to half the screen width, for small previews. */
    private Bitmap createThumbnail(Bitmap lock) {
        if (lock == null) return null;
        int width = Math.max(1, mContext.getResources().getDisplayMetrics().widthPixels / 2);
        if (lock.getWidth() <= width) return lock;
        int height = Math.max(1, Math.round(lock.getHeight() * width / (float) lock.getWidth()));
        return Bitmap.createScaledBitmap(lock, width, height, true);
    }

    private static boolean isLight(WallpaperColors colors) {
        return colors != null
                && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
    }

    /** Runs r on the main thread once the wallpapers are loaded; at once if they are. */
    private void whenLoaded(Runnable r) {
        if (mLoaded) {
            r.run();
        } else {
            mMainHandler.post(() -> {
                if (mLoaded) r.run();
                else mPending.add(r);
            });
        }
    }

    public void addOnWallpaperLoadListener(OnWallpaperLoadListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (mLoaded) {
            listener.onWallpaperLoaded();
        }
    }

    public void removeWallpaperLoadListener(OnWallpaperLoadListener listener) {
        mListeners.remove(listener);
    }

    public void loadHomeWallpaper(Consumer<Bitmap> callback) {
        whenLoaded(() -> callback.accept(mHomeWallpaper));
    }

    public void loadLockScreenWallpaper(Consumer<Bitmap> callback) {
        whenLoaded(() -> callback.accept(mLockWallpaper));
    }

    /** The small lock wallpaper; before the first load completes it is read on the spot. */
    public Bitmap loadLockscreenWallpaperThumbnail() {
        if (mLoaded) return mLockThumbnail;
        return createThumbnail(WallpaperHelper.INSTANCE.getLockScreen(mContext, mWallpaperManager));
    }

    public boolean isLockScreenColorLight() {
        return isLight(mLockColors);
    }

    public boolean isHomeColorLight() {
        return isLight(mHomeColors);
    }

    public boolean getStatusAreaLight() {
        return mStatusAreaLight;
    }

    /** Whether the wallpaper colours changed since the last reset. */
    public boolean isColorChanged() {
        return mColorChanged;
    }

    public void resetColorChangeStatus() {
        mColorChanged = false;
    }
}
