/*
 * Keeps a TextViewPlus's enabled state and alpha in step with a Boolean MutableLiveData through
 * BindingAdapters.setEnabledAlpha. The LiveData comes in through setEnabledData or setVariable id
 * 46, which registers it in observable slot 0 and marks dirty bit 0x1. Each later value change
 * reaches onFieldChange, marks the same bit and triggers a rebind. executeBindings snapshots and
 * clears the bits under the instance lock, then recomputes the flag when bit 0x1 or the
 * full-rebind bit 0x2 is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.hellotp.ui.TextViewPlus;

import app.bindings.BindingAdapters;

public class MenuSaveKasaBindingImpl extends MenuSaveKasaBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    // bit 0x1: enabledData, bit 0x2: full rebind
    private  long mDirtyFlags = -1L;

    public MenuSaveKasaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two view slots: the root LinearLayout at index 0 and the TextViewPlus at index 1; no
        // views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MenuSaveKasaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextViewPlus) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // The flags start as -1L with every bit set, so hasPendingBindings is true from the start;
        // this call narrows them to the full-rebind bit.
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (46 == variableId) {
            setEnabledData((MutableLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabledData(MutableLiveData EnabledData) {
        // Slot 0 must match the localFieldId that onFieldChange switches on, or value changes
        // would go unheard.
        updateLiveDataRegistration(0, EnabledData);
        this.enabledData = EnabledData;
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
    private boolean onLiveDataChanged(MutableLiveData EnabledData, int fieldId) {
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
            mDirtyFlags = 0;
        }
        LiveData enabledData = this.enabledData;
        Boolean enabledDataGetValue = null;
        boolean enabledDataGetValueIsNull = false;
        boolean textViewEnabled = false;

        // The current value is read only when the LiveData was swapped or a full rebind is due; a
        // null LiveData leaves the value null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (enabledData != null) {
                enabledDataGetValue = (Boolean) enabledData.getValue();
            }
            enabledDataGetValueIsNull = enabledDataGetValue == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(enabledDataGetValueIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a value of false yields textViewEnabled true, while true or a null value
            // yields false.
            textViewEnabled = !(enabledDataGetValueIsNull ? true : enabledDataGetValue.booleanValue());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setEnabledAlpha(this.textView, textViewEnabled, null);
        }
    }
}
