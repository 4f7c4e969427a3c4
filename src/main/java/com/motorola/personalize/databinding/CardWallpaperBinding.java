/*
 * Exposes the card_wallpaper layout's page indicator, its ShapeableImageView and its ViewPager2 as
 * final fields, set once by the protected constructor. The static inflate overloads inflate
 * R.layout.card_wallpaper through ViewDataBinding.inflateInternal, and bind wraps a view that
 * already holds that layout; the overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that accept it.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;
import com.motorola.personalize.view.PageIndicator;

public abstract class CardWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final PageIndicator cardWallpaperIndicator;

  @NonNull
  public final ShapeableImageView lockScreenWallpaperReverse;

  @NonNull
  public final ViewPager2 wallpaperPagerView;

  /**
   * Parameters are in field order, which differs from the slot order in which the views are
   * mapped, so the subclass reorders its array when passing them.
   */
  protected CardWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicator cardWallpaperIndicator, ShapeableImageView lockScreenWallpaperReverse,
      ViewPager2 wallpaperPagerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardWallpaperIndicator = cardWallpaperIndicator;
    this.lockScreenWallpaperReverse = lockScreenWallpaperReverse;
    this.wallpaperPagerView = wallpaperPagerView;
  }

  @NonNull
  public static CardWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root, if not null,
    // only supplies layout parameters.
    return ViewDataBinding.<CardWallpaperBinding>inflateInternal(inflater, R.layout.card_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static CardWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardWallpaperBinding>inflateInternal(inflater, R.layout.card_wallpaper, null, false, component);
  }

  @NonNull
  public static CardWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects the root view of a card_wallpaper inflation; the layout id chooses which
    // binding class is created for it.
    return (CardWallpaperBinding)bind(component, view, R.layout.card_wallpaper);
  }
}
