/*
 * Binds lock_clock_face_0 in a variant that includes a cf_lunar view. The static id table assigns
 * slots 1 to 11, and mapBindings fills a twelve-slot array with the root at 0. The private
 * constructor casts each slot and passes them in the superclass's alphabetical order, so cfLunar
 * is a TextView here rather than null. Construction marks the binding dirty and requests a rebind,
 * and executeBindings only clears the flag.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class LockClockFace0BindingZhImpl extends LockClockFace0Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clock_container_bg, 1);
        sViewsWithIds.put(R.id.clock_container, 2);
        sViewsWithIds.put(R.id.cf_time, 3);
        sViewsWithIds.put(R.id.cf_date, 4);
        // cf_lunar takes slot 5, so weather_container, weather_icon, weather_text, the extra views
        // container and both widget ids each sit one slot higher than in
        // LockClockFace0BindingImpl.
        sViewsWithIds.put(R.id.cf_lunar, 5);
        sViewsWithIds.put(R.id.weather_container, 6);
        sViewsWithIds.put(R.id.weather_icon, 7);
        sViewsWithIds.put(R.id.weather_text, 8);
        sViewsWithIds.put(R.id.aod_lock_screen_extra_views_container, 9);
        sViewsWithIds.put(R.id.widget_container_bg, 10);
        // widget_container ends at slot 11, the last index of the twelve-slot array.
        sViewsWithIds.put(R.id.widget_container, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LockClockFace0BindingZhImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LockClockFace0BindingZhImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 9, 4, 5, 3, 2, 1, 6, 7, 8, 11, 10 in superclass parameter order. Slot 5
        // fills the cfLunar position.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextClock) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[10]
            );
        // The root must be a FrameLayout for this cast to succeed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is accepted and ignored, and the method returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no observed field can request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
