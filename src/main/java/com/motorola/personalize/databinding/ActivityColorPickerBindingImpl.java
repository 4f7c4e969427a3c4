/*
 * Implements the color picker layout binding. One array of nine view slots is mapped from the
 * inflated tree, then handed to the parent constructor. Each included sub-binding is registered as
 * contained, so changes in it are reported back through onFieldChange. Changes are recorded as
 * bits in mDirtyFlags. executeBindings clears those bits and forwards the rebind to every included
 * binding. Several methods fan the same call out to the four included bindings: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings. A new included layout has to be added
 * to each of them.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.motorola.personalize.R;

public class ActivityColorPickerBindingImpl extends ActivityColorPickerBinding {
    /**
     * Nine slots in total: 0 is the root, 1 is the style container, 2 to 5 are included layouts,
     * and 6 to 8 are id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single bit
     * 16.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        // The view in slot 0 (the root) includes feature_top_bar, and its binding goes into slot
        // 2.
        sIncludes.setIncludes(0, new String[]{"feature_top_bar"}, new int[]{2}, new int[]{R.layout.feature_top_bar});
        // The view in slot 1 (the LinearLayout) holds the other three includes, which go into
        // slots 3, 4 and 5 in that order.
        sIncludes.setIncludes(1, new String[]{"preview_color_v3", "layout_picker_color_wheel", "layout_picker_photo"}, new int[]{3, 4, 5}, new int[]{R.layout.preview_color_v3, R.layout.layout_picker_color_wheel, R.layout.layout_picker_photo});
        sViewsWithIds = new SparseIntArray();
        // Views found by id are stored at these slot indexes. The parent constructor reads slots
        // 6, 7 and 8 to fill mainUiArea, saveButtonLayout and saveButton.
        sViewsWithIds.put(R.id.main_ui_area, 6);
        sViewsWithIds.put(R.id.save_button_layout, 7);
        sViewsWithIds.put(R.id.save_button, 8);
    }

    public ActivityColorPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a nine-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of local fields observed, matching the onFieldChange cases 0
        // to 3. Slot 8 (the button) is passed before slot 7 (its layout) to follow the parent's
        // parameter order.
        super(bindingComponent, root, 4, (PreviewColorV3Binding) bindings[3], (LayoutPickerColorWheelBinding) bindings[4], (LayoutPickerPhotoBinding) bindings[5], (RelativeLayout) bindings[6], (AppCompatButton) bindings[8], (RelativeLayout) bindings[7], (LinearLayout) bindings[1], (FeatureTopBarBinding) bindings[2]);
        // Registers each included binding as a child, so it is tracked and rebinds with this one.
        setContainedBinding(this.colorPreviewLayout);
        setContainedBinding(this.colorWheelLayout);
        setContainedBinding(this.galleryPickerLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapping relied on from the root and the style container.
        this.mboundView0.setTag(null);
        this.styleMainContainer.setTag(null);
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is reserved for a full invalidation, above the four per-include bits 1, 2, 4
            // and 8.
            this.mDirtyFlags = 16;
        }
        // The children are invalidated outside the lock, so the lock is held only while writing
        // the flags.
        this.toolbarContainer.invalidateAll();
        this.colorPreviewLayout.invalidateAll();
        this.colorWheelLayout.invalidateAll();
        this.galleryPickerLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flags are checked under the lock. The children are then asked in turn, and
            // the first one with pending work returns true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarContainer.hasPendingBindings()) {
            return true;
        }
        if (this.colorPreviewLayout.hasPendingBindings()) {
            return true;
        }
        if (this.colorWheelLayout.hasPendingBindings()) {
            return true;
        }
        if (this.galleryPickerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so that each included binding observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
        this.colorPreviewLayout.setLifecycleOwner(lifecycleOwner);
        this.colorWheelLayout.setLifecycleOwner(lifecycleOwner);
        this.galleryPickerLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids map to gallery 0, toolbar 1, color wheel 2 and preview 3. Their
        // dirty bits are 1, 2, 4 and 8, so an id of n sets the bit 1 shifted left by n.
        switch (localFieldId) {
            case 0:
                return onChangeGalleryPickerLayout((LayoutPickerPhotoBinding) object, fieldId);
            case 1:
                return onChangeToolbarContainer((FeatureTopBarBinding) object, fieldId);
            case 2:
                return onChangeColorWheelLayout((LayoutPickerColorWheelBinding) object, fieldId);
            case 3:
                return onChangeColorPreviewLayout((PreviewColorV3Binding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeGalleryPickerLayout(LayoutPickerPhotoBinding GalleryPickerLayout, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other id returns false and leaves the
        // flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, a change with flags at 0 sets them to 1, and hasPendingBindings then
            // returns true.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeToolbarContainer(FeatureTopBarBinding ToolbarContainer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeColorWheelLayout(LayoutPickerColorWheelBinding ColorWheelLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeColorPreviewLayout(PreviewColorV3Binding ColorPreviewLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset before the children run, so a change reported during their
            // rebind sets a bit again instead of being wiped.
            this.mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so a rebind consists only of rebinding the
        // four included layouts.
        executeBindingsOn(this.toolbarContainer);
        executeBindingsOn(this.colorPreviewLayout);
        executeBindingsOn(this.colorWheelLayout);
        executeBindingsOn(this.galleryPickerLayout);
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
