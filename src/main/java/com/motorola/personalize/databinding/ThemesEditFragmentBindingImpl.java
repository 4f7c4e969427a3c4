/*
 * Concrete binding for themes_edit_fragment. A static table maps view ids to slots in a 24-entry
 * array that mapBindings fills, and the constructor hands those slots to the parent's fields in
 * parameter order. An included theme-detail preview layout sits in slot 10 and is held as a child
 * binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
 * that child, so the two bind together. With no variables or watched fields, the only real work is
 * running the child's bindings.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.motorola.personalize.R;

public class ThemesEditFragmentBindingImpl extends ThemesEditFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 2. It has no id entry in sViewsWithIds and is the view that contains the
     * include.
     */
    private final android.widget.LinearLayout mboundView2;
    // binding of the included theme detail preview layout
    private final com.android.wallpaper.databinding.ThemesThemeDetailPreviewLayoutBinding mboundView21;

    private long mDirtyFlags = -1L;
    static {
        // 24 covers slots 0 through 23, the highest index the constructor reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The include inside the view at slot 2 goes to slot 10. The name, slot and layout arrays
        // are parallel, one entry per include.
        sIncludes.setIncludes(2, 
            new String[] {"themes_theme_detail_preview_layout"},
            new int[] {10},
            new int[] {R.layout.themes_theme_detail_preview_layout});
        // Slots 0, 1, 2 and 10 have no entry here. The constructor reads them as the root
        // styleEdit, themeOptionsWrapper, mboundView2 and the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallpaper, 3);
        sViewsWithIds.put(R.id.font, 4);
        sViewsWithIds.put(R.id.color, 5);
        sViewsWithIds.put(R.id.shape, 6);
        sViewsWithIds.put(R.id.grid, 7);
        sViewsWithIds.put(R.id.ringtone, 8);
        sViewsWithIds.put(R.id.icon_pack, 9);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.theme_options_container, 12);
        sViewsWithIds.put(R.id.options_title, 13);
        sViewsWithIds.put(R.id.options_tooltip, 14);
        sViewsWithIds.put(R.id.tooltip_text, 15);
        sViewsWithIds.put(R.id.tooltip_close_btn, 16);
        sViewsWithIds.put(R.id.theme_settings_rv_divider, 17);
        sViewsWithIds.put(R.id.theme_settings_rv, 18);
        sViewsWithIds.put(R.id.main_bottom_bar, 19);
        sViewsWithIds.put(R.id.done, 20);
        sViewsWithIds.put(R.id.style_preview, 21);
        sViewsWithIds.put(R.id.icon_packs_wrapper, 22);
        sViewsWithIds.put(R.id.icon_packs_rv, 23);
    }

    public ThemesEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ThemesEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. Each cast picks a slot to match the
        // parent's parameter order; for example, color comes from slot 5 and done from slot 20.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.android.wallpaper.view.IconPacksWrapper) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.EditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[3]
            );
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        // These views were found by tag rather than id, and their tags are cleared once they have
        // been mapped.
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.android.wallpaper.databinding.ThemesThemeDetailPreviewLayoutBinding) bindings[10];
        // Links the child binding to this one so the child's rebinds run through this binding.
        setContainedBinding(this.mboundView21);
        this.styleEdit.setTag(null);
        this.themeOptionsWrapper.setTag(null);
        setRootTag(root);
        // Must come after mboundView21 is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the parent also dirties the included binding, so the next pass rebinds
        // both.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work whenever the child has any, even after this binding's own flag has
        // been cleared.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any variable id and reports success, because the layout declares no variables to
        // store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so both bindings observe with the same lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the parent's flag first, then runs the child's pending bindings. This is the only
        // work a binding pass does here.
        executeBindingsOn(mboundView21);
    }
}
