/*
 * Fills the title radio button's text from a NotificationStyleData held in mStyleData.
 * setStyleData, reached directly or through setVariable, stores the data, sets a dirty bit and
 * asks for a rebind. executeBindings later takes and clears the bits under the lock; if bit 0x1 or
 * 0x2 is set, it reads getTitleRes and passes the result to title.setText. The image view is found
 * by id and is not touched here.
 */
package com.motorola.personalize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.R;

public class LsNotificationStyleItemBindingImpl extends LsNotificationStyleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only image is located by id. Title reaches slot 1 through the tag the layout gives it,
        // which is why the constructor also clears title's tag. The count 3 covers the root, title
        // and image.
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LsNotificationStyleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LsNotificationStyleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means every binding must be redone. It replaces the all-ones start value
                // instead of being ORed in, which still satisfies the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell the value was not taken. A value of the
        // wrong type throws ClassCastException at the cast.
        if (com.android.wallpaper.BR.styleData == variableId) {
            setStyleData((com.motorola.personalize.app.lockscreen.notification.NotificationStyleData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStyleData(@Nullable com.motorola.personalize.app.lockscreen.notification.NotificationStyleData StyleData) {
        this.mStyleData = StyleData;
        synchronized(this) {
            // Bit 0x1 marks styleData as changed. The field is written before the bit, so the next
            // executeBindings reads the new object.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for property id 6; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock. A setStyleData that arrives
            // while views are being written sets a fresh bit and requests another pass, so it is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.motorola.personalize.app.lockscreen.notification.NotificationStyleData styleData = mStyleData;
        int styleDataTitleRes = 0;

        // The mask 0x3 covers both bits. After only setStyleData the flags are 0x1, and 0x1 & 0x3
        // = 0x1, so the title is refreshed; flags of 0 skip the view write. The title resource is
        // read only when styleData is non-null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (styleData != null) {
                    // read styleData.titleRes
                    styleDataTitleRes = styleData.getTitleRes();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.title.setText(styleDataTitleRes);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
