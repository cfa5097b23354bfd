/*
 * Binds the alarm settings screen to an AlarmSettingViewModel. Each of seventeen view-model
 * observables is watched in its own registration slot, and a change to one sets a matching low bit
 * in mDirtyFlags. setViewModel, setClickListener and invalidateAll also set bits and request a
 * rebind. executeBindings then takes and clears the bits under the object lock, reads only the
 * observables whose bits (or the view-model or full-rebind bits) are set, derives visibility and
 * combined conditions, and pushes the results into the views. Bits 20 and up are set only inside a
 * pass, recording which branch a condition took so that dependent values are read only when
 * needed.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSettingViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityAlarmSettingBindingImpl extends ActivityAlarmSettingBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 27 to 36 of the 37-element array
     * mapBindings fills. Slots 0 to 26 hold the views that do carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_divider, 27);
        sViewsWithIds.put(R.id.type_title_v1, 28);
        sViewsWithIds.put(R.id.sound_title_v1, 29);
        sViewsWithIds.put(R.id.type_title_v2, 30);
        sViewsWithIds.put(R.id.type_title, 31);
        sViewsWithIds.put(R.id.alarm_duration_title, 32);
        sViewsWithIds.put(R.id.alarm_type_title, 33);
        sViewsWithIds.put(R.id.schedule_mode, 34);
        sViewsWithIds.put(R.id.all_day_content, 35);
        sViewsWithIds.put(R.id.time_text, 36);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 11 view with no id, so only this class holds it; executeBindings drives it from
     * soundAlertEnabled through BindingAdapters.setVisible.
     */
    @NonNull
    private final View mboundView11;
    /**
     * Slot 2 layout with no id. Its visibility is VISIBLE while alarmEnabled is true and GONE
     * otherwise, so turning the alarm off collapses everything inside it.
     */
    @NonNull
    private final LinearLayout mboundView2;
    // listeners
    // writes the checked state of alarmEnabledView back to viewModel.alarmEnabled
    @NonNull
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        // Runs after the user toggles the checkbox. Setting alarmEnabled reaches
        // onChangeViewModelAlarmEnabled and marks bit 1, so the next pass re-applies the checked
        // state and the visibility of mboundView2 from the stored value.
        @Override
        public void onChange() {
            // alarmEnabledView.isChecked()
            boolean alarmEnabledViewChecked = alarmEnabledView.isChecked();
            // viewModel
            AlarmSettingViewModel viewModel = mViewModel;
            // With no view model, or a null alarmEnabled, the toggle is stored nowhere; the
            // checkbox keeps its new state until a later pass overwrites it.
            if (viewModel != null) {
                // viewModel.alarmEnabled
                ObservableBoolean viewModelAlarmEnabled = viewModel.alarmEnabled;
                if (viewModelAlarmEnabled != null) {
                    viewModelAlarmEnabled.set(alarmEnabledViewChecked);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree once and fills a 37-element array indexed by the slot
     * numbers above; the private constructor then casts those entries into fields.
     */
    public ActivityAlarmSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 passed up is the number of observable registration slots (0 to 16) shared by
        // updateRegistration and onFieldChange. The argument order must match the parent's field
        // order, so each array index lands in exactly one named view.
        super(bindingComponent, root, 17
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView) bindings[26]
            );
        // Clearing each captured view's tag removes the marker used while the view tree was
        // mapped, leaving the tag free for other use.
        this.SectionOne.setTag(null);
        this.SectionTwo.setTag(null);
        this.ScheduleLayout.setTag(null);
        this.alarmName.setTag(null);
        this.alarmDurationLayout.setTag(null);
        this.alarmEnabledView.setTag(null);
        this.alarmTypeLayout.setTag(null);
        this.alarmSoundLayout.setTag(null);
        this.off.setTag(null);
        this.allow.setTag(null);
        this.displayText.setTag(null);
        this.block.setTag(null);
        this.block2.setTag(null);
        this.hintText.setTag(null);
        this.nextDayText.setTag(null);
        this.labelText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.subDescription.setTag(null);
        this.on.setTag(null);
        this.repeatCheckBox.setTag(null);
        this.soundText.setTag(null);
        this.soundTypeLayout.setTag(null);
        this.subDescription2.setTag(null);
        this.alertOptionLabel.setTag(null);
        this.weekdayText.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts with a full bind: invalidateAll replaces the all-ones initial flag value with bit
        // 19 alone and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR is enough, because bit 19 appears in every mask that selects a
        // view update. Setting it alone therefore makes the next pass refresh every view and
        // install the inverse checked listener.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since the layout includes no child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the layout's variable ids: 125 goes to setClickListener and 221 to
        // setViewModel. Any other id returns false so the caller knows the variable does not
        // belong here. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the flag is raised, so the pass triggered by requestRebind
        // sees the new listener. Bit 17 selects only the block that assigns it to the twelve
        // clickable views; null clears it from all of them.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies observers registered on this binding, using the same id that setVariable
        // dispatches on.
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSettingViewModel ViewModel) {
        // Bit 18 is in every top-level read mask, so swapping the view model re-reads all
        // observables and moves each registration slot to the new instance's fields. With null,
        // every read falls back to its default (null text, false flags, zero weekdays) and the
        // slots are unregistered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration for
        // that observable. The two numberings must stay in step, because the cast here relies on
        // the pairing. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSoundTypeText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAlarmEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelWeekDays((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelRepeatAvailable((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelScheduleAvailable((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelStartTimeText((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPatrolEndText((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSupportAlarmV2((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelSoundOn((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelCrossTwoDays((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelSupportFloodLight((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelEndTimeText((ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelAlertOptionText((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelDurationAvailable((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelPatrolStartText((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelDurationText((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelSoundAlertEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports, marks bit 0 and returns
     * true so a rebind is scheduled. Any other field id returns false.
     */
    private boolean onChangeViewModelSoundTypeText(ObservableField<java.lang.String> ViewModelSoundTypeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 is raised both by user toggles arriving through checkedChangeListener and by any other
     * code that sets alarmEnabled.
     */
    private boolean onChangeViewModelAlarmEnabled(ObservableBoolean ViewModelAlarmEnabled, int fieldId) {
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
    /**
     * Bit 2 feeds only the weekday text, through mask 0xc0004.
     */
    private boolean onChangeViewModelWeekDays(ObservableInt ViewModelWeekDays, int fieldId) {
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
    /**
     * Bit 3 is part of mask 0xd0108, so a repeatAvailable change re-runs the soundOn block, which
     * decides whether repeatAvailable is read at all.
     */
    private boolean onChangeViewModelRepeatAvailable(ObservableBoolean ViewModelRepeatAvailable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 4 is in mask 0xd0010, which covers the scheduleAvailable read and the ScheduleLayout
     * visibility.
     */
    private boolean onChangeViewModelScheduleAvailable(ObservableBoolean ViewModelScheduleAvailable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 5 updates labelText through mask 0xc0020.
     */
    private boolean onChangeViewModelStartTimeText(ObservableField<java.lang.String> ViewModelStartTimeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 6 updates subDescription through mask 0xc0040.
     */
    private boolean onChangeViewModelPatrolEndText(ObservableField<java.lang.String> ViewModelPatrolEndText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 7 drives both SectionOne and SectionTwo through mask 0xc0080.
     */
    private boolean onChangeViewModelSupportAlarmV2(ObservableBoolean ViewModelSupportAlarmV2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 8 shares mask 0xd0108 with repeatAvailable's bit 3 and soundAlertEnabled's bit 16.
     */
    private boolean onChangeViewModelSoundOn(ObservableBoolean ViewModelSoundOn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 9 drives only the nextDayText visibility.
     */
    private boolean onChangeViewModelCrossTwoDays(ObservableBoolean ViewModelCrossTwoDays, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 10 drives only the alarmSoundLayout visibility.
     */
    private boolean onChangeViewModelSupportFloodLight(ObservableBoolean ViewModelSupportFloodLight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 11 updates hintText through mask 0xc0800.
     */
    private boolean onChangeViewModelEndTimeText(ObservableField<java.lang.String> ViewModelEndTimeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 12 writes the same text into two views.
     */
    private boolean onChangeViewModelAlertOptionText(ObservableField<java.lang.String> ViewModelAlertOptionText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 13 is in mask 0xd2000, which also holds soundAlertEnabled's bit 16 because the duration
     * layout depends on both values.
     */
    private boolean onChangeViewModelDurationAvailable(ObservableBoolean ViewModelDurationAvailable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 14 updates displayText through mask 0xc4000.
     */
    private boolean onChangeViewModelPatrolStartText(ObservableField<java.lang.String> ViewModelPatrolStartText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 15 updates alarmName through mask 0xc8000.
     */
    private boolean onChangeViewModelDurationText(ObservableField<java.lang.String> ViewModelDurationText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 16 sits in masks 0xd0000, 0xd0010, 0xd2000 and 0xd0108, because soundAlertEnabled feeds
     * four separate visibilities.
     */
    private boolean onChangeViewModelSoundAlertEnabled(ObservableBoolean ViewModelSoundAlertEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means any change reported while this pass
        // runs sets fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        android.view.View.OnClickListener clickListener = mClickListener;
        // Both fields are read once into locals, so the whole pass works with one view model and
        // one listener even if a setter runs meanwhile.
        AlarmSettingViewModel viewModel = mViewModel;
        // Each local starts at the value used when its source is missing: null for text, false for
        // flags, and 0 for ints. For the visibility ints, 0 is View.VISIBLE, but each is applied
        // only under the same mask that computes it.
        ObservableField<java.lang.String> viewModelSoundTypeText = null;
        java.lang.String viewModelSoundTypeTextGet = null;
        ObservableBoolean viewModelAlarmEnabled = null;
        boolean viewModelAlarmEnabledGet = false;
        int viewModelAlarmEnabledViewVISIBLEViewGONE = 0;
        ObservableInt viewModelWeekDays = null;
        int viewModelWeekDaysGet = 0;
        ObservableBoolean viewModelScheduleAvailable = null;
        boolean viewModelScheduleAvailableGet = false;
        ObservableField<java.lang.String> viewModelStartTimeText = null;
        java.lang.String viewModelStartTimeTextGet = null;
        ObservableField<java.lang.String> viewModelPatrolEndText = null;
        java.lang.String viewModelPatrolEndTextGet = null;
        ObservableBoolean viewModelSupportAlarmV2 = null;
        boolean viewModelSupportAlarmV2Get = false;
        boolean viewModelSupportAlarmV2GetNot = false;
        ObservableBoolean viewModelSoundOn = null;
        boolean viewModelSoundOnGet = false;
        ObservableBoolean viewModelCrossTwoDays = null;
        boolean viewModelCrossTwoDaysGet = false;
        int viewModelCrossTwoDaysViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelSupportFloodLight = null;
        boolean viewModelSupportFloodLightGet = false;
        int viewModelSupportFloodLightViewGONEViewVISIBLE = 0;
        ObservableField<java.lang.String> viewModelEndTimeText = null;
        java.lang.String viewModelEndTimeTextGet = null;
        ObservableField<java.lang.String> viewModelAlertOptionText = null;
        java.lang.String viewModelAlertOptionTextGet = null;
        ObservableBoolean viewModelDurationAvailable = null;
        boolean viewModelDurationAvailableGet = false;
        ObservableField<java.lang.String> viewModelPatrolStartText = null;
        java.lang.String viewModelPatrolStartTextGet = null;
        ObservableField<java.lang.String> viewModelDurationText = null;
        java.lang.String viewModelDurationTextGet = null;
        ObservableBoolean viewModelSoundAlertEnabled = null;
        boolean viewModelSoundAlertEnabledGet = false;
        int viewModelSoundAlertEnabledViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelRepeatAvailable = null;
        boolean viewModelRepeatAvailableGet = false;
        boolean viewModelSoundOnOrRepeatAvailable = false;
        boolean viewModelDurationAvailableAndSoundAlertEnabled = false;
        boolean viewModelScheduleAvailableAndSoundAlertEnabled = false;
        boolean viewModelSoundOnOrRepeatAvailableAndSoundAlertEnabled = false;

        // 0xdffff covers bits 0 to 16, 18 and 19, that is, every value source except the click
        // listener (bit 17), which needs no reading.
        if ((dirtyFlags & 0xdffffL) != 0) {


            // Each block runs when its own observable changed (low bit), the view model changed
            // (bit 18) or a full rebind was requested (bit 19). For example, 0xc0001 is 0x80000 |
            // 0x40000 | 0x1.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.soundTypeText
                        viewModelSoundTypeText = viewModel.soundTypeText;
                    }
                    // updateRegistration points slot 0 at whichever observable is current,
                    // dropping the watch on a previous view model's field; with null it only
                    // unregisters. It runs before get, so later changes are caught.
                    updateRegistration(0, viewModelSoundTypeText);


                    if (viewModelSoundTypeText != null) {
                        // read viewModel.soundTypeText.get()
                        viewModelSoundTypeTextGet = viewModelSoundTypeText.get();
                    }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmEnabled
                        viewModelAlarmEnabled = viewModel.alarmEnabled;
                    }
                    updateRegistration(1, viewModelAlarmEnabled);


                    if (viewModelAlarmEnabled != null) {
                        // read viewModel.alarmEnabled.get()
                        viewModelAlarmEnabledGet = viewModelAlarmEnabled.get();
                    }
                if((dirtyFlags & 0xc0002L) != 0) {
                    if(viewModelAlarmEnabledGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.alarmEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelAlarmEnabledViewVISIBLEViewGONE = ((viewModelAlarmEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // weekDays is read as a raw int and passed unchanged to
            // ScheduleWeekdayTextView.setText.
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weekDays
                        viewModelWeekDays = viewModel.weekDays;
                    }
                    updateRegistration(2, viewModelWeekDays);


                    if (viewModelWeekDays != null) {
                        // read viewModel.weekDays.get()
                        viewModelWeekDaysGet = viewModelWeekDays.get();
                    }
            }
            // Besides its own bit 4, this block runs on bit 16, because the schedule visibility
            // computed later combines scheduleAvailable with soundAlertEnabled.
            if ((dirtyFlags & 0xd0010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scheduleAvailable
                        viewModelScheduleAvailable = viewModel.scheduleAvailable;
                    }
                    updateRegistration(4, viewModelScheduleAvailable);


                    if (viewModelScheduleAvailable != null) {
                        // read viewModel.scheduleAvailable.get()
                        viewModelScheduleAvailableGet = viewModelScheduleAvailable.get();
                    }
                // Bit 27 (true) lets the 0x8800000 block read soundAlertEnabled in passes where
                // the soundAlertEnabled block itself is skipped.
                if((dirtyFlags & 0xd0010L) != 0) {
                    if(viewModelScheduleAvailableGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeText
                        viewModelStartTimeText = viewModel.startTimeText;
                    }
                    updateRegistration(5, viewModelStartTimeText);


                    if (viewModelStartTimeText != null) {
                        // read viewModel.startTimeText.get()
                        viewModelStartTimeTextGet = viewModelStartTimeText.get();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.patrolEndText
                        viewModelPatrolEndText = viewModel.patrolEndText;
                    }
                    updateRegistration(6, viewModelPatrolEndText);


                    if (viewModelPatrolEndText != null) {
                        // read viewModel.patrolEndText.get()
                        viewModelPatrolEndTextGet = viewModelPatrolEndText.get();
                    }
            }
            // SectionOne receives the negation and SectionTwo the plain value, so the two always
            // get opposite booleans.
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.supportAlarmV2
                        viewModelSupportAlarmV2 = viewModel.supportAlarmV2;
                    }
                    updateRegistration(7, viewModelSupportAlarmV2);


                    if (viewModelSupportAlarmV2 != null) {
                        // read viewModel.supportAlarmV2.get()
                        viewModelSupportAlarmV2Get = viewModelSupportAlarmV2.get();
                    }


                    // read !viewModel.supportAlarmV2.get()
                    viewModelSupportAlarmV2GetNot = !viewModelSupportAlarmV2Get;
            }
            // Mask 0xd0108 joins soundOn (bit 8), repeatAvailable (bit 3) and soundAlertEnabled
            // (bit 16), the three inputs of the repeat checkbox condition.
            if ((dirtyFlags & 0xd0108L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.soundOn
                        viewModelSoundOn = viewModel.soundOn;
                    }
                    updateRegistration(8, viewModelSoundOn);


                    if (viewModelSoundOn != null) {
                        // read viewModel.soundOn.get()
                        viewModelSoundOnGet = viewModelSoundOn.get();
                    }
                // Bit 30 (soundOn false) is what the repeatAvailable read below waits for. Bit 31
                // needs no further read, because the OR is already true.
                if((dirtyFlags & 0xd0108L) != 0) {
                    if(viewModelSoundOnGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.crossTwoDays
                        viewModelCrossTwoDays = viewModel.crossTwoDays;
                    }
                    updateRegistration(9, viewModelCrossTwoDays);


                    if (viewModelCrossTwoDays != null) {
                        // read viewModel.crossTwoDays.get()
                        viewModelCrossTwoDaysGet = viewModelCrossTwoDays.get();
                    }


                    // read viewModel.crossTwoDays.get() ? View.VISIBLE : View.GONE
                    viewModelCrossTwoDaysViewVISIBLEViewGONE = ((viewModelCrossTwoDaysGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0xc0200L) != 0) {
                    if(viewModelCrossTwoDaysGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            // The mapping is inverted: floodlight support yields GONE and no support yields
            // VISIBLE.
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.supportFloodLight
                        viewModelSupportFloodLight = viewModel.supportFloodLight;
                    }
                    updateRegistration(10, viewModelSupportFloodLight);


                    if (viewModelSupportFloodLight != null) {
                        // read viewModel.supportFloodLight.get()
                        viewModelSupportFloodLightGet = viewModelSupportFloodLight.get();
                    }


                    // read viewModel.supportFloodLight.get() ? View.GONE : View.VISIBLE
                    viewModelSupportFloodLightViewGONEViewVISIBLE = ((viewModelSupportFloodLightGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if((dirtyFlags & 0xc0400L) != 0) {
                    if(viewModelSupportFloodLightGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTimeText
                        viewModelEndTimeText = viewModel.endTimeText;
                    }
                    updateRegistration(11, viewModelEndTimeText);


                    if (viewModelEndTimeText != null) {
                        // read viewModel.endTimeText.get()
                        viewModelEndTimeTextGet = viewModelEndTimeText.get();
                    }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alertOptionText
                        viewModelAlertOptionText = viewModel.alertOptionText;
                    }
                    updateRegistration(12, viewModelAlertOptionText);


                    if (viewModelAlertOptionText != null) {
                        // read viewModel.alertOptionText.get()
                        viewModelAlertOptionTextGet = viewModelAlertOptionText.get();
                    }
            }
            // Like scheduleAvailable, this block also runs on bit 16, so the duration visibility
            // is recomputed when only soundAlertEnabled changes.
            if ((dirtyFlags & 0xd2000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durationAvailable
                        viewModelDurationAvailable = viewModel.durationAvailable;
                    }
                    updateRegistration(13, viewModelDurationAvailable);


                    if (viewModelDurationAvailable != null) {
                        // read viewModel.durationAvailable.get()
                        viewModelDurationAvailableGet = viewModelDurationAvailable.get();
                    }
                // Bit 23 (true) lets the 0x8800000 block fetch soundAlertEnabled, which the AND
                // below needs.
                if((dirtyFlags & 0xd2000L) != 0) {
                    if(viewModelDurationAvailableGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.patrolStartText
                        viewModelPatrolStartText = viewModel.patrolStartText;
                    }
                    updateRegistration(14, viewModelPatrolStartText);


                    if (viewModelPatrolStartText != null) {
                        // read viewModel.patrolStartText.get()
                        viewModelPatrolStartTextGet = viewModelPatrolStartText.get();
                    }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durationText
                        viewModelDurationText = viewModel.durationText;
                    }
                    updateRegistration(15, viewModelDurationText);


                    if (viewModelDurationText != null) {
                        // read viewModel.durationText.get()
                        viewModelDurationTextGet = viewModelDurationText.get();
                    }
            }
            // 0xd0000 means bit 16, 18 or 19. When only a partner flag such as durationAvailable
            // changed, this block is skipped and soundAlertEnabledGet stays false until a later
            // block reads it.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.soundAlertEnabled
                        viewModelSoundAlertEnabled = viewModel.soundAlertEnabled;
                    }
                    updateRegistration(16, viewModelSoundAlertEnabled);


                    if (viewModelSoundAlertEnabled != null) {
                        // read viewModel.soundAlertEnabled.get()
                        viewModelSoundAlertEnabledGet = viewModelSoundAlertEnabled.get();
                    }
                if((dirtyFlags & 0xd0000L) != 0) {
                    if(viewModelSoundAlertEnabledGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.soundAlertEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelSoundAlertEnabledViewVISIBLEViewGONE = ((viewModelSoundAlertEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // repeatAvailable is only needed when soundOn is false
        if ((dirtyFlags & 0x40000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.repeatAvailable
                    viewModelRepeatAvailable = viewModel.repeatAvailable;
                }
                // Slot 3 is refreshed only here, so while soundOn is true the repeatAvailable
                // registration stays as an earlier pass left it.
                updateRegistration(3, viewModelRepeatAvailable);


                if (viewModelRepeatAvailable != null) {
                    // read viewModel.repeatAvailable.get()
                    viewModelRepeatAvailableGet = viewModelRepeatAvailable.get();
                }
        }

        // 0x8800000 is bits 23 and 27, set when durationAvailable or scheduleAvailable is true.
        // Example: only durationAvailable becomes true, so the flags are 0x2000. The 707 block
        // sets bit 23, the 757 block is skipped, this block reads soundAlertEnabled, and the 822
        // step ANDs the two values.
        if ((dirtyFlags & 0x8800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.soundAlertEnabled
                    viewModelSoundAlertEnabled = viewModel.soundAlertEnabled;
                }
                updateRegistration(16, viewModelSoundAlertEnabled);


                if (viewModelSoundAlertEnabled != null) {
                    // read viewModel.soundAlertEnabled.get()
                    viewModelSoundAlertEnabledGet = viewModelSoundAlertEnabled.get();
                }
            if((dirtyFlags & 0xd0000L) != 0) {
                if(viewModelSoundAlertEnabledGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // The ternary is a short-circuit AND: it yields false whenever durationAvailable is false,
        // whatever soundAlertEnabled holds.
        if ((dirtyFlags & 0xd2000L) != 0) {


                // read viewModel.durationAvailable.get() ? viewModel.soundAlertEnabled.get() : false
                viewModelDurationAvailableAndSoundAlertEnabled = ((viewModelDurationAvailableGet) ? (viewModelSoundAlertEnabledGet) : (false));
        }
        if ((dirtyFlags & 0xd0010L) != 0) {


                // read viewModel.scheduleAvailable.get() ? viewModel.soundAlertEnabled.get() : false
                viewModelScheduleAvailableAndSoundAlertEnabled = ((viewModelScheduleAvailableGet) ? (viewModelSoundAlertEnabledGet) : (false));
        }
        // The ternary is a short-circuit OR: true when soundOn is true, otherwise repeatAvailable,
        // which is read only in that case.
        if ((dirtyFlags & 0xd0108L) != 0) {


                // read viewModel.soundOn.get() ? true : viewModel.repeatAvailable.get()
                viewModelSoundOnOrRepeatAvailable = ((viewModelSoundOnGet) ? (true) : (viewModelRepeatAvailableGet));
            // Bit 29 (OR true) triggers the next block's read of soundAlertEnabled for the
            // checkbox condition.
            if((dirtyFlags & 0xd0108L) != 0) {
                if(viewModelSoundOnOrRepeatAvailable) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        // Example: soundOn turns false while repeatAvailable is true, so the flags are 0x100. The
        // soundOn block sets bit 30, repeatAvailable is read, the OR is true and sets bit 29, and
        // this block reads soundAlertEnabled. The checkbox's visibility value then equals
        // soundAlertEnabled.
        if ((dirtyFlags & 0x20000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.soundAlertEnabled
                    viewModelSoundAlertEnabled = viewModel.soundAlertEnabled;
                }
                updateRegistration(16, viewModelSoundAlertEnabled);


                if (viewModelSoundAlertEnabled != null) {
                    // read viewModel.soundAlertEnabled.get()
                    viewModelSoundAlertEnabledGet = viewModelSoundAlertEnabled.get();
                }
            if((dirtyFlags & 0xd0000L) != 0) {
                if(viewModelSoundAlertEnabledGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0xd0108L) != 0) {


                // read (viewModel.soundOn.get() || viewModel.repeatAvailable.get()) ? viewModel.soundAlertEnabled.get() : false
                viewModelSoundOnOrRepeatAvailableAndSoundAlertEnabled = ((viewModelSoundOnOrRepeatAvailable) ? (viewModelSoundAlertEnabledGet) : (false));
        }
        // View writes start here. Each view is updated only under the mask of its own inputs, so
        // an unrelated change leaves it untouched.
        if ((dirtyFlags & 0xc0080L) != 0) {

            BindingAdapters.setVisible(this.SectionOne, viewModelSupportAlarmV2GetNot);
            BindingAdapters.setVisible(this.SectionTwo, viewModelSupportAlarmV2Get);
        }
        if ((dirtyFlags & 0xd0010L) != 0) {

            BindingAdapters.setVisible(this.ScheduleLayout, viewModelScheduleAvailableAndSoundAlertEnabled);
        }
        // 0xa0000 matches a new listener or a full rebind. The view-model bit is absent because
        // the listener is set independently.
        if ((dirtyFlags & 0xa0000L) != 0) {

            this.ScheduleLayout.setOnClickListener(clickListener);
            this.alarmDurationLayout.setOnClickListener(clickListener);
            this.alarmEnabledView.setOnClickListener(clickListener);
            this.alarmTypeLayout.setOnClickListener(clickListener);
            this.alarmSoundLayout.setOnClickListener(clickListener);
            this.off.setOnClickListener(clickListener);
            this.allow.setOnClickListener(clickListener);
            this.block.setOnClickListener(clickListener);
            this.block2.setOnClickListener(clickListener);
            this.on.setOnClickListener(clickListener);
            this.repeatCheckBox.setOnClickListener(clickListener);
            this.soundTypeLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            // alarmName receives durationText.
            TextViewBindingAdapter.setText(this.alarmName, viewModelDurationTextGet);
        }
        if ((dirtyFlags & 0xd2000L) != 0) {

            BindingAdapters.setVisible(this.alarmDurationLayout, viewModelDurationAvailableAndSoundAlertEnabled);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.alarmEnabledView, viewModelAlarmEnabledGet);
            this.mboundView2.setVisibility(viewModelAlarmEnabledViewVISIBLEViewGONE);
        }
        // Installed only under bit 19, at construction or after invalidateAll. The listener reads
        // mViewModel on every toggle, so it need not be reattached when the view model changes.
        if ((dirtyFlags & 0x80000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.alarmEnabledView, null, checkedChangeListener);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            this.alarmSoundLayout.setVisibility(viewModelSupportFloodLightViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            TextViewBindingAdapter.setText(this.displayText, viewModelPatrolStartTextGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelEndTimeTextGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            this.nextDayText.setVisibility(viewModelCrossTwoDaysViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, viewModelStartTimeTextGet);
        }
        // Both views follow soundAlertEnabled: one through BindingAdapters.setVisible, the other
        // through a VISIBLE/GONE int.
        if ((dirtyFlags & 0xd0000L) != 0) {

            BindingAdapters.setVisible(this.mboundView11, viewModelSoundAlertEnabledGet);
            this.soundTypeLayout.setVisibility(viewModelSoundAlertEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            TextViewBindingAdapter.setText(this.subDescription, viewModelPatrolEndTextGet);
        }
        if ((dirtyFlags & 0xd0108L) != 0) {

            BindingAdapters.setVisible(this.repeatCheckBox, viewModelSoundOnOrRepeatAvailableAndSoundAlertEnabled);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            TextViewBindingAdapter.setText(this.soundText, viewModelSoundTypeTextGet);
        }
        // The same alertOptionText goes to both subDescription2 and alertOptionLabel.
        if ((dirtyFlags & 0xc1000L) != 0) {

            TextViewBindingAdapter.setText(this.subDescription2, viewModelAlertOptionTextGet);
            TextViewBindingAdapter.setText(this.alertOptionLabel, viewModelAlertOptionTextGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            ScheduleWeekdayTextView.setText(this.weekdayText, viewModelWeekDaysGet);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.soundTypeText
        flag 1 (0x2L): viewModel.alarmEnabled
        flag 2 (0x4L): viewModel.weekDays
        flag 3 (0x8L): viewModel.repeatAvailable
        flag 4 (0x10L): viewModel.scheduleAvailable
        flag 5 (0x20L): viewModel.startTimeText
        flag 6 (0x40L): viewModel.patrolEndText
        flag 7 (0x80L): viewModel.supportAlarmV2
        flag 8 (0x100L): viewModel.soundOn
        flag 9 (0x200L): viewModel.crossTwoDays
        flag 10 (0x400L): viewModel.supportFloodLight
        flag 11 (0x800L): viewModel.endTimeText
        flag 12 (0x1000L): viewModel.alertOptionText
        flag 13 (0x2000L): viewModel.durationAvailable
        flag 14 (0x4000L): viewModel.patrolStartText
        flag 15 (0x8000L): viewModel.durationText
        flag 16 (0x10000L): viewModel.soundAlertEnabled
        flag 17 (0x20000L): clickListener
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
        flag 20 (0x100000L): viewModel.soundAlertEnabled.get() is false
        flag 21 (0x200000L): viewModel.soundAlertEnabled.get() is true
        flag 22 (0x400000L): viewModel.durationAvailable.get() is false
        flag 23 (0x800000L): viewModel.durationAvailable.get() is true
        flag 24 (0x1000000L): viewModel.alarmEnabled.get() is false
        flag 25 (0x2000000L): viewModel.alarmEnabled.get() is true
        flag 26 (0x4000000L): viewModel.scheduleAvailable.get() is false
        flag 27 (0x8000000L): viewModel.scheduleAvailable.get() is true
        flag 28 (0x10000000L): viewModel.soundOn.get() || viewModel.repeatAvailable.get() is false
        flag 29 (0x20000000L): viewModel.soundOn.get() || viewModel.repeatAvailable.get() is true
        flag 30 (0x40000000L): viewModel.soundOn.get() is false
        flag 31 (0x80000000L): viewModel.soundOn.get() is true
        flag 32 (0x100000000L): viewModel.supportFloodLight.get() is false
        flag 33 (0x200000000L): viewModel.supportFloodLight.get() is true
        flag 34 (0x400000000L): viewModel.crossTwoDays.get() is false
        flag 35 (0x800000000L): viewModel.crossTwoDays.get() is true
    flag mapping end*/
}
