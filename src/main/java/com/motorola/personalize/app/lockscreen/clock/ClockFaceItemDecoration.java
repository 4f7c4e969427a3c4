/*
 * Pads only the outer edges of the clock face list at positions 0 and 2, swapping left and right
 * in right-to-left layouts so the gap stays at the reading start and end.
 */
package com.motorola.personalize.app.lockscreen.clock;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;
import com.motorola.personalize.util.Utilities;

public class ClockFaceItemDecoration extends RecyclerView.ItemDecoration {

    // Adds a 12dp margin at the start of the first item and at the end of the third item.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean isRtl = Utilities.isRtl(parent);
        super.getItemOffsets(outRect, view, parent, state);
        final int position =
                parent.getChildLayoutPosition(view);
        // Views no longer bound to an adapter position, such as items being removed, keep the zero
        // offsets set by super.
        if (parent.getChildViewHolder(view).getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        final int startEndMargin = parent.getResources().getDimensionPixelOffset(R.dimen.m_12dp);

        if (position == 0) {
            if(isRtl) {
                outRect.right = startEndMargin;
            } else {
                outRect.left = startEndMargin;
            }
        }

        if(position == 2) {
            if(!isRtl) {
                outRect.right = startEndMargin;
            } else {
                outRect.left = startEndMargin;
            }
        }
    }
}
