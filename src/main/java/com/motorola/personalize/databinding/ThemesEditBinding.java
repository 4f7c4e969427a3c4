/*
 * Gives typed access to the themes_edit layout, whose only named view is a FragmentContainerView
 * held in one public final field. Instances come from inflating R.layout.themes_edit through the
 * inflate overloads or from bind on a view already inflated from it. The overloads without a
 * component argument use DataBindingUtil's default component and forward to the deprecated forms
 * that take one.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.motorola.personalize.R;

public abstract class ThemesEditBinding extends ViewDataBinding {
  /**
   * The only exposed view. Placing fragments in it is left to the caller through a
   * FragmentManager.
   */
  @NonNull
  public final FragmentContainerView container;

  /**
   * Stores the container once; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ThemesEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ThemesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThemesEditBinding>inflateInternal(inflater, R.layout.themes_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ThemesEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller attaches binding.getRoot().
    return ViewDataBinding.<ThemesEditBinding>inflateInternal(inflater, R.layout.themes_edit, null, false, component);
  }

  @NonNull
  public static ThemesEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from themes_edit; the layout id chooses the
    // binding class.
    return (ThemesEditBinding)bind(component, view, R.layout.themes_edit);
  }
}
