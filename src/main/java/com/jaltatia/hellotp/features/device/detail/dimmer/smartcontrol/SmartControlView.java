/*
 * Shows a smart-control switch row and, when smart mode is enabled, a card with a circular time
 * picker that holds one arc per routine, plus text for the selected arc's time range and its
 * on/off behaviour. onFinishInflate binds the child views, so setSmartMode, setSmartModeEnabled
 * and updatePeriodDescription can only work after inflation. setSmartMode sets the switch and card
 * from the mode's enable flag, then builds the arcs and picks the routine running now. Picker
 * selections come back through onCirqueSelected, which refreshes the range text and reports the
 * index to the optional SmartControlListener, the same way the switch row reports toggles.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.ScheduleTimeFormat;

import com.jaltatia.hellotp.ui.CircleTimePickerView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.smartplug.impl.model.Routine;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.util3.SmartModeText;

import java.util.ArrayList;
import java.util.List;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class SmartControlView extends ConstraintLayout implements CircleTimePickerView.OnTimeChangedListener {
    //view
    private ControlRow smartSwitch;
    private CardView timePickerCard;
    private CircleTimePickerView timePicker;
    private TextView timeRangeText;
    private TextView timePeriodDes;
    /**
     * Kept from the constructor for string lookups and the TalkBack check.
     */
    private Context context;
    /**
     * Optional; every callback checks it for null first, so events that arrive before
     * setSmartControlListener is called are dropped.
     */
    private SmartControlListener listener;

    /**
     * Callbacks to the owning screen: onSwitchToggled carries the row's new checked state, and
     * onRoutineSelected carries the tapped arc's index, which is also its position in the routine
     * list given to setSmartMode.
     */
    public interface SmartControlListener {
        void onSwitchToggled(boolean isChecked);

        void onRoutineSelected(int routineIndex);
    }

    public SmartControlView(Context context) {
        this(context, null);
    }

    public SmartControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartControlView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Shows the row's progress indicator and forwards the new checked state; with no listener set,
     * nothing happens, not even the progress indicator.
     */
    private void onSmartSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != listener) {
            setSwitchChecked(true);
            listener.onSwitchToggled(isChecked);
        }
    }

    /**
     * The switch's enable state is flipped here only when TalkBack is on.
     */
    private void onSwitchClicked(View switchView) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(context)) {
            smartSwitch.setSwitchEnableState(!smartSwitch.isSwitchEnabled(), false);
        }
    }

    /**
     * Picks the description from the routine's two trigger types: on type 0 selects the manual-on
     * strings, 1 the motion-on strings and any other value the motion-and-dark strings. Off type 0
     * selects the manual-off variant, and any other off type selects the auto-off variant with
     * getOffWaitTime formatted into it as a duration. A null routine gives the same text as both
     * types being 0.
     */
    private String buildPeriodDescription(Routine activeRoutine) {
        String timePeriodDescription;
        if (activeRoutine == null) {
            timePeriodDescription = context.getString(StringIds.manual_on_off_des);
        } else {
            //ON: Manual, OFF: Manual => Manual on & off
            if (activeRoutine.getOnTriggerType() == 0) {
                if (activeRoutine.getOffTriggerType() == 0) {
                    timePeriodDescription = context.getString(StringIds.manual_on_off_des);
                } else {
                    timePeriodDescription = context.getString(StringIds.manual_on_auto_off_des, SmartModeText.formatDurationText(context, activeRoutine.getOffWaitTime()));
                }
            } else if (activeRoutine.getOnTriggerType() == 1) {
                if (activeRoutine.getOffTriggerType() == 0) {
                    timePeriodDescription = context.getString(StringIds.motion_on_manual_off_des);
                } else {
                    timePeriodDescription = context.getString(StringIds.motion_on_auto_off_des, SmartModeText.formatDurationText(context, activeRoutine.getOffWaitTime()));
                }
            } else {
                if (activeRoutine.getOffTriggerType() == 0) {
                    timePeriodDescription = context.getString(StringIds.motion_dark_on_manual_off_des);
                } else {
                    timePeriodDescription = context.getString(StringIds.motion_dark_on_auto_off_des, SmartModeText.formatDurationText(context, activeRoutine.getOffWaitTime()));
                }
            }
        }
        return timePeriodDescription;
    }

    /**
     * Index -1 means no arc is selected, so the range text is hidden and the description falls
     * back to the null-routine text. Otherwise the text is built from the picker's selected arc,
     * not from the index, so the picker's selection must already match it.
     */
    private void updateTimeRange(int timeCirquePos) {
        if (timeCirquePos == -1) {
            timeRangeText.setVisibility(GONE);
            updatePeriodDescription(null);
            return;
        }
        timeRangeText.setVisibility(VISIBLE);
        String from = SmartModeText.formatRoutineTime(context, timePicker.getSelectedCirqueStartTime());
        String to = SmartModeText.formatRoutineTimeWithSuffix(context, timePicker.getSelectedCirqueEndTime());
        String fromTo = context.getString(StringIds.app_wide_notification_settings_from) +
                " " + from + " " +
                context.getString(StringIds.app_wide_notification_settings_to) + " " + to;
        timeRangeText.setText(fromTo);
        // The spoken text uses clock-format times, and an end time of 1440 or more (past the day's
        // last minute) appends the next-day string; an arc from 1320 to 1500, 22:00 to 01:00, gets
        // it.
        timeRangeText.setContentDescription(AccessibilityUtilsKt.joinStrings(context.getString(StringIds.from_to,
                ScheduleTimeFormat.formatClockTime(context, timePicker.getSelectedCirqueStartTime()),
                ScheduleTimeFormat.formatClockTime(context, timePicker.getSelectedCirqueEndTime())),
                timePicker.getSelectedCirqueEndTime() >= 1440 ? context.getString(StringIds.next_day) : ""));
    }

    /**
     * Only toggles the row's progress indicator; it does not set the checked state.
     */
    private void setSwitchChecked(boolean isChecked) {
        smartSwitch.setProgressVisible(isChecked);
    }

    /**
     * Leaves the picker and texts unchanged when the list is null or empty.
     */
    private void updateRoutines(SmartMode smartMode) {
        List<Routine> routines = smartMode.getRoutineList();
        if (routines == null || routines.isEmpty()) {
            return;
        }
        List<CircleTimePickerView.TimeCirque> timeCirques = new ArrayList<>();
        int currentTime = SmartModeText.getCurrentMinuteOfDay(getContext());
        int activePos = -1;
        // A routine is active when the current minute lies strictly between its start and end, and
        // if several match, the last one wins. With arcs 0–480 and 480–1440 at minute 600, index 1
        // is chosen; at exactly 480 neither matches, so the fallback below picks index 0.
        for (int i = 0; i < routines.size(); i++) {
            Routine routine = routines.get(i);
            timeCirques.add(new CircleTimePickerView.TimeCirque(routine.getStartTime(), routine.getEndTime(), routine.getColor()));
            if (routine.getStartTime() < currentTime && routine.getEndTime() > currentTime) {
                timePicker.setSelectedIndex(i);
                activePos = i;
            }
        }
        if (activePos == -1) {
            activePos = 0;
        }
        // The same index goes to the picker and into the routine list for the description, so arc
        // i always stands for routine i.
        timePicker.setTimeCirques(timeCirques, activePos);
        updateTimeRange(activePos);
        updatePeriodDescription(smartMode.getRoutineList().get(activePos));
    }

    public void updatePeriodDescription(Routine activeRoutine) {
        timePeriodDes.setText(buildPeriodDescription(activeRoutine));
    }

    /**
     * A null mode changes nothing. isEnable is an int flag: 0 disables the switch and hides the
     * picker card, and any other value enables the switch and shows the card. Routines are rebuilt
     * in both cases, so the hidden picker stays current.
     */
    public void setSmartMode(SmartMode smartMode) {
        if (null == smartMode) {
            return;
        }
        if (smartMode.isEnable() == 0) {
            smartSwitch.setSwitchEnableState(false, true);
            timePickerCard.setVisibility(GONE);
        } else {
            smartSwitch.setSwitchEnableState(true, true);
            timePickerCard.setVisibility(VISIBLE);
        }

        updateRoutines(smartMode);
    }

    /**
     * Hides the progress indicator that a toggle showed, then sets the switch and the card's
     * visibility to the given state.
     */
    public void setSmartModeEnabled(boolean enable) {
        setSwitchChecked(false);
        smartSwitch.setSwitchEnableState(enable, true);

        if (enable) {
            timePickerCard.setVisibility(VISIBLE);
        } else {
            timePickerCard.setVisibility(GONE);
        }

    }

    /**
     * Required by the interface; time edits are ignored here.
     */
    @Override
    public void onTimeChanged(int startTime, int endTime, int selectedId) {

    }

    @Override
    public void onCirqueSelected(int selectedPos) {
        updateTimeRange(selectedPos);
        if (selectedPos != -1) {
            if (listener != null) {
                listener.onRoutineSelected(selectedPos);
            }
        }

    }

    public SmartControlListener getListener() {
        return listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        smartSwitch = new ControlRow(this.findViewById(ViewIds.smart_mode_switch_view));
        smartSwitch.bind(new ControlRowModel.Builder()
                .setName(context.getString(StringIds.smart_control))
                .setCheckedChangeListener((buttonView, isChecked) -> onSmartSwitchChanged(buttonView, isChecked))
                .setClickListener(switchView -> onSwitchClicked(switchView))
                .build());
        timePickerCard = findViewById(ViewIds.card_time_picker);
        timePicker = findViewById(ViewIds.timer_selector);
        timePicker.setOnTimeChanged(this);
        timePicker.setDragAble(false);
        timePicker.setEditMode(true);

        timeRangeText = findViewById(ViewIds.tv_time_range);
        AccessibilityUtilsKt.defaultDelegate(timeRangeText);
        timePeriodDes = findViewById(ViewIds.time_period_des);
    }

    public void setSmartControlListener(SmartControlListener listener) {
        this.listener = listener;
    }
}
