package com.motorola.base.base

import androidx.databinding.ViewDataBinding

/**
 * Reads binding once per call and returns whatever block returns.
 */
inline fun <T : ViewDataBinding, R> IDataBindingProvider<T>.useBinding(block: T.() -> R): R {
    return block.invoke(binding)
}
