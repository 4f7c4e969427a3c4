/*
 * Binds lock_clock_face_0 in a variant without a lunar view. The static id table assigns slots 1
 * to 10 to the ten mapped views, and mapBindings fills an eleven-slot array with the root at 0.
 * The private constructor casts each slot and passes them in the superclass's alphabetical order,
 * with null for cfLunar. Construction then marks the binding dirty and requests a rebind.
 * executeBindings only clears the flag, because the layout has no variables.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class LockClockFace0BindingImpl extends LockClockFace0Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten ids map to slots 1 to 10. There is no cf_lunar entry, so cfLunar gets no view.
        sViewsWithIds.put(R.id.clock_container_bg, 1);
        sViewsWithIds.put(R.id.clock_container, 2);
        sViewsWithIds.put(R.id.cf_time, 3);
        sViewsWithIds.put(R.id.cf_date, 4);
        sViewsWithIds.put(R.id.weather_container, 5);
        sViewsWithIds.put(R.id.weather_icon, 6);
        sViewsWithIds.put(R.id.weather_text, 7);
        // aod_lock_screen_extra_views_container gets slot 8, after the three weather ids at slots
        // 5 to 7.
        sViewsWithIds.put(R.id.aod_lock_screen_extra_views_container, 8);
        sViewsWithIds.put(R.id.widget_container_bg, 9);
        sViewsWithIds.put(R.id.widget_container, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LockClockFace0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LockClockFace0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots arrive in the order 8, 4, null, 3, 2, 1, 5, 6, 7, 10, 9, matching the superclass
        // parameters. The null fills the cfLunar position, so that field is null for this binding.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , null
            , (android.widget.TextClock) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[9]
            );
        // The root is cast to FrameLayout, so the layout's top element must be one.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on that view returns it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with one dirty bit. Nonzero means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted, nothing is kept and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, the rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
