package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.iot.widget.trv.ItemSettingLayout4;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Binds the TRV feature settings list. The view model supplies 21 observables, one per local field
 * id 0–20. Each observable drives the visibility, alpha, enabled state or text of one or more
 * rows. A click listener is shared by every row.
 */
public class LayoutTrvKasaSettingsFeatureExtBindingImpl extends LayoutTrvKasaSettingsFeatureExtBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Null because every bound view is reached through the index of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final View mboundView6;

    public LayoutTrvKasaSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the number of view slots, indexes 0–18, that mapBindings collects from the root.
        // It must match the highest index cast in the other constructor, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutTrvKasaSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the local field count. It must equal the number of cases in onFieldChange (0–20),
        // or registrations past the count will fail. The array indexes below must line up with the
        // parameter order of the superclass constructor.
        super(bindingComponent, root, 21
            , (ItemSettingLayout4) bindings[1]
            , (ItemSettingLayout2) bindings[11]
            , (ItemSettingLayout2) bindings[5]
            , (ItemSettingLayout2) bindings[13]
            , (ItemSettingLayout2) bindings[14]
            , (ItemSettingLayout2) bindings[4]
            , (ItemSettingLayout4) bindings[2]
            , (ItemSettingLayout2) bindings[12]
            , (ItemSettingLayout2) bindings[18]
            , (ItemInfoLayout) bindings[15]
            , (ItemSettingLayout2) bindings[17]
            , (ItemSettingLayout2) bindings[16]
            , (ItemSettingLayout2) bindings[9]
            , (ItemSettingLayout) bindings[8]
            , (ItemSettingLayout) bindings[7]
            , (ItemSettingLayout2) bindings[3]
            , (ItemSettingLayout4) bindings[10]
            );
        // Tags are cleared so the tags used while looking up views are not left on them after
        // binding.
        this.itemSetting4A.setTag(null);
        this.itemSetting2B.setTag(null);
        this.itemSetting2C.setTag(null);
        this.itemSetting2D.setTag(null);
        this.itemSetting2E.setTag(null);
        this.itemSetting2F.setTag(null);
        this.itemSetting4G.setTag(null);
        this.itemSetting2H.setTag(null);
        this.itemSetting2I.setTag(null);
        this.itemInfo.setTag(null);
        this.itemSetting2K.setTag(null);
        this.itemSetting2L.setTag(null);
        this.itemSetting2M.setTag(null);
        this.itemSettingN.setTag(null);
        this.itemSettingO.setTag(null);
        this.itemSetting2P.setTag(null);
        this.itemSetting4Q.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept only to clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 6 has no public field. It is toggled alongside itemSetting2C by the same visibility
        // flag.
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        // Lets the root view be mapped back to this binding.
        setRootTag(root);
        // Forces the first executeBindings to evaluate every expression, so no row keeps its
        // layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than OR-ing into them. Earlier bits are
                // unnecessary because bit 23 already covers every expression.
                mDirtyFlags = 0x800000L;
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
        if (181 == variableId) {
            // The cast throws ClassCastException if the object for id 181 is not a
            // TRVSettingsViewModel.
            setViewModel((TRVSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 21 (0x200000) is part of every view-model mask, such as 0xa00001. Replacing the view
     * model therefore re-reads all 21 observables and re-registers them.
     */
    public void setViewModel(TRVSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Synchronized because observable callbacks can set bits from another thread while
            // executeBindings swaps the flags out.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    /**
     * Bit 22 (0x400000) is tested only by mask 0xc00000. Changing the listener rebinds clicks and
     * nothing else.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on each slot always being registered with the same type: LiveData
                // for slots 0, 1, 4, 5, 8, 9, 10, 11, 13 and 15, and ObservableBoolean for the
                // rest.
                return onChangeViewModelT3201Log((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelReportCurrentTempStrWithUnit((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelBatteryLow((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsCalibrating((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsHolidayMode((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSupportManualCalibrate((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSupportScheduleModeLocking((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsSupportHolidayModeOrder((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelGentleWakeDesc((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsDisplaying((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelIsInternalSensor((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelTemperatureDeviationStr((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeViewModelIsSupportTemperatureDeviation((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelWindowOpenDetectionDesc((LiveData<String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsSupportWindowOpenDetection((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelHistoryStr((LiveData<String>) object, fieldId);
            case 16 :
                return onChangeViewModelIsSupportHistory((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelIsSupportBatteryStatus((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelIsSupportGentleWake((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelIsSupportExternal((ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeViewModelIsSupportLoopManagement((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed. Any other property id is ignored and does not
     * mark the binding dirty.
     */
    private boolean onChangeViewModelT3201Log(LiveData<Boolean> ViewModelT3201Log, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReportCurrentTempStrWithUnit(LiveData<String> ViewModelReportCurrentTempStrWithUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryLow(ObservableBoolean ViewModelBatteryLow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCalibrating(ObservableBoolean ViewModelIsCalibrating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHolidayMode(LiveData<Boolean> ViewModelIsHolidayMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportManualCalibrate(LiveData<Boolean> ViewModelIsSupportManualCalibrate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportScheduleModeLocking(ObservableBoolean ViewModelIsSupportScheduleModeLocking, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportHolidayModeOrder(ObservableBoolean ViewModelIsSupportHolidayModeOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGentleWakeDesc(LiveData<String> ViewModelGentleWakeDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDisplaying(LiveData<Boolean> ViewModelIsDisplaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInternalSensor(LiveData<Boolean> ViewModelIsInternalSensor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemperatureDeviationStr(LiveData<String> ViewModelTemperatureDeviationStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportTemperatureDeviation(ObservableBoolean ViewModelIsSupportTemperatureDeviation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWindowOpenDetectionDesc(LiveData<String> ViewModelWindowOpenDetectionDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportWindowOpenDetection(ObservableBoolean ViewModelIsSupportWindowOpenDetection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryStr(LiveData<String> ViewModelHistoryStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportHistory(ObservableBoolean ViewModelIsSupportHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportBatteryStatus(ObservableBoolean ViewModelIsSupportBatteryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportGentleWake(ObservableBoolean ViewModelIsSupportGentleWake, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportExternal(ObservableBoolean ViewModelIsSupportExternal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportLoopManagement(ObservableBoolean ViewModelIsSupportLoopManagement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change arriving during binding then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TRVSettingsViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        // Starts at 1.0f, so the holiday alpha is full opacity unless holiday mode is read and is
        // true.
        float holidayModeAlpha = 1.0f;
        boolean t3201Log = false;
        boolean t3201LogInverse = false;
        String reportCurrentTempStrWithUnit = null;
        boolean batteryLow = false;
        boolean isCalibrating = false;
        boolean supportManualCalibrate = false;
        boolean supportManualCalibrateInverse = false;
        boolean supportScheduleModeLocking = false;
        boolean supportHolidayModeOrder = false;
        String gentleWakeDesc = null;
        float displayingAlpha = 0f;
        boolean notDisplaying = false;
        boolean isInternalSensor = false;
        float internalSensorAlpha = 0f;
        boolean notInternalSensor = false;
        String temperatureDeviationStr = null;
        boolean supportTemperatureDeviation = false;
        String windowOpenDetectionDesc = null;
        boolean supportWindowOpenDetection = false;
        String historyStr = null;
        boolean supportHistory = false;
        boolean supportBatteryStatus = false;
        boolean supportGentleWake = false;
        boolean supportExternal = false;
        boolean supportLoopManagement = false;

        // 0xbfffff covers bits 0–21 and 23, meaning everything except the click listener (bit 22).
        // A listener-only change therefore skips all view-model reads.
        if ((dirtyFlags & 0xbfffffL) != 0) {

                // Example: 0xa00001 = bit 0 (u2) + bit 21 (view model) + bit 23 (invalidate all).
                if ((dirtyFlags & 0xa00001L) != 0) {
                        LiveData<Boolean> viewModelT3201Log = null;
                        if (viewModel != null) {
                            viewModelT3201Log = viewModel.u2();
                        }
                        // Registering null when the view model or LiveData is absent drops any
                        // earlier observer on slot 0.
                        updateLiveDataRegistration(0, viewModelT3201Log);
                        // A missing LiveData or a null value unboxes to false.
                        t3201Log = ViewDataBinding.safeUnbox(viewModelT3201Log != null ? viewModelT3201Log.getValue() : null);
                        t3201LogInverse = ViewDataBinding.safeUnbox(!t3201Log);
                }

                if ((dirtyFlags & 0xa00002L) != 0) {
                        LiveData<String> viewModelReportCurrentTempStrWithUnit = null;
                        if (viewModel != null) {
                            viewModelReportCurrentTempStrWithUnit = viewModel.j2();
                        }
                        updateLiveDataRegistration(1, viewModelReportCurrentTempStrWithUnit);
                        if (viewModelReportCurrentTempStrWithUnit != null) {
                            reportCurrentTempStrWithUnit = viewModelReportCurrentTempStrWithUnit.getValue();
                        }
                }

                // Example: 0xa00004 = bit 2 (C2) + bits 21 and 23.
                if ((dirtyFlags & 0xa00004L) != 0) {
                        ObservableBoolean viewModelBatteryLow = null;
                        if (viewModel != null) {
                            viewModelBatteryLow = viewModel.C2();
                        }
                        updateRegistration(2, viewModelBatteryLow);
                        if (viewModelBatteryLow != null) {
                            batteryLow = viewModelBatteryLow.get();
                        }
                }

                if ((dirtyFlags & 0xa00008L) != 0) {
                        ObservableBoolean viewModelIsCalibrating = null;
                        if (viewModel != null) {
                            viewModelIsCalibrating = viewModel.K2();
                        }
                        updateRegistration(3, viewModelIsCalibrating);
                        if (viewModelIsCalibrating != null) {
                            isCalibrating = viewModelIsCalibrating.get();
                        }
                }

                if ((dirtyFlags & 0xa00020L) != 0) {
                        LiveData<Boolean> viewModelIsSupportManualCalibrate = null;
                        if (viewModel != null) {
                            viewModelIsSupportManualCalibrate = viewModel.w2();
                        }
                        updateLiveDataRegistration(5, viewModelIsSupportManualCalibrate);
                        supportManualCalibrate = ViewDataBinding.safeUnbox(viewModelIsSupportManualCalibrate != null ? viewModelIsSupportManualCalibrate.getValue() : null);
                        supportManualCalibrateInverse = ViewDataBinding.safeUnbox(!supportManualCalibrate);
                }

                if ((dirtyFlags & 0xa00040L) != 0) {
                        ObservableBoolean viewModelIsSupportScheduleModeLocking = null;
                        if (viewModel != null) {
                            viewModelIsSupportScheduleModeLocking = viewModel.F2();
                        }
                        updateRegistration(6, viewModelIsSupportScheduleModeLocking);
                        if (viewModelIsSupportScheduleModeLocking != null) {
                            supportScheduleModeLocking = viewModelIsSupportScheduleModeLocking.get();
                        }
                }

                if ((dirtyFlags & 0xa00080L) != 0) {
                        ObservableBoolean viewModelIsSupportHolidayModeOrder = null;
                        if (viewModel != null) {
                            viewModelIsSupportHolidayModeOrder = viewModel.B2();
                        }
                        updateRegistration(7, viewModelIsSupportHolidayModeOrder);
                        if (viewModelIsSupportHolidayModeOrder != null) {
                            supportHolidayModeOrder = viewModelIsSupportHolidayModeOrder.get();
                        }
                }

                if ((dirtyFlags & 0xa00100L) != 0) {
                        LiveData<String> viewModelGentleWakeDesc = null;
                        if (viewModel != null) {
                            viewModelGentleWakeDesc = viewModel.K1();
                        }
                        updateLiveDataRegistration(8, viewModelGentleWakeDesc);
                        if (viewModelGentleWakeDesc != null) {
                            gentleWakeDesc = viewModelGentleWakeDesc.getValue();
                        }
                }

                // 0xa00200 = bit 9 (m0) + bits 21 and 23.
                long displayingFlags = dirtyFlags & 0xa00200L;
                if (displayingFlags != 0) {
                        LiveData<Boolean> viewModelIsDisplaying = null;
                        if (viewModel != null) {
                            viewModelIsDisplaying = viewModel.m0();
                        }
                        updateLiveDataRegistration(9, viewModelIsDisplaying);
                        // A null LiveData or null value counts as not displaying, which gives
                        // alpha 1.0 with the rows enabled.
                        boolean isDisplaying = ViewDataBinding.safeUnbox(viewModelIsDisplaying != null ? viewModelIsDisplaying.getValue() : null);
                    if (displayingFlags != 0) {
                        if (isDisplaying) {
                                // Bits 26 and 27 record the m0 value branch. No later check tests
                                // them.
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // While displaying, the three display rows are half transparent and disabled.
                    displayingAlpha = isDisplaying ? 0.5f : 1.0f;
                    notDisplaying = ViewDataBinding.safeUnbox(!isDisplaying);
                }

                // 0xa00410 = bit 4 (holiday mode) + bit 10 (L2) + bits 21 and 23. L2 is re-read
                // when holiday mode changes because the combined alpha needs both values.
                if ((dirtyFlags & 0xa00410L) != 0) {
                        LiveData<Boolean> viewModelIsInternalSensor = null;
                        if (viewModel != null) {
                            viewModelIsInternalSensor = viewModel.L2();
                        }
                        updateLiveDataRegistration(10, viewModelIsInternalSensor);
                        isInternalSensor = ViewDataBinding.safeUnbox(viewModelIsInternalSensor != null ? viewModelIsInternalSensor.getValue() : null);
                    if ((dirtyFlags & 0xa00400L) != 0) {
                        if (isInternalSensor) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    // Bit 30 (0x40000000) is set only when L2 is false. It is the only gate for
                    // reading s2 below, so holiday mode is never observed while the sensor is
                    // internal.
                    if ((dirtyFlags & 0xa00410L) != 0) {
                        if (isInternalSensor) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    // Only an L2 change, not a holiday-mode change, recomputes the per-row
                    // internal-sensor alpha and enabled state.
                    if ((dirtyFlags & 0xa00400L) != 0) {
                        // Internal sensor: alpha 0.5 and rows disabled. Otherwise: alpha 1.0 and
                        // rows enabled.
                        internalSensorAlpha = isInternalSensor ? 0.5f : 1.0f;
                        notInternalSensor = ViewDataBinding.safeUnbox(!isInternalSensor);
                    }
                }

                if ((dirtyFlags & 0xa00800L) != 0) {
                        LiveData<String> viewModelTemperatureDeviationStr = null;
                        if (viewModel != null) {
                            viewModelTemperatureDeviationStr = viewModel.i2();
                        }
                        updateLiveDataRegistration(11, viewModelTemperatureDeviationStr);
                        if (viewModelTemperatureDeviationStr != null) {
                            temperatureDeviationStr = viewModelTemperatureDeviationStr.getValue();
                        }
                }

                if ((dirtyFlags & 0xa01000L) != 0) {
                        ObservableBoolean viewModelIsSupportTemperatureDeviation = null;
                        if (viewModel != null) {
                            viewModelIsSupportTemperatureDeviation = viewModel.D2();
                        }
                        updateRegistration(12, viewModelIsSupportTemperatureDeviation);
                        if (viewModelIsSupportTemperatureDeviation != null) {
                            supportTemperatureDeviation = viewModelIsSupportTemperatureDeviation.get();
                        }
                }

                if ((dirtyFlags & 0xa02000L) != 0) {
                        LiveData<String> viewModelWindowOpenDetectionDesc = null;
                        if (viewModel != null) {
                            viewModelWindowOpenDetectionDesc = viewModel.z1();
                        }
                        updateLiveDataRegistration(13, viewModelWindowOpenDetectionDesc);
                        if (viewModelWindowOpenDetectionDesc != null) {
                            windowOpenDetectionDesc = viewModelWindowOpenDetectionDesc.getValue();
                        }
                }

                if ((dirtyFlags & 0xa04000L) != 0) {
                        ObservableBoolean viewModelIsSupportWindowOpenDetection = null;
                        if (viewModel != null) {
                            viewModelIsSupportWindowOpenDetection = viewModel.G2();
                        }
                        updateRegistration(14, viewModelIsSupportWindowOpenDetection);
                        if (viewModelIsSupportWindowOpenDetection != null) {
                            supportWindowOpenDetection = viewModelIsSupportWindowOpenDetection.get();
                        }
                }

                if ((dirtyFlags & 0xa08000L) != 0) {
                        LiveData<String> viewModelHistoryStr = null;
                        if (viewModel != null) {
                            viewModelHistoryStr = viewModel.o2();
                        }
                        updateLiveDataRegistration(15, viewModelHistoryStr);
                        if (viewModelHistoryStr != null) {
                            historyStr = viewModelHistoryStr.getValue();
                        }
                }

                if ((dirtyFlags & 0xa10000L) != 0) {
                        ObservableBoolean viewModelIsSupportHistory = null;
                        if (viewModel != null) {
                            viewModelIsSupportHistory = viewModel.J2();
                        }
                        updateRegistration(16, viewModelIsSupportHistory);
                        if (viewModelIsSupportHistory != null) {
                            supportHistory = viewModelIsSupportHistory.get();
                        }
                }

                if ((dirtyFlags & 0xa20000L) != 0) {
                        ObservableBoolean viewModelIsSupportBatteryStatus = null;
                        if (viewModel != null) {
                            viewModelIsSupportBatteryStatus = viewModel.E2();
                        }
                        updateRegistration(17, viewModelIsSupportBatteryStatus);
                        if (viewModelIsSupportBatteryStatus != null) {
                            supportBatteryStatus = viewModelIsSupportBatteryStatus.get();
                        }
                }

                if ((dirtyFlags & 0xa40000L) != 0) {
                        ObservableBoolean viewModelIsSupportGentleWake = null;
                        if (viewModel != null) {
                            viewModelIsSupportGentleWake = viewModel.z2();
                        }
                        updateRegistration(18, viewModelIsSupportGentleWake);
                        if (viewModelIsSupportGentleWake != null) {
                            supportGentleWake = viewModelIsSupportGentleWake.get();
                        }
                }

                if ((dirtyFlags & 0xa80000L) != 0) {
                        ObservableBoolean viewModelIsSupportExternal = null;
                        if (viewModel != null) {
                            viewModelIsSupportExternal = viewModel.y2();
                        }
                        updateRegistration(19, viewModelIsSupportExternal);
                        if (viewModelIsSupportExternal != null) {
                            supportExternal = viewModelIsSupportExternal.get();
                        }
                }

                // 0xb00000 = bit 20 (A2) 0x100000 + bit 21 0x200000 + bit 23 0x800000.
                if ((dirtyFlags & 0xb00000L) != 0) {
                        ObservableBoolean viewModelIsSupportLoopManagement = null;
                        if (viewModel != null) {
                            viewModelIsSupportLoopManagement = viewModel.A2();
                        }
                        updateRegistration(20, viewModelIsSupportLoopManagement);
                        if (viewModelIsSupportLoopManagement != null) {
                            supportLoopManagement = viewModelIsSupportLoopManagement.get();
                        }
                }
        }

        // the holiday mode is only read when the sensor is not internal
        long holidayModeFlags = dirtyFlags & 0x40000000L;
        // When bit 30 is clear, s2 is neither read nor re-registered. Its slot 4 keeps whatever
        // registration it had.
        if (holidayModeFlags != 0) {
                    LiveData<Boolean> viewModelIsHolidayMode = null;
                    if (viewModel != null) {
                        viewModelIsHolidayMode = viewModel.s2();
                    }
                    updateLiveDataRegistration(4, viewModelIsHolidayMode);
                    boolean isHolidayMode = ViewDataBinding.safeUnbox(viewModelIsHolidayMode != null ? viewModelIsHolidayMode.getValue() : null);
                // Bits 28 and 29 record the s2 value branch. No later check tests them.
                if (holidayModeFlags != 0) {
                    if (isHolidayMode) {
                                dirtyFlags |= 0x20000000L;
                    }
                    else {
                                dirtyFlags |= 0x10000000L;
                    }
                }
                // In holiday mode with a non-internal sensor the alpha is 0.5. Otherwise it stays
                // 1.0.
                if (isHolidayMode) {
                    holidayModeAlpha = 0.5f;
                }
        }
        else {
            // 0f is reached only when s2 was not read. When L2 is true, the combined alpha below
            // takes 0.5 from isInternalSensor instead.
            holidayModeAlpha = 0f;
        }

        // The same mask as the L2 block (0xa00410). The combined alpha is recomputed whenever
        // either the L2 value or the holiday-mode value changes.
        boolean internalSensorOrHolidayChanged = (dirtyFlags & 0xa00410L) != 0;
        float internalSensorOrHolidayAlpha;
        if (internalSensorOrHolidayChanged) {
            // Examples: internal sensor gives 0.5; non-internal in holiday mode gives 0.5;
            // non-internal outside holiday mode gives 1.0.
            internalSensorOrHolidayAlpha = isInternalSensor ? 0.5f : holidayModeAlpha;
        }
        else {
            internalSensorOrHolidayAlpha = 0f;
        }

        if ((dirtyFlags & 0xa00400L) != 0) {
            // View.setAlpha exists only from API 11. The enabled state below is applied on every
            // API level.
            if (getBuildSdkInt() >= 11) {

                    // itemSetting2F and itemSetting2M are left out here. Their alpha comes from
                    // the combined internal-sensor/holiday value instead.
                    this.itemSetting4A.setAlpha(internalSensorAlpha);
                    this.itemSetting2B.setAlpha(internalSensorAlpha);
                    this.itemSetting2C.setAlpha(internalSensorAlpha);
                    this.itemSetting2D.setAlpha(internalSensorAlpha);
                    this.itemSetting2E.setAlpha(internalSensorAlpha);
                    this.itemSetting4G.setAlpha(internalSensorAlpha);
                    this.itemSetting2H.setAlpha(internalSensorAlpha);
                    this.itemSetting2I.setAlpha(internalSensorAlpha);
                    this.itemSetting2K.setAlpha(internalSensorAlpha);
                    this.itemSetting2L.setAlpha(internalSensorAlpha);
                    this.itemSetting2P.setAlpha(internalSensorAlpha);
                    this.itemSetting4Q.setAlpha(internalSensorAlpha);
            }
            // itemSetting2F and itemSetting2M are disabled here like the other rows. Only their
            // alpha differs.
            this.itemSetting4A.setEnabled(notInternalSensor);
            this.itemSetting2B.setEnabled(notInternalSensor);
            this.itemSetting2C.setEnabled(notInternalSensor);
            this.itemSetting2D.setEnabled(notInternalSensor);
            this.itemSetting2E.setEnabled(notInternalSensor);
            this.itemSetting2F.setEnabled(notInternalSensor);
            this.itemSetting4G.setEnabled(notInternalSensor);
            this.itemSetting2H.setEnabled(notInternalSensor);
            this.itemSetting2I.setEnabled(notInternalSensor);
            this.itemSetting2K.setEnabled(notInternalSensor);
            this.itemSetting2L.setEnabled(notInternalSensor);
            this.itemSetting2M.setEnabled(notInternalSensor);
            this.itemSetting2P.setEnabled(notInternalSensor);
            this.itemSetting4Q.setEnabled(notInternalSensor);
        }
        // 0xc00000 = bit 22 (listener) + bit 23. A null listener clears clicks on every row.
        if ((dirtyFlags & 0xc00000L) != 0) {
            this.itemSetting4A.setOnClickListener(clickListener);
            this.itemSetting2B.setOnClickListener(clickListener);
            this.itemSetting2C.setOnClickListener(clickListener);
            this.itemSetting2D.setOnClickListener(clickListener);
            this.itemSetting2E.setOnClickListener(clickListener);
            this.itemSetting2F.setOnClickListener(clickListener);
            this.itemSetting4G.setOnClickListener(clickListener);
            this.itemSetting2H.setOnClickListener(clickListener);
            this.itemSetting2I.setOnClickListener(clickListener);
            this.itemInfo.setOnClickListener(clickListener);
            this.itemSetting2K.setOnClickListener(clickListener);
            this.itemSetting2L.setOnClickListener(clickListener);
            this.itemSetting2M.setOnClickListener(clickListener);
            this.itemSettingN.setOnClickListener(clickListener);
            this.itemSettingO.setOnClickListener(clickListener);
            this.itemSetting2P.setOnClickListener(clickListener);
            this.itemSetting4Q.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xa80000L) != 0) {
            // setVisibleOrGone hides the row without reserving space when the flag is false.
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting4A, supportExternal);
        }
        if ((dirtyFlags & 0xa02000L) != 0) {
            // itemSetting4A shows the z1 text as its right annotation.
            ItemSettingLayout4.setRightAnnotation(this.itemSetting4A, windowOpenDetectionDesc);
        }
        if ((dirtyFlags & 0xa40000L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2B, supportGentleWake);
        }
        if ((dirtyFlags & 0xb00000L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2C, supportLoopManagement);
            // The view in slot 6 follows itemSetting2C, so both appear or vanish together.
            BindingAdaptersKt.setVisibleOrGone(this.mboundView6, supportLoopManagement);
        }
        if ((dirtyFlags & 0xa00020L) != 0) {
            // Exactly one of itemSetting2D and itemSetting2E is visible: 2D when w2 is false or
            // null, 2E when it is true.
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2D, supportManualCalibrateInverse);
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2E, supportManualCalibrate);
        }
        // This runs after the blanket alpha pass so that 2F and 2M get the combined value.
        if (internalSensorOrHolidayChanged && getBuildSdkInt() >= 11) {
                    this.itemSetting2F.setAlpha(internalSensorOrHolidayAlpha);
                    this.itemSetting2M.setAlpha(internalSensorOrHolidayAlpha);
        }
        if ((dirtyFlags & 0xa00080L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2F, supportHolidayModeOrder);
        }
        if ((dirtyFlags & 0xa00004L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting4G, batteryLow);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {
            // t3201Log picks which side is shown: left info when false, right annotation when
            // true.
            ItemSettingLayout4.setLeftInfoVisibility(this.itemSetting4G, t3201LogInverse);
            ItemSettingLayout4.setRightAnnotationVisibility(this.itemSetting4G, t3201Log);
        }
        if ((dirtyFlags & 0xa00100L) != 0) {
            // The same K1 text is set on both sides. The visibility set from u2 decides which one
            // the user sees.
            ItemSettingLayout4.setLeftInfo(this.itemSetting4G, gentleWakeDesc);
            ItemSettingLayout4.setRightAnnotation(this.itemSetting4G, gentleWakeDesc);
        }
        if ((dirtyFlags & 0xa20000L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2I, supportBatteryStatus);
        }
        if ((dirtyFlags & 0xa00200L) != 0) {
            if (getBuildSdkInt() >= 11) {

                    // While m0 is true these three rows are dimmed and made non-clickable.
                    this.itemInfo.setAlpha(displayingAlpha);
                    this.itemSettingN.setAlpha(displayingAlpha);
                    this.itemSettingO.setAlpha(displayingAlpha);
            }
            this.itemInfo.setEnabled(notDisplaying);
            this.itemSettingN.setEnabled(notDisplaying);
            this.itemSettingO.setEnabled(notDisplaying);
        }
        if ((dirtyFlags & 0xa00040L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2K, supportScheduleModeLocking);
        }
        if ((dirtyFlags & 0xa04000L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2L, supportWindowOpenDetection);
        }
        if ((dirtyFlags & 0xa10000L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2M, supportHistory);
        }
        if ((dirtyFlags & 0xa00800L) != 0) {
            // A null string is passed through as-is when the LiveData or its value is absent.
            BindingAdaptersKt.setItemInfo(this.itemSettingN, temperatureDeviationStr);
        }
        if ((dirtyFlags & 0xa00002L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemSettingO, reportCurrentTempStrWithUnit);
        }
        if ((dirtyFlags & 0xa00008L) != 0) {
            // The row is visible only while calibrating.
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting2P, isCalibrating);
        }
        if ((dirtyFlags & 0xa01000L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemSetting4Q, supportTemperatureDeviation);
        }
        if ((dirtyFlags & 0xa08000L) != 0) {
            // The o2 text is set as the right annotation on the same row whose visibility D2
            // controls.
            ItemSettingLayout4.setRightAnnotation(this.itemSetting4Q, historyStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.u2()
        flag 1 (0x2L): viewModel.j2()
        flag 2 (0x4L): viewModel.C2()
        flag 3 (0x8L): viewModel.K2()
        flag 4 (0x10L): viewModel.s2()
        flag 5 (0x20L): viewModel.w2()
        flag 6 (0x40L): viewModel.F2()
        flag 7 (0x80L): viewModel.B2()
        flag 8 (0x100L): viewModel.K1()
        flag 9 (0x200L): viewModel.m0()
        flag 10 (0x400L): viewModel.L2()
        flag 11 (0x800L): viewModel.i2()
        flag 12 (0x1000L): viewModel.D2()
        flag 13 (0x2000L): viewModel.z1()
        flag 14 (0x4000L): viewModel.G2()
        flag 15 (0x8000L): viewModel.o2()
        flag 16 (0x10000L): viewModel.J2()
        flag 17 (0x20000L): viewModel.E2()
        flag 18 (0x40000L): viewModel.z2()
        flag 19 (0x80000L): viewModel.y2()
        flag 20 (0x100000L): viewModel.A2()
        flag 21 (0x200000L): viewModel
        flag 22 (0x400000L): clickListener
        flag 23 (0x800000L): invalidate all
        flag 24 (0x1000000L): viewModel.L2() value false
        flag 25 (0x2000000L): viewModel.L2() value true
        flag 26 (0x4000000L): viewModel.m0() value false
        flag 27 (0x8000000L): viewModel.m0() value true
        flag 28 (0x10000000L): viewModel.s2() value false
        flag 29 (0x20000000L): viewModel.s2() value true
        flag 30 (0x40000000L): viewModel.L2() value false, reads viewModel.s2()
        flag 31 (0x80000000L): viewModel.L2() value true
    flag mapping end*/
}
