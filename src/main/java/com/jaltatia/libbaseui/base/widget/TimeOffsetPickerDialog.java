/*
 * A bottom-anchored dialog fragment that lets the user pick a time offset and reports it through
 * OnTimeOffsetSelectedListener. newInstance packs the initial value, the hour-picker flag and an
 * hour count into the arguments. onCreateDialog unpacks them, inflates the layout, hands them to
 * InnerTimeOffsetPicker and routes both buttons to onClick. Done reads the offset back from the
 * picker, calls the listener if one is set, and dismisses; Cancel only dismisses.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class TimeOffsetPickerDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Set through setOnConfirmListener and kept only in this field, not in the arguments bundle;
     * when it is null, Done still dismisses but reports nothing.
     */
    private OnTimeOffsetSelectedListener listener;

    /**
     * Assigned in onCreateDialog and read in onClick, so it holds a view only once the dialog has
     * been built.
     */
    private InnerTimeOffsetPicker timeOffsetPicker;

    private String getCancelText() {
        return getString(StringIds.common_cancel);
    }

    private String getDoneText() {
        return getString(StringIds.common_done);
    }

    /**
     * The keys written here must match the ones onCreateDialog reads back, including the
     * differently styled ARG_HOUR_NUM key.
     */
    public static TimeOffsetPickerDialog newInstance(int time, boolean isAnHourPicker, int hourNum) {
        TimeOffsetPickerDialog timeOffsetPicker = new TimeOffsetPickerDialog();
        Bundle args = new Bundle();
        args.putInt("time", time);
        args.putBoolean("isAnHourPicker", isAnHourPicker);
        args.putInt("ARG_HOUR_NUM", hourNum);
        timeOffsetPicker.setArguments(args);
        return timeOffsetPicker;
    }

    public void setOnConfirmListener(OnTimeOffsetSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches neither branch and the click does nothing.
        if (v.getId() == ResourceIds.tv_cancel) {
            dismiss();
        } else if (v.getId() == ResourceIds.tv_done) {
            if (listener != null) {
                listener.onTimeOffsetSelected(this, timeOffsetPicker.getTimeOffset());
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // These defaults apply only when no arguments were set at all; if arguments exist but a
        // key is missing, Bundle.getInt returns 0, so hourNum becomes 0 rather than -1.
        int time = 0;
        boolean isAnHourPicker = false;
        int hourNum = -1;
        if (getArguments() != null) {
            time = getArguments().getInt("time");
            isAnHourPicker = getArguments().getBoolean("isAnHourPicker");
            hourNum = getArguments().getInt("ARG_HOUR_NUM");
        }

        Dialog dialog = new Dialog(getActivity(), StyleIds.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_common_time_offset_picker, null);
        dialog.setContentView(view);
        // Touches outside the sheet are ignored, so closing goes through the two buttons or the
        // system back action.
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(ResourceIds.tv_cancel).setOnClickListener(this);
        view.findViewById(ResourceIds.tv_done).setOnClickListener(this);

        // Announces both text views as buttons to accessibility services, with their labels
        // resolved lazily from string resources.
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ResourceIds.tv_cancel))
                .withClassName(Button.class.getName()).description(() -> getCancelText());

        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ResourceIds.tv_done))
                .withClassName(Button.class.getName()).description(() -> getDoneText());

        timeOffsetPicker = view.findViewById(ResourceIds.time_offset_picker);
        timeOffsetPicker.setOffsetTime(time, isAnHourPicker, hourNum);

        timeOffsetPicker.setAccessibilityContentDescription(
                requireContext().getString(StringIds.common_hour),
                requireContext().getString(StringIds.common_hours),
                requireContext().getString(StringIds.time_minute),
                requireContext().getString(StringIds.time_minutes),
                "",
                true

        );

        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow && null != dialogWindow.getAttributes()) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(StyleIds.BottomDialog);
        return dialog;
    }

    /**
     * time is whatever InnerTimeOffsetPicker.getTimeOffset returns at the moment Done is pressed.
     */
    public interface OnTimeOffsetSelectedListener {
        void onTimeOffsetSelected(TimeOffsetPickerDialog dialog, int time);
    }
}
