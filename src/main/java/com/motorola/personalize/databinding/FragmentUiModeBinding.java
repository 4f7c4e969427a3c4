/*
 * Holds typed references to the views of the fragment_ui_mode layout and provides static factories
 * that inflate or bind that layout through the data binding library. The constructor receives
 * every view already located by a subclass and stores it in a final field. The inflate and bind
 * overloads that take no component fetch DataBindingUtil.getDefaultComponent() and pass it to the
 * overload that takes one, which calls the ViewDataBinding base class with
 * R.layout.fragment_ui_mode. toolbarContainer is not a view but the nested binding of an included
 * layout.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.motorola.personalize.R;

public abstract class FragmentUiModeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView darkPreview;

  @NonNull
  public final AppCompatImageView lightPreview;

  @NonNull
  public final ConstraintLayout themeContainer;

  @NonNull
  public final AppCompatTextView themeModeDescription;

  @NonNull
  public final RecyclerView themeOptionsList;

  @NonNull
  public final FrameLayout themePreviewContainer;

  @NonNull
  public final TextView themeSaveButton;

  /**
   * Nested binding of the included top-bar layout, so its views are reached through that binding's
   * own fields, not directly from this class.
   */
  @NonNull
  public final FeatureTopBarBinding toolbarContainer;

  @NonNull
  public final LottieAnimationView transitionPreview;

  /**
   * Callers must pass the views in exactly this parameter order, because each one is stored by
   * position and a swap would put a view under the wrong field; _localFieldCount tells the base
   * class how many observed fields it tracks.
   */
  protected FragmentUiModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView darkPreview, AppCompatImageView lightPreview,
      ConstraintLayout themeContainer, AppCompatTextView themeModeDescription,
      RecyclerView themeOptionsList, FrameLayout themePreviewContainer, TextView themeSaveButton,
      FeatureTopBarBinding toolbarContainer, LottieAnimationView transitionPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkPreview = darkPreview;
    this.lightPreview = lightPreview;
    this.themeContainer = themeContainer;
    this.themeModeDescription = themeModeDescription;
    this.themeOptionsList = themeOptionsList;
    this.themePreviewContainer = themePreviewContainer;
    this.themeSaveButton = themeSaveButton;
    this.toolbarContainer = toolbarContainer;
    this.transitionPreview = transitionPreview;
  }

  @NonNull
  public static FragmentUiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters and the caller adds the view itself.
    return ViewDataBinding.<FragmentUiModeBinding>inflateInternal(inflater, R.layout.fragment_ui_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned tree has no parent and no parent
    // layout parameters until the caller places it.
    return ViewDataBinding.<FragmentUiModeBinding>inflateInternal(inflater, R.layout.fragment_ui_mode, null, false, component);
  }

  @NonNull
  public static FragmentUiModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view must come from, and its result is
    // narrowed to this type by the cast.
    return (FragmentUiModeBinding)bind(component, view, R.layout.fragment_ui_mode);
  }
}
