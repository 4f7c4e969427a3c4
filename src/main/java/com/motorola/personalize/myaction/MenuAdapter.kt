/*
 * Shows MyActionMenu entries in a RecyclerView, each row inflated from my_action_menu_item through
 * data binding. addItems replaces the whole backing list and refreshes every row. Binding fills in
 * the icon and title and wires a click that passes the entry's intent and command to the
 * onItemClicked callback the owner supplies.
 */
package com.motorola.personalize.myaction

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.motorola.personalize.R
import com.motorola.personalize.databinding.MyActionMenuItemBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.view.BindingHolder

class MenuAdapter(
    private val onItemClicked: (intent: Intent?, command: String) -> Unit
) : RecyclerView.Adapter<BindingHolder<*>>() {

    private val myActionMenus: MutableList<MyActionMenu> = mutableListOf()

    /**
     * Clears before adding, so each call replaces the list rather than appending. An empty list
     * leaves the adapter with no rows.
     */
    fun addItems(items: List<MyActionMenu>) {
        if (Logger.DEBUG) Log.d(TAG, "addItems - items = $items, pre is $myActionMenus")
        myActionMenus.clear()
        myActionMenus.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
        val binding: ViewDataBinding = DataBindingUtil.inflate<MyActionMenuItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.my_action_menu_item,
            parent,
            false
        )
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        bindItem(holder, myActionMenus[position])
    }

    private fun bindItem(holder: BindingHolder<*>, menu: MyActionMenu) {
        // The cast holds because onCreateViewHolder inflates only this binding type.
        val itemBinding: MyActionMenuItemBinding = holder.binding as MyActionMenuItemBinding
        itemBinding.menuIcon.setImageResource(menu.iconRes)
        itemBinding.menuTitle.apply {
            setText(menu.titleRes)
            // Marks the title as selected, which a marquee-ellipsized TextView needs before it
            // scrolls.
            isSelected = true
        }
        // Setting the listener on every bind replaces the one from a recycled row, so a click
        // reports the item currently shown.
        itemBinding.root.setOnClickListener {
            onItemClicked(
                menu.intent,
                menu.command
            )
        }
    }

    override fun getItemCount(): Int {
        return myActionMenus.size
    }

    companion object {
        private const val TAG = "MenuAdapter"
    }
}
