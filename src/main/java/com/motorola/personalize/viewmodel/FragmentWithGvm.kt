/*
 * Base for fragments that use their host activity's GlobalViewModel and get its events from
 * ActivityWithGvm.
 */
package com.motorola.personalize.viewmodel

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.motorola.base.base.BaseBindingFragment
import com.motorola.personalize.viewmodel.GlobalViewModel.Event
import java.io.Closeable

abstract class FragmentWithGvm<T : ViewDataBinding> : BaseBindingFragment<T>(),
    OnGlobalEventListener, GlobalViewModelOwner {
    /**
     * Resolved on first use; throws unless attached to an activity implementing
     * GlobalViewModelOwner.
     */
    override val globalViewModel: GlobalViewModel by lazy { (requireActivity() as GlobalViewModelOwner).globalViewModel }

    /**
     * Closed with the activity's view model, not with this fragment.
     */
    protected fun Closeable.followWithGvm() = globalViewModel.addCloseable(this)

    @CallSuper
    abstract override fun onHandleGlobalEvent(event: Event)
}
