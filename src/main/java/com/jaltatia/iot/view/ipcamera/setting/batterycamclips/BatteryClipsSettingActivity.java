/*
 * Edits three clip-recording settings of a battery camera. These are the retrigger time on a 0–60
 * second seek bar, the record buffer on a seek bar whose progress plus 3 gives 3–10 seconds, and
 * the clip length on a picker whose index plus 20 gives 20–120 seconds. onCreate builds the view
 * model for the device id hash from the intent, asks it to load the config and starts observing.
 * Each user change calls saveConfig with only the changed value, then sends all three values
 * through CameraSettingHelper, filling in the unchanged ones from the view model. A mediator
 * boolean, and the power-save check in onStart, switch between a disabled state that shows the
 * minimums behind a loading view and an enabled state that re-attaches the buffer and length
 * observers.
 */
package com.jaltatia.iot.view.ipcamera.setting.batterycamclips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import util.DensityUtils;
import com.jaltatia.iot.databinding.ActivityBatteryClipsSettingBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.setting.battery.BatteryPowerSaveSettingActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamclips.BatteryClipsSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang.BooleanUtils;

import app.analytics4.CameraSettingHelper;
import app.util5.LiveDataUtils;
import options.ClipLengthOptions;

public class BatteryClipsSettingActivity extends IoTMVVMBaseActivity<ActivityBatteryClipsSettingBinding> implements View.OnClickListener {
    private BatteryClipsSettingsViewModel viewModel;
    private Context context;
    private String deviceId;
    private CompositeDisposable disposables;
    /**
     * Whether the clip length picker is expanded; it starts collapsed and the clips length row
     * toggles it.
     */
    private boolean clipsVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_clips_setting;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.bat_cam_clips_settings));
        // The displayed values come from ClipLengthOptions, while this class maps a picker index
        // to seconds as index + 20.
        mBinding.durationPicker.refreshDisplayedValues(ClipLengthOptions.build());
        mBinding.durationPicker.setOnValueChangedListener(this::onPickerValueChanged);
        mBinding.retriggerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final String secondsString = formatSeconds(progress);
                mBinding.currentRetriggerText.setText(secondsString);
                // The label is moved through a posted task so the move runs after layout, when the
                // label's measured width is known.
                postLengthLabelPositionLater(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // saveConfig gets only the retrigger value with nulls for the others, and
                // sendSettings gets -1 for the others so they are read from the view model.
                viewModel.saveConfig(mBinding.retriggerSeekBar.getProgress(), null, null);
                sendSettings(mBinding.retriggerSeekBar.getProgress(), -1, -1);
            }
        });

        mBinding.recordBufferSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // record buffer progress 0 stands for 3 seconds
                final String secondsString = formatSeconds(progress + 3);
                mBinding.currentRecordBufferText.setText(secondsString);
                postSecondsLabelPositionLater(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 4 is saved and sent as 7 seconds.
                viewModel.saveConfig(null, mBinding.recordBufferSeekBar.getProgress() + 3, null);
                sendSettings(-1, mBinding.recordBufferSeekBar.getProgress() + 3, -1);
            }
        });

        mBinding.durationPicker.setVisibility(clipsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nv_clips_length_config:
                clipsVisible = !clipsVisible;
                mBinding.durationPicker.setVisibility(clipsVisible ? View.VISIBLE : View.GONE);
                if (clipsVisible) {
                    // Opens the picker at the current length. For example, 45 s gives index 25.
                    // Values below 20 clamp to 0 and values above 120 clamp to 100, and with no
                    // loaded value the picker opens at 0 (20 s).
                    int clipsPickerDefaultValue = viewModel.getClipsLength().getValue() != null ?
                            Math.max(0, Math.min(100, (Integer) viewModel.getClipsLength().getValue() - 20)) : 0;
                    mBinding.durationPicker.setValue(clipsPickerDefaultValue);
                }
                break;
            case R.id.power_save_mode_clips_tip:
                Intent intent = new Intent(this, BatteryPowerSaveSettingActivity.class);
                intent.putExtra("device_id_md5", deviceId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setClickListener(this);
        // Kept for formatSeconds.
        context = this;
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("device_id_md5");
            // Created here and disposed in onDestroy.
            disposables = new CompositeDisposable();

            viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId))
                    .get(BatteryClipsSettingsViewModel.class);
            mBinding.setViewModel(viewModel);
            // Prefixes "* " to the description text once per onCreate.
            appendAsterisk();
            viewModel.loadConfig();
            observeViewModel();
        }
    }

    /**
     * The error and retrigger observers stay attached for the activity's life. The buffer and
     * length observers live in observeDurations so that they can be detached while the controls
     * are disabled.
     */
    private void observeViewModel() {
        ((LiveData<String>) viewModel.getErrorMessage())
                .observe(this, this::showMessage);
        ((LiveData<Integer>) viewModel.getRetriggerTime())
                .observe(this, this::updateLengthUi);
        viewModel.mediator.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                // BooleanUtils.isTrue treats null as false, so a null mediator value enables the
                // controls.
                if (BooleanUtils.isTrue(aBoolean)) {
                    disableControls();
                } else {
                    enableControls();
                }
            }
        });
    }

    /**
     * Called only from enableControls, right after removeObservers2, so the same observers are
     * never registered twice.
     */
    private void observeDurations() {
        ((LiveData<Integer>) viewModel.getRecordBuffer())
                .observe(this, this::updateSecondsUi);
        ((LiveData<Integer>) viewModel.getClipsLength())
                .observe(this, this::updateLimitUi);
    }

    private void showMessage(String message) {
        TSnackbar.make(this,
                message, -1).show();
    }

    private void updateLengthUi(Integer integer) {
        final String secondsString = formatSeconds(integer);
        mBinding.currentRetriggerText.setText(secondsString);
        // Outside 0..60 the text still shows the received value, while the bar and label sit at 5.
        if (integer <= 60 && integer >= 0) {
            mBinding.retriggerSeekBar.setProgress(integer);
            postLengthLabelPositionLater(integer);
        } else {
            mBinding.retriggerSeekBar.setProgress(5);
            postLengthLabelPositionLater(5);
        }
    }

    private void updateSecondsUi(Integer integer) {
        final String secondsString = formatSeconds(integer);
        mBinding.currentRecordBufferText.setText(secondsString);
        // For example, 7 sets progress 4. Outside 3..10 the bar goes to progress 3 (6 seconds),
        // while the text keeps the received value.
        if (integer <= 10 && integer >= 3) {
            mBinding.recordBufferSeekBar.setProgress(integer - 3);
            postSecondsLabelPositionLater(integer - 3);
        } else {
            mBinding.recordBufferSeekBar.setProgress(3);
            postSecondsLabelPositionLater(3);
        }
    }

    private void updateLimitUi(Integer integer) {
        final String secondsString = formatSeconds(integer);
        // picker index 0 stands for 20 seconds, index 100 for 120 seconds
        if (integer < 20) {
            mBinding.durationPicker.setValue(0);
            final String minimum = formatSeconds(20);
            mBinding.clipsLengthTitle.setText(minimum);
        } else if (integer > 120) {
            mBinding.durationPicker.setValue(100);
            final String maximumString = formatSeconds(120);
            mBinding.clipsLengthTitle.setText(maximumString);
        } else {
            mBinding.durationPicker.setValue(integer - 20);
            mBinding.clipsLengthTitle.setText(secondsString);
        }
    }

    private String formatSeconds(int seconds) {
        return context.getString(R.string.time_second_abbr, seconds);
    }

    private void onPickerValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        // Picker index 10 is saved and sent as 30 seconds.
        viewModel.saveConfig(null, null, newVal + 20);
        sendSettings(-1, -1, newVal + 20);
    }

    private void postLengthLabelPosition(int progress) {
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) mBinding.currentRetriggerText.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int contentWidth = mBinding.currentRetriggerText.getMeasuredWidth();
        int margin = DensityUtils.dpToPx(this, 24.0F);
        // The start margin is inset + (screen width − 2·inset − label width) × progress / 60, so
        // the label slides from the left inset at 0 to flush with the right inset at 60. For
        // example, with a 1080 px screen, a 72 px inset and a 90 px label, the span is 846, and
        // progress 30 gives 72 + 423 = 495. Multiplying before dividing keeps the integer math
        // from truncating the step to zero.
        params.setMarginStart(margin + (screenWidth - 2 * margin - contentWidth) * progress / 60);
        mBinding.currentRetriggerText.setLayoutParams(params);
    }

    private void postSecondsLabelPosition(int progress) {
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) mBinding.currentRecordBufferText.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int contentWidth = mBinding.currentRecordBufferText.getMeasuredWidth();
        int margin = DensityUtils.dpToPx(this, 24.0F);
        // Same formula, with the bar's 7 steps (3..10 seconds) as the divisor.
        params.setMarginStart(margin + (screenWidth - 2 * margin - contentWidth) * progress / 7);
        mBinding.currentRecordBufferText.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void enableControls() {
        // Removing first stops observeDurations from stacking duplicate observers, because this
        // runs from both onStart and the mediator.
        removeObservers2();
        observeDurations();
        mBinding.loadingView.setVisibility(View.GONE);
        mBinding.recordBufferSeekBar.setEnabled(true);
        mBinding.clickRowTop.setEnabled(true);
        mBinding.clickRowTop.setAlpha(1f);
    }

    private void disableControls() {
        // Detaching the buffer and length observers stops incoming values from overwriting the
        // minimums shown below.
        removeObservers2();

        final String minimum = formatSeconds(20);
        mBinding.durationPicker.setValue(0);
        mBinding.clipsLengthTitle.setText(minimum);

        final String defaultBufferSecondsString = formatSeconds(3);
        mBinding.currentRecordBufferText.setText(defaultBufferSecondsString);
        mBinding.recordBufferSeekBar.setProgress(0);
        postSecondsLabelPositionLater(0);

        mBinding.loadingView.setVisibility(View.VISIBLE);
        mBinding.recordBufferSeekBar.setEnabled(false);

        mBinding.clickRowTop.setEnabled(false);
        mBinding.clickRowTop.setAlpha(0.5f);
    }

    // -1 means: take the current value from the view model
    private void sendSettings(int timeWindow, int padTimes, int clipsLimit) {
        // When the view model holds no value, the fallbacks are 0, 3 and 20, the lowest value each
        // control can show.
        if (timeWindow == -1) {
            timeWindow = (Integer) LiveDataUtils.getValueOrDefault(viewModel.getRetriggerTime(), 0);
        }
        if (padTimes == -1) {
            padTimes = (Integer) LiveDataUtils.getValueOrDefault(viewModel.getRecordBuffer(),
                    3);
        }
        if (clipsLimit == -1) {
            clipsLimit = (Integer) LiveDataUtils.getValueOrDefault(viewModel.getClipsLength(),
                    20);
        }
        CameraSettingHelper.saveSettings(deviceId, timeWindow, padTimes, clipsLimit);
    }

    private void removeObservers2() {
        viewModel.getRecordBuffer().removeObservers(this);
        viewModel.getClipsLength().removeObservers(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checks power save each time the activity becomes visible, such as on return from the
        // power-save screen opened by onClick.
        removeObservers2();
        if (viewModel.isBatteryPowerSaveOn()) {
            disableControls();
        } else {
            enableControls();
        }
    }

    private void postLengthLabelPositionLater(int progress) {
        mBinding.currentRetriggerText.post(() -> postLengthLabelPosition(progress));
    }

    private void postSecondsLabelPositionLater(int progress) {
        mBinding.currentRecordBufferText.post(() -> postSecondsLabelPosition(progress));
    }

    private void appendAsterisk() {
        String originalText = "* " + mBinding.descriptionText.getText();
        mBinding.descriptionText.setText(originalText);
    }
}
