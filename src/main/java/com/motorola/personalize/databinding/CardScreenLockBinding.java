/*
 * Exposes the four views of the card_screen_lock layout, a date TextView, an icon ImageView, a
 * TextClock and a wallpaper ImageView, as final fields set once in the protected constructor.
 * Callers obtain an instance through the static inflate overloads, which inflate
 * R.layout.card_screen_lock through ViewDataBinding.inflateInternal, or through bind for a view
 * that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public abstract class CardScreenLockBinding extends ViewDataBinding {
  @NonNull
  public final TextView lockScreenDate;

  @NonNull
  public final ImageView lockScreenIcon;

  @NonNull
  public final TextClock lockScreenTime;

  @NonNull
  public final ImageView lockScreenWallpaper;

  /**
   * Takes the views in field order; a subclass must pass them in exactly this order, since the two
   * ImageView parameters, and the TextClock in the TextView slot, could be swapped without a type
   * error.
   */
  protected CardScreenLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lockScreenDate, ImageView lockScreenIcon, TextClock lockScreenTime,
      ImageView lockScreenWallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockScreenDate = lockScreenDate;
    this.lockScreenIcon = lockScreenIcon;
    this.lockScreenTime = lockScreenTime;
    this.lockScreenWallpaper = lockScreenWallpaper;
  }

  @NonNull
  public static CardScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardScreenLockBinding>inflateInternal(inflater, R.layout.card_screen_lock, root, attachToRoot, component);
  }

  @NonNull
  public static CardScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToRoot false gives a view with no layout parameters from a
    // parent.
    return ViewDataBinding.<CardScreenLockBinding>inflateInternal(inflater, R.layout.card_screen_lock, null, false, component);
  }

  @NonNull
  public static CardScreenLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardScreenLockBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardScreenLockBinding)bind(component, view, R.layout.card_screen_lock);
  }
}
