/*
 * Abstract binding for the themes_theme_card_bottom_bar layout, which exposes its four id'd
 * children as final fields: a RadioButton, two ImageViews and a TextView. The concrete class finds
 * them in its constructor and passes them up through the protected constructor, so each field is
 * set once and never changes. All static inflate and bind overloads go to ViewDataBinding with
 * R.layout.themes_theme_card_bottom_bar, and those without a component use the default one.
 */
package com.android.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.R;

/**
 * View references for themes_theme_card_bottom_bar.
 */
public abstract class ThemesThemeCardBottomBarBinding extends ViewDataBinding {
  /**
   * Comes from slot 4 of the implementation's bindings array, the view with id apply.
   */
  @NonNull
  public final android.widget.RadioButton apply;

  @NonNull
  public final android.widget.ImageView delete;

  @NonNull
  public final android.widget.ImageView edit;

  @NonNull
  public final android.widget.TextView name;

  /**
   * Parameters are apply, delete, edit, name in alphabetical order, not in slot order; the
   * implementation passes slots 4, 3, 2 and 1.
   */
  protected ThemesThemeCardBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton apply,
      android.widget.ImageView delete,
      android.widget.ImageView edit,
      android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.delete = delete;
    this.edit = edit;
    this.name = name;
  }

  @NonNull
  public static ThemesThemeCardBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the bar to root; false uses root only for layout params.
    return ViewDataBinding.<ThemesThemeCardBottomBarBinding>inflateInternal(inflater, R.layout.themes_theme_card_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ThemesThemeCardBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, so the root's layout_ attributes are not resolved against a parent.
    return ViewDataBinding.<ThemesThemeCardBottomBarBinding>inflateInternal(inflater, R.layout.themes_theme_card_bottom_bar, null, false, component);
  }

  @NonNull
  public static ThemesThemeCardBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout, or the cast fails.
    return (ThemesThemeCardBottomBarBinding)bind(component, view, R.layout.themes_theme_card_bottom_bar);
  }
}
