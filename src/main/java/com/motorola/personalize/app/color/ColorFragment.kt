/*
 * Lets the user browse color options in a grid, preview a chosen color, add custom colors from a
 * palette screen or from a gallery image, delete custom colors, apply the selection and toggle
 * themed icons. Color options arrive from globalViewModel through onHandleGlobalEvent, which fills
 * colorAdapter and draws the first preview. Later adapter clicks and picker results all feed
 * refreshPreview, which needs colorsGenerator, and that is only created once the host activity
 * reaches ON_CREATE. Adding a color goes through the bottom-sheet dialog, then showPalette or
 * showGallery, then the activity-result launchers. The fragment registers as a wallpaper listener
 * in onCreate and unregisters in onDestroy.
 */
package com.motorola.personalize.app.color

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.motorola.base.base.BaseBottomSheetDialogFragment
import com.motorola.base.base.useBinding
import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.mainLaunch
import com.motorola.base.recyclerview.adapter.ScaleAnimAdapter
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.app.BaseFeatureFragment
import com.motorola.personalize.data.AppDatabaseHelper
import com.motorola.personalize.databinding.FragmentColorBinding
import com.motorola.personalize.databinding.LayoutColorPickDialogBinding
import com.motorola.personalize.dynamicolor.MaterialColorsGenerator
import com.motorola.personalize.extensions.Logger.DEBUG
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.extensions.isDarkModeEnabled
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.model.ColorOption
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.viewmodel.GlobalViewModel

/**
 * Intent extra key that tells ColorPickerActivity where its color comes from, set to VALUE_GALLERY
 * by galleryLauncher or VALUE_PALETTE by showPalette.
 */
const val KEY_FEATURE = "feature"

const val VALUE_GALLERY = "gallery"
const val VALUE_PALETTE = "palette"

/**
 * Result extras read back from ColorPickerActivity in paletteLauncher; any missing extra falls
 * back to Color.RED.
 */
const val KEY_PICKED_COLOR = "picked_color"
const val KEY_PICKED_COLOR_DARK = "picked_color_dark"
const val KEY_PICKED_COLOR_LIGHT = "picked_color_light"

