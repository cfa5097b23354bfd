/*
 * Binds the battery settings screen to a BatterySettingsViewModel and a click handler. useTimeText
 * and cycleCountText fill two text views, loading drives the loading view, supportBatteryUseTime
 * shows or hides the switch row, and the handler is attached to the power-save row. Setters and
 * observable callbacks set dirty bits under the lock and request a rebind. executeBindings takes
 * and clears the bits and touches only the views whose masks match. Four observable slots, 0 to 3,
 * are registered during binding and report back through onFieldChange, so later view model changes
 * reach the views without the setters being called again.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.viewmodel.ipcamera.setting.battery.BatterySettingsViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

/**
 * Dirty bits: 0x1 useTimeText, 0x2 cycleCountText, 0x4 loading, 0x8 supportBatteryUseTime, 0x10 click
 * handler, 0x20 view model, 0x40 full invalidation. Each mask combines its own bit with 0x20 and
 * 0x40.
 */
public class ActivityBatterySettingBindingImpl extends ActivityBatterySettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts batterySettingIncludes = null;
    /**
     * Views found by resource id go to slots 7 to 13 of the mapped array; slots 0 to 6 are found
     * by their binding tags.
     */
    private static final android.util.SparseIntArray batterySettingViewIds = new android.util.SparseIntArray();

    static {
        batterySettingViewIds.put(R.id.charging_icon, 7);
        batterySettingViewIds.put(R.id.battery_percent, 8);
        batterySettingViewIds.put(R.id.battery_status_progress_view, 9);
        batterySettingViewIds.put(R.id.tv_battery_status, 10);
        batterySettingViewIds.put(R.id.rl_switch_show_on_live_view, 11);
        batterySettingViewIds.put(R.id.switch_show_on_live_view, 12);
        batterySettingViewIds.put(R.id.bat_cam_battery_setting_power_save_title, 13);
    }
    /**
     * Views only this class keeps: the root and header row are tag-cleared but never bound, while
     * the switch row, status view and percent view are updated in executeBindings.
     */
    private final android.widget.RelativeLayout batterySettingRoot;
    private final android.widget.LinearLayout batterySettingHeaderRow;
    private final android.widget.LinearLayout batterySettingSwitchRow;
    private final android.widget.TextView batterySettingPercentView;
    private final android.widget.TextView batterySettingStatusView;

    // Dirty bits of the bindings still to be evaluated; -1 marks all of them.
    private long batterySettingDirtyFlags = -1L;

    public ActivityBatterySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 entries cover indices 0 to 13.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, batterySettingIncludes, batterySettingViewIds));
    }

    private ActivityBatterySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3; the views follow the superclass parameter order,
        // so index 13 becomes batteryStatusTitle and index 10 becomes powerSaveTitle.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[11]
                , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[12]
                , (android.widget.TextView) bindings[10]
        );
        this.loadingView.setTag(null);
        this.batterySettingRoot = (android.widget.RelativeLayout) bindings[0];
        this.batterySettingRoot.setTag(null);
        this.batterySettingHeaderRow = (android.widget.LinearLayout) bindings[1];
        this.batterySettingHeaderRow.setTag(null);
        this.batterySettingSwitchRow = (android.widget.LinearLayout) bindings[2];
        this.batterySettingSwitchRow.setTag(null);
        this.batterySettingStatusView = (android.widget.TextView) bindings[3];
        this.batterySettingStatusView.setTag(null);
        this.batterySettingPercentView = (android.widget.TextView) bindings[4];
        this.batterySettingPercentView.setTag(null);
        this.powerSaveRow.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x40 and queues the first bind; every mask in
        // executeBindings includes 0x40, so that pass updates every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because any bit already set is subsumed by 0x40 in every
            // mask.
            batterySettingDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the lock shared with the setters and executeBindings; true while any bit
        // still waits to be bound.
        synchronized (this) {
            if (batterySettingDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 151 and 221 go to setClickHandler and setViewModel; any other id returns
        // false and changes nothing.
        boolean variableSet = true;
        if (151 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((BatterySettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        // Bit 0x10 matches only the 0x50 mask, so a new handler re-sets the row listener without
        // re-reading any observable.
        this.clickHandler = ClickHandler;
        synchronized (this) {
            batterySettingDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BatterySettingsViewModel ViewModel) {
        // Bit 0x20 is in every observable mask, so a new or null view model re-reads all four
        // observables and moves their slot registrations.
        this.viewModel = ViewModel;
        synchronized (this) {
            batterySettingDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 useTimeText, 1 cycleCountText, 2 loading, 3 supportBatteryUseTime, as passed to
        // updateRegistration.
        switch (localFieldId) {
            case 0:
                return onStatusTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onPercentTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChargingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onPowerSaveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 (useTimeText): field id 0 sets 0x1 and returns true, so the base class requests a
     * rebind; other field ids are ignored.
     */
    private boolean onStatusTextChanged(androidx.databinding.ObservableField<java.lang.String> viewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                batterySettingDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (cycleCountText): field id 0 sets 0x2, which refreshes only the percent view.
     */
    private boolean onPercentTextChanged(androidx.databinding.ObservableField<java.lang.String> viewModelPercentText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                batterySettingDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (loading): field id 0 sets 0x4, which refreshes only the loading view.
     */
    private boolean onChargingChanged(androidx.databinding.ObservableBoolean viewModelCharging, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                batterySettingDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (supportBatteryUseTime): field id 0 sets 0x8, which refreshes only the switch row's
     * visibility.
     */
    private boolean onPowerSaveChanged(androidx.databinding.ObservableBoolean viewModelSupportBatteryUseTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                batterySettingDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change during the view updates
        // leaves fresh bits for the next pass rather than being cleared unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = batterySettingDirtyFlags;
            batterySettingDirtyFlags = 0;
        }
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelPercentText = null;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        boolean viewModelSupportBatteryUseTime = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.battery.BatterySettingsViewModel viewModel = this.viewModel;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelPowerSave = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPercentText1 = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        // Mask 0x6f leaves out only 0x10, so a handler-only change skips every observable read.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                // A null view model leaves the observable null; updateRegistration then removes
                // the old slot 0 registration and the status view gets null text.
                if (viewModel != null) {
                    // read viewModel.useTimeText
                    viewModelStatusText1 = viewModel.useTimeText;
                }
                updateRegistration(0, viewModelStatusText1);


                if (viewModelStatusText1 != null) {
                    // read viewModel.useTimeText.get()
                    viewModelStatusText = viewModelStatusText1.get();
                }
            }
            // Example: when cycleCountText changes, onPercentTextChanged sets 0x2. 0x2 & 0x62 is
            // non-zero, but 0x2 & 0x61, 0x64 and 0x68 are all zero, so only cycleCountText is
            // re-read and only the percent view is set.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cycleCountText
                    viewModelPercentText1 = viewModel.cycleCountText;
                }
                updateRegistration(1, viewModelPercentText1);


                if (viewModelPercentText1 != null) {
                    // read viewModel.cycleCountText.get()
                    viewModelPercentText = viewModelPercentText1.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(2, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            // A missing view model or observable leaves viewModelSupportBatteryUseTime false, so
            // the switch row is passed false.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.supportBatteryUseTime
                    viewModelPowerSave = viewModel.supportBatteryUseTime;
                }
                updateRegistration(3, viewModelPowerSave);


                if (viewModelPowerSave != null) {
                    // read viewModel.supportBatteryUseTime.get()
                    viewModelSupportBatteryUseTime = viewModelPowerSave.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setVisible(this.batterySettingSwitchRow, viewModelSupportBatteryUseTime);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batterySettingStatusView, viewModelStatusText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batterySettingPercentView, viewModelPercentText);
        }
        // The handler goes only on the power-save row; a null handler clears that row's listener.
        if ((dirtyFlags & 0x50L) != 0) {

            this.powerSaveRow.setOnClickListener(clickHandler);
        }
    }
}
