/*
 * Builds the concrete binding for activity_layout_main_prc by walking the inflated tree once and
 * matching views to fixed slots, then keeps the embedded card_wallpaper binding in step with this
 * one. The public constructor calls mapBindings to fill a 37-slot array. Slot 0 is the root
 * CoordinatorLayout, slot 1 the CardView holding the include, slot 2 the included
 * CardWallpaperBinding, and slots 3 to 36 the views listed by id. The private constructor casts
 * each slot to its field type. After that, mDirtyFlags, guarded by synchronized(this), records
 * what changed, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also
 * forward to the included binding.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class ActivityLayoutMainPrcBindingImpl extends ActivityLayoutMainPrcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 37 is the slot count and must match the count given to mapBindings; setIncludes says the
        // view in slot 1 contains an include tagged card_wallpaper whose binding, built from
        // R.layout.card_wallpaper, goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(1, 
            new String[] {"card_wallpaper"},
            new int[] {2},
            new int[] {R.layout.card_wallpaper});
        // Maps view ids to slots 3 to 36; slots 0 and 1 are not listed and are located by the tags
        // the layout gives them, which is why the constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.sub_title, 6);
        sViewsWithIds.put(R.id.app_bar_divider, 7);
        sViewsWithIds.put(R.id.nested_scroll_view, 8);
        sViewsWithIds.put(R.id.top_area, 9);
        sViewsWithIds.put(R.id.card_color, 10);
        sViewsWithIds.put(R.id.color_title, 11);
        sViewsWithIds.put(R.id.select_color_imageView, 12);
        sViewsWithIds.put(R.id.card_theme, 13);
        sViewsWithIds.put(R.id.theme_title, 14);
        sViewsWithIds.put(R.id.theme_preview_container, 15);
        sViewsWithIds.put(R.id.card_font, 16);
        sViewsWithIds.put(R.id.font_style_title, 17);
        sViewsWithIds.put(R.id.font_style_preview_container, 18);
        sViewsWithIds.put(R.id.card_ip, 19);
        sViewsWithIds.put(R.id.ip_title, 20);
        sViewsWithIds.put(R.id.icon_pack_view, 21);
        sViewsWithIds.put(R.id.card_shape_row, 22);
        sViewsWithIds.put(R.id.shape_title, 23);
        sViewsWithIds.put(R.id.icon_shape_view, 24);
        sViewsWithIds.put(R.id.card_lockscreen_setting, 25);
        sViewsWithIds.put(R.id.lockscreen_setting_title, 26);
        sViewsWithIds.put(R.id.lockscreen_setting_summary, 27);
        sViewsWithIds.put(R.id.wallpaper_preview_progress_bar, 28);
        sViewsWithIds.put(R.id.ls_wallpaper, 29);
        sViewsWithIds.put(R.id.ls_clock, 30);
        sViewsWithIds.put(R.id.card_external_display, 31);
        sViewsWithIds.put(R.id.external_setting_title, 32);
        sViewsWithIds.put(R.id.external_setting_summary, 33);
        sViewsWithIds.put(R.id.external_wallpaper, 34);
        sViewsWithIds.put(R.id.external_wallpaper_settings, 35);
        sViewsWithIds.put(R.id.feature_list, 36);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Walks root's tree once and returns the 37-slot array that the private constructor unpacks.
     */
    public ActivityLayoutMainPrcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutMainPrcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, and id 0 is cardWallpaperContainer, which
        // onFieldChange handles; the casts pick slots by index, so each index must agree with
        // sViewsWithIds or sIncludes or the wrong view lands in a field.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.motorola.personalize.databinding.CardWallpaperBinding) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.motorola.personalize.view.IconPackView) bindings[21]
            , (com.motorola.personalize.view.IconPackView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextClock) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[28]
            );
        // Drops the tag that only served to find this view during mapping.
        this.cardWallpaper.setTag(null);
        // Makes this binding the container of the included one, so the child's change
        // notifications arrive here as local field 0 and its bindings run from this binding's
        // executeBindings.
        setContainedBinding(this.cardWallpaperContainer);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so a later bind or getBinding on the same view returns it
        // instead of creating another.
        setRootTag(root);
        // The field initializer set every flag bit; invalidateAll replaces that with 0x2 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping at the bottom, the general invalidate bit; it alone
                // is enough to make hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own flags, so it must be invalidated separately or it would keep its
        // old bindings.
        cardWallpaperContainer.invalidateAll();
        // Schedules a pass rather than binding right away; the work happens later in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock, then the child's outside it, so pending work
            // in either reports true: flags of 0 with a dirty child still return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardWallpaperContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is compared: every call returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe with the same lifecycle as this
        // one.
        cardWallpaperContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, registered through setContainedBinding; any
        // other id falls through to false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeCardWallpaperContainer((com.motorola.personalize.databinding.CardWallpaperBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardWallpaperContainer(com.motorola.personalize.databinding.CardWallpaperBinding CardWallpaperContainer, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0 (0x1); returning true tells the caller the change needs a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A specific property id is ignored and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work starts, so a change that arrives during binding
            // sets new bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The only work here is running the included binding's pending bindings; this binding sets
        // no values on its own views.
        executeBindingsOn(cardWallpaperContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardWallpaperContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
