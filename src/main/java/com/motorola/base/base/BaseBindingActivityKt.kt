@file:JvmName("BaseBindingActivityKt")

package com.motorola.base.base

import androidx.databinding.ViewDataBinding

/** Execute [block] with [BaseBindingActivity.binding]
 * */
fun <T : ViewDataBinding, R> BaseBindingActivity<T>.useBinding(block: T.() -> R):R {
    // This throws if it is called before onCreate has set the binding.
    return block(binding)
}
