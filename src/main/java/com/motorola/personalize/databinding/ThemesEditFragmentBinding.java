/*
 * Holds typed, non-null references to the views of the themes_edit_fragment layout, plus static
 * factories that create or attach a binding. Every inflate overload ends in inflateInternal with
 * R.layout.themes_edit_fragment, and every bind overload ends in ViewDataBinding.bind with that
 * same layout id. The subclass that data binding chooses supplies the view references to the
 * protected constructor. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.view.IconPacksWrapper;
import com.motorola.personalize.R;

public abstract class ThemesEditFragmentBinding extends ViewDataBinding {
  /**
   * Like font, grid, iconPack, ringtone, shape and wallpaper, this is typed only as View, so
   * callers must cast to reach any subtype methods.
   */
  @NonNull
  public final View color;

  @NonNull
  public final AppCompatTextView done;

  @NonNull
  public final View font;

  @NonNull
  public final View grid;

  @NonNull
  public final View iconPack;

  @NonNull
  public final RecyclerView iconPacksRv;

  /**
   * A custom view type from the wallpaper package, unlike the framework and AppCompat types used
   * for the other fields.
   */
  @NonNull
  public final IconPacksWrapper iconPacksWrapper;

  @NonNull
  public final RelativeLayout mainBottomBar;

  @NonNull
  public final EditText name;

  @NonNull
  public final AppCompatTextView optionsTitle;

  @NonNull
  public final RelativeLayout optionsTooltip;

  @NonNull
  public final View ringtone;

  @NonNull
  public final View shape;

  @NonNull
  public final RelativeLayout styleEdit;

  @NonNull
  public final LinearLayout stylePreview;

  @NonNull
  public final LinearLayout themeOptionsContainer;

  @NonNull
  public final RelativeLayout themeOptionsWrapper;

  @NonNull
  public final RecyclerView themeSettingsRv;

  @NonNull
  public final View themeSettingsRvDivider;

  @NonNull
  public final AppCompatImageView tooltipCloseBtn;

  @NonNull
  public final AppCompatTextView tooltipText;

  @NonNull
  public final View wallpaper;

  /**
   * Stores each argument in the final field of the same name. The subclass passes the views by
   * position from its bindings array, so reordering these parameters would silently swap views of
   * the same type, such as the seven plain View parameters. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected ThemesEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View color, AppCompatTextView done, View font, View grid, View iconPack, RecyclerView iconPacksRv,
      IconPacksWrapper iconPacksWrapper, RelativeLayout mainBottomBar, EditText name,
      AppCompatTextView optionsTitle, RelativeLayout optionsTooltip, View ringtone, View shape,
      RelativeLayout styleEdit, LinearLayout stylePreview, LinearLayout themeOptionsContainer,
      RelativeLayout themeOptionsWrapper, RecyclerView themeSettingsRv, View themeSettingsRvDivider,
      AppCompatImageView tooltipCloseBtn, AppCompatTextView tooltipText, View wallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.done = done;
    this.font = font;
    this.grid = grid;
    this.iconPack = iconPack;
    this.iconPacksRv = iconPacksRv;
    this.iconPacksWrapper = iconPacksWrapper;
    this.mainBottomBar = mainBottomBar;
    this.name = name;
    this.optionsTitle = optionsTitle;
    this.optionsTooltip = optionsTooltip;
    this.ringtone = ringtone;
    this.shape = shape;
    this.styleEdit = styleEdit;
    this.stylePreview = stylePreview;
    this.themeOptionsContainer = themeOptionsContainer;
    this.themeOptionsWrapper = themeOptionsWrapper;
    this.themeSettingsRv = themeSettingsRv;
    this.themeSettingsRvDivider = themeSettingsRvDivider;
    this.tooltipCloseBtn = tooltipCloseBtn;
    this.tooltipText = tooltipText;
    this.wallpaper = wallpaper;
  }

  @NonNull
  public static ThemesEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. When root is null, no
    // parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so a view built from any other layout cannot produce this
    // binding.
    return ViewDataBinding.<ThemesEditFragmentBinding>inflateInternal(inflater, R.layout.themes_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ThemesEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as calling the four-argument form
    // with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThemesEditFragmentBinding>inflateInternal(inflater, R.layout.themes_edit_fragment, null, false, component);
  }

  @NonNull
  public static ThemesEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemesEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ThemesEditFragmentBinding)bind(component, view, R.layout.themes_edit_fragment);
  }
}
