/*
 * Shows the UI mode options in a three-column grid, previews the picked one, and applies it on
 * save through the shared global view model. onViewCreated attaches the adapter and save button,
 * then asks the view model to load settings. The LoadUiModeOptionsComplete event syncs the adapter
 * with the options and applied mode, then previews the selected one. Tapping an option only
 * changes the preview. Only the save button applies it, and both completion events end in
 * finishActivityIfNeed.
 */
package com.motorola.personalize.app

import android.util.Log
import android.view.View
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Fade
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.databinding.FragmentUiModeBinding
import com.motorola.personalize.model.UiModeOption
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.util.LottieAnimationHelper
import com.motorola.personalize.util.SPUtils
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.view.UiModeOptionAdapter
import com.motorola.personalize.viewmodel.GlobalViewModel

class UiModeFragment : BaseFeatureFragment<FragmentUiModeBinding>() {

    companion object {
        private const val TAG = "UiModeFragment"
    }

    private val uiModeOptionAdapter: UiModeOptionAdapter by lazy {
        UiModeOptionAdapter(::onUiModeOptionClick)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_ui_mode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useBinding {
            // Three options per row, so each mode sits in its own column of a single row when
            // there are three.
            themeOptionsList.layoutManager = GridLayoutManager(requireContext(), 3)
            themeOptionsList.adapter = uiModeOptionAdapter
            themeSaveButton.setOnClickListener {
                uiModeOptionAdapter.getSelectedOption()?.let { option ->
                    globalViewModel.requireDelayFinishActivityOnNextLoaded(true)
                    // Returns early only when applyStyleOption gives a non-null result. Otherwise
                    // control falls through to the error log, just as when nothing is selected.
                    globalViewModel.applyStyleOption(option)?.let { return@setOnClickListener }
                }
                Log.e(TAG, "No selected dark mode option")
            }
        }
        // Called after the adapter is attached, so the load-complete event always finds a list to
        // sync.
        globalViewModel.loadUiModeSettings()
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        when (event) {
            is GlobalViewModel.Event.LoadUiModeOptionsComplete -> {
                // The callback previews whatever the adapter now reports as selected. If nothing
                // is selected, the preview is left unchanged.
                uiModeOptionAdapter.sync(event.options, event.appliedUiMode) {
                    uiModeOptionAdapter.getSelectedOption()?.let(::updatePreview)
                }
                finishActivityIfNeed()
            }

            is GlobalViewModel.Event.ApplyOptionComplete -> finishActivityIfNeed()

            else -> {}
        }
    }

    /**
     * Reached through the adapter's function reference. It only updates the preview and the
     * one-time tip, and nothing is applied until save.
     */
    internal fun onUiModeOptionClick(option: UiModeOption) {
        Log.d(TAG, "onDarkModeOptionClick: $option")
        // uiMode 0 is the transition (automatic) mode; show its tip only once
        if (option.uiMode == 0) {
            if (!SPUtils.isThemeTipShown(requireContext())) {
                // The flag is stored before the snackbar shows, so later taps on uiMode 0 skip the
                // tip.
                SPUtils.setThemeTipShown(requireContext(), true)
                showSnakeBar(R.string.feature_system_theme_transition_tip)
            }
        }
        updatePreview(option)
    }

    private fun updatePreview(option: UiModeOption) = useBinding {
        // The fade over the preview container animates the visibility swaps and description change
        // below.
        val transition = Fade()
        androidx.transition.TransitionManager.beginDelayedTransition(
            themePreviewContainer,
            transition
        )

        // uiMode: 1 = light, 2 = dark, anything else = transition
        themeModeDescription.text = requireContext().resources.getString(
            when (option.uiMode) {
                1 -> R.string.feature_system_theme_light_desc
                2 -> R.string.feature_system_theme_dark_desc
                else -> R.string.feature_system_theme_transition_desc
            }
        )

        // Each branch leaves exactly one of the three previews visible. For example, uiMode 2
        // shows only darkPreview.
        when (option.uiMode) {
            1 -> {
                darkPreview.isGone = true
                transitionPreview.isGone = true
                lightPreview.isVisible = true
            }

            2 -> {
                darkPreview.isVisible = true
                transitionPreview.isGone = true
                lightPreview.isGone = true
            }

            else -> {
                darkPreview.isGone = true
                transitionPreview.isVisible = true
                lightPreview.isGone = true

                // A running animation is stopped first, so repeated taps restart from the freshly
                // configured helper.
                if (transitionPreview.isAnimating) {
                    transitionPreview.cancelAnimation()
                }
                LottieAnimationHelper(transitionPreview).apply {
                    animationRes = "anim_sensi_dark_mode.json"
                    setupDynamicColors()
                }.also {
                    // Played only after the helper has set the animation resource and dynamic
                    // colors.
                    transitionPreview.playAnimation()
                }
            }
        }
    }

    override fun adjustInsets() {
        useBinding {
            // Side insets pad the toolbar and bottom insets pad the content, so each edge is
            // padded once.
            toolbarContainer.toolbarLayout.applyViewPaddingInsetListener(
                left = true,
                right = true
            )

            themeContainer.applyViewPaddingInsetListener(
                bottom = true
            )
        }
    }

    override fun setupToolbar(@ColorInt color: Int) {
        useBinding {
            // Null if the fragment is detached, in which case the title text and content
            // description are both cleared.
            val title = context?.getString(R.string.feature_system_theme_title)

            toolbarContainer.backIcon.setOnClickListener {
                onHandleActivityOnBackPressed()
            }
            toolbarContainer.toolbarLayout.background = ColorDrawable(color)
            toolbarContainer.toolbarTitle.text = title
            toolbarContainer.toolbarTitle.contentDescription = title
        }
    }
}
