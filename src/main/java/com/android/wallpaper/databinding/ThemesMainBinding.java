/*
 * Abstract binding type for the themes_main layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.themes_main, and the data
 * binding library then builds the concrete subclass registered for that layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), so a caller needs the component
 * forms only to supply its own.
 */
package com.android.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.R;

/**
 * View references for themes_main. Nothing in the app inflates it, so it holds only its root.
 */
public abstract class ThemesMainBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; ThemesMainBindingImpl
   * passes 0.
   */
  protected ThemesMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ThemesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout params.
    return ViewDataBinding.<ThemesMainBinding>inflateInternal(inflater, R.layout.themes_main, root, attachToRoot, component);
  }

  @NonNull
  public static ThemesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout_ attributes from the XML have nothing to
    // resolve against.
    return ViewDataBinding.<ThemesMainBinding>inflateInternal(inflater, R.layout.themes_main, null, false, component);
  }

  @NonNull
  public static ThemesMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated themes_main layout, since bind
    // picks the binding class by that layout id.
    return (ThemesMainBinding)bind(component, view, R.layout.themes_main);
  }
}
