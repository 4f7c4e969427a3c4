/*
 * Declares typed handles for every id-bearing view in the fragment_grid layout, plus the static
 * factories that create them. Each inflate and bind overload ends in a ViewDataBinding helper
 * called with R.layout.fragment_grid. That helper runs the protected constructor through a
 * concrete subclass, so each public field is set once before the binding reaches the caller.
 * Callers then work with the preview surface, the two RecyclerViews, the save button and the
 * nested top-bar binding through these fields instead of looking views up by id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;
import com.motorola.personalize.view.LauncherPreviewSurfaceView;

public abstract class FragmentGridBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dynamic;

  @NonNull
  public final TextView gridOptionTitle;

  @NonNull
  public final LauncherPreviewSurfaceView gridPreviewSurface;

  @NonNull
  public final LinearLayout gridPreviewSurfaceContainer;

  @NonNull
  public final RelativeLayout mainUiArea;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final TextView noticeGrid;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final CardView optionListCard;

  @NonNull
  public final RelativeLayout optionListContainer;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final CardView previewDynamicArea;

  @NonNull
  public final RecyclerView previewGridRv;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final RelativeLayout saveButtonLayout;

  @NonNull
  public final LinearLayout styleMainContainer;

  /**
   * Holds a nested binding object rather than a View, so the included top bar's own children are
   * reached through this binding's fields.
   */
  @NonNull
  public final FeatureTopBarBinding toolbarContainer;

  @NonNull
  public final ImageView wallpaperBg;

  /**
   * Only subclasses call this constructor. It passes the component, root and observed-field count
   * to ViewDataBinding, then copies each view into the field of the same name. The argument order
   * at the call site therefore decides which view ends up in which field, and a swapped argument
   * would fail only at the subclass's cast.
   */
  protected FragmentGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dynamic, TextView gridOptionTitle, LauncherPreviewSurfaceView gridPreviewSurface,
      LinearLayout gridPreviewSurfaceContainer, RelativeLayout mainUiArea, ImageView notice,
      TextView noticeGrid, RecyclerView optionList, CardView optionListCard,
      RelativeLayout optionListContainer, ImageView preview, CardView previewDynamicArea,
      RecyclerView previewGridRv, AppCompatButton saveButton, RelativeLayout saveButtonLayout,
      LinearLayout styleMainContainer, FeatureTopBarBinding toolbarContainer, ImageView wallpaperBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamic = dynamic;
    this.gridOptionTitle = gridOptionTitle;
    this.gridPreviewSurface = gridPreviewSurface;
    this.gridPreviewSurfaceContainer = gridPreviewSurfaceContainer;
    this.mainUiArea = mainUiArea;
    this.notice = notice;
    this.noticeGrid = noticeGrid;
    this.optionList = optionList;
    this.optionListCard = optionListCard;
    this.optionListContainer = optionListContainer;
    this.preview = preview;
    this.previewDynamicArea = previewDynamicArea;
    this.previewGridRv = previewGridRv;
    this.saveButton = saveButton;
    this.saveButtonLayout = saveButtonLayout;
    this.styleMainContainer = styleMainContainer;
    this.toolbarContainer = toolbarContainer;
    this.wallpaperBg = wallpaperBg;
  }

  /**
   * Supplies DataBindingUtil's process-wide default component. With attachToRoot true, the new
   * tree is added to root; with false, root only provides layout params.
   */
  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the two-argument one below are where every inflate path ends; the explicit
   * component replaces the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGridBinding)ViewDataBinding.<FragmentGridBinding>inflateInternal(inflater, R.layout.fragment_grid, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout params until something
   * attaches it.
   */
  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentGridBinding)ViewDataBinding.<FragmentGridBinding>inflateInternal(inflater, R.layout.fragment_grid, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_grid instead of inflating a new one, using
   * the default component.
   */
  public static FragmentGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGridBinding)bind(component, view, R.layout.fragment_grid);
  }
}
