package com.motorola.personalize.view

import com.motorola.base.base.BindingViewHolder

/**
 * The lock screen adapters' view holder: the base module's BindingViewHolder under this name.
 */
typealias BindingHolder<T> = BindingViewHolder<T>
