/*
 * Holds typed references to the six views of the icon_packs layout and supplies static factories
 * that inflate or bind it. The constructor stores each view as it receives it; the factories
 * without a component take DataBindingUtil.getDefaultComponent() and delegate to the overloads
 * that call the ViewDataBinding base class with R.layout.icon_packs. No bindable variables are
 * declared.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;

public abstract class IconPacksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView endButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Views are stored by position, so callers must pass them in exactly this order.
   */
  protected IconPacksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar, AppCompatImageView backIcon, View divider,
      AppCompatImageView endButton, RecyclerView recyclerView, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.backIcon = backIcon;
    this.divider = divider;
    this.endButton = endButton;
    this.recyclerView = recyclerView;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static IconPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<IconPacksBinding>inflateInternal(inflater, R.layout.icon_packs, root, attachToRoot, component);
  }

  @NonNull
  public static IconPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the tree is returned without a parent or parent layout parameters.
    return ViewDataBinding.<IconPacksBinding>inflateInternal(inflater, R.layout.icon_packs, null, false, component);
  }

  @NonNull
  public static IconPacksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconPacksBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout to expect; its result is cast to this type.
    return (IconPacksBinding)bind(component, view, R.layout.icon_packs);
  }
}
