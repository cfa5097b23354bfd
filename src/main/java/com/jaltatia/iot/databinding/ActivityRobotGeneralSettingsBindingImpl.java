/*
 * Implements the general settings binding. Three setters store toggleOneOn, toggleTwoOn and the
 * click listener, and each sets its own dirty bit and requests a rebind. executeBindings snapshots
 * and clears the flags, then applies only the parts whose bit, or the full-rebind bit 0x8, is set.
 * toggleOneOn shows or hides the network management row and toggleTwoOn the volume row, while the
 * listener goes to all five rows.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRobotGeneralSettingsBindingImpl extends ActivityRobotGeneralSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by view id and kept in slot 6, while slots 1 to 5 hold the setting
        // rows.
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.layout_toolbar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRobotGeneralSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout in 0, the five rows in 1 to 5 and the toolbar in 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRobotGeneralSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because no variable is an observable object. Rows are passed
        // in the parent's parameter order, not slot order; for example, itemAreaUnit comes from
        // slot 4 and itemLanguage from slot 1.
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[4]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[1]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[5]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[3]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[2]
            , (com.jaltatia.iot.widget.ToolBar) bindings[6]
            );
        this.itemAreaUnit.setTag(null);
        this.itemLanguage.setTag(null);
        this.itemLedControls.setTag(null);
        this.itemNetworkManagement.setTag(null);
        this.itemVolume.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // An id that matches none of these branches leaves every variable unchanged and makes the
        // method return false.
        if (201 == variableId) {
            setToggleOneOn((Boolean) variable);
        }
        else if (200 == variableId) {
            setToggleTwoOn((Boolean) variable);
        }
        else if (151 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToggleOneOn(@Nullable Boolean ToggleOneOn) {
        this.mToggleOneOn = ToggleOneOn;
        synchronized(this) {
            // Bit 0x1 only feeds mask 0x9 in executeBindings, so only the network management row's
            // visibility is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setToggleTwoOn(@Nullable Boolean ToggleTwoOn) {
        this.mToggleTwoOn = ToggleTwoOn;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is an observable object, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock lets a setter that runs during the pass
            // leave its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean toggleOneOn = mToggleOneOn;
        Boolean toggleTwoOn = mToggleTwoOn;
        View.OnClickListener onClickListener = mOnClickListener;
        int toggleOneOnViewVISIBLEViewGONE = 0;
        int toggleTwoOnViewVISIBLEViewGONE = 0;

        // Mask 0x9 is toggleOneOn's bit plus the full-rebind bit. safeUnbox turns null into false,
        // so true gives 0 (View.VISIBLE) and false or null gives 8 (View.GONE).
        if ((dirtyFlags & 0x9L) != 0) {
                // read toggleOneOn
                dirtyFlags |= androidx.databinding.ViewDataBinding.safeUnbox(toggleOneOn) ? 0x20L : 0x10L;

                // read toggleOneOn ? View.VISIBLE : View.GONE
                toggleOneOnViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(toggleOneOn)) ? (0) : (8);
        }
        // This is the same step for toggleTwoOn with mask 0xa (bit 0x2 plus 0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // read toggleTwoOn
                dirtyFlags |= androidx.databinding.ViewDataBinding.safeUnbox(toggleTwoOn) ? 0x80L : 0x40L;

                // read toggleTwoOn ? View.VISIBLE : View.GONE
                toggleTwoOnViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(toggleTwoOn)) ? (0) : (8);
        }
        // Mask 0xc is the listener bit 0x4 plus 0x8; a null listener is passed as it is to every
        // row.
        if ((dirtyFlags & 0xcL) != 0) {
            this.itemAreaUnit.setOnClickListener(onClickListener);
            this.itemLanguage.setOnClickListener(onClickListener);
            this.itemLedControls.setOnClickListener(onClickListener);
            this.itemNetworkManagement.setOnClickListener(onClickListener);
            this.itemVolume.setOnClickListener(onClickListener);
        }
        // The visibility is written only when its mask matched, so the local default of 0 is never
        // applied on its own.
        if ((dirtyFlags & 0x9L) != 0) {
            this.itemNetworkManagement.setVisibility(toggleOneOnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.itemVolume.setVisibility(toggleTwoOnViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toggleOneOn
        flag 1 (0x2L): toggleTwoOn
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): !toggleOneOn
        flag 5 (0x20L): toggleOneOn
        flag 6 (0x40L): !toggleTwoOn
        flag 7 (0x80L): toggleTwoOn
    flag mapping end*/
}
