/*
 * Holds typed references to the views of the icon_pack_item layout together with one bindable
 * variable, an IconPackWrapper kept in mIpw. setIpw is abstract, so the subclass decides how the
 * value is stored and whether any view reacts to it, while getIpw simply returns the last stored
 * value. The inflate and bind overloads without a component take
 * DataBindingUtil.getDefaultComponent() and pass it on; all of them end in the ViewDataBinding
 * base class with R.layout.icon_pack_item.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;
import com.motorola.personalize.icon.IconPackWrapper;

public abstract class IconPackItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final MaterialCardView iconPackCard;

  @NonNull
  public final ShapeableImageView itemBg;

  /**
   * The layout's top-level RelativeLayout, which the implementation takes from slot 0 of its
   * mapped views.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLine;

  @NonNull
  public final ImageView uninstall;

  @Bindable
  protected IconPackWrapper mIpw;

  /**
   * Twelve views arrive in this fixed order and each is stored by position, so callers must keep
   * the order when passing them.
   */
  protected IconPackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkbox, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
      LinearLayout iconContainer, MaterialCardView iconPackCard, ShapeableImageView itemBg,
      RelativeLayout rootView, TextView title, LinearLayout titleLine, ImageView uninstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.iconContainer = iconContainer;
    this.iconPackCard = iconPackCard;
    this.itemBg = itemBg;
    this.rootView = rootView;
    this.title = title;
    this.titleLine = titleLine;
    this.uninstall = uninstall;
  }

  /**
   * Implementations store the wrapper in mIpw, where getIpw reads it back.
   */
  public abstract void setIpw(@Nullable IconPackWrapper ipw);

  @Nullable
  public IconPackWrapper getIpw() {
    // Returns null until setIpw has been given a non-null wrapper.
    return mIpw;
  }

  @NonNull
  public static IconPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<IconPackItemBinding>inflateInternal(inflater, R.layout.icon_pack_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree returned here has no parent, so the caller must attach it, for example from a
    // RecyclerView adapter.
    return ViewDataBinding.<IconPackItemBinding>inflateInternal(inflater, R.layout.icon_pack_item, null, false, component);
  }

  @NonNull
  public static IconPackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconPackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which layout the base bind expects, and its result is cast to this
    // type.
    return (IconPackItemBinding)bind(component, view, R.layout.icon_pack_item);
  }
}
