/*
 * Wraps the item_grid_option_v3 layout, keeping its two named views in final fields and holding
 * one bindable GridOption in mOption. setOption is abstract, so the subclass decides how the
 * option is stored and whether it updates the views; getOption returns the last stored value. The
 * factories without a component take DataBindingUtil.getDefaultComponent() and pass it to the
 * overloads that call the ViewDataBinding base class with R.layout.item_grid_option_v3.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;
import com.motorola.styles.model.GridOption;

public abstract class ItemGridOptionV3Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout gridOptionAnimationContainer;

  @NonNull
  public final AppCompatTextView gridTitle;

  @Bindable
  protected GridOption mOption;

  protected ItemGridOptionV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout gridOptionAnimationContainer, AppCompatTextView gridTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridOptionAnimationContainer = gridOptionAnimationContainer;
    this.gridTitle = gridTitle;
  }

  /**
   * Implementations are expected to write the value into mOption, where getOption reads it.
   */
  public abstract void setOption(@Nullable GridOption option);

  @Nullable
  public GridOption getOption() {
    // Returns null until setOption has stored a non-null option.
    return mOption;
  }

  @NonNull
  public static ItemGridOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false keeps root only as the source of layout
    // parameters.
    return ViewDataBinding.<ItemGridOptionV3Binding>inflateInternal(inflater, R.layout.item_grid_option_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridOptionV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent until the caller places it.
    return ViewDataBinding.<ItemGridOptionV3Binding>inflateInternal(inflater, R.layout.item_grid_option_v3, null, false, component);
  }

  @NonNull
  public static ItemGridOptionV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridOptionV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the expected layout for the base bind, and the result is cast to this
    // type.
    return (ItemGridOptionV3Binding)bind(component, view, R.layout.item_grid_option_v3);
  }
}
