/*
 * Builds the lock-screen widget preview for a clock face from a working list of widget ids, and
 * edits that list when widgets are added or deleted. getWidgetPreview loads the list and stores
 * the clock face, edit flag and change listener in the object's shared fields. Every later
 * rebuild, add, delete and selection check reads or replaces that same list, so getWidgetPreview
 * must be called first. Clock face 1 lays widgets into two rows of two width units, and any other
 * face into one row of four. Each change is saved through WidgetUtils.tryToSaveWidgetList and
 * reported as a position in the total widget list.
 */
package com.motorola.personalize.app.lockscreen.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.plugin.ClockFace
import com.motorola.personalize.plugin.LockscreenUtils

/**
 * A singleton, so all state below is shared by every caller; a second getWidgetPreview replaces
 * the list, face and listener of the first, so only one preview can be edited at a time.
 */
object WidgetPreviewFactory {
    private const val TAG = "WidgetPreviewFactory"

    /**
     * Passed as the request code when the headset widget is added before the Bluetooth connect
     * permission is granted.
     */
    const val BLUETOOTH_CONNECT_PERMISSION_REQUEST_CODE = 153

    /**
     * Told after each delete or add, with the widget's index in WidgetUtils.getTotalWidgetList(),
     * or -1 when the id is absent.
     */
    private var mDelListener: IWidgetListChangeListener? = null

    /**
     * Width units still free in each row while a preview is built; the build methods reset them,
     * so between builds they hold what the last build left, which tryToAddWidget only logs.
     */
    private var topFreeSize = 2
    private var bottomFreeSize = 2
    /**
     * Face and edit flag from the last getWidgetPreview, reused by refreshWidgetPreview(context,
     * parentView).
     */
    private var mClockFace: ClockFace? = null
    private var mIsEdit = false
    /**
     * Working list of widget ids in display order, possibly with empty slots; the builders skip
     * empty entries, and tryToAddWidget replaces it with a list that holds no empty ones.
     */
    private var tempWidgetList: ArrayList<WidgetId> = ArrayList()

    /**
     * Resets the shared state and returns a freshly built preview view; the caller must attach
     * that view itself.
     */
    fun getWidgetPreview(
        context: Context,
        clockFace: ClockFace,
        isEdit: Boolean,
        widgets: ArrayList<WidgetId>? = null,
        listener: IWidgetListChangeListener? = null
    ): View {
        // A null widgets argument falls back to the list LockscreenUtils returns for this context.
        val widgetLists = widgets ?: LockscreenUtils.getInstance().getWidgetList(context)
        // Copying into the working list means later deletes and adds change tempWidgetList, not
        // the caller's list.
        tempWidgetList.clear()
        tempWidgetList.addAll(widgetLists)
        // A null listener clears any earlier one, so changes are then saved but not reported.
        mDelListener = listener
        mClockFace = clockFace
        mIsEdit = isEdit
        return refreshWidgetPreview(context, clockFace, isEdit)
    }

    private fun organizeWidgetList(cfId: Int) {
        val maxEmptySize = if (cfId == 1) 2 else 4
        // merge neighbouring empty slots into one
        var pos = 0
        while (pos < tempWidgetList.size) {
            if (WidgetUtils.isEmptyWidget(tempWidgetList[pos])) {
                val nextIndex = pos + 1
                if (nextIndex < tempWidgetList.size && WidgetUtils.isEmptyWidget(tempWidgetList[nextIndex])) {
                    tempWidgetList[pos] = WidgetUtils.getEmptyWidgetId(
                        WidgetUtils.getWidgetSize(tempWidgetList[pos]) + WidgetUtils.getWidgetSize(tempWidgetList[nextIndex])
                    )
                    tempWidgetList.removeAt(nextIndex)
                    continue
                }
            }
            pos++
        }
        // split empty slots that are larger than a row
        for (i in 0 until tempWidgetList.size) {
            if (WidgetUtils.isEmptyWidget(tempWidgetList[i])) {
                val widgetSize = WidgetUtils.getWidgetSize(tempWidgetList[i])
                if (widgetSize > maxEmptySize) {
                    tempWidgetList[i] = WidgetUtils.getEmptyWidgetId(maxEmptySize)
                    tempWidgetList.add(i + 1, WidgetUtils.getEmptyWidgetId(widgetSize - maxEmptySize))
                }
            }
        }
        if (cfId == 1 && tempWidgetList.size >= 3) {
            val firstSize = WidgetUtils.getWidgetSize(tempWidgetList[0])
            val secondSize = WidgetUtils.getWidgetSize(tempWidgetList[1])
            if (firstSize == 1 && secondSize == 2) {
                val widgetId = tempWidgetList[1]
                tempWidgetList[1] = tempWidgetList[2]
                tempWidgetList[2] = widgetId
            }
        }
    }

