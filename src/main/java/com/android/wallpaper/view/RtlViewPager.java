package com.android.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.wallpaper.Utilities;

/**
 * A RTL-aware {@link ViewPager} which aims to fix issues related to ViewPager's lack of RTL
 * support. In particular, it provides methods such as {@link RtlViewPager#resetCurrentItem()} and
 * {@link RtlViewPager#resolvePosition(int)} to fix up positioning that doesn't properly respect RTL
 * in the superclass.
 */
public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        this(context, null);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Swaps out the {@link PagerAdapter} used for providing pages. Similar to {@link
     * ViewPager#setAdapter(PagerAdapter)} but resets the current item using {@link
     * RtlViewPager#resetCurrentItem()}.
     *
     * @param adapter The new {@link PagerAdapter}
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Runs after super.setAdapter so that getAdapter() returns the new adapter and its count.
        resetCurrentItem();
    }

    /**
     * Resets the current position to the start (which may be the first or last item depending on RTL
     * orientation).
     */
    public void resetCurrentItem() {
        PagerAdapter adapter = getAdapter();
        // With no adapter the current item is left unchanged.
        if (adapter != null) {
            // In RTL the start is the last page. For example, 3 pages give index 2. An empty
            // adapter yields -1 in RTL.
            int newIndex = Utilities.isRtl(this) ? adapter.getCount() - 1 + 0 : 0;
            setCurrentItem(newIndex);
        }
    }

    /**
     * Takes a pre-RTL ordered position (i.e. starting from the left hand side) and computes the
     * effective position given RTL coordinates.
     *
     * <p>For example, consider a two-page layout with page indices ordered for LTR. When we activate
     * RTL, the actual order of the pages is changed, so switching to page index 1 will instead take
     * us to the second page from the right. Call this method to determine what the correct index for
     * setCurrentItem() is if you're starting from an LTR ordering.
     *
     * @param position A position from the start of the page collection
     * @return What the position would have been in reverse RTL ordering
     */
    public int resolvePosition(int position) {
        PagerAdapter adapter = getAdapter();
        // With no adapter the position is returned unchanged, even in RTL.
        if (adapter != null && Utilities.isRtl(this)) {
            int count = adapter.getCount();
            // Mirrors the index. For example, with 4 pages, 0 becomes 3 and 3 becomes 0. Inputs
            // outside 0..count-1 map outside that range.
            return count - 1 - position;
        } else {
            return position;
        }
    }
}
