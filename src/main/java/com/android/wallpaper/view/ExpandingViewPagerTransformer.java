/*
 * Fades ViewPager pages by their offset from the center. MIN_SCALE and MAX_SCALE are both 1, so
 * the scale factor works out to 1 at every position and only alpha actually varies.
 */
package com.android.wallpaper.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        // Clamping to [-1, 1] here means the last branch of setCardAlpha is never reached from
        // transformPage.
        if (position < -1) {
            position = -1;
        }

        if (position > 1) {
            position = 1;
        }

        float f = 1f;
        final float scaleFactor;
        if (position < 0) {
            scaleFactor = (MAX_SCALE - MIN_SCALE) * position + f;
        } else {
            scaleFactor = (MAX_SCALE - MIN_SCALE) * -position + f;
        }

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        setCardAlpha(view, position);
    }

    private void setCardAlpha(View page, float position) {
        final float alpha;
        if (0 <= position && position <= 1) {
            // Alpha is 1.3 for the centered page (position 0) and falls to 0.3 one full page away;
            // for example, position 0.5 gives 0.8.
            alpha = 0.3f + (1 - position);
        } else if (-1 <= position && position < 0) {
            alpha = 0.3f + (position + 1);
        } else {
            alpha = 0.3f;
        }
        page.setAlpha(alpha);
    }
}
