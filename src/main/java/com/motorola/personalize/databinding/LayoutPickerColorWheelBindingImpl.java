/*
 * Concrete binding for the color wheel picker layout. sViewsWithIds assigns slots 1 to 6 to views
 * by id, mapBindings fills a seven-slot array from the root, and the private constructor passes
 * those slots to the base class. The layout has no includes and no observed fields, so dirty
 * tracking reduces to one bit that invalidateAll sets and executeBindings clears.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutPickerColorWheelBindingImpl extends LayoutPickerColorWheelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.motorola.personalize.R.id.color_container_title, 1);
        sViewsWithIds.put(com.motorola.personalize.R.id.spectrum_description, 2);
        sViewsWithIds.put(com.motorola.personalize.R.id.spectrum_summary, 3);
        sViewsWithIds.put(com.motorola.personalize.R.id.dark_preview, 4);
        sViewsWithIds.put(com.motorola.personalize.R.id.light_preview, 5);
        sViewsWithIds.put(com.motorola.personalize.R.id.color_wheel_view, 6);
    }

    public LayoutPickerColorWheelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root CardView, and 1 to 6 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPickerColorWheelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; colorWheelContainer is slot 0, the root, while the other views come
        // from their id slots.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.motorola.personalize.app.color.ColorWheelView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tag mapBindings used to find the root, which has no id entry.
        this.colorWheelContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all that happens, since no expressions are bound in this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
