/*
 * Keeps the battery camera alarm settings screen in step with a view model and one click listener.
 * The two setters and the eleven observable-change handlers only set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits and re-reads only the observables
 * whose own bit, or the view model or full-refresh bits (0x3000), is set. It re-registers each
 * observable in its numbered slot so later changes reach onFieldChange, then writes the results to
 * views. Some values combine two observables, so a pass may set extra local bits that decide
 * whether the second observable is read.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityBatteryCamAlarmSettingBindingImpl extends ActivityBatteryCamAlarmSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with these ids fill slots 20 to 39 of the 40-slot array from mapBindings; slots 0
        // to 19 hold the views this binding retags or updates.
        sViewsWithIds.put(R.id.rl_switch_show_on_live_view, 20);
        sViewsWithIds.put(R.id.switch_alarm, 21);
        sViewsWithIds.put(R.id.bat_cam_alarm_content, 22);
        sViewsWithIds.put(R.id.bat_cam_alarm_type_title, 23);
        sViewsWithIds.put(R.id.bat_cam_alarm_type_content, 24);
        sViewsWithIds.put(R.id.bat_cam_alarm_siren_title, 25);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_title, 26);
        sViewsWithIds.put(R.id.bat_cam_alarm_duration_content, 27);
        sViewsWithIds.put(R.id.bat_cam_trigger_hub_alarm_title, 28);
        sViewsWithIds.put(R.id.bat_cam_trigger_hub_alarm_content, 29);
        sViewsWithIds.put(R.id.alarm_schedule_divider_title, 30);
        sViewsWithIds.put(R.id.bat_cam_alarm_setting_all_day_title, 31);
        sViewsWithIds.put(R.id.bat_cam_all_day_check, 32);
        sViewsWithIds.put(R.id.bat_cam_alarm_setting_in_day_title, 33);
        sViewsWithIds.put(R.id.bat_cam_in_day_check, 34);
        sViewsWithIds.put(R.id.bat_cam_alarm_setting_in_night_title, 35);
        sViewsWithIds.put(R.id.bat_cam_in_night_check, 36);
        sViewsWithIds.put(R.id.bat_cam_alarm_setting_custom_schedule_title, 37);
        sViewsWithIds.put(R.id.bat_cam_custom_schedule_check, 38);
        sViewsWithIds.put(R.id.time_text, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * A container with no public field; its visibility follows the same enabled-derived value as
     * batCamAlarmSirenLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public ActivityBatteryCamAlarmSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the highest slot used, 39, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryCamAlarmSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, one for each onFieldChange case from 0 to 10. Each
        // view is cast from its slot, so a slot whose view does not match the expected type fails
        // here with ClassCastException.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[21]
            , (android.widget.LinearLayout) bindings[39]
            , (com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView) bindings[18]
            );
        // Resets to null the tag of each view this binding updates or retags.
        this.batCamAlarmCameraContent.setTag(null);
        this.batCamAlarmDurationSettingLayout.setTag(null);
        this.batCamAlarmSirenSettingLayout.setTag(null);
        this.batCamAlarmSettingAllDaySettingLayout.setTag(null);
        this.batCamAlarmSettingCustomScheduleSettingLayout.setTag(null);
        this.batCamAlarmSettingInDayContent.setTag(null);
        this.batCamAlarmSettingInNightSettingLayout.setTag(null);
        this.batCamAlarmSettingInNightContent.setTag(null);
        this.batCamAlarmSirenLayout.setTag(null);
        this.batCamAlarmTypeLayout.setTag(null);
        this.batCamTriggerHubLayout.setTag(null);
        this.customScheduleLayout.setTag(null);
        this.labelText.setTag(null);
        this.scheduleText.setTag(null);
        this.settingText.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.weekdayText.setTag(null);
        // Links this binding to the root; invalidateAll then replaces the all-ones initial flags
        // with the single bit 0x2000.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask that guards a read or a view update, apart from the
                // second-stage bits 0x8000 and 0x20000 that are set during the pass. This one bit
                // therefore refreshes all views and re-registers every observable read.
                mDirtyFlags = 0x2000L;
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
        boolean variableSet = true;
        // 151 and 221 are the ids the setters pass to notifyPropertyChanged. Any other id returns
        // false, and a value of the wrong type fails the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x800 appears only in mask 0x2800, so a new listener is attached to the nine row
            // layouts without re-reading any observable.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every observable mask includes 0x1000, so a new view model has its observables
            // re-read and each slot's listener moved to them; saving is read only when enabled is
            // true. The row click listeners stay as they were.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration for that observable in
        // executeBindings. Slots 1 and 2 are both given viewModel.enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDaySpanText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSectionVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelWeekDays((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelStartTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCrossesMidnight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSaving((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelWhiteLampSupported((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelNightSpanText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelEndTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDaySpanText(androidx.databinding.ObservableField<java.lang.String> ViewModelDaySpanText, int fieldId) {
        // Each handler acts only on field id 0, the whole-value change that ObservableField,
        // ObservableBoolean and ObservableInt report from set(). It ORs in its own bit and returns
        // true so a rebind is scheduled; any other field id returns false and nothing is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSectionVisible(androidx.databinding.ObservableBoolean ViewModelSectionVisible, int fieldId) {
        // Bit 0x2 drives the siren row through mask 0x3002 and the alarm type row through mask
        // 0x3102.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Bit 0x4 is part of mask 0x3084, which decides the trigger hub row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWeekDays(androidx.databinding.ObservableInt ViewModelWeekDays, int fieldId) {
        // Bit 0x8 refreshes only weekdayText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Bit 0x10 refreshes only loadingView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeText(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTimeText, int fieldId) {
        // Bit 0x20 refreshes only settingText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCrossesMidnight(androidx.databinding.ObservableBoolean ViewModelCrossesMidnight, int fieldId) {
        // Bit 0x40 refreshes only scheduleText visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.databinding.ObservableBoolean ViewModelSaving, int fieldId) {
        // Bit 0x80 is part of mask 0x3084, so a change in saving also re-reads enabled; saving
        // itself is read only when enabled is true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWhiteLampSupported(androidx.databinding.ObservableBoolean ViewModelWhiteLampSupported, int fieldId) {
        // Bit 0x100 feeds two masks: 0x3100 for the camera content string and 0x3102 for the alarm
        // type row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNightSpanText(androidx.databinding.ObservableField<java.lang.String> ViewModelNightSpanText, int fieldId) {
        // Bit 0x200 refreshes only the in-night content text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEndTimeText(androidx.databinding.ObservableField<java.lang.String> ViewModelEndTimeText, int fieldId) {
        // Bit 0x400 refreshes only labelText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change during this pass sets new bits
            // that cause another pass instead of being lost. Bits 14 to 21 are then added to this
            // local copy only.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelDaySpanText = null;
        java.lang.String viewModelDaySpanTextViewModelDaySpanTextGet = null;
        androidx.databinding.ObservableBoolean viewModelSectionVisible = null;
        boolean viewModelSectionVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        androidx.databinding.ObservableInt viewModelWeekDays = null;
        int viewModelWeekDaysGet = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartTimeText = null;
        java.lang.String viewModelStartTimeTextViewModelStartTimeTextGet = null;
        androidx.databinding.ObservableBoolean viewModelCrossesMidnight = null;
        boolean viewModelCrossesMidnightGet = false;
        int viewModelCrossesMidnightVisibility = 0;
        androidx.databinding.ObservableBoolean viewModelWhiteLampSupported = null;
        boolean viewModelWhiteLampSupportedGet = false;
        java.lang.String viewModelMotionDetected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNightSpanText = null;
        java.lang.String viewModelNightSpanTextViewModelNightSpanTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndTimeText = null;
        java.lang.String viewModelEndTimeTextViewModelEndTimeTextGet = null;
        androidx.databinding.ObservableBoolean viewModelSaving = null;
        boolean viewModelEnabledNotSaving = false;
        boolean viewModelWhiteLampSupportedSectionVisible = false;

        // 0x37ff is every observable bit plus 0x3000, so a pass caused only by the click listener
        // (0x800) skips all reads.
        if ((dirtyFlags & 0x37ffL) != 0) {

            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.daySpanText
                        viewModelDaySpanText = viewModel.daySpanText;
                    }
                    // Re-registering each time this block runs points the slot at the current view
                    // model's observable. With a null view model the registration call gets null
                    // and the text stays null.
                    updateRegistration(0, viewModelDaySpanText);

                    if (viewModelDaySpanText != null) {
                        // read viewModel.daySpanText.get()
                        viewModelDaySpanTextViewModelDaySpanTextGet = viewModelDaySpanText.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sectionVisible
                        viewModelSectionVisible = viewModel.enabled;
                    }
                    updateRegistration(1, viewModelSectionVisible);

                    if (viewModelSectionVisible != null) {
                        // read viewModel.sectionVisible.get()
                        viewModelSectionVisibleGet = viewModelSectionVisible.get();
                    }
            }
            // Mask 0x3084 includes saving (0x80) because the trigger hub result, enabled ? !saving
            // : false, depends on both values.
            if ((dirtyFlags & 0x3084L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                    updateRegistration(2, viewModelEnabled);

                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                if((dirtyFlags & 0x3084L) != 0) {
                    // Only the 0x8000 branch is acted on later, where it makes the pass read and
                    // register saving. When enabled is false, 0x4000 is set instead, and saving is
                    // neither read nor re-registered in this pass.
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weekDays
                        viewModelWeekDays = viewModel.weekDays;
                    }
                    updateRegistration(3, viewModelWeekDays);

                    if (viewModelWeekDays != null) {
                        // read viewModel.weekDays.get()
                        viewModelWeekDaysGet = viewModelWeekDays.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(4, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeText
                        viewModelStartTimeText = viewModel.startTimeText;
                    }
                    updateRegistration(5, viewModelStartTimeText);

                    if (viewModelStartTimeText != null) {
                        // read viewModel.startTimeText.get()
                        viewModelStartTimeTextViewModelStartTimeTextGet = viewModelStartTimeText.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.crossesMidnight
                        viewModelCrossesMidnight = viewModel.crossesMidnight;
                    }
                    updateRegistration(6, viewModelCrossesMidnight);

                    if (viewModelCrossesMidnight != null) {
                        // read viewModel.crossesMidnight.get()
                        viewModelCrossesMidnightGet = viewModelCrossesMidnight.get();
                    }
                // Bits 0x80000 and 0x40000 record which branch was taken. The visibility itself is
                // computed on the next statement: for example, crossesMidnight true gives
                // View.VISIBLE and false gives View.GONE.
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelCrossesMidnightGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read viewModel.crossesMidnight.get() ? View.VISIBLE : View.GONE
                    viewModelCrossesMidnightVisibility = ((viewModelCrossesMidnightGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x3102 covers whiteLampSupported and the slot 1 value because the type row
            // depends on both; mask 0x3100 further down covers only the string.
            if ((dirtyFlags & 0x3102L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.whiteLampSupported
                        viewModelWhiteLampSupported = viewModel.whiteLampSupported;
                    }
                    updateRegistration(8, viewModelWhiteLampSupported);

                    if (viewModelWhiteLampSupported != null) {
                        // read viewModel.whiteLampSupported.get()
                        viewModelWhiteLampSupportedGet = viewModelWhiteLampSupported.get();
                    }
                if((dirtyFlags & 0x3102L) != 0) {
                    // When whiteLampSupported is true, bit 0x20000 makes the pass read
                    // viewModel.enabled again into the slot 1 value so the type row can combine
                    // the two. When it is false, that value is not needed because the result is
                    // false anyway.
                    if(viewModelWhiteLampSupportedGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3100L) != 0) {
                    if(viewModelWhiteLampSupportedGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Resolves one of two string resources through the content view's Resources. For
                // example, whiteLampSupported false picks
                // camera_alarm_only_sound_when_motion_detected.
                if ((dirtyFlags & 0x3100L) != 0) {
                    // read viewModel.whiteLampSupported.get() ? @string/camera_alarm_when_motion_detected : @string/camera_alarm_only_sound_when_motion_detected
                    viewModelMotionDetected = batCamAlarmCameraContent.getResources().getString(viewModelWhiteLampSupportedGet ? R.string.camera_alarm_when_motion_detected : R.string.camera_alarm_only_sound_when_motion_detected);
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nightSpanText
                        viewModelNightSpanText = viewModel.nightSpanText;
                    }
                    updateRegistration(9, viewModelNightSpanText);

                    if (viewModelNightSpanText != null) {
                        // read viewModel.nightSpanText.get()
                        viewModelNightSpanTextViewModelNightSpanTextGet = viewModelNightSpanText.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTimeText
                        viewModelEndTimeText = viewModel.endTimeText;
                    }
                    updateRegistration(10, viewModelEndTimeText);

                    if (viewModelEndTimeText != null) {
                        // read viewModel.endTimeText.get()
                        viewModelEndTimeTextViewModelEndTimeTextGet = viewModelEndTimeText.get();
                    }
            }
        }
        // Runs only when whiteLampSupported was true above. It repeats the slot 1 read so the
        // combined type row value has a current enabled value even when only bit 0x100 was dirty
        // and the 0x3002 block was skipped.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectionVisible
                    viewModelSectionVisible = viewModel.enabled;
                }
                updateRegistration(1, viewModelSectionVisible);

                if (viewModelSectionVisible != null) {
                    // read viewModel.sectionVisible.get()
                    viewModelSectionVisibleGet = viewModelSectionVisible.get();
                }
        }
        // Reached only when enabled is true. A null saving observable counts as not saving: for
        // example, enabled true and saving false give true, while saving true gives false and
        // hides the trigger hub row.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saving
                    viewModelSaving = viewModel.saving;
                }
                updateRegistration(7, viewModelSaving);

                // read !viewModel.saving.get()
                viewModelEnabledNotSaving = !(viewModelSaving != null ? viewModelSaving.get() : false);
        }
        // read viewModel.enabled ? !viewModel.saving : false
        if ((dirtyFlags & 0x3084L) == 0 || !viewModelEnabledGet) {
            // Forces false when enabled is false or its mask was clean. In the clean case the
            // value is unused, because the trigger hub update below is guarded by the same mask.
            viewModelEnabledNotSaving = false;
        }
        // read viewModel.whiteLampSupported ? viewModel.sectionVisible : false
        viewModelWhiteLampSupportedSectionVisible = (dirtyFlags & 0x3102L) != 0 ? viewModelWhiteLampSupportedGet ? viewModelSectionVisibleGet : false : false;
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batCamAlarmCameraContent, viewModelMotionDetected);
        }
        // 0x2800 is the listener bit or a full refresh. All nine rows get the same listener
        // instance, and a null listener is passed through as null.
        if ((dirtyFlags & 0x2800L) != 0) {

            this.batCamAlarmDurationSettingLayout.setOnClickListener(clickListener);
            this.batCamAlarmSirenSettingLayout.setOnClickListener(clickListener);
            this.batCamAlarmSettingAllDaySettingLayout.setOnClickListener(clickListener);
            this.batCamAlarmSettingCustomScheduleSettingLayout.setOnClickListener(clickListener);
            this.batCamAlarmSettingInNightSettingLayout.setOnClickListener(clickListener);
            this.batCamAlarmSirenLayout.setOnClickListener(clickListener);
            this.batCamAlarmTypeLayout.setOnClickListener(clickListener);
            this.batCamTriggerHubLayout.setOnClickListener(clickListener);
            this.customScheduleLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batCamAlarmSettingInDayContent, viewModelDaySpanTextViewModelDaySpanTextGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batCamAlarmSettingInNightContent, viewModelNightSpanTextViewModelNightSpanTextGet);
        }
        // The siren row and the mboundView6 container both follow the enabled value read into slot
        // 1.
        if ((dirtyFlags & 0x3002L) != 0) {

            BindingAdapters.setVisible(this.batCamAlarmSirenLayout, viewModelSectionVisibleGet);
            BindingAdapters.setVisible(this.mboundView6, viewModelSectionVisibleGet);
        }
        // The value was computed just above as whiteLampSupported && the slot 1 value. For
        // example, whiteLampSupported true with enabled false hides the alarm type row.
        if ((dirtyFlags & 0x3102L) != 0) {

            BindingAdapters.setVisible(this.batCamAlarmTypeLayout, viewModelWhiteLampSupportedSectionVisible);
        }
        // Shows the trigger hub row only for enabled true and saving false, as traced above.
        if ((dirtyFlags & 0x3084L) != 0) {

            BindingAdapters.setVisible(this.batCamTriggerHubLayout, viewModelEnabledNotSaving);
        }
        // The end time text goes to labelText; the start time text goes to settingText further
        // down.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelEndTimeTextViewModelEndTimeTextGet);
        }
        // Applies the VISIBLE or GONE value derived from crossesMidnight.
        if ((dirtyFlags & 0x3040L) != 0) {

            this.scheduleText.setVisibility(viewModelCrossesMidnightVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingText, viewModelStartTimeTextViewModelStartTimeTextGet);
        }
        // Passes the loading value to BindingAdapters.setLoading; it is false when the view model
        // or its loading observable is null.
        if ((dirtyFlags & 0x3010L) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        // Hands the raw weekDays integer to the view's static setText; 0 is passed when the view
        // model or its observable is null.
        if ((dirtyFlags & 0x3008L) != 0) {

            com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView.setText(this.weekdayText, viewModelWeekDaysGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.daySpanText
        flag 1 (0x2L): viewModel.sectionVisible
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel.weekDays
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): viewModel.startTimeText
        flag 6 (0x40L): viewModel.crossesMidnight
        flag 7 (0x80L): viewModel.saving
        flag 8 (0x100L): viewModel.whiteLampSupported
        flag 9 (0x200L): viewModel.nightSpanText
        flag 10 (0x400L): viewModel.endTimeText
        flag 11 (0x800L): clickListener
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
        flag 14 (0x4000L): viewModel.enabled ? !viewModel.saving : false
        flag 15 (0x8000L): viewModel.enabled ? !viewModel.saving : false
        flag 16 (0x10000L): viewModel.whiteLampSupported ? viewModel.sectionVisible : false
        flag 17 (0x20000L): viewModel.whiteLampSupported ? viewModel.sectionVisible : false
        flag 18 (0x40000L): viewModel.crossesMidnight ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.crossesMidnight ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.whiteLampSupported ? @string/camera_alarm_when_motion_detected : @string/camera_alarm_only_sound_when_motion_detected
        flag 21 (0x200000L): viewModel.whiteLampSupported ? @string/camera_alarm_when_motion_detected : @string/camera_alarm_only_sound_when_motion_detected
    flag mapping end*/
}
