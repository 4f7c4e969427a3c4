/*
 * Implements the fragment_grid binding. At construction it walks the inflated tree once and fills
 * 19 slots by view id and include position. It then passes those slots to FragmentGridBinding's
 * constructor and clears the root's marker tag. The layout binds no expressions of its own, so
 * mDirtyFlags only records a full invalidation (0x2) or a change reported by the nested top bar
 * (0x1). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * toolbarContainer, so the included layout is refreshed with this one.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.motorola.personalize.R;

public class FragmentGridBindingImpl extends FragmentGridBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // States that the root, slot 0, contains an include of feature_top_bar whose binding is
        // stored in slot 1. The count 19 must equal the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"feature_top_bar"},
            new int[] {1},
            new int[] {R.layout.feature_top_bar});
        // Maps view ids to slots 2 through 18; with the root at 0 and the include at 1, this fills
        // all 19. For example, R.id.dynamic goes to slot 7, and the private constructor casts
        // bindings[7] to RelativeLayout and passes it as dynamic.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_ui_area, 2);
        sViewsWithIds.put(R.id.save_button_layout, 3);
        sViewsWithIds.put(R.id.save_button, 4);
        sViewsWithIds.put(R.id.style_main_container, 5);
        sViewsWithIds.put(R.id.preview_dynamic_area, 6);
        sViewsWithIds.put(R.id.dynamic, 7);
        sViewsWithIds.put(R.id.wallpaper_bg, 8);
        sViewsWithIds.put(R.id.preview, 9);
        sViewsWithIds.put(R.id.previewGridRv, 10);
        sViewsWithIds.put(R.id.option_list_card, 11);
        sViewsWithIds.put(R.id.option_list_container, 12);
        sViewsWithIds.put(R.id.grid_option_title, 13);
        sViewsWithIds.put(R.id.option_list, 14);
        sViewsWithIds.put(R.id.notice, 15);
        sViewsWithIds.put(R.id.notice_grid, 16);
        sViewsWithIds.put(R.id.grid_preview_surface_container, 17);
        sViewsWithIds.put(R.id.grid_preview_surface, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings must finish before any field is assigned, which is why it runs inside the
     * this(...) argument list rather than in a body.
     */
    public FragmentGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 1 reserves id 0 for toolbarContainer, the same id that
        // onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.motorola.personalize.view.LauncherPreviewSurfaceView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.motorola.personalize.databinding.FeatureTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        // The root ConstraintLayout has no public field, so it is kept privately. Clearing its tag
        // drops the layout marker that mapBindings read.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the top bar as a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbarContainer);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in, so a pending 0x1 is dropped; a full pass
                // covers that change anyway.
                mDirtyFlags = 0x2L;
        }
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before asking the child, so this binding's monitor is never held
        // while the toolbar takes its own.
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
        // Passes the same owner down, so the included top bar observes with the same lifecycle as
        // this layout.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed. Any other id returns false, and no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarContainer((com.motorola.personalize.databinding.FeatureTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarContainer(com.motorola.personalize.databinding.FeatureTopBarBinding ToolbarContainer, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which schedules a rebind; other field ids
        // from the toolbar are ignored.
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
        // Flags are cleared under the lock before any work starts, so changes that arrive during
        // the pass set fresh bits. The only work that follows is the toolbar's own pending
        // bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarContainer);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and keeps no value, so nothing set through this
        // method changes what the layout shows.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
