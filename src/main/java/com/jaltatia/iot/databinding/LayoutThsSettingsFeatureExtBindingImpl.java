/*
 * Binds the settings block to a THSSettingsViewModel. The view model's unit text LiveData fills
 * the second setting row through a binding adapter. Its user-role Boolean LiveData dims and
 * disables three rows, and one click listener is set on seven rows. Setters and LiveData callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings snapshots those bits and
 * re-reads a LiveData only when its own bit, the view model bit or invalidate-all is set. The two
 * LiveData objects sit in observable slots 0 and 1 and are re-registered whenever their path is
 * re-evaluated.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutThsSettingsFeatureExtBindingImpl extends LayoutThsSettingsFeatureExtBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7 and 8 are views found by id; the root and the six rows at slots 1 to 6 are found by
     * layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_above_tips, 7);
        sViewsWithIds.put(R.id.item_report_mode, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutThsSettingsFeatureExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: root at 0, six rows at 1 to 6, divider at 7 and the report-mode row at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutThsSettingsFeatureExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, for the unit text LiveData and the user-role
        // LiveData.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[7]
            , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[1]
            , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[4]
            , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[5]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[8]
            );
        // Clears the layout tags used to find these rows, now that each row is held in a field.
        this.firstInfoLayout.setTag(null);
        this.secondInfoLayout.setTag(null);
        this.thirdInfoLayout.setTag(null);
        this.firstSettingLayout.setTag(null);
        this.secondSettingLayout.setTag(null);
        this.fourthInfoLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone suffices, since each mask tested in executeBindings (0x17, 0x15,
                // 0x16, 0x18) includes it.
                mDirtyFlags = 0x10L;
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
            // Bit 0x4 is in both the 0x15 and 0x16 masks, so a new view model makes the next pass
            // re-read both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 reaches only the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the unit text LiveData and slot 1 the user-role LiveData, matching the
                // updateLiveDataRegistration calls in executeBindings.
                return onStringLiveDataChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onBooleanLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onStringLiveDataChanged(androidx.lifecycle.LiveData<java.lang.String> UnitTextLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A new unit text marks bit 0x1, which drives only the setItemInfo step.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBooleanLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> UserRoleDeviceLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A new user role marks bit 0x2, which drives only the alpha and enabled
                        // step.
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
        // Snapshot and clear under the lock, so a bit set during the pass waits for the next one
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUnitTextLiveData = null;
        java.lang.String viewModelUnitTextLiveDataGetValue = null;
        java.lang.Boolean viewModelUserRoleDeviceLiveDataGetValue = null;
        com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserRoleDeviceLiveData = null;
        boolean viewModelGetUserRoleDeviceLiveDataGetValueBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue1 = false;
        float viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue = 0f;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x17 covers both LiveData bits, the view model bit and invalidate-all; a listener-only
        // change skips this whole block.
        if ((dirtyFlags & 0x17L) != 0) {


            // For example, a unit text change alone sets only bit 0x1. Then 0x15 matches and 0x16
            // does not, so the user-role LiveData is not re-read and the three rows keep their
            // alpha and enabled state.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unitTextLiveData
                        viewModelUnitTextLiveData = viewModel.getUnitTextLiveData();
                    }
                    // A null view model registers null, so slot 0 observes nothing until a view
                    // model is set.
                    updateLiveDataRegistration(0, viewModelUnitTextLiveData);


                    if (viewModelUnitTextLiveData != null) {
                        // read viewModel.unitTextLiveData.getValue()
                        viewModelUnitTextLiveDataGetValue = viewModelUnitTextLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userRoleDeviceLiveData
                        viewModelUserRoleDeviceLiveData = viewModel.getUserRoleDeviceLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelUserRoleDeviceLiveData);


                    if (viewModelUserRoleDeviceLiveData != null) {
                        // read viewModel.userRoleDeviceLiveData.getValue()
                        viewModelUserRoleDeviceLiveDataGetValue = viewModelUserRoleDeviceLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserRoleDeviceLiveDataGetValue);
            if((dirtyFlags & 0x16L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue) {
                            dirtyFlags |= 0x40L;
                }
                else {
                            dirtyFlags |= 0x20L;
                }
            }
                        // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue())) ? (0.5f) : (1.0f)
                        viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue) ? (0.5f) : (1.0f));
                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue())
                        viewModelGetUserRoleDeviceLiveDataGetValueBoolean = !androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue;
                        // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleDeviceLiveData.getValue()))
                        androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetUserRoleDeviceLiveDataGetValueBoolean);
            }
        }

        // 0x18 is the click-listener bit plus invalidate-all; the divider gets no listener.
        if ((dirtyFlags & 0x18L) != 0) {
            this.firstInfoLayout.setOnClickListener(clickListener);
            this.secondInfoLayout.setOnClickListener(clickListener);
            this.thirdInfoLayout.setOnClickListener(clickListener);
            this.firstSettingLayout.setOnClickListener(clickListener);
            this.secondSettingLayout.setOnClickListener(clickListener);
            this.fourthInfoLayout.setOnClickListener(clickListener);
            this.itemReportMode.setOnClickListener(clickListener);
        }
        // A true user role gives alpha 0.5 and disabled rows. False, or a null value that unboxes
        // to false, gives alpha 1.0 and enabled rows.
        if ((dirtyFlags & 0x16L) != 0) {
            // setAlpha needs API level 11; below it only the enabled state changes.
            if (getBuildSdkInt() >= 11) {
                    this.firstInfoLayout.setAlpha(viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue);
                    this.firstSettingLayout.setAlpha(viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue);
                    this.secondSettingLayout.setAlpha(viewModelUserRoleDeviceLiveDataGetValueViewModelUserRoleDeviceLiveDatagetValue);
            }
            // Only the first info row and the two setting rows follow the user role; the other
            // rows are not touched here.
            this.firstInfoLayout.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue1);
            this.firstSettingLayout.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue1);
            this.secondSettingLayout.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUserRoleDeviceLiveDataGetValue1);
        }
        // The unit text is null here when there is no view model or the LiveData holds no value,
        // and the adapter receives it unchanged.
        if ((dirtyFlags & 0x15L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.secondSettingLayout, viewModelUnitTextLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unitTextLiveData
        flag 1 (0x2L): viewModel.userRoleDeviceLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.userRoleDeviceLiveData.getValue() ? (0.5f) : (1.0f)
        flag 6 (0x40L): viewModel.userRoleDeviceLiveData.getValue() ? (0.5f) : (1.0f)
    flag mapping end*/
}
