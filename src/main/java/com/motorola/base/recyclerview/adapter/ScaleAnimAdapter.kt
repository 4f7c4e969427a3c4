/*
 * Wraps another adapter and forwards creation, binding, counts, ids, view types and lifecycle
 * callbacks to it. After each bind it either starts a scale animation or sets full scale.
 * lastPosition is the only state: it holds the highest position animated so far, so new positions
 * further down scale in and positions already seen appear at full size at once. Observers are
 * registered on both adapters, so the RecyclerView hears notifications from either one.
 */
package com.motorola.base.recyclerview.adapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the items of [adapter] and scales each one in, from [from] to full size, the first time
 * its position is bound. Everything else is handed to [adapter], including the observers, so its
 * own notify calls reach the RecyclerView.
 */
class ScaleAnimAdapter<VH : RecyclerView.ViewHolder>(
    private val adapter: RecyclerView.Adapter<VH>,
    private val from: Float = 0.5f,
) : RecyclerView.Adapter<VH>() {
    /**
     * Starts at -1 so position 0 animates on its first bind. Only the assignment in animate
     * changes it and it only grows, so after the data is replaced, positions up to the old maximum
     * bind without animation.
     */
    private var lastPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        adapter.onBindViewHolder(holder, position)
        // Both bind overloads call animate, so a payload-only rebind of a new higher position
        // animates too.
        animate(holder, position)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        adapter.onBindViewHolder(holder, position, payloads)
        animate(holder, position)
    }

    private fun animate(holder: VH, position: Int) {
        val view = holder.itemView
        // Trace: binds of 0, 1 and 2 each animate and leave lastPosition at 2. A scroll that binds
        // 7 animates and sets it to 7. A later bind of 3 gets full scale with no animator.
        if (position > lastPosition) {
            lastPosition = position
            // The start scale is set before the animator starts, so the first frame already shows
            // the reduced size.
            view.scaleX = from
            view.scaleY = from
            // Its own animator: the item animator cancels the view's ViewPropertyAnimator.
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, 1f),
            ).setDuration(DURATION).start()
        } else {
            // Positions seen before get full scale directly, with no animator.
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }

    override fun getItemCount() = adapter.itemCount

    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)

    override fun getItemId(position: Int) = adapter.getItemId(position)

    override fun onViewRecycled(holder: VH) {
        adapter.onViewRecycled(holder)
        // The wrapped adapter releases the holder first, then the base implementation runs.
        super.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: VH) = adapter.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: VH) {
        adapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        adapter.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // The RecyclerView registers through this adapter. Forwarding the observer lets the
        // wrapped adapter's own notify calls reach it, while this adapter's notify calls go
        // through super.
        super.registerAdapterDataObserver(observer)
        adapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        // Removed from both, mirroring registration, so neither adapter keeps the observer.
        adapter.unregisterAdapterDataObserver(observer)
    }

    companion object {
        /**
         * Scale-in length in milliseconds.
         */
        private const val DURATION = 300L
    }
}
