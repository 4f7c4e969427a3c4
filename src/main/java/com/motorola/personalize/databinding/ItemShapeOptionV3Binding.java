/*
 * Holds the two image views of the shape option layout and builds that binding, either by
 * inflating the layout or by binding a view already inflated from it. Each overload without a
 * component forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). The twins
 * pass R.layout.item_shape_option_v3 to the ViewDataBinding helpers, which create the concrete
 * binding class.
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

import com.motorola.personalize.R;

public abstract class ItemShapeOptionV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView shapeIcon;

  /**
   * Both view references are final and set once here, so a subclass must resolve the views before
   * calling this constructor.
   */
  protected ItemShapeOptionV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, ImageView shapeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.shapeIcon = shapeIcon;
  }

  @NonNull
  public static ItemShapeOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through DataBindingUtil; the deprecated
    // twin takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShapeOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShapeOptionV3Binding>inflateInternal(inflater, R.layout.item_shape_option_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShapeOptionV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShapeOptionV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and any
    // layout_ attributes on it are not applied until a caller adds it to a parent.
    return ViewDataBinding.<ItemShapeOptionV3Binding>inflateInternal(inflater, R.layout.item_shape_option_v3, null, false, component);
  }

  @NonNull
  public static ItemShapeOptionV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShapeOptionV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the helper producing a binding for this layout id, which is a subclass of
    // this type.
    return (ItemShapeOptionV3Binding)bind(component, view, R.layout.item_shape_option_v3);
  }
}
