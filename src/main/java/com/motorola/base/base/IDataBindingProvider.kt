/*
 * Declares a contract pairing a layout resource id with its binding.
 */
package com.motorola.base.base

import androidx.databinding.ViewDataBinding

interface IDataBindingProvider<T : ViewDataBinding> {

    fun getLayoutRes(): Int

    val binding: T
}
