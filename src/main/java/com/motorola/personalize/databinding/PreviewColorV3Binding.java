/*
 * Gives typed access to the 30 named views of preview_color_v3, one public final field per view id
 * in the Impl's table. The fields split between container types (RelativeLayout), image types
 * (ImageView), one TextView and several plain Views. The constructor takes them in alphabetical
 * order and assigns each once. The layout root has no field here; the subclass keeps it privately.
 * Instances come from the inflate overloads or from bind on an already inflated view, and the
 * component-less forms fall back to DataBindingUtil's default component.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public abstract class PreviewColorV3Binding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods work without a cast. The same holds for
   * child21, child22, child31, child32 and child41 to child43.
   */
  @NonNull
  public final View child0;

  @NonNull
  public final RelativeLayout child1;

  /**
   * Field names drop the underscores of the view ids: child10 is the view with id child_1_0,
   * child20 is child_2_0, and so on, as mapped in the Impl.
   */
  @NonNull
  public final ImageView child10;

  @NonNull
  public final RelativeLayout child2;

  @NonNull
  public final ImageView child20;

  @NonNull
  public final View child21;

  @NonNull
  public final View child22;

  @NonNull
  public final RelativeLayout child3;

  @NonNull
  public final ImageView child30;

  @NonNull
  public final View child31;

  @NonNull
  public final View child32;

  /**
   * There is no child40 field because the id table has no child_4_0 entry. The numbering here
   * starts at child41.
   */
  @NonNull
  public final RelativeLayout child4;

  @NonNull
  public final View child41;

  @NonNull
  public final View child42;

  @NonNull
  public final View child43;

  /**
   * Its numbered fields run from child50 to child54, and child50 is a RelativeLayout while the
   * other four are ImageViews.
   */
  @NonNull
  public final RelativeLayout child5;

  @NonNull
  public final RelativeLayout child50;

  @NonNull
  public final ImageView child51;

  @NonNull
  public final ImageView child52;

  @NonNull
  public final ImageView child53;

  @NonNull
  public final ImageView child54;

  @NonNull
  public final RelativeLayout child6;

  @NonNull
  public final RelativeLayout endArea;

  @NonNull
  public final RelativeLayout fabBg;

  @NonNull
  public final ImageView fabIcon;

  /**
   * The only TextView among the fields.
   */
  @NonNull
  public final TextView settings;

  @NonNull
  public final RelativeLayout startArea;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final ImageView toggleBg;

  @NonNull
  public final ImageView toggleBtn;

  /**
   * _localFieldCount is 0 from the Impl. The 30 view arguments follow alphabetical field order,
   * not layout order, so a new field must be inserted at the matching position both here and in
   * the Impl's argument list.
   */
  protected PreviewColorV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View child0, RelativeLayout child1, ImageView child10, RelativeLayout child2,
      ImageView child20, View child21, View child22, RelativeLayout child3, ImageView child30,
      View child31, View child32, RelativeLayout child4, View child41, View child42, View child43,
      RelativeLayout child5, RelativeLayout child50, ImageView child51, ImageView child52,
      ImageView child53, ImageView child54, RelativeLayout child6, RelativeLayout endArea,
      RelativeLayout fabBg, ImageView fabIcon, TextView settings, RelativeLayout startArea,
      RelativeLayout switchLayout, ImageView toggleBg, ImageView toggleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.child0 = child0;
    this.child1 = child1;
    this.child10 = child10;
    this.child2 = child2;
    this.child20 = child20;
    this.child21 = child21;
    this.child22 = child22;
    this.child3 = child3;
    this.child30 = child30;
    this.child31 = child31;
    this.child32 = child32;
    this.child4 = child4;
    this.child41 = child41;
    this.child42 = child42;
    this.child43 = child43;
    this.child5 = child5;
    this.child50 = child50;
    this.child51 = child51;
    this.child52 = child52;
    this.child53 = child53;
    this.child54 = child54;
    this.child6 = child6;
    this.endArea = endArea;
    this.fabBg = fabBg;
    this.fabIcon = fabIcon;
    this.settings = settings;
    this.startArea = startArea;
    this.switchLayout = switchLayout;
    this.toggleBg = toggleBg;
    this.toggleBtn = toggleBtn;
  }

  @NonNull
  public static PreviewColorV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewColorV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only contributes
    // layout params.
    return ViewDataBinding.<PreviewColorV3Binding>inflateInternal(inflater, R.layout.preview_color_v3, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewColorV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewColorV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view where needed.
    return ViewDataBinding.<PreviewColorV3Binding>inflateInternal(inflater, R.layout.preview_color_v3, null, false, component);
  }

  @NonNull
  public static PreviewColorV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreviewColorV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for views inflated from preview_color_v3, since the layout id picks the
    // binding class.
    return (PreviewColorV3Binding)bind(component, view, R.layout.preview_color_v3);
  }
}
