/*
 * Declares the fragment_sound binding, which exposes only the RecyclerView with id function_list
 * and the nested top-bar binding. All inflate and bind variants pass R.layout.fragment_sound to
 * ViewDataBinding helpers, which create the concrete subclass and return it after both fields are
 * set.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.motorola.personalize.R;

public abstract class FragmentSoundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final FeatureTopBarBinding toolbarContainer;

  /**
   * Stores the two views in argument order. Subclasses must pass the list first and the toolbar
   * binding second.
   */
  protected FragmentSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView functionList, FeatureTopBarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionList = functionList;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Uses DataBindingUtil's default component. root gives layout params, and it also receives the
   * tree when attachToRoot is true.
   */
  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSoundBinding)ViewDataBinding.<FragmentSoundBinding>inflateInternal(inflater, R.layout.fragment_sound, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, ending in the component overload below.
   */
  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSoundBinding)ViewDataBinding.<FragmentSoundBinding>inflateInternal(inflater, R.layout.fragment_sound, null, false, component);
  }

  /**
   * Binds a view tree already inflated from fragment_sound instead of creating a new one.
   */
  public static FragmentSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSoundBinding)bind(component, view, R.layout.fragment_sound);
  }
}
