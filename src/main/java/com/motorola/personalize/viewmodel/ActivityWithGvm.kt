/*
 * Gives a data-binding activity one GlobalViewModel scoped to the activity. Once a subclass calls
 * collectGlobalEvent, the activity receives that view model's events and relays each one to its
 * attached FragmentWithGvm fragments, which read the same view model through their host.
 */
package com.motorola.personalize.viewmodel

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.motorola.base.base.BaseBindingActivity
import com.motorola.personalize.viewmodel.GlobalViewModel.Event
import java.io.Closeable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class ActivityWithGvm<T : ViewDataBinding> : BaseBindingActivity<T>(),
    GlobalViewModelOwner, OnGlobalEventListener {
    
    /**
     * Created on first access and kept across configuration changes; FragmentWithGvm instances
     * read this same instance from their host activity.
     */
    override val globalViewModel: GlobalViewModel by lazy { ViewModelProvider(this)[GlobalViewModel::class.java] }

    protected fun collectGlobalEvent(collectOn: Lifecycle.State) {
        // Waits until the lifecycle reaches collectOn, then collects in this coroutine's scope,
        // and flowWithLifecycle pauses collection below that state and resumes it above. Each call
        // adds another collector.
        lifecycleScope.launch {
            lifecycle.withStateAtLeast(collectOn) {
                globalViewModel.eventFlow
                    .flowWithLifecycle(lifecycle, collectOn)
                    .onEach { event -> onHandleGlobalEvent(event) }
                    .launchIn(this)
            }
        }
    }

    /**
     * Ties the closeable to the activity's view model, so it is closed when that view model is
     * cleared.
     */
    protected fun Closeable.followWithGvm() = globalViewModel.addCloseable(this)

    @CallSuper
    override fun onHandleGlobalEvent(event: Event) {
        dispatchGlobalEventToFragments(event)
    }

    private fun dispatchGlobalEventToFragments(event: Event) {
        // Forward the event to every added fragment that also handles global events.
        supportFragmentManager.fragments.takeIf { it.isNotEmpty() }?.forEach {
            if (it is FragmentWithGvm<*> && it.isAdded) {
                it.onHandleGlobalEvent(event)
            }
        }
    }
}
