package com.motorola.personalize.app.lockscreen.fontAndColor

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.motorola.personalize.view.BindingHolder

/**
 * A RecyclerView base adapter which would return unique id of the item. The item should
 * implement the interface Selectable.
 *
 */
abstract class BaseSelectableAdapter<T: Selectable>(
    private val selectCallback: ISelectCallback<T>? = null
) : ListAdapter<T, BindingHolder<*>> (
    object: DiffUtil.ItemCallback<T>() {
        /**
         * An item whose checked state changed does not count as the same item, because compareTo
         * compares that state too.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.compareTo(newItem) == 0
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }
) {

    protected open var recyclerView: RecyclerView? = null

    var selectedItem: T? = null
        private set

    /**
     * Adds the item to the end of the list and submits the new list.
     */
    open fun submitToLast(item: T, runnable: Runnable?) {
        val copyList = getCopyList()
        copyList.add(item)
        submitList(copyList, runnable)
    }

    open fun submit(index: Int, item: T, runnable: Runnable?) {
        val copyList = getCopyList()
        copyList.add(index, item)
        submitList(copyList, runnable)
    }

    open fun select(itemId: Long) {
        // If the item is already checked, nothing is resubmitted and the callbacks do not fire
        // again.
        val selectedId = currentList.firstOrNull { it.id == itemId && it.isChecked() }
        if (selectedId != null) {
            // it's already selected, no need to select again.
            return
        }
        val copyList = getCopyList()
        // we would make sure only one item can be checked.
        copyList.forEach {
            // If no item has itemId, every item ends up unchecked and no callback fires.
            it.setChecked(it.id == itemId)
        }

        // This runs after the diff is applied, so currentList then holds the new copies.
        submitList(copyList) {
            // We need to make sure after the list being submitted(may be it may need some time to calculate),
            // we could acknowledge the user
            currentList.firstOrNull { it.id == itemId }?.let { item ->
                onItemSelected(item)
                // We just notify onItemSelected info here.
                selectCallback?.onItemSelected(item)
            }
        }
    }

    // Edits are made on copies so the items in currentList keep their old checked state for the
    // diff.
    private fun getCopyList(): MutableList<T> {
        return ArrayList<T>().apply {
            currentList.forEach {
                add(it.copyNew() as T)
            }
        }
    }

    /**
     * When the selected item is changed, this method would be called.
     */
    protected open fun onItemSelected(item: T) {
        selectedItem = item
    }

    /**
     * Return unique id for stable id.
     * It will only be used if [setHasStableIds] was called.
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].id
    }

    /**
     * Called by RecyclerView when it starts observing this Adapter.
     *
     * @param recyclerView The RecyclerView instance which started observing this adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        selectedItem?.let { selectedItem ->
            recyclerView.post {
                recyclerView.scrollToPosition(currentList.indexOf(selectedItem))
            }
        }
    }

    protected fun remove(item: T, runnable: Runnable?) {
        val copyList = getCopyList()
        // remove matches by equals, because the list holds copies rather than the instance passed
        // in.
        copyList.remove(item)
        submitList(copyList, runnable)
    }

    fun interface ISelectCallback<I> {
        fun onItemSelected(item: I)
    }

}
