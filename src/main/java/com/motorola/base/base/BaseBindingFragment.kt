/*
 * Base fragment that inflates a data-bound view and hooks into its host activity's lifecycle.
 * onAttach subscribes an observer to the activity. When the activity reports ON_CREATE, the
 * fragment registers its back-press callback and an activity-result launcher. launchActivity then
 * starts an intent through that launcher and hands the result to the single stored callback, and
 * onDetach unsubscribes the observer.
 */
package com.motorola.base.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.motorola.base.ext.Logger

abstract class BaseBindingFragment<T: ViewDataBinding> : Fragment(), IDataBindingProvider<T> {
    private lateinit var _binding: T
    override val binding: T get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return binding.root
    }

    /**
     * Only one pending callback is kept, so a second launchActivity before the first result
     * replaces it.
     */
    private var activityResultCallback: ((ActivityResult) -> Unit)? = null
    /**
     * Set only when the host is a ComponentActivity reporting ON_CREATE; calling launchActivity
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    private val activityObserver: ActivityObserver by lazy { ActivityObserver() }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (Logger.DEBUG) {
                Log.d(TAG, "$this handle back-pressed")
            }
            onHandleActivityOnBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (Logger.DEBUG) {
            Log.d(TAG, "$this is attached to $context")
        }
        if (context is FragmentActivity) {
            if (Logger.DEBUG) {
                Log.d(TAG, "$this add Activity observer")
            }
            // A newly added lifecycle observer is replayed the events up to the activity's current
            // state, so ON_CREATE still arrives when the activity was created before this fragment
            // attached.
            context.lifecycle.addObserver(activityObserver)
        }
    }

    override fun onDetach() {
        super.onDetach()
        requireActivity().lifecycle.removeObserver(activityObserver)
        if (Logger.DEBUG) {
            Log.d(TAG, "$this is detached, remove Activity lifecycle observer")
        }
    }

    /**
     * Called when the host Activity dispatches a back press to this fragment;
     * finishes the Activity by default.
     */
    protected open fun onHandleActivityOnBackPressed() {
        if (Logger.DEBUG) {
            Log.d(TAG, "$this onHandleActivityOnBackPressed")
        }
        // After detach requireActivity would throw, so in that case the back press is only logged.
        if (isAdded) {
            requireActivity().finishAfterTransition()
        } else {
            Log.e(TAG, "$this is detached, can not require Activity")
        }
    }

    protected open fun onActivityLifecycleChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Logger.DEBUG) {
            Log.d(TAG, "$this onActivityLifecycleChanged: source = $source, event = $event")
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (source is ComponentActivity) {
                // Tied to this fragment as lifecycle owner, so the callback only handles back
                // while the fragment is started and is removed when the fragment is destroyed.
                source.onBackPressedDispatcher.addCallback(
                    this@BaseBindingFragment,
                    onBackPressedCallback
                )
                startActivityLauncher =
                    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                        if (Logger.DEBUG) {
                            Log.d(TAG, "onActivityResult: $result")
                        }
                        // Does nothing when launchActivity was called without a callback.
                        activityResultCallback?.invoke(result)
                    }
            }
        }
    }

    protected fun launchActivity(
        intent: Intent,
        callback: ((ActivityResult) -> Unit)? = null,
    ) {
        activityResultCallback = callback
        startActivityLauncher.launch(intent)
    }

    inner class ActivityObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            onActivityLifecycleChanged(source, event)
        }
    }

    companion object {
        private const val TAG = "BaseBindingFragment"
    }
}
