/*
 * Static factories for a binding over the fragment_feature layout: inflate builds the view tree
 * from R.layout.fragment_feature, and bind wraps a view already built from it. Overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated overloads
 * that take one. Those pass the layout id into ViewDataBinding's shared inflate and bind paths.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

/**
 * View references for fragment_feature. Nothing in the app inflates it, so it holds only its root.
 */
public abstract class FragmentFeatureBinding extends ViewDataBinding {
  /**
   * Protected so that only a concrete subclass, which supplies the view references, can be
   * created.
   */
  protected FragmentFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeatureBinding>inflateInternal(inflater, R.layout.fragment_feature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back detached and without
    // parent layout params.
    return ViewDataBinding.<FragmentFeatureBinding>inflateInternal(inflater, R.layout.fragment_feature, null, false, component);
  }

  @NonNull
  public static FragmentFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_feature.
    return (FragmentFeatureBinding)bind(component, view, R.layout.fragment_feature);
  }
}
