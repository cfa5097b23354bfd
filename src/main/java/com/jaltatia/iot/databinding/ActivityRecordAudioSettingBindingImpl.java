/*
 * Keeps the record audio switch in step with an ObservableBoolean held by the view model. Both
 * setViewModel and a change of that observable set a dirty bit and lead to a rebind.
 * executeBindings then reads the current value, re-registers the observable as local field 0 and
 * sets the switch's checked state. Flags are copied and cleared under the object's lock, so a
 * change that arrives during a pass sets a fresh bit and causes another pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.RecordAudioSettingViewModel;

/**
 * The switch is checked from the view model's audioRecordEnabled flag.
 */
public class ActivityRecordAudioSettingBindingImpl extends ActivityRecordAudioSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * With no id table, mapBindings finds the root and the switch by the tags the layout carries,
     * placing them in slots 0 and 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }

    public ActivityRecordAudioSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityRecordAudioSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observable field at local index 0, the view model's audio recording flag.
        super(bindingComponent, root, 1, (android.widget.CheckBox) bindings[1]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tags once mapping is done leaves the views' tags free.
        this.mRootLayout.setTag(null);
        this.recordAudioSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 the flag changed, 0x2 the view model, 0x4 a full rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 221 is accepted; any other id leaves the binding untouched and returns false.
        if (221 == variableId) {
            setViewModel((RecordAudioSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecordAudioSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 221 changed.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registered ObservableBoolean, and field id 0 reports a change of
        // its whole value; returning true makes the base class request a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means any bit set after this point waits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordAudioSettingViewModel viewModel = mViewModel;
        ObservableBoolean viewModelAudioRecordEnabled = null;
        boolean viewModelAudioRecordEnabledGet = false;
        // 0x7 covers all three bits, so any one of them rereads the value; a flag change alone
        // gives 0x1 and still updates the switch.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelAudioRecordEnabled = viewModel.audioRecordEnabled;
            }
            // Moves the listener for local field 0 to the current observable; with a null view
            // model the argument is null and no observable stays registered.
            updateRegistration(0, viewModelAudioRecordEnabled);
            if (viewModelAudioRecordEnabled != null) {
                viewModelAudioRecordEnabledGet = viewModelAudioRecordEnabled.get();
            }
            // When the view model or its flag is null, the value stays false and the switch is
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.recordAudioSwitch, viewModelAudioRecordEnabledGet);
        }
    }
}
