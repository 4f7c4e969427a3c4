package com.motorola.base.base

import androidx.databinding.ViewDataBinding

/**
 * Reads binding once per call and runs block with it as receiver.
 */
inline fun <T : ViewDataBinding> IDataBindingProvider<T>.useBinding(block: T.() -> Unit) {
    block.invoke(binding)
}
