/*
 * Binds a list of icon pack wrappers into cards that show four preview icons, a title, a radio
 * mark and an optional uninstall button, and styles each card by whether it is selected. Tapping a
 * card copies the current list, marks only that package as selected through sync, submits the copy
 * for diffing, and then asks the helper to apply the pack and records a metric. sync is also the
 * entry point for outside updates, and after each submit it scrolls to the first selected item
 * once SCROLL_DELAY has passed. The nested item decoration spaces the cards, giving odd and even
 * positions opposite horizontal halves in landscape outside multi-window mode.
 */
package com.motorola.personalize.app

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.BR
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.databinding.IconPackItemBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.icon.IconPackWrapper
import com.motorola.personalize.model.IconPacksHelper
import com.motorola.personalize.util.Utilities

class IconPacksAdapter(private val context: Context, private val iconPacksHelper: IconPacksHelper)
    : BaseBindingRVAdapter<IconPackItemBinding, IconPackWrapper>() {

    /**
     * The radii are read from resources once, on first bind; the smaller radius goes to the
     * selected card and the larger to all others.
     */
    private val connerSizeSmall: Float by lazy { context.resources.getDimension(R.dimen.m_20dp) }
    private val connerSizeBig: Float by lazy { context.resources.getDimension(R.dimen.m_24dp) }
    private val margin4: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.m_4dp) }

    override fun performBindViewHolder(holder: BindingViewHolder<out IconPackItemBinding>, position: Int) {
        super.performBindViewHolder(holder, position)

        // Uses the list the base adapter currently holds, so position must index into the most
        // recently submitted list.
        val iconPackWrapper = list[position]
        holder.useBinding {
            // Exactly four icons are needed; with any other count the icon views are cleared
            // so a recycled holder does not keep its previous pack's drawables.
            if (iconPackWrapper.appIcons.size == 4) {
                icon1.setImageDrawable(iconPackWrapper.appIcons[0])
                icon2.setImageDrawable(iconPackWrapper.appIcons[1])
                icon3.setImageDrawable(iconPackWrapper.appIcons[2])
                icon4.setImageDrawable(iconPackWrapper.appIcons[3])
            } else {
                icon1.setImageDrawable(null)
                icon2.setImageDrawable(null)
                icon3.setImageDrawable(null)
                icon4.setImageDrawable(null)
                Log.e(TAG, "performBindViewHolder($position, ${iconPackWrapper.iconPack.appName}) | "
                        + "leak app icons, ${iconPackWrapper.appIcons}")
            }

            // The visibility and both listeners are set again on every bind, so a recycled holder
            // never keeps the previous item's button state or acts on its package name.
            uninstall.visibility = if (iconPackWrapper.isUninstallable) View.VISIBLE else View.GONE
            uninstall.setOnClickListener { unApplyIconPack(iconPackWrapper.iconPack.packageName) }
            root.setOnClickListener { applyIconPack(iconPackWrapper.iconPack.packageName) }
            checkbox.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (iconPackWrapper.isSelected) {
                        R.drawable.ic_radio_selected
                    } else {
                        R.drawable.ic_radio_normal
                    }
                )
            )

            title.text = iconPacksHelper.getIconPackTitle(iconPackWrapper.iconPack)
            title.setTextAppearance(
                if (iconPackWrapper.isSelected) {
                    R.style.IconPackItemTitleSelectedAppearance
                } else {
                    R.style.IconPackItemTitleUnSelectedAppearance
                }
            )

            val connerSize = if (iconPackWrapper.isSelected) connerSizeSmall else connerSizeBig
            // withCornerSize builds a new shape model rather than changing the old one, so the
            // result has to be assigned back.
            itemBg.shapeAppearanceModel = itemBg.shapeAppearanceModel.withCornerSize(connerSize)
            val lp = itemBg.layoutParams as MarginLayoutParams
            // The margins are reset on every bind, giving a fixed 4dp inset on each side whatever
            // the recycled view held before.
            lp.setMargins(margin4, margin4, margin4, margin4)

            iconPackCard.strokeColor = context.getColor(if (iconPackWrapper.isSelected) {
                R.color.sensi_primary
            } else {
                android.R.color.transparent
            })

        }
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.icon_pack_item
    }

    override fun getVariableId(): Int {
        return BR.ipw
    }

    /**
     * Items are the same pack when their package names match, which lets the diff treat a
     * reselected pack as a moved or updated row rather than a new one.
     */
    override fun areItemsTheSame(oldItem: IconPackWrapper, newItem: IconPackWrapper): Boolean {
        return oldItem.iconPack.packageName == newItem.iconPack.packageName
    }

    /**
     * Only the selection flag is compared, so a pack whose icons or title change while its
     * selection stays the same is treated as unchanged and is not rebound.
     */
    override fun areContentsTheSame(oldItem: IconPackWrapper, newItem: IconPackWrapper): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }

    /**
     * Un-apply the icon pack [pendingUninstallPkg].
     */
    fun unApplyIconPack(pendingUninstallPkg: String) {
        if (Logger.DEBUG) {
            Log.d(TAG, "uninstallIconPack | " +
                    "Uninstall icon pack : '$pendingUninstallPkg'")
        }
        iconPacksHelper.unApplyIconPack(pendingUninstallPkg)
    }

    /**
     * Apply icon pack [packageName].
     */
    fun applyIconPack(packageName: String) {
        // Each wrapper is copied before sync flips its isSelected flag, so the items in the
        // previously submitted list keep their old flags and the diff can see which rows changed.
        val newList = list.map { IconPackWrapper.copy(it) }
        // The list is updated before the helper applies the pack, so the radio mark moves at once
        // even if applying takes longer.
        sync(newList, packageName)
        iconPacksHelper.applyIconPack(packageName)
        PersonalizeMetrics.apply(context, "aifp")

        if (Logger.DEBUG) {
            Log.d(
                TAG, "applyIconPack | apply new icon pack : " +
                        "(${iconPacksHelper.appliedPackageName}, ${iconPacksHelper.appliedIconPackTitle})"
            )
        }
    }

    /**
     * Internal list of icon pack models must be synchronized with the [RecyclerView] by calling this.
     */
    fun sync(iconPackWrappers: List<IconPackWrapper>, appliedPackageName: String) {
        if (Logger.DEBUG) {
            Log.d(TAG, "sync | " +
                    "($appliedPackageName), iconPackWrappers = $iconPackWrappers")
        }
        // Exactly the wrappers whose package equals appliedPackageName are selected; when none
        // match, no card is selected and no scroll follows.
        iconPackWrappers.forEach { it.isSelected = ( it.iconPack.packageName == appliedPackageName) }
        submitList(iconPackWrappers) {
            // Scroll to the selected item once the list has been laid out
            val rv = requireRecyclerView()
            // The delay gives the new list time to lay out; for example, if the selected pack sits
            // at index 5, the list scrolls there 250 ms after the submit completes.
            rv.postDelayed({
                // The adapter list is read when the runnable runs, so a later submit within the
                // delay decides the scroll target.
                val selectedIndex = list.indexOfFirst { it.isSelected }
                if (selectedIndex >= 0) {
                    rv.smoothScrollToPosition(selectedIndex)
                }
            }, SCROLL_DELAY)
        }
    }

    companion object {
        private const val TAG = "IconPacksAdapter"
    }

    class SpaceItemDecoration(private val context: Context,
                              private val isInMultiWindowMode: Boolean) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildLayoutPosition(view)
            // In landscape, each card gets half of the landscape gap on the side facing its
            // neighbour: in LTR, position 3 gets left = space and position 2 gets right = space,
            // which adds up to one full gap between them, and RTL mirrors this.
            if (Utilities.isLandscape(context.resources) && !isInMultiWindowMode) {
                val space = context.resources.getDimensionPixelOffset(R.dimen.icon_pack_page_cards_landscape_space) / 2
                if (position % 2 == 1) {
                    if (Utilities.isRtl(context.resources)) {
                        outRect.right = space
                    } else {
                        outRect.left = space
                    }
                } else {
                    if (Utilities.isRtl(context.resources)) {
                        outRect.left = space
                    } else {
                        outRect.right = space
                    }
                }
                outRect.top = context.resources.getDimensionPixelOffset(R.dimen.m_8dp)
                outRect.bottom = context.resources.getDimensionPixelOffset(R.dimen.m_8dp)
            } else {
                // In portrait or multi-window mode, every card, including the first, gets m_8dp
                // above and below and no horizontal offset.
                if (position == 0) {
                    outRect.top = context.resources.getDimensionPixelOffset(R.dimen.m_8dp)
                } else {
                    outRect.top = context.resources.getDimensionPixelOffset(R.dimen.m_8dp)
                }
                outRect.bottom = context.resources.getDimensionPixelOffset(R.dimen.m_8dp)
            }
        }
    }
}
