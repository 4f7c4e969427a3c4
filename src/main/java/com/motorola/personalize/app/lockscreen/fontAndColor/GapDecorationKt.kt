/*
 * Builds a RecyclerView item decoration that pads each item horizontally from dimension resources.
 * The first item gets its own start gap, the last item gets its own end gap, and every other item
 * gets the shared start and end gaps.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

fun generateGapDecoration(
    context: Context,
    @DimenRes firstItemStartGap: Int,
    @DimenRes lastItemEndGap: Int,
    @DimenRes itemStartGap: Int,
    @DimenRes itemEndGap: Int
) = object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A missing holder gives -1, which takes the middle gaps unless the adapter reports zero
        // items.
        val position = parent.getChildViewHolder(view)?.bindingAdapterPosition ?: -1
        when {
            // This is checked before the last-item case, so a one-item list gets firstItemStartGap
            // with itemEndGap, never lastItemEndGap.
            position == 0 -> {
                outRect.left = context.resources.getDimensionPixelSize(firstItemStartGap)
                outRect.right = context.resources.getDimensionPixelSize(itemEndGap)
            }
            position == parent.adapter!!.itemCount - 1 -> {
                outRect.left = context.resources.getDimensionPixelSize(itemStartGap)
                outRect.right = context.resources.getDimensionPixelSize(lastItemEndGap)
            }
            else -> {
                outRect.left = context.resources.getDimensionPixelSize(itemStartGap)
                outRect.right = context.resources.getDimensionPixelSize(itemEndGap)
            }
        }
    }
}
