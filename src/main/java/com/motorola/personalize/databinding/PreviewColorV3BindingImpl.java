/*
 * Builds PreviewColorV3Binding from a single mapBindings walk over the inflated tree. The static
 * table numbers the 30 view ids from 1 to 30. The root takes slot 0 by its tag, so the array holds
 * 31 entries. The private constructor casts each slot into the parent's field order and keeps the
 * root in a private field only to clear its tag. It then stores this binding on the root and
 * queues a first pass. The rebind cycle only sets and clears one dirty flag.
 */
package com.motorola.personalize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class PreviewColorV3BindingImpl extends PreviewColorV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order the ids are listed, from start_area at 1 to toggle_btn at 30. The
        // argument list below reads these same numbers.
        sViewsWithIds.put(R.id.start_area, 1);
        sViewsWithIds.put(R.id.child_0, 2);
        sViewsWithIds.put(R.id.child_1, 3);
        sViewsWithIds.put(R.id.child_1_0, 4);
        sViewsWithIds.put(R.id.child_2, 5);
        sViewsWithIds.put(R.id.child_2_0, 6);
        sViewsWithIds.put(R.id.child_2_1, 7);
        sViewsWithIds.put(R.id.child_2_2, 8);
        sViewsWithIds.put(R.id.child_3, 9);
        sViewsWithIds.put(R.id.child_3_0, 10);
        sViewsWithIds.put(R.id.child_3_1, 11);
        sViewsWithIds.put(R.id.child_3_2, 12);
        sViewsWithIds.put(R.id.child_4, 13);
        sViewsWithIds.put(R.id.child_4_1, 14);
        sViewsWithIds.put(R.id.child_4_2, 15);
        sViewsWithIds.put(R.id.child_4_3, 16);
        sViewsWithIds.put(R.id.fab_bg, 17);
        sViewsWithIds.put(R.id.fab_icon, 18);
        sViewsWithIds.put(R.id.end_area, 19);
        sViewsWithIds.put(R.id.child_5, 20);
        sViewsWithIds.put(R.id.child_5_0, 21);
        sViewsWithIds.put(R.id.child_5_1, 22);
        sViewsWithIds.put(R.id.child_5_2, 23);
        sViewsWithIds.put(R.id.child_5_3, 24);
        sViewsWithIds.put(R.id.child_5_4, 25);
        sViewsWithIds.put(R.id.child_6, 26);
        sViewsWithIds.put(R.id.settings, 27);
        sViewsWithIds.put(R.id.switch_layout, 28);
        sViewsWithIds.put(R.id.toggle_bg, 29);
        sViewsWithIds.put(R.id.toggle_btn, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 31 is slot 0 for the root plus the 30 id slots.
     */
    public PreviewColorV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private PreviewColorV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table order, but the arguments follow the parent's alphabetical fields.
        // So bindings[20] (child5) precedes bindings[19] (endArea), and bindings[1] (startArea)
        // comes near the end.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            );
        // The parent has no field for the root, so it is held here so that its binding tag can be
        // cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is the only dirty state this class uses; zero means nothing is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no change notification is acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
