/*
 * Declares typed fields for the fourteen views of the themes_theme_detail_preview_layout layout:
 * wallpaper, shape, font, Bluetooth and toggle icons plus the rows and wrappers around them.
 * Static factories either inflate that layout or bind an existing view tree to it. Each factory
 * finally calls ViewDataBinding.inflateInternal or bind with the same layout id, and the overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). The subclass finds the views
 * and hands them to the protected constructor.
 */
package com.android.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ThemesThemeDetailPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bluetoothIcon;

  @NonNull
  public final RelativeLayout colorPreviewWrapper;

  @NonNull
  public final LinearLayout detailPreview;

  @NonNull
  public final AppCompatTextView fontIcon;

  @NonNull
  public final LinearLayout gridIcons1;

  @NonNull
  public final LinearLayout gridIcons2;

  @NonNull
  public final RelativeLayout iconRow1;

  @NonNull
  public final ImageView liveWallpaperIndicator;

  @NonNull
  public final View shapeIconWrapper1;

  @NonNull
  public final View shapeIconWrapper2;

  @NonNull
  public final ImageView toggleBg;

  @NonNull
  public final ImageView toggleThumb;

  @NonNull
  public final ShapeableImageView wallpaperIcon;

  @NonNull
  public final RelativeLayout wallpaperIconWrapper;

  /**
   * The fourteen view arguments are stored in the fields of the same names, in this order. A
   * caller that swaps two arguments of the same type, such as gridIcons1 and gridIcons2 or
   * toggleBg and toggleThumb, compiles but wires the wrong view.
   */
  protected ThemesThemeDetailPreviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bluetoothIcon, RelativeLayout colorPreviewWrapper,
      LinearLayout detailPreview, AppCompatTextView fontIcon, LinearLayout gridIcons1,
      LinearLayout gridIcons2, RelativeLayout iconRow1, ImageView liveWallpaperIndicator,
      View shapeIconWrapper1, View shapeIconWrapper2, ImageView toggleBg, ImageView toggleThumb,
      ShapeableImageView wallpaperIcon, RelativeLayout wallpaperIconWrapper) {
    // _localFieldCount is passed through unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothIcon = bluetoothIcon;
    this.colorPreviewWrapper = colorPreviewWrapper;
    this.detailPreview = detailPreview;
    this.fontIcon = fontIcon;
    this.gridIcons1 = gridIcons1;
    this.gridIcons2 = gridIcons2;
    this.iconRow1 = iconRow1;
    this.liveWallpaperIndicator = liveWallpaperIndicator;
    this.shapeIconWrapper1 = shapeIconWrapper1;
    this.shapeIconWrapper2 = shapeIconWrapper2;
    this.toggleBg = toggleBg;
    this.toggleThumb = toggleThumb;
    this.wallpaperIcon = wallpaperIcon;
    this.wallpaperIconWrapper = wallpaperIconWrapper;
  }

  @NonNull
  public static ThemesThemeDetailPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed. attachToRoot decides whether the inflated tree is added to root or
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeDetailPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that lets a caller pass its own binding component instead of the
    // default.
    return ViewDataBinding.<ThemesThemeDetailPreviewLayoutBinding>inflateInternal(inflater, R.layout.themes_theme_detail_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ThemesThemeDetailPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the top view receives no layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeDetailPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThemesThemeDetailPreviewLayoutBinding>inflateInternal(inflater, R.layout.themes_theme_detail_preview_layout, null, false, component);
  }

  @NonNull
  public static ThemesThemeDetailPreviewLayoutBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeDetailPreviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from themes_theme_detail_preview_layout.
    return (ThemesThemeDetailPreviewLayoutBinding)bind(component, view, R.layout.themes_theme_detail_preview_layout);
  }
}
