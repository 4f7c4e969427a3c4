/*
 * Binds the layout_font_item layout: it exposes the card, text and image views as final fields and
 * holds one bindable FontItem variable. Instances come from inflate, which inflates the layout, or
 * from bind, which wraps a view already inflated from it. Each overload without a component
 * argument passes DataBindingUtil's default component on. The concrete subclass supplies setFont.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.motorola.personalize.R;
import com.motorola.personalize.app.lockscreen.fontAndColor.FontItem;

public abstract class LayoutFontItemBinding extends ViewDataBinding {
  public final ImageView analogClockIv;

  public final MaterialCardView fontCardView;

  public final TextView fontTv;

  /**
   * Holds the bound FontItem; it stays null until setFont stores a value, and getFont returns it
   * as is.
   */
  @Bindable
  protected FontItem mFont;

  protected LayoutFontItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView analogClockIv, MaterialCardView fontCardView, TextView fontTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analogClockIv = analogClockIv;
    this.fontCardView = fontCardView;
    this.fontTv = fontTv;
  }

  /**
   * Abstract so that the subclass decides what happens when a new FontItem arrives.
   */
  public abstract void setFont(@Nullable FontItem font);

  @Nullable
  public FontItem getFont() {
    return mFont;
  }

  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root; when attachToRoot is false the views take root's layout params but stay
    // detached, so the caller adds the returned root view.
    return ViewDataBinding.<LayoutFontItemBinding>inflateInternal(inflater, R.layout.layout_font_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<LayoutFontItemBinding>inflateInternal(inflater, R.layout.layout_font_item, null, false, component);
  }

  public static LayoutFontItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFontItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_font_item inflation, because the result is cast to
    // this type.
    return (LayoutFontItemBinding)bind(component, view, R.layout.layout_font_item);
  }
}
