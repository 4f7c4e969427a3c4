/*
 * Binds the layout_fragment_themes layout and exposes eight views plus one nested binding as final
 * fields. The views are a RecyclerView list and its LinearLayout container, a progress indicator
 * and its frame, a SimpleSnakeBar inside a CoordinatorLayout, a divider and a ConstraintLayout;
 * the nested binding belongs to an included top bar. It declares no bindable variables, so the
 * binding only supplies view references. Instances come from inflate, which inflates the layout,
 * or from bind, which wraps a view already inflated from it. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.motorola.personalize.R;
import com.motorola.personalize.app.theme.SimpleSnakeBar;

public abstract class LayoutFragmentThemesBinding extends ViewDataBinding {
  public final View divider;

  public final LinearLayout listContainer;

  public final CircularProgressIndicator progressIndicator;

  public final FrameLayout progressIndicatorContainer;

  public final SimpleSnakeBar snakeBar;

  public final CoordinatorLayout snakeBarContainer;

  public final ConstraintLayout stylesMain;

  public final RecyclerView themeList;

  /**
   * Binding of the included top bar layout; that layout's own views are reached through this
   * field, not through fields of this class.
   */
  public final FeatureTopBarBinding toolbarContainer;

  /**
   * Each argument is stored exactly as given, with no null checks.
   */
  protected LayoutFragmentThemesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout listContainer, CircularProgressIndicator progressIndicator,
      FrameLayout progressIndicatorContainer, SimpleSnakeBar snakeBar,
      CoordinatorLayout snakeBarContainer, ConstraintLayout stylesMain, RecyclerView themeList,
      FeatureTopBarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.listContainer = listContainer;
    this.progressIndicator = progressIndicator;
    this.progressIndicatorContainer = progressIndicatorContainer;
    this.snakeBar = snakeBar;
    this.snakeBarContainer = snakeBarContainer;
    this.stylesMain = stylesMain;
    this.themeList = themeList;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static LayoutFragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root; when attachToRoot is false the layout takes root's params, but the
    // caller must add the returned view itself.
    return ViewDataBinding.<LayoutFragmentThemesBinding>inflateInternal(inflater, R.layout.layout_fragment_themes, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<LayoutFragmentThemesBinding>inflateInternal(inflater, R.layout.layout_fragment_themes, null, false, component);
  }

  public static LayoutFragmentThemesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentThemesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_fragment_themes inflation, because the result is cast
    // to this type.
    return (LayoutFragmentThemesBinding)bind(component, view, R.layout.layout_fragment_themes);
  }
}
