/*
 * Gives typed access to the two views of the my_action_menu_item layout: an ImageView and a
 * TextView. Instances come either from inflating that layout or from binding to a view already
 * inflated from it. Each overload without a component argument forwards DataBindingUtil's default
 * component to the deprecated variant, which passes R.layout.my_action_menu_item to
 * ViewDataBinding.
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

public abstract class MyActionMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  /**
   * Both views are stored once and never reassigned. _localFieldCount is passed through unchanged
   * to size ViewDataBinding's field-listener table.
   */
  protected MyActionMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView menuIcon, TextView menuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @NonNull
  public static MyActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params. When root is null, the
    // inflated view gets none from a parent.
    return ViewDataBinding.<MyActionMenuItemBinding>inflateInternal(inflater, R.layout.my_action_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<MyActionMenuItemBinding>inflateInternal(inflater, R.layout.my_action_menu_item, null, false, component);
  }

  @NonNull
  public static MyActionMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a my_action_menu_item inflation. The layout id is what
    // selects the binding class.
    return (MyActionMenuItemBinding)bind(component, view, R.layout.my_action_menu_item);
  }
}
