/*
 * Renders app icons as size × size bitmaps clipped to an icon shape. createBadgedIconBitmap draws
 * the drawable: adaptive layers are drawn past the bounds, and other drawables are shrunk onto
 * white. It clips the result through the shape path and badges it for another user when needed. It
 * then records the average colour, flags and user in a BitmapInfo. On Android 13 and later, with
 * mono icons on and a monochrome layer present, it also adds a themed bitmap drawn the same way.
 * close() clears the mono setting, so a reused factory starts with mono icons off.
 */
package com.android.launcher3.icons;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

/**
 * Draws app icons into bitmaps of the launcher's icon size, masked by an icon shape. Shapes are
 * paths in a 100 x 100 space; without one the system's adaptive-icon mask is used.
 */
public class BaseIconFactory implements AutoCloseable {

    /** Size of the shape path's coordinate space. */
    private static final float SHAPE_VIEWPORT = 100f;
    /** Adaptive icon layers reach 25% beyond the visible icon on each side. */
    private static final float LAYER_EXTRA_INSET = 0.25f;
    /** A non-adaptive icon is drawn at this scale on a white shaped background. */
    private static final float LEGACY_ICON_SCALE = 0.7f;

    protected final Context mContext;
    protected final int mIconBitmapSize;
    private boolean mMonoIconEnabled;

    protected BaseIconFactory(Context context, int iconBitmapSize) {
        // Keeps the application context when there is one, falling back to the given context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mIconBitmapSize = iconBitmapSize;
    }

