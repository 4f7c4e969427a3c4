package com.motorola.base.base

import android.content.Context
import androidx.databinding.ViewDataBinding

/**
 * Runs block with the binding as receiver and returns its result, so callers can read values out
 * of the binding.
 */
inline fun <T : ViewDataBinding, R> BindingViewHolder<out T>.useBinding(block: T.() -> R): R {
    return block.invoke(binding)
}

inline fun <T : ViewDataBinding> BindingViewHolder<out T>.context(): Context {
    return binding.root.context
}
