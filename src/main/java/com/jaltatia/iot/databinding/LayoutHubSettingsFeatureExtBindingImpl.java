/*
 * Binds the settings-feature row to a HubSettingsViewModel. While the view model's unsupported
 * LiveData holds true, the row is disabled and drawn at half opacity; otherwise it is enabled at
 * full opacity. setViewModel and the LiveData callback OR bits into mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, reads the LiveData again, and applies
 * the enabled state and alpha. The view model is read through the IoTSettingsBaseViewModel type,
 * and only getUnsupportedLiveData is called on it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel;
import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class LayoutHubSettingsFeatureExtBindingImpl extends LayoutHubSettingsFeatureExtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means both slots are found through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LayoutHubSettingsFeatureExtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root linear layout and 1 is the setting row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutHubSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the unsupported LiveData in slot 0.
        super(bindingComponent, root, 1, (ItemSettingLayout) bindings[1]);
        this.settingLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which is inside mask 0xb, so the first pass applies the row's state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 181 goes to setViewModel, unlike the 35 used by the hub-detail bindings; 151
     * goes to setClickListener, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((HubSettingsViewModel) variable);
        } else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is inside mask 0xb, so the LiveData is fetched from the new model. With a null model
     * the row is bound enabled at alpha 1.0.
     */
    public void setViewModel(@Nullable HubSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void invalidateAll() {
        // Uses assignment rather than OR because 0x8 alone selects both branches.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the unsupported LiveData; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets bit 0x1 and requests a rebind.
     */
    private boolean onLiveDataChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting under the lock lets a change during this pass trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float settingLayoutViewModelUnsupportedViewModelUnsupportedValueViewMODEL10f = 0.0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnsupportedLiveData = null;
        IoTSettingsBaseViewModel viewModel = mViewModel;
        boolean viewModelUnsupportedValue = false;
        boolean viewModelUnsupportedValueInverse = false;

        // 0xb is 0x1 | 0x2 | 0x8: a new value, a new model or invalidateAll.
        if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unsupportedLiveData
                        viewModelUnsupportedLiveData = viewModel.getUnsupportedLiveData();
                    }
                    // Registering null unregisters slot 0, so a replaced model's LiveData no
                    // longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelUnsupportedLiveData);


                // safeUnbox maps a null value to false, which leaves the row enabled.
                if (viewModelUnsupportedLiveData != null) {
                    // read viewModel.unsupportedLiveData.getValue()
                    viewModelUnsupportedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnsupportedLiveData.getValue());
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelUnsupportedValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // For example, unsupported true gives alpha 0.5, and false gives 1.0.
                settingLayoutViewModelUnsupportedViewModelUnsupportedValueViewMODEL10f = viewModelUnsupportedValue ? 0.5f : 1.0f;


                // read viewModel.unsupportedValue.inverse
                viewModelUnsupportedValueInverse = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelUnsupportedValue);
        }
        // Uses the same mask as the read. The enabled state is set to the inverse of the
        // unsupported value.
        if ((dirtyFlags & 0xbL) != 0) {

            this.settingLayout.setEnabled(viewModelUnsupportedValueInverse);
            // Alpha is applied only when getBuildSdkInt() is 11 or more; the enabled state is
            // applied regardless.
            if(getBuildSdkInt() >= 11) { this.settingLayout.setAlpha(settingLayoutViewModelUnsupportedViewModelUnsupportedValueViewMODEL10f); }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unsupportedLiveData
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
