/*
 * Fills MyActionFixLayoutBinding for a variant of my_action_fix_layout whose id map has no
 * linearlayout entry. It resolves nine id-mapped views plus the root into a ten-slot array.
 * Construction casts each slot into the parent's fields, clears the root tag, records the binding
 * on the root and requests a first rebind. The dirty-flag methods work as in
 * MyActionFixLayoutBindingImpl: invalidateAll sets mDirtyFlags to 1, executeBindings resets it to
 * 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.motorola.personalize.R;

public class MyActionFixLayoutBindingLandImpl extends MyActionFixLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Without a linearlayout entry, every id after personalize_area sits one slot lower than
        // in MyActionFixLayoutBindingImpl. For example, top_tab is slot 5 here instead of 6, and
        // touch_panel is 9 instead of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_arch, 1);
        sViewsWithIds.put(R.id.menu_area, 2);
        sViewsWithIds.put(R.id.home_menu_list, 3);
        sViewsWithIds.put(R.id.personalize_area, 4);
        sViewsWithIds.put(R.id.top_tab, 5);
        sViewsWithIds.put(R.id.personalize_view_pager2, 6);
        sViewsWithIds.put(R.id.my_action_more_blur_bg, 7);
        sViewsWithIds.put(R.id.my_action_more_button, 8);
        sViewsWithIds.put(R.id.touch_panel, 9);
    }

    public MyActionFixLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: the root at 0 and the ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyActionFixLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is null because no slot holds a linearlayout view, so that field
        // stays null in this binding. The other arguments use this class's slot numbers, so for
        // example myActionMoreButton is slot 8.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , null
            , (android.view.View) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.motorola.personalize.myaction.TouchPanel) bindings[9]
            );
        // The root is fullScreenContainer. Its tag is cleared before setRootTag stores this
        // binding on it.
        this.fullScreenContainer.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and queues the first rebind.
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
        boolean variableSet = true;
        // No variables exist, so the value is ignored and every id reports true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
