/*
 * Adapts the shared font picker for the my-action screen. After the base view is built, it adds a
 * fading edge to the option list and re-pins the list container to the parent's top and bottom
 * with fixed margins. It also supplies an adapter that strips each font card down to its preview.
 * getViewConfigArgument builds a fresh Bundle on each call, with the show_tool_bar and
 * show_divider flags set to false.
 */
package com.motorola.personalize.myaction.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.app.font.FontFragment
import com.motorola.personalize.app.font.FontSettingAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.personalize.databinding.FragmentFontBinding
import com.motorola.personalize.databinding.ItemViewHolderFontBinding

class MyActionFontFragment : FontFragment() {

    companion object {
        fun getViewConfigArgument(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("show_tool_bar", false)
            bundle.putBoolean("show_divider", false)
            return bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the layout built by the base fragment is in place before its views
        // are changed here.
        super.onViewCreated(view, savedInstanceState)
        useBinding<FragmentFontBinding> {
            optionList.apply {
                isVerticalFadingEdgeEnabled = true
                setFadingEdgeLength(
                    resources.getDimensionPixelSize(R.dimen.m_20dp)
                )
            }

            // Cloning copies the current constraints, so only the container's top (16dp margin)
            // and bottom (6dp margin) links change and every other constraint stays as it was;
            // applyTo writes the result back to the root.
            ConstraintSet().apply {
                clone(fontContainerRoot)
                connect(
                    optionListContainer.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    resources.getDimensionPixelSize(R.dimen.m_16dp)
                )
                connect(
                    optionListContainer.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    resources.getDimensionPixelSize(R.dimen.m_6dp)
                )
                applyTo(fontContainerRoot)
            }
        }
    }

    override fun getFontAdapter(): FontSettingAdapter {
        return MyActionFontAdapter()
    }

    override fun adjustInsets() {
    }

    /**
     * Declared inner so it can call the fragment's requireContext, which means the fragment must
     * already be attached when getFontAdapter creates it.
     */
    inner class MyActionFontAdapter : FontSettingAdapter(requireContext()) {
        override fun performBindViewHolder(
            holder: BindingViewHolder<out ItemViewHolderFontBinding>,
            position: Int
        ) {
            // The base binding runs first, so the hiding, recoloring and re-constraining below
            // override whatever the base bound for this position.
            super.performBindViewHolder(holder, position)
            holder.useBinding {
                topInfoSection.visibility = View.GONE
                fontCard.setCardBackgroundColor(
                    requireContext().getColor(R.color.ma_font_card_normal_color)
                )
                radioIcon.visibility = View.GONE
                // Pins the preview to all four parent edges with zero margin, so it fills the card
                // now that the header and radio icon are hidden.
                ConstraintSet().apply {
                    clone(container)
                    connect(preview.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    connect(preview.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    connect(preview.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    connect(preview.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    applyTo(container)
                }
            }
        }
    }
}
