/*
 * Base RecyclerView adapter for rows with different data-bound layouts, keeping its items in an
 * AsyncListDiffer like BaseBindingRVAdapter. Subclasses choose the layout for each view type and
 * build holders through generateViewDataBinding. submitList diffs the new list with the adapter's
 * own item callbacks and notifies this adapter. The attached RecyclerView is tracked so subclasses
 * can reach it while attached.
 */
package com.motorola.base.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Extract common functions from [BaseBindingRVAdapter]
 * */
abstract class BaseMultiBindingRVAdapter<I : Any> : RecyclerView.Adapter<BindingViewHolder<*>>(),
    ItemCallback<I> {
    private var recyclerView: RecyclerView? = null
    private val asyncListDiffer = AsyncListDiffer(adapter, object :
        DiffUtil.ItemCallback<I>() {
        override fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
            return this@BaseMultiBindingRVAdapter.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
            return this@BaseMultiBindingRVAdapter.areContentsTheSame(oldItem, newItem)
        }

        override fun getChangePayload(oldItem: I, newItem: I): Any? =
            this@BaseMultiBindingRVAdapter.getChangePayload(oldItem, newItem)
    })

    /**
     * Counts the committed list, which trails a just-submitted one until its diff finishes.
     */
    override fun getItemCount() = asyncListDiffer.currentList.size
    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<I>, commitCallback: Runnable? = null) {
        asyncListDiffer.submitList(list, commitCallback)
    }

    val list: List<I> get() = asyncListDiffer.currentList

    /** A new list holding the current items; subclasses that change items copy them too. */
    override fun getCopied(): List<I> = ArrayList(list)

    /**
     * Inflates layoutRes into a holder typed by the caller, so T must be the binding class
     * generated for that layout. Pass attachToRoot false, since RecyclerView adds the row view
     * itself.
     */
    protected fun <T : ViewDataBinding> generateViewDataBinding(
        @LayoutRes layoutRes: Int,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): BindingViewHolder<T> {
        @Suppress("UNCHECKED_CAST")
        return LayoutInflater
            .from(parent.context).let {
                DataBindingUtil.inflate<T>(
                    it, layoutRes, parent, attachToRoot
                )
            }.run {
                BindingViewHolder(this)
            }
    }

    protected fun requireRecyclerView(): RecyclerView {
        return checkNotNull(recyclerView) { "RecyclerView is null" }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * A getter with no backing field, so asyncListDiffer above already receives this adapter
     * during construction.
     */
    private val adapter get() = this
}
