/*
 * Builds the color screen's binding from an inflated layout and keeps its two nested bindings, the
 * top bar and the color preview, in step with it. The public constructor walks the view tree once
 * through mapBindings into a 16-slot array, and the private constructor hands those slots to the
 * superclass fields. A change reported by either nested binding sets a bit in mDirtyFlags.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to both
 * nested bindings, and executeBindings only clears flags because this binding evaluates no
 * expressions of its own.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.motorola.personalize.R;

public class FragmentColorBindingImpl extends FragmentColorBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: slot 0 is the root, slots 1 and 2 host includes, slots 3 and 4 hold the
        // included bindings, and slots 5 to 15 are views found by ID.
        sIncludes = new IncludedLayouts(16);
        // The view in slot 1 includes feature_top_bar, and its binding lands in slot 3, which the
        // constructor casts to toolbarContainer.
        sIncludes.setIncludes(1, 
            new String[] {"feature_top_bar"},
            new int[] {3},
            new int[] {R.layout.feature_top_bar});
        // The view in slot 2 includes preview_color_v3, and its binding fills slot 4, which
        // becomes colorPreviewLayout.
        sIncludes.setIncludes(2, 
            new String[] {"preview_color_v3"},
            new int[] {4},
            new int[] {R.layout.preview_color_v3});
        // Maps each view ID to a slot so mapBindings can place views found by ID; for example,
        // R.id.save_button goes to slot 8, which the constructor casts to AppCompatButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.main_ui_area, 6);
        sViewsWithIds.put(R.id.save_button_layout, 7);
        sViewsWithIds.put(R.id.save_button, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.style_main_container, 10);
        sViewsWithIds.put(R.id.option_list_container, 11);
        sViewsWithIds.put(R.id.option_list, 12);
        sViewsWithIds.put(R.id.themed_icon_container, 13);
        sViewsWithIds.put(R.id.themed_icon_switch, 14);
        sViewsWithIds.put(R.id.themed_icon_view, 15);
    }
    /**
     * The root view is held only here and is not exposed by the superclass.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;

    public FragmentColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run first because the superclass fields are final and are filled
        // straight from its array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 watches toolbarContainer and slot 1 watches
        // colorPreviewLayout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.motorola.personalize.databinding.PreviewColorV3Binding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.motorola.personalize.app.color.ObservableScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[14]
            , (com.motorola.personalize.view.ThemedIconView) bindings[15]
            , (com.motorola.personalize.databinding.FeatureTopBarBinding) bindings[3]
            );
        // Registers the nested binding so that its changes reach onFieldChange and it is rebound
        // along with this one.
        setContainedBinding(this.colorPreviewLayout);
        // Resets the tag that mapBindings read on this view, so the view no longer carries binding
        // markup.
        this.container.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        setContainedBinding(this.toolbarContainer);
        // Tags the root with this binding so that DataBindingUtil lookups on the root view find
        // it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the whole-binding bit; assigning it instead of OR-ing it also
                // drops any earlier per-child bits.
                mDirtyFlags = 0x4L;
        }
        toolbarContainer.invalidateAll();
        colorPreviewLayout.invalidateAll();
        // Schedules a later executeBindings pass instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either nested binding still has work, so callers can
        // skip executePendingBindings when nothing changed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        if (colorPreviewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
        colorPreviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the watched object by the slot given in the constructor; any other
        // id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarContainer((com.motorola.personalize.databinding.FeatureTopBarBinding) object, fieldId);
            case 1 :
                return onChangeColorPreviewLayout((com.motorola.personalize.databinding.PreviewColorV3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarContainer(com.motorola.personalize.databinding.FeatureTopBarBinding ToolbarContainer, int fieldId) {
        // fieldId 0 is the whole-object change signal; a change to a single property of the top
        // bar binding is not tracked and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0; returning true tells the base class to request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorPreviewLayout(com.motorola.personalize.databinding.PreviewColorV3Binding ColorPreviewLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested bindings run, so a change that
            // arrives during them sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarContainer);
        executeBindingsOn(colorPreviewLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing; returning true reports the id as handled.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
        flag 1 (0x2L): colorPreviewLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
