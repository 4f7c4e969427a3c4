/*
 * Base bottom sheet dialog whose content is inflated by data binding from getLayoutRes, with the
 * dialog window's navigation bar made transparent.
 */
package com.motorola.base.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<T : ViewDataBinding>:
    BottomSheetDialogFragment(), IDataBindingProvider<T> {
    private lateinit var _binding: T
    override val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned root itself.
        _binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The safe call skips the color change when the dialog has no window.
            window?.navigationBarColor = Color.TRANSPARENT
        }
    }
}
