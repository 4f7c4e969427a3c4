/*
 * Implements the fragment_icon_shape binding. Its constructor maps the inflated tree into 13
 * slots, casts each slot into the matching FragmentIconShapeBinding field and tags the root with
 * this binding. No expressions are bound here. mDirtyFlags therefore tracks only a full
 * invalidation (0x2) and changes reported by the included top bar (0x1). Invalidation, pending
 * checks, lifecycle owner and binding passes all also reach toolbarContainer.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.motorola.personalize.R;

public class FragmentIconShapeBindingImpl extends FragmentIconShapeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Places the included feature_top_bar inside the root (slot 0) and puts its binding in
        // slot 1. The total of 13 must match the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"feature_top_bar"},
            new int[] {1},
            new int[] {R.layout.feature_top_bar});
        // Maps view ids to slots 2 through 12, which together with slots 0 and 1 fill all 13. For
        // example, R.id.shape_preview_view goes to slot 9 and becomes the shapePreviewView
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_ui_area, 2);
        sViewsWithIds.put(R.id.save_button_layout, 3);
        sViewsWithIds.put(R.id.save_button, 4);
        sViewsWithIds.put(R.id.style_main_container, 5);
        sViewsWithIds.put(R.id.preview_dynamic_area, 6);
        sViewsWithIds.put(R.id.dynamic, 7);
        sViewsWithIds.put(R.id.wallpaper_bg, 8);
        sViewsWithIds.put(R.id.shape_preview_view, 9);
        sViewsWithIds.put(R.id.option_list_container, 10);
        sViewsWithIds.put(R.id.shape_option_title, 11);
        sViewsWithIds.put(R.id.option_list, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIconShapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this(...) argument list because the fields cannot be
        // assigned until the slot array exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentIconShapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 1 reserves observed id 0 for toolbarContainer, which
        // onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.motorola.personalize.view.ShapeIconsView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.motorola.personalize.databinding.FeatureTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        // The root ConstraintLayout has no public field and is held privately. Clearing its tag
        // removes the layout marker that mapping relied on.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the top bar a child binding so its rebind requests go through this binding, then
        // stores this binding on the root for DataBindingUtil.getBinding.
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in, so a pending 0x1 is discarded; a full pass
                // covers it.
                mDirtyFlags = 0x2L;
        }
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock, then asks the toolbar only after the lock is
        // released.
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
        // Passes the same owner on, so the included top bar's observations follow this layout's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only observed local field; an unknown id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarContainer((com.motorola.personalize.databinding.FeatureTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarContainer(com.motorola.personalize.databinding.FeatureTopBarBinding ToolbarContainer, int fieldId) {
        // fieldId 0 from the toolbar sets bit 0x1 and returns true, requesting a rebind; other
        // field ids are ignored.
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
        // Clears the flags before working, so changes that arrive during the pass are kept for the
        // next one. The toolbar's pending bindings are then the only thing executed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarContainer);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, stores nothing and returns true, so setting a variable here has
        // no visible effect.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
