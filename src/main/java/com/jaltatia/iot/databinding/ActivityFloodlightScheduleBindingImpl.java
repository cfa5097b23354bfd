/*
 * Binds the floodlight schedule screen to a FloodLightScheduleStatusViewModel. Its enabled
 * LiveData sets both the schedule switch and the visibility of the schedule content, and its
 * loading-state ObservableBoolean drives the loading view. Bits in mDirtyFlags record what
 * changed: 0x1 the enabled LiveData, 0x2 the loading state, 0x4 the view model and 0x8 a full
 * refresh. Setters and observers set these bits and request a rebind, and executeBindings clears
 * them and updates only the matching views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityFloodlightScheduleBindingImpl extends ActivityFloodlightScheduleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_schedule_switch, 5);
        sViewsWithIds.put(R.id.item_on_time_schedule, 6);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivityFloodlightScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are seven slots: the root at 0, the bound views at 1 to 4 and the id-only views at
        // 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFloodlightScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[2]
            );
        this.loadingView.setTag(null);
        this.scheduleContentLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scheduleSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe, so both the schedule views and the loading
                // view are redone.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the view model, id 221, is accepted; any other id returns false.
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightScheduleStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightScheduleStatusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is part of both masks, so a new view model re-reads both values and moves both
            // observers onto its LiveData and ObservableBoolean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 maps to bit 0x1 and slot 1 maps to bit 0x2.
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A new enabled value sets 0x1, which redoes only the switch and the
                        // content visibility.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A loading change sets 0x2, which redoes only the loading view.
                        mDirtyFlags |= 0x2L;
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
            // Flags are copied and cleared under the lock, so a change arriving mid-pass triggers
            // another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightScheduleStatusViewModel viewModel = mViewModel;
        // viewModel.getLoadingState().get()
        boolean viewModelLoadingGet = false;
        // safeUnbox(viewModel.getEnabledLiveData().getValue())
        boolean viewModelCheckedGet;

        if ((dirtyFlags & 0xfL) != 0) {
            // viewModel.getLoadingState()
            androidx.databinding.ObservableBoolean viewModelLoading = null;
            // 0xd means the enabled value changed, the view model was replaced, or a full refresh
            // was requested.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.getEnabledLiveData() : null
                    androidx.lifecycle.LiveData viewModelScheduleEnabled = ((viewModel) != null) ? viewModel.getEnabledLiveData() : null;
                    // Moves the slot 0 observer to the current LiveData. With a null view model
                    // the observer is dropped and the value becomes false.
                    updateLiveDataRegistration(0, viewModelScheduleEnabled);

                    // read safeUnbox(viewModel.getEnabledLiveData().getValue())
                    viewModelCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScheduleEnabled != null ? (java.lang.Boolean) viewModelScheduleEnabled.getValue() : null);
            }
            else {
                // This is the default for a loading-only pass; it is not applied, since the view
                // updates below check 0xd again.
                viewModelCheckedGet = false;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                    if ((viewModel) != null) {
                            // read viewModel.getLoadingState()
                            viewModelLoading = viewModel.getLoadingState();
                    }
                    // Moves the slot 1 observer to the current loading-state ObservableBoolean, or
                    // drops it when there is none.
                    updateRegistration(1, viewModelLoading);

                    // The value stays false when the view model or its ObservableBoolean is null.
                    if (viewModelLoading != null) {
                            // read viewModel.getLoadingState().get()
                            viewModelLoadingGet = viewModelLoading.get();
                    }
            }
        }
        else {
            viewModelCheckedGet = false;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a loading change alone gives bits 0x2, which match 0xe but not 0xd, so only
            // this call runs.
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // One value drives both views. For example, true shows the content and checks the
            // switch, while a null LiveData value gives false for both.
            BindingAdapters.setVisible(this.scheduleContentLayout, viewModelCheckedGet);
            CompoundButtonBindingAdapter.setChecked(this.scheduleSwitch, viewModelCheckedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
