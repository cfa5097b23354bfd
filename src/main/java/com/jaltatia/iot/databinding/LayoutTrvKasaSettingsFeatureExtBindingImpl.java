/*
 * Connects one click listener to the fifteen setting rows of this settings layout, and keeps
 * pending work in a bit mask of dirty flags. Setting the listener, or calling invalidateAll, sets
 * a bit and asks for a rebind. executeBindings later reads and clears the mask under the object
 * lock, then gives the current listener to every row when either bit is set. The view model setter
 * only stores the reference, so it never schedules a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.iot.widget.trv.ItemSettingLayout4;

/**
 * Binds layout_trv_kasa_settings_feature_ext: the rows are found by their binding tags and each gets the
 * click listener variable; the view model is kept for the screen and drives no row.
 */
public class LayoutTrvKasaSettingsFeatureExtBindingImpl extends LayoutTrvKasaSettingsFeatureExtBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutTrvKasaSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 16 slots from the tagged views: slot 0 is the root itself, and slots 1
        // to 15 are the rows handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayoutTrvKasaSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ItemSettingLayout2) bindings[1]
            , (ItemSettingLayout2) bindings[2]
            , (ItemSettingLayout2) bindings[3]
            , (ItemSettingLayout2) bindings[4]
            , (ItemSettingLayout2) bindings[5]
            , (ItemSettingLayout2) bindings[6]
            , (ItemSettingLayout2) bindings[7]
            , (ItemSettingLayout2) bindings[8]
            , (ItemSettingLayout2) bindings[9]
            , (ItemSettingLayout2) bindings[10]
            , (ItemSettingLayout2) bindings[11]
            , (ItemSettingLayout2) bindings[12]
            , (ItemSettingLayout2) bindings[13]
            , (ItemSettingLayout2) bindings[14]
            , (ItemSettingLayout4) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        this.itemFrostProtection.setTag(null);
        this.itemTempOffset.setTag(null);
        this.itemComfortConfig.setTag(null);
        this.itemChildProtection.setTag(null);
        this.itemWindowOpen.setTag(null);
        this.itemShutdownMode.setTag(null);
        this.itemProgressCalibration.setTag(null);
        this.itemNightMode.setTag(null);
        this.itemDisplaySettings.setTag(null);
        this.itemDisplaySettings2.setTag(null);
        this.itemLeftSetting.setTag(null);
        this.itemReportMode.setTag(null);
        this.itemWorkMode.setTag(null);
        this.itemHoldTemperature.setTag(null);
        this.itemBoostTemperature.setTag(null);
        // invalidateAll comes last, so the first binding pass is scheduled only after every row
        // reference has been assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so bit 0x4 alone marks a full refresh that the 0x5
            // mask in executeBindings picks up.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A variable id that matches neither branch returns false, telling the caller that this
        // binding has no such variable.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (181 == variableId) {
            setViewModel((TRVSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Bit 0x1 marks the listener as changed, and notifyPropertyChanged(151) reports the same
        // id that setVariable routes here.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TRVSettingsViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so a new view model changes nothing on
        // screen by itself.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing under the lock means a setter called during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x5 is the listener bit 0x1 plus the invalidate bit 0x4. After only invalidateAll the
        // mask is 0x4, and 0x4 & 0x5 = 0x4, so every row rebinds with the current listener, which
        // may be null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemFrostProtection.setOnClickListener(clickListener);
            this.itemTempOffset.setOnClickListener(clickListener);
            this.itemComfortConfig.setOnClickListener(clickListener);
            this.itemChildProtection.setOnClickListener(clickListener);
            this.itemWindowOpen.setOnClickListener(clickListener);
            this.itemShutdownMode.setOnClickListener(clickListener);
            this.itemProgressCalibration.setOnClickListener(clickListener);
            this.itemNightMode.setOnClickListener(clickListener);
            this.itemDisplaySettings.setOnClickListener(clickListener);
            this.itemDisplaySettings2.setOnClickListener(clickListener);
            this.itemLeftSetting.setOnClickListener(clickListener);
            this.itemReportMode.setOnClickListener(clickListener);
            this.itemWorkMode.setOnClickListener(clickListener);
            this.itemHoldTemperature.setOnClickListener(clickListener);
            this.itemBoostTemperature.setOnClickListener(clickListener);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
