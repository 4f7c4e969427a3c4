/*
 * A slide-in bottom panel for lock screen settings, with one layout and one list setup for each
 * panel type: notification style, start or end shortcut, clock face, clock font and color,
 * widgets, and color picker. Each show function first records its type in the shared static
 * currentPanelType. It then calls show, which inflates that layout into the BottomSheetContainer,
 * attaches and binds the panel, and starts the open animation. Inflation runs onFinishInflate,
 * which reads currentPanelType to pick the title and views, so the type must be set before
 * inflating. setCallback then fills the list, and picks are stored through LockscreenUtils and
 * reported to the ILockSettingCallback. On closing, nextPanelType tells that callback whether
 * another panel should follow.
 */
package com.motorola.personalize.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.motorola.personalize.R
import com.motorola.personalize.app.lockscreen.ILockSettingCallback
import com.motorola.personalize.app.lockscreen.clock.ClockFaceAdapter
import com.motorola.personalize.app.lockscreen.clock.ClockFaceItemDecoration
import com.motorola.personalize.app.lockscreen.fontAndColor.AnalogClockItem
import com.motorola.personalize.app.lockscreen.fontAndColor.ColorAdapter
import com.motorola.personalize.app.lockscreen.fontAndColor.ColorItem
import com.motorola.personalize.app.lockscreen.fontAndColor.ColorPaletteAdapter
import com.motorola.personalize.app.lockscreen.fontAndColor.FontAdapter
import com.motorola.personalize.app.lockscreen.fontAndColor.FontItem
import com.motorola.personalize.app.lockscreen.fontAndColor.OnColorPickCallback
import com.motorola.personalize.app.lockscreen.fontAndColor.Selectable
import com.motorola.personalize.app.lockscreen.fontAndColor.SpectrumView
import com.motorola.personalize.app.lockscreen.fontAndColor.SwatchesView
import com.motorola.personalize.app.lockscreen.notification.NotificationStyleAdapter
import com.motorola.personalize.app.lockscreen.shortcut.AffordanceAdapter
import com.motorola.personalize.app.lockscreen.shortcut.AffordanceItemDecoration
import com.motorola.personalize.app.lockscreen.shortcut.model.Affordance
import com.motorola.personalize.app.lockscreen.widget.WidgetAdapter
import com.motorola.personalize.app.lockscreen.widget.WidgetSpanSizeLookup
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.plugin.LockscreenUtils

/**
 * Instances come only from layout inflation in show, so their type-specific setup reads the
 * companion state rather than constructor arguments.
 */
