/*
 * Holds typed references to the icon and title views of the layout_function layout. It offers
 * static factories that either inflate that layout or attach to an already inflated view. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, which does the work.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public abstract class LayoutFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureTitle;

  /**
   * Both view references are set once here by the concrete subclass; _localFieldCount tells the
   * base class how many observed fields that subclass tracks.
   */
  protected LayoutFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView featureIcon, TextView featureTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureIcon = featureIcon;
    this.featureTitle = featureTitle;
  }

  @NonNull
  public static LayoutFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFunctionBinding>inflateInternal(inflater, R.layout.layout_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached anywhere and no parent layout params are
    // applied.
    return ViewDataBinding.<LayoutFunctionBinding>inflateInternal(inflater, R.layout.layout_function, null, false, component);
  }

  public static LayoutFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of layout_function; the cast relies on the base lookup returning a
    // binding for that layout.
    return (LayoutFunctionBinding)bind(component, view, R.layout.layout_function);
  }
}
