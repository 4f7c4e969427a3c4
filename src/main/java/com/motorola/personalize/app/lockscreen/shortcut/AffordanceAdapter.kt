/*
 * Feeds a RecyclerView of lock-screen shortcut choices (app shortcuts, other shortcuts and
 * dividers) from ShortcutsUtils and marks one of them as selected. The list and the selection come
 * from repository.enabledAffordanceList and getCurrentAffordance. A tap moves mSelectIndex,
 * rebinds the old and new rows, then reports the item through onItemClicked. A LauncherApps
 * callback reloads the list when packages are added or removed, until the adapter is detached. A
 * long press shows a label popup above the tile, and the same gesture's lift or cancel closes it.
 */
package com.motorola.personalize.app.lockscreen.shortcut

import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.LauncherApps
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.UserHandle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.motorola.personalize.app.grid.GridPreviewFrameConfigRepository
import com.motorola.personalize.app.lockscreen.shortcut.model.Affordance
import com.motorola.personalize.app.lockscreen.shortcut.model.AppAffordance
import com.motorola.personalize.app.lockscreen.shortcut.model.Divider
import com.motorola.personalize.app.lockscreen.shortcut.model.applyShapedIcon2ImageView
import com.motorola.personalize.databinding.LsAffordanceItemBinding
import com.motorola.personalize.databinding.LsAppAffordanceItemBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.view.BindingHolder
import kotlin.math.roundToInt

