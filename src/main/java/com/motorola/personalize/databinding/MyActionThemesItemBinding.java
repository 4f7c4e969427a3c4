/*
 * Gives typed access to the eight named views of my_action_themes_item, from its root container
 * down to an image, an indicator image, a card and a text view. Each field is assigned once in the
 * constructor from the views the subclass locates. Instances come from the inflate overloads,
 * which inflate R.layout.my_action_themes_item, or from bind on a view already inflated from it.
 * Each overload without a component uses DataBindingUtil's default component and defers to its
 * deprecated counterpart.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;

public abstract class MyActionThemesItemBinding extends ViewDataBinding {
  /**
   * Root of the layout; the Impl fills it from bindings[0].
   */
  @NonNull
  public final RelativeLayout detailPreview;

  /**
   * Filled from slot 2, while gridIcons2 comes from slot 1. Neither row is in the Impl's id table;
   * mapBindings places both by their binding tags, which the Impl then clears.
   */
  @NonNull
  public final LinearLayout gridIcons1;

  @NonNull
  public final LinearLayout gridIcons2;

  @NonNull
  public final ImageView liveWallpaperIndicator;

  /**
   * A MaterialCardView rather than a plain CardView, so the Material card API is available on it
   * without a cast.
   */
  @NonNull
  public final MaterialCardView selectedCard;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final ShapeableImageView wallpaperIcon;

  @NonNull
  public final RelativeLayout wallpaperIconWrapper;

  /**
   * Parameters arrive in alphabetical field order. The Impl rearranges its slots to match, so a
   * new field must be added here and in the Impl's argument list at the same position.
   */
  protected MyActionThemesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout detailPreview, LinearLayout gridIcons1, LinearLayout gridIcons2,
      ImageView liveWallpaperIndicator, MaterialCardView selectedCard, TextView themeName,
      ShapeableImageView wallpaperIcon, RelativeLayout wallpaperIconWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailPreview = detailPreview;
    this.gridIcons1 = gridIcons1;
    this.gridIcons2 = gridIcons2;
    this.liveWallpaperIndicator = liveWallpaperIndicator;
    this.selectedCard = selectedCard;
    this.themeName = themeName;
    this.wallpaperIcon = wallpaperIcon;
    this.wallpaperIconWrapper = wallpaperIconWrapper;
  }

  @NonNull
  public static MyActionThemesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionThemesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; otherwise the view is added to root as
    // well as inflated.
    return ViewDataBinding.<MyActionThemesItemBinding>inflateInternal(inflater, R.layout.my_action_themes_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyActionThemesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionThemesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params applied.
    return ViewDataBinding.<MyActionThemesItemBinding>inflateInternal(inflater, R.layout.my_action_themes_item, null, false, component);
  }

  @NonNull
  public static MyActionThemesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionThemesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose root came from my_action_themes_item; the layout id selects the
    // binding class.
    return (MyActionThemesItemBinding)bind(component, view, R.layout.my_action_themes_item);
  }
}
