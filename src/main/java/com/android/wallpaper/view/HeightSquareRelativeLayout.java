/*
 * A RelativeLayout measured as a square whose side follows its height constraint. The constructors
 * chain down to the four-argument one.
 */
package com.android.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HeightSquareRelativeLayout extends RelativeLayout {

    public HeightSquareRelativeLayout(Context context) {
        this(context, null);
    }

    public HeightSquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightSquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HeightSquareRelativeLayout(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is passed for both dimensions and the width spec is ignored. For
        // example, an EXACTLY 300px height spec measures the layout at 300x300.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
