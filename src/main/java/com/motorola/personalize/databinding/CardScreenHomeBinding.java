/*
 * Exposes the two inner views of the card_screen_home layout, a LauncherPreviewSurfaceView and the
 * RelativeLayout surfaceContainer, to code that inflates or binds that layout. The static inflate
 * overloads pass either the default component or, in the deprecated ones, a caller-supplied
 * component, and all end in ViewDataBinding.inflateInternal; bind wraps an already inflated view.
 * Both fields are final and set once in the protected constructor.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;
import com.motorola.personalize.view.LauncherPreviewSurfaceView;

public abstract class CardScreenHomeBinding extends ViewDataBinding {
  @NonNull
  public final LauncherPreviewSurfaceView animationSurfaceView;

  @NonNull
  public final RelativeLayout surfaceContainer;

  /**
   * Parameters follow field order, not mapping order, so the subclass must pass the slots of its
   * mapped array in this order.
   */
  protected CardScreenHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LauncherPreviewSurfaceView animationSurfaceView, RelativeLayout surfaceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationSurfaceView = animationSurfaceView;
    this.surfaceContainer = surfaceContainer;
  }

  @NonNull
  public static CardScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardScreenHomeBinding>inflateInternal(inflater, R.layout.card_screen_home, root, attachToRoot, component);
  }

  @NonNull
  public static CardScreenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardScreenHomeBinding>inflateInternal(inflater, R.layout.card_screen_home, null, false, component);
  }

  @NonNull
  public static CardScreenHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardScreenHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id R.layout.card_screen_home selecting this binding type for
    // the view.
    return (CardScreenHomeBinding)bind(component, view, R.layout.card_screen_home);
  }
}
