/*
 * A bottom-anchored dialog fragment for choosing a time of day as minutes since midnight, reported
 * through OnTimeSelectedListener when Done is pressed. The factory methods store the inputs in
 * arguments; onCreateDialog reads them, registers this class as the InnerTimePicker change
 * listener, and sets up the next-day label and accessibility text. In next-day mode the picked
 * time is kept from equalling startOrEndTime, both while scrolling and again on Done, unless
 * enableStartTimeEqualEndTime was set. setOclockMode and setOnConfirmListener are plain setters
 * whose values are not saved in the arguments.
 */
package com.jaltatia.libbaseui.base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.concurrent.TimeUnit;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;

import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class TimeScrollPickerDialog extends AppCompatDialogFragment implements View.OnClickListener, InnerTimePicker.OnTimeChangeListener {

    private int initialTime;
    private OnTimeSelectedListener listener;
    /**
     * Gates both the next-day label and the no-equal rule; isStartTime and startOrEndTime are
     * loaded from the arguments only when this is true.
     */
    private boolean nextDayMode = false;
    private boolean enableStartTimeEqualEndTime = false;
    private TextView nextDayView;
    /**
     * Read only in initAccessibility during onCreateDialog, so setOclockMode changes the hour
     * labels only if it is called before the dialog is created.
     */
    private boolean isOclock = false;
    private InnerTimePicker timePicker;
    private boolean isStartTime;
    /**
     * The minute of day that the picked time is compared against; it stays 0 outside next-day
     * mode.
     */
    private int startOrEndTime;

    /**
     * Uses timePicker, so it must run after onCreateDialog assigns it, which is why it is called
     * last there.
     */
    private void initAccessibility(View view) {
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ResourceIds.tv_cancel))
                .description(() -> getCancelText()).withClassName(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ResourceIds.tv_done))
                .withClassName(Button.class.getName());

        // In o'clock mode both the singular and plural hour labels use common_oclock.
        timePicker.setAccessibilityContentDescription(
                getString(isOclock ? StringIds.common_oclock : StringIds.common_hour),
                getString(isOclock ? StringIds.common_oclock : StringIds.common_hours),
                getString(StringIds.time_minute),
                getString(StringIds.time_minutes),
                true
        );
    }

    private String getCancelText() {
        return getString(StringIds.common_cancel);
    }

    public static TimeScrollPickerDialog newInstance(int time, boolean nextDayMode, boolean isStartTime, int startOrEndTime) {
        TimeScrollPickerDialog timeScrollPicker = new TimeScrollPickerDialog();
        Bundle args = new Bundle();
        args.putInt("time", time);
        args.putBoolean("is_next_day_mode", nextDayMode);

        args.putBoolean("is_start_time", isStartTime);
        args.putInt("start_or_end_time", startOrEndTime);

        timeScrollPicker.setArguments(args);
        return timeScrollPicker;
    }

    /**
     * Same as newInstance plus the flag; newInstance omits this key, so the default false in
     * onCreateDialog keeps equal start and end times disallowed.
     */
    public static TimeScrollPickerDialog newInstanceWithEqualEndCheck(int time, boolean nextDayMode, boolean isStartTime, int startOrEndTime, boolean isStartTimeEqualEndTime) {
        TimeScrollPickerDialog timeScrollPicker = new TimeScrollPickerDialog();
        Bundle args = new Bundle();
        args.putInt("time", time);
        args.putBoolean("is_next_day_mode", nextDayMode);
        args.putBoolean("is_start_time", isStartTime);
        args.putInt("start_or_end_time", startOrEndTime);
        args.putBoolean("enableStartTimeEqualEndTime", isStartTimeEqualEndTime);
        timeScrollPicker.setArguments(args);
        return timeScrollPicker;
    }

    /**
     * Example with isStartTime true and startOrEndTime 1320 (22:00): showTime 360 shows the label,
     * while showTime 1380 hides it. Outside next-day mode the label keeps whatever visibility the
     * layout gave it.
     */
    private void updateNextDayVisibility(int showTime) {
        // Production builds hide the label regardless of mode.
        if (ServiceKeys.isProduction()) {
            nextDayView.setVisibility(View.GONE);
            return;
        }
        if (nextDayMode) {
            // the picked time falls on the next day when it is not after the given start time
            if (isStartTime && startOrEndTime >= showTime) {
                nextDayView.setVisibility(View.VISIBLE);
                return;
            }
            nextDayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimeChanged() {
        // Outside next-day mode startOrEndTime is 0 and the no-equal rule does not apply.
        int pickTime = timePicker.getMinutesOfDay();
        // start and end time may not be equal unless explicitly allowed
        if (nextDayMode && startOrEndTime == pickTime && !enableStartTimeEqualEndTime) {
            // Example: with startOrEndTime 480, landing on 480 moves the picker to 481, and the
            // visibility check below then reads the adjusted value.
            timePicker.updateMinuteOfDay(pickTime + 1);
        }
        updateNextDayVisibility(timePicker.getMinutesOfDay());
    }

    public void setOclockMode(boolean oclock) {
        this.isOclock = oclock;
    }

    public void setOnConfirmListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.tv_cancel) {
            dismiss();
        } else if (v.getId() == ResourceIds.tv_done) {
            if (listener != null) {
                int pickTime = timePicker.getMinutesOfDay();

                // Re-applies the onTimeChanged rule to the value actually reported and wraps the
                // last minute to midnight: startOrEndTime 1439 and a pick of 1439 give 1440, which
                // becomes 0.
                if (nextDayMode && pickTime == startOrEndTime && !enableStartTimeEqualEndTime) {
                    pickTime++;
                    if (pickTime == TimeUnit.DAYS.toMinutes(1)) {
                        pickTime = 0;
                    }
                }

                listener.onTimeSelected(this, pickTime);
            }
            // Dismisses even when no listener is set.
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            initialTime = getArguments().getInt("time");
            nextDayMode = getArguments().getBoolean("is_next_day_mode", false);
            // Read in every mode, but it only has an effect in next-day mode.
            enableStartTimeEqualEndTime = getArguments().getBoolean("enableStartTimeEqualEndTime", false);
            if (nextDayMode) {
                isStartTime = getArguments().getBoolean("is_start_time");
                startOrEndTime = getArguments().getInt("start_or_end_time");
            }
        }

        Dialog dialog = new Dialog(getActivity(), StyleIds.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.common_dialog_time_picker, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(ResourceIds.tv_cancel).setOnClickListener(this);
        view.findViewById(ResourceIds.tv_done).setOnClickListener(this);

        timePicker = view.findViewById(ResourceIds.inner_time_picker);
        nextDayView = view.findViewById(ResourceIds.tv_next_day);
        // The listener and nextDayView are in place before the initial value is applied.
        // updateNextDayVisibility is then called directly so the label matches initialTime even if
        // no change event fires.
        timePicker.setOnTimePickerChangeListener(this);
        timePicker.setMinuteOfDay(initialTime);

        updateNextDayVisibility(initialTime);

        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow && null != dialogWindow.getAttributes()) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(StyleIds.BottomDialog);

        initAccessibility(view);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * time is the picker's minute of day after any next-day adjustment in onClick.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(TimeScrollPickerDialog dialog, int time);
    }
}
