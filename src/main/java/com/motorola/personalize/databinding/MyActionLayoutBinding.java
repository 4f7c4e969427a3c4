/*
 * Gives typed access to the views of the my_action_layout resource, with one public final field
 * per named view, each set once by the subclass constructor. There are two ways to get an
 * instance: inflate the layout through an inflate overload, or attach to a view already inflated
 * from it through bind. Each overload without a component argument passes DataBindingUtil's
 * default component to the deprecated form that takes one, and that form calls into
 * ViewDataBinding with R.layout.my_action_layout.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;

public abstract class MyActionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * Root of the layout: the Impl fills it from bindings[0], the slot mapBindings reserves for the
   * root view.
   */
  @NonNull
  public final RelativeLayout fullScreenContainer;

  @NonNull
  public final TextView menuHomeSetting;

  @NonNull
  public final TextView menuPersonalize;

  @NonNull
  public final TextView menuWidget;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final CardView personalizeArea;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to. The
   * Impl passes 0, so no field listeners are created.
   */
  protected MyActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomMenu, RelativeLayout fullScreenContainer, TextView menuHomeSetting,
      TextView menuPersonalize, TextView menuWidget, RecyclerView optionList,
      CardView personalizeArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.fullScreenContainer = fullScreenContainer;
    this.menuHomeSetting = menuHomeSetting;
    this.menuPersonalize = menuPersonalize;
    this.menuWidget = menuWidget;
    this.optionList = optionList;
    this.personalizeArea = personalizeArea;
  }

  @NonNull
  public static MyActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it. With true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActionLayoutBinding>inflateInternal(inflater, R.layout.my_action_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // container.
    return ViewDataBinding.<MyActionLayoutBinding>inflateInternal(inflater, R.layout.my_action_layout, null, false, component);
  }

  @NonNull
  public static MyActionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when view was inflated from my_action_layout, because the binding
    // class is chosen by the layout id passed here.
    return (MyActionLayoutBinding)bind(component, view, R.layout.my_action_layout);
  }
}
