/*
 * Holds typed references to the views of the activity_layout_main_prc layout and gives static ways
 * to create them. The protected constructor hands the binding component, root view and
 * observed-field count to ViewDataBinding and stores each view it receives in a public final
 * field, so callers reach views without findViewById. The inflate overloads inflate the layout
 * resource and return its binding, while the bind overloads wrap a view tree that was already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the deprecated form that takes the component explicitly.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.motorola.personalize.R;
import com.motorola.personalize.view.IconPackView;

/**
 * Abstract, so a concrete subclass must supply the views found in the inflated tree and implement
 * ViewDataBinding's rebinding hooks; every field is set once in the constructor and never
 * reassigned.
 */
public abstract class ActivityLayoutMainPrcBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View appBarDivider;

  @NonNull
  public final RelativeLayout cardColor;

  @NonNull
  public final LinearLayout cardExternalDisplay;

  @NonNull
  public final ConstraintLayout cardFont;

  @NonNull
  public final RelativeLayout cardIp;

  @NonNull
  public final LinearLayout cardLockscreenSetting;

  @NonNull
  public final RelativeLayout cardShapeRow;

  @NonNull
  public final RelativeLayout cardTheme;

  @NonNull
  public final CardView cardWallpaper;

  /**
   * Not a view but the binding object of a nested layout, so its own fields lead to that layout's
   * views; it is a different object from the cardWallpaper CardView just above.
   */
  @NonNull
  public final CardWallpaperBinding cardWallpaperContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final TextView externalSettingSummary;

  @NonNull
  public final TextView externalSettingTitle;

  @NonNull
  public final ImageView externalWallpaper;

  @NonNull
  public final ImageView externalWallpaperSettings;

  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final LinearLayout fontStylePreviewContainer;

  @NonNull
  public final AppCompatTextView fontStyleTitle;

  /**
   * iconPackView and iconShapeView share the IconPackView type, so only their position in the
   * constructor's argument list tells them apart.
   */
  @NonNull
  public final IconPackView iconPackView;

  @NonNull
  public final IconPackView iconShapeView;

  @NonNull
  public final TextView ipTitle;

  @NonNull
  public final TextView lockscreenSettingSummary;

  @NonNull
  public final TextView lockscreenSettingTitle;

  @NonNull
  public final TextClock lsClock;

  @NonNull
  public final ImageView lsWallpaper;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView selectColorImageView;

  @NonNull
  public final TextView shapeTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final RelativeLayout themePreviewContainer;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final ProgressBar wallpaperPreviewProgressBar;

  /**
   * Parameters follow the fields' alphabetical order, so a subclass must pass views in exactly
   * this order; swapping two arguments of the same type, such as the two IconPackView or any of
   * the many TextView arguments, still compiles but wires the wrong view to a field.
   */
  protected ActivityLayoutMainPrcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, View appBarDivider, RelativeLayout cardColor,
      LinearLayout cardExternalDisplay, ConstraintLayout cardFont, RelativeLayout cardIp,
      LinearLayout cardLockscreenSetting, RelativeLayout cardShapeRow, RelativeLayout cardTheme,
      CardView cardWallpaper, CardWallpaperBinding cardWallpaperContainer,
      CollapsingToolbarLayout collapsingToolbar, TextView colorTitle,
      TextView externalSettingSummary, TextView externalSettingTitle, ImageView externalWallpaper,
      ImageView externalWallpaperSettings, RecyclerView featureList,
      LinearLayout fontStylePreviewContainer, AppCompatTextView fontStyleTitle,
      IconPackView iconPackView, IconPackView iconShapeView, TextView ipTitle,
      TextView lockscreenSettingSummary, TextView lockscreenSettingTitle, TextClock lsClock,
      ImageView lsWallpaper, NestedScrollView nestedScrollView, ImageView selectColorImageView,
      TextView shapeTitle, TextView subTitle, RelativeLayout themePreviewContainer,
      TextView themeTitle, MaterialToolbar toolbar, LinearLayout topArea,
      ProgressBar wallpaperPreviewProgressBar) {
    // _localFieldCount tells ViewDataBinding how many observed fields this binding tracks, so the
    // local field ids the subclass handles must stay below it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarDivider = appBarDivider;
    this.cardColor = cardColor;
    this.cardExternalDisplay = cardExternalDisplay;
    this.cardFont = cardFont;
    this.cardIp = cardIp;
    this.cardLockscreenSetting = cardLockscreenSetting;
    this.cardShapeRow = cardShapeRow;
    this.cardTheme = cardTheme;
    this.cardWallpaper = cardWallpaper;
    this.cardWallpaperContainer = cardWallpaperContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.colorTitle = colorTitle;
    this.externalSettingSummary = externalSettingSummary;
    this.externalSettingTitle = externalSettingTitle;
    this.externalWallpaper = externalWallpaper;
    this.externalWallpaperSettings = externalWallpaperSettings;
    this.featureList = featureList;
    this.fontStylePreviewContainer = fontStylePreviewContainer;
    this.fontStyleTitle = fontStyleTitle;
    this.iconPackView = iconPackView;
    this.iconShapeView = iconShapeView;
    this.ipTitle = ipTitle;
    this.lockscreenSettingSummary = lockscreenSettingSummary;
    this.lockscreenSettingTitle = lockscreenSettingTitle;
    this.lsClock = lsClock;
    this.lsWallpaper = lsWallpaper;
    this.nestedScrollView = nestedScrollView;
    this.selectColorImageView = selectColorImageView;
    this.shapeTitle = shapeTitle;
    this.subTitle = subTitle;
    this.themePreviewContainer = themePreviewContainer;
    this.themeTitle = themeTitle;
    this.toolbar = toolbar;
    this.topArea = topArea;
    this.wallpaperPreviewProgressBar = wallpaperPreviewProgressBar;
  }

  /**
   * Inflates with a null parent and without attaching, so the root element's layout attributes are
   * not turned into layout params; use the three-argument form when a parent is available.
   */
  @NonNull
  public static ActivityLayoutMainPrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutMainPrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_layout_main_prc and returns the binding for it;
    // the component is passed through for use by binding adapters.
    return ViewDataBinding.<ActivityLayoutMainPrcBinding>inflateInternal(inflater, R.layout.activity_layout_main_prc, null, false, component);
  }

  @NonNull
  public static ActivityLayoutMainPrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: root, when given, supplies the root view's layout
    // params, and when attachToRoot is true the inflated tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutMainPrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutMainPrcBinding>inflateInternal(inflater, R.layout.activity_layout_main_prc, root, attachToRoot, component);
  }

  /**
   * Wraps a tree already inflated from this layout, such as one set with setContentView; nothing
   * is inflated here.
   */
  @NonNull
  public static ActivityLayoutMainPrcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutMainPrcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_layout_main_prc, since the binding is
    // chosen by that layout id.
    return (ActivityLayoutMainPrcBinding)bind(component, view, R.layout.activity_layout_main_prc);
  }
}
