/*
 * Concrete binding for the normal card. It maps the layout into nine slots, passes six of them to
 * the base class fields, and keeps the root card, its content layout and the included bottom bar
 * binding in private fields. With no observed fields and no variables, its dirty mask only ever
 * records a full invalidation. Invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to the bottom bar binding.
 */
package com.android.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.R;

public class ThemesThemeCardNormalBindingImpl extends ThemesThemeCardNormalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. The view in slot 1, the content layout, hosts the bottom bar include,
        // whose binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"themes_theme_card_bottom_bar"},
            new int[] {6},
            new int[] {R.layout.themes_theme_card_bottom_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are located by id into slots 3, 4, 5, 7 and 8. Slots 0, 1 and 2 are
        // found by binding tag instead.
        sViewsWithIds.put(R.id.shape_icon_wrapper, 3);
        sViewsWithIds.put(R.id.ringtone_icon_wrapper, 4);
        sViewsWithIds.put(R.id.font_icon_wrapper, 5);
        sViewsWithIds.put(R.id.wallpaper_icon_wrapper, 7);
        sViewsWithIds.put(R.id.wallpaper_icon, 8);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final com.android.wallpaper.databinding.ThemesThemeCardBottomBarBinding mboundView1;

    /**
     * Only bit 0x1 is ever set after construction. The starting value of all ones keeps
     * hasPendingBindings true until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ThemesThemeCardNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ThemesThemeCardNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.mboundView1 = (com.android.wallpaper.databinding.ThemesThemeCardBottomBarBinding) bindings[6];
        setContainedBinding(this.mboundView1);
        // preview arrives through the base constructor, so its tag is cleared via the inherited
        // field.
        this.preview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The bottom bar is invalidated too, so its own pending state is reported by
        // hasPendingBindings.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the only bit, then runs the bottom bar's pending bindings, since nothing else
        // here is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so every id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
