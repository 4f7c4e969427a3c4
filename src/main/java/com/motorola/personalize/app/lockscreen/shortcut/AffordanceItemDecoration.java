package com.motorola.personalize.app.lockscreen.shortcut;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;

/**
 * The shortcut panel's counterpart of ClockFaceItemDecoration: a 12dp margin at the start of
 * each grid row and at its end (mirrored in RTL). A divider spans the whole row and gets both.
 */
public class AffordanceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildViewHolder(view).getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int margin = parent.getResources().getDimensionPixelOffset(R.dimen.m_12dp);

        if (lp.getSpanIndex() == 0) {
            if (isRtl) {
                outRect.right = margin;
            } else {
                outRect.left = margin;
            }
        }
        if (lp.getSpanIndex() + lp.getSpanSize() >= spanCount) {
            if (isRtl) {
                outRect.left = margin;
            } else {
                outRect.right = margin;
            }
        }
    }
}
