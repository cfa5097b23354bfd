/*
 * Binds the floodlight auto-off screen to a FloodLightAutoOffViewModel. The view model's enabled
 * LiveData drives the switch, the duration picker and the auto-off time text, and its loading
 * ObservableBoolean drives the loading view. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and updates
 * only the views whose bits are set. Bit 0x1 marks the enabled LiveData, 0x2 the loading flag, 0x4
 * the view model and 0x8 a full refresh.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

import app.bindings.BindingAdapters;

public class ActivityFloodlightAutoOffBindingImpl extends ActivityFloodlightAutoOffBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with these ids take no bound values; mapBindings finds them by id and stores them at
     * slots 5 to 7 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.rl_switch_auto_off_view, 6);
        sViewsWithIds.put(R.id.tv_auto_off_tip, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFloodlightAutoOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are eight slots: slot 0 is the root layout, slots 1 to 4 are the views that
        // receive bound values, and slots 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFloodlightAutoOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the cases in onFieldChange: slot
        // 0 is the enabled LiveData and slot 1 is the loading ObservableBoolean. The array indexes
        // must line up with the superclass constructor's parameter order.
        super(bindingComponent, root, 2
            , (CameraLoadingView) bindings[4]
            , (RelativeLayout) bindings[6]
            , (TPSwitchCompat) bindings[1]
            , (NumberPickerView) bindings[3]
            , (View) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.autoOffSwitch.setTag(null);
        this.durationPicker.setTag(null);
        this.autoOffTimeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks used by executeBindings (0xd and 0xe), so every bound
                // view is refreshed.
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
        // Only the view model variable, id 221, is accepted; any other id returns false so the
        // caller knows nothing was set.
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightAutoOffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightAutoOffViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is part of both masks, so a new view model re-reads both its enabled LiveData
            // and its loading flag and moves the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateLiveDataRegistration or
                // updateRegistration in executeBindings.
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
                        // fieldId 0 means the whole value changed, so only the enabled-driven
                        // views (mask 0xd) are redone.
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
                        // Sets the loading bit, so only the loading view (mask 0xe) is redone.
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
            // Flags are copied and cleared under the lock. A change that arrives during binding
            // sets new bits and is applied in a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightAutoOffViewModel viewModel = mViewModel;
        // viewModel.getLoading().get()
        boolean viewModelLoadingGet = false;
        // safeUnbox(viewModel.getEnabledLiveData().getValue())
        boolean viewModelAutoOffEnabledValue;
        // viewModelAutoOffEnabledValue ? View.VISIBLE : View.GONE
        int viewModelAutoOffEnabledViewVISIBLEViewGONE;
        if ((dirtyFlags & 0xfL) != 0) {
            // viewModel.getLoading()
            androidx.databinding.ObservableBoolean viewModelLoading = null;
            // 0xd is 0x1 | 0x4 | 0x8: the enabled value changed, the view model was replaced, or a
            // full refresh was requested.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.getEnabledLiveData() : null
                    androidx.lifecycle.LiveData viewModelAutoOffEnabled = ((viewModel) != null) ? viewModel.getEnabledLiveData() : null;
                    // Moves the slot 0 observer onto the current LiveData, or drops it when the
                    // view model is null.
                    updateLiveDataRegistration(0, viewModelAutoOffEnabled);

                    // read safeUnbox(viewModel.getEnabledLiveData().getValue())
                    viewModelAutoOffEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoOffEnabled != null ? (java.lang.Boolean) viewModelAutoOffEnabled.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAutoOffEnabledValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // For example, true gives VISIBLE, while false gives GONE, which removes the
                    // text from the layout.
                    viewModelAutoOffEnabledViewVISIBLEViewGONE = ((viewModelAutoOffEnabledValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                // When only the loading bit is set, these defaults are never applied, because the
                // view updates below repeat the 0xd check.
                viewModelAutoOffEnabledViewVISIBLEViewGONE = 0;
                viewModelAutoOffEnabledValue = false;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                    if ((viewModel) != null) {
                            // read viewModel.getLoading()
                            viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(1, viewModelLoading);

                    if (viewModelLoading != null) {
                            // read viewModel.getLoading().get()
                            viewModelLoadingGet = viewModelLoading.get();
                    }
                    // The value stays false when the view model or its ObservableBoolean is null.
                    viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelLoadingGet));
            }
        }
        else {
            viewModelAutoOffEnabledViewVISIBLEViewGONE = 0;
            viewModelAutoOffEnabledValue = false;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a change to the loading flag alone gives dirty bits 0x2, which match 0xe
            // but not 0xd, so only this call runs.
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The switch, the picker and the text all follow the same value;
            // CompoundButtonBindingAdapter.setChecked leaves the switch alone when it already has
            // that state.
            CompoundButtonBindingAdapter.setChecked(this.autoOffSwitch, viewModelAutoOffEnabledValue);
            BindingAdapters.setVisible(this.durationPicker, viewModelAutoOffEnabledValue);
            this.autoOffTimeText.setVisibility(viewModelAutoOffEnabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
