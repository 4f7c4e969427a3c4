/*
 * Wraps the item_color_option_v3 layout, keeping typed references to its six named views in final
 * fields. The static factories inflate a new tree or bind an existing one; the overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and pass it on to the overloads that call
 * the ViewDataBinding base class with R.layout.item_color_option_v3. No bindable variables are
 * declared, so callers set every view through these fields.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;

public abstract class ItemColorOptionV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final TextView colorTitle;

  /**
   * Typed as ShapeableImageView rather than ImageView, so its shape settings can be reached
   * without a cast.
   */
  @NonNull
  public final ShapeableImageView deleteIcon;

  @NonNull
  public final ImageView sourceIcon;

  /**
   * Views are assigned by position, so the argument order must match the parameter order exactly.
   */
  protected ItemColorOptionV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, ImageView colorIcon, RelativeLayout colorLayout, TextView colorTitle,
      ShapeableImageView deleteIcon, ImageView sourceIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.colorIcon = colorIcon;
    this.colorLayout = colorLayout;
    this.colorTitle = colorTitle;
    this.deleteIcon = deleteIcon;
    this.sourceIcon = sourceIcon;
  }

  @NonNull
  public static ItemColorOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<ItemColorOptionV3Binding>inflateInternal(inflater, R.layout.item_color_option_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorOptionV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false yield a tree with no parent, left for the caller to
    // attach.
    return ViewDataBinding.<ItemColorOptionV3Binding>inflateInternal(inflater, R.layout.item_color_option_v3, null, false, component);
  }

  @NonNull
  public static ItemColorOptionV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorOptionV3Binding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to build the matching binding for the view and casts the result to this
    // type.
    return (ItemColorOptionV3Binding)bind(component, view, R.layout.item_color_option_v3);
  }
}
