/*
 * Exposes the four views of the feature_top_bar layout: back and menu icons, the ConstraintLayout
 * toolbarLayout and the title text. The protected constructor sets each final field once; the
 * static inflate overloads inflate R.layout.feature_top_bar through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view of that layout.
 * FragmentColorBinding holds an instance of this type in its toolbarContainer field, so the same
 * views are reachable from there.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public abstract class FeatureTopBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * backIcon and menuIcon share a type, so passing them in swapped order compiles but connects
   * each field to the other view.
   */
  protected FeatureTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, AppCompatImageView menuIcon, ConstraintLayout toolbarLayout,
      AppCompatTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FeatureTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeatureTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeatureTopBarBinding>inflateInternal(inflater, R.layout.feature_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FeatureTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, the same one the three-argument inflate uses.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeatureTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root ConstraintLayout gets no layout parameters from inflation;
    // attaching it is left to the caller.
    return ViewDataBinding.<FeatureTopBarBinding>inflateInternal(inflater, R.layout.feature_top_bar, null, false, component);
  }

  @NonNull
  public static FeatureTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeatureTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeatureTopBarBinding)bind(component, view, R.layout.feature_top_bar);
  }
}
