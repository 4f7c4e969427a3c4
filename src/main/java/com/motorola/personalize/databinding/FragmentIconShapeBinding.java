/*
 * Declares typed handles for the fragment_icon_shape layout: the shape preview view, the option
 * RecyclerView and its container, the save button and the nested top-bar binding. Every inflate
 * and bind overload resolves through a ViewDataBinding helper called with
 * R.layout.fragment_icon_shape. That helper runs the protected constructor through a concrete
 * subclass, so each public final field is assigned exactly once before the caller sees the
 * binding.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;
import com.motorola.personalize.view.ShapeIconsView;

public abstract class FragmentIconShapeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dynamic;

  @NonNull
  public final RelativeLayout mainUiArea;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final RelativeLayout optionListContainer;

  @NonNull
  public final CardView previewDynamicArea;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final RelativeLayout saveButtonLayout;

  @NonNull
  public final TextView shapeOptionTitle;

  @NonNull
  public final ShapeIconsView shapePreviewView;

  @NonNull
  public final LinearLayout styleMainContainer;

  /**
   * Holds a nested binding object rather than a View; the top bar's own children are reached
   * through that binding's fields.
   */
  @NonNull
  public final FeatureTopBarBinding toolbarContainer;

  @NonNull
  public final ImageView wallpaperBg;

  /**
   * Only subclasses call this constructor. It hands the component, root and observed-field count
   * to ViewDataBinding, then stores each view in the same-named field. The argument order at the
   * call site therefore decides which view lands in which field.
   */
  protected FragmentIconShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dynamic, RelativeLayout mainUiArea, RecyclerView optionList,
      RelativeLayout optionListContainer, CardView previewDynamicArea, AppCompatButton saveButton,
      RelativeLayout saveButtonLayout, TextView shapeOptionTitle, ShapeIconsView shapePreviewView,
      LinearLayout styleMainContainer, FeatureTopBarBinding toolbarContainer, ImageView wallpaperBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamic = dynamic;
    this.mainUiArea = mainUiArea;
    this.optionList = optionList;
    this.optionListContainer = optionListContainer;
    this.previewDynamicArea = previewDynamicArea;
    this.saveButton = saveButton;
    this.saveButtonLayout = saveButtonLayout;
    this.shapeOptionTitle = shapeOptionTitle;
    this.shapePreviewView = shapePreviewView;
    this.styleMainContainer = styleMainContainer;
    this.toolbarContainer = toolbarContainer;
    this.wallpaperBg = wallpaperBg;
  }

  /**
   * Supplies DataBindingUtil's default component. root gives layout params, and it also receives
   * the tree when attachToRoot is true.
   */
  @NonNull
  public static FragmentIconShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the two-argument one below are where every inflate path ends; an explicit
   * component replaces the default.
   */
  @Deprecated
  @NonNull
  public static FragmentIconShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentIconShapeBinding)ViewDataBinding.<FragmentIconShapeBinding>inflateInternal(inflater, R.layout.fragment_icon_shape, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root carries no container layout params until it is
   * attached.
   */
  @NonNull
  public static FragmentIconShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIconShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentIconShapeBinding)ViewDataBinding.<FragmentIconShapeBinding>inflateInternal(inflater, R.layout.fragment_icon_shape, null, false, component);
  }

  /**
   * Wraps views already inflated from fragment_icon_shape, using the default component, instead of
   * inflating again.
   */
  public static FragmentIconShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIconShapeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIconShapeBinding)bind(component, view, R.layout.fragment_icon_shape);
  }
}
