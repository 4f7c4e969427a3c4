/*
 * Exposes the single ChildRecyclerView of the my_action_fragment_list layout as optionList, and
 * creates bindings for that layout by inflation or by attaching to an existing view. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). They then delegate to
 * deprecated overloads that pass R.layout.my_action_fragment_list to ViewDataBinding.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;
import com.motorola.personalize.myaction.view.ChildRecyclerView;

public abstract class MyActionFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final ChildRecyclerView optionList;

  /**
   * Subclasses pass in the list view they found. The field is final and set only here.
   */
  protected MyActionFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildRecyclerView optionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionList = optionList;
  }

  @NonNull
  public static MyActionFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<MyActionFragmentListBinding>inflateInternal(inflater, R.layout.my_action_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static MyActionFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result's root view has no parent, because a null root is passed with attachToRoot false.
    return ViewDataBinding.<MyActionFragmentListBinding>inflateInternal(inflater, R.layout.my_action_fragment_list, null, false, component);
  }

  @NonNull
  public static MyActionFragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActionFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a my_action_fragment_list inflation. The binding
    // found for that layout id is cast to this type.
    return (MyActionFragmentListBinding)bind(component, view, R.layout.my_action_fragment_list);
  }
}
