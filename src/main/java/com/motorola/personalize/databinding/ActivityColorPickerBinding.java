/*
 * Describes the views of the activity_color_picker layout as typed fields and creates or attaches
 * instances of that description. The fields fall into two groups. Included sub-layouts are exposed
 * as their own binding objects (top bar, color preview, color wheel, photo picker). Plain views
 * are exposed directly (the main area, the save button and its container, the style container).
 * Every static factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_color_picker, which produce the concrete subclass.
 */
package com.motorola.personalize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public abstract class ActivityColorPickerBinding extends ViewDataBinding {
    /**
     * These four fields hold bindings for included layouts, so their own views are reached through
     * them, for example colorWheelLayout and then a field of that binding.
     */
    public final PreviewColorV3Binding colorPreviewLayout;
    public final LayoutPickerColorWheelBinding colorWheelLayout;
    public final LayoutPickerPhotoBinding galleryPickerLayout;
    public final RelativeLayout mainUiArea;
    public final AppCompatButton saveButton;
    public final RelativeLayout saveButtonLayout;
    public final LinearLayout styleMainContainer;
    public final FeatureTopBarBinding toolbarContainer;

    /**
     * The superclass receives localFieldCount. The remaining arguments are assigned to fields in a
     * different order than they are passed, so a caller must match this exact parameter order.
     */
    protected ActivityColorPickerBinding(Object bindingComponent, View root, int localFieldCount, PreviewColorV3Binding previewColorV3Binding, LayoutPickerColorWheelBinding layoutPickerColorWheelBinding, LayoutPickerPhotoBinding layoutPickerPhotoBinding, RelativeLayout mainUiAreaLayout, AppCompatButton appCompatButton, RelativeLayout saveButtonRelativeLayout, LinearLayout linearLayout, FeatureTopBarBinding featureTopBarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.colorPreviewLayout = previewColorV3Binding;
        this.colorWheelLayout = layoutPickerColorWheelBinding;
        this.galleryPickerLayout = layoutPickerPhotoBinding;
        this.mainUiArea = mainUiAreaLayout;
        this.saveButton = appCompatButton;
        this.saveButtonLayout = saveButtonRelativeLayout;
        this.styleMainContainer = linearLayout;
        this.toolbarContainer = featureTopBarBinding;
    }

    /**
     * Uses the app-wide default component from DataBindingUtil. When attachToRoot is true, the
     * inflated root is added to viewGroup.
     */
    public static ActivityColorPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityColorPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (ActivityColorPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_color_picker, viewGroup, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root.
     */
    public static ActivityColorPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityColorPickerBinding inflate(LayoutInflater layoutInflater, Object component) {
        // The null parent and false attach flag make this the detached variant of the
        // four-argument form.
        return (ActivityColorPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_color_picker, null, false, component);
    }

    /**
     * Binds a view tree that is already inflated instead of inflating a new one.
     */
    public static ActivityColorPickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityColorPickerBinding bind(View view, Object component) {
        return (ActivityColorPickerBinding) ViewDataBinding.bind(component, view, R.layout.activity_color_picker);
    }
}
