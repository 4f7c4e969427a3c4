/*
 * Lets the user pick a theme seed color, either from a color wheel or from a point on a photo,
 * derives a light and a dark accent color from it, previews them, and on save stores and returns
 * all three. onCreate picks one of two delegates from the "feature" extra and attaches it.
 * Attaching registers the delegate as the picker view's listener and pushes the current color
 * once. Each color callback goes through updateColors, which caches the seed and derived colors in
 * the delegate, and then refreshes the previews. The save button reads those cached values, and
 * onDestroy detaches the delegate so the listener is released.
 */
package com.motorola.personalize.app.color

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.motorola.base.base.BaseBindingActivity
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.data.AppDatabaseHelper
import com.motorola.personalize.databinding.ActivityColorPickerBinding
import com.motorola.personalize.dynamicolor.MaterialColorsGenerator
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.extensions.isDarkModeEnabled
import com.motorola.personalize.model.OptionEntity
import com.motorola.personalize.util.SPUtils
import com.motorola.personalize.view.ColorChangeCallBack

class ColorPickerActivity : BaseBindingActivity<ActivityColorPickerBinding>() {

    companion object {
        const val TAG = "ColorPickerActivity"
    }

    /**
     * Assigned in onCreate before the save listener is set, and read by the save handler and
     * onDestroy.
     */
    private lateinit var delegate: Delegate
    private lateinit var feature: String

