/*
 * Draws a bitmap stretched to its bounds. The alpha and colour filter set by callers are stored,
 * and updatePaint copies them to the paint. In the disabled state updatePaint applies a
 * desaturating filter and half the alpha instead. Every setter runs updatePaint, which invalidates
 * the drawable.
 */
package com.android.launcher3.icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon bitmap scaled to the bounds. A disabled icon is drawn in grey at half opacity.
 */
public class FastBitmapDrawable extends Drawable {

    private static final float DISABLED_ALPHA = 0.5f;

    protected final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private ColorFilter mColorFilter;
    private int mAlpha = 255;
    private boolean mIsDisabled;

    public FastBitmapDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no bitmap nothing is drawn, and both intrinsic sizes report -1.
        if (mBitmap == null) return;
        canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
    }

    public void setIsDisabled(boolean isDisabled) {
        // Repaints only when the state actually changes.
        if (mIsDisabled != isDisabled) {
            mIsDisabled = isDisabled;
            updatePaint();
        }
    }

    public boolean isDisabled() {
        return mIsDisabled;
    }

    private void updatePaint() {
        if (mIsDisabled) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0);
            // The grey filter replaces any filter the caller set while disabled.
            mPaint.setColorFilter(new ColorMatrixColorFilter(grey));
            // Example: alpha 255 gives round(127.5) = 128, and alpha 100 gives 50.
            mPaint.setAlpha(Math.round(mAlpha * DISABLED_ALPHA));
        } else {
            // Re-enabling restores the caller's filter and alpha, which stayed stored while
            // disabled.
            mPaint.setColorFilter(mColorFilter);
            mPaint.setAlpha(mAlpha);
        }
        invalidateSelf();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        updatePaint();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        updatePaint();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the bitmap's pixels are.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap == null ? -1 : mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap == null ? -1 : mBitmap.getHeight();
    }
}
