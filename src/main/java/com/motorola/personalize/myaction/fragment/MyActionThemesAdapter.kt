/*
 * Shows themes as cards in a RecyclerView, each previewing the wallpaper thumbnail and four sample
 * app icons drawn with the theme's icon pack, shape and color. sync marks the theme whose id
 * matches the applied id as checked, submits the list and then scrolls to that card. check runs
 * sync again over fresh copies of the current items. Diffing matches items by id and compares only
 * the checked flag, so a selection change rebinds just the affected cards. Clicking an unselected
 * card hands its theme to the listener unless the click is a double click or an earlier apply is
 * still running.
 */
package com.motorola.personalize.myaction.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import com.android.wallpaper.view.ViewUtils
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.databinding.MyActionThemesItemBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.myaction.MyActionThemesViewModel
import com.motorola.personalize.util.Utilities
import com.motorola.styles.LogConfig
import com.motorola.styles.model.ColorOption
import com.motorola.styles.model.IconPackOption
import com.motorola.styles.model.ShapeOption
import com.motorola.styles.model.Theme

class MyActionThemesAdapter(
    private val context: Context,
    private val impl: OnThemeCardClickListener,
) :
    BaseBindingRVAdapter<MyActionThemesItemBinding, Theme>() {

    companion object {
        private const val TAG = "MyActionThemesAdapter"
    }

    /**
     * The margin and corner sizes are read from resources once, on first use during binding, and
     * reused for every card.
     */
    private val margin4 by lazy {
        context.resources.getDimensionPixelSize(R.dimen.m_4dp)
    }

    private val outlineColor by lazy {
        context.getColor(R.color.ma_outline_color)
    }

    private val connerSizeSmall by lazy {
        context.resources.getDimension(R.dimen.m_12dp)
    }

    private val connerSizeBig by lazy {
        context.resources.getDimension(R.dimen.m_16dp)
    }

    interface OnThemeCardClickListener {
        fun onThemeCardClick(theme: Theme)
    }

    /**
     * Position of the applied theme in the last synced list, or -1 when no theme id matched; read
     * inside the submitList callback.
     */
    private var selectedIndex = -1

    fun sync(ts: List<Theme>, appliedTheme: String, cb: Runnable? = null) {
        // Reset first, so an applied id that matches nothing leaves -1 rather than a position from
        // an earlier sync.
        selectedIndex = -1
        // If several themes share the applied id, all are checked and selectedIndex ends at the
        // last one.
        ts.forEachIndexed { index, theme ->
            if (theme.id == appliedTheme) {
                selectedIndex = index
                theme.isChecked = true
            } else {
                theme.isChecked = false
            }
        }

        if (Logger.DEBUG) {
            Log.d(TAG, "SYNC(appliedTheme = $appliedTheme) | themes = $ts")
        }
        submitList(ts) {
            // The bound check keeps the scroll inside the list that was just committed.
            if (selectedIndex != -1 && selectedIndex < itemCount) {
                // The scroll is posted to run 120 ms later rather than straight away.
                requireRecyclerView().postDelayed({
                    requireRecyclerView().scrollToPosition(selectedIndex)
                }, 120L)
            }
            cb?.run()
        }
    }

    fun check(theme: Theme, cb: Runnable? = null) {
        // sync sets isChecked on the items it gets, so it works on the new Theme objects from
        // getCopied; were the shown instances changed in place, old and new would compare equal
        // and no card would rebind.
        sync(getCopied(), theme.id, cb)
    }

    override fun getCopied(): List<Theme> {
        return list.map { Theme(it) }
    }

    override fun areItemsTheSame(oldItem: Theme, newItem: Theme): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Theme, newItem: Theme): Boolean {
        // Only the checked flag counts as content, so a theme whose id stays the same but whose
        // other fields change is not rebound by a diff.
        return oldItem.isChecked == newItem.isChecked
    }

    override fun getChangePayload(oldItem: Theme, newItem: Theme): Any {
        return Any()
    }

    override fun performBindViewHolder(
        holder: BindingViewHolder<out MyActionThemesItemBinding>,
        position: Int,
    ) {
        super.performBindViewHolder(holder, position)
        val theme = list[position]
        val isSelected = theme.isChecked

        holder.useBinding {
            themeName.text = theme.name

            val layoutParams = wallpaperIcon.layoutParams as ViewGroup.MarginLayoutParams
            if (isSelected) {
                // Shrink the wallpaper icon inside the outlined card and use a smaller corner.
                layoutParams.setMargins(margin4, margin4, margin4, margin4)
                // A selected card gets a 4dp inset, an outline and 12dp corners; an unselected one
                // has no inset, a zero stroke color and 16dp corners.
                selectedCard.strokeColor = outlineColor
                wallpaperIcon.shapeAppearanceModel =
                    wallpaperIcon.shapeAppearanceModel
                        .withCornerSize(connerSizeSmall)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
                selectedCard.strokeColor = 0
                wallpaperIcon.shapeAppearanceModel =
                    wallpaperIcon.shapeAppearanceModel
                        .withCornerSize(connerSizeBig)
            }
            // Assigning the layout params back makes the changed margins take effect.
            wallpaperIcon.layoutParams = layoutParams

            val colorOption = theme.colorOption
            val shapeOption = theme.shapeOption
            val iconPackOption = theme.iconPackOption
            val wallpaperOption = theme.wallpaperOption
            // system_accent1_100 is only read on API 31 (S) and above; on older versions the value
            // is 0.
            val colorPrimary =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    colorOption.getColor(android.R.color.system_accent1_100)
                } else {
                    0
                }
            val shapeDrawable = shapeOption.shape.constantState?.newDrawable()
            shapeDrawable?.setTint(colorPrimary)

            val v = wallpaperOption.getWallpaperThumb(context)
            if (v != null) {
                wallpaperIcon.setImageBitmap(v)
                liveWallpaperIndicator.visibility =
                    if (wallpaperOption.hasLiveWallpaper(context)) View.VISIBLE else View.GONE
            } else {
                // Without a thumbnail the card shows #EEEEEE at alpha 179 of 255, about 70%
                // opacity.
                Log.e(TAG, "bind theme $theme | Wallpaper thumb is null, use default color bg")
                wallpaperIcon.setImageDrawable(
                    ColorDrawable(ColorUtils.setAlphaComponent(Color.parseColor("#EEEEEE"), 179))
                )
            }

            // Each of the two rows holds two icons; the row index selects the package names, so
            // row 0 uses entries 0 and 1 and row 1 uses entries 2 and 3.
            for (i in 0..1) {
                val gridIconView = gridIcons1.getChildAt(i)
                bindGirdAppIcon(gridIconView, iconPackOption, shapeOption, colorOption, i, 0)
            }
            for (i in 0..1) {
                val gridIconView = gridIcons2.getChildAt(i)
                bindGirdAppIcon(gridIconView, iconPackOption, shapeOption, colorOption, i, 1)
            }

            root.setOnClickListener {
                if (LogConfig.DBG) {
                    Log.d("Styles", "onClick: $position")
                }
                if (Utilities.isDoubleClick()) return@setOnClickListener

                // While an earlier theme is still being applied, the click is logged and dropped.
                if (MyActionThemesViewModel.isApplyingTheme()) {
                    Log.e(TAG, "Cannot apply theme, last applying theme is not finished")
                    return@setOnClickListener
                }

                // isSelected is captured at bind time, so clicking the card that is already
                // applied does nothing.
                if (!isSelected) {
                    impl.onThemeCardClick(theme)
                }
            }
        }
    }

    private fun bindGirdAppIcon(
        gridIconView: View,
        iconPackOption: IconPackOption,
        shapeOption: ShapeOption,
        colorOption: ColorOption,
        iconIndex: Int,
        iconGroupIndex: Int,
    ) {
        val item = iconPackOption.iconPack
        val shapePath = shapeOption.path
        val bgView = gridIconView.findViewById<ImageView>(R.id.bg)
        // copyOf hands setIconPackIcon its own array instead of the shared entry; the index is
        // iconIndex + iconGroupIndex * 2, for example icon 1 of row 1 uses entry 3.
        val packageName =
            ViewUtils.GRID_PKG_NAMES_LIST[iconIndex + iconGroupIndex * 2].copyOf()

        ViewUtils.setIconPackIcon(bgView, item, shapePath, colorOption, packageName)

        val fgView = gridIconView.findViewById<ImageView>(R.id.icon)
        // Only the background view shows the icon-pack image; the foreground icon view is hidden.
        fgView.visibility = View.GONE

        gridIconView.visibility = View.VISIBLE
    }

    override fun getLayoutRes(): Int {
        return R.layout.my_action_themes_item
    }
}
