/*
 * Implements the doorbell ring settings binding: it fills the view fields from mapped array slots
 * and attaches one click listener to the ring switch and to both setting rows. setClickListener
 * marks bit 0x1 and invalidateAll marks bit 0x4. executeBindings snapshots and clears the bits
 * under the instance lock, then reattaches the listener when either bit is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityDoorBellRingBindingImpl extends ActivityDoorBellRingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views named by id are listed here. Slots 1 to 3 (the switch and the two clickable
        // rows) have no entry and are found through their tags. Slot 0 is the root, so 15 slots
        // cover indexes 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doorbell_toolbar, 4);
        sViewsWithIds.put(R.id.doorbell_title, 5);
        sViewsWithIds.put(R.id.doorbell_switch_layout, 6);
        sViewsWithIds.put(R.id.ring_switch_description, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.doorbell_ring_setting_description, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.hub_ring_setting_description, 11);
        sViewsWithIds.put(R.id.tv_hub_ring_status, 12);
        sViewsWithIds.put(R.id.divider3, 13);
        sViewsWithIds.put(R.id.loading_view, 14);
    }
    // dirty bits; all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDoorBellRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDoorBellRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[14]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // These four views were found by their layout tags during mapBindings, and the tags are
        // cleared once the references are stored.
        this.doorbellRingLayout.setTag(null);
        this.hubRingSettingLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ringSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is kept separate from the listener bit 0x1, and
                // the 0x5 mask in executeBindings accepts either one.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true only for the two ids this layout declares, routing each to its typed
            // setter; any other id returns false. A value of the wrong type throws
            // ClassCastException at the cast.
            if (125 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else if (221 == variableId) {
                setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.DoorBellRingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.DoorBellRingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setter that runs
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: after setClickListener alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so
        // all three views get the listener. A null listener is applied the same way.
        if ((dirtyFlags & 0x5L) != 0) {
            this.doorbellRingLayout.setOnClickListener(clickListener);
            this.hubRingSettingLayout.setOnClickListener(clickListener);
            this.ringSwitch.setOnClickListener(clickListener);
        }
    }
}
