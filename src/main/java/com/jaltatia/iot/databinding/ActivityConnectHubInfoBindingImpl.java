/*
 * Shows three strings from a ConnectHubInfoViewModel in the three setting rows, each from its own
 * ObservableField watched in slots 0, 1 and 2. A change in one field sets just its bit, so
 * executeBindings refreshes only that row. setViewModel sets 0x10 and invalidateAll sets 0x20, and
 * both bits are in every row's mask, so either one refreshes all three rows. Flags are snapshotted
 * and cleared under the instance lock before any view is touched. Each pass registers the fields
 * it reads again, so observation follows the current view model.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityConnectHubInfoBindingImpl extends ActivityConnectHubInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no view is found by id alone. All four slots of the bindings array are the
     * root and the rows the constructor binds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityConnectHubInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityConnectHubInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one per string field. Array slots 1 to 3 are the first, second
        // and third rows, and slot 0 is the root.
        super(bindingComponent, root, 3
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
            );
        this.firstSettingLayout.setTag(null);
        this.secondSettingLayout.setTag(null);
        this.thirdSettingLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the top bit is set. It belongs to every mask below, so this one value
                // forces all three rows to refresh.
                mDirtyFlags = 0x20L;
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
        // Id 151 routes to the listener and 221 to the view model. Any other id returns false.
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.ConnectHubInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.ConnectHubInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of the 0x31, 0x32 and 0x34 masks, so a new view model refreshes all
            // three rows.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to field: 0 is signal strength, 1 is parent device name and 2 is parent link type,
        // matching the updateRegistration calls. Each handler sets the bit with the same index.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSignalStrengthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelParentDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelParentLinkType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSignalStrengthText(androidx.databinding.ObservableField<java.lang.String> ViewModelSignalStrengthText, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change. Any other id returns false and nothing is
            // rebound.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelParentDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelParentDeviceName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelParentLinkType(androidx.databinding.ObservableField<java.lang.String> ViewModelParentLinkType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing in one locked step keeps a field change that arrives mid-pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.iot.viewmodel.ipcamera.setting.ConnectHubInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelSignalStrengthTextJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignalStrengthText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelParentDeviceName = null;
        java.lang.String viewModelParentLinkTypeJavaLangObjectNull = null;
        java.lang.String viewModelParentDeviceNameJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelParentLinkType = null;

        // 0x37 is the union of the three row masks, so this outer check passes whenever any row
        // needs work.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.signalStrengthText
                    viewModelSignalStrengthText = (viewModel != null) ? viewModel.getSignalStrengthText() : null;
                updateRegistration(0, viewModelSignalStrengthText);


                // When the view model or the field is null, the row receives null text.
                if (viewModelSignalStrengthText != null) {
                    // read viewModel.signalStrengthText.get()
                    viewModelSignalStrengthTextJavaLangObjectNull = viewModelSignalStrengthText.get();
                }
            }
            // Example: parentDeviceName.set runs, and onFieldChange(1, field, 0) sets 0x2. Here
            // 0x2 & 0x32 is nonzero while 0x2 & 0x31 and 0x2 & 0x34 are zero, so only the second
            // row is re-read and rewritten.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.parentDeviceName
                    viewModelParentDeviceName = (viewModel != null) ? viewModel.getParentDeviceName() : null;
                updateRegistration(1, viewModelParentDeviceName);


                if (viewModelParentDeviceName != null) {
                    // read viewModel.parentDeviceName.get()
                    viewModelParentDeviceNameJavaLangObjectNull = viewModelParentDeviceName.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.parentLinkType
                    viewModelParentLinkType = (viewModel != null) ? viewModel.getParentLinkType() : null;
                updateRegistration(2, viewModelParentLinkType);


                if (viewModelParentLinkType != null) {
                    // read viewModel.parentLinkType.get()
                    viewModelParentLinkTypeJavaLangObjectNull = viewModelParentLinkType.get();
                }
            }
        }
        // Each row is written only when its own mask matched, so rows with no change keep the text
        // they already show.
        if ((dirtyFlags & 0x31L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.firstSettingLayout, viewModelSignalStrengthTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.secondSettingLayout, viewModelParentDeviceNameJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.thirdSettingLayout, viewModelParentLinkTypeJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.signalStrengthText
        flag 1 (0x2L): viewModel.parentDeviceName
        flag 2 (0x4L): viewModel.parentLinkType
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