    private val m3ColorGenerator: MaterialColorsGenerator by lazy {
        MaterialColorsGenerator(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws under the system bars, so adjustInsets must pad the toolbar and main area
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A missing extra becomes "", which falls through to the wheel delegate below.
        feature = intent.getStringExtra("feature") ?: ""

        if (Logger.DEBUG) {
            Log.d(TAG, "onCreate target-feature is $feature")
        }

        setupToolbar()

        adjustInsets()

        // Only "gallery" selects the photo delegate. The wheel delegate shows its layout only when
        // the feature is "palette", so any other value leaves that layout hidden.
        delegate = if (feature == "gallery") {
            GalleryPickerDelegate()
        } else {
            ColorWheelPickerDelegate()
        }
        delegate.attach(feature)

        useBinding {
            saveButton.setOnClickListener {
                // The three values are whatever the last updateColors call stored. Below API 31
                // updateColors never assigns them, so seed, light and dark are all saved as 0.
                val inserted = AppDatabaseHelper.getInstance()
                    .getDao()
                    .insertOption(
                        OptionEntity().init(
                            delegate.seedColor,
                            delegate.lightColor,
                            delegate.darkColor
                        )
                    )
                // A return value of -1 counts as a failed insert, and the caller then gets
                // RESULT_CANCELED with no extras.
                if (inserted.toInt() != -1) {
                    val result = Intent()
                    result.putExtra("picked_color", delegate.seedColor)
                    result.putExtra("picked_color_light", delegate.lightColor)
                    result.putExtra("picked_color_dark", delegate.darkColor)
                    setResult(Activity.RESULT_OK, result)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
                finish()
            }
        }
    }

    /**
     * Detaching before super unregisters the delegate from its picker view while the views still
     * exist.
     */
    override fun onDestroy() {
        delegate.detach()
        super.onDestroy()
    }

    /**
     * The close icon ends the activity with RESULT_CANCELED, just as a failed save does. The menu
     * icon is hidden because this screen has no menu.
     */
    private fun setupToolbar() {
        // toolbar colors
        val toolbarBackgroundColor = resources.getColor(R.color.sensi_colour_background, theme)
        useBinding {
            this.toolbarContainer.toolbarLayout.background = ColorDrawable(toolbarBackgroundColor)
            this.toolbarContainer.backIcon.setImageResource(R.drawable.ic_close)
            this.toolbarContainer.backIcon.setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            this.toolbarContainer.menuIcon.visibility = View.GONE
            this.toolbarContainer.toolbarTitle.setText(R.string.color_option_picker)
        }
    }

    /**
     * The toolbar takes top and left insets as padding, and the main area takes top and right
     * insets.
     */
    private fun adjustInsets() {
        if (Logger.DEBUG) {
            Log.d(TAG, "adjustInsets")
        }
        useBinding {
            this.toolbarContainer.toolbarLayout.applyViewPaddingInsetListener(
                top = true,
                left = true
            )
            this.mainUiArea.applyViewPaddingInsetListener(
                top = true,
                right = true
            )
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_color_picker
    }

    /**
     * Follows the wheel: each wheel change recomputes the colors and repaints the shared preview
     * and the two light/dark swatches.
     */
    inner class ColorWheelPickerDelegate :
        Delegate,
        ColorWheelView.OnColorChangeListener {
        /**
         * Stays 0 until updateColors runs on API 31 or later.
         */
        override var seedColor = 0
        var pickedColorShowLight: Int = 0
        override val lightColor: Int
            get() = pickedColorShowLight

        var pickedColorShowDark: Int = 0
        override val darkColor: Int
            get() = pickedColorShowDark

        /**
         * Holds generated colors keyed by android color resource ids. It stays null below API 31,
         * so the preview code inside let is skipped there.
         */
        private var m3Colors: SparseIntArray? = null

        /**
         * Calling onColorChange right after registering fills the cached colors and previews from
         * the wheel's current color before the user touches it.
         */
        override fun attach(feature: String) {
            val visible = feature == "palette"
            binding.colorWheelLayout.run {
                root.visibility = if (visible) View.VISIBLE else View.GONE
                colorWheelView.registerColorChangeListener(this@ColorWheelPickerDelegate)
                onColorChange(colorWheelView.currentHitColor)
            }
        }

        override fun detach() {
            binding.colorWheelLayout.run {
                root.visibility = View.GONE
                colorWheelView.unregisterColorChangeListener(this@ColorWheelPickerDelegate)
            }
        }

        /**
         * The accent resource ids used as keys exist only from API 31, hence the version check.
         * Accent1 tone 500 becomes the light color and tone 200 the dark one. A key missing from
         * the SparseIntArray reads as 0.
         */
        override fun updateColors(colorSeed: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                seedColor = colorSeed
                m3Colors = m3ColorGenerator.extractedColors(seedColor)
                pickedColorShowLight = m3Colors!![android.R.color.system_accent1_500]
                pickedColorShowDark = m3Colors!![android.R.color.system_accent1_200]
            }
        }

        /**
         * The preview is drawn in dark or light style from the current system dark-mode setting,
         * then both swatches show the derived pair.
         */
        override fun onColorChange(newColor: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                updateColors(newColor)
                m3Colors?.let {
                    useBinding {
                        ColorPreviewHelper.refreshPreview(
                            dark = isDarkModeEnabled(this@ColorPickerActivity),
                            colorArray = it,
                            target = this.colorPreviewLayout
                        )
                        colorWheelLayout.run {
                            lightPreview.setBackgroundColor(pickedColorShowLight)
                            darkPreview.setBackgroundColor(pickedColorShowDark)
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows a color chosen on a photo. The derived pair is painted into either the start or the
     * end swatch pair, depending on isStart.
     */
    inner class GalleryPickerDelegate : Delegate, ColorChangeCallBack {
        override var seedColor = 0

        override fun detach() {
            binding.galleryPickerLayout.root.visibility = View.GONE
            binding.galleryPickerLayout.photoPaletteView.setColorChangeCallBack(null)
        }

        var pickedColorShowLight: Int = 0
        override val lightColor: Int
            get() = pickedColorShowLight

        var pickedColorShowDark: Int = 0
        override val darkColor: Int
            get() = pickedColorShowDark

        private var m3Colors: SparseIntArray? = null

        /**
         * Builds a tooltip background with 16dp rounded corners and a 6dp triangle on the bottom
         * edge; false means the triangle points outward. Whether the tip shows at all is decided
         * by SPUtils.
         */
        private fun showTipIfNeed() {
            val shape = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(resources.getDimension(R.dimen.m_16dp))
                    .setBottomEdge(
                        TriangleEdgeTreatment(
                            resources.getDimension(R.dimen.m_6dp),
                            false
                        )
                    )
                    .build()
            )
            // Tints the shape with the tip color.
            shape.setTintList(
                ColorStateList.valueOf(
                    resources.getColor(R.color.color_picker_tip_bg)
                )
            )
            binding.run {
                // The fade is started on the tip's parent so the visibility change below is
                // animated.
                TransitionManager.beginDelayedTransition(
                    galleryPickerLayout.photoPaletteTip.parent as ViewGroup,
                    Fade()
                )
                galleryPickerLayout.photoPaletteTip.background = shape

                galleryPickerLayout.photoPaletteTip.visibility =
                    if (SPUtils.showPhotoPickerTipNeeded(
                            this@ColorPickerActivity
                        )
                    ) View.VISIBLE else View.GONE
            }
        }

        /**
         * Starts false, so the onPositionChange(true) call in attach counts as a change and shows
         * the start pair on first attach.
         */
        private var isStart = false
        override fun attach(feature: String) {
            val visible = feature == "gallery"
            binding.galleryPickerLayout.run {
                root.visibility = if (visible) View.VISIBLE else View.GONE
                photoPaletteView.setColorChangeCallBack(this@GalleryPickerDelegate)
                // The photo comes from the data URI of the intent that started this activity.
                photoPaletteView.setUri(intent.data)
                // Any move on the photo fades the tip out.
                photoPaletteView.setMoveCallback {
                    TransitionManager.beginDelayedTransition(root as ViewGroup, Fade())
                    photoPaletteTip.visibility = View.GONE
                }
                // The position is set before the first onChange so the initial color lands in the
                // start swatches.
                onPositionChange(true)
                onChange(photoPaletteView.selectColor)
            }
            showTipIfNeed()
        }

        /**
         * Same derivation as the wheel delegate: tone 500 is the light color, tone 200 the dark
         * one, and nothing is assigned below API 31.
         */
        override fun updateColors(colorSeed: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                seedColor = colorSeed
                m3Colors = m3ColorGenerator.extractedColors(seedColor)
                pickedColorShowLight = m3Colors!![android.R.color.system_accent1_500]
                pickedColorShowDark = m3Colors!![android.R.color.system_accent1_200]
            }
        }

        /**
         * Only the visible pair is repainted. For example, after onPositionChange(false) a new
         * color goes to colorEndTop and colorEndBottom.
         */
        override fun onChange(color: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                updateColors(color)
                m3Colors?.let {
                    useBinding {
                        ColorPreviewHelper.refreshPreview(
                            dark = isDarkModeEnabled(this@ColorPickerActivity),
                            colorArray = it,
                            target = this.colorPreviewLayout
                        )
                        galleryPickerLayout.run {
                            if (isStart) {
                                colorStartTop.setBackgroundColor(pickedColorShowLight)
                                colorStartBottom.setBackgroundColor(pickedColorShowDark)
                            } else {
                                colorEndTop.setBackgroundColor(pickedColorShowLight)
                                colorEndBottom.setBackgroundColor(pickedColorShowDark)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Acts only when the flag really changes, so repeated calls with the same value cost
         * nothing. For example, true while the flag is false shows both start views and hides both
         * end views.
         */
        override fun onPositionChange(isStart: Boolean) {
            binding.galleryPickerLayout.run {
                if (isStart != this@GalleryPickerDelegate.isStart) {
                    this@GalleryPickerDelegate.isStart = isStart
                    colorStartTop.visibility = if (isStart) View.VISIBLE else View.GONE
                    colorStartBottom.visibility = if (isStart) View.VISIBLE else View.GONE
                    colorEndTop.visibility = if (!isStart) View.VISIBLE else View.GONE
                    colorEndBottom.visibility = if (isStart) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * The shared contract for both pickers. attach and detach bracket the listener registration,
     * and the three colors are the values the save button stores and returns.
     */
    private interface Delegate {
        fun attach(feature: String)
        fun detach()
        val seedColor: Int
        val lightColor: Int
        val darkColor: Int
        fun updateColors(colorSeed: Int)
    }
}
