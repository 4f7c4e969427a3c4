/*
 * Holds typed references to the views of the layout_picker_color_wheel layout, among them a
 * ColorWheelView, dark and light preview images, a title container and two text views. Static
 * factories inflate that layout or bind an existing view. Non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with this layout's id. The constructor assigns each
 * field once, and the concrete subclass calls it with views taken from the layout.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;
import com.motorola.personalize.app.color.ColorWheelView;

public abstract class LayoutPickerColorWheelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout colorContainerTitle;

  @NonNull
  public final CardView colorWheelContainer;

  @NonNull
  public final ColorWheelView colorWheelView;

  @NonNull
  public final ShapeableImageView darkPreview;

  @NonNull
  public final ShapeableImageView lightPreview;

  @NonNull
  public final TextView spectrumDescription;

  @NonNull
  public final TextView spectrumSummary;

  /**
   * The seven views follow _localFieldCount in alphabetical field-name order. A subclass must pass
   * them in exactly that order, because darkPreview and lightPreview share a type, as do the two
   * TextViews, so a swap would still compile.
   */
  protected LayoutPickerColorWheelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout colorContainerTitle, CardView colorWheelContainer,
      ColorWheelView colorWheelView, ShapeableImageView darkPreview,
      ShapeableImageView lightPreview, TextView spectrumDescription, TextView spectrumSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorContainerTitle = colorContainerTitle;
    this.colorWheelContainer = colorWheelContainer;
    this.colorWheelView = colorWheelView;
    this.darkPreview = darkPreview;
    this.lightPreview = lightPreview;
    this.spectrumDescription = spectrumDescription;
    this.spectrumSummary = spectrumSummary;
  }

  @NonNull
  public static LayoutPickerColorWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickerColorWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root as the layout is built.
    return ViewDataBinding.<LayoutPickerColorWheelBinding>inflateInternal(inflater, R.layout.layout_picker_color_wheel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPickerColorWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickerColorWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root has no parent.
    return ViewDataBinding.<LayoutPickerColorWheelBinding>inflateInternal(inflater, R.layout.layout_picker_color_wheel, null, false, component);
  }

  public static LayoutPickerColorWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPickerColorWheelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup returns this layout's binding for view.
    return (LayoutPickerColorWheelBinding)bind(component, view, R.layout.layout_picker_color_wheel);
  }
}
