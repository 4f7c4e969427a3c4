package com.android.launcher3.icons;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * An app icon tagged with the component it belongs to. It draws as the wrapped icon; the icon
 * factory unwraps it before shaping.
 */
public class ComponentDrawable extends DrawableWrapper {

    private final ComponentName mComponentName;

    public ComponentDrawable(Drawable drawable, ComponentName componentName) {
        super(drawable);
        mComponentName = componentName;
    }

    public ComponentName getComponentName() {
        return mComponentName;
    }
}
