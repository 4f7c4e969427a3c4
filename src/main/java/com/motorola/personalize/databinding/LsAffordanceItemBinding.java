/*
 * Exposes the icon, name label, content frame and MaterialCardView of the ls_affordance_item
 * layout. It also offers static factories that inflate the layout or bind an existing root. Every
 * factory reaches ViewDataBinding with R.layout.ls_affordance_item, and the library builds the
 * concrete subclass. That subclass passes the views it found to the protected constructor.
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
 * View references for ls_affordance_item.
 */
public abstract class LsAffordanceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView affordanceIcon;

  @NonNull
  public final android.widget.TextView affordanceName;

  @NonNull
  public final android.widget.FrameLayout content;

  /**
   * LsAffordanceItemBindingImpl fills this from slot 1 (R.id.selected_card).
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView selectedCard;

  /**
   * Stores the views in the given order (icon, name, content, card) with no checks. Subclasses
   * must pass them in this order.
   */
  protected LsAffordanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView affordanceIcon,
      android.widget.TextView affordanceName,
      android.widget.FrameLayout content,
      com.google.android.material.card.MaterialCardView selectedCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.affordanceIcon = affordanceIcon;
    this.affordanceName = affordanceName;
    this.content = content;
    this.selectedCard = selectedCard;
  }

  @NonNull
  public static LsAffordanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsAffordanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new item view is added to root or only takes its layout
    // params from it.
    return ViewDataBinding.<LsAffordanceItemBinding>inflateInternal(inflater, R.layout.ls_affordance_item, root, attachToRoot, component);
  }

  @NonNull
  public static LsAffordanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsAffordanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's XML layout params take effect only once a container
    // adds it.
    return ViewDataBinding.<LsAffordanceItemBinding>inflateInternal(inflater, R.layout.ls_affordance_item, null, false, component);
  }

  @NonNull
  public static LsAffordanceItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from ls_affordance_item instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsAffordanceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LsAffordanceItemBinding)bind(component, view, R.layout.ls_affordance_item);
  }
}
