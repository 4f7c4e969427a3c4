package com.motorola.personalize.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layer of the lock screen customiser that holds the sliding panels (sheet_container,
 * cfs_panel). Hidden again when its last panel has closed.
 */
public class BottomSheetContainer extends FrameLayout {
    private final Rect mTmpRect = new Rect();

    public BottomSheetContainer(Context context) {
        this(context, null);
    }

    public BottomSheetContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether ev (in this container's coordinates) falls on view, a descendant of this container. */
    public boolean isEventOverView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        view.getDrawingRect(mTmpRect);
        offsetDescendantRectToMyCoords(view, mTmpRect);
        return mTmpRect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (getChildCount() == 0) {
            setVisibility(GONE);
        }
    }
}
