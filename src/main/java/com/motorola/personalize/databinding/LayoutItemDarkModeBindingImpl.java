/*
 * Binds a layout with a LinearLayout root and five id-mapped children: a selected background
 * image, a selected border view, a card container, a Lottie animation view and a title TextView.
 * mapBindings places them in a six-slot array using the static id table. The private constructor
 * passes them to the superclass in that constructor's parameter order, which differs from slot
 * order. As in the other bindings, construction marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class LayoutItemDarkModeBindingImpl extends LayoutItemDarkModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the listing order here: selected_bg_view 1, selected_border_view 2,
        // car_container 3, mode_lottie_view 4, theme_title 5.
        sViewsWithIds.put(R.id.selected_bg_view, 1);
        sViewsWithIds.put(R.id.selected_border_view, 2);
        sViewsWithIds.put(R.id.car_container, 3);
        sViewsWithIds.put(R.id.mode_lottie_view, 4);
        sViewsWithIds.put(R.id.theme_title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemDarkModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemDarkModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments arrive in slot order 3, 4, 1, 2, 5, following the superclass parameters rather
        // than the ids. A new view must be inserted at its parameter position, and each cast must
        // match that slot's view type.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The root is cast to LinearLayout, which the layout's top element must be.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookup through bind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one dirty bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set, so every call succeeds with true and stores nothing.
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
            // With no expressions, the rebind amounts to clearing the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
