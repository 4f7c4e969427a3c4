package com.motorola.styles.model;

import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

/**
 * An icon shape: the value is the shape overlay package ("Default" for the system's), the path
 * its icon mask (100 x 100), the shape drawable its preview.
 */
public class ShapeOption extends Option {
    private final transient Path mPath;
    private final transient Drawable mShape;

    public ShapeOption(String value, String name, Path path, Drawable shape) {
        super(name, value);
        mPath = path;
        mShape = shape;
    }

    public Path getPath() {
        return mPath;
    }

    public Drawable getShape() {
        return mShape;
    }

    /** A plain drawable of the mask, to be tinted. */
    public Drawable getBackground() {
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(mPath, 100f, 100f));
        drawable.setIntrinsicWidth(100);
        drawable.setIntrinsicHeight(100);
        return drawable;
    }
}