    /**
     * Uses the ActivityManager's large launcher icon size, or the framework app_icon_size
     * dimension when there is no manager or it reports 0.
     */
    protected static int launcherIconSize(Context context) {
        ActivityManager am = context.getSystemService(ActivityManager.class);
        int size = am != null ? am.getLauncherLargeIconSize() : 0;
        return size > 0 ? size
                : context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    public void setMonoIconEnabled(boolean enabled) {
        mMonoIconEnabled = enabled;
    }

    public boolean isMonoIconEnabled() {
        return mMonoIconEnabled;
    }

    /**
     * Shapes the icon, adds the user badge when it belongs to another user, and, with mono icons
     * enabled and a monochrome layer present, adds a themed rendering.
     */
    public BitmapInfo createBadgedIconBitmap(Drawable icon, IconOptions options) {
        // Null options mean the system mask shape, the calling user and no instant-app flag.
        if (options == null) options = new IconOptions();
        // A ComponentDrawable is unwrapped, so the adaptive-icon check below sees the real icon.
        Drawable d = icon instanceof ComponentDrawable ? ((ComponentDrawable) icon).getDrawable() : icon;
        int size = mIconBitmapSize;
        Path shape = getShapePath(options.mShape, size);

        Bitmap content = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(content);
        // Drawing changes the drawable's bounds, so they are saved here and restored before
        // returning.
        Rect oldBounds = d == null ? null : new Rect(d.getBounds());
        if (d instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable aid = (AdaptiveIconDrawable) d;
            drawLayer(canvas, aid.getBackground(), size);
            drawLayer(canvas, aid.getForeground(), size);
        } else if (d != null) {
            canvas.drawColor(Color.WHITE);
            // Example: for size 192 the inset is round(192 × 0.3 / 2) = 29, so the icon fills
            // 29..163, or 134 pixels, about 70%.
            int inset = Math.round(size * (1 - LEGACY_ICON_SCALE) / 2);
            d.setBounds(inset, inset, size - inset, size - inset);
            d.draw(canvas);
        }
        // A null drawable leaves the content transparent, so the result is an empty shaped bitmap.
        Bitmap shaped = maskWithShape(content, shape, size);

        UserHandle user = options.mUser;
        int flags = 0;
        // Only an icon for a user other than the calling process's user gets a badge and
        // FLAG_WORK.
        if (user != null && !Process.myUserHandle().equals(user)) {
            Drawable badged = mContext.getPackageManager().getUserBadgedIcon(
                    new BitmapDrawable(mContext.getResources(), shaped), user);
            // A bitmap result is used directly; any other drawable is drawn into a new size × size
            // bitmap.
            if (badged instanceof BitmapDrawable) {
                shaped = ((BitmapDrawable) badged).getBitmap();
            } else {
                Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                badged.setBounds(0, 0, size, size);
                badged.draw(new Canvas(b));
                shaped = b;
            }
            flags |= BitmapInfo.FLAG_WORK;
        }
        if (options.mIsInstantApp) {
            flags |= BitmapInfo.FLAG_INSTANT;
        }

        // The colour is taken from the final bitmap, badge included.
        BitmapInfo info = new BitmapInfo(shaped, extractColor(shaped));
        info.flags = flags;
        info.setUserHandle(user != null ? user : Process.myUserHandle());

        // getMonochrome exists from API 33, so the version check must come before that call.
        if (mMonoIconEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && d instanceof AdaptiveIconDrawable
                && ((AdaptiveIconDrawable) d).getMonochrome() != null) {
            info.setThemedIcon(createThemedBitmap(((AdaptiveIconDrawable) d).getMonochrome(), shape, size));
        }
        if (oldBounds != null) d.setBounds(oldBounds);
        return info;
    }

    private static void drawLayer(Canvas canvas, Drawable layer, int size) {
        if (layer == null) return;
        // Example: for size 192, extra is 48 and each layer spans -48..240, or 288 pixels, so the
        // visible icon is the middle two thirds.
        int extra = Math.round(size * LAYER_EXTRA_INSET);
        layer.setBounds(-extra, -extra, size + extra, size + extra);
        layer.draw(canvas);
    }

    /** The monochrome layer in the theme's foreground colour on its background colour. */
    private Bitmap createThemedBitmap(Drawable mono, Path shape, int size) {
        boolean night = (mContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Night mode draws a light accent on a dark neutral background, and day mode a dark accent
        // on a light accent.
        int bg = mContext.getColor(night ? android.R.color.system_neutral1_800
                : android.R.color.system_accent1_100);
        int fg = mContext.getColor(night ? android.R.color.system_accent1_100
                : android.R.color.system_accent1_700);
        Bitmap content = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(content);
        canvas.drawColor(bg);
        // The layer is mutated before filtering so that other drawables sharing its state are not
        // tinted; the filter is removed afterwards.
        Drawable layer = mono.mutate();
        // SRC_IN keeps the layer's alpha and replaces its colour with fg.
        layer.setColorFilter(new PorterDuffColorFilter(fg, PorterDuff.Mode.SRC_IN));
        drawLayer(canvas, layer, size);
        layer.setColorFilter(null);
        return maskWithShape(content, shape, size);
    }

    /** Draws content through the shape with anti-aliased edges. */
    private static Bitmap maskWithShape(Bitmap content, Path shape, int size) {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(content, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Only pixels inside the path are painted, so everything outside the shape stays
        // transparent; CLAMP stretches edge pixels if the path reaches past the bitmap.
        new Canvas(out).drawPath(shape, paint);
        return out;
    }

    private static Path getShapePath(Path shape, int size) {
        Path path = new Path();
        if (shape != null) {
            Matrix m = new Matrix();
            // Example: for size 192 the scale is 1.92, so the viewport point (50, 50) maps to (96,
            // 96).
            m.setScale(size / SHAPE_VIEWPORT, size / SHAPE_VIEWPORT);
            shape.transform(m, path);
        } else {
            // With no shape, an AdaptiveIconDrawable bounded to size supplies the device's icon
            // mask as the path.
            AdaptiveIconDrawable mask = new AdaptiveIconDrawable(new ColorDrawable(Color.WHITE), null);
            mask.setBounds(0, 0, size, size);
            path.set(mask.getIconMask());
        }
        return path;
    }

    /** The average colour of the icon's mostly opaque pixels. */
    private static int extractColor(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0, n = 0;
        // Samples every third pixel of the row-major array; pixels with alpha below 128 are
        // ignored, and each channel is averaged over the samples that count.
        for (int i = 0; i < pixels.length; i += 3) {
            int p = pixels[i];
            if (Color.alpha(p) < 128) continue;
            r += Color.red(p);
            g += Color.green(p);
            b += Color.blue(p);
            n++;
        }
        // When no sample is opaque enough, for example on a fully transparent icon, the colour is
        // TRANSPARENT.
        return n == 0 ? Color.TRANSPARENT : Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    @Override
    public void close() {
        mMonoIconEnabled = false;
    }

    /** What createBadgedIconBitmap draws: the shape, the user to badge for, instant app. */
    public static class IconOptions {
        /**
         * These fields are read directly by createBadgedIconBitmap; a null shape or user selects
         * the defaults there.
         */
        Path mShape;
        UserHandle mUser;
        boolean mIsInstantApp;

        public IconOptions setShape(Path shape) {
            mShape = shape;
            return this;
        }

        public IconOptions setUser(UserHandle user) {
            mUser = user;
            return this;
        }

        public IconOptions setInstantApp(boolean instantApp) {
            mIsInstantApp = instantApp;
            return this;
        }
    }
}
