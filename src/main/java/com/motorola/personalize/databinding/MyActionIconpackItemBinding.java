/*
 * Gives typed access to the icon-pack layout, background image, title and selected card of the
 * my_action_iconpack_item layout, and builds bindings for it. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those overloads pass
 * R.layout.my_action_iconpack_item to ViewDataBinding. MyActionIconpackItemBindingImpl fills the
 * four fields from its five-slot binding array.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;
import com.motorola.personalize.icon.IconPacksLayout;

public abstract class MyActionIconpackItemBinding extends ViewDataBinding {
  @NonNull
  public final IconPacksLayout ipl;

  @NonNull
  public final ShapeableImageView itemBg;

  @NonNull
  public final TextView myActionItemTitle;

  @NonNull
  public final MaterialCardView selectedCard;

  /**
   * The parameters follow alphabetical field order. MyActionIconpackItemBindingImpl therefore
   * passes slot 1 as ipl, slot 3 as itemBg, slot 4 as myActionItemTitle and slot 2 as
   * selectedCard.
   */
  protected MyActionIconpackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconPacksLayout ipl, ShapeableImageView itemBg, TextView myActionItemTitle,
      MaterialCardView selectedCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipl = ipl;
    this.itemBg = itemBg;
    this.myActionItemTitle = myActionItemTitle;
    this.selectedCard = selectedCard;
  }

  @NonNull
  public static MyActionIconpackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionIconpackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. Otherwise root only contributes layout
    // parameters.
    return ViewDataBinding.<MyActionIconpackItemBinding>inflateInternal(inflater, R.layout.my_action_iconpack_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyActionIconpackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionIconpackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached.
    return ViewDataBinding.<MyActionIconpackItemBinding>inflateInternal(inflater, R.layout.my_action_iconpack_item, null, false, component);
  }

  @NonNull
  public static MyActionIconpackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionIconpackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a my_action_iconpack_item inflation. The binding
    // found for that layout id is cast to this type.
    return (MyActionIconpackItemBinding)bind(component, view, R.layout.my_action_iconpack_item);
  }
}
