/*
 * Base fragment for the my-action screens: it supplies the shared list layout, lazily resolved
 * sizes and colors for subclasses, and a fade helper for the root view. The insets and toolbar
 * hooks are overridden to do nothing.
 */
package com.motorola.personalize.myaction.fragment

import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.motorola.personalize.R
import com.motorola.personalize.app.BaseFeatureFragment
import com.motorola.personalize.databinding.MyActionFragmentListBinding

open class BaseMyActionFragment : BaseFeatureFragment<MyActionFragmentListBinding>() {
    /**
     * These lazy values read resources on first access, so they must not be touched before the
     * fragment is attached to a context.
     */
    val margin4: Int by lazy { resources.getDimensionPixelSize(R.dimen.m_4dp) }
    val outlineColor: Int by lazy { resources.getColor(R.color.ma_outline_color) }
    val connerSizeSmall: Float by lazy { resources.getDimension(R.dimen.m_12dp) }
    val connerSizeBig: Float by lazy { resources.getDimension(R.dimen.m_14dp) }
    val noBlurBgColor: Int by lazy { resources.getColor(R.color.ma_font_card_normal_color_no_blur) }

    override fun getLayoutRes(): Int {
        return R.layout.my_action_fragment_list
    }

    /**
     * Fade animates the next layout changes under the root, so call it just before toggling view
     * visibility.
     */
    protected fun beginDelayedTransition() {
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, Fade())
    }

    override fun adjustInsets() {
    }

    override fun setupToolbar(color: Int) {
    }
}
