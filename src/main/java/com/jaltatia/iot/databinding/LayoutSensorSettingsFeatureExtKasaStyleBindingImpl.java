/*
 * Binds a SensorSettingViewModel and one click listener onto eight ItemSettingLayout2 rows, using
 * the same dirty-bit scheme as the sibling sensor settings binding but with six observed slots and
 * no text values. Setters and change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads the view model fields whose bits are set,
 * re-registers their observers and sets row visibility, enabled state, alpha and click listeners.
 * fifthItem and eighthItem receive only the click listener.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.BindingAdapters;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.sensor.viewmodel.SensorSettingViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;

public class LayoutSensorSettingsFeatureExtKasaStyleBindingImpl extends LayoutSensorSettingsFeatureExtKasaStyleBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * Built once when the class loads and shared by every instance.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.item_placement_guide, 9);
    }

    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    /**
     * Stored bits are 0x1 to 0x20 for observed slots 0 to 5, 0x40 for the view model, 0x80 for the
     * click listener and 0x100 for a full invalidation; bits 0x200 and up exist only in the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutSensorSettingsFeatureExtKasaStyleBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: the root at 0, the eight items at 1 to 8 and the placement guide, found by its
        // id, at 9. fifthItem is slot 8 and eighthItem is slot 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }

    private LayoutSensorSettingsFeatureExtKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, matching slots 0 to 5 in onFieldChange and the registration
        // calls.
        super(bindingComponent, root, 6
                , bindings[5] == null ? null :
                    (ItemSettingLayout2) bindings[5]  // at index 5
                , bindings[4] == null ? null :
                    (ItemSettingLayout2) bindings[4]  // at index 4
                , bindings[6] == null ? null :
                    (ItemSettingLayout2) bindings[6]  // at index 6
                , bindings[1] == null ? null :
                    (ItemSettingLayout2) bindings[1]  // at index 1
                , bindings[8] == null ? null :
                    (ItemSettingLayout2) bindings[8]  // at index 8
                , bindings[3] == null ? null :
                    (ItemSettingLayout2) bindings[3]  // at index 3
                , bindings[2] == null ? null :
                    (ItemSettingLayout2) bindings[2]  // at index 2
                , bindings[7] == null ? null :
                    (ItemSettingLayout2) bindings[7]  // at index 7
                , bindings[9] == null ? null :
                    (ItemSettingLayout2) bindings[9]  // at index 9

        );
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.sixthItem.setTag(null);
        this.seventhItem.setTag(null);
        this.eighthItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is in every mask executeBindings builds from stored bits, so assigning it
            // alone refreshes every row.
            mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean called = true;
        // Uses the same ids as the sibling binding: 181 for the view model and 151 for the
        // listener; other ids return false.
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
     * 0x40 is in every view-model mask, so a new model re-reads all fields and re-registers each
     * slot on its objects.
     */
    public void setViewModel(@androidx.annotation.Nullable SensorSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    /**
     * 0x80 appears only in mask 0x180, so a new listener only reattaches click listeners.
     */
    public void setClickListener(@androidx.annotation.Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveData0Changed((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onObservable1Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onObservable2Changed((ObservableBoolean) object, fieldId);
            case 3 :
                return onObservable3Changed((ObservableBoolean) object, fieldId);
            case 4 :
                return onObservable4Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onLiveData5Changed((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Same pattern in each handler: fieldId 0 sets bit 1 << slot and returns true; other field ids
     * are ignored.
     */
    private boolean onLiveData0Changed(LiveData<Boolean> LiveData1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable1Changed(ObservableBoolean Observable4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable2Changed(ObservableBoolean Observable3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable3Changed(ObservableBoolean sensitivityEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, is battery state; its bit is in mask 0x151 together with cloud support's
     * 0x1.
     */
    private boolean onObservable4Changed(ObservableBoolean Observable7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveData5Changed(LiveData<Boolean> LiveData10, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SensorSettingViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        float unsupportedAlpha = 0.0f;
        boolean cloudSupport = false;
        boolean secondItemEnabled = false;
        ObservableBoolean doubleClickEnabled = null;
        boolean doubleClickEnabledGet = false;
        ObservableBoolean batteryState = null;
        boolean sensorAlarmEnabledGet = false;
        ObservableBoolean sensitivityEnabled = null;
        boolean batteryStateGet = false;
        boolean thirdItemLegacyModel = false;
        LiveData<Boolean> unsupportedLiveData = null;
        boolean sensitivityEnabledGet = false;
        ObservableBoolean sensorAlarmEnabled = null;
        boolean cloudSupportVisible = false;
        LiveData<Boolean> cloudSupportLiveData = null;

        // 0x17f is every stored bit except the listener's 0x80.
        if (((dirtyFlags & 0x17fL) != 0)) {


                // Example: double click fires, setting 0x2; only this block and secondItem's
                // visibility run, since no other mask holds 0x2.
                if (((dirtyFlags & 0x142L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getDoubleClickEnabled()
                            doubleClickEnabled = viewModel.getDoubleClickEnabled();
                        }
                        // A null getter result still registers, which drops the slot's previous
                        // observable.
                        updateRegistration(1, doubleClickEnabled);


                        if (doubleClickEnabled != null) {
                            // read viewModel.getDoubleClickEnabled().get()
                            doubleClickEnabledGet = doubleClickEnabled.get();
                        }
                }
                if (((dirtyFlags & 0x144L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getSensorAlarmEnabled()
                            sensorAlarmEnabled = viewModel.getSensorAlarmEnabled();
                        }
                        updateRegistration(2, sensorAlarmEnabled);


                        if (sensorAlarmEnabled != null) {
                            // read viewModel.getSensorAlarmEnabled().get()
                            sensorAlarmEnabledGet = sensorAlarmEnabled.get();
                        }
                }
                if (((dirtyFlags & 0x148L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getSensitivityEnabled()
                            sensitivityEnabled = viewModel.getSensitivityEnabled();
                        }
                        updateRegistration(3, sensitivityEnabled);


                        if (sensitivityEnabled != null) {
                            // read viewModel.getSensitivityEnabled().get()
                            sensitivityEnabledGet = sensitivityEnabled.get();
                        }
                }
                // 0x151 also holds 0x1, so a cloud-support change re-reads battery state before
                // cloud support.
                if (((dirtyFlags & 0x151L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getBatteryState()
                            batteryState = viewModel.getBatteryState();
                        }
                        updateRegistration(4, batteryState);


                        if (batteryState != null) {
                            // read viewModel.getBatteryState().get()
                            batteryStateGet = batteryState.get();
                        }
                        // When battery state is true, derived bit 0x1000 lets the cloud-support
                        // block below run in this pass.
                        if (((dirtyFlags & 0x151L) != 0)) {
                            if (batteryStateGet) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                }
                // getLegacyModel is not observed and refreshes only on a new view model or full
                // invalidation.
                if (((dirtyFlags & 0x140L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getLegacyModel()
                            thirdItemLegacyModel = viewModel.getLegacyModel();
                        }
                }

                if (((dirtyFlags & 0x160L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.getUnsupportedLiveData()
                            unsupportedLiveData = viewModel.getUnsupportedLiveData();
                        }
                        updateLiveDataRegistration(5, unsupportedLiveData);


                        // A null LiveData or value unboxes to false, so rows stay enabled at alpha
                        // 1.0; true gives 0.5 and disabled.
                        boolean safeUnboxUnsupportedLiveDataGetValue = ViewDataBinding.safeUnbox(unsupportedLiveData != null ? unsupportedLiveData.getValue() : null);


                        if (((dirtyFlags & 0x160L) != 0)) {
                            if (safeUnboxUnsupportedLiveDataGetValue) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // unsupported items are dimmed and disabled
                        unsupportedAlpha = ((safeUnboxUnsupportedLiveDataGetValue) ? (0.5f) : (1.0f));
                        secondItemEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!safeUnboxUnsupportedLiveDataGetValue));
                }
        }
        // Skipped when battery state is false, which leaves cloudSupport false.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCloudSupport()
                    cloudSupportLiveData = viewModel.getCloudSupport();
                }
                updateLiveDataRegistration(0, cloudSupportLiveData);


                cloudSupport = ViewDataBinding.safeUnbox(cloudSupportLiveData != null ? cloudSupportLiveData.getValue() : null);
        }

        // cloud support only counts while the battery state is set
        if (((dirtyFlags & 0x151L) != 0) && batteryStateGet) {
            // Example: battery true with cloud support true shows fourthItem; battery false hides
            // it regardless.
            cloudSupportVisible = cloudSupport;
        }


        // All eight rows share one listener; a null listener clears them all.
        if ((dirtyFlags & 0x180L) != 0) {
            this.firstItem.setOnClickListener(clickListener);
            this.secondItem.setOnClickListener(clickListener);
            this.thirdItem.setOnClickListener(clickListener);
            this.fourthItem.setOnClickListener(clickListener);
            this.fifthItem.setOnClickListener(clickListener);
            this.sixthItem.setOnClickListener(clickListener);
            this.seventhItem.setOnClickListener(clickListener);
            this.eighthItem.setOnClickListener(clickListener);
        }
        if (((dirtyFlags & 0x144L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.firstItem, sensorAlarmEnabledGet);
        }
        // Enabled state and alpha change on second, fourth, sixth and seventh rows only.
        if (((dirtyFlags & 0x160L) != 0)) {
            this.secondItem.setEnabled(secondItemEnabled);
            this.fourthItem.setEnabled(secondItemEnabled);
            this.sixthItem.setEnabled(secondItemEnabled);
            this.seventhItem.setEnabled(secondItemEnabled);
            // setAlpha needs API level 11; older builds still get the enabled state.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                this.secondItem.setAlpha(unsupportedAlpha);
                this.fourthItem.setAlpha(unsupportedAlpha);
                this.sixthItem.setAlpha(unsupportedAlpha);
                this.seventhItem.setAlpha(unsupportedAlpha);
            }
        }
        if (((dirtyFlags & 0x142L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.secondItem, doubleClickEnabledGet);
        }
        if (((dirtyFlags & 0x140L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.thirdItem, thirdItemLegacyModel);
        }
        if (((dirtyFlags & 0x151L) != 0)) {
            BindingAdapters.setVisible(this.fourthItem, cloudSupportVisible);
        }
        // The sensitivity flag shows or hides sixth and seventh rows together.
        if (((dirtyFlags & 0x148L) != 0)) {
            BindingAdaptersKt.setVisibleOrGone(this.sixthItem, sensitivityEnabledGet);
            BindingAdaptersKt.setVisibleOrGone(this.seventhItem, sensitivityEnabledGet);
        }
    }
}
