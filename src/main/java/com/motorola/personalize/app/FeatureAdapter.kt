/*
 * Binds each Feature in the list to a row showing its icon and title, and passes row clicks to the
 * given callback.
 */
package com.motorola.personalize.app

import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.personalize.R
import com.motorola.personalize.data.Feature
import com.motorola.personalize.databinding.LayoutFunctionBinding

class FeatureAdapter(
    private val itemClicked: (Feature) -> Unit
) : BaseBindingRVAdapter<LayoutFunctionBinding, Feature>() {
    override fun getLayoutRes(): Int {
        return R.layout.layout_function
    }

    override fun performBindViewHolder(holder: BindingViewHolder<out LayoutFunctionBinding>, position: Int) {
        val item = list[position]
        with(holder.binding) {
            featureIcon.setImageResource(item.iconRes)
            featureTitle.setText(item.titleRes)
            // The listener captures the item bound at this moment, so a recycled row reports the
            // item it was last bound to.
            root.setOnClickListener { itemClicked(item) }
        }
    }
}
