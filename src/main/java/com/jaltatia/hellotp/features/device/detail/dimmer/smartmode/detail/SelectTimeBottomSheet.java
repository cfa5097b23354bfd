/*
 * Bottom sheet for picking a smart mode start or end time in minutes. newInstance stores the flag
 * and the minutes as arguments, and setupDialog reads them and seeds a TimePickerSlidingPanel with
 * that minute of the day. The done button reports the picker's minutes to the listener given to
 * setListener, then dismisses. The listener is not kept in the arguments, so each new instance
 * needs it set again.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.common.Schedule;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class SelectTimeBottomSheet extends BottomSheetDialogFragment implements TimePickerSlidingPanel.MinutesChangedListener {
    public static final String TAG = "SelectTimeBottomSheet";
    public static final String ARG_IS_START_TIME = SelectTimeBottomSheet.class.getSimpleName() + "_EXTRA_IS_START_TIME";
    public static final String ARG_TIME = SelectTimeBottomSheet.class.getSimpleName() + "_EXTRA_TIME";

    private boolean isStartTime;
    private int time;
    private TimePickerSlidingPanel timePicker;
    private TimeSelectionListener listener;

    /**
     * Both keys must be present; otherwise the hosting activity is finished rather than showing a
     * picker with no time.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_IS_START_TIME) && args.containsKey(ARG_TIME)) {
            isStartTime = args.getBoolean(ARG_IS_START_TIME, false);
            time = args.getInt(ARG_TIME);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        readArguments();

        View contentView = View.inflate(getContext(), LayoutRes2.bottom_sheet_select_smart_mode_time, null);
        timePicker = contentView.findViewById(ViewIds.routine_time_picker);
        Schedule schedule = new Schedule();
        // keep the minute of the day only
        schedule.setMin(time % 1440);
        timePicker.initWithScheduleAndListener(false, false, schedule, null, this::onMinutesChanged, true);
        View doneButton = contentView.findViewById(ViewIds.button_done);
        AccessibilityUtilsKt.defaultDelegate(doneButton);
        doneButton.setOnClickListener(this::onDoneClicked);
        dialog.setContentView(contentView);
    }

    /**
     * The isStartTime flag from the arguments is passed back so one listener can tell start
     * selections from end selections; with no listener the choice is dropped and the sheet still
     * closes.
     */
    private void onDoneClicked(View view) {
        if (listener != null) {
            listener.onTimeSelected(isStartTime, timePicker.getMinutes());
        }
        dismiss();
    }

    @Override
    public void onMinutesChanged(int minutes) {
    }

    /**
     * The minutes are stored as given; the wrap to a single day happens only when the picker is
     * seeded.
     */
    public static SelectTimeBottomSheet newInstance(boolean isStartTime, int minutes) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_START_TIME, isStartTime);
        args.putInt(ARG_TIME, minutes);
        SelectTimeBottomSheet fragment = new SelectTimeBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectionListener {
        void onTimeSelected(boolean isStartTime, int time);
    }
}
