/*
 * Binds a one-view menu layout to a Boolean MutableLiveData and sets the save button's enabled
 * state and alpha through BindingAdapters.setEnabledAlpha. setLiveData, or setVariable with id 46,
 * registers the LiveData in observable slot 0 and marks bit 0x1. A later value change arrives
 * through onFieldChange, which sets the same bit and triggers a rebind. executeBindings then takes
 * and clears the dirty bits under the instance lock, and recomputes the flag only when bit 0x1 or
 * the full-rebind bit 0x2 is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingAdapters;

public class MenuSaveBindingImpl extends MenuSaveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    // bit 0x1: liveData, bit 0x2: full rebind
    private  long mDirtyFlags = -1L;

    public MenuSaveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns two slots: the root LinearLayout at 0
        // and the save button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MenuSaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of one reserves observable slot 0, the slot
        // updateLiveDataRegistration uses for the LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass binds
        // from whatever LiveData has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (46 == variableId) {
            setLiveData((MutableLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveData(MutableLiveData LiveData) {
        // Registering before storing moves the observer from any previous LiveData to this one; a
        // null argument leaves slot 0 without a source.
        updateLiveDataRegistration(0, LiveData);
        this.mLiveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change of the observed LiveData, marks bit 0x1 and returns
     * true to request a rebind.
     */
    private boolean onLiveDataChanged(MutableLiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a change that lands during this pass
            // sets fresh bits and is bound again on the next pass.
            mDirtyFlags = 0;
        }
        LiveData liveData = this.mLiveData;
        Boolean liveDataGetValue = null;
        boolean liveDataGetValueIsNull = false;
        boolean saveButtonEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (liveData != null) {
                liveDataGetValue = (Boolean) liveData.getValue();
            }
            liveDataGetValueIsNull = liveDataGetValue == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(liveDataGetValueIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Inverts the LiveData value and counts null as true: false gives enabled true, while
            // true or null gives false.
            saveButtonEnabled = !(liveDataGetValueIsNull ? true : liveDataGetValue.booleanValue());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setEnabledAlpha(this.saveButton, saveButtonEnabled, null);
        }
    }
}
