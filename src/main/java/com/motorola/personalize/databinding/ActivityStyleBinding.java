/*
 * Holds typed view references for the activity_style layout and builds them through static
 * factories. Each inflate overload either passes the default component from DataBindingUtil or, in
 * the deprecated forms, an explicit one, and all inflation ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_style; bind wraps a view that is already inflated. The one field,
 * familyFragment, is filled once by the subclass constructor and never reassigned.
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

public abstract class ActivityStyleBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView familyFragment;

  protected ActivityStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView familyFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyFragment = familyFragment;
  }

  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_style and returns the binding created for it; when attachToRoot is true
    // the new view is added to root, otherwise root, if not null, only supplies layout parameters.
    return ViewDataBinding.<ActivityStyleBinding>inflateInternal(inflater, R.layout.activity_style, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStyleBinding>inflateInternal(inflater, R.layout.activity_style, null, false, component);
  }

  @NonNull
  public static ActivityStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStyleBinding)bind(component, view, R.layout.activity_style);
  }
}
