/*
 * Shows a bottom-sheet dialog for picking the hour of an automatic firmware update. The arguments
 * carry a time in minutes and a 24-hour flag. onCreateDialog turns the minutes into an hour, fills
 * the picker with 12- or 24-hour labels and preselects that hour. Done hands the picker's value to
 * the listener set through setListener and then closes the dialog; Cancel only closes it.
 * Accessibility setup presents the two text views as buttons. It also makes the picker speak its
 * label as a "from … to …" range when clicked for accessibility and after each value change.
 */
package com.jaltatia.iot.view.ipcamera.setting.firmware;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.accessibility.AccessibilityActions;
import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DateTimeUtils;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.libbaseui.base.widget.PickerOptions;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

public class AutoUpdateTimePickerDialog extends AppCompatDialogFragment implements View.OnClickListener {

    public interface OnTimeSelectedListener {
        /**
         * Receives the picker's value as read in onClick, which is on the same scale as the hour
         * that onCreateDialog preselects.
         */
        void onTimeSelected(int selectedTimeInHour);
    }

    private NumberPickerView timePicker;
    private TextView cancelView, doneView;
    private OnTimeSelectedListener listener;

    /**
     * Minutes read from the arguments, defaulting to 180; for example, 180 minutes gives hour 3.
     */
    private float currentTimeMinutes;
    /**
     * Keeps 2 only when the dialog has no argument bundle.
     */
    private int selectedHour = 2;
    private boolean is24HourFormat = false;

    private void setupAccessibility(View rootView) {
        AccessibilityActions.setDelegateClassName(rootView.findViewById(R.id.tv_cancel), Button.class.getName());
        AccessibilityActions.setDelegateClassName(rootView.findViewById(R.id.tv_done), Button.class.getName());

        AccessibilityUtilsKt.setTraversalBeforeUntilFocused(timePicker, R.id.tv_cancel);
        timePicker.setFocusable(true);
        setupAccessibilityDelegate();

        // Each value change rebuilds the spoken range, so the announced text follows the wheel.
        timePicker.setOnValueChangedListener(this::onTimeValueChanged);
    }

    private void onTimeValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        updateAccessibilityText();
    }

    /**
     * Uses the label shown on the picker when it has displayed values, and the raw number
     * otherwise, then joins it after the picker's description string.
     */
    private String buildTimeDescription() {
        String time = timePicker.getDisplayedValues() != null
                ? timePicker.getDisplayedString()
                : String.valueOf(timePicker.getValue());
        return AccessibilityUtilsKt.joinStrings(
                getString(R.string.desc_time_picker),
                formatTimeRange(time));
    }

    /**
     * The keys must match those read in onCreateDialog, and tag_current_time is a count of
     * minutes, not an hour.
     */
    public static AutoUpdateTimePickerDialog newInstance(int tag_current_time, boolean tag_24_hour_format) {
        AutoUpdateTimePickerDialog dialog = new AutoUpdateTimePickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_current_time", tag_current_time);
        bundle.putBoolean("tag_24_hour_format", tag_24_hour_format);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Splits a label into its two ends; a label that yields fewer than two parts is returned
     * unchanged.
     */
    private String formatTimeRange(String timeValue) {
        List<String> range = DateTimeUtils.splitDefaultRange(timeValue);
        if (range.size() < 2) return timeValue;

        String from = ScheduleTimeFormat.formatPastMidnight(range.get(0));
        String to = ScheduleTimeFormat.formatPastMidnight(range.get(1));

        return getString(R.string.from_to, from, to);
    }

    private void setupAccessibilityDelegate() {
        // The lambda runs on each accessibility click, so the description reflects the value at
        // that moment rather than when the dialog was built.
        AccessibilityActions.setAccessibilityClick(timePicker, () -> {
            return buildTimeDescription();
        });
        timePicker.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    private void updateAccessibilityText() {
        String rawText = timePicker.getDisplayedValues() != null
                ? timePicker.getDisplayedString()
                : String.valueOf(timePicker.getValue());
        String formatted = formatTimeRange(rawText);
        // Publishes the formatted range through a live region so the change is announced without
        // moving focus.
        AccessibilityUtilsKt.makeLiveRegion(timePicker, formatted);
    }

    /**
     * Reads the picker and the two text views, so it only works after onCreateDialog has assigned
     * them; if the attribute does not resolve, nothing changes.
     */
    public void applyThemeColor() {
        Integer colorPrimary = ThemeColors.resolveColorAttr(getContext(), com.midetec.R.attr.colorPrimary);
        if (colorPrimary != null) {
            timePicker.setSelectedTextColor(colorPrimary);
            timePicker.setHintTextColor(colorPrimary);
            cancelView.setTextColor(colorPrimary);
            doneView.setTextColor(colorPrimary);
        }
    }


    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_done:
                // A Done tap with no listener, or before the picker exists, still closes the
                // dialog without reporting.
                if (listener != null && timePicker != null) {
                    int hour = timePicker.getValue();
                    listener.onTimeSelected(hour);
                }
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentTimeMinutes = bundle.getInt("tag_current_time", 180);
            // Wraps past one day, for example 1500 minutes gives 25 hours, and 25 % 24 gives hour
            // 1.
            selectedHour = (int) ((currentTimeMinutes / 60) % 24);
            is24HourFormat = bundle.getBoolean("tag_24_hour_format", false);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_firmware_auto_update_time_picker, null);
        dialog.setContentView(contentView);
        // Back and outside taps cannot close the dialog, so only Cancel or Done ends it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        timePicker = contentView.findViewById(R.id.time_picker);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        doneView = contentView.findViewById(R.id.tv_done);
        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);

        // The labels are loaded before setValue so that the preselected hour refers to the label
        // set now in use.
        timePicker.refreshDisplayedValues(is24HourFormat ? PickerOptions.getHourRanges() : PickerOptions.getHourRangesWithAmPm());
        timePicker.setValue(selectedHour);

        Window window = dialog.getWindow();
        if (window != null && window.getAttributes() != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimationBottomStyle);
        // Runs last because the accessibility setup needs timePicker already found and filled.
        setupAccessibility(contentView);

        return dialog;
    }
}
