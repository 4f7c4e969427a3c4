/*
 * Builds MyActionThemesItemBinding from one walk of the inflated tree. Views with ids are found
 * through the static id-to-slot table. The root and the two icon rows have no table entry and are
 * placed by their binding tags, which is why slots 0 to 2 are missing from the table. The
 * constructor casts the filled slots into the parent's fields, clears the tags it matched on, and
 * queues a first pass. The dirty flag alone drives the rebind cycle, because no expressions are
 * bound.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class MyActionThemesItemBindingImpl extends MyActionThemesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 hold id-matched views. Adding the tag-matched slots 0 to 2 gives the array
        // size of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected_card, 3);
        sViewsWithIds.put(R.id.wallpaper_icon_wrapper, 4);
        sViewsWithIds.put(R.id.wallpaper_icon, 5);
        sViewsWithIds.put(R.id.live_wallpaper_indicator, 6);
        sViewsWithIds.put(R.id.theme_name, 7);
    }

    public MyActionThemesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyActionThemesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes gridIcons1 and bindings[1] becomes gridIcons2, which is the reverse
        // of their slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the binding tags on the three tag-matched views so their plain tags are free for
        // app code. The id-matched views never had one.
        this.detailPreview.setTag(null);
        this.gridIcons1.setTag(null);
        this.gridIcons2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings true until executeBindings runs.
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
        // Stores nothing and accepts any id, so no call can change what executeBindings does.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no change notification is acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a pass is to clear the flag, because no views take bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
