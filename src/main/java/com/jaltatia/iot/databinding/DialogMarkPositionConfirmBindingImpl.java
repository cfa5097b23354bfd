/*
 * Keeps the password EditText of the mark-position confirm dialog in two-way sync with a
 * MutableLiveData of String, and shows the clear icon only while that value is non-empty.
 * setLiveData registers the LiveData as local field 0 and sets dirty bit 0x1, and value changes
 * reported through onFieldChange set the same bit. Either way, the requested rebind runs
 * executeBindings, which pushes the value into the views. In the other direction, the inverse
 * listener installed on the first bind writes each edit back into the LiveData.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

import app.util5.LiveDataUtils;

public class DialogMarkPositionConfirmBindingImpl extends DialogMarkPositionConfirmBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.position_image, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.login_password_et, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.save_btn, 7);
        // Slots 3 to 8 are found by resource id, slots 1 (passwordEdit) and 2 (clearIcon) come
        // from layout tags, and slot 0 is the root. The id login_password_et lands in slot 5,
        // which the constructor casts to inputLayout.
        sViewsWithIds.put(R.id.cancel_btn, 8);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginPasswordEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher after each edit, and drops the text when no LiveData is set.
        // Example: typing "a" sets the value "a", the LiveData change sets bit 0x1, and the next
        // pass writes "a" back. TextViewBindingAdapter.setText skips the write as unchanged text,
        // so the round trip ends there.
        @Override
        public void onChange() {
            // writes the edited text back into liveData
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            MutableLiveData liveData = mLiveData;
            if (liveData != null) {
                liveData.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        // Only fieldId 0, a plain value change of the observed LiveData, marks the binding dirty.
        // Returning true makes the base class schedule a rebind.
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
    public boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setLiveData((androidx.lifecycle.MutableLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setLiveData(androidx.lifecycle.MutableLiveData LiveData) {
        // Moves the observer from any previous LiveData to this one before storing it, so only the
        // current object feeds bit 0x1. Under the data binding library, a LiveData is observed
        // only once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, LiveData);
        this.mLiveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }


    public DialogMarkPositionConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogMarkPositionConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.jaltatia.iot.view.ipcamera.widget.multiOperationEditText.MultiOperationInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.passwordEdit.setTag(null);
        this.clearIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. It differs from 0x1 only in also installing the text
                // watcher.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // !LiveDataUtils.isStringValueEmpty(liveData)
        boolean liveDataNotEmpty = false;
        // liveData
        MutableLiveData liveData = mLiveData;
        // liveData.getValue()
        java.lang.String liveDataValue = null;

        // Either bit rereads the value. A null LiveData gives null text, and the same null is
        // passed to isStringValueEmpty, whose result alone decides the clear icon.
        if ((dirtyFlags & 0x3L) != 0) {
                if (liveData != null) {
                    liveDataValue = (java.lang.String) liveData.getValue();
                }
                liveDataNotEmpty = !LiveDataUtils.isStringValueEmpty(liveData);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, liveDataValue);
            BindingAdapters.setVisible(this.clearIcon, liveDataNotEmpty);
        }
        // The watcher is installed only on a full rebind, so later setLiveData calls do not add it
        // again. The three null callbacks leave only the inverse listener active.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordEtandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
