/*
 * Concrete binding for the screen-orientation settings layout: it locates ten views and attaches
 * the current click listener to both the horizontal and the vertical container. No observable
 * fields are registered. Rebinds come only from invalidateAll and setClickListener, which set
 * dirty bits that executeBindings consumes under a lock. The view model is stored on request but
 * drives no view update here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvScreenSettingBindingImpl extends ActivityKasaTrvScreenSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Ids map views to slots 3 to 9, while slots 0 to 2 (the root and the
        // two containers) are located by tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trv_display_choose_tip_tv, 3);
        sViewsWithIds.put(R.id.install_horizontal_iv, 4);
        sViewsWithIds.put(R.id.install_horizontal_tv, 5);
        sViewsWithIds.put(R.id.horizontal_select_iv, 6);
        sViewsWithIds.put(R.id.install_vertical_iv, 7);
        sViewsWithIds.put(R.id.install_vertical_tv, 8);
        sViewsWithIds.put(R.id.vertical_select_iv, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityKasaTrvScreenSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-element array whose indices follow that mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityKasaTrvScreenSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (android.widget.ImageView) bindings[9]
            );
        // Views located by tag have their tags cleared after lookup.
        this.layoutHorizontal.setTag(null);
        this.layoutVertical.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x4, which lies inside the 0x6 mask, so the
                // first pass applies the listener even when it is still null.
                mDirtyFlags = 0x4L;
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
        if (178 == variableId) {
            setViewModel((com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is also inside the 0x6 mask, so the next pass applies the new listener to
            // both containers. Passing null removes the listener from both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter call made during this pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutHorizontal.setOnClickListener(clickListener);
            this.layoutVertical.setOnClickListener(clickListener);
        }
    }

    /**
     * All bits are set at construction until the constructor's invalidateAll replaces them with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
