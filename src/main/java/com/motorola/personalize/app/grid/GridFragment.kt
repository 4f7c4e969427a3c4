/*
 * Lets the user choose a launcher grid option from a four-column list, previews the chosen option
 * in a frame, and applies it through the shared global view model. Pressing and holding the
 * toolbar eye icon fetches a live launcher preview surface and reveals it with a circular
 * animation; releasing collapses it again. Touch handling shares state across gestures through
 * animator, animatorStartTimeMillis, ignoreNextPointUp and isLongPressToPreviewing, and while that
 * flag is true, selecting and saving are refused. onViewCreated must build the adapter and arrow
 * tip before grid settings load, because the load-complete event prepares frame configs and then
 * syncs the adapter.
 */
package com.motorola.personalize.app.grid

import android.animation.Animator
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.core.view.postOnAnimationDelayed
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.shape.ShapeAppearanceModel
import com.motorola.base.base.useBinding
import com.motorola.base.shape.getNiceRoundTriangleEdgeTreatment
import com.motorola.base.views.NiceArrowTip
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.app.BaseFeatureFragment
import com.motorola.personalize.databinding.FragmentGridBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.loader.LauncherPreviewLoader
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.util.SPUtils
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.util.isGridFeatureEnabled
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.styles.model.GridOption
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.hypot
import kotlin.properties.Delegates

class GridFragment : BaseFeatureFragment<FragmentGridBinding>() {
    companion object {
        private const val TAG = "GridFragment"
        /**
         * Delay before the reveal begins, also used to compute when it actually starts;
         * PREVIEW_ANIMATOR_DURATION is the full reveal time, against which a partial collapse is
         * scaled.
         */
        private const val PREVIEW_ANIMATOR_DELAY = 300L
        private const val PREVIEW_ANIMATOR_DURATION = 500L
        private const val GRID_SPAN = 4
    }

    /**
     * Set when a press arrives while an earlier animation is still running; the next release or
     * cancel is then swallowed so that animation is not replaced.
     */
    private var ignoreNextPointUp = false
    /**
     * Window diagonal, so a circle of this radius centred anywhere in the window covers it; a
     * 1080x2400 window gives about 2632.
     */
    private var maxRadius = 0F
    /**
     * Wall-clock time at which the reveal's start delay expires, or -1 before any press; a release
     * compares against it to see how far the reveal got.
     */
    private var animatorStartTimeMillis = -1L
    /**
     * The current reveal or collapse animator; replaced on each accepted press and each handled
     * release.
     */
    private var animator: Animator? = null

