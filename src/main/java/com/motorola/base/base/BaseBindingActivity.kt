/*
 * Base activity that inflates its layout through data binding and sends back presses to an
 * overridable hook. onCreate runs the pre-super hook first, then the framework setup, then sets
 * the content view from getLayoutRes and keeps the binding. Last, it registers an always-enabled
 * back callback whose default action finishes the activity with its exit transition.
 */
package com.motorola.base.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<T : ViewDataBinding> : AppCompatActivity(), IDataBindingProvider<T> {
    /**
     * Assigned only in onCreate, so reading binding any earlier throws.
     */
    private lateinit var _binding: T
    override val binding: T get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        runBeforeSuperOnCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        initViewBinding()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onHandleOnBackPressed()
        }
    }

    protected open fun runBeforeSuperOnCreate(savedInstanceState: Bundle?) {}

    private fun initViewBinding() {
        _binding = DataBindingUtil.setContentView(this, getLayoutRes())
    }

    @Suppress("DEPRECATION")
    protected open fun onHandleOnBackPressed() {
        finishAfterTransition()
    }
}
