/*
 * Runs a block with the activity's binding as receiver, for short view access.
 */
@file:JvmName("BaseBindingActivityKt")

package com.motorola.base.base

import androidx.databinding.ViewDataBinding

/** Execute [block] with [BaseBindingActivity.binding]
 * */
fun <T : ViewDataBinding> BaseBindingActivity<T>.useBinding(block: T.() -> Unit) {
    block(binding)
}
