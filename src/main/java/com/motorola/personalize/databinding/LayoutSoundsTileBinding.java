/*
 * Provides typed entry points for the layout_sounds_tile layout. The non-deprecated inflate and
 * bind methods call the deprecated overloads with DataBindingUtil's default component, and those
 * pass the layout id to ViewDataBinding. The base type declares no view fields, so a subclass only
 * has the root to keep.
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
 * View references for layout_sounds_tile. Nothing in the app inflates it, so it holds only its root.
 */
public abstract class LayoutSoundsTileBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses construct it. The shown subclass passes 0 observed fields.
   */
  protected LayoutSoundsTileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSoundsTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. Otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSoundsTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_sounds_tile and returns its binding from ViewDataBinding.
    return ViewDataBinding.<LayoutSoundsTileBinding>inflateInternal(inflater, R.layout.layout_sounds_tile, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSoundsTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSoundsTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the inflated view detached, without parent layout params.
    return ViewDataBinding.<LayoutSoundsTileBinding>inflateInternal(inflater, R.layout.layout_sounds_tile, null, false, component);
  }

  @NonNull
  public static LayoutSoundsTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSoundsTileBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view that is the root of layout_sounds_tile, since the result is cast to
    // this type.
    return (LayoutSoundsTileBinding)bind(component, view, R.layout.layout_sounds_tile);
  }
}
