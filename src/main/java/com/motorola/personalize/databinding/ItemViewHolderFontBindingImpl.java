/*
 * Fills the font item binding by looking up its thirteen views once. A static table maps each view
 * id to a slot, mapBindings walks the inflated tree into a 13-slot array, and the private
 * constructor passes each slot to the parent. No variables or observable fields are bound, so
 * setVariable stores nothing, onFieldChange never asks for a rebind and executeBindings only
 * clears the dirty flags.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.motorola.personalize.R;

public class ItemViewHolderFontBindingImpl extends  ItemViewHolderFontBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root card, so ids take slots 1 through 12 and the array given to
        // mapBindings needs 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_bg, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.top_info_section, 3);
        sViewsWithIds.put(R.id.radio_icon, 4);
        sViewsWithIds.put(R.id.font_select_title, 5);
        sViewsWithIds.put(R.id.font_unselect_title, 6);
        sViewsWithIds.put(R.id.delete_icon, 7);
        sViewsWithIds.put(R.id.preview, 8);
        sViewsWithIds.put(R.id.font_bg_0, 9);
        sViewsWithIds.put(R.id.preview_text, 10);
        sViewsWithIds.put(R.id.font_bg_1, 11);
        sViewsWithIds.put(R.id.preview_text_1, 12);
    }

    public ItemViewHolderFontBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemViewHolderFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root is the one view mapped by tag rather than by id; its tag is cleared once
        // mapping is done.
        this.fontCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the next pass clears it.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding reads as pending from creation. The field
     * initializer runs before the constructor body, where invalidateAll then narrows the value to
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
