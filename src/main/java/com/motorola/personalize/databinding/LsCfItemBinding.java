/*
 * Exposes the content frame, two ImageViews and a MaterialCardView of the ls_cf_item layout, with
 * static factories that inflate the layout or bind an existing root. Each factory passes
 * R.layout.ls_cf_item to ViewDataBinding. The library then builds a concrete subclass, which fills
 * the final fields through the protected constructor.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

/**
 * View references for ls_cf_item.
 */
public abstract class LsCfItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final android.widget.ImageView image;

  /**
   * A second ImageView next to image. Both have the same type, so only their position in the
   * constructor tells them apart.
   */
  @NonNull
  public final android.widget.ImageView imageBg;

  @NonNull
  public final com.google.android.material.card.MaterialCardView selectedCard;

  /**
   * Arguments go in the order content, image, imageBg, card. A subclass that swaps image and
   * imageBg still compiles.
   */
  protected LsCfItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout content,
      android.widget.ImageView image,
      android.widget.ImageView imageBg,
      com.google.android.material.card.MaterialCardView selectedCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.image = image;
    this.imageBg = imageBg;
    this.selectedCard = selectedCard;
  }

  @NonNull
  public static LsCfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsCfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<LsCfItemBinding>inflateInternal(inflater, R.layout.ls_cf_item, root, attachToRoot, component);
  }

  @NonNull
  public static LsCfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsCfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<LsCfItemBinding>inflateInternal(inflater, R.layout.ls_cf_item, null, false, component);
  }

  @NonNull
  public static LsCfItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsCfItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from ls_cf_item.
    return (LsCfItemBinding)bind(component, view, R.layout.ls_cf_item);
  }
}