    /**
     * Rebuilds from the stored state into parentView, replacing its children, and does nothing
     * until getWidgetPreview has stored a clock face. Delete handlers edit and save the list but
     * leave the views alone, so a rebuild like this one is needed before a delete shows.
     */
    fun refreshWidgetPreview(context: Context, parentView: ViewGroup) {
        val cf = mClockFace ?: return
        parentView.removeAllViews()
        val widgetView = refreshWidgetPreview(context, cf, mIsEdit)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parentView.addView(widgetView, layoutParams)
    }

    /**
     * Only cfId 1 gets the two-row layout; every other id, not just 2, gets the single four-unit
     * row.
     */
    private fun refreshWidgetPreview(context: Context, clockFace: ClockFace, isEdit: Boolean): View {
        return if (clockFace.cfId == 1) {
            buildCf1Widget(context, isEdit, clockFace)
        } else {
            buildCf2Widget(context, isEdit, clockFace)
        }
    }

    /**
     * Two-row layout: each row holds two width units, and widgets are placed first-fit in list
     * order, top row before bottom. Example with widths 1, 2, 1: the first goes on top (2 left
     * becomes 1), the 2-wide does not fit on top and goes below (2 becomes 0), and the last fills
     * the top (1 becomes 0). The 2-wide one therefore ends up below both small ones. A widget that
     * fits neither row is built but left out.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun buildCf1Widget(context: Context, isEdit: Boolean, clockFace: ClockFace): View {
        topFreeSize = 2
        bottomFreeSize = 2
        val widgetView = LayoutInflater.from(context).inflate(R.layout.layout_cf_widget_preview_type1, null)
        val topContainer = widgetView?.findViewById<LinearLayout>(R.id.top_container)
        val bottomContainer = widgetView?.findViewById<LinearLayout>(R.id.bottom_container)
        // Full row widths are kept before placement so addCfPreviewWidget can tell when one widget
        // fills a whole row.
        val topHolderSize = topFreeSize
        val bottomHolderSize = bottomFreeSize
        val noEmptyWidgetList = getNoEmptyWidgetList()
        // With no non-empty widgets, the bare inflated layout is returned.
        if (noEmptyWidgetList.isNullOrEmpty()) {
            return widgetView
        }
        for (id in noEmptyWidgetList.indices) {
            val widgetId = noEmptyWidgetList[id]
            val widget = WidgetUtils.getWidgetObjectById(widgetId)
            val widgetSize = widget.width
            try {
                // The delete handler receives the whole item view, whose tag holds the enum name
                // set just below, so WidgetId.valueOf turns it back into the id.
                val widgetItem = buildWidgetPreview(context, widget, isEdit, clockFace.fontColor) { tv ->
                        val keyId = WidgetId.valueOf(tv.tag as String)
                        val removeWidget = removeItem(keyId, clockFace)
                        if (null != removeWidget) {
                            // Saved and reported only when the id was still in the list, so a
                            // second tap on a stale view changes nothing.
                            WidgetUtils.tryToSaveWidgetList(context, tempWidgetList)
                            mDelListener?.onChange(getTotalListPos(removeWidget.id))
                        }
                    }
                // Set after the item is built but before any click can happen, and read back by
                // the delete handler above.
                widgetItem?.tag = widgetId.name
                if (topFreeSize >= widgetSize) {
                    topFreeSize = addCfPreviewWidget(topFreeSize, widgetSize, topHolderSize, context, topContainer, widgetItem)
                } else if (bottomFreeSize >= widgetSize) {
                    bottomFreeSize = addCfPreviewWidget(bottomFreeSize, widgetSize, bottomHolderSize, context, bottomContainer, widgetItem)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return widgetView
    }

    /**
     * Adds one item to a row and returns the row's free units after it. A widget as wide as the
     * whole row gets MATCH_PARENT, and others get the width WidgetUtils gives for their size. A
     * second item in the row is preceded by an empty weighted TextView that takes the space left
     * between the two items.
     */
    private fun addCfPreviewWidget(remainderSize: Int, widgetSize: Int, holderSize: Int, context: Context, container: LinearLayout?, widgetItem: View?): Int {
        val itemWidth = if (widgetSize == holderSize) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            WidgetUtils.getWidgetWidth(context, widgetSize)
        }
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1.0f
        if (container != null) {
            if (container.childCount > 0) {
                container.addView(TextView(context), layoutParams)
            }
            container.addView(widgetItem, LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Subtracted even when the container is null, so the free-unit count matches what would
        // have been placed.
        return remainderSize - widgetSize
    }

    /**
     * Single-row layout with four units; bottomFreeSize is zeroed because this face has no second
     * row.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun buildCf2Widget(context: Context, isEdit: Boolean, clockFace: ClockFace): View {
        topFreeSize = 4
        bottomFreeSize = 0
        val widgetView = LayoutInflater.from(context).inflate(R.layout.layout_cf_widget_preview_type2, null)
        val topContainer = widgetView?.findViewById<LinearLayout>(R.id.top_container)
        val noEmptyWidgetList = getNoEmptyWidgetList()
        if (noEmptyWidgetList.isNullOrEmpty()) {
            return widgetView
        }
        // In the mixed case the two passes run in this order, so every non-1-width widget lands
        // left of the others whatever the list order. Example with widths 1, 2, 1: the 2-wide goes
        // first (4 becomes 2) followed by a spacer, then the small ones (2 becomes 1, then 0). The
        // last one fills the row, so it is preceded by another spacer, giving wide, gap, small,
        // gap, small.
        if (WidgetUtils.isAllSmallWidget(noEmptyWidgetList)) {
            addCf2AllSmallWidgetPreview(noEmptyWidgetList, context, isEdit, clockFace, topContainer)
        } else {
            addCf2LargeWidgetPreview(noEmptyWidgetList, context, isEdit, clockFace, topContainer)
            addCf2SmallWidgetPreview(noEmptyWidgetList, context, isEdit, clockFace, topContainer)
        }
        return widgetView
    }

    /**
     * Returns a new list of the non-empty ids in order, leaving tempWidgetList untouched.
     */
    private fun getNoEmptyWidgetList(): ArrayList<WidgetId> {
        val currentList = ArrayList<WidgetId>()
        for (widget in tempWidgetList) {
            if (WidgetUtils.isEmptyWidget(widget)) {
                continue
            }
            currentList.add(widget)
        }
        return currentList
    }

    /**
     * Second pass for the mixed row: skips width 2 and places the rest while units remain.
     */
    private fun addCf2SmallWidgetPreview(noEmptyWidgetList: ArrayList<WidgetId>, context: Context, isEdit: Boolean, clockFace: ClockFace, topContainer: LinearLayout?) {
        for (id in noEmptyWidgetList.indices) {
            val widgetId = noEmptyWidgetList[id]
            val widget = WidgetUtils.getWidgetObjectById(widgetId)
            val widgetSize = widget.width
            if (widgetSize == 2) {
                continue
            }
            try {
                val widgetItem = buildWidgetPreview(context, widget, isEdit, clockFace.fontColor) { tv: View ->
                        val keyId = WidgetId.valueOf(tv.tag as String)
                        val removeWidget = removeItem(keyId, clockFace)
                        if (null != removeWidget) {
                            WidgetUtils.tryToSaveWidgetList(context, tempWidgetList)
                            mDelListener?.onChange(getTotalListPos(removeWidget.id))
                        }
                    }
                widgetItem?.tag = widgetId.name
                if (topFreeSize >= widgetSize) {
                    topFreeSize -= widgetSize
                    // When this widget uses the last free unit, a weighted spacer goes before it
                    // and pushes it to the row's far end.
                    if (topFreeSize == 0) {
                        val layoutParams = LinearLayout.LayoutParams(0, 0)
                        layoutParams.weight = 1.0f
                        topContainer?.addView(FrameLayout(context), layoutParams)
                    }
                    topContainer?.addView(widgetItem, LinearLayout.LayoutParams(WidgetUtils.getWidgetWidth(context, widgetSize), ViewGroup.LayoutParams.MATCH_PARENT))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * First pass for the mixed row: skips width 1 and places the others, each followed by a
     * weighted spacer that spreads out what comes after it.
     */
    private fun addCf2LargeWidgetPreview(noEmptyWidgetList: ArrayList<WidgetId>, context: Context, isEdit: Boolean, clockFace: ClockFace, topContainer: LinearLayout?) {
        for (id in noEmptyWidgetList.indices) {
            val widgetId = noEmptyWidgetList[id]
            val widget = WidgetUtils.getWidgetObjectById(widgetId)
            val widgetSize = widget.width
            if (widgetSize == 1) {
                continue
            }
            try {
                val widgetItem = buildWidgetPreview(context, widget, isEdit, clockFace.fontColor) { tv: View ->
                        val keyId = WidgetId.valueOf(tv.tag as String)
                        val removeWidget = removeItem(keyId, clockFace)
                        if (null != removeWidget) {
                            WidgetUtils.tryToSaveWidgetList(context, tempWidgetList)
                            mDelListener?.onChange(getTotalListPos(removeWidget.id))
                        }
                    }
                widgetItem?.tag = widgetId.name
                if (topFreeSize >= widgetSize) {
                    topFreeSize -= widgetSize
                    topContainer?.addView(widgetItem, LinearLayout.LayoutParams(WidgetUtils.getWidgetWidth(context, widgetSize), ViewGroup.LayoutParams.MATCH_PARENT))
                    val layoutParams = LinearLayout.LayoutParams(0, 0)
                    layoutParams.weight = 1.0f
                    topContainer?.addView(FrameLayout(context), layoutParams)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Row used when WidgetUtils.isAllSmallWidget is true: each widget after the first is preceded
     * by a spacer. With exactly four widgets the spacers share the free space by weight; with
     * fewer, each has the fixed m_20dp width.
     */
    private fun addCf2AllSmallWidgetPreview(
        noEmptyWidgetList: ArrayList<WidgetId>,
        context: Context,
        isEdit: Boolean,
        clockFace: ClockFace,
        topContainer: LinearLayout?
    ) {
        for (id in noEmptyWidgetList.indices) {
            val widgetId = noEmptyWidgetList[id]
            val widget = WidgetUtils.getWidgetObjectById(widgetId)
            val widgetSize = widget.width
            try {
                val widgetItem = buildWidgetPreview(context, widget, isEdit, clockFace.fontColor) { tv: View ->
                        val keyId = WidgetId.valueOf(tv.tag as String)
                        val removeWidget = removeItem(keyId, clockFace)
                        if (null != removeWidget) {
                            WidgetUtils.tryToSaveWidgetList(context, tempWidgetList)
                            mDelListener?.onChange(getTotalListPos(removeWidget.id))
                        }
                    }
                widgetItem?.tag = widgetId.name
                // Widgets beyond the four free units are built but not added.
                if (topFreeSize >= widgetSize) {
                    topFreeSize -= widgetSize
                    val layoutParams = if (noEmptyWidgetList.size == 4) {
                        LinearLayout.LayoutParams(0, 0).apply {
                            weight = 1.0f
                        }
                    } else {
                        LinearLayout.LayoutParams(context.resources.getDimension(R.dimen.m_20dp).toInt(), 0)
                    }
                    if (id > 0) {
                        topContainer?.addView(FrameLayout(context), layoutParams)
                    }
                    topContainer?.addView(widgetItem, LinearLayout.LayoutParams(WidgetUtils.getWidgetWidth(context, widgetSize), ViewGroup.LayoutParams.MATCH_PARENT))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Linear search for the id's index in the total widget list, or -1 when it is absent; the list
     * is fetched again on each step.
     */
    private fun getTotalListPos(widgetId: WidgetId): Int {
        for (i in WidgetUtils.getTotalWidgetList().indices) {
            if (WidgetUtils.getTotalWidgetList()[i] == widgetId) {
                return i
            }
        }
        return -1
    }

    /**
     * Removes the first occurrence of the id from the working list and returns its widget object,
     * or null when the id is not in the list; the view tree is left as it is.
     */
    private fun removeItem(widgetId: WidgetId, clockFace: ClockFace): WidgetObject? {
        val widgetPos = tempWidgetList.indexOf(widgetId)
        if (widgetPos < 0 || widgetPos >= tempWidgetList.size) return null
        val widget = WidgetUtils.getWidgetObjectById(widgetId)
        tempWidgetList.removeAt(widgetPos)
        return widget
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun buildEmptyWidgetPreview(context: Context, widgetSize: Int): View {
        val emptyView: View
        if (widgetSize == 1) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.ls_widget_item_preview, null)
        } else {
            emptyView = LayoutInflater.from(context).inflate(R.layout.ls_widget_item_fat_preview, null)
        }
        return emptyView
    }

    /**
     * Builds one widget item. Width 1 gets the icon layout, filled and tinted here; any other
     * width gets the wide layout with buildFatWidgetPreview's content inside. The delete button
     * shows only in edit mode and hands the whole item to delListener, so the handler reads the
     * item's tag, not the button's.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun buildWidgetPreview(context: Context, widget: WidgetObject, isEdit: Boolean, currentColor: Int, delListener: View.OnClickListener): View? {
        if (Logger.DEBUG) Log.d(TAG, "buildWidgetPreview: currentColor==$currentColor,isEdit==$isEdit")
        val widgetSize = widget.width
        var widgetItem: View? = null
        if (widgetSize == 1) {
            widgetItem = LayoutInflater.from(context).inflate(R.layout.ls_widget_item_preview, null)
            val imgIcon = widgetItem?.findViewById<ImageView>(R.id.widget_icon)
            val imgIconShadow = widgetItem?.findViewById<ImageView>(R.id.widget_icon_shadow)
            // A non-zero content drawable takes priority over the default icon.
            if (widget.content != 0) {
                imgIcon?.setImageResource(widget.content)
                imgIconShadow?.setImageResource(widget.content)
            } else {
                imgIcon?.setImageResource(widget.icon)
                imgIconShadow?.setImageResource(widget.icon)
            }
            // The icon is tinted with the face's font color, while its copy underneath is tinted
            // black at 20% opacity to act as a shadow.
            imgIcon?.setColorFilter(currentColor)
            imgIconShadow?.setColorFilter(Color.BLACK)
            imgIconShadow?.alpha = 0.2f
            // The TAG_COLORFUL_VIEW tag marks the views tinted with the face color;
            // buildFatWidgetPreview marks its tinted views the same way.
            imgIcon?.setTag("TAG_COLORFUL_VIEW")
            val imgIconBg = widgetItem?.findViewById<ImageView>(R.id.widget_icon_bg)
            // A zero background keeps what the layout sets, but the tint applies either way.
            if (widget.background != 0) imgIconBg?.setImageResource(widget.background)
            imgIconBg?.setColorFilter(currentColor)
            imgIconBg?.setTag("TAG_COLORFUL_VIEW")
        } else {
            widgetItem = LayoutInflater.from(context).inflate(R.layout.ls_widget_item_fat_preview, null)
            val widgetLayout = widgetItem?.findViewById<FrameLayout>(R.id.layout_widget_container)
            widgetLayout?.addView(buildFatWidgetPreview(context, widget, currentColor))
        }
        val imgDelete = widgetItem?.findViewById<ImageView>(R.id.img_delete)
        imgDelete?.visibility = if (isEdit) View.VISIBLE else View.GONE
        imgDelete?.setOnClickListener {
            delListener.onClick(widgetItem)
        }
        return widgetItem
    }

    /**
     * Builds the content of a 2-wide widget and returns null for any other width. SUNRISE_SUNSET
     * uses its own layout, and every other id uses the shared one.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun buildFatWidgetPreview(context: Context, widgetObject: WidgetObject, currentColor: Int? = null): View? {
        if (widgetObject.width != 2) {
            return null
        }
        var widgetItem: View? = null
        if (widgetObject.id == WidgetId.SUNRISE_SUNSET) {
            widgetItem = LayoutInflater.from(context).inflate(R.layout.item_widget_fat_type2, null)
        } else {
            widgetItem = LayoutInflater.from(context).inflate(R.layout.item_widget_fat_type1, null)
        }
        val imgTopIcon = widgetItem.findViewById<ImageView>(R.id.img_top_icon)
        val imgBottomIcon = widgetItem.findViewById<ImageView>(R.id.img_bottom_icon)
        val imgTopIconShadow = widgetItem.findViewById<ImageView>(R.id.img_top_icon_shadow)
        val imgBottomIconShadow = widgetItem.findViewById<ImageView>(R.id.img_bottom_icon_shadow)
        val containerTopIcon = widgetItem.findViewById<View>(R.id.container_top_icon)
        val containerBottomIcon = widgetItem.findViewById<View>(R.id.container_bottom_icon)
        val tvTopTitle = widgetItem.findViewById<TextView>(R.id.tv_top_text)
        val tvBottomTitle = widgetItem.findViewById<TextView>(R.id.tv_bottom_text)
        // Sample icons and texts for each widget, drawn from fixed string resources such as a fake
        // alarm time. Ids without a branch leave all four null, so the layout stays as inflated.
        var topIcon: Int?
        var bottomIcon: Int?
        var topText: String?
        var bottomText: String?
        when (widgetObject.id) {
            WidgetId.ALARM -> {
                topIcon = R.drawable.ic_widget_alarm
                bottomIcon = null
                topText = context.getString(R.string.ls_widget_alarm)
                bottomText = context.getString(R.string.ls_fake_alarm_time)
            }

            WidgetId.DND -> {
                topIcon = R.drawable.ic_widget_dnd
                bottomIcon = null
                topText = context.getString(R.string.ls_widget_off)
                bottomText = context.getString(R.string.ls_widget_dnd)
            }

            WidgetId.SUNRISE_SUNSET -> {
                topIcon = R.drawable.ic_widget_sunrise
                bottomIcon = R.drawable.ic_widget_sunset
                topText = context.getString(R.string.ls_fake_sunrise_time)
                bottomText = context.getString(R.string.ls_fake_sunset_time)
            }

            WidgetId.WORLD_CLOCK -> {
                topIcon = R.drawable.ic_widget_alarm
                bottomIcon = null
                topText = context.getString(R.string.ls_fake_world_clock_city)
                bottomText = context.getString(R.string.ls_fake_world_clock_time)
            }

            else -> {
                topIcon = null
                bottomIcon = null
                topText = null
                bottomText = null
            }
        }
        // Icon containers are made visible only when an icon was chosen, and bottomIcon is
        // non-null only for SUNRISE_SUNSET.
        if (null != topIcon) {
            containerTopIcon.visibility = View.VISIBLE
            imgTopIcon.setImageResource(topIcon)
            imgTopIcon?.setTag("TAG_COLORFUL_VIEW")
            // A null currentColor leaves the layout's own colors in place, while the shadow is
            // still darkened.
            if (null != currentColor) {
                imgTopIcon?.setColorFilter(currentColor)
            }
            imgTopIconShadow.setImageResource(topIcon)
            imgTopIconShadow.setColorFilter(Color.BLACK)
            imgTopIconShadow.alpha = 0.2f
        }
        if (null != bottomIcon) {
            containerBottomIcon.visibility = View.VISIBLE
            imgBottomIcon.setImageResource(bottomIcon)
            imgBottomIcon?.setTag("TAG_COLORFUL_VIEW")
            if (null != currentColor) {
                imgBottomIcon?.setColorFilter(currentColor)
            }
            imgBottomIconShadow.setImageResource(bottomIcon)
            imgBottomIconShadow.setColorFilter(Color.BLACK)
            imgBottomIconShadow.alpha = 0.2f
        }
        if (null != topText) {
            tvTopTitle.text = topText
            tvTopTitle?.setTag("TAG_COLORFUL_VIEW")
            if (null != currentColor) {
                tvTopTitle.setTextColor(currentColor)
            }
        }
        if (null != bottomText) {
            tvBottomTitle.text = bottomText
            tvBottomTitle?.setTag("TAG_COLORFUL_VIEW")
            if (null != currentColor) {
                tvBottomTitle.setTextColor(currentColor)
            }
        }
        return widgetItem
    }

    /**
     * Tries to append a widget in edit mode and rebuilds the preview into view. It returns false
     * only when the widget does not fit the free units. True covers three cases: the widget is
     * added, the id is already in the list, or it is the headset case, where permission is
     * requested and nothing is added.
     */
    fun tryToAddWidget(context: Activity, clockFace: ClockFace, view: ViewGroup, id: WidgetId): Boolean {
        val widgetObj = WidgetUtils.getWidgetObjectById(id)
        val widgetSize = widgetObj.width
        if (Logger.DEBUG) {
            Log.d(TAG, "tryToAddWidget: size===$widgetSize,topFreeSize===$topFreeSize,bottomFreeSize===$bottomFreeSize")
        }
        if (id == WidgetId.HEADSET && !isBleConnectPermissionGranted(context)) {
            requestBluetoothConnectPermission(context, BLUETOOTH_CONNECT_PERMISSION_REQUEST_CODE)
            return true
        }
        val currentList = ArrayList<WidgetId>()
        // An id already in the list counts as done: true, with no change, save or notify.
        tempWidgetList.forEach { widget ->
            if (widget == id)
                return true
        }
        // Free units start at four for any face, and every non-empty widget subtracts its size.
        // Example: widths 2 and 1 in the list leave 1, so a 2-wide widget is refused and a 1-wide
        // one fits.
        var totalFreeSize = 4
        tempWidgetList.forEach { widget ->
            if (!WidgetUtils.isEmptyWidget(widget)) {
                totalFreeSize -= WidgetUtils.getWidgetSize(widget)
                currentList.add(widget)
            }
        }
        if (totalFreeSize >= widgetSize) {
            currentList.add(widgetObj.id)
            // The new list drops all empty slots and appends the widget at the end.
            tempWidgetList = currentList
        } else {
            return false
        }
        view.removeAllViews()
        // Rebuilt in edit mode regardless of mIsEdit, and mIsEdit is not changed.
        val widgetView = refreshWidgetPreview(context, clockFace, true)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.addView(widgetView, layoutParams)
        // Saved and reported only after the views are rebuilt; the reported index is that of the
        // added id.
        WidgetUtils.tryToSaveWidgetList(context, tempWidgetList)
        mDelListener?.onChange(getTotalListPos(id))
        return true
    }

    /**
     * True when the id is anywhere in the working list.
     */
    fun widgetIsSelected(id: WidgetId): Boolean {
        tempWidgetList.forEach { widget ->
            if (widget == id)
                return true
        }
        return false
    }
}
