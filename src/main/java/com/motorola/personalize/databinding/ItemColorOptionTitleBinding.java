/*
 * Wraps the item_color_option_title layout, exposing its only named view, a TextView, and offering
 * static factories that inflate a new tree or bind an existing view, with the overloads that lack
 * a component filling in DataBindingUtil.getDefaultComponent().
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public abstract class ItemColorOptionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The only stored view is the title; _localFieldCount tells the base class how many observed
   * fields to track.
   */
  protected ItemColorOptionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemColorOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemColorOptionTitleBinding>inflateInternal(inflater, R.layout.item_color_option_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorOptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a parentless tree, which the caller must place in a container itself.
    return ViewDataBinding.<ItemColorOptionTitleBinding>inflateInternal(inflater, R.layout.item_color_option_title, null, false, component);
  }

  @NonNull
  public static ItemColorOptionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorOptionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is told the layout id so it builds the matching binding, which is then cast to
    // this type.
    return (ItemColorOptionTitleBinding)bind(component, view, R.layout.item_color_option_title);
  }
}
