/*
 * Declares typed view fields for the themes_theme_card_normal layout, plus static factories that
 * either inflate that layout or bind an already inflated view tree to it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with that same layout id. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes
 * them to the protected constructor, which keeps them as final fields.
 */
package com.android.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ThemesThemeCardNormalBinding extends ViewDataBinding {
  @NonNull
  public final View fontIconWrapper;

  @NonNull
  public final LinearLayout preview;

  @NonNull
  public final View ringtoneIconWrapper;

  @NonNull
  public final View shapeIconWrapper;

  @NonNull
  public final ShapeableImageView wallpaperIcon;

  @NonNull
  public final RelativeLayout wallpaperIconWrapper;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored in the field
   * of the same name, so callers must pass the views in this exact order.
   */
  protected ThemesThemeCardNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fontIconWrapper, LinearLayout preview, View ringtoneIconWrapper, View shapeIconWrapper,
      ShapeableImageView wallpaperIcon, RelativeLayout wallpaperIconWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontIconWrapper = fontIconWrapper;
    this.preview = preview;
    this.ringtoneIconWrapper = ringtoneIconWrapper;
    this.shapeIconWrapper = shapeIconWrapper;
    this.wallpaperIcon = wallpaperIcon;
    this.wallpaperIconWrapper = wallpaperIconWrapper;
  }

  @NonNull
  public static ThemesThemeCardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated tree is added to root, otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThemesThemeCardNormalBinding>inflateInternal(inflater, R.layout.themes_theme_card_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ThemesThemeCardNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the top view gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThemesThemeCardNormalBinding>inflateInternal(inflater, R.layout.themes_theme_card_normal, null, false, component);
  }

  @NonNull
  public static ThemesThemeCardNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from themes_theme_card_normal.
    return (ThemesThemeCardNormalBinding)bind(component, view, R.layout.themes_theme_card_normal);
  }
}
