/*
 * Gives typed access to the container frame, selected card, icon background and name views of the
 * ls_widget_item_fat layout, and builds bindings for it. Each convenience overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that names
 * R.layout.ls_widget_item_fat, so inflating and binding always target that layout.
 * LsWidgetItemFatBindingImpl is the subclass that fills the four fields from its binding array.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.motorola.personalize.R;

public abstract class LsWidgetItemFatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutWidgetContainer;

  @NonNull
  public final MaterialCardView selectedCard;

  @NonNull
  public final ImageView widgetIconBg;

  @NonNull
  public final TextView widgetName;

  /**
   * Receives the views the subclass has already cast from its binding array. The parameters follow
   * alphabetical field order, so the container frame, which is slot 3 in the array, comes first.
   */
  protected LsWidgetItemFatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutWidgetContainer, MaterialCardView selectedCard, ImageView widgetIconBg,
      TextView widgetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutWidgetContainer = layoutWidgetContainer;
    this.selectedCard = selectedCard;
    this.widgetIconBg = widgetIconBg;
    this.widgetName = widgetName;
  }

  @NonNull
  public static LsWidgetItemFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsWidgetItemFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only provides
    // layout parameters, and a null root provides none.
    return ViewDataBinding.<LsWidgetItemFatBinding>inflateInternal(inflater, R.layout.ls_widget_item_fat, root, attachToRoot, component);
  }

  @NonNull
  public static LsWidgetItemFatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsWidgetItemFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned binding's root view is not attached to any hierarchy.
    return ViewDataBinding.<LsWidgetItemFatBinding>inflateInternal(inflater, R.layout.ls_widget_item_fat, null, false, component);
  }

  @NonNull
  public static LsWidgetItemFatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsWidgetItemFatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an ls_widget_item_fat inflation. The binding found
    // for that layout id is cast to this type.
    return (LsWidgetItemFatBinding)bind(component, view, R.layout.ls_widget_item_fat);
  }
}
