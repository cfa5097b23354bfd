/*
 * Binds the alternate settings block to a THSSettingsViewModel. One click listener is set on all
 * seven rows, and the view model's user-role Boolean LiveData dims and disables the comfort,
 * report-mode and temperature-unit rows. Setters and the LiveData callback OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under the
 * lock, then updates only the rows whose inputs changed. The user-role LiveData occupies
 * observable slot 0 and is re-registered on any pass triggered by its own bit, the view model bit
 * or invalidate-all.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public class LayoutThsSettingsFeatureExtKasaStyleBindingImpl extends LayoutThsSettingsFeatureExtKasaStyleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every bound view (the root and all seven rows) is found by layout tag
        // alone.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutThsSettingsFeatureExtKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the rows at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutThsSettingsFeatureExtKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // itemTempUnit is slot 1, itemComfortConfig 2, itemReportMode 3, itemEffectiveRangeTest 4,
        // itemTips 5, itemPlacementGuide 6 and settingItemSeven 7. The arguments follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[2]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[4]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[6]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[3]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[1]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[5]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[7]
            );
        // Clears the layout tags used to find the rows, now that each row is held in a field.
        this.itemComfortConfig.setTag(null);
        this.itemEffectiveRangeTest.setTag(null);
        this.itemPlacementGuide.setTag(null);
        this.itemReportMode.setTag(null);
        this.itemTempUnit.setTag(null);
        this.itemTips.setTag(null);
        this.settingItemSeven.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks tested in executeBindings (0xb and 0xc), so on its own
                // it forces a full rebind.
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
        // Id 181 selects the view model and id 151 the click listener; any other id returns false.
        if (181 == variableId) {
            setViewModel((com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the new view model's user-role LiveData and move
            // slot 0's observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 re-applies the listener to all seven rows and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the user-role LiveData registered in executeBindings; other slot
                // numbers report no change.
                return onViewModelLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a new value; bit 0x1 is enough to re-evaluate alpha and enabled.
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
        // Reading and zeroing the bits in one locked step means a setter running mid-pass leaves
        // its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelUserRoleDeviceLiveDataGetValue = null;
        com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserRoleDeviceLiveData = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue2 = false;
        boolean viewModelUserRoleDeviceLiveDataGetValue3 = false;
        float viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue4 = 0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue5 = false;

        // 0xb covers the LiveData bit, the view model bit and invalidate-all; a listener-only
        // change (bit 0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.userRoleDeviceLiveData
                    viewModelUserRoleDeviceLiveData = viewModel.getUserRoleDeviceLiveData();
                }
                // A null view model registers null, so slot 0 stops observing until a view model
                // is set again.
                updateLiveDataRegistration(0, viewModelUserRoleDeviceLiveData);


                if (viewModelUserRoleDeviceLiveData != null) {
                    // read viewModel.userRoleDeviceLiveData.getValue()
                    viewModelUserRoleDeviceLiveDataGetValue = viewModelUserRoleDeviceLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserRoleDeviceLiveDataGetValue);
        if((dirtyFlags & 0xbL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue2) {
                        dirtyFlags |= 0x20L;
                }                else {
                        dirtyFlags |= 0x10L;
                }
        }
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue())) ? (0.5f) : (1.0f)
                    viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue4 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue2) ? (0.5f) : (1.0f));
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue())
                    viewModelUserRoleDeviceLiveDataGetValue3 = !androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue2;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue5 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserRoleDeviceLiveDataGetValue3);
        }

        // 0xc is the listener bit or invalidate-all; a null listener is set unchanged on every
        // row.
        if ((dirtyFlags & 0xcL) != 0) {
            this.itemComfortConfig.setOnClickListener(clickListener);
            this.itemEffectiveRangeTest.setOnClickListener(clickListener);
            this.itemPlacementGuide.setOnClickListener(clickListener);
            this.itemReportMode.setOnClickListener(clickListener);
            this.itemTempUnit.setOnClickListener(clickListener);
            this.itemTips.setOnClickListener(clickListener);
            this.settingItemSeven.setOnClickListener(clickListener);
        }
        // Worked case: a true user role gives alpha 0.5 and disables the three rows. False, or a
        // null view model, LiveData or value, unboxes to false and gives alpha 1.0 with the rows
        // enabled.
        if ((dirtyFlags & 0xbL) != 0) {
            // setAlpha needs API level 11; below it the rows only change their enabled state.
            if (getBuildSdkInt() >= 11) {
                    this.itemComfortConfig.setAlpha(viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue4);
                    this.itemReportMode.setAlpha(viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue4);
                    this.itemTempUnit.setAlpha(viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue4);
            }
            // Only these three rows follow the user role; the other four rows are not touched by
            // it.
            this.itemComfortConfig.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue5);
            this.itemReportMode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue5);
            this.itemTempUnit.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userRoleDeviceLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewModel.userRoleDeviceLiveData.getValue() ? (0.5f) : (1.0f)
        flag 5 (0x20L): viewModel.userRoleDeviceLiveData.getValue() ? (0.5f) : (1.0f)
    flag mapping end*/
}
