/*
 * Draws an adaptive icon's background and foreground layers clipped to a caller's mask path
 * instead of the system mask. getShapedAppIcon picks the pack's icon or the installed app's, and
 * wraps it only when it is adaptive and a mask is given. Each bounds change rescales the mask into
 * mScaledMask, which draw and getIconMask both use.
 */
package com.motorola.styles.model;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

/**
 * An adaptive icon drawn clipped to a given mask path (in a 100 x 100 box) rather than the
 * system's mask.
 */
public class DynamicAdaptiveIconDrawable extends AdaptiveIconDrawable {
    private final Path mMask;
    /**
     * Filled by onBoundsChange; until the drawable has bounds it stays empty.
     */
    private final Path mScaledMask = new Path();

    public DynamicAdaptiveIconDrawable(Drawable background, Drawable foreground, Path mask) {
        super(background, foreground);
        // A copy, so later edits to the caller's path leave this icon's shape unchanged.
        mMask = new Path(mask);
    }

    /** An app's icon from the pack (its own when the pack has none), an adaptive one shaped by the mask. */
    public static Drawable getShapedAppIcon(android.content.Context context,
            com.android.launcher3.icons.IconPack pack, String pkg, Path mask) {
        Drawable icon = pack == null ? null : pack.getAppIcon(context, pkg, null);
        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(pkg);
            } catch (Exception e) {
                // Any failure, such as the package not being installed, yields null rather than an
                // icon.
                return null;
            }
        }
        // A non-adaptive icon, or a null mask, is returned as is and unshaped.
        if (icon instanceof AdaptiveIconDrawable && mask != null) {
            AdaptiveIconDrawable adaptive = (AdaptiveIconDrawable) icon;
            return new DynamicAdaptiveIconDrawable(adaptive.getBackground(), adaptive.getForeground(), mask);
        }
        return icon;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Matrix matrix = new Matrix();
        // Example: bounds left 10, top 10, 200 wide and 150 high map mask point (50, 50) to (110,
        // 85).
        matrix.setScale(bounds.width() / 100f, bounds.height() / 100f);
        // Applied after the scale, so the offset stays in pixels and is not scaled.
        matrix.postTranslate(bounds.left, bounds.top);
        mMask.transform(matrix, mScaledMask);
    }

    @Override
    public Path getIconMask() {
        return mScaledMask;
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip holds only for this draw; restoreToCount undoes it.
        int save = canvas.save();
        canvas.clipPath(mScaledMask);
        if (getBackground() != null) {
            getBackground().draw(canvas);
        }
        if (getForeground() != null) {
            getForeground().draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
