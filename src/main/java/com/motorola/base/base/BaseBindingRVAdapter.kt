/*
 * Base RecyclerView adapter for one data-bound row layout, whose items live in an AsyncListDiffer.
 * submitList hands a new list to the differ, which compares it with the current one through the
 * adapter's own areItemsTheSame, areContentsTheSame and getChangePayload, then notifies this
 * adapter of the changes. Binding flows from onBindViewHolder through the overridable
 * performBindViewHolder overloads and ends by setting one binding variable to the item at that
 * position.
 */
package com.motorola.base.base

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingRVAdapter<T : ViewDataBinding, I : Any> :
    RecyclerView.Adapter<BindingViewHolder<out T>>(),
    ItemCallback<I> {
    private var recyclerView: RecyclerView? = null
    /**
     * The adapter property is a plain getter returning this, so it can be used here even though it
     * is declared further down.
     */
    private val asyncListDiffer = AsyncListDiffer(adapter, object :
        DiffUtil.ItemCallback<I>() {
        override fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
            return this@BaseBindingRVAdapter.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
            return this@BaseBindingRVAdapter.areContentsTheSame(oldItem, newItem)
        }

        override fun getChangePayload(oldItem: I, newItem: I): Any? =
            this@BaseBindingRVAdapter.getChangePayload(oldItem, newItem)
    })

    abstract fun getLayoutRes(): Int
    protected open fun getVariableId() = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        @Suppress("UNCHECKED_CAST")
        return LayoutInflater
            .from(parent.context).let {
                // attachToRoot is false because RecyclerView adds the row view itself.
                DataBindingUtil.inflate<T>(
                    it, getLayoutRes(), parent, false
                )
            }.run {
                BindingViewHolder(this)
            }
    }

    protected open fun performBindViewHolder(
        holder: BindingViewHolder<out T>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // By default payloads are ignored and the row is fully rebound; subclasses override this
        // overload to apply partial updates.
        performBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out T>, position: Int, payloads: MutableList<Any>) {
        performBindViewHolder(holder, position, payloads)
    }

    protected open fun performBindViewHolder(holder: BindingViewHolder<out T>, position: Int) {
        setVariableForViewBinding(holder, position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out T>, position: Int) {
        performBindViewHolder(holder, position)
    }

    private fun setVariableForViewBinding(holder: BindingViewHolder<out T>, position: Int) {
        // -1 means no binding variable is set. Subclasses override getVariableId or bind the views
        // themselves in performBindViewHolder.
        if (getVariableId() != -1) {
            // For example, with getVariableId returning a generated BR id, position 2 binds the
            // third item of the current list to that variable.
            holder.binding.setVariable(getVariableId(), list[position])
        } else {
            Log.e(TAG, "performBindViewHolder | $this getVariableId() is no ID")
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    fun requireRecyclerView(): RecyclerView {
        // Throws IllegalStateException when the adapter is not attached to a RecyclerView.
        return checkNotNull(recyclerView) { "RecyclerView is null" }
    }

    /**
     * Diffs [list] against the current items; [commitCallback] runs once it is committed.
     * */
    fun submitList(list: List<I>, commitCallback: Runnable? = null) {
        // The diff is computed off the main thread, so list keeps returning the old items until
        // the commit, at which point commitCallback runs.
        asyncListDiffer.submitList(list, commitCallback)
    }

    /**
     * The differ's current list is read-only; change items through submitList.
     */
    val list get() = asyncListDiffer.currentList

    /** The same list, for callers that read it as getList(). */
    @JvmName("getCurrentList")
    fun getList(): List<I> = list

    /** A new list holding the current items; subclasses that change items copy them too. */
    override fun getCopied(): List<I> = ArrayList(list)

    private val adapter: RecyclerView.Adapter<*> get() = this
    
    companion object {
        private const val TAG = "BaseBindingRVAdapter"
    }
}
