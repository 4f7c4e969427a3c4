/*
 * Concrete binding for the photo palette picker layout. sViewsWithIds maps twelve view ids to
 * slots 1 to 12, and mapBindings fills a thirteen-slot array whose slot 0 is the root CardView.
 * The private constructor hands the slots to the base class in its parameter order. The layout has
 * no includes and no observed fields, so the only state is one dirty bit, set by invalidateAll and
 * cleared by executeBindings under a lock on this.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutPickerPhotoBindingImpl extends LayoutPickerPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.motorola.personalize.R.id.circle_palette_container, 1);
        sViewsWithIds.put(com.motorola.personalize.R.id.circle_picker_highlighter, 2);
        sViewsWithIds.put(com.motorola.personalize.R.id.highlighter_light, 3);
        sViewsWithIds.put(com.motorola.personalize.R.id.highlighter_dark, 4);
        sViewsWithIds.put(com.motorola.personalize.R.id.photo_palette_view_container, 5);
        sViewsWithIds.put(com.motorola.personalize.R.id.photo_palette_view, 6);
        sViewsWithIds.put(com.motorola.personalize.R.id.color_start_top, 7);
        sViewsWithIds.put(com.motorola.personalize.R.id.color_start_bottom, 8);
        sViewsWithIds.put(com.motorola.personalize.R.id.color_end_top, 9);
        sViewsWithIds.put(com.motorola.personalize.R.id.color_end_bottom, 10);
        sViewsWithIds.put(com.motorola.personalize.R.id.photo_palette_tip, 11);
        sViewsWithIds.put(com.motorola.personalize.R.id.center_arch, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LayoutPickerPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the twelve ids above plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutPickerPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field-name order; for example, centerArch comes first from slot 12
        // and colorEndBottom fourth from slot 10.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.motorola.personalize.view.PhotoColorPickerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // The root is kept privately, since the base class has no field for it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags root with this binding so later lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because flag 0 is the only entry in the mapping below.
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
        // Nothing is observed, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
