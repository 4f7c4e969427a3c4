/*
 * Holds typed references to the twelve views of the layout_picker_photo layout. These include a
 * PhotoColorPickerView with its container, a circle palette container and highlighter, four color
 * images (start and end, top and bottom), light and dark highlighter images, a tip text and a
 * center arch view. Static factories inflate that layout or bind an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * hand the layout's id to ViewDataBinding. The constructor stores each view once in a final field
 * for the subclass.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.motorola.personalize.R;
import com.motorola.personalize.view.PhotoColorPickerView;

public abstract class LayoutPickerPhotoBinding extends ViewDataBinding {
  @NonNull
  public final View centerArch;

  @NonNull
  public final RelativeLayout circlePaletteContainer;

  @NonNull
  public final LinearLayout circlePickerHighlighter;

  @NonNull
  public final ShapeableImageView colorEndBottom;

  @NonNull
  public final ShapeableImageView colorEndTop;

  @NonNull
  public final ShapeableImageView colorStartBottom;

  @NonNull
  public final ShapeableImageView colorStartTop;

  @NonNull
  public final ShapeableImageView highlighterDark;

  @NonNull
  public final ShapeableImageView highlighterLight;

  @NonNull
  public final TextView photoPaletteTip;

  @NonNull
  public final PhotoColorPickerView photoPaletteView;

  @NonNull
  public final RelativeLayout photoPaletteViewContainer;

  /**
   * Parameters run in alphabetical field-name order. Six of them are ShapeableImageView, so a
   * caller that swapped two would still compile and wire the wrong views.
   */
  protected LayoutPickerPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View centerArch, RelativeLayout circlePaletteContainer, LinearLayout circlePickerHighlighter,
      ShapeableImageView colorEndBottom, ShapeableImageView colorEndTop,
      ShapeableImageView colorStartBottom, ShapeableImageView colorStartTop,
      ShapeableImageView highlighterDark, ShapeableImageView highlighterLight,
      TextView photoPaletteTip, PhotoColorPickerView photoPaletteView,
      RelativeLayout photoPaletteViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerArch = centerArch;
    this.circlePaletteContainer = circlePaletteContainer;
    this.circlePickerHighlighter = circlePickerHighlighter;
    this.colorEndBottom = colorEndBottom;
    this.colorEndTop = colorEndTop;
    this.colorStartBottom = colorStartBottom;
    this.colorStartTop = colorStartTop;
    this.highlighterDark = highlighterDark;
    this.highlighterLight = highlighterLight;
    this.photoPaletteTip = photoPaletteTip;
    this.photoPaletteView = photoPaletteView;
    this.photoPaletteViewContainer = photoPaletteViewContainer;
  }

  @NonNull
  public static LayoutPickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree becomes a child of root.
    return ViewDataBinding.<LayoutPickerPhotoBinding>inflateInternal(inflater, R.layout.layout_picker_photo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPickerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPickerPhotoBinding>inflateInternal(inflater, R.layout.layout_picker_photo, null, false, component);
  }

  public static LayoutPickerPhotoBinding bind(@NonNull View view) {
    // Attaches to an existing view rather than inflating, filling in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPickerPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives the component first, then the view and this layout's id.
    return (LayoutPickerPhotoBinding)bind(component, view, R.layout.layout_picker_photo);
  }
}