class ControlPanel : AbstractSlideInView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    private var mTitle: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Looked up only for the clock style panel and null otherwise, so displayClockSettings skips
     * the color list on other layouts.
     */
    private var subRecyclerView: RecyclerView? = null
    /**
     * The swatch and spectrum views are looked up for every panel and stay null where the layout
     * lacks them; the color picker tabs switch between them.
     */
    private var swatchesView: SwatchesView? = null
    private var spectrumView: SpectrumView? = null
    /**
     * Set by setCallback right after show returns; the open animation is posted, so this is in
     * place by the time onAnimationEnd reports onPanelOpen.
     */
    private var mCallback: ILockSettingCallback? = null

    companion object {
        const val TAG = "LockScreen_ControlPanel"

        /**
         * Static and shared, so at most one panel type is tracked at a time; each show function
         * and switchShortcuts overwrite it.
         */
        var currentPanelType: Int = TYPE_NONE
            private set

        /**
         * Written by closePanel and the close button and reset to TYPE_NONE by show, so a request
         * from an earlier close never carries into a new panel.
         */
        var nextPanelType = TYPE_NONE
            private set

        const val TYPE_NONE = -1
        const val TYPE_NOTIFICATION_STYLE = 0
        const val TYPE_SHORTCUT_START = 1
        const val TYPE_SHORTCUT_END = 2
        const val TYPE_CLOCK_FACE = 3
        const val TYPE_CLOCK_STYLE = 4
        const val TYPE_WIDGET_LIST = 5
        const val TYPE_COLOR_PICKER = 6

        /**
         * Used for both the animated open and handleClose; a non-animated open uses 10 ms instead.
         */
        private const val DEFAULT_OPEN_DURATION = 267L
        private const val FADE_IN_DURATION = 150L

        /**
         * Overwritten on every getCurrentScrollY call with the measured height of the last child
         * whose measured height is above zero.
         */
        private var mWidgetEmptySpaceHeight = 0

        /**
         * Stored by showColorPickPanel before inflation and read with !! in displayColorFont, so
         * the color picker layout must be opened through showColorPickPanel.
         */
        private var mPickCallback: OnColorPickCallback? = null

        val type: Int
            get() = currentPanelType

        /**
         * Both shortcut sides share one layout and one list, so either type counts.
         */
        fun isShortcutPanel(): Boolean {
            return currentPanelType == TYPE_SHORTCUT_END ||
                currentPanelType == TYPE_SHORTCUT_START
        }

        fun isNotificationPanel(): Boolean {
            return currentPanelType == TYPE_NOTIFICATION_STYLE
        }

        fun isClockFacePanel(): Boolean {
            return currentPanelType == TYPE_CLOCK_FACE
        }

        /**
         * The type is assigned before show because onFinishInflate, which runs during inflation,
         * reads it to choose the title.
         */
        fun showClockFacePanel(
            parent: BottomSheetContainer,
            partner: View?,
            callback: ILockSettingCallback,
            animate: Boolean = true,
        ): ControlPanel {
            currentPanelType = TYPE_CLOCK_FACE

            return show(
                parent,
                partner,
                animate,
                R.layout.lock_control_panel_cf
            ).apply {
                setCallback(callback)
            }
        }

        /**
         * Unlike showClockFacePanel, animate has no default here and comes before the callback.
         */
        fun showClockSettingPanel(
            parent: BottomSheetContainer,
            partner: View?,
            animate: Boolean,
            callback: ILockSettingCallback,
        ): ControlPanel {
            currentPanelType = TYPE_CLOCK_STYLE

            return show(
                parent,
                partner,
                animate,
                R.layout.lock_control_panel_cs
            ).also {
                it.setCallback(callback)
            }
        }

        /**
         * callback2 is kept in static state rather than on the instance, because displayColorFont
         * runs later from setCallback and reads it from there.
         */
        fun showColorPickPanel(
            parent: BottomSheetContainer,
            partner: View?,
            animate: Boolean,
            callback: ILockSettingCallback,
            callback2: OnColorPickCallback,
        ): ControlPanel {
            mPickCallback = callback2
            currentPanelType = TYPE_COLOR_PICKER

            return show(
                parent,
                partner,
                animate,
                R.layout.lock_control_panel_color
            ).also {
                it.setCallback(callback)
            }
        }

        fun showWidgetSettingPanel(
            parent: BottomSheetContainer,
            partner: View?,
            animate: Boolean,
            callback: ILockSettingCallback,
        ): ControlPanel {
            currentPanelType = TYPE_WIDGET_LIST

            return show(
                parent,
                partner,
                animate,
                R.layout.lock_control_panel_widgets
            ).also {
                it.setCallback(callback)
            }
        }

        fun showNotificationStylePanel(
            parent: BottomSheetContainer,
            partner: View?,
            callback: ILockSettingCallback,
            animate: Boolean = true,
        ): ControlPanel {
            currentPanelType = TYPE_NOTIFICATION_STYLE

            return show(
                parent,
                partner,
                animate,
                R.layout.lock_control_panel_notification
            ).also {
                it.setCallback(callback)
            }
        }

        /**
         * type is expected to be TYPE_SHORTCUT_START or TYPE_SHORTCUT_END; both use the same
         * layout, and switchShortcuts can change the side later without reopening.
         */
        fun showShortcutPanel(
            parent: BottomSheetContainer,
            partner: View?,
            animate: Boolean,
            type: Int,
            callback: ILockSettingCallback,
        ): ControlPanel {
            currentPanelType = type

            val layoutId = R.layout.lock_control_panel_shortcuts
            return show(parent, partner, animate, layoutId).also {
                it.setCallback(callback)
            }
        }

        /**
         * Shared by every show function: it inflates, attaches, binds and opens, and it leaves the
         * callback and list contents to the caller's setCallback.
         */
        private fun show(
            parent: BottomSheetContainer,
            partner: View?,
            animate: Boolean,
            layoutId: Int,
        ): ControlPanel {
            nextPanelType = TYPE_NONE

            // Inflated with attachToRoot false so the panel can be attached through
            // attachToContainer; the cast fails if the layout's root is not a ControlPanel.
            val controlPanel: ControlPanel =
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                    as ControlPanel

            // The panel is marked open before it is attached and animated.
            controlPanel.mIsOpen = true

            // The container is made visible here, before the panel is attached to it.
            parent.visibility = View.VISIBLE
            controlPanel.attachToContainer(parent)
            // Clock face, clock style, widget and color panels bind to the partner view with
            // LockscreenUtils.sFastCalculateValue; notification and shortcut panels bind with 0f.
            when (currentPanelType) {
                TYPE_CLOCK_FACE, TYPE_CLOCK_STYLE, TYPE_WIDGET_LIST, TYPE_COLOR_PICKER -> {
                    controlPanel.bindToMovingView(partner, LockscreenUtils.sFastCalculateValue)
                }
                else -> {
                    controlPanel.bindToMovingView(partner, 0f)
                }
            }
            controlPanel.open(animate)

            return controlPanel
        }
    }

    /**
     * Animates the slide-in shift to 0 and fades the content to full alpha. A non-animated open
     * still runs the animator briefly, so onAnimationEnd and onPanelOpen fire either way.
     */
    private fun open(animate: Boolean) {
        mOpenCloseAnimator.setValues(
            PropertyValuesHolder.ofFloat(
                TRANSLATION_SHIFT,
                0.0f
            )
        )
        mOpenCloseAnimator.run {
            duration = if (animate) DEFAULT_OPEN_DURATION else 10
            interpolator = AnimationUtils.loadInterpolator(context,
                    android.R.interpolator.linear_out_slow_in) as TimeInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The panel becomes fully opaque as soon as the slide starts.
                    this@ControlPanel.alpha = 1.0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    mCallback?.onPanelOpen(currentPanelType)
                    // The listener removes itself after one run, so a later run of the same
                    // animator does not report onPanelOpen again.
                    mOpenCloseAnimator.removeListener(this)
                }
            })
        }
        // Posted, so the animation starts on a later pass of the UI loop, after show has returned
        // and the caller has run setCallback.
        post {
            mOpenCloseAnimator.start()
            // The content fades in over 150 ms, or at once when not animated.
            mContent.animate().alpha(1f).duration = if (animate) FADE_IN_DURATION else 0
        }
    }

    /**
     * Closing uses the same 267 ms duration as opening.
     */
    override fun handleClose(animate: Boolean) {
        handleClose(animate, DEFAULT_OPEN_DURATION)
    }

    /**
     * Passes both measure specs to the base class unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthNewSpec = widthMeasureSpec
        val heightNewSpec = heightMeasureSpec
        super.onMeasure(widthNewSpec, heightNewSpec)
    }

    /**
     * Sums the heights of attached children at child indices 0 up to, but not including,
     * min(untilIndex, itemCount); missing children add nothing. For untilIndex -1 the loop is
     * empty and the result is 0; for three children of height 100 and untilIndex 3 it returns 300.
     */
    private fun getItemsHeight(untilIndex: Int): Int {
        var height = 0
        val count = if (untilIndex > mRecyclerView!!.adapter!!.itemCount) {
            mRecyclerView!!.adapter!!.itemCount
        } else {
            untilIndex
        }
        for (index in 0 until count) {
            val view: View? = mRecyclerView!!.getChildAt(index)
            if (view != null) {
                height += view.height
            }
        }
        return height
    }

    /**
     * Returns -1 when the list has no children. Otherwise it estimates the scroll offset as the
     * item heights before the first visible position, plus paddingTop, minus the decorated top of
     * that first view. With position 0 and a top of 16 equal to the padding, 0 + 16 - 16 gives 0,
     * meaning the list is at its top. With the top at -40, the result is 56.
     */
    fun getCurrentScrollY(): Int {
        if (mRecyclerView!!.childCount == 0) {
            return -1
        } else {
            var fvItemPos = -1
            var firstView: View? = null
            // GridLayoutManager extends LinearLayoutManager, so grid panels also take this path.
            if (mRecyclerView!!.layoutManager is LinearLayoutManager) {
                val lm = mRecyclerView!!.layoutManager as LinearLayoutManager
                fvItemPos = lm.findFirstVisibleItemPosition()
                firstView = lm.findViewByPosition(fvItemPos)
            }
            // The fallback covers other layout managers, and the case where the first visible
            // position has no attached view.
            if (firstView == null) {
                firstView = mRecyclerView!!.getChildAt(0)
                fvItemPos = mRecyclerView!!.getChildPosition(firstView)
            }
            for (index in 0 until mRecyclerView!!.childCount) {
                val view: View = mRecyclerView!!.getChildAt(index)
                if (view.measuredHeight > 0) {
                    mWidgetEmptySpaceHeight = view.measuredHeight
                }
            }
            val height: Int = getItemsHeight(fvItemPos)
            val firstViewTop = mRecyclerView!!.layoutManager!!.getDecoratedTop(firstView!!)
            val scrollY = height + mRecyclerView!!.paddingTop - firstViewTop
            return scrollY
        }
    }

    /**
     * On each ACTION_DOWN the flag is cleared, then set when the touch lands on the content while
     * the list is not at its top; an empty list gives -1, so it is set there too. The event is
     * then handed to the base controller.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            mNoIntercept = false
            if (popupContainer.isEventOverView(mContent, ev)) {
                mNoIntercept = getCurrentScrollY() != 0
            }
        }
        return super.onControllerInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onControllerTouchEvent(ev)
    }

    /**
     * Runs inside LayoutInflater.inflate in show, before setCallback, so currentPanelType is
     * already set and mContent exists before open uses it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        setupTitleBar()
        mContent = findViewById(R.id.content)
        mRecyclerView = findViewById(R.id.cp_list)
        if (currentPanelType == TYPE_CLOCK_STYLE) {
            subRecyclerView = findViewById(R.id.cp_sub_list)
        }
        swatchesView = findViewById(R.id.swatches_view)
        spectrumView = findViewById(R.id.spectrum_view)
    }

    /**
     * Builds the list for the current type. The callback is stored first because displayShortcuts
     * reads mCallback.repository; the clock face and shortcut setups add an item decoration on
     * every call.
     */
    fun setCallback(callback: ILockSettingCallback) {
        mCallback = callback
        when (currentPanelType) {
            TYPE_NOTIFICATION_STYLE -> displayNotification()
            TYPE_CLOCK_STYLE -> displayClockSettings()
            TYPE_SHORTCUT_START, TYPE_SHORTCUT_END -> displayShortcuts()
            TYPE_CLOCK_FACE -> displayClockFaceList()
            TYPE_WIDGET_LIST -> displayWidgets()
            TYPE_COLOR_PICKER -> displayColorFont()
            else -> if (Logger.DEBUG) Log.d(Logger.tag, "onFinishInflate: display Nothing")
        }
    }

    /**
     * Passes both the closing type and the requested next type, so the callback can either finish
     * or open the next panel.
     */
    override fun onCloseComplete() {
        super.onCloseComplete()
        if (Logger.DEBUG) {
            Log.d(TAG, "onCloseComplete currentPanelType $currentPanelType")
        }
        mCallback?.closeOrShowOtherPanel(currentPanelType, nextPanelType)
    }

    /**
     * The panel is not shown again once it leaves the window, so its list drops the adapter, which
     * lets the adapter release what it registered.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRecyclerView?.adapter = null
    }

    /**
     * A nextPanel equal to the current type becomes TYPE_NONE, so asking for the panel already
     * shown simply closes it. For example, a color with flag -1 picked from the clock style panel
     * calls this with TYPE_COLOR_PICKER, so the next type is the color picker.
     */
    fun closePanel(animate: Boolean, nextPanel: Int = TYPE_NONE) {
        if (Logger.DEBUG) {
            Log.d(TAG, "closePanel currentPanelType $currentPanelType, nextPanel $nextPanel")
        }
        nextPanelType = when (currentPanelType) {
            nextPanel -> TYPE_NONE
            else -> nextPanel
        }

        close(animate)
    }

    /**
     * The color picker type has no case here, so its title is whatever the layout sets.
     */
    private fun setupTitleBar() {
        mTitle = findViewById(R.id.cp_title)

        val closeButton = findViewById<ImageView>(R.id.cp_close)

        closeButton?.setOnClickListener {
            if (Logger.DEBUG) {
                Log.d(TAG, "click close currentPanel = $currentPanelType,")
            }
            // The close button clears any pending next panel, so it only closes.
            nextPanelType = TYPE_NONE
            close(true)
        }

        when (currentPanelType) {
            TYPE_NOTIFICATION_STYLE -> {
                mTitle?.setText(R.string.ls_panel_title_noti_style)
            }
            TYPE_SHORTCUT_START, TYPE_SHORTCUT_END -> {
                mTitle?.setText(R.string.ls_panel_title_shortcut)
            }
            TYPE_CLOCK_FACE -> {
                mTitle?.setText(R.string.ls_panel_title_clockface)
            }
            TYPE_CLOCK_STYLE -> {
                mTitle?.text = context.getString(R.string.ls_font_and_color_title)
            }
            TYPE_WIDGET_LIST -> {
                mTitle?.setText(R.string.ls_panel_title_widget)
            }
        }
    }

    /**
     * Reads the stored style first so the adapter starts with it selected.
     */
    private fun displayNotification() {
        val type = LockscreenUtils.getInstance().getCurrentNotificationStyle(context)
        val demo = NotificationStyleAdapter()
        mRecyclerView?.adapter = demo
        demo?.fill(context, type, ::onSelectNotificationStyle)
    }

    /**
     * The decoration is added and not replaced, so it builds up if this runs more than once.
     */
    private fun displayClockFaceList() {
        mRecyclerView?.addItemDecoration(ClockFaceItemDecoration())
        mRecyclerView?.adapter = ClockFaceAdapter(context, ::onSelectClockFace)
    }

    /**
     * A FontItem name is stored as the font and an AnalogClockItem name as the analog clock; any
     * other Selectable is not stored, but the callback is told in every case.
     */
    private fun onFontSelect(item: Selectable) {
        if (Logger.DEBUG) {
            Log.d(TAG, "onFontSelect ${item.name}")
        }
        if (item is FontItem) {
            LockscreenUtils.getInstance().storeFontName(context, item.name)
        }
        if (item is AnalogClockItem) {
            LockscreenUtils.getInstance().storeAnalogClockName(context, item.name)
        }
        mCallback?.onSelectClockFont(item)
    }

    /**
     * Only flags -3 and -1 are acted on; any other flag does nothing. Flag -3 stores the color and
     * reports it to the callback, and flag -1 closes this panel and asks for the color picker
     * next.
     */
    private fun onColorSelect(color: ColorItem, isFromColorPalette: Boolean) {
        if (Logger.DEBUG) {
            Log.d(TAG, "onColorSelect: color=$color, $isFromColorPalette")
        }
        if (color.runtimeFlag == -3) {
            // From the palette, the stored color is the adapter's selectedItem rather than the
            // color argument, and the palette's colors are saved as strings in list order.
            if (isFromColorPalette) {
                val colorList = mutableListOf<String>()
                (mRecyclerView?.adapter as? ColorPaletteAdapter)?.run {
                    selectedItem?.let {
                        if (Logger.DEBUG) {
                            Log.d(TAG, "first to save selected font color: ${it.colorValue}")
                        }
                        LockscreenUtils.getInstance()
                            .storeFontColor(context, it.colorValue)
                    }

                    currentList.forEachIndexed { index, it ->
                        // skip the first item
                        if (index != 0) {
                            colorList.add(it.colorValue.toString())
                        }
                    }
                }

                if (Logger.DEBUG) {
                    Log.d(TAG, "store font picked colors: $colorList")
                }
                // maintain color list
                LockscreenUtils.getInstance()
                    .storeFontPickedColors(context, colorList)
            } else {
                // From the clock style list, the picked color is stored directly.
                LockscreenUtils.getInstance().storeFontColor(context, color.colorValue)
            }
            mCallback?.onSelectClockColor(color.colorValue)
        }

        if (color.runtimeFlag == -1) {
            closePanel(true, TYPE_COLOR_PICKER)
        }
    }

    /**
     * Both lists scroll horizontally. Both color click callbacks go to onColorSelect with
     * isFromColorPalette false, and removal callbacks reorder their arguments for
     * removePickedColor.
     */
    private fun displayClockSettings() {
        mRecyclerView?.run {
            adapter = FontAdapter(this@ControlPanel.context, ::onFontSelect)
            layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        this@ControlPanel.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
        }
        subRecyclerView?.run {
            adapter = ColorAdapter(
                this@ControlPanel.context,
                { colorItem -> onColorSelect(colorItem, false) },
                { colorItem -> onColorSelect(colorItem, false) },
                { item, useDefault -> removePickedColor(useDefault, item) }
            )
            layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        this@ControlPanel.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
        }
    }

    /**
     * Adds a swatches tab with id 0 and a spectrum tab with id 1; selecting one fades it in and
     * hides the other through a delayed transition on the panel.
     */
    private fun displayColorFont() {
        findViewById<TabLayout>(R.id.cp_tablayout).let { tabLayout ->
            tabLayout.addTab(tabLayout.newTab().apply {
                id = 0
                tabLayout.isLongClickable = false
                tabLayout.tooltipText = ""
                text = tabLayout.context.getString(R.string.ls_color_picker_label_swatches)
            })

            tabLayout.addTab(tabLayout.newTab().apply {
                id = 1
                tabLayout.isLongClickable = false
                tabLayout.tooltipText = ""
                text = tabLayout.context.getString(R.string.ls_color_picker_label_spectrum)
            })
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    TransitionManager.beginDelayedTransition(
                        this@ControlPanel as ViewGroup,
                        Fade()
                    )
                    swatchesView?.visibility = if (tab.id == 0) View.VISIBLE else View.GONE
                    spectrumView?.visibility = if (tab.id == 1) View.VISIBLE else View.GONE
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }

        // The palette starts from an empty list; colors reach it from the pickers it is registered
        // with below.
        val adapter = ColorPaletteAdapter(
            context,
            mutableListOf(),
            { onColorSelect(it, true) },
            { item, useDefault -> removePickedColor(useDefault, item) }
        )
        mRecyclerView?.run {
            layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        this.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
            setAdapter(adapter)
        }
        // Each picker is registered first with the palette adapter and then with mPickCallback, so
        // one pick reaches both.
        spectrumView?.registerColorPickCallback(adapter)
        swatchesView?.registerColorPickCallback(adapter)

        spectrumView?.registerColorPickCallback(mPickCallback!!)
        swatchesView?.registerColorPickCallback(mPickCallback!!)
    }

    /**
     * With useDefault, the color falls back to white, which is both stored and reported. The
     * removed entry is always matched by colorValue.toString(), the same string form onColorSelect
     * saves.
     */
    private fun removePickedColor(useDefault: Boolean, item: ColorItem) {
        if (useDefault) {
            mCallback?.onSelectClockColor(Color.WHITE)
            LockscreenUtils.getInstance()
                .storeFontColor(context, Color.WHITE)
            Log.e(Logger.tag, "Remove current selected color($item), use default color replace.")
        }
        LockscreenUtils.getInstance()
            .removeFontPickedColor(context, item.colorValue.toString())
    }

    /**
     * Needs the layout's list to use a GridLayoutManager, or the cast throws. mCallback must
     * already be set, since its repository is read with !!.
     */
    private fun displayShortcuts() {
        val adapter = AffordanceAdapter(
            context,
            mCallback!!.repository,
            ::onSelectAffordance
        )

        val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // View types 0 and 1 take one span each; a larger view type is itself used as the
                // span count, so view type 3 spans three columns.
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = adapter.getItemViewType(position)
                    return if (itemViewType <= 1) 1 else itemViewType
                }
            }

        mRecyclerView?.addItemDecoration(AffordanceItemDecoration())
        (mRecyclerView?.layoutManager as GridLayoutManager)
            .spanSizeLookup = spanSizeLookup
        mRecyclerView?.adapter = adapter
    }

    /**
     * An invalid type is only logged and is still assigned. When the side actually changes, the
     * shortcut adapter is asked to refresh.
     */
    fun switchShortcuts(type: Int) {
        if (type != TYPE_SHORTCUT_END && type != TYPE_SHORTCUT_START) {
            if (Logger.DEBUG) Log.d(TAG, "switchShortcuts ERROR!!!!!")
        }
        if (currentPanelType == type) return
        currentPanelType = type
        if (type == TYPE_SHORTCUT_END) {
            if (Logger.DEBUG) Log.d(TAG, "switchShortcuts to END")
        } else {
            if (Logger.DEBUG) Log.d(TAG, "switchShortcuts to START")
        }
        if (mRecyclerView?.adapter is AffordanceAdapter) {
            (mRecyclerView?.adapter as AffordanceAdapter).refreshShortcuts()
        }
    }

    /**
     * Also needs a GridLayoutManager, which the span lookup is set on before the adapter is
     * attached.
     */
    fun displayWidgets() {
        val adapter = WidgetAdapter(context, ::onSelectWidget)
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
            WidgetSpanSizeLookup()

        (mRecyclerView?.layoutManager as GridLayoutManager).spanSizeLookup = spanSizeLookup
        mRecyclerView?.adapter = adapter
    }

    /**
     * Stores the style before telling the callback.
     */
    private fun onSelectNotificationStyle(type: Int) {
        if (Logger.DEBUG) {
            Log.d(TAG, "onSelectNotificationStyle - $type")
        }
        LockscreenUtils.getInstance().putNotificationStyle(context, type)
        mCallback?.onSelectNotificationStyle(type)
    }

    /**
     * Stores the clock face before telling the callback.
     */
    private fun onSelectClockFace(type: Int) {
        if (Logger.DEBUG) {
            Log.d(TAG, "onSelectClockFace - $type")
        }
        LockscreenUtils.getInstance().storeClockFace(context, type)
        mCallback?.onSelectClockface(type)
    }

    /**
     * Shortcut and widget picks are only reported to the callback; nothing is stored here.
     */
    private fun onSelectAffordance(affordance: Affordance) {
        if (Logger.DEBUG) {
            Log.d(TAG, "onSelectAffordance - $affordance")
        }
        mCallback?.onSelectShortcut(affordance)
    }

    private fun onSelectWidget(item: Int) {
        if (Logger.DEBUG) {
            Log.d(TAG, "onSelectWidget - $item")
        }
        mCallback?.onSelectWidget(item)
    }

    /**
     * Re-reads the stored notification style and selects it, but only when the notification
     * panel's adapter is attached.
     */
    fun onResume() {
        if (currentPanelType == TYPE_NOTIFICATION_STYLE &&
            mRecyclerView?.adapter is NotificationStyleAdapter
        ) {
            val type = LockscreenUtils.getInstance().getCurrentNotificationStyle(context)
            (mRecyclerView?.adapter as NotificationStyleAdapter).select(type)
        }
    }

    /**
     * Both notify methods do nothing when the list or its adapter is missing.
     */
    fun notifyDataSetChanged() {
        mRecyclerView?.adapter?.notifyDataSetChanged()
    }

    fun notifyItemChanged(pos: Int) {
        mRecyclerView?.adapter?.notifyItemChanged(pos)
    }
}
