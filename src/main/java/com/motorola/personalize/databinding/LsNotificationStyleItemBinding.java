/*
 * Declares the view fields and the style-data variable for a list item that pairs a Lottie
 * animation with a radio button. Static factories inflate or bind
 * R.layout.ls_notification_style_item. The subclass LsNotificationStyleItemBindingImpl supplies
 * setStyleData and writes the title from the data; this class only keeps the last value in
 * mStyleData for getStyleData. Each factory overload ends in inflateInternal or
 * ViewDataBinding.bind, and the default binding component is filled in when none is given.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

/**
 * View references for ls_notification_style_item.
 */
public abstract class LsNotificationStyleItemBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView image;

  @NonNull
  public final android.widget.RadioButton title;

  @Bindable
  protected com.motorola.personalize.app.lockscreen.notification.NotificationStyleData mStyleData;

  /**
   * Receives the two views already found in the inflated layout. _localFieldCount is the number of
   * observable fields the subclass watches and is passed straight to ViewDataBinding.
   */
  protected LsNotificationStyleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView image,
      android.widget.RadioButton title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setStyleData(@Nullable com.motorola.personalize.app.lockscreen.notification.NotificationStyleData styleData);

  @Nullable
  public com.motorola.personalize.app.lockscreen.notification.NotificationStyleData getStyleData() {
    return mStyleData;
  }

  @NonNull
  public static LsNotificationStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component from DataBindingUtil.getDefaultComponent, which is null unless the
    // app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsNotificationStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LsNotificationStyleItemBinding>inflateInternal(inflater, R.layout.ls_notification_style_item, root, attachToRoot, component);
  }

  @NonNull
  public static LsNotificationStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsNotificationStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the view comes back detached and the caller must add it to a hierarchy.
    return ViewDataBinding.<LsNotificationStyleItemBinding>inflateInternal(inflater, R.layout.ls_notification_style_item, null, false, component);
  }

  @NonNull
  public static LsNotificationStyleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LsNotificationStyleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast holds only if the binding made for that
    // layout id is of this type.
    return (LsNotificationStyleItemBinding)bind(component, view, R.layout.ls_notification_style_item);
  }
}
