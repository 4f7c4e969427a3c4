/*
 * Holds eleven view fields of the my_action_fix_layout layout and builds bindings for that layout.
 * The fields include the full-screen container, the menu arch and menu area, the home menu list,
 * the personalize card with its tab row and ViewPager2, the blurred background, the floating more
 * button and a TouchPanel. Convenience overloads add DataBindingUtil.getDefaultComponent() and
 * forward to deprecated ones that pass R.layout.my_action_fix_layout to ViewDataBinding.
 * MyActionFixLayoutBindingImpl and MyActionFixLayoutBindingLandImpl both fill the fields, each
 * reading its own binding-array order.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.motorola.personalize.R;
import com.motorola.personalize.myaction.TouchPanel;

public abstract class MyActionFixLayoutBinding extends ViewDataBinding {
  /**
   * In both subclasses this is slot 0 of the binding array, which is the root view itself.
   */
  @NonNull
  public final RelativeLayout fullScreenContainer;

  @NonNull
  public final RecyclerView homeMenuList;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final View menuArch;

  @NonNull
  public final CardView menuArea;

  @NonNull
  public final ImageView myActionMoreBlurBg;

  @NonNull
  public final FloatingActionButton myActionMoreButton;

  @NonNull
  public final CardView personalizeArea;

  @NonNull
  public final ViewPager2 personalizeViewPager2;

  @NonNull
  public final TabLayout topTab;

  @NonNull
  public final TouchPanel touchPanel;

  /**
   * The parameters come in alphabetical field order, not slot order. Subclasses must cast each
   * slot to the matching position with care. menuArea and personalizeArea are both CardView, and
   * menuArch is a plain View, so a swapped argument would still compile.
   */
  protected MyActionFixLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fullScreenContainer, RecyclerView homeMenuList, LinearLayout linearlayout,
      View menuArch, CardView menuArea, ImageView myActionMoreBlurBg,
      FloatingActionButton myActionMoreButton, CardView personalizeArea,
      ViewPager2 personalizeViewPager2, TabLayout topTab, TouchPanel touchPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenContainer = fullScreenContainer;
    this.homeMenuList = homeMenuList;
    this.linearlayout = linearlayout;
    this.menuArch = menuArch;
    this.menuArea = menuArea;
    this.myActionMoreBlurBg = myActionMoreBlurBg;
    this.myActionMoreButton = myActionMoreButton;
    this.personalizeArea = personalizeArea;
    this.personalizeViewPager2 = personalizeViewPager2;
    this.topTab = topTab;
    this.touchPanel = touchPanel;
  }

  @NonNull
  public static MyActionFixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return ViewDataBinding.<MyActionFixLayoutBinding>inflateInternal(inflater, R.layout.my_action_fix_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyActionFixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated layout is returned with no parent.
    return ViewDataBinding.<MyActionFixLayoutBinding>inflateInternal(inflater, R.layout.my_action_fix_layout, null, false, component);
  }

  @NonNull
  public static MyActionFixLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFixLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a my_action_fix_layout inflation. The binding found
    // for that layout id is cast to this type.
    return (MyActionFixLayoutBinding)bind(component, view, R.layout.my_action_fix_layout);
  }
}
