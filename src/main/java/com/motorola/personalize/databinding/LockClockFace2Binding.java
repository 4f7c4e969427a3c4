/*
 * Holds typed references to the views of the lock_clock_face_2 layout and offers static factories
 * that inflate that layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.lock_clock_face_2. The library then builds
 * a concrete subclass, which fills the final fields through the protected constructor. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * View references for lock_clock_face_2.
 */
public abstract class LockClockFace2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout aodLockScreenExtraViewsContainer;

  @NonNull
  public final android.widget.TextView cfDate;

  /**
   * LockClockFace2BindingImpl passes null here, because its id table has no cf_lunar entry.
   * LockClockFace2BindingZhImpl passes a TextView.
   */
  @NonNull
  public final android.widget.TextView cfLunar;

  /**
   * A TextClock shows the current time on its own, so no code in these classes sets its text.
   */
  @NonNull
  public final android.widget.TextClock cfTime;

  @NonNull
  public final android.widget.LinearLayout clockContainer;

  @NonNull
  public final android.view.View clockContainerBg;

  @NonNull
  public final android.widget.LinearLayout weatherContainer;

  @NonNull
  public final android.widget.ImageView weatherIcon;

  @NonNull
  public final android.widget.TextView weatherText;

  @NonNull
  public final android.widget.RelativeLayout widgetContainer;

  @NonNull
  public final android.view.View widgetContainerBg;

  /**
   * _localFieldCount is the number of observable fields, which is 0 in both subclasses. Each view
   * is stored exactly as passed, with no null checks.
   */
  protected LockClockFace2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout aodLockScreenExtraViewsContainer,
      android.widget.TextView cfDate,
      android.widget.TextView cfLunar,
      android.widget.TextClock cfTime,
      android.widget.LinearLayout clockContainer,
      android.view.View clockContainerBg,
      android.widget.LinearLayout weatherContainer,
      android.widget.ImageView weatherIcon,
      android.widget.TextView weatherText,
      android.widget.RelativeLayout widgetContainer,
      android.view.View widgetContainerBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aodLockScreenExtraViewsContainer = aodLockScreenExtraViewsContainer;
    this.cfDate = cfDate;
    this.cfLunar = cfLunar;
    this.cfTime = cfTime;
    this.clockContainer = clockContainer;
    this.clockContainerBg = clockContainerBg;
    this.weatherContainer = weatherContainer;
    this.weatherIcon = weatherIcon;
    this.weatherText = weatherText;
    this.widgetContainer = widgetContainer;
    this.widgetContainerBg = widgetContainerBg;
  }

  @NonNull
  public static LockClockFace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockClockFace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not added to it.
    return ViewDataBinding.<LockClockFace2Binding>inflateInternal(inflater, R.layout.lock_clock_face_2, root, attachToRoot, component);
  }

  @NonNull
  public static LockClockFace2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockClockFace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params take effect only once a container
    // adds it.
    return ViewDataBinding.<LockClockFace2Binding>inflateInternal(inflater, R.layout.lock_clock_face_2, null, false, component);
  }

  @NonNull
  public static LockClockFace2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockClockFace2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a lock_clock_face_2 layout. The library chooses the
    // subclass from that root's layout tag.
    return (LockClockFace2Binding)bind(component, view, R.layout.lock_clock_face_2);
  }
}
