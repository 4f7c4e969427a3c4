/*
 * A LinearLayout whose constructors chain down to the four-argument super constructor. Its layout,
 * attach and inset overrides each only call the superclass, so it behaves like a plain
 * LinearLayout.
 */
package com.android.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class IconPacksWrapper extends LinearLayout {

    public IconPacksWrapper(Context context) {
        this(context, null);
    }

    public IconPacksWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconPacksWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IconPacksWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Forwards unchanged; nothing extra happens on a layout request.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Only the superclass attach handling runs.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Insets pass straight to LinearLayout, which returns whatever it leaves unconsumed.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return super.onApplyWindowInsets(insets);
    }
}
