/*
 * Binds a card whose slot 0 is a MaterialCardView holding two LinearLayouts: the first hosts an
 * included bottom bar binding and the second an included detail preview binding. The static tables
 * tell mapBindings which slot each include and each id-found view lands in, and the private
 * constructor hands those slots to the superclass fields. A bit mask records pending work.
 * Invalidation, pending checks, lifecycle owner and execution are each passed on to both included
 * bindings, so the card and its children refresh together.
 */
package com.android.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.R;

public class ThemesThemeCardDetailBindingImpl extends ThemesThemeCardDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. setIncludes(1, ...) places the bottom bar layout inside the view in
        // slot 1 and stores its binding in slot 3; setIncludes(2, ...) does the same for the
        // preview layout with slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"themes_theme_card_bottom_bar"},
            new int[] {3},
            new int[] {R.layout.themes_theme_card_bottom_bar});
        sIncludes.setIncludes(2,
            new String[] {"themes_theme_detail_preview_layout"},
            new int[] {4},
            new int[] {R.layout.themes_theme_detail_preview_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // bg_view is found by id rather than by binding tag and lands in slot 5, which the
        // constructor casts to ShapeableImageView.
        sViewsWithIds.put(R.id.bg_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout firstLayout;
    @NonNull
    private final android.widget.LinearLayout secondLayout;

    /**
     * Bit 0x1 marks a bottom bar change, 0x2 a preview change and 0x4 a full invalidation. The
     * starting value of all ones reports pending work until invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;

    public ThemesThemeCardDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThemesThemeCardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.android.wallpaper.databinding.ThemesThemeDetailPreviewLayoutBinding) bindings[4]
            , (com.android.wallpaper.databinding.ThemesThemeCardBottomBarBinding) bindings[3]
            );
        this.card.setTag(null);
        // Registering the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.includedPreviewLayout);
        setContainedBinding(this.includedTopBar);
        this.firstLayout = (android.widget.LinearLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[2];
        this.secondLayout.setTag(null);
        setRootTag(root);
        // Runs last so that every field it touches is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any 0x1 or 0x2 bits are replaced by the single
                // full-invalidation bit.
                mDirtyFlags = 0x4L;
        }
        includedTopBar.invalidateAll();
        includedPreviewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTopBar.hasPendingBindings()) {
            return true;
        }
        if (includedPreviewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedTopBar.setLifecycleOwner(lifecycleOwner);
        includedPreviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings({"unchecked", "deprecation"})
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedTopBar((com.android.wallpaper.databinding.ThemesThemeCardBottomBarBinding) object, fieldId);
            case 1 :
                return onChangeIncludedPreviewLayout((com.android.wallpaper.databinding.ThemesThemeDetailPreviewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedTopBar(com.android.wallpaper.databinding.ThemesThemeCardBottomBarBinding IncludedTopBar, int fieldId) {
        // Only BR._all counts. For example, with flags at 0, a bottom bar report of _all sets them
        // to 0x1 and returns true, which makes the base class request a rebind.
        if (fieldId == com.android.wallpaper.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedPreviewLayout(com.android.wallpaper.databinding.ThemesThemeDetailPreviewLayoutBinding IncludedPreviewLayout, int fieldId) {
        if (fieldId == com.android.wallpaper.BR._all) {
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
            // All bits are cleared first. There are no expressions of its own, so the only work is
            // the bottom bar's and then the preview's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedTopBar);
        executeBindingsOn(includedPreviewLayout);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so every id is accepted, the value is dropped and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }
}
