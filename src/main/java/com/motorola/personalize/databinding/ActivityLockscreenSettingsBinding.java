/*
 * Holds typed references to the 27 views of the activity_lockscreen_settings layout and the static
 * entry points that produce them. The protected constructor forwards the binding component, root
 * view and observed-field count to ViewDataBinding and stores each view in a public final field.
 * The inflate overloads inflate the layout and return its binding, while the bind overloads attach
 * one to a tree that is already inflated. Each overload without a component argument supplies
 * DataBindingUtil's default component and delegates to the deprecated overload that takes it
 * explicitly.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;
import com.motorola.personalize.view.BottomSheetContainer;

/**
 * Abstract, so a subclass supplies the views; the fields are fixed at construction and never
 * reassigned.
 */
public abstract class ActivityLockscreenSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout background;

  /**
   * cfsPanel and sheetContainer are both BottomSheetContainer, so only the constructor's argument
   * order tells them apart.
   */
  @NonNull
  public final BottomSheetContainer cfsPanel;

  @NonNull
  public final LinearLayout clockAndWidget;

  @NonNull
  public final View clockAndWidgetTouchArea;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout cpContainer;

  @NonNull
  public final ImageView fingerPrint;

  @NonNull
  public final View helper;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final ImageView notificationBg1;

  @NonNull
  public final ImageView notificationBg2;

  @NonNull
  public final ImageView notificationList;

  @NonNull
  public final ImageView notificationPreview;

  @NonNull
  public final BottomSheetContainer sheetContainer;

  @NonNull
  public final RelativeLayout shortcutEnd;

  @NonNull
  public final ImageView shortcutEndBg;

  @NonNull
  public final RelativeLayout shortcutStart;

  @NonNull
  public final ImageView shortcutStartBg;

  @NonNull
  public final LinearLayout smallClock;

  @NonNull
  public final TextView smallClockDate;

  @NonNull
  public final LinearLayout smallClockWeather;

  @NonNull
  public final ImageView smallClockWeatherIcon;

  @NonNull
  public final TextView smallClockWeatherText;

  /**
   * Declared as AppCompatImageView, so the subclass must pass that type or a subclass of it, not a
   * plain ImageView.
   */
  @NonNull
  public final AppCompatImageView wallpaperContainer;

  /**
   * Parameters follow the fields' alphabetical order, and many share a type (ImageView,
   * RelativeLayout, LinearLayout, TextView, View), so a swapped argument still compiles yet binds
   * the wrong view.
   */
  protected ActivityLockscreenSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, FrameLayout background,
      BottomSheetContainer cfsPanel, LinearLayout clockAndWidget, View clockAndWidgetTouchArea,
      ConstraintLayout container, ConstraintLayout cpContainer, ImageView fingerPrint, View helper,
      ImageView imageEnd, ImageView imageStart, RelativeLayout notification,
      ImageView notificationBg1, ImageView notificationBg2, ImageView notificationList,
      ImageView notificationPreview, BottomSheetContainer sheetContainer,
      RelativeLayout shortcutEnd, ImageView shortcutEndBg, RelativeLayout shortcutStart,
      ImageView shortcutStartBg, LinearLayout smallClock, TextView smallClockDate,
      LinearLayout smallClockWeather, ImageView smallClockWeatherIcon, TextView smallClockWeatherText,
      AppCompatImageView wallpaperContainer) {
    // _localFieldCount is how many observed fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.background = background;
    this.cfsPanel = cfsPanel;
    this.clockAndWidget = clockAndWidget;
    this.clockAndWidgetTouchArea = clockAndWidgetTouchArea;
    this.container = container;
    this.cpContainer = cpContainer;
    this.fingerPrint = fingerPrint;
    this.helper = helper;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.notification = notification;
    this.notificationBg1 = notificationBg1;
    this.notificationBg2 = notificationBg2;
    this.notificationList = notificationList;
    this.notificationPreview = notificationPreview;
    this.sheetContainer = sheetContainer;
    this.shortcutEnd = shortcutEnd;
    this.shortcutEndBg = shortcutEndBg;
    this.shortcutStart = shortcutStart;
    this.shortcutStartBg = shortcutStartBg;
    this.smallClock = smallClock;
    this.smallClockDate = smallClockDate;
    this.smallClockWeather = smallClockWeather;
    this.smallClockWeatherIcon = smallClockWeatherIcon;
    this.smallClockWeatherText = smallClockWeatherText;
    this.wallpaperContainer = wallpaperContainer;
  }

  /**
   * Inflates with a null parent and no attachment, so the root element's layout attributes are not
   * turned into layout params.
   */
  @NonNull
  public static ActivityLockscreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockscreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.activity_lockscreen_settings; the component is passed on for use by
    // binding adapters.
    return ViewDataBinding.<ActivityLockscreenSettingsBinding>inflateInternal(inflater, R.layout.activity_lockscreen_settings, null, false, component);
  }

  /**
   * root, when given, supplies layout params; with attachToRoot true the tree is also added to it.
   */
  @NonNull
  public static ActivityLockscreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockscreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockscreenSettingsBinding>inflateInternal(inflater, R.layout.activity_lockscreen_settings, root, attachToRoot, component);
  }

  /**
   * Binds a tree already inflated from this layout without inflating anything.
   */
  @NonNull
  public static ActivityLockscreenSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockscreenSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from activity_lockscreen_settings.
    return (ActivityLockscreenSettingsBinding)bind(component, view, R.layout.activity_lockscreen_settings);
  }
}
