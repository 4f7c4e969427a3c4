/*
 * Exposes two ImageViews and a TextView of the ls_app_affordance_item layout, with static
 * factories that inflate the layout or bind an existing root. Every factory hands
 * R.layout.ls_app_affordance_item to ViewDataBinding. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the fields through the
 * protected constructor.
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
 * View references for ls_app_affordance_item.
 */
public abstract class LsAppAffordanceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView affordanceIcon;

  @NonNull
  public final android.widget.TextView affordanceName;

  /**
   * An ImageView separate from affordanceIcon. LsAppAffordanceItemBindingImpl takes it from slot 1
   * (R.id.app_shape_out_line).
   */
  @NonNull
  public final android.widget.ImageView appShapeOutLine;

  /**
   * Assigns the three views in the order icon, name, outline. Swapping the two ImageView arguments
   * still compiles but points each field at the wrong view.
   */
  protected LsAppAffordanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView affordanceIcon,
      android.widget.TextView affordanceName,
      android.widget.ImageView appShapeOutLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.affordanceIcon = affordanceIcon;
    this.affordanceName = affordanceName;
    this.appShapeOutLine = appShapeOutLine;
  }

  @NonNull
  public static LsAppAffordanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsAppAffordanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; if false, only root's layout
    // params are used.
    return ViewDataBinding.<LsAppAffordanceItemBinding>inflateInternal(inflater, R.layout.ls_app_affordance_item, root, attachToRoot, component);
  }

  @NonNull
  public static LsAppAffordanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsAppAffordanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params apply only once a container adds it.
    return ViewDataBinding.<LsAppAffordanceItemBinding>inflateInternal(inflater, R.layout.ls_app_affordance_item, null, false, component);
  }

  @NonNull
  public static LsAppAffordanceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsAppAffordanceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an ls_app_affordance_item layout.
    return (LsAppAffordanceItemBinding)bind(component, view, R.layout.ls_app_affordance_item);
  }
}
