/*
 * Serves as the base for the toolbar family section's binding. It declares no view fields and no
 * variables, only a constructor that forwards to ViewDataBinding and a set of static factories.
 * The inflate overloads, whether given a parent and attach flag or the inflater alone, and the
 * bind overloads for an existing view each fill in the default binding component. Each one ends in
 * inflateInternal or ViewDataBinding.bind for R.layout.toolbar_family_section.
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
 * View references for toolbar_family_section. Nothing in the app inflates it, so it holds only its root.
 */
public abstract class ToolbarFamilySectionBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed straight to ViewDataBinding; both subclasses in this document pass
   * 0.
   */
  protected ToolbarFamilySectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolbarFamilySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarFamilySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ToolbarFamilySectionBinding>inflateInternal(inflater, R.layout.toolbar_family_section, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarFamilySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarFamilySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the view to a hierarchy.
    return ViewDataBinding.<ToolbarFamilySectionBinding>inflateInternal(inflater, R.layout.toolbar_family_section, null, false, component);
  }

  @NonNull
  public static ToolbarFamilySectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarFamilySectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of this layout.
    return (ToolbarFamilySectionBinding)bind(component, view, R.layout.toolbar_family_section);
  }
}