class AffordanceAdapter(
    private val context: Context,
    private val repository: ShortcutsUtils,
    private val onItemClicked: (Affordance) -> Unit
) : RecyclerView.Adapter<BindingHolder<*>>() {

    companion object {
        private const val TAG = "AffordanceAdapter"
    }

    /**
     * Holds at most one popup at a time: showPopupWindow dismisses the previous one first, and the
     * dismiss listener sets this back to null.
     */
    private var mPopupWindow: PopupWindow? = null
    private val selectColor by lazy {
        context.getColor(com.motorola.personalize.R.color.ls_clock_face_select_color)
    }
    private val padding20 by lazy {
        context.resources.getDimensionPixelSize(com.motorola.personalize.R.dimen.m_20dp)
    }
    private val padding16 by lazy {
        context.resources.getDimensionPixelSize(com.motorola.personalize.R.dimen.m_16dp)
    }
    private val margin4 by lazy {
        context.resources.getDimensionPixelSize(com.motorola.personalize.R.dimen.m_4dp)
    }

    /**
     * Position in sectionItemList of the highlighted tile, starting at 0; a reload that finds no
     * matching current affordance keeps the old value.
     */
    private var mSelectIndex = 0
    /**
     * Backing list for every position-based method; loadAndNotifyAffordance clears and refills it.
     */
    private val sectionItemList = mutableListOf<Affordance>()
    private var iconTint: ColorStateList? = null
    /**
     * Screen densityDpi, passed to getIcon for non-app tiles only.
     */
    private var density: Int = 0

    /**
     * One shared non-empty payload for selection changes; the payload overload of onBindViewHolder
     * is not overridden, so the full bindTile still runs.
     */
    private val payload = Any()
    /**
     * Tile scaled up while its popup shows, so dismissPopupWindow can scale it back.
     */
    private var popItem: View? = null

    /**
     * Registered for the adapter's lifetime, and unregistered once the list drops the adapter. The
     * LauncherApps is kept, as the repository lets go of its own when it is released.
     */
    private val appCallback: LauncherApps.Callback
    private val launcherApps: LauncherApps = repository.getsLauncherApps()

    init {
        // Tint applies only to non-app tiles; app tiles clear their tint so the app icon keeps its
        // own colours.
        iconTint = ColorStateList.valueOf(
            context.getColor(com.motorola.personalize.R.color.ls_affordance_icon_tint)
        )
        density = context.resources.displayMetrics.densityDpi

        appCallback = object : LauncherApps.Callback() {

            // Finds the first app shortcut from the removed package; if that row is selected, item
            // 0 is chosen through onItemClicked before the reload. With an empty list, indexing
            // [0] throws, runCatching catches it, and only the error log runs.
            override fun onPackageRemoved(packageName: String, user: UserHandle) {
                runCatching {
                    val removeIndex = sectionItemList.indexOfFirst {
                        it is AppAffordance && it.componentName.packageName == packageName
                    }.also {
                        if (Logger.DEBUG) Log.d(TAG,
                            "Removed app(pkg:) is " + "current selected app shortcut, removeIndex is $it, " +
                                    "current")
                    }
                    if (removeIndex == mSelectIndex) {
                        //do app select
                        onItemClicked.invoke(sectionItemList[0])
                    }
                }.onFailure {
                    Log.e(
                        TAG,
                        "Launcher app removed: $packageName, $user, ${sectionItemList}"
                    )
                }
                // Reloads whether or not the lookup above failed, so the removed app disappears
                // from the list.
                loadAndNotifyAffordance()
            }

            override fun onPackageAdded(packageName: String, user: UserHandle) {
                loadAndNotifyAffordance()
            }

            // Package changes and availability changes do not reload the list.
            override fun onPackageChanged(packageName: String, user: UserHandle) {}
            override fun onPackagesAvailable(
                packageNames: Array<String?>, user: UserHandle, replacing: Boolean
            ) {}

            override fun onPackagesUnavailable(
                packageNames: Array<String?>, user: UserHandle, replacing: Boolean
            ) {}
        }
        // Registered before the first load so that packages changed after construction are caught.
        launcherApps.registerCallback(appCallback)
        loadAndNotifyAffordance()
    }

    /**
     * After this, package events no longer refresh the list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        launcherApps.unregisterCallback(appCallback)
    }

    /**
     * Rebuilds the list in repository order and finds the selection by equality with the current
     * affordance. If it appears twice, the last match wins. A single notifyDataSetChanged then
     * rebinds every row.
     */
    private fun loadAndNotifyAffordance() {
        sectionItemList.clear()
        val allEnabledSortedShortcuts = repository.enabledAffordanceList
        sectionItemList.addAll(allEnabledSortedShortcuts)
        val currentAffordance = repository.getCurrentAffordance(context)
        for (index in sectionItemList.indices) {
            if (sectionItemList[index] == currentAffordance) {
                mSelectIndex = index
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Recomputes only the selection against the already-loaded list, for when the current
     * affordance changed elsewhere; the items themselves are not reloaded.
     */
    fun refreshShortcuts() {
        val currentAffordance = repository.getCurrentAffordance(context)
        for (index in sectionItemList.indices) {
            if (sectionItemList[index] == currentAffordance) {
                mSelectIndex = index
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
        if (Logger.DEBUG) Log.d(Logger.tag, "onCreateViewHolder $viewType")
        // bindTile casts bindings by item class, so AppAffordance items must report view type 0
        // and other non-divider items 1. Any other value gets the divider layout.
        val layoutResId = when (viewType) {
            0 -> com.motorola.personalize.R.layout.ls_app_affordance_item
            1 -> com.motorola.personalize.R.layout.ls_affordance_item
            else -> com.motorola.personalize.R.layout.ls_affordance_divider
        }
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), layoutResId, parent, false
        )
        return BindingHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return sectionItemList[position].viewType
    }

    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        val item = sectionItemList[position]
        if (Logger.DEBUG) Log.d(Logger.tag, "onBindViewHolder - sectionItem = $item")
        bindTile(holder, item)
    }

    private fun bindTile(holder: BindingHolder<*>, item: Affordance) {
        // Divider rows have nothing to bind.
        if (item is Divider) {
            return
        }
        if (item is AppAffordance) {
            val binding = holder.binding as LsAppAffordanceItemBinding
            // The click listener captures this position. Every list or selection change here calls
            // a notify method, which rebinds rows and refreshes the captured value.
            val adapterPosition = holder.bindingAdapterPosition
            item.applyShapedIcon2ImageView(context, binding.affordanceIcon)
            binding.affordanceIcon.imageTintList = null
            binding.affordanceName.text = item.getLabel(context)
            // Each bind sets the long-press and touch listeners again on the reused item view.
            holder.itemView.initPopupWindow(item.getLabel(context).toString())
            if (adapterPosition == mSelectIndex) {
                binding.affordanceName.setTextColor(selectColor)
            } else {
                binding.affordanceName.setTextColor(context.getColor(com.motorola.personalize.R.color.item_title_color))
            }
            // The selected icon shrinks slightly to 0.98 so the outline drawn below sits around
            // it.
            binding.affordanceIcon.scaleX = if (adapterPosition == mSelectIndex) 0.98f else 1f
            binding.affordanceIcon.scaleY = binding.affordanceIcon.scaleX

            // Selected app tiles get a shape outline stroked in the select colour with an m_1dp
            // width; unselected tiles get null, which clears any outline left from a recycled row.
            binding.appShapeOutLine.setImageDrawable(
                if (adapterPosition == mSelectIndex) GridPreviewFrameConfigRepository.getShapeOutlineDrawable(
                    context
                ) {
                    color = selectColor
                    style = Paint.Style.STROKE
                    strokeWidth = context.resources.getDimension(com.motorola.personalize.R.dimen.m_1dp)
                } else null
            )

            binding.root.setOnClickListener {
                // Rapid repeat taps are ignored.
                if (Utilities.isDoubleClick()) return@setOnClickListener
                // Tapping the selected tile does nothing. Otherwise both the old and new rows are
                // notified so that one loses and one gains the highlight, and then the caller
                // hears of the choice.
                if (mSelectIndex != adapterPosition) {
                    val pre = mSelectIndex
                    mSelectIndex = adapterPosition
                    notifyItemChanged(pre, payload)
                    notifyItemChanged(mSelectIndex, payload)
                    onItemClicked.invoke(item)
                }
            }
        } else {
            val binding = holder.binding as LsAffordanceItemBinding
            val adapterPosition = holder.bindingAdapterPosition
            binding.affordanceIcon.setImageDrawable(item.getIcon(context, density))

            val layoutParams = binding.content.layoutParams as ViewGroup.MarginLayoutParams
            // Selected non-app tiles get margin4 around the content, a visible card stroke and
            // padding16 instead of padding20. The smaller padding gives back, on each side, much
            // of the space the margin takes away.
            if (adapterPosition == mSelectIndex) {
                layoutParams.setMargins(margin4, margin4, margin4, margin4)
                binding.selectedCard.setStrokeColor(selectColor)
                binding.affordanceIcon.setBackgroundResource(com.motorola.personalize.R.drawable.round_rect_fill_bg_12)
                binding.affordanceIcon.setPadding(padding16, padding16, padding16, padding16)
            } else {
                // The unselected branch resets margins, stroke and padding, because recycled views
                // may carry the selected look.
                layoutParams.setMargins(0, 0, 0, 0)
                binding.selectedCard.setStrokeColor(Color.TRANSPARENT)
                binding.affordanceIcon.setBackgroundResource(com.motorola.personalize.R.drawable.round_rect_fill_bg_12)
                binding.affordanceIcon.setPadding(padding20, padding20, padding20, padding20)
            }
            // Reassigning the params makes the changed margins take effect in layout.
            binding.content.layoutParams = layoutParams

            binding.affordanceIcon.imageTintList = iconTint
            binding.affordanceName.text = item.getLabel(context)
            holder.itemView.initPopupWindow(item.getLabel(context).toString())

            binding.root.setOnClickListener {
                if (Utilities.isDoubleClick()) return@setOnClickListener
                if (mSelectIndex != adapterPosition) {
                    val pre = mSelectIndex
                    mSelectIndex = adapterPosition
                    notifyItemChanged(pre, payload)
                    notifyItemChanged(mSelectIndex, payload)
                    onItemClicked.invoke(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return sectionItemList.size
    }

    /**
     * Returning true from the long-press listener consumes it, so no click follows the popup. The
     * touch listener returns false, so normal click and long-press handling still see every event.
     * Lifting or cancelling closes the popup, so the label shows only while the finger stays down.
     */
    private fun View.initPopupWindow(name: String) {
        setOnLongClickListener { v ->
            v?.let { showPopupWindow(it, name) }
            true
        }
        setOnTouchListener { v, event ->
            event?.let {
                when (event.action) {
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                        -> dismissPopupWindow()
                }
            }
            false
        }
    }

    /**
     * Runs only while a popup is showing. It animates the remembered tile from 1.05 back to 1.0
     * over 100 ms and forgets it. Exceptions are printed, not rethrown.
     */
    private fun dismissPopupWindow() {
        try {
            if (mPopupWindow != null && mPopupWindow!!.isShowing) {
                mPopupWindow!!.dismiss()
                popItem?.let {
                    val scaleAnimatorX = ObjectAnimator.ofFloat(it, "scaleX", 1.05f, 1.0f)
                    val scaleAnimatorY = ObjectAnimator.ofFloat(it, "scaleY", 1.05f, 1.0f)
                    scaleAnimatorX.duration = 100
                    scaleAnimatorY.duration = 100
                    scaleAnimatorX.start()
                    scaleAnimatorY.start()
                    popItem = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPopupWindow(touchView: View, name: String) {
        try {
            // Closing any open popup first keeps a single popup and restores the previous tile's
            // scale.
            dismissPopupWindow()
            mPopupWindow = PopupWindow(context)

            val layoutInflater = LayoutInflater.from(context)
            val popupView: View = layoutInflater.inflate(
                com.motorola.personalize.R.layout.ls_widget_item_popup_window, null
            )
            val arrowView = popupView.findViewById<ImageView>(com.motorola.personalize.R.id.img_arrow)
            val textView = popupView.findViewById<TextView>(com.motorola.personalize.R.id.text_content)
            textView?.text = name
            mPopupWindow!!.contentView = popupView

            mPopupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mPopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Measure the popup content with the largest possible size bound
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    (1 shl 30) - 1, View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                    (1 shl 30) - 1, View.MeasureSpec.AT_MOST
                )
            )

            // Centres the popup over the anchor: a 200 px popup over a 120 px tile gives -(200 -
            // 120) / 2 = -40.
            val xOffset = -(popupView.measuredWidth - touchView.width) / 2
            // showAsDropDown measures from the anchor's bottom, so subtracting the anchor and
            // popup heights plus m_6dp lifts the popup above the tile; heights 120 and 60 with an
            // 18 px gap give -198.
            val yOffset = -(touchView.height + popupView.measuredHeight) -
                    context.resources.getDimension(com.motorola.personalize.R.dimen.m_6dp).toInt()

            val screenMargin = context.resources.getDimension(com.motorola.personalize.R.dimen.m_2dp)
            // Extra clearance kept from the right edge when deciding whether to shift left.
            val maxWidth = context.resources.getDimension(com.motorola.personalize.R.dimen.m_34dp) * 2 - screenMargin

            // Get the location of the anchor view on the screen
            val location = IntArray(2)
            touchView.getLocationOnScreen(location)

            // Calculate the left and right boundaries of the PopupWindow
            val left = location[0] + xOffset
            val right = left + popupView.measuredWidth

            val minWidth = screenMargin

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val maxBounds = windowManager.currentWindowMetrics.bounds
            val screenWidth = maxBounds.right
            val screenLeft = maxBounds.left + minWidth

            // Calculate the adjusted xOffset if it extends beyond the screen boundaries
            val adjustedXOffset = if (left < screenLeft) {
                // Calculate the difference to shift to the right
                (screenLeft - left).roundToInt()
            } else {
                0
            }

            // Calculate the final adjustment to avoid the popup extending off the screen width
            val finalXOffset = if (right - screenWidth + maxWidth > 0) {
                // Calculate the difference to shift to the left
                -(right - screenWidth + maxWidth).roundToInt()
            } else {
                adjustedXOffset
            }

            // The arrow's width is known because popupView was measured above.
            val pos = (touchView.width / 2) - (arrowView.measuredWidth / 2)

            // Keep the arrow centered over the anchor view
            (arrowView.layoutParams as LinearLayout.LayoutParams).marginStart = pos - (xOffset + finalXOffset)

            // A background drawable is set, and it is transparent so only the inflated layout is
            // visible.
            mPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mPopupWindow!!.animationStyle = com.motorola.personalize.R.style.WidgetPopupWindowAnimation
            mPopupWindow!!.showAsDropDown(touchView, xOffset + finalXOffset, yOffset, Gravity.NO_GRAVITY)

            // Scales the anchor up to 1.05; dismissPopupWindow plays the reverse.
            val scaleAnimatorX = ObjectAnimator.ofFloat(touchView, "scaleX", 1.0f, 1.05f)
            val scaleAnimatorY = ObjectAnimator.ofFloat(touchView, "scaleY", 1.0f, 1.05f)
            scaleAnimatorX.duration = 100
            scaleAnimatorY.duration = 100
            scaleAnimatorX.start()
            scaleAnimatorY.start()
            popItem = touchView
            // Clears the reference on every dismissal, including touches outside the popup, so
            // later dismiss calls skip it.
            mPopupWindow!!.setOnDismissListener { mPopupWindow = null }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
