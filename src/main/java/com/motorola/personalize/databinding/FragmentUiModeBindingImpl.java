/*
 * Builds the fragment_ui_mode binding by scanning the inflated tree once with mapBindings, which
 * places each view into a nine-slot array using the static include and id tables; the private
 * constructor then casts the slots into the superclass fields. The only live binding work concerns
 * the included top-bar binding: invalidation, pending checks, the lifecycle owner and execution
 * are all forwarded to it, and a change it reports sets a dirty bit. No variables exist, so
 * setVariable stores nothing. mDirtyFlags is read and written only while holding this instance's
 * monitor.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class FragmentUiModeBindingImpl extends FragmentUiModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root ConstraintLayout, 1 the included top bar, and 2 to 8 the views
        // listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at slot 0; its binding is created from feature_top_bar
        // and placed in slot 1, which becomes toolbarContainer.
        sIncludes.setIncludes(0, 
            new String[] {"feature_top_bar"},
            new int[] {1},
            new int[] {com.motorola.personalize.R.layout.feature_top_bar});
        // Maps each view id to its slot; for example R.id.dark_preview goes to slot 5, which the
        // private constructor casts to AppCompatImageView and passes as darkPreview.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.theme_mode_description, 2);
        sViewsWithIds.put(R.id.theme_preview_container, 3);
        sViewsWithIds.put(R.id.light_preview, 4);
        sViewsWithIds.put(R.id.dark_preview, 5);
        sViewsWithIds.put(R.id.transition_preview, 6);
        sViewsWithIds.put(R.id.theme_options_list, 7);
        sViewsWithIds.put(R.id.theme_save_button, 8);
    }

    /**
     * Bit 0 (0x1) marks a toolbarContainer change and bit 1 (0x2) a full invalidation; the initial
     * -1 has every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentUiModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUiModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the top-bar binding, with id 0 in onFieldChange. Arguments
        // follow the superclass parameter order rather than slot order, so slot 5 comes first as
        // darkPreview and slot 0 arrives third as themeContainer.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.motorola.personalize.databinding.FeatureTopBarBinding) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            );
        // Clears the container's tag once mapping has read it; setRootTag then attaches this
        // binding to root so that a later bind on the same view can find it.
        this.themeContainer.setTag(null);
        // Links the included binding to this one as its parent, so that its rebinds are driven
        // from this binding.
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // Runs last because invalidateAll touches toolbarContainer, which is only set once the
        // superclass constructor has returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending bit 0 is dropped; the full rebind that
                // is requested covers it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind here also refreshes the top bar.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id returns true without anything
        // being stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle as this one.
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the top-bar binding, is observed; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarContainer((com.motorola.personalize.databinding.FeatureTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarContainer(com.motorola.personalize.databinding.FeatureTopBarBinding ToolbarContainer, int fieldId) {
        // field id 0 means the whole contained binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting bit 0 tells the base class a rebind is needed;
                    // any other field id returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change that arrives during execution
            // sets its bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, in the same pass as this binding.
        executeBindingsOn(toolbarContainer);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
