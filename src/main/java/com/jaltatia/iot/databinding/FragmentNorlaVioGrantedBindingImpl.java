/*
 * Shows a LiveData's String value in the status text and attaches one click listener to both
 * icons. setStateLiveData registers the LiveData in observer slot 0 and sets bit 0x1,
 * setClickListener sets bit 0x2, and both request a rebind; a later LiveData change sets 0x1 again
 * through onFieldChange. executeBindings takes and clears the bits and updates each group when its
 * bit or the all-bindings bit 0x4 is present.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentNorlaVioGrantedBindingImpl extends FragmentNorlaVioGrantedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Null because every view in the layout carries a binding and is found by tag, not by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentNorlaVioGrantedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root layout, first icon, second icon and status text, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentNorlaVioGrantedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 151 sets the listener and id 6 the LiveData; any other id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setStateLiveData((androidx.lifecycle.LiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateLiveData(@Nullable androidx.lifecycle.LiveData StateLiveData) {
        // Slot 0 registration drops any observer on a previous LiveData; updates arrive only while
        // the binding has a lifecycle owner.
        updateLiveDataRegistration(0, StateLiveData);
        this.mStateLiveData = StateLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.LiveData StateLiveData, int fieldId) {
        // Field id 0 is what a LiveData value change reports; returning true makes the base class
        // schedule executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.lifecycle.LiveData stateLiveData = mStateLiveData;
        java.lang.String stateLiveDataGetValue = null;

        // The value is cast to String, so the LiveData must hold a String or null; with no
        // LiveData set, the text receives null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (stateLiveData != null) {
                    stateLiveDataGetValue = (java.lang.String) stateLiveData.getValue();
                }
        }

        // Mask 0x6 is the listener bit 0x2 or the all-bindings bit 0x4; for example, a LiveData
        // change alone gives 0x1, and 0x1 & 0x6 is 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconFirst.setOnClickListener(clickListener);
            this.iconSecond.setOnClickListener(clickListener);
        }
        // Mask 0x5 runs on a LiveData replacement or change, or on the first full pass.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stateLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateLiveData
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
