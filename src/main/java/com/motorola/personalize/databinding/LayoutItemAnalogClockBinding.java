/*
 * Holds typed references to the card and image views of the layout_item_analog_clock layout, with
 * static factories to inflate the layout or bind an existing view. The non-deprecated overloads
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * into ViewDataBinding.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.motorola.personalize.R;

public abstract class LayoutItemAnalogClockBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView analogClockCardView;

  @NonNull
  public final ImageView analogClockIv;

  /**
   * The card and its image are assigned once here; subclasses pass the views found in the inflated
   * layout.
   */
  protected LayoutItemAnalogClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView analogClockCardView, ImageView analogClockIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analogClockCardView = analogClockCardView;
    this.analogClockIv = analogClockIv;
  }

  @NonNull
  public static LayoutItemAnalogClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAnalogClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with false, root still
    // supplies the layout params.
    return ViewDataBinding.<LayoutItemAnalogClockBinding>inflateInternal(inflater, R.layout.layout_item_analog_clock, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAnalogClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAnalogClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent, so the returned root is detached.
    return ViewDataBinding.<LayoutItemAnalogClockBinding>inflateInternal(inflater, R.layout.layout_item_analog_clock, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutItemAnalogClockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAnalogClockBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemAnalogClockBinding)bind(component, view, R.layout.layout_item_analog_clock);
  }
}
