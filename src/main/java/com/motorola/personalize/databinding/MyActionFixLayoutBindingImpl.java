/*
 * Fills MyActionFixLayoutBinding for the variant of my_action_fix_layout whose id map includes
 * linearlayout, resolving all eleven views once, at construction. The public constructor has
 * mapBindings collect an eleven-slot array keyed by sViewsWithIds. The private constructor casts
 * each slot into the matching parent field, and the dirty-flag methods then track whether a rebind
 * is pending. With no variables or observed fields, a rebind does nothing beyond clearing
 * mDirtyFlags.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.motorola.personalize.R;

public class MyActionFixLayoutBindingImpl extends MyActionFixLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 10, because slot 0 is reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_arch, 1);
        sViewsWithIds.put(R.id.menu_area, 2);
        sViewsWithIds.put(R.id.home_menu_list, 3);
        sViewsWithIds.put(R.id.personalize_area, 4);
        sViewsWithIds.put(R.id.linearlayout, 5);
        sViewsWithIds.put(R.id.top_tab, 6);
        sViewsWithIds.put(R.id.personalize_view_pager2, 7);
        sViewsWithIds.put(R.id.my_action_more_blur_bg, 8);
        sViewsWithIds.put(R.id.my_action_more_button, 9);
        sViewsWithIds.put(R.id.touch_panel, 10);
    }

    public MyActionFixLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eleven slots: the root plus the ten ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyActionFixLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical order, not slot order. For example,
        // homeMenuList is slot 3 but is the second view argument, and topTab is slot 6 but comes
        // second to last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.motorola.personalize.myaction.TouchPanel) bindings[10]
            );
        // fullScreenContainer is the root, so this clears the root's tag before setRootTag records
        // this binding on that view.
        this.fullScreenContainer.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is kept and any id returns true.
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
            // Nothing is bound to the views, so this only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
