/*
 * Binds the total widget list into a RecyclerView grid, choosing a compact or wide item layout
 * from each widget's size and drawing a stroke and inner margin around widgets that
 * WidgetPreviewFactory reports as selected. A tap stores its position in mSelectIndex, refreshes
 * the old and new positions with a shared payload, then passes the position to onItemClicked. A
 * long press shows a popup with the widget name above the item, kept within the screen bounds, and
 * scales the item up. Releasing or cancelling the touch dismisses the popup and scales the item
 * back, with mPopupWindow and popItem tracking the one open popup and the view it enlarged.
 */
package com.motorola.personalize.app.lockscreen.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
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

import com.motorola.personalize.R
import com.motorola.personalize.databinding.LsWidgetItemBinding
import com.motorola.personalize.databinding.LsWidgetItemFatBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.view.BindingHolder

import kotlin.math.roundToInt

/**
 * onItemClicked receives the adapter position of every tapped item, including taps on the already
 * selected one, after any row refreshes have been posted.
 */
class WidgetAdapter(
    private val context: Context,
    private val onItemClicked: (sectionItem: Int) -> Unit
) :
    RecyclerView.Adapter<BindingHolder<*>>() {

    private var mPopupWindow: PopupWindow? = null
    /**
     * Starts at 0, so a first tap on position 0 posts no refresh; this index only decides which
     * rows get refreshed, while the stroke itself comes from widgetIsSelected.
     */
    private var mSelectIndex: Int = 0
    private var popItem: View? = null
    /**
     * Read once at construction; item count, view types and binding all index this same list,
     * whereas WidgetSpanSizeLookup fetches getTotalWidgetList again on each call.
     */
    private val sectionItemList: ArrayList<WidgetId> = WidgetUtils.getTotalWidgetList()
    /**
     * Any non-null payload marks a change as partial, but since only the two-argument
     * onBindViewHolder is overridden, the refreshed rows still rebind in full.
     */
    private val payload: Any = Any()
    private var bgColorSelect: ColorStateList =
        ColorStateList.valueOf(context.getColor(R.color.ls_affordance_bg_color_select))
    private val bgColorUnSelect by lazy {
        context.getColor(R.color.ls_affordance_item_bg)
    }
    private var iconTint: ColorStateList =
        ColorStateList.valueOf(context.getColor(R.color.ls_affordance_icon_tint))
    /**
     * Stroke width in pixels from the 2dp dimension, truncated to Int; selected items also get
     * twice this as a margin so their content sits inside the stroke.
     */
    private val selectStrokeWith by lazy {
        context.resources.getDimension(R.dimen.m_2dp).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
        if (Logger.DEBUG) Log.d(Logger.tag, "onCreateViewHolder")
        // viewType 1 inflates the compact layout and any other value the wide one; the value is
        // the widget size from getItemViewType.
        return BindingHolder<ViewDataBinding>(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                if (viewType == 1) R.layout.ls_widget_item else R.layout.ls_widget_item_fat,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onBindViewHolder - sectionItem = $position")
        val mWidgetId: WidgetId = sectionItemList[position]
        // Size 1 binds the compact layout and any other size the wide one, matching
        // onCreateViewHolder because both read getWidgetSize.
        if (WidgetUtils.getWidgetSize(mWidgetId) == 1) {
            bindMiniSize(holder, mWidgetId, position)
        } else {
            bindLargeSize(holder, mWidgetId, position)
        }
    }


    private fun bindLargeSize(holder: BindingHolder<*>, mWidgetId: WidgetId, position: Int) {
        val binding: LsWidgetItemFatBinding = holder.binding as LsWidgetItemFatBinding
        val widgetObject: WidgetObject = WidgetUtils.getWidgetObjectById(mWidgetId)
        val fatView = WidgetPreviewFactory.buildFatWidgetPreview(
            context, widgetObject, context.getColor(R.color.sensi_on_surface)
        )
        // Holders are recycled, so the previous preview is removed before the new one is added.
        binding.layoutWidgetContainer.removeAllViews()
        // -1 is MATCH_PARENT, so the preview fills the container in both directions.
        binding.layoutWidgetContainer.addView(fatView, ViewGroup.LayoutParams(-1, -1))
        var margin = 0
        if (WidgetPreviewFactory.widgetIsSelected(mWidgetId)) {
            // For example a stroke of 6 px gives margins of 12 px on all four sides of both the
            // icon background and the preview container.
            margin = selectStrokeWith * 2
            binding.selectedCard.strokeWidth = selectStrokeWith
        } else {
            // Resetting the stroke to 0 and the margins to 0 clears the selected look from a
            // recycled view.
            binding.selectedCard.strokeWidth = 0
        }
        val layoutParams = binding.widgetIconBg.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            margin, margin, margin, margin
        )
        binding.widgetIconBg.layoutParams = layoutParams
        val lp = binding.layoutWidgetContainer.layoutParams
        (lp as ViewGroup.MarginLayoutParams).setMargins(
            margin, margin, margin, margin
        )
        binding.layoutWidgetContainer.layoutParams = lp
        // A name of 0 means no string resource, so the label and popup text become empty.
        val name =
            if (widgetObject.name != 0) context.resources.getString(widgetObject.name) else ""
        binding.widgetName.text = name
        // The listener captures the position at bind time.
        binding.root.setOnClickListener {
            val beforeSelect = mSelectIndex
            // Both the old and the new position are refreshed so each re-reads its selection
            // state; tapping the current one refreshes nothing.
            if (beforeSelect != position) {
                mSelectIndex = position
                notifyItemChanged(beforeSelect, payload)
                notifyItemChanged(mSelectIndex, payload)
            }
            onItemClicked(position)
        }
        // Attaches the long-press popup and the touch handler that dismisses it.
        initPopupWindow(binding.root, name)
    }

    private fun bindMiniSize(holder: BindingHolder<*>, mWidgetId: WidgetId, position: Int) {
        val widgetObject: WidgetObject = WidgetUtils.getWidgetObjectById(mWidgetId)
        val binding: LsWidgetItemBinding = holder.binding as LsWidgetItemBinding
        var margin = 0
        val layoutParams = binding.widgetIcon.layoutParams
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        if (WidgetPreviewFactory.widgetIsSelected(mWidgetId)) {
            margin = selectStrokeWith * 2
            binding.selectedCard.strokeWidth = selectStrokeWith
        } else {
            binding.selectedCard.strokeWidth = 0
        }
        // A name of 0 means no string resource, so the label and popup text become empty.
        val name =
            if (widgetObject.name != 0) context.resources.getString((widgetObject.name)) else ""
        binding.widgetName.text = name
        marginLayoutParams.setMargins(
            margin, margin, margin, margin
        )
        binding.widgetIcon.layoutParams = layoutParams
        // An icon of 0 means no drawable resource, so setImageResource is skipped.
        if (widgetObject.icon != 0) {
            binding.widgetIcon.setImageResource(widgetObject.icon)
        }

        binding.root.setOnClickListener {
            val beforeSelect = mSelectIndex
            if (beforeSelect != position) {
                mSelectIndex = position
                notifyItemChanged(beforeSelect, payload)
                notifyItemChanged(mSelectIndex, payload)
            }
            onItemClicked(position)
        }

        initPopupWindow(binding.root, name)
    }


    private fun initPopupWindow(item: View, name: String) {
        // Returning true consumes the long press, so no click is delivered after it.
        item.setOnLongClickListener { v: View? ->
            v?.apply {
                showPopupWindow(this, name)
            }
            true
        }

        // Returns false so click and long-click detection still receive the events; only UP and
        // CANCEL are acted on, to close the popup.
        item.setOnTouchListener { _, event: MotionEvent? ->
            if (event != null) {
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dismissPopupWindow()
                }
            }
            false
        }

    }

    private fun showPopupWindow(item: View, name: String) {
        try {
            // Any popup already open is closed first so at most one is shown.
            dismissPopupWindow()
            mPopupWindow = PopupWindow(context)
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.ls_widget_item_popup_window, null)
            val imageArrow = contentView.findViewById<ImageView>(R.id.img_arrow)
            val textContent = contentView.findViewById<TextView>(R.id.text_content)
            textContent?.text = name
            mPopupWindow?.apply {
                setContentView(contentView)
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // AT_MOST with 2^30 - 1, the largest size a MeasureSpec holds, lets the content
                // take its natural size so measuredWidth and measuredHeight are known before
                // showing.
                contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        (1 shl 30) - 1, View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        (1 shl 30) - 1, View.MeasureSpec.AT_MOST
                    )
                )
                val arrowWidth =
                    context.resources.getDimension(R.dimen.m_6dp)
                // Centres the popup over the item: a 200 px popup over a 100 px item gives offX =
                // -50.
                val offX = -(contentView.measuredWidth - item.width) / 2
                // showAsDropDown places the popup below the item, so this lifts it by the item
                // height, the popup height and the arrow dimension to sit above.
                val offY = -(item.height + contentView.measuredHeight) - arrowWidth.toInt()
                val padding = context.resources.getDimension(R.dimen.m_2dp)
                // The right-hand margin is two 34dp margins minus the 2dp padding.
                val editMargin = context.resources.getDimension(R.dimen.m_34dp) * 2
                val margin: Float = editMargin - padding
                val location = IntArray(2)
                item.getLocationOnScreen(location)
                val beForeX = location[0].toFloat() + offX
                val afterX = beForeX + contentView.measuredWidth
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val bounds = windowManager.currentWindowMetrics.bounds
                val maxWidth: Int = bounds.right
                var offsetPx = 0
                // Left overflow: shift right so the popup starts padding px inside the left bound;
                // with beForeX = -10, left 0 and padding 6, offsetPx is 16.
                if (beForeX < bounds.left + padding) {
                    offsetPx = (bounds.left + padding - beForeX).roundToInt()
                }
                // Right overflow is checked last and overrides a left shift, moving the popup left
                // until its right edge is margin px short of bounds.right.
                if (afterX - maxWidth + margin > 0) {
                    offsetPx = -(afterX - maxWidth + margin).roundToInt()
                }
                // Adds the centring offset so offsetPx is the full x offset passed to
                // showAsDropDown; with offX -50 and a shift of 16 it becomes -34.
                offsetPx += offX

                // The popup's left edge is offsetPx from the item's left, so this margin puts the
                // arrow's centre over the item's centre.
                val arrowLayoutParams: ViewGroup.LayoutParams = imageArrow.layoutParams
                (arrowLayoutParams as LinearLayout.LayoutParams).marginStart = item.width / 2 -
                        imageArrow.measuredWidth / 2 - offsetPx

                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                animationStyle = R.style.WidgetPopupWindowAnimation
                // Gravity 0 is passed, so the offsets apply from the item's bottom-left corner.
                showAsDropDown(item, offsetPx, offY, 0)

                // Enlarges the item to 105% over 100 ms; dismissPopupWindow runs the reverse
                // animation.
                val scaleXAnimator: ObjectAnimator = ObjectAnimator
                    .ofFloat(
                        item,
                        View.SCALE_X.name,
                        1.0f,
                        1.05f
                    )
                val scaleYAnimator: ObjectAnimator = ObjectAnimator
                    .ofFloat(
                        item, View.SCALE_Y.name,
                        1.0f,
                        1.05f
                    )
                scaleXAnimator.duration = 100
                scaleYAnimator.duration = 100
                scaleXAnimator.start()
                scaleYAnimator.start()
                // Remembered so dismissPopupWindow can shrink this view back.
                popItem = item
                // Clears the reference on every dismissal, so a later dismissPopupWindow call
                // finds no popup.
                setOnDismissListener {
                    mPopupWindow = null
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun dismissPopupWindow() {
        try {
            mPopupWindow?.apply {
                // The item is only shrunk when the popup was showing, and popItem is cleared so
                // later UP or CANCEL events do not animate it again.
                if (isShowing) {
                    dismiss()
                    popItem?.apply {
                        val scaleXAnimator: ObjectAnimator = ObjectAnimator
                            .ofFloat(
                                popItem,
                                View.SCALE_X.name,
                                1.05f, 1.0f
                            )
                        val scaleYAnimator: ObjectAnimator = ObjectAnimator
                            .ofFloat(
                                popItem, View.SCALE_Y.name,
                                1.05f, 1.0f
                            )
                        scaleXAnimator.duration = 100
                        scaleYAnimator.duration = 100
                        scaleXAnimator.start()
                        scaleYAnimator.start()
                        popItem = null
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The view type is the widget size, which onCreateViewHolder maps to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return WidgetUtils.getWidgetSize(sectionItemList[position])
    }

    override fun getItemCount(): Int {
        return sectionItemList.size
    }

}
