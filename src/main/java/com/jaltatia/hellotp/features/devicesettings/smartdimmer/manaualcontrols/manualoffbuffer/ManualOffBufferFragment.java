/*
 * Lets the user pick a manual-off delay of 5 to 60 seconds in 5-second steps and saves it as the
 * device's default manual action. onResume shows progress and asks the presenter to load the
 * current action. The presenter answers through showManualAction or showError, and both hide the
 * progress again. A back press builds a ManualAction with off-sleep type 0 and the picker's
 * displayed number and hands it to the presenter. The device comes from the id that newInstance
 * puts in the arguments, and the row and picker fields are only set in onViewCreated, so the
 * callbacks depend on the view already existing.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.manualoffbuffer;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.accessibility.TalkbackTextFormatter;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff.FadeOnOffPresenter;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff.FadeOnOffView;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff.ManualControlsPresenter;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.activity.BackPressHandler;

import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import app.util3.SmartModeText;

public class ManualOffBufferFragment extends AbstractMvpFragment<FadeOnOffView, FadeOnOffPresenter>
        implements FadeOnOffView,
        NumberPickerView.OnValueChangeListenerInScrolling,
        BackPressHandler {

    public static final String TAG = "ManualOffBufferFragment";

    private NumberPickerView timePicker;
    private ControlRow scheduleRow;


    /**
     * Returns null when there are no arguments or the id key is absent; that null is passed on as
     * is to the presenter and to the subtitle formatting.
     */
    @Nullable
    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            String deviceId = getArguments().getString("KEY_DEVICE_ID");
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        return null;
    }

    /**
     * The label at index i is (i + 1) * 5, giving "5", "10" up to "60"; showManualAction relies on
     * the inverse, index = seconds / 5 - 1.
     */
    private String[] getSecondOptions() {
        String[] secondOptions = new String[12];
        for (int i = 0; i < secondOptions.length; i++) {
            secondOptions[i] = String.valueOf((i + 1) * 5);
        }
        return secondOptions;
    }

    /**
     * Used for announce "5 secs" as soon as user selects different value.
     */
    private void announceSelectedValue(NumberPickerView picker, int oldVal, int newVal) {
        // The parameters are ignored; the text is read back from the picker's displayed number and
        // posted as a live region, so the new value is spoken.
        AccessibilityUtilsKt.makeLiveRegion(timePicker, TalkbackTextFormatter.formatSeconds(timePicker.getDisplayedNumber()));
    }

    /**
     * Only the device id is stored; getDeviceContext resolves the context again from the
     * arguments.
     */
    public static ManualOffBufferFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        args.putString("KEY_DEVICE_ID", deviceContext.getDeviceId());
        ManualOffBufferFragment fragment = new ManualOffBufferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FadeOnOffPresenter createPresenter() {
        // Reads the arguments through getDeviceContext, so the fragment must come from newInstance
        // for the presenter to get a device.
        return new ManualControlsPresenter(AppConfig.getOrCreateInstance(getContext()), getDeviceContext());
    }

    private String formatSeconds(Integer secs) {
        if (secs != null) {
            return getString(StringIds.dimmer_settings_sec, secs.toString() + "");
        } else {
            return "";
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Clears the progress started in onResume; the snackbar is skipped when the fragment is
        // inactive or has no view.
        setKeepScreenOn(false);
        scheduleRow.setProgressVisible(false);
        if (isActive && getView() != null) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showManualAction(ManualAction action) {
        setKeepScreenOn(false);
        scheduleRow.setProgressVisible(false);
        // Only type 0 updates the screen; any other type, or a null type, leaves the row text and
        // the picker as they were.
        if (action.getOffSleepType() != null && action.getOffSleepType() == 0) {
            // Null or out-of-range seconds fall back to 10. For 35 the picker index is 35 / 5 - 1
            // = 6; a value such as 37 is shown as is in the row text, but integer division also
            // puts the picker on index 6, which displays 35.
            final Integer seconds = action.getOffSleepSeconds() != null
                    && action.getOffSleepSeconds() >= 5 && action.getOffSleepSeconds() <= 60
                    ? action.getOffSleepSeconds() : 10;
            scheduleRow.setValueText(formatSeconds(seconds));
            timePicker.setValue(seconds / 5 - 1);
        }
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView numberPickerView, int i, int i1) {
        // Updates the row text live while the wheel scrolls, using the label at the picker's
        // current value.
        scheduleRow.setValueText(getString(StringIds.dimmer_settings_sec, timePicker.getContentByCurrValue()));
    }

    @Override
    public boolean onBackPressed() {
        // The setting is saved on the way out, not on each change; the displayed number is already
        // in seconds, 5 to 60.
        final ManualAction action = new ManualAction();
        action.setOffSleepType(0);
        action.setOffSleepSeconds(timePicker.getDisplayedNumber());
        getPresenter().setDefaultAction(action);
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_layout_manual_off_buffer, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setKeepScreenOn(true);
        scheduleRow.setProgressVisible(true);
        getPresenter().loadDefaultAction();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //subtitle
        ((TextView) view.findViewById(ViewIds.subtitle)).setText(getString(StringIds.manual_off_buffer_subtitle, SmartModeText.getDeviceTypeName(getContext(), getDeviceContext())));
        //manual off buffer
        View manualOffBuffer = view.findViewById(ViewIds.view_row_manual_off_buffer);
        scheduleRow = new ControlRow(manualOffBuffer);
        scheduleRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.schedule_regular))
                .build());

        //time picker
        timePicker = (NumberPickerView) view.findViewById(ViewIds.time_picker);
        timePicker.setHintText(getString(StringIds.plug_time_unit_sec));
        timePicker.setSelectedTextColor(ContextCompat.getColor(requireContext(), ColorRes2.text_black));
        timePicker.setDisplayedValues(getSecondOptions());
        // Indices run from 0 to (60 - 5) / 5 = 11, one for each of the 12 labels from
        // getSecondOptions.
        timePicker.setMinValue(0);
        // 5..60
        timePicker.setMaxValue((60 - 5) / 5);
        // on value change listener
        timePicker.setOnValueChangeListenerInScrolling(this);
        timePicker.setContentDescriptionInTimePicker(
                getString(StringIds.time_second),
                getString(StringIds.time_seconds),
                true);

        // Fires on a committed value change, separate from the scrolling listener, which only
        // updates the row text.
        timePicker.setOnValueChangedListener((picker, oldVal, newVal) -> announceSelectedValue(picker, oldVal, newVal));
    }


    /**
     * Shows or hides the ProgressHelper progress under its own tag, casting the host activity to
     * AppCompatActivity; does nothing when the fragment is inactive or detached.
     */
    private void setKeepScreenOn(boolean isOn) {
        if (isActive && getActivity() != null) {
            if (isOn) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

}
