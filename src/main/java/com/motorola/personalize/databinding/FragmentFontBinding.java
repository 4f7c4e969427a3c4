/*
 * Declares the font screen's binding. It holds public final fields for the divider, the root
 * ConstraintLayout, the option list and its container, and the nested top bar binding. Static
 * factories either inflate R.layout.fragment_font or bind an existing view. The factories without
 * a component argument pass DataBindingUtil's default component. Each factory casts the library's
 * result to this type, so the layout must map to this binding class.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;

public abstract class FragmentFontBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout fontContainerRoot;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final RelativeLayout optionListContainer;

  @NonNull
  public final FeatureTopBarBinding toolbarContainer;

  /**
   * _localFieldCount tells the base class how many observed slots to allocate; the fields are
   * assigned once here and never change.
   */
  protected FragmentFontBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull View divider, @NonNull ConstraintLayout fontContainerRoot,
      @NonNull RecyclerView optionList, @NonNull RelativeLayout optionListContainer,
      @NonNull FeatureTopBarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.fontContainerRoot = fontContainerRoot;
    this.optionList = optionList;
    this.optionListContainer = optionListContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root may be null, in which case attachToRoot has no
    // parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding; with attachToRoot true, the
    // inflated view is added to root.
    return (FragmentFontBinding)inflateInternal(inflater, R.layout.fragment_font, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (FragmentFontBinding)inflateInternal(inflater, R.layout.fragment_font, null, false, component);
  }

  @NonNull
  public static FragmentFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFontBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the view is expected to be the root of fragment_font.
    return (FragmentFontBinding)bind(component, view, R.layout.fragment_font);
  }
}
