/*
 * Wraps a layout whose only mapped view, slot 0 of the bindings array, is the root
 * FragmentContainerView exposed as container. It declares no variables and watches no observable
 * fields, so the constructor marks the binding dirty and requests a rebind, and executeBindings
 * only clears that flag. hasPendingBindings is therefore true from construction until the first
 * binding pass runs.
 */
package com.motorola.personalize.databinding;

import android.view.View;

public class ThemesEditBindingImpl extends ThemesEditBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 (all bits set); invalidateAll then narrows it to the single bit 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ThemesEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot is enough because there are no includes and no id table, so mapBindings only
        // fills slot 0 with the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ThemesEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[0]
            );
        // Clears the tag the layout put on the root, which was used only to find the view during
        // mapping.
        this.container.setTag(null);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
}
