/*
 * Holds three views of the color item layout (the ColorItemView, its FrameLayout container and the
 * remove icon) and provides inflate and bind factories for that layout. Overloads without a
 * component forward to deprecated twins using DataBindingUtil.getDefaultComponent(). Those twins
 * call the ViewDataBinding helpers with R.layout.layout_color_item, so the library creates the
 * concrete binding.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;
import com.motorola.personalize.app.lockscreen.fontAndColor.ColorItemView;

public abstract class LayoutColorItemBinding extends ViewDataBinding {
  /**
   * Typed as the program's ColorItemView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final ColorItemView colorView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView removeColor;

  /**
   * Views come in field order. The subclass picks them from its array as colorView slot 1,
   * container slot 0 (the root) and removeColor slot 2.
   */
  protected LayoutColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorItemView colorView, FrameLayout container, AppCompatImageView removeColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    this.container = container;
    this.removeColor = removeColor;
  }

  @NonNull
  public static LayoutColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the given parent as well as being
    // wrapped in the returned binding.
    return ViewDataBinding.<LayoutColorItemBinding>inflateInternal(inflater, R.layout.layout_color_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root; layout params on it take effect only once a caller adds it to a
    // parent.
    return ViewDataBinding.<LayoutColorItemBinding>inflateInternal(inflater, R.layout.layout_color_item, null, false, component);
  }

  @NonNull
  public static LayoutColorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the helper building a subclass of this type for
    // R.layout.layout_color_item.
    return (LayoutColorItemBinding)bind(component, view, R.layout.layout_color_item);
  }
}
