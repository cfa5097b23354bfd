/*
 * Binds the category list layout: the root and seven rows are found by their binding tags, and the
 * patrol container and hint by id. One click listener variable is pushed to the seven tagged
 * views. setClickListener stores the listener, sets a dirty bit and requests a rebind.
 * executeBindings then takes the bits under the lock and, when a new listener or a full rebind is
 * pending, sets the listener on each of those views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentCameraControlTypeBindingImpl extends FragmentCameraControlTypeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1, 2, 3, 4, 5, 6, 7 are tagged; the other views are found by id.
        sViewsWithIds.put(R.id.item_patrol_mode, 8);
        sViewsWithIds.put(R.id.tv_patrol_mode_hint, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentCameraControlTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root, seven tagged rows and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCameraControlTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; slots follow the superclass parameter order, for example
        // itemLightingControl is slot 3 and itemPanTilt is slot 7.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Only tagged views have their tags cleared, because the two id-mapped views carry no
        // binding tag.
        this.itemLightingControl.setTag(null);
        this.itemPanTilt.setTag(null);
        this.itemPrivacyMode.setTag(null);
        this.itemSoundAlarm.setTag(null);
        this.itemTargetTrack.setTag(null);
        this.ivPatrolModeIcon.setTag(null);
        this.layoutPatrolMode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with 0x1 for the listener, it makes up the
                // 0x3 mask in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 151 is the listener's variable id, the same id passed to notifyPropertyChanged; any
        // other id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The listener is set on the views directly, with no wrapper, so a new listener takes
            // effect only after this bit triggers a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter call during the pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Runs for a new listener or a full rebind; a null listener is set the same way and
        // removes the listener the views held.
        if ((dirtyFlags & 0x3L) != 0) {

            // itemPatrolMode and tvPatrolModeHint are not given the listener.
            this.itemPrivacyMode.setOnClickListener(clickListener);
            this.itemSoundAlarm.setOnClickListener(clickListener);
            this.itemLightingControl.setOnClickListener(clickListener);
            this.itemTargetTrack.setOnClickListener(clickListener);
            this.layoutPatrolMode.setOnClickListener(clickListener);
            this.ivPatrolModeIcon.setOnClickListener(clickListener);
            this.itemPanTilt.setOnClickListener(clickListener);
        }
    }
    // bits of bindings waiting to be re-evaluated; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
