/*
 * Static factories for a binding over activity_layout_main: inflate builds the views from
 * R.layout.activity_layout_main, and bind wraps a view tree already built from it. Each overload
 * without a component fills in DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. That overload hands the layout id to ViewDataBinding's shared inflate
 * or bind code.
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
 * View references for activity_layout_main. Nothing in the app inflates it, so it holds only its root.
 */
public abstract class ActivityLayoutMainBinding extends ViewDataBinding {
  /**
   * Protected, so only a concrete subclass that fills in the view references can be created.
   */
  protected ActivityLayoutMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutMainBinding>inflateInternal(inflater, R.layout.activity_layout_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, and the root's own
    // parent layout params are not applied.
    return ViewDataBinding.<ActivityLayoutMainBinding>inflateInternal(inflater, R.layout.activity_layout_main, null, false, component);
  }

  @NonNull
  public static ActivityLayoutMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLayoutMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_layout_main.
    return (ActivityLayoutMainBinding)bind(component, view, R.layout.activity_layout_main);
  }
}