    /**
     * A true assignment dismisses a showing tip and stores that it need not be shown again; it
     * touches arrowTip, which is initialised only in onViewCreated when the grid feature is on.
     */
    internal var isLongPressToPreviewing: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            if (arrowTip.isShowing) {
                arrowTip.dismiss()
                SPUtils.setShowGridTipNeeded(requireContext(), false)
            }
        }
        // Runs on every assignment, so the save button is disabled exactly while previewing.
        binding.saveButton.isEnabled = !newValue
    }

    /**
     * One instance serves as both the adapter's selection listener and the wallpaper listener; the
     * same reference is removed in onDestroy.
     */
    private val impl = Impl()

    override fun getLayoutRes(): Int = R.layout.fragment_grid

    private val wallpaperLoader: WallpaperLoader by lazy {
        WallpaperLoader.getInstance()
    }

    private val launcherPreviewLoader: LauncherPreviewLoader by lazy {
        LauncherPreviewLoader.getInstance(requireContext())
    }

    private lateinit var arrowTip: NiceArrowTip
    private lateinit var gridAdapter: GridAdapter
    /**
     * Coroutine fetching the preview surface for the current press; cancelled by the next press
     * and by a release.
     */
    private var callLauncherPreviewJob: Job? = null

    /**
     * Joins the space names with ", " and inserts them into the read-only tip, so ["A","B","C"]
     * becomes "A, B, C"; the name array depends on PRC_BUILD.
     */
    private fun getGridReadOnlyTipStr(): String {
        val moto_spaces =
            if (Utilities.PRC_BUILD) R.array.moto_space_names_prc else
            R.array.moto_space_names_row
        val motoSpaceNames = resources.getStringArray(moto_spaces)
        val spaceName = with(StringBuilder()) {
            motoSpaceNames
                .forEachIndexed { index, str ->
                    append(str)
                    // Only the last name gets no separator after it.
                    if (index != motoSpaceNames.lastIndex) {
                        append(", ")
                    }
                }
            toString()
        }
        val tipStr = resources.getString(R.string.tip_grid_ready_only, spaceName)
        return tipStr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useBinding {
            // Registered before the feature check, so wallpaper callbacks reach impl even when the
            // grid UI is hidden.
            wallpaperLoader.addOnWallpaperLoadListener(impl)
            // With the feature off, the grid UI is hidden and setup stops, leaving gridAdapter and
            // arrowTip uninitialised; onResume and onHandleGlobalEvent return early in that state.
            if (!isGridFeatureEnabled()) {
                optionList.isVisible = false
                saveButton.isVisible = false
                toolbarContainer.menuIcon.isVisible = false
                previewDynamicArea.isVisible = false
                optionListCard.isVisible = false
                return@useBinding
            }
            optionList.layoutManager = GridLayoutManager(requireContext(), GRID_SPAN)
            saveButton.setOnClickListener {
                if (Logger.DEBUG) {
                    Log.d(TAG, "save | preview = $isLongPressToPreviewing")
                }
                if (!isLongPressToPreviewing) {
                    impl.save()
                }
            }
            setupPreviewButton()
            wallpaperLoader.loadHomeWallpaper {
                wallpaperBg.setImageBitmap(it)
            }
            val bounds = requireActivity().windowManager.currentWindowMetrics.bounds
            // Uses the window bounds at view creation time as the reveal's full radius.
            maxRadius = hypot(bounds.width().toDouble(), bounds.height().toDouble()).toFloat()

            // Initialize grid render
            gridAdapter = GridAdapter(impl)
            optionList.adapter = gridAdapter
            // The tip is only built here; setupPreviewButton decides later whether to show it
            // below the eye icon.
            arrowTip = NiceArrowTip.Builder(requireContext())
                .shape(
                    ShapeAppearanceModel.builder()
                        .setAllCornerSizes(resources.getDimension(R.dimen.m_16dp))
                        .setTopEdge(
                            getNiceRoundTriangleEdgeTreatment(resources).apply {
                                alignment = 6
                                horizontalBaseOffset = resources.getDimension(R.dimen.m_8dp)
                            }
                        )
                        .build()
                )
                .text(R.string.cd_grid_eye_preview)
                .contentMargin(NiceArrowTip.Builder.Margin(0, resources.getDimensionPixelSize(R.dimen.m_10dp), 0, 0))
                .build()
        }
        // Runs after gridAdapter exists, since the LoadGridOptionsComplete handler below syncs it.
        globalViewModel.loadGridSetting()
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        // Events can arrive when the fragment is detached, where requireContext would throw.
        if (!isGridFeatureEnabled() || !isAdded) {
            return
        }
        when (event) {
            is GlobalViewModel.Event.LoadGridOptionsComplete -> {
                if (Logger.DEBUG) {
                    Log.d(TAG, "onHandleGlobalEvent - LoadGridOptionsComplete," +
                        "styleSettings#style is ${globalViewModel.styleSettings.style}")
                }
                // prepareSafely finishes before syncAdapter, so the frame config is ready when the
                // sync callback calls configRecyclerView through loadGridPreviewFrame.
                lifecycleScope.launch {
                    GridPreviewFrameConfigRepository.prepareSafely(requireContext())
                    impl.syncAdapter()
                }
                // Called right away, without waiting for the coroutine above.
                finishActivityIfNeed()
            }

            is GlobalViewModel.Event.ApplyOptionComplete -> {
                Log.i(TAG, "$this | Apply grid complete, " +
                    "applied grid is ${globalViewModel.appliedStyle.grid}")
                finishActivityIfNeed()
            }

            else -> {
                if (Logger.DEBUG) {
                    Log.d(TAG, "$this does not handle $event")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isGridFeatureEnabled()) {
            return
        }
        // The wallpaper is reloaded only when its colours changed, and the flag is then cleared so
        // the reload happens once per change.
        val isColorChanged = wallpaperLoader.isColorChanged()
        if (Logger.DEBUG) {
            Log.d(TAG, "onResume isColorChanged = $isColorChanged")
        }
        if (isColorChanged) {
            setWallpaper()
            wallpaperLoader.resetColorChangeStatus()
        }
        // Clears any press left half-handled when the fragment paused, and hides the preview
        // surface.
        isLongPressToPreviewing = false
        ignoreNextPointUp = false
        binding.gridPreviewSurfaceContainer.isVisible = false
        Utilities.check()
    }

    override fun onDestroy() {
        // Releases the launcher preview surface and unregisters impl before the superclass tears
        // down.
        launcherPreviewLoader.releaseSurfacePackage(true)
        wallpaperLoader.removeWallpaperLoadListener(impl)
        super.onDestroy()
    }

    /**
     * Configures the preview RecyclerView frame for the given grid value.
     */
    private fun loadGridPreviewFrame(gridValue: String) {
        val rv = binding.previewGridRv
        GridPreviewFrameConfigRepository.configRecyclerView(rv, gridValue)
    }

    /**
     * After PREVIEW_ANIMATOR_DELAY the eye preview fades in, and the tip is shown only if the
     * stored preference still asks for it.
     */
    private fun setupPreviewButton() {
        useBinding {
            root.postOnAnimationDelayed(PREVIEW_ANIMATOR_DELAY) {
                // The delayed post can outlast the fragment, so it does nothing once detached.
                if (!isAdded) {
                    return@postOnAnimationDelayed
                }
                TransitionManager.beginDelayedTransition(
                    root as ViewGroup,
                    Fade()
                )
                preview.isVisible = true
                if (SPUtils.showGridTipNeeded(requireContext())) {
                    arrowTip.showAtRightBottom(
                        toolbarContainer.menuIcon,
                        resources.getDimensionPixelSize(R.dimen.m_14dp),
                        resources.getDimensionPixelSize(R.dimen.m_12dp)
                    )
                } else {
                    arrowTip.dismiss()
                }
            }
        }
    }

    override fun setupToolbar(@ColorInt color: Int) {
        val title = context?.getString(R.string.feature_grid_label) ?: ""
        with(binding.toolbarContainer) {
            backIcon.setImageResource(R.drawable.ic_close)
            backIcon.setOnClickListener {
                onHandleActivityOnBackPressed()
            }
            toolbarLayout.background = ColorDrawable(color)
            toolbarTitle.text = title
            toolbarTitle.contentDescription = title

            menuIcon.isVisible = true
            menuIcon.setImageResource(R.drawable.ic_eye_preview)
            // Returning true consumes every event, so handlePreview sees the full down-to-up
            // sequence; the icon has no click handling.
            menuIcon.setOnTouchListener { v, event ->
                handlePreview(v, event)
                true
            }
        }
    }

    override fun adjustInsets() {
        useBinding {
            with(toolbarContainer) {
                toolbarLayout.applyViewPaddingInsetListener(
                    start = true,
                    end = true,
                    top = true
                )
            }
            mainUiArea.applyViewPaddingInsetListener(
                start = true,
                end = true,
                bottom = true
            )
            styleMainContainer.applyViewPaddingInsetListener(
                start = true,
                end = true
            )
        }
    }

    /**
     * On press, fetches the launcher preview for styleSettings.grid and starts a delayed reveal
     * from the icon's centre; on release or cancel, collapses from the radius reached so far.
     */
    private fun handlePreview(view: View, motionEvent: MotionEvent) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press cancels any fetch still running from the previous one.
                callLauncherPreviewJob?.cancel()
                callLauncherPreviewJob = lifecycleScope.launch {
                    // Falls back to an empty Rect when the window manager is null.
                    val surfacePackage = launcherPreviewLoader.callPreviewSurfacePackage(
                        bounds = requireActivity().windowManager
                            ?.currentWindowMetrics
                            ?.bounds
                            ?: Rect(),
                        grid = globalViewModel.styleSettings.grid,
                        animateShredLine = true
                    )
                    useBinding {
                        if (surfacePackage != null) {
                            gridPreviewSurface.setChildSurfacePackage(surfacePackage)
                        } else {
                            Log.d(TAG, "setLauncherPreviewSurfacePackage: surfacePackage is null")
                        }
                        val bounds = requireActivity().windowManager.currentWindowMetrics.bounds
                        // Size the preview surface slightly below the window bounds
                        gridPreviewSurface.layoutParams = LinearLayout.LayoutParams(
                            bounds.width() - 2,
                            bounds.height() - 1
                        )
                    }
                    // If the previous gesture's animation is still running, no new reveal starts
                    // and the matching release is marked to be ignored.
                    if (animator?.isRunning == true) {
                        ignoreNextPointUp = true
                        return@launch
                    }
                    // Matches the animator's startDelay, so time on release counts from when the
                    // circle actually starts growing.
                    animatorStartTimeMillis = System.currentTimeMillis() + PREVIEW_ANIMATOR_DELAY
                    val rect = Rect()
                    view.getGlobalVisibleRect(rect)
                    animator = ViewAnimationUtils.createCircularReveal(
                        binding.gridPreviewSurfaceContainer,
                        rect.centerX(),
                        rect.centerY(),
                        1F,
                        maxRadius
                    ).setDuration(PREVIEW_ANIMATOR_DURATION)
                    animator!!.startDelay = PREVIEW_ANIMATOR_DELAY
                    // Runs after the start delay, so isLongPressToPreviewing turns true only once
                    // the reveal becomes visible.
                    animator!!.doOnStart {
                        isLongPressToPreviewing = true
                        applyStatusBarLightAppearanceWithWallpaper()
                        binding.gridPreviewSurfaceContainer.isVisible = true
                    }
                    // A release during the reveal cancels it, restoring the theme's bar appearance
                    // and hiding the surface.
                    animator!!.doOnCancel {
                        isLongPressToPreviewing = false
                        resumeStatusBarLightAppearance()
                        binding.gridPreviewSurfaceContainer.isVisible = false
                    }
                    // Also runs after a cancel; when the reveal completes while still held, the
                    // flag is true and the wallpaper-based bar appearance stays.
                    animator!!.doOnEnd {
                        if (!isLongPressToPreviewing) {
                            resumeStatusBarLightAppearance()
                        }
                    }
                    animator!!.start()
                    PersonalizeMetrics.useEyeButton(context)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isLongPressToPreviewing = false
                // Read before cancelling: a still-running fetch means this press has no reveal
                // yet, so there is nothing to collapse.
                val isRequestPending = callLauncherPreviewJob?.isActive == true
                callLauncherPreviewJob?.cancel()
                if (animator == null || isRequestPending) return
                // Swallows the release belonging to a press that arrived during an earlier
                // animation.
                if (ignoreNextPointUp) {
                    ignoreNextPointUp = false
                    return
                }
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                var radius = maxRadius
                // A negative value means release during the start delay; the pending reveal is
                // cancelled and its cancel handler hides the surface, with no collapse.
                var duration = System.currentTimeMillis() - animatorStartTimeMillis
                if (duration < 0) {
                    animator?.cancel()
                    return
                }
                if (animator!!.isRunning) {
                    if (Logger.DEBUG) {
                        Log.d(TAG, "onPreviewClick: up, isRunning")
                    }
                    // Cancelling triggers the doOnCancel handler above; the collapse's start
                    // listener makes the container visible again.
                    animator?.cancel()
                    // Calculate the expected radius while it is running
                    radius = maxRadius * duration / PREVIEW_ANIMATOR_DURATION
                } else {
                    // A completed reveal collapses from full radius over the full duration.
                    duration = PREVIEW_ANIMATOR_DURATION
                }
                // Shrinks to a 10-pixel radius centred on the icon's current position.
                animator = ViewAnimationUtils
                    .createCircularReveal(
                        binding.gridPreviewSurfaceContainer,
                        rect.centerX(),
                        rect.centerY(),
                        radius,
                        10F
                    ).setDuration(duration)
                // The three listeners show the container on start, then hide it and restore the
                // theme's bar appearance on end or on cancel.
                animator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.gridPreviewSurfaceContainer.isVisible = true
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding.gridPreviewSurfaceContainer.isVisible = false
                        resumeStatusBarLightAppearance()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {
                        binding.gridPreviewSurfaceContainer.isVisible = false
                        resumeStatusBarLightAppearance()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator!!.start()
            }
        }
    }

    /**
     * Sets both status and navigation bar icon appearance; does nothing when detached, since
     * requireView would throw.
     */
    private fun setStatusBarLightAppearance(isLightAppearance: Boolean) {
        if (!isAdded || view == null) {
            return
        }
        val iWc = WindowCompat.getInsetsController(requireActivity().window, requireView())
        iWc.isAppearanceLightStatusBars = isLightAppearance
        iWc.isAppearanceLightNavigationBars = isLightAppearance
    }

    private fun resumeStatusBarLightAppearance() {
        // Returns the bars to the theme's own light or dark setting.
        setStatusBarLightAppearance(resources.getBoolean(R.bool.is_light_theme))
    }

    private fun applyStatusBarLightAppearanceWithWallpaper() {
        // Uses the wallpaper loader's status-area brightness so the bars stay readable over the
        // preview.
        setStatusBarLightAppearance(WallpaperLoader.getInstance().statusAreaLight)
    }

    private fun isGridReadyOnly(): Boolean {
        return globalViewModel.stylesManager.gridOptionsProvider.isGridReadyOnly()
    }


    inner class Impl : GridAdapter.OnGridSelectListener,
        WallpaperLoader.OnWallpaperLoadListener {
        /**
         * Returns false and changes nothing when the grid is read-only or a preview is showing;
         * otherwise updates the preview frame and the pending grid value and returns true.
         */
        override fun onGridSelect(gridOption: GridOption): Boolean {
            if (Logger.DEBUG) {
                Log.d(TAG, "onGridSelect | grid = ${gridOption.value}, " +
                    "isGridReadOnly = ${isGridReadyOnly()}")
            }
            if (isGridReadyOnly()) {
                this@GridFragment.showSnakeBar(getGridReadOnlyTipStr())
                return false
            }
            if (isLongPressToPreviewing) {
                if (Logger.DEBUG) {
                    Log.d(TAG, "Can not set new grid option cause previewing!")
                }
                return false
            }
            loadGridPreviewFrame(gridOption.value)
            // handlePreview passes this value to the launcher preview, so a held preview shows the
            // selection rather than the applied grid.
            globalViewModel.styleSettings.grid = gridOption.value
            return true
        }

        /**
         * Checks read-only, then previewing, then whether the selection equals the applied grid,
         * which just leaves the screen; only a different selection is applied.
         */
        fun save() {
            if (isGridReadyOnly()) {
                Log.e(TAG, "Click save button but grid is ready only!")
                this@GridFragment.showSnakeBar(getGridReadOnlyTipStr())
                return
            }
            if (isLongPressToPreviewing) {
                if (Logger.DEBUG) {
                    Log.d(TAG, "onSaveClick: previewing, can not save")
                }
                return
            }
            // A null selection makes this false, so it falls through to the apply step.
            if (gridAdapter.selectedGridOption?.let {
                    it.value == globalViewModel.appliedStyle.grid
                } == true) {
                onHandleActivityOnBackPressed()
                return
            }
            gridAdapter.selectedGridOption?.let {
                // Set before applyStyleOption is called; a non-null result ends the method.
                requireDelayFinishActivityOnNextLoaded(true)
                globalViewModel.applyStyleOption(it)?.let {
                    return
                }
            }
            // Reached when there is no selection or applyStyleOption returned null.
            Log.e(TAG, "onSaveClick: selectedGridOption is null")
        }

        /**
         * Passes the loaded options and applied grid value to the adapter, then loads the preview
         * frame for whatever it selected.
         */
        fun syncAdapter() {
            val gridOptions = globalViewModel.gridOptions
            val appliedGridValue = globalViewModel.appliedStyle.grid
            gridAdapter.sync(gridOptions, appliedGridValue) {
                gridAdapter.selectedGridOption?.let {
                    loadGridPreviewFrame(it.value)
                }
            }
        }

        /**
         * Reloads the home wallpaper into the background whenever the loader reports a new one.
         */
        override fun onWallpaperLoaded() {
            setWallpaper()
        }

    }

    /**
     * Loads the home wallpaper and sets it on the background image.
     */
    private fun setWallpaper() {
        wallpaperLoader.loadHomeWallpaper {
            binding.wallpaperBg.setImageBitmap(it)
        }
    }

}
