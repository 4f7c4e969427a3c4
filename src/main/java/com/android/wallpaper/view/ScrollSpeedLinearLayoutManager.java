/*
 * A LinearLayoutManager whose smooth scrolls run at a speed scaled by a fixed factor.
 * smoothScrollToPosition builds a LinearSmoothScroller that takes its direction from this manager,
 * multiplies the default time per pixel by mSpeedScale, and starts it toward the target position.
 */
package com.android.wallpaper.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scales time per pixel, so values above 1 slow scrolling and values below 1 speed it up. For
     * example, 2 makes each pixel take twice as long.
     */
    private final float mSpeedScale;

    public ScrollSpeedLinearLayoutManager(
            Context context, int orientation, boolean reverseLayout, float speedScale) {
        super(context, orientation, reverseLayout);
        mSpeedScale = speedScale;
    }

    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Direction comes from the outer manager, which applies its orientation
                        // and reverse-layout settings.
                        return ScrollSpeedLinearLayoutManager.this.computeScrollVectorForPosition(
                                targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics) * mSpeedScale;
                    }
                };

        // The target is set before startSmoothScroll hands the scroller to this layout manager to
        // run.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
