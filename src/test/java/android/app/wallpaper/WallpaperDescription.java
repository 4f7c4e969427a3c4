package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Host fix for the tests: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in
 * its method signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager could not
 * even be initialised. Only what the shadow calls is here.
 */
public final class WallpaperDescription {
    private final SparseArray<Rect> mCropHints = new SparseArray<>();

    public SparseArray<Rect> getCropHints() {
        return mCropHints;
    }
}
