/*
 * Feeds a GridPreviewFrame's drawables into a RecyclerView, one item per slot, inflating the
 * frame's layout for each. Binding places the drawable into the first ShapeableImageView child, or
 * a filled shape outline when the slot is null. While the adapter is attached, an item decoration
 * pushes every item down by the frame's vertical offset dimension. Each item view pops in with a
 * fade-and-scale animation when it reaches the window.
 */
package com.motorola.personalize.app.grid

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView

class GridPreviewFrameAdapter(private val gridPreviewFrame: GridPreviewFrame) :
    RecyclerView.Adapter<GridPreviewFrameAdapter.FrameHolder>() {

    /**
     * Shares the frame's own list, so item count and binding reflect whatever the frame holds at
     * that moment.
     */
    private val frames: List<Drawable?> = gridPreviewFrame.frameDrawables
    private var recyclerView: RecyclerView? = null

    private val offsetDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // verticalOffset is treated as a dimension resource id; while detached the top offset
            // falls back to 0.
            outRect.top = recyclerView?.context?.resources?.getDimensionPixelSize(gridPreviewFrame.verticalOffset) ?: 0
        }
    }

    inner class FrameHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        return FrameHolder(LayoutInflater.from(parent.context).inflate(gridPreviewFrame.layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: FrameHolder, position: Int) {
        // Only direct children are searched; if none is a ShapeableImageView the item keeps its
        // inflated look.
        val frameIcon = (holder.itemView as ViewGroup).children.firstOrNull { view -> view is ShapeableImageView }
        if (frameIcon is ShapeableImageView) {
            val drawable = frames[position]
            if (drawable != null) {
                frameIcon.setImageDrawable(drawable)
            } else {
                val shapeOutlineDrawable =
                    GridPreviewFrameConfigRepository.getShapeOutlineDrawable(frameIcon.context).apply {
                        paint.apply {
                            style = Paint.Style.FILL_AND_STROKE
                            // An alpha of 179 out of 255 leaves the fill about 70% opaque.
                            color = ColorUtils.setAlphaComponent(Color.parseColor("#EEEEEE"), 179)
                        }
                    }
                frameIcon.setImageDrawable(shapeOutlineDrawable)
            }

        }
    }

    override fun getItemCount(): Int {
        return frames.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Added on attach and removed on detach, so reattaching does not stack a second
        // decoration.
        recyclerView.addItemDecoration(offsetDecoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(offsetDecoration)
        this.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: FrameHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.apply {
            // Starting at 0 and adding 1 with the By calls ends the animation at full opacity and
            // normal scale.
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            animate().apply {
                setDuration(200L)
                alphaBy(1f)
                scaleXBy(1f)
                scaleYBy(1f)
            }.start()
        }
    }
}
