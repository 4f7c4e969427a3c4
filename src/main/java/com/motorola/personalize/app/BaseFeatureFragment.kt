/*
 * Base for feature screens bound through a binding of type T. Once the view is created, it gives
 * subclasses the theme-resolved background colour for their toolbar and then asks them to adjust
 * insets. It logs global events. When the global view model reports a pending delayed finish, it
 * finishes through the back-press handler.
 */
package com.motorola.personalize.app

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.viewmodel.FragmentWithGvm
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.personalize.viewmodel.OnGlobalEventListener

abstract class BaseFeatureFragment<T : ViewDataBinding> : FragmentWithGvm<T>(), OnGlobalEventListener {
    companion object {
        const val TAG = "BaseFeatureFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The colour is resolved against the context's theme, and a null theme is passed while the
        // fragment has no context.
        setupToolbar(resources.getColor(R.color.sensi_colour_background, context?.theme))
        adjustInsets()
    }

    abstract fun setupToolbar(color: Int)
    abstract fun adjustInsets()

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        Log.i(
            TAG, "onHandleGlobalEvent(state=${lifecycle.currentState}) | $this" +
                    " event = $event"
        )
    }

    protected open fun isNeedFinishOnNextLoad() = globalViewModel.needDelayFinishActivityOnNextLoaded()

    protected open fun finishActivityIfNeed() {
        // The decision comes from the global view model, so a subclass can override
        // isNeedFinishOnNextLoad to change it.
        if (isNeedFinishOnNextLoad()) {
            if (Logger.DEBUG) {
                Log.d(TAG, "finishActivityIfNeed: $this")
            }
            // The pending request is set to false before the back-press handling runs, so it is
            // consumed by this call.
            requireDelayFinishActivityOnNextLoaded(false)
            onHandleActivityOnBackPressed()
        }
    }

    protected fun requireDelayFinishActivityOnNextLoaded(need: Boolean) {
        globalViewModel.requireDelayFinishActivityOnNextLoaded(need)
    }

    /**
     * By default this only logs, and only when Logger.DEBUG is set; subclasses override it to
     * react to the new context.
     */
    open fun onReAttached(context: Context) {
        if (Logger.DEBUG) {
            Log.d(TAG, "$this onReAttached, context is $context")
        }
    }

}
