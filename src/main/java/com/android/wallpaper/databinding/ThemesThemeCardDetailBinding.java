/*
 * Abstract binding for themes_theme_card_detail. It holds a ShapeableImageView, a MaterialCardView
 * and two nested bindings for included layouts. Because includedTopBar is a
 * ThemesThemeCardBottomBarBinding, the bar's apply, delete, edit and name views are reached
 * through it rather than as fields here. As in the other binding types, every inflate and bind
 * overload goes to ViewDataBinding with R.layout.themes_theme_card_detail, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * View references for themes_theme_card_detail.
 */
public abstract class ThemesThemeCardDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView bgView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  /**
   * A nested binding for an included layout, created with this one. Its views are read through it.
   */
  @NonNull
  public final ThemesThemeDetailPreviewLayoutBinding includedPreviewLayout;

  /**
   * Typed as the bottom bar binding, so includedTopBar.apply, .delete, .edit and .name are
   * available from a detail card binding.
   */
  @NonNull
  public final ThemesThemeCardBottomBarBinding includedTopBar;

  /**
   * All four views are final and set once here by the concrete subclass.
   */
  protected ThemesThemeCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView bgView,
      com.google.android.material.card.MaterialCardView card,
      ThemesThemeDetailPreviewLayoutBinding includedPreviewLayout,
      ThemesThemeCardBottomBarBinding includedTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.card = card;
    this.includedPreviewLayout = includedPreviewLayout;
    this.includedTopBar = includedTopBar;
  }

  @NonNull
  public static ThemesThemeCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params for the card.
    return ViewDataBinding.<ThemesThemeCardDetailBinding>inflateInternal(inflater, R.layout.themes_theme_card_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ThemesThemeCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout_ attributes are not applied.
    return ViewDataBinding.<ThemesThemeCardDetailBinding>inflateInternal(inflater, R.layout.themes_theme_card_detail, null, false, component);
  }

  @NonNull
  public static ThemesThemeCardDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesThemeCardDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ThemesThemeCardDetailBinding)bind(component, view, R.layout.themes_theme_card_detail);
  }
}
