package com.motorola.base.base

import android.content.Context
import androidx.databinding.ViewDataBinding

/**
 * Runs block with the binding as receiver. The binding type is the holder's, or the one the
 * caller names (useBinding<X> { }).
 */
inline fun <T : ViewDataBinding> BindingViewHolder<out T>.useBinding(block: T.() -> Unit) {
    block.invoke(binding)
}

/**
 * For holders of several binding types (BindingViewHolder<*>): the caller names the binding type,
 * and the binding is cast to it.
 */
@JvmName("useBindingAs")
inline fun <reified T : ViewDataBinding> BindingViewHolder<*>.useBinding(block: T.() -> Unit) {
    block.invoke(binding as T)
}

inline fun <T : ViewDataBinding> BindingViewHolder<out T>.context(): Context {
    return binding.root.context
}
