/*
 * Concrete binding for the detail preview layout. It maps fourteen slots, four located by binding
 * tag and ten by id, and hands all of them to the base class fields in constructor order. It has
 * no includes, observed fields or variables, so its state is a single dirty bit. Construction sets
 * that bit through invalidateAll, and executeBindings only clears it.
 */
package com.android.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.R;

public class ThemesThemeDetailPreviewLayoutBindingImpl extends ThemesThemeDetailPreviewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings is given null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 4 through 13. Slots 0 to 3 are found by binding tag, and their tags are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.shape_icon_wrapper1, 4);
        sViewsWithIds.put(R.id.shape_icon_wrapper2, 5);
        sViewsWithIds.put(R.id.wallpaper_icon_wrapper, 6);
        sViewsWithIds.put(R.id.wallpaper_icon, 7);
        sViewsWithIds.put(R.id.live_wallpaper_indicator, 8);
        sViewsWithIds.put(R.id.icon_row1, 9);
        sViewsWithIds.put(R.id.bluetooth_icon, 10);
        sViewsWithIds.put(R.id.toggle_bg, 11);
        sViewsWithIds.put(R.id.toggle_thumb, 12);
        sViewsWithIds.put(R.id.font_icon, 13);
    }

    /**
     * Only bit 0x1 is set after construction. The starting value of all ones reports pending work
     * until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ThemesThemeDetailPreviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ThemesThemeDetailPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so onFieldChange always returns false. Slot 0 is
        // detailPreview, the top view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Only the four tag-located views carry binding tags, so only they are cleared here.
        this.colorPreviewWrapper.setTag(null);
        this.detailPreview.setTag(null);
        this.gridIcons1.setTag(null);
        this.gridIcons2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // There are no child bindings to forward to. Only this binding is scheduled for a rebind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is all the work, because no view here has a bound expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so every id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
