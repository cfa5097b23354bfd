/*
 * Shows the camera auto-update time hint during onboarding and lets the user change the time in a
 * picker dialog. onViewCreated builds the label table for the device's 12- or 24-hour setting and
 * shows the label for the stored value. A pick from the dialog updates both the stored value and
 * the shown label. The label table is in place before any pick arrives, because the dialog only
 * opens from a click after the view exists.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentCameraAutoUpdateHintBinding;
import com.jaltatia.iot.view.ipcamera.setting.firmware.AutoUpdateTimePickerDialog;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraAutoUpdateHintViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.widget.PickerOptions;

public class CameraAutoUpdateHintFragment extends OnBoardingFragment<FragmentCameraAutoUpdateHintBinding, CameraAutoUpdateHintViewModel> {

    private AutoUpdateTimePickerDialog mTimePickerDialog;
    private boolean mIs24HourFormat;
    private String[] mTimeOptions;
    /**
     * Default 180 makes onViewCreated show label index 3 (180 / 60).
     */
    private int mUpdateTimeInSeconds = 180;


    /**
     * The picked value is used directly as an index into mTimeOptions and stored times 60; for
     * example, picking 5 stores 300 and shows mTimeOptions[5].
     */
    private void onTimeSaved(int timeSec) {
        mUpdateTimeInSeconds = 60 * timeSec;
        mViewBinding.tvHint.setText(mTimeOptions[timeSec]);
    }

    private void showTimePickerDialog() {
        // Returning while a dialog is visible keeps repeated taps from stacking several pickers.
        if (mTimePickerDialog != null && mTimePickerDialog.isVisible()) {
            return;
        }
        mTimePickerDialog = AutoUpdateTimePickerDialog.newInstance(mUpdateTimeInSeconds, mIs24HourFormat);
        mTimePickerDialog.setOnTimeSelectedListener(timeSec -> onTimeSaved(timeSec));
        mTimePickerDialog.show(getParentFragmentManager(), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_auto_update_hint;
    }

    @Override
    public CameraAutoUpdateHintViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraAutoUpdateHintViewModel.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.auto_update_time) {
            showTimePickerDialog();
        } else if (id == R.id.btn_got_it) {
            goToMainActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigator.hideToolbar();
        mIs24HourFormat = TimeFormatUtils.is24HourFormat(getActivity());
        mTimeOptions = mIs24HourFormat ? PickerOptions.getHourRanges() : PickerOptions.getHourRangesWithAmPm();
        int hour = mUpdateTimeInSeconds / 60;
        mViewBinding.tvHint.setText(mTimeOptions[hour]);
    }
}
