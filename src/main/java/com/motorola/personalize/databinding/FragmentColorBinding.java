/*
 * Holds typed references into the fragment_color layout: fourteen final fields, twelve of them
 * views ranging from a RecyclerView, a MaterialSwitch and an AppCompatButton to several container
 * layouts. The other two fields are not views but nested bindings, colorPreviewLayout and
 * toolbarContainer, the latter a FeatureTopBarBinding whose own fields reach the toolbar's icons
 * and title. All fields are set once in the protected constructor; the static inflate overloads
 * inflate R.layout.fragment_color through ViewDataBinding.inflateInternal, and bind wraps a view
 * that already holds that layout.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.motorola.personalize.R;
import com.motorola.personalize.app.color.ObservableScrollView;
import com.motorola.personalize.view.ThemedIconView;

public abstract class FragmentColorBinding extends ViewDataBinding {
  /**
   * A binding object for an included layout, not a view; its getRoot() gives the view itself.
   */
  @NonNull
  public final PreviewColorV3Binding colorPreviewLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout mainUiArea;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final RelativeLayout optionListContainer;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final RelativeLayout saveButtonLayout;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final LinearLayout styleMainContainer;

  @NonNull
  public final LinearLayout themedIconContainer;

  @NonNull
  public final MaterialSwitch themedIconSwitch;

  @NonNull
  public final ThemedIconView themedIconView;

  /**
   * Nested FeatureTopBarBinding for the included top bar; its backIcon, menuIcon and toolbarTitle
   * are reached through this field.
   */
  @NonNull
  public final FeatureTopBarBinding toolbarContainer;

  /**
   * After the first three arguments come fourteen view and binding parameters in field order;
   * several share a type (three RelativeLayouts, two LinearLayouts), so a swapped argument
   * compiles and wires a field to the wrong view.
   */
  protected FragmentColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewColorV3Binding colorPreviewLayout, ConstraintLayout container, View divider,
      RelativeLayout mainUiArea, RecyclerView optionList, RelativeLayout optionListContainer,
      AppCompatButton saveButton, RelativeLayout saveButtonLayout, ObservableScrollView scrollView,
      LinearLayout styleMainContainer, LinearLayout themedIconContainer,
      MaterialSwitch themedIconSwitch, ThemedIconView themedIconView,
      FeatureTopBarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPreviewLayout = colorPreviewLayout;
    this.container = container;
    this.divider = divider;
    this.mainUiArea = mainUiArea;
    this.optionList = optionList;
    this.optionListContainer = optionListContainer;
    this.saveButton = saveButton;
    this.saveButtonLayout = saveButtonLayout;
    this.scrollView = scrollView;
    this.styleMainContainer = styleMainContainer;
    this.themedIconContainer = themedIconContainer;
    this.themedIconSwitch = themedIconSwitch;
    this.themedIconView = themedIconView;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, null, false, component);
  }

  @NonNull
  public static FragmentColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class that is created for the view; the result is then cast
    // to this type.
    return (FragmentColorBinding)bind(component, view, R.layout.fragment_color);
  }
}
