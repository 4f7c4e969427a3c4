/*
 * Wraps a data-binding object in a RecyclerView view holder whose root view is the binding's root,
 * and satisfies AnimateViewHolder with empty hooks, so subclasses override only the animations
 * they need.
 */
package com.motorola.base.base

import android.animation.Animator
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.motorola.base.recyclerview.AnimateViewHolder

open class BindingViewHolder<T : ViewDataBinding>(val binding: T) :
    RecyclerView.ViewHolder(binding.root),
    AnimateViewHolder {

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
    }

    override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
    }
}
