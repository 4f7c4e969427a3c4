/*
 * Lets the user pick an icon shape, preview it on app icons over the home wallpaper, and save it.
 * onViewCreated asks the view model for the shape settings. The LoadShapeOptionsComplete event
 * then syncs the adapter against the applied shape and, once the list is submitted, requests
 * shaped icons for the matched option; these arrive as LoadShapeIconsComplete and feed the
 * preview. Picking another option requests icons for its path the same way, and save either closes
 * or applies the choice through the view model.
 */
package com.motorola.personalize.app.shape

import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.motorola.base.base.useBinding
import com.motorola.base.recyclerview.adapter.ScaleAnimAdapter
import com.motorola.personalize.R
import com.motorola.personalize.app.BaseFeatureFragment
import com.motorola.personalize.databinding.FragmentIconShapeBinding
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.styles.model.ShapeOption

class IconShapeFragment : BaseFeatureFragment<FragmentIconShapeBinding>() {

    /**
     * Lazy, so impl, which is declared below, is already initialized when the adapter receives it.
     */
    private val iconShapeAdapter by lazy {
        IconShapeAdapter(requireContext(), impl)
    }

    private val impl = Impl()

    inner class Impl : IconShapeAdapter.OnShapeOptionSelectListener {

        private fun loadIconShapes(path: Path) {
            globalViewModel.loadShapeIcons(path)
        }

        override fun onShapeOptionSelect(shapeOption: ShapeOption) {
            loadIconShapes(shapeOption.path)
        }

        // The callback runs after the list is submitted, so selectedIndex already matches the new
        // list. If nothing matched, no preview icons are requested.
        fun syncAdapter() {
            iconShapeAdapter.sync(
                globalViewModel.shapeOptions,
                globalViewModel.appliedStyle.shape
            ) {
                if (iconShapeAdapter.selectedIndex != -1) {
                    loadIconShapes(iconShapeAdapter.list[iconShapeAdapter.selectedIndex].path)
                }
            }
        }

        fun save() {
            val selected = iconShapeAdapter.selectedShapeOption

            if (selected != null) {
                // Saving the shape that is already applied just closes the screen, like the back
                // button.
                if (selected.value == globalViewModel.appliedStyle.shape) {
                    onHandleActivityOnBackPressed()
                    return
                }

                // Flags the finish to wait for the next load; the LoadShapeOptionsComplete handler
                // calls finishActivityIfNeed after re-syncing the adapter.
                requireDelayFinishActivityOnNextLoaded(true)

                globalViewModel.applyStyleOption(selected)
            }
        }

    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        if (event is GlobalViewModel.Event.LoadShapeIconsComplete) {
            binding.shapePreviewView.setShapedAppIcons(event.icons)
        }

        if (event is GlobalViewModel.Event.LoadShapeOptionsComplete) {
            impl.syncAdapter()
            finishActivityIfNeed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useBinding {
            optionList.layoutManager = GridLayoutManager(requireContext().applicationContext, SPAN_COUNT)
            optionList.adapter = ScaleAnimAdapter(iconShapeAdapter)
            saveButton.setOnClickListener {
                impl.save()
            }


            wallpaperLoader.loadHomeWallpaper {
                wallpaperBg.setImageBitmap(it)
            }
        }
        // Starts the load whose LoadShapeOptionsComplete event fills the option list.
        globalViewModel.loadShapeSetting()
    }

    private val wallpaperLoader by lazy {
        WallpaperLoader.getInstance()
    }


    override fun onResume() {
        super.onResume()
        // Reloads the wallpaper only when its colors changed, then clears the flag so later
        // resumes skip the reload.
        if (WallpaperLoader.getInstance().isColorChanged) {
            wallpaperLoader.loadHomeWallpaper {
                binding.wallpaperBg.setImageBitmap(it)
            }
            WallpaperLoader.getInstance().resetColorChangeStatus()
        }
    }

    override fun setupToolbar(color: Int) {
        binding.toolbarContainer.apply {
            backIcon.setImageResource(R.drawable.ic_close)
            backIcon.setOnClickListener {
                onHandleActivityOnBackPressed()
            }
            toolbarLayout.background = ColorDrawable(color)

            // Falls back to an empty title when the fragment has no context.
            val title = context?.getString(R.string.feature_icon_shape_title) ?: ""

            toolbarTitle.text = title
            toolbarTitle.contentDescription = title  // enable talk back
            menuIcon.visibility = View.GONE
        }
    }

    override fun adjustInsets() {
        useBinding {
            toolbarContainer.toolbarLayout.applyViewPaddingInsetListener(true, true, true)
            mainUiArea.applyViewPaddingInsetListener(true, true, false, true)
            styleMainContainer.applyViewPaddingInsetListener(true, true)
        }
    }

    override fun getLayoutRes() = R.layout.fragment_icon_shape

    companion object {
        /**
         * Number of columns in the shape option grid.
         */
        private const val SPAN_COUNT = 3
    }

}
