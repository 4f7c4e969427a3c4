/*
 * Keeps one grid item view in step with a GridOption. setOption or setVariable stores the option
 * and marks it dirty, and requestRebind schedules a pass. In that pass, executeBindings hands the
 * option to GridAdapterKt.setLayoutTitle to fill the title text view. A dirty-flag word, read and
 * written under the object's lock, records what changed since the last pass, and
 * hasPendingBindings reports whether any bit is still set.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.motorola.personalize.app.grid.GridAdapterKt;

public class ItemGridOptionV3BindingImpl extends  ItemGridOptionV3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1L: option changed, 0x2L: full rebind
    private long mDirtyFlags = -1L;

    public ItemGridOptionV3BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the view array: slot 0 is the root RelativeLayout and slot 1 the title. With
        // no id table, both views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGridOptionV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // Clearing the binding tags once mapping is done leaves the views' tags free for other
        // use.
        this.gridOptionAnimationContainer.setTag(null);
        this.gridTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2.
                // executeBindings tests the mask 0x3, so either bit alone still triggers the title
                // update.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false so the caller knows it was not taken.
        if (com.android.wallpaper.BR.option == variableId) {
            setOption((com.motorola.styles.model.GridOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOption(@Nullable com.motorola.styles.model.GridOption Option) {
        this.mOption = Option;
        synchronized(this) {
            // ORed in so that a pending full-rebind bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means an option set during the pass raises a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.motorola.styles.model.GridOption option = mOption;

        if ((dirtyFlags & 0x3L) != 0) {
                GridAdapterKt.setLayoutTitle(this.gridTitle, option);
        }
    }
}
