/*
 * Gives typed access to the selected card, icon and name views of the ls_widget_item layout, and
 * creates bindings for it either by inflating the layout or by attaching to a view already
 * inflated from it. The shorter inflate and bind overloads only add
 * DataBindingUtil.getDefaultComponent() and pass the call on to the deprecated overloads. Those
 * overloads hand R.layout.ls_widget_item to ViewDataBinding, so every path yields a binding for
 * that one layout.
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

import com.google.android.material.card.MaterialCardView;
import com.motorola.personalize.R;

public abstract class LsWidgetItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView selectedCard;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetName;

  /**
   * Subclasses hand in the views they found in the layout. Because the fields are final, each
   * binding keeps the same three views for its whole life.
   */
  protected LsWidgetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView selectedCard, ImageView widgetIcon, TextView widgetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedCard = selectedCard;
    this.widgetIcon = widgetIcon;
    this.widgetName = widgetName;
  }

  @NonNull
  public static LsWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, it supplies layout parameters for the new view. attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<LsWidgetItemBinding>inflateInternal(inflater, R.layout.ls_widget_item, root, attachToRoot, component);
  }

  @NonNull
  public static LsWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsWidgetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout's root view detached from any
    // hierarchy.
    return ViewDataBinding.<LsWidgetItemBinding>inflateInternal(inflater, R.layout.ls_widget_item, null, false, component);
  }

  @NonNull
  public static LsWidgetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsWidgetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an ls_widget_item inflation. The binding found for
    // that layout id is cast to this type.
    return (LsWidgetItemBinding)bind(component, view, R.layout.ls_widget_item);
  }
}
