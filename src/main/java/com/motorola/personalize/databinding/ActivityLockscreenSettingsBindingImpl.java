/*
 * Supplies the concrete binding for activity_lockscreen_settings, which has no includes and no
 * observed fields, so its only job is to find the 27 views once. The public constructor has
 * mapBindings walk the tree into a 27-slot array. Slot 0 is the root FrameLayout stored as
 * background, and slots 1 to 26 are the views listed in sViewsWithIds. The private constructor
 * casts the slots into the parent's fields. The dirty-flag methods keep ViewDataBinding's
 * contract, but executeBindings only clears the flags because nothing is bound to values.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class ActivityLockscreenSettingsBindingImpl extends ActivityLockscreenSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts, so no slot holds a nested
        // binding.
        sIncludes = null;
        // Ids map to slots 1 to 26; slot 0, the root, is absent and is found by its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallpaper_container, 1);
        sViewsWithIds.put(R.id.helper, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.small_clock, 4);
        sViewsWithIds.put(R.id.small_clock_weather, 5);
        sViewsWithIds.put(R.id.small_clock_date, 6);
        sViewsWithIds.put(R.id.small_clock_weather_icon, 7);
        sViewsWithIds.put(R.id.small_clock_weather_text, 8);
        sViewsWithIds.put(R.id.clock_and_widget, 9);
        sViewsWithIds.put(R.id.clock_and_widget_touch_area, 10);
        sViewsWithIds.put(R.id.finger_print, 11);
        sViewsWithIds.put(R.id.notification, 12);
        sViewsWithIds.put(R.id.notification_bg1, 13);
        sViewsWithIds.put(R.id.notification_bg2, 14);
        sViewsWithIds.put(R.id.notification_preview, 15);
        sViewsWithIds.put(R.id.notification_list, 16);
        sViewsWithIds.put(R.id.shortcut_start, 17);
        sViewsWithIds.put(R.id.shortcut_start_bg, 18);
        sViewsWithIds.put(R.id.image_start, 19);
        sViewsWithIds.put(R.id.shortcut_end, 20);
        sViewsWithIds.put(R.id.shortcut_end_bg, 21);
        sViewsWithIds.put(R.id.image_end, 22);
        sViewsWithIds.put(R.id.cp_container, 23);
        sViewsWithIds.put(R.id.back_icon, 24);
        sViewsWithIds.put(R.id.sheet_container, 25);
        sViewsWithIds.put(R.id.cfs_panel, 26);
    }

    public ActivityLockscreenSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 must equal the array length the casts index into, which is the largest slot, 26, plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityLockscreenSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has a change to handle; bindings[0] becomes
        // background because the root occupies slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[0]
            , (com.motorola.personalize.view.BottomSheetContainer) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (com.motorola.personalize.view.BottomSheetContainer) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the tag the root carried only for mapping.
        this.background.setTag(null);
        // Lets a later bind or getBinding on root return this instance.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag, mapped to null, which marks a general invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is compared: every call returns true and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change callback reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass because the layout binds no expressions;
            // afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
