/*
 * Holds the color picker dialog layout's title text, its palette and gallery rows and the
 * RelativeLayout selector at its root, with inflate and bind factories for
 * R.layout.layout_color_pick_dialog. Overloads without a component forward to deprecated twins
 * using DataBindingUtil.getDefaultComponent(). Those twins call the ViewDataBinding helpers, which
 * create the concrete binding for the layout id.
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

import com.motorola.personalize.R;

public abstract class LayoutColorPickDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView colorPickerSelectorTitle;

  @NonNull
  public final LinearLayout pickerGallery;

  @NonNull
  public final LinearLayout pickerPalette;

  @NonNull
  public final RelativeLayout pickerSelector;

  /**
   * Field order differs from layout order. The subclass passes slot 1 as the title, slot 3 as
   * pickerGallery, slot 2 as pickerPalette and slot 0, the root, as pickerSelector.
   */
  protected LayoutColorPickDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView colorPickerSelectorTitle, LinearLayout pickerGallery,
      LinearLayout pickerPalette, RelativeLayout pickerSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerSelectorTitle = colorPickerSelectorTitle;
    this.pickerGallery = pickerGallery;
    this.pickerPalette = pickerPalette;
    this.pickerSelector = pickerSelector;
  }

  @NonNull
  public static LayoutColorPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through DataBindingUtil; the deprecated
    // twin accepts one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutColorPickDialogBinding>inflateInternal(inflater, R.layout.layout_color_pick_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutColorPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached and gets no layout params until a
    // caller adds it somewhere.
    return ViewDataBinding.<LayoutColorPickDialogBinding>inflateInternal(inflater, R.layout.layout_color_pick_dialog, null, false, component);
  }

  @NonNull
  public static LayoutColorPickDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickDialogBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // Casts the binding produced for this layout id to this type.
    return (LayoutColorPickDialogBinding)bind(component, view, R.layout.layout_color_pick_dialog);
  }
}
