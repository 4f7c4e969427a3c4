/*
 * Supplies the rows of a notification style picker. fill builds the options, their check state and
 * the click listener, and select submits a recopied list with the chosen type checked. The diff
 * callbacks match rows by type and compare only isChecked. The -1 change payload lets a selection
 * change refresh just the title check without reloading the row's image.
 */
package com.motorola.personalize.app.lockscreen.notification

import android.content.Context
import android.util.Log
import com.android.wallpaper.BR
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.personalize.R
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleData.Type
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleData.Type.Companion.TYPE_BUBBLE
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleData.Type.Companion.TYPE_CHIP
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleData.Type.Companion.TYPE_LIST
import com.motorola.personalize.databinding.LsNotificationStyleItemBinding
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.Utilities

class NotificationStyleAdapter : BaseBindingRVAdapter<LsNotificationStyleItemBinding, NotificationStyleData>() {

    /**
     * Set by fill; called with the chosen type only after a click's select has submitted its new
     * list.
     */
    private var listener: ((Int) -> Unit)? = null

    fun fill(
        context: Context,
        @Type selectedType: Int,
        onItemClickListener: ((Int) -> Unit)? = null
    ) {
        // Logs the three conditions that shouldShowListStyle combines.
        Log.e(
            TAG,
            "sync | isGlanceActive = " + LockscreenUtils.getInstance()
                .isGlanceActive(context) + ", isCarrierDocomo = " + LockscreenUtils.isCarrierDocomo(
                context
            ) + ", isTaboolaActive = " + LockscreenUtils.isTaboolaActive(context)
        )
        // The list style must stay at index 0, because the removal below drops the first entry by
        // position.
        val data: MutableList<NotificationStyleData> = mutableListOf(
            AnimNotificationStyleData(
                type = TYPE_LIST,
                titleRes = R.string.ls_notification_style_list,
                anim = "anim_list_notification_style.json"
            ),
            NotificationStyleData(
                type = TYPE_CHIP,
                iconRes = R.drawable.ic_ls_notification_chip,
                titleRes = R.string.ls_notification_style_chip
            ),
            NotificationStyleData(
                type = TYPE_BUBBLE,
                iconRes = R.drawable.ic_ls_notification_bubble,
                titleRes = R.string.ls_notification_style_bubble
            )
        )
        if (!shouldShowListStyle(context)) {
            data.removeAt(0)
        }
        // If selectedType is absent, such as TYPE_LIST after the list row was removed, no row ends
        // up checked.
        data.forEach {
            it.isChecked = it.type == selectedType
        }
        listener = onItemClickListener
        submitList(data)
    }

    /**
     * The list style is offered only when none of the three conditions holds; any single one hides
     * it.
     */
    private fun shouldShowListStyle(context: Context): Boolean {
        return !LockscreenUtils.getInstance()
            .isGlanceActive(context) && !LockscreenUtils.isCarrierDocomo(context) && !LockscreenUtils.isTaboolaActive(
            context
        )
    }

    fun select(@Type type: Int, cb: Runnable? = null) {
        // Before fill has submitted anything there is nothing to select, and cb is then never run.
        if (list.isEmpty()) return

        // Changing fresh copies leaves the current items untouched, so the diff still sees their
        // old isChecked values.
        val newList = getCopied()
        newList.forEach { data ->
            data.isChecked = data.type == type
        }
        submitList(newList, cb)
    }

    override fun getLayoutRes(): Int {
        return R.layout.ls_notification_style_item
    }

    override fun getVariableId(): Int {
        // data binding variable id of the item layout
        return BR.styleData
    }

    override fun performBindViewHolder(
        holder: BindingViewHolder<out LsNotificationStyleItemBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.performBindViewHolder(holder, position, payloads)
        val data = list[position]
        val binding = holder.binding
        // The check mark is updated on every bind, including partial binds that carry a payload.
        binding.title.isChecked = data.isChecked
        // An empty payload list means a full bind. A selection change arrives with the -1 payload
        // and skips this, so a running animation is not restarted.
        if (payloads.isEmpty()) {
            if (data is AnimNotificationStyleData) {
                binding.image.setAnimation(data.anim)
                binding.image.playAnimation()
            } else {
                binding.image.setImageResource(data.iconRes)
            }
        }
        binding.root.setOnClickListener {
            if (!Utilities.isDoubleClick()) {
                // Clicks on the already checked row, and quick repeated clicks, do nothing.
                // Otherwise the listener fires from select's callback.
                if (!data.isChecked) {
                    select(data.type) {
                        listener?.invoke(data.type)
                    }
                }
            }
        }
    }

    /**
     * Each item is rebuilt with its own constructor, so the subclass and its anim are kept.
     * isChecked is not copied, so every copy starts unchecked until the caller sets it.
     */
    override fun getCopied(): MutableList<NotificationStyleData> {
        val size: Int = list.size
        val newList: ArrayList<NotificationStyleData> = ArrayList<NotificationStyleData>(size)
        for (i in 0 until size) {
            val data = list[i]
            val styleData = if (list[i] is AnimNotificationStyleData) {
                AnimNotificationStyleData(
                    data.type,
                    data.titleRes,
                    (data as AnimNotificationStyleData).anim
                )
            } else {
                NotificationStyleData(
                    data.type,
                    data.iconRes,
                    data.titleRes
                )
            }
            newList.add(styleData)
        }
        return newList
    }

    override fun areItemsTheSame(
        oldItem: NotificationStyleData,
        newItem: NotificationStyleData
    ): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(
        oldItem: NotificationStyleData,
        newItem: NotificationStyleData
    ): Boolean {
        // Only the check state counts as a content change. For example, moving the selection from
        // bubble to chip marks those two rows changed and leaves the list row alone.
        return oldItem.isChecked == newItem.isChecked
    }

    /**
     * Any non-null payload makes changed rows bind with a non-empty payload list, which
     * performBindViewHolder treats as a check-only update.
     */
    override fun getChangePayload(
        oldItem: NotificationStyleData,
        newItem: NotificationStyleData
    ): Any = -1

    companion object {
        private const val TAG: String = "NotificationStyleAdapter"
    }
}
