/*
 * Holds a theme's wallpaper references as immutable strings and turns them into bitmaps or live
 * wallpaper components when asked. Images are opened through getImageStream and decoded by decode
 * at the sample size each caller picks. getWallpaperThumb tries the live wallpaper's thumbnail,
 * then the home image, then the system's built-in wallpaper. The bitmap lookups log failures and
 * return null instead of throwing.
 */
package com.motorola.styles.model;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

/**
 * A theme's wallpapers: images named by a Uri (content:, file:, android.resource:) or a file path,
 * and live wallpapers named by their package.
 */
public class WallpaperOption implements Serializable {
    private static final String TAG = "WallpaperOption";

    private final String mWallpaper;
    private final String mLockWallpaper;
    private final String mLiveWallpaper;
    private final String mWallpaperCli;
    private final String mLiveWallpaperCli;

    public WallpaperOption(String wallpaper, String lockWallpaper, String liveWallpaper,
            String wallpaperCli, String liveWallpaperCli) {
        mWallpaper = wallpaper;
        mLockWallpaper = lockWallpaper;
        mLiveWallpaper = liveWallpaper;
        mWallpaperCli = wallpaperCli;
        mLiveWallpaperCli = liveWallpaperCli;
    }

    public String getWallpaper() { return mWallpaper; }
    public String getLockWallpaper() { return mLockWallpaper; }
    public String getLiveWallpaper() { return mLiveWallpaper; }
    public String getLiveWallpaperCli() { return mLiveWallpaperCli; }
    public String getWallpaperCli() { return mWallpaperCli; }

    public boolean hasLiveWallpaper(Context context) {
        // True only when the named package has a wallpaper service; an empty value gives false.
        return getLiveWallpaperCn(context, mLiveWallpaper) != null;
    }

    public Bitmap getWallpaperCli(Context context) {
        // Decoded at full size (sample size 1); null when no such image is set or it cannot be
        // read.
        return decode(context, mWallpaperCli, 1);
    }

    /** A small image of the home wallpaper: the live wallpaper's thumbnail, the image, or the built-in one. */
    public Bitmap getWallpaperThumb(Context context) {
        ComponentName cn = getLiveWallpaperCn(context, mLiveWallpaper);
        if (cn != null) {
            try {
                // Resolved with meta-data because WallpaperInfo reads the thumbnail from it; any
                // failure here falls through to the still image.
                ResolveInfo ri = context.getPackageManager().resolveService(
                        new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(cn),
                        PackageManager.GET_META_DATA);
                Drawable thumb = new WallpaperInfo(context, ri).loadThumbnail(context.getPackageManager());
                // A thumbnail that is not a bitmap drawable is skipped and the next source is
                // tried.
                if (thumb instanceof BitmapDrawable) return ((BitmapDrawable) thumb).getBitmap();
            } catch (Exception e) {
                Log.w(TAG, "No thumbnail for " + cn, e);
            }
        }
        if (!TextUtils.isEmpty(mWallpaper)) {
            // Sample size 4 decodes a quarter of the width and height, e.g. a 1080 x 2400 image
            // becomes 270 x 600.
            return decode(context, mWallpaper, 4);
        }
        try {
            // Reached only when there is neither a usable live wallpaper thumbnail nor a home
            // image.
            Drawable builtIn = android.app.WallpaperManager.getInstance(context).getBuiltInDrawable();
            if (builtIn instanceof BitmapDrawable) return ((BitmapDrawable) builtIn).getBitmap();
        } catch (Exception e) {
            Log.w(TAG, "No built-in wallpaper", e);
        }
        return null;
    }

    private static Bitmap decode(Context context, String path, int sampleSize) {
        if (TextUtils.isEmpty(path)) return null;
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream is = getImageStream(context, path)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            // decodeStream itself returns null for data that is not an image.
            return BitmapFactory.decodeStream(is, null, opts);
        } catch (Exception e) {
            Log.w(TAG, "Cannot decode " + path, e);
            return null;
        }
    }

    /** The wallpaper service of a live wallpaper package, or null when it has none. */
    public static ComponentName getLiveWallpaperCn(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return null;
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(pkgName),
                PackageManager.GET_META_DATA);
        if (services == null || services.isEmpty()) return null;
        // When the package has several wallpaper services, the first one returned is used.
        return new ComponentName(services.get(0).serviceInfo.packageName,
                services.get(0).serviceInfo.name);
    }

    public static InputStream getImageStream(Context context, String path) throws IOException {
        // A leading "/" marks a file path opened directly; content:, file: and android.resource:
        // Uris go through the content resolver, which handles all three.
        if (path.startsWith("/")) {
            return new FileInputStream(path);
        }
        return context.getContentResolver().openInputStream(Uri.parse(path));
    }
}
