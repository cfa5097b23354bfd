/*
 * Keeps six sensor setting rows in step with a SensorSettingViewModel and one shared click
 * listener. The view model's LiveData and ObservableBoolean fields set each row's visibility, info
 * text, dimming and enabled state. Setters and change callbacks only OR bits into mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes and clears those bits,
 * re-reads just the view model fields whose bits are set, re-registers their observers and pushes
 * the values into the rows. A field's slot id, its onFieldChange case and its bit in the masks
 * must stay matched.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.BindingAdapters;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.sensor.viewmodel.SensorSettingViewModel;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

import itemsettings.ActionCallback;

/**
 * Rows not named in a mask are left untouched on a pass, so a single changed field costs one or
 * two view updates rather than a full refresh.
 */
public class LayoutSensorSettingsFeatureExtBindingImpl extends LayoutSensorSettingsFeatureExtBinding {

    /**
     * Both tables are null, so there are no included layouts and mapBindings finds every bound
     * view through the binding tags in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Stored bits are 0x1 to 0x400 for observed slots 0 to 10, 0x800 for the view model, 0x1000
     * for the click listener and 0x2000 for a full invalidation; higher bits exist only in the
     * local copy inside executeBindings. The -1 start value (all bits) is replaced by 0x2000 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutSensorSettingsFeatureExtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six rows at 1 to 6, which the private constructor
        // unpacks and casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private LayoutSensorSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the local field count, one per observed slot 0 to 10 used by onFieldChange and the
        // registration calls; a new observed field needs a new slot within this count.
        super(bindingComponent, root, 11
                , bindings[5] == null ? null :
                    (ItemSettingLayout) bindings[5]  // at index 5
                , bindings[4] == null ? null :
                    (ItemSettingLayout) bindings[4]  // at index 4
                , bindings[6] == null ? null :
                    (ItemInfoLayout) bindings[6]  // at index 6
                , bindings[1] == null ? null :
                    (ItemSettingLayout) bindings[1]  // at index 1
                , bindings[3] == null ? null :
                    (ItemSettingLayout) bindings[3]  // at index 3
                , bindings[2] == null ? null :
                    (ItemSettingLayout) bindings[2]  // at index 2

        );
        // Clears the binding tags the layout used to mark these views, now that mapBindings has
        // found them.
        this.alarmVolumeItem.setTag(null);
        this.doubleClickItem.setTag(null);
        this.legacyModelItem.setTag(null);
        this.pushSettingItem.setTag(null);
        this.reportIntervalItem.setTag(null);
        this.runningInfoItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Queues the first bind, so every row gets a value before any setter runs; with no view
        // model yet, the getters are skipped and the rows receive null text and false flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2000 is in every mask executeBindings builds from stored
            // bits, so this one bit alone makes every row refresh.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any stored bit counts, including the -1 start value, so a fresh binding reports
            // pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean called = true;
        // Routes by variable id: 181 goes to the view model and 151 to the click listener. Any
        // other id returns false, so the caller can tell this layout has no such variable. An
        // object of the wrong type fails the cast with ClassCastException, while null is passed
        // on.
        if (181 == variableId) {
            setViewModel((SensorSettingViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            called = false;
        }
        return called;
    }

    /**
     * Bit 0x800 is in every view-model mask, so a new model makes the next pass re-read all its
     * fields and re-register each slot on the new model's objects. notifyPropertyChanged(181)
     * tells listeners of this binding that the variable changed.
     */
    public void setViewModel(@Nullable SensorSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 appears only in mask 0x3000, so a new listener only reattaches click listeners
     * and skips every view model read.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveData0Changed((LiveData<String>) object, fieldId);
            case 1 :
                return onLiveData1Changed((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onObservable2Changed((ObservableBoolean) object, fieldId);
            case 3 :
                return onLiveData3Changed((LiveData<String>) object, fieldId);
            case 4 :
                return onLiveData4Changed((LiveData<Integer>) object, fieldId);
            case 5 :
                return onObservable5Changed((ObservableBoolean) object, fieldId);
            case 6 :
                return onLiveData6Changed((LiveData<String>) object, fieldId);
            case 7 :
                return onObservable7Changed((ObservableBoolean) object, fieldId);
            case 8 :
                return onObservable8Changed((ObservableBoolean) object, fieldId);
            case 9 :
                return onLiveData9Changed((LiveData<String>) object, fieldId);
            case 10 :
                return onLiveData10Changed((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: a whole-object change (fieldId 0) sets bit 1 <<
     * slot, here 0x1 for running info, and returns true. Any other fieldId sets nothing and
     * returns false.
     */
    private boolean onLiveData0Changed(LiveData<String> LiveData0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, is cloud support. Its bit is in mask 0x2902, so a change re-reads battery
     * state first, and the push row's visibility needs both.
     */
    private boolean onLiveData1Changed(LiveData<Boolean> LiveData1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable2Changed(ObservableBoolean Observable2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData3Changed(LiveData<String> LiveData3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData4Changed(LiveData<Integer> LiveData4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable5Changed(ObservableBoolean Observable5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData6Changed(LiveData<String> LiveData6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable7Changed(ObservableBoolean Observable7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, is battery state, which decides whether cloud support is read at all.
     */
    private boolean onObservable8Changed(ObservableBoolean Observable8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData9Changed(LiveData<String> LiveData9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData10Changed(LiveData<Boolean> LiveData10, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so one pass works on a single view model and listener even if
        // a setter runs meanwhile.
        SensorSettingViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        // A default reaches a view only when its block below has run, so the 0.0f alpha is never
        // applied; a null view model or null field leaves null text and false flags.
        float unsupportedAlpha = 0.0f;
        boolean itemsEnabled = false;
        String runningInfoGetValue = null;
        String doubleClickInfoGetValue = null;
        String alarmVolumeTextGetValue = null;
        String pushSettingTextGetValue = null;
        Integer reportIntervalGetValue = null;
        boolean doubleClickEnabledGet = false;
        boolean sensorAlarmEnabledGet = false;
        boolean sensitivityEnabledGet = false;
        boolean batteryStateGet = false;
        boolean legacyModel = false;
        boolean cloudSupportGetValue = false;
        boolean cloudSupportVisible = false;
        LiveData<String> runningInfo = null;
        ObservableBoolean doubleClickEnabled = null;
        LiveData<String> doubleClickInfo = null;
        LiveData<Integer> reportInterval = null;
        ObservableBoolean sensorAlarmEnabled = null;
        LiveData<String> alarmVolumeText = null;
        ObservableBoolean sensitivityEnabled = null;
        ObservableBoolean batteryState = null;
        LiveData<String> pushSettingText = null;
        LiveData<Boolean> unsupportedLiveData = null;
        LiveData<Boolean> cloudSupport = null;

        // 0x2fff is every stored bit except the click listener's 0x1000, so a listener-only change
        // skips all view model reads.
        if (((dirtyFlags & 0x2fffL) != 0)) {


                // Each block tests its own bit together with 0x800 and 0x2000. Example: running
                // info fires, setting 0x1; this pass runs only this block and bindRunningInfo at
                // the end, since no other mask holds 0x1.
                if (((dirtyFlags & 0x2801L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getRunningInfo()
                            runningInfo = viewModel.getRunningInfo();
                        }
                        // Registers even when the getter gave null, which drops whatever slot 0
                        // watched before, so an old model's LiveData stops triggering rebinds.
                        updateLiveDataRegistration(0, runningInfo);


                        if (runningInfo != null) {
                            // read viewModel.getRunningInfo().getValue()
                            runningInfoGetValue = runningInfo.getValue();
                        }
                }
                if (((dirtyFlags & 0x2804L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getDoubleClickEnabled()
                            doubleClickEnabled = viewModel.getDoubleClickEnabled();
                        }
                        updateRegistration(2, doubleClickEnabled);


                        if (doubleClickEnabled != null) {
                            // read viewModel.getDoubleClickEnabled().get()
                            doubleClickEnabledGet = doubleClickEnabled.get();
                        }
                }
                if (((dirtyFlags & 0x2808L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getDoubleClickInfo()
                            doubleClickInfo = viewModel.getDoubleClickInfo();
                        }
                        updateLiveDataRegistration(3, doubleClickInfo);


                        if (doubleClickInfo != null) {
                            // read viewModel.getDoubleClickInfo().getValue()
                            doubleClickInfoGetValue = doubleClickInfo.getValue();
                        }
                }
                if (((dirtyFlags & 0x2810L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getReportInterval()
                            reportInterval = viewModel.getReportInterval();
                        }
                        updateLiveDataRegistration(4, reportInterval);


                        if (reportInterval != null) {
                            // read viewModel.getReportInterval().getValue()
                            reportIntervalGetValue = reportInterval.getValue();
                        }
                }
                if (((dirtyFlags & 0x2820L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getSensorAlarmEnabled()
                            sensorAlarmEnabled = viewModel.getSensorAlarmEnabled();
                        }
                        updateRegistration(5, sensorAlarmEnabled);


                        if (sensorAlarmEnabled != null) {
                            // read viewModel.getSensorAlarmEnabled().get()
                            sensorAlarmEnabledGet = sensorAlarmEnabled.get();
                        }
                }
                if (((dirtyFlags & 0x2840L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getAlarmVolumeText()
                            alarmVolumeText = viewModel.getAlarmVolumeText();
                        }
                        updateLiveDataRegistration(6, alarmVolumeText);


                        if (alarmVolumeText != null) {
                            // read viewModel.getAlarmVolumeText().getValue()
                            alarmVolumeTextGetValue = alarmVolumeText.getValue();
                        }
                }
                if (((dirtyFlags & 0x2880L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getSensitivityEnabled()
                            sensitivityEnabled = viewModel.getSensitivityEnabled();
                        }
                        updateRegistration(7, sensitivityEnabled);


                        if (sensitivityEnabled != null) {
                            // read viewModel.getSensitivityEnabled().get()
                            sensitivityEnabledGet = sensitivityEnabled.get();
                        }
                }
                // Mask 0x2902 holds 0x2 as well as 0x100, so the battery state is re-read when
                // either cloud support or battery state fires.
                if (((dirtyFlags & 0x2902L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getBatteryState()
                            batteryState = viewModel.getBatteryState();
                        }
                        updateRegistration(8, batteryState);


                        if (batteryState != null) {
                            // read viewModel.getBatteryState().get()
                            batteryStateGet = batteryState.get();
                        }
                    // When battery state is true, derived bit 0x20000 is added so the
                    // cloud-support block further down runs in this same pass.
                    if (((dirtyFlags & 0x2902L) != 0)) {
                        if (batteryStateGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }


                    // getLegacyModel is read as a plain value and is not observed, so it refreshes
                    // only on a new view model or a full invalidation (mask 0x2800).
                    if (((dirtyFlags & 0x2800L) != 0) && viewModel != null) {
                        // read viewModel.getLegacyModel()
                        legacyModel = viewModel.getLegacyModel();
                    }
                if (((dirtyFlags & 0x2a00L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getPushSettingText()
                            pushSettingText = viewModel.getPushSettingText();
                        }
                        updateLiveDataRegistration(9, pushSettingText);


                        if (pushSettingText != null) {
                            // read viewModel.getPushSettingText().getValue()
                            pushSettingTextGetValue = pushSettingText.getValue();
                        }
                }
                if (((dirtyFlags & 0x2c00L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getUnsupportedLiveData()
                            unsupportedLiveData = viewModel.getUnsupportedLiveData();
                        }
                        updateLiveDataRegistration(10, unsupportedLiveData);


                        // A null LiveData or a null value unboxes to false, which leaves the rows
                        // enabled at full opacity.
                        boolean safeUnboxUnsupportedLiveDataGetValue = ViewDataBinding.safeUnbox(unsupportedLiveData != null ? unsupportedLiveData.getValue() : null);


                        if (((dirtyFlags & 0x2c00L) != 0)) {
                            if (safeUnboxUnsupportedLiveDataGetValue) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // unsupported items are dimmed and disabled
                        unsupportedAlpha = ((safeUnboxUnsupportedLiveDataGetValue) ? (0.5f) : (1.0f));
                        itemsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!safeUnboxUnsupportedLiveDataGetValue));
                }
        }
        // Runs only when battery state was read as true in this pass; otherwise
        // cloudSupportGetValue keeps its false default.
        if (((dirtyFlags & 0x20000L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getCloudSupport()
                    cloudSupport = viewModel.getCloudSupport();
                }
                updateLiveDataRegistration(1, cloudSupport);


                cloudSupportGetValue = ViewDataBinding.safeUnbox(cloudSupport != null ? cloudSupport.getValue() : null);
        }

        // cloud support only counts while the battery state is set
        if (((dirtyFlags & 0x2902L) != 0) && batteryStateGet) {
            // Example: battery true and cloud support true shows the push row; battery false
            // leaves cloudSupportVisible false whatever cloud support holds.
            cloudSupportVisible = cloudSupportGetValue;
        }

        if ((dirtyFlags & 0x2c00L) != 0) {
            // setAlpha exists from API level 11, so older builds skip the dimming but still
            // disable the rows below.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.alarmVolumeItem.setAlpha(unsupportedAlpha);
                this.doubleClickItem.setAlpha(unsupportedAlpha);
                this.pushSettingItem.setAlpha(unsupportedAlpha);
                this.reportIntervalItem.setAlpha(unsupportedAlpha);
                this.runningInfoItem.setAlpha(unsupportedAlpha);
            }

            // legacyModelItem is left out of dimming and disabling; only getLegacyModel decides
            // its visibility.
            this.alarmVolumeItem.setEnabled(itemsEnabled);
            this.doubleClickItem.setEnabled(itemsEnabled);
            this.pushSettingItem.setEnabled(itemsEnabled);
            this.reportIntervalItem.setEnabled(itemsEnabled);
            this.runningInfoItem.setEnabled(itemsEnabled);
        }
        // 0x3000 is the listener bit plus full invalidation; one listener is set on all six rows,
        // including legacyModelItem, so a null listener clears all of them.
        if (((dirtyFlags & 0x3000L) != 0)) {
            this.alarmVolumeItem.setOnClickListener(clickListener);
            this.doubleClickItem.setOnClickListener(clickListener);
            this.legacyModelItem.setOnClickListener(clickListener);
            this.pushSettingItem.setOnClickListener(clickListener);
            this.reportIntervalItem.setOnClickListener(clickListener);
            this.runningInfoItem.setOnClickListener(clickListener);
        }
        if (((dirtyFlags & 0x2820L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.alarmVolumeItem, sensorAlarmEnabledGet);
        }
        if (((dirtyFlags & 0x2840L) != 0)) {
            BindingAdaptersKt.setItemInfo(this.alarmVolumeItem, alarmVolumeTextGetValue);
        }
        if (((dirtyFlags & 0x2804L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.doubleClickItem, doubleClickEnabledGet);
        }
        if (((dirtyFlags & 0x2808L) != 0)) {
            BindingAdaptersKt.setItemInfo(this.doubleClickItem, doubleClickInfoGetValue);
        }
        if (((dirtyFlags & 0x2800L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.legacyModelItem, legacyModel);
        }
        if (((dirtyFlags & 0x2a00L) != 0)) {
            BindingAdaptersKt.setItemInfo(this.pushSettingItem, pushSettingTextGetValue);
        }
        // The push row's visibility combines the battery and cloud-support values computed above,
        // so it runs on either bit in 0x2902.
        if (((dirtyFlags & 0x2902L) != 0)) {
            BindingAdapters.setVisible(this.pushSettingItem, cloudSupportVisible);
        }
        // The sensitivity flag shows or hides two rows together, report interval and running info.
        if (((dirtyFlags & 0x2880L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.reportIntervalItem, sensitivityEnabledGet);
            BindingAdaptersKt.setVisibleOrGone(this.runningInfoItem, sensitivityEnabledGet);
        }
        // A null interval, from no view model or no value yet, is handed to bindReportInterval as
        // it is.
        if (((dirtyFlags & 0x2810L) != 0)) {
            ActionCallback.bindReportInterval(this.reportIntervalItem, reportIntervalGetValue);
        }
        if (((dirtyFlags & 0x2801L) != 0)) {
            ActionCallback.bindRunningInfo(this.runningInfoItem, runningInfoGetValue);
        }
    }
}
