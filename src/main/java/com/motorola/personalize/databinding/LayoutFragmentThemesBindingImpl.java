/*
 * Binds the themes screen layout: a FrameLayout root around a ConstraintLayout, stylesMain, that
 * includes the feature_top_bar layout as a nested binding. The static tables tell mapBindings
 * which of ten slots each view fills, and the constructor hands those slots to the base class.
 * Dirty bits in mDirtyFlags, guarded by locking on this, track pending work. The nested top-bar
 * binding keeps its own state, so invalidation, pending checks, lifecycle and execution are
 * forwarded to it.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutFragmentThemesBindingImpl extends LayoutFragmentThemesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (stylesMain) holds an include tagged feature_top_bar whose binding fills slot 2,
        // which is why slot 2 is cast to FeatureTopBarBinding below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"feature_top_bar"},
            new int[] {2},
            new int[] {com.motorola.personalize.R.layout.feature_top_bar});
        // Ids fill slots 3 to 9; slots 0 to 2 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.motorola.personalize.R.id.list_container, 3);
        sViewsWithIds.put(com.motorola.personalize.R.id.divider, 4);
        sViewsWithIds.put(com.motorola.personalize.R.id.theme_list, 5);
        sViewsWithIds.put(com.motorola.personalize.R.id.snake_bar_container, 6);
        sViewsWithIds.put(com.motorola.personalize.R.id.snake_bar, 7);
        sViewsWithIds.put(com.motorola.personalize.R.id.progress_indicator_container, 8);
        sViewsWithIds.put(com.motorola.personalize.R.id.progress_indicator, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutFragmentThemesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentThemesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts observed fields: the top-bar binding, which is field 0 in onFieldChange.
        // The view arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (com.motorola.personalize.app.theme.SimpleSnakeBar) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.motorola.personalize.databinding.FeatureTopBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tags that mapBindings used to find these two views, which have no id
        // entry.
        this.mboundView0.setTag(null);
        this.stylesMain.setTag(null);
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // Field initialisers ran right after super(), so this replaces the all-ones start value of
        // mDirtyFlags with 0x2 and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit from the flag mapping below.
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
        // Returns true while the top bar still has work, even when this binding's own flags are
        // clear.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner.
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarContainer((com.motorola.personalize.databinding.FeatureTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarContainer(com.motorola.personalize.databinding.FeatureTopBarBinding ToolbarContainer, int fieldId) {
        // Only field id 0 sets flag 0x1; any other id leaves the flags alone and returns false.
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
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; it only runs the top bar's pending bindings.
        executeBindingsOn(toolbarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
