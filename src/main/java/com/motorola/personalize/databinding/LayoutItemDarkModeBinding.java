/*
 * Holds typed references to the views of the layout_item_dark_mode layout: a card container, a
 * Lottie animation view, a selected background image, a selected border view and a title. Static
 * factories inflate the layout or bind an existing view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;

public abstract class LayoutItemDarkModeBinding extends ViewDataBinding {
  @NonNull
  public final CardView carContainer;

  @NonNull
  public final LottieAnimationView modeLottieView;

  @NonNull
  public final ShapeableImageView selectedBgView;

  @NonNull
  public final View selectedBorderView;

  @NonNull
  public final TextView themeTitle;

  /**
   * Arguments arrive in field-name order and each is stored once; the fields are final, so a
   * binding never switches to other views.
   */
  protected LayoutItemDarkModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carContainer, LottieAnimationView modeLottieView,
      ShapeableImageView selectedBgView, View selectedBorderView, TextView themeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carContainer = carContainer;
    this.modeLottieView = modeLottieView;
    this.selectedBgView = selectedBgView;
    this.selectedBorderView = selectedBorderView;
    this.themeTitle = themeTitle;
  }

  @NonNull
  public static LayoutItemDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemDarkModeBinding>inflateInternal(inflater, R.layout.layout_item_dark_mode, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, using the same default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemDarkModeBinding>inflateInternal(inflater, R.layout.layout_item_dark_mode, null, false, component);
  }

  public static LayoutItemDarkModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemDarkModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that is already inflated; no new views are created.
    return (LayoutItemDarkModeBinding)bind(component, view, R.layout.layout_item_dark_mode);
  }
}
