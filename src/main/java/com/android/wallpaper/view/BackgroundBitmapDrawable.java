/*
 * Draws a bitmap through a matrix that is recomputed on every bounds change, then lays a
 * translucent black tint over the whole canvas. onBoundsChange picks the mapping. With
 * simpleMapping set, it fits the bitmap inside the bounds, centered. Otherwise it scales the
 * bitmap uniformly so it covers the bounds, anchored at the top-left. draw only uses the matrix
 * left by the last bounds change, and the matrix is the identity until the first change.
 */
package com.android.wallpaper.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class BackgroundBitmapDrawable extends BitmapDrawable {

    private Matrix mMatrix = new Matrix();
    /**
     * Read only in onBoundsChange, so a change takes effect at the next bounds change and not at
     * the next draw.
     */
    boolean simpleMapping = false;

    public BackgroundBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (getBitmap() == null) {
            return;
        }

        Bitmap bitmap = getBitmap();
        RectF bitmapBounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        if (simpleMapping) {
            RectF targetBounds = new RectF(bounds);
            mMatrix.setRectToRect(bitmapBounds, targetBounds, Matrix.ScaleToFit.CENTER);
        } else {
            final float bitmapWidth = bitmapBounds.width();
            final float bitmapHeight = bitmapBounds.height();
            final float drawableWidth = bounds.width();
            final float drawableHeight = bounds.height();

            float scaleW = drawableWidth / bitmapWidth;
            float scaleH = drawableHeight / bitmapHeight;

            // Scale the image so that it covers the whole bounds
            float scale = scaleH > scaleW ? scaleH : scaleW;
            // The larger ratio wins. For example, a 1000x500 bitmap in 400x400 bounds gives scaleW
            // 0.4 and scaleH 0.8, so the bitmap is drawn at 800x400. No translation is set, so the
            // extra width is cut off on the right.
            mMatrix.setScale(scale, scale);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (getBitmap() == null) {
            return;
        }
        canvas.drawBitmap(getBitmap(), mMatrix, null);

        // Alpha 25 of 255 darkens the bitmap already drawn by about ten percent, and it fills the
        // whole canvas clip, not just the bounds.
        canvas.drawColor(Color.argb(25, 0, 0, 0));
    }
}
