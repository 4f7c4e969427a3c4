/*
 * Builds the font screen's binding from an inflated fragment_font tree and keeps the nested top
 * bar binding in step with it. mapBindings fills a five-slot array once, and the private
 * constructor casts those slots into the superclass fields and registers the top bar as the only
 * observed child. A change from the top bar sets flag 0, and invalidateAll sets flag 1.
 * executeBindings clears the flags and rebinds the top bar, because this layout evaluates no
 * expressions of its own.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.motorola.personalize.R;

public class FragmentFontBindingImpl extends FragmentFontBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root ConstraintLayout, which also hosts the include; slot 1 is
        // the top bar binding; slots 2 to 4 are views found by ID.
        sIncludes = new IncludedLayouts(5);
        // Index 0 is the root, so feature_top_bar sits directly under fontContainerRoot and its
        // binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"feature_top_bar"},
            new int[] {1},
            new int[] {R.layout.feature_top_bar});
        sViewsWithIds = new SparseIntArray();
        // Each ID maps to a slot; for example, R.id.option_list goes to slot 4, which the
        // constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.option_list_container, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.option_list, 4);
    }

    public FragmentFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings must exist before the superclass constructor runs, since
        // every exposed field is final and filled from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only toolbarContainer is observed, in slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.motorola.personalize.databinding.FeatureTopBarBinding) bindings[1]
            );
        // Resets the tag that mapBindings read on the root.
        this.fontContainerRoot.setTag(null);
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-binding bit; assigning it also wipes flag 0.
                mDirtyFlags = 0x2L;
        }
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarContainer((com.motorola.personalize.databinding.FeatureTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarContainer(com.motorola.personalize.databinding.FeatureTopBarBinding ToolbarContainer, int fieldId) {
        // Only fieldId 0, the whole-object signal, sets flag 0; other ids return false and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child is rebound, so a change during that pass sets a
            // new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarContainer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
