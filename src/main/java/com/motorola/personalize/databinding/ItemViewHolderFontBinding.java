/*
 * Holds final references to thirteen views of the item_view_holder_font layout, so a holder can
 * reach them without lookups, and offers inflate and bind factories for that layout. Factories
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated twins. Those
 * twins call ViewDataBinding.inflateInternal or bind with R.layout.item_view_holder_font. The
 * concrete subclass finds the views and hands them to the constructor.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;

public abstract class ItemViewHolderFontBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView fontBg0;

  @NonNull
  public final ImageView fontBg1;

  /**
   * In the mapping used by ItemViewHolderFontBindingImpl, this is slot 0, the layout root.
   */
  @NonNull
  public final MaterialCardView fontCard;

  @NonNull
  public final TextView fontSelectTitle;

  @NonNull
  public final TextView fontUnselectTitle;

  @NonNull
  public final ShapeableImageView itemBg;

  @NonNull
  public final LinearLayout preview;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView previewText1;

  @NonNull
  public final ImageView radioIcon;

  @NonNull
  public final LinearLayout topInfoSection;

  /**
   * Parameters arrive in the field order above, not in layout order. The subclass supplies each
   * one from its own array index, so reordering parameters here needs matching changes there.
   */
  protected ItemViewHolderFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView deleteIcon, ImageView fontBg0, ImageView fontBg1,
      MaterialCardView fontCard, TextView fontSelectTitle, TextView fontUnselectTitle,
      ShapeableImageView itemBg, LinearLayout preview, TextView previewText, TextView previewText1,
      ImageView radioIcon, LinearLayout topInfoSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.deleteIcon = deleteIcon;
    this.fontBg0 = fontBg0;
    this.fontBg1 = fontBg1;
    this.fontCard = fontCard;
    this.fontSelectTitle = fontSelectTitle;
    this.fontUnselectTitle = fontUnselectTitle;
    this.itemBg = itemBg;
    this.preview = preview;
    this.previewText = previewText;
    this.previewText1 = previewText1;
    this.radioIcon = radioIcon;
    this.topInfoSection = topInfoSection;
  }

  @NonNull
  public static ItemViewHolderFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil; the deprecated twin below
    // accepts one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewHolderFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to the given parent. The binding is returned
    // either way, so its fields stay usable.
    return ViewDataBinding.<ItemViewHolderFontBinding>inflateInternal(inflater, R.layout.item_view_holder_font, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewHolderFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewHolderFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root is returned detached and its layout_
    // attributes take effect only once it is added to a parent.
    return ViewDataBinding.<ItemViewHolderFontBinding>inflateInternal(inflater, R.layout.item_view_holder_font, null, false, component);
  }

  @NonNull
  public static ItemViewHolderFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewHolderFontBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the helper creating a binding for R.layout.item_view_holder_font, which
    // is a subclass of this type.
    return (ItemViewHolderFontBinding)bind(component, view, R.layout.item_view_holder_font);
  }
}