internal class ColorFragment : BaseFeatureFragment<FragmentColorBinding>(),
    WallpaperLoader.OnWallpaperLoadListener {

    companion object {
        private const val TAG = "ColorFragment"
        /**
         * Compared against the adapter's whole item count, so once the grid holds 22 items the
         * picker is refused and a snackbar tip is shown instead.
         */
        private const val MAX_CUSTOM_COLOR_COUNT = 22
    }

    /**
     * Scoped to the host activity through ViewModelProvider(activity), so every fragment of that
     * activity shares the same instance.
     */
    private lateinit var mViewModel: ColorViewModel

    /**
     * Stays null until onActivityLifecycleChanged sees ON_CREATE; refreshPreview dereferences it
     * with !!, so a preview refresh before that point throws.
     */
    private var colorsGenerator: MaterialColorsGenerator? = null

    /**
     * Lazy so that requireContext is only called on first use, after the fragment is attached.
     */
    private val colorAdapter: ColorAdapter by lazy {
        ColorAdapter(requireContext(), Impl())
    }

    /**
     * Receives colorAdapter callbacks and turns them into preview refreshes, deletions and the
     * picker dialog.
     */
    inner class Impl : ColorAdapter.OnColorOptionClickListener {
        override fun onClickColorOption(colorOption: ColorOption) {
            refreshPreview(colorOption.lightColor)
        }

        override fun onDeleteColorOption(
            colorOption: ColorOption,
            nextAppliedColorOption: ColorOption?
        ) {
            // Records the deletion and sets a global flag that the applied color was deleted
            // before any preview or database work.
            PersonalizeMetrics.deleteColor(requireContext())
            Utilities.setAppliedColorDeleted(true)
            // The preview switches to the adapter's next applied option straight away; the
            // database row, keyed by the light color, is removed later on the IO dispatcher.
            if (nextAppliedColorOption != null) {
                // Update preview color synchronously according to the nextAppliedColorOption.
                refreshPreview(nextAppliedColorOption.lightColor)
            }
            ioLaunch {
                // Remove deleted color in the background
                AppDatabaseHelper.getInstance().dao.deleteColor(colorOption.lightColor)
            }
        }

        override fun onClickColorPicker() {
            if (colorAdapter.itemCount >= MAX_CUSTOM_COLOR_COUNT) {
                this@ColorFragment.showSnakeBar(
                    R.string.max_colors_tip
                )
                return
            }
            showColorPickerDialogFragment()

        }
    }

    /**
     * A single lazily built dialog instance is reused, which is what lets the isAdded check in
     * showColorPickerDialogFragment stop duplicate dialogs.
     */
    private val colorPickerDialogFragment: ColorPickerDialogFragment by lazy {
        generateColorPickerDialogFragment()
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. It
     * handles results from both the palette flow and the gallery flow.
     */
    private val paletteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val data = activityResult.data
        val resultCode = activityResult.resultCode
        if (DEBUG) Log.d(TAG, "picker return: $resultCode , $data")
        if (resultCode == Activity.RESULT_OK && data != null) {
            val pickedColor = data.getIntExtra(
                KEY_PICKED_COLOR,
                Color.RED
            )
            val pickedColorLight = data.getIntExtra(
                KEY_PICKED_COLOR_LIGHT,
                Color.RED
            )
            val pickedColorDark = data.getIntExtra(
                KEY_PICKED_COLOR_DARK,
                Color.RED
            )
            // The provider builds a new custom option from the three picked colors; it is inserted
            // into the grid, and the styles manager is told that colors changed.
            val newColorOption = globalViewModel.stylesManager.colorOptionsProvider
                .onCustomColorAdd(pickedColor, pickedColorLight, pickedColorDark)
            colorAdapter.insertColor(newColorOption)
            globalViewModel.stylesManager.setColorChanged()
        }
        // pick color finished, refresh preview
        colorAdapter.getSelectedColorOption()?.let {
            refreshPreview(it.lightColor)
        } ?: run {
            Log.e(TAG, "paletteLauncher | selectedColorOption is null")
        }
    }
    /**
     * Handles the gallery chooser. A picked image URI is forwarded to ColorPickerActivity in
     * gallery mode through paletteLauncher, so the final color result lands there. A cancel does
     * nothing.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val data = activityResult.data
        val resultCode = activityResult.resultCode
        if (DEBUG) {
            Log.d(TAG, "image picker return: $resultCode , $data")
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            val intent = Intent(requireContext(), ColorPickerActivity::class.java).apply {
                putExtra(KEY_FEATURE, VALUE_GALLERY)
                setData(uri)
            }
            paletteLauncher.launch(intent)
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_color

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        mViewModel = ViewModelProvider(activity).get(ColorViewModel::class.java)
        WallpaperLoader.getInstance().addOnWallpaperLoadListener(this)
    }

    override fun onResume() {
        super.onResume()
        // A color change recorded by WallpaperLoader while the fragment was not resumed is passed
        // on once, and then the loader's flag is reset so it is not reported twice.
        val isColorChanged = WallpaperLoader.getInstance().isColorChanged
        if (DEBUG) {
            Log.d(TAG, "onResume isColorChanged = $isColorChanged")
        }
        if (isColorChanged) {
            globalViewModel.stylesManager.setColorChanged()
            WallpaperLoader.getInstance().resetColorChangeStatus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useBinding {
            // Four columns, with the adapter wrapped so its items animate their scale.
            optionList.layoutManager = GridLayoutManager(requireContext(), 4)
            optionList.adapter = ScaleAnimAdapter(colorAdapter)

            saveButton.setOnClickListener {
                performClickSaveButton()
            }

            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                // Show toolbar divider when content is scrolled, otherwise, hide the divider.
                divider.visibility = if (scrollY != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            themedIconView.fillInIcons(true, globalViewModel.requireThemedIconManager())

            // Posted so the preview container is laid out before it scales from 0.92 to 1 over 300
            // ms, with an overshoot.
            requireView().post {
                val container = this@ColorFragment.binding.colorPreviewLayout.root
                val animators = arrayOf(
                    ObjectAnimator.ofFloat(container, View.SCALE_X, 0.92f, 1f),
                    ObjectAnimator.ofFloat(container, View.SCALE_Y, 0.92f, 1f)
                )
                for (animator in animators) {
                    animator.duration = 300L
                    animator.interpolator = OvershootInterpolator()
                    animator.start()
                }
            }
        }
    }

    override fun onActivityLifecycleChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onActivityLifecycleChanged(source, event)
        if (event == Lifecycle.Event.ON_CREATE) {
            // Color options and the themed-icon state load inside a main-thread coroutine; join
            // makes the themed-icon query wait until loadColorSetting has finished.
            colorsGenerator = MaterialColorsGenerator(requireContext())

            mainLaunch {
                globalViewModel.loadColorSetting().join()
                globalViewModel.queryThemedIconEnabled()
            }
        }
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        when (event) {

            is GlobalViewModel.Event.ApplyOptionComplete -> {
                Log.i(
                    TAG, "Apply color complete, applied color is " +
                            globalViewModel.appliedStyle.color
                )
            }

            is GlobalViewModel.Event.LoadColorOptionsComplete -> {

                // The adapter gets a mutable copy of the options plus the applied color, which
                // marks the initial selection.
                colorAdapter.initializeColorOptions(
                    globalViewModel.colorOptions.toMutableList(),
                    globalViewModel.appliedStyle.color
                )

                // The preview uses the option whose value equals the applied color; if no option
                // matches, the !! throws.
                refreshPreview(globalViewModel.colorOptions.firstOrNull {
                    it.value == globalViewModel.appliedStyle.color
                }!!.lightColor)
                finishActivityIfNeed()

            }

            is GlobalViewModel.Event.QueryThemedIconEnableComplete -> {

                if (DEBUG) Log.d(
                    TAG,
                    "QueryThemedIconEnableComplete, result = ${event.isThemedIconEnable}"
                )

                useBinding {

                    // The listener is removed before isChecked is set, so restoring the stored
                    // state does not call applyThemedIcon; it is then attached again for user
                    // toggles.
                    themedIconSwitch.setOnCheckedChangeListener(null)
                    themedIconSwitch.isChecked = event.isThemedIconEnable
                    themedIconSwitch.setOnCheckedChangeListener { _, isChecked ->
                        globalViewModel.applyThemedIcon(isChecked)
                    }
                    themedIconView.fillInIcons(
                        event.isThemedIconEnable,
                        globalViewModel.requireThemedIconManager()
                    )
                }
            }

            is GlobalViewModel.Event.ApplyThemedIconComplete -> {

                if (DEBUG) Log.d(
                    TAG,
                    "ApplyThemedIconComplete, succeed = ${event.succeed}, enabled = ${event.enabled}"
                )

                binding.themedIconView.fillInIcons(
                    event.enabled,
                    globalViewModel.requireThemedIconManager()
                )
            }

            else -> {
                Log.e(TAG, "$this does not handle $event")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WallpaperLoader.getInstance().removeWallpaperLoadListener(this)
    }

    private fun performClickSaveButton() {
        if (DEBUG) Log.d(
            TAG,
            "save selected color | color is ${colorAdapter.getSelectedColorOption()}, " +
                    "current applied color is ${globalViewModel.appliedStyle.color}"
        )
        // If we un-select applied option and select the same option, there's nothing to change
        if (colorAdapter.getSelectedColorOption()?.value != globalViewModel.appliedStyle.color) {
            requireDelayFinishActivityOnNextLoaded(true)
            colorAdapter.getSelectedColorOption()?.let {
                globalViewModel.applyStyleOption(it)
            } ?: run {
                Log.e(TAG, "performClickSaveButton | selectedColorOption is null")
            }
        } else {
            onHandleActivityOnBackPressed()
        }
    }

    override fun setupToolbar(color: Int) {
        useBinding {
            val title = context?.getString(R.string.feature_colors_label)
            // The toolbar shows a close icon that acts like back, and its background takes the
            // color passed in by the caller.
            toolbarContainer.backIcon.setImageResource(R.drawable.ic_close)
            toolbarContainer.backIcon.setOnClickListener {
                onHandleActivityOnBackPressed()
            }
            toolbarContainer.toolbarLayout.background = ColorDrawable(color)
            toolbarContainer.toolbarTitle.text = title
            toolbarContainer.toolbarTitle.contentDescription = title
        }
    }

    override fun adjustInsets() {
        useBinding {
            // Window inset padding: the toolbar takes top, left and right insets, and the main
            // area and style container take their own sides.
            toolbarContainer.toolbarLayout.applyViewPaddingInsetListener(
                top = true,
                left = true,
                right = true
            )
            mainUiArea.applyViewPaddingInsetListener(
                top = true,
                right = true,
                bottom = true
            )
            styleMainContainer.applyViewPaddingInsetListener(top = true, right = true)
        }
    }

    /**
     * The current dark-mode setting and the light variant of the color decide the palette. The
     * generator expands that one color into the extracted colors that ColorPreviewHelper applies
     * to the preview layout.
     */
    private fun refreshPreview(newLightColor: Int) {
        val nightModeEnabled = requireContext().isDarkModeEnabled()
        val extractedColors = colorsGenerator!!.extractedColors(newLightColor)

        ColorPreviewHelper.refreshPreview(
            nightModeEnabled,
            extractedColors,
            binding.colorPreviewLayout,
        )
    }

    /**
     * A finished wallpaper load is treated as a color change, because the options may depend on
     * the wallpaper.
     */
    override fun onWallpaperLoaded() {
        globalViewModel.stylesManager.setColorChanged()
    }

    private fun showPalette() {
        // The boolean passed to the metrics call tells the two picker sources apart: true for
        // palette here, false for gallery in showGallery.
        PersonalizeMetrics.useColorPicker(context, true)
        val intent = Intent(requireContext(), ColorPickerActivity::class.java).apply {
            putExtra(KEY_FEATURE, VALUE_PALETTE)
        }
        paletteLauncher.launch(intent)
    }

    private fun showGallery() {
        PersonalizeMetrics.useColorPicker(context, false)
        // ACTION_PICK over external image content, wrapped in a titled chooser so the user can
        // choose the app.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        galleryLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.color_picker_gallery_view_title)
            )
        )
    }

    /**
     * Maps the dialog's choice to the matching launcher flow.
     */
    private fun generateColorPickerDialogFragment(): ColorPickerDialogFragment =
        ColorPickerDialogFragment { pickerType ->
            when (pickerType) {
                ColorPickerDialogFragment.PickerType.Palette -> showPalette()
                ColorPickerDialogFragment.PickerType.Gallery -> showGallery()
            }
        }

    private fun showColorPickerDialogFragment() {
        // The check stops the dialog being shown again while it is already added.
        if (!colorPickerDialogFragment.isAdded) {
            colorPickerDialogFragment.showNow(childFragmentManager, "ColorPickerDialogFragment")
        }
    }

    /**
     * The pick callback arrives through the constructor. A framework recreation of the dialog
     * would need a no-argument constructor, which this class does not have.
     */
    internal class ColorPickerDialogFragment(
        private val pickCallback: (PickerType) -> Unit,
    ) : BaseBottomSheetDialogFragment<LayoutColorPickDialogBinding>() {

        override fun getLayoutRes(): Int = R.layout.layout_color_pick_dialog

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            useBinding {
                pickerPalette.setOnClickListener {
                    pick(PickerType.Palette)
                }
                pickerGallery.setOnClickListener {
                    pick(PickerType.Gallery)
                }
            }
        }

        /**
         * The dialog is dismissed before the callback runs, so the next screen opens with the
         * sheet already closing.
         */
        private fun pick(type: PickerType) {
            dismiss()
            pickCallback(type)
        }

        /**
         * The two picker sources offered by the dialog, so the when in
         * generateColorPickerDialogFragment covers every case without an else.
         */
        sealed class PickerType {
            object Palette : PickerType()
            object Gallery : PickerType()
        }

    }

}
