/*
 * Shows the siren sounds of a hub alarm and a three-step volume control for the device named by
 * the device_id_md5 extra, backed by a BatteryCamAlarmSettingsViewModel. onCreate builds the view
 * model and asks it to load the siren settings, inflates the layout, then attaches observers.
 * Siren config and play-status updates move the adapter's selection and the volume labels, and
 * releasing the seek bar stores a new HubAlarmSoundConfig via setSirenSoundConfig. Leaving goes
 * through handleBack and finishes only on finishEvent.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.camera.HubAlarmSoundAdapter;
import com.jaltatia.iot.databinding.ActivityHubAlarmSettingBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubSirenPlayStatus;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;

import io.reactivex.disposables.a_2;

import org.apache.commons.lang.BooleanUtils;

import app.util5.LiveDataUtils;

public class HubAlarmSettingActivity extends BaseActivity {

    /**
     * Nothing happens while dragging; the save runs once on release, and programmatic setProgress
     * calls from updateVolumeIndicator reach only the empty onProgressChanged.
     */
    private final SeekBar.OnSeekBarChangeListener volumeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek bar has three steps: low, medium and high volume.
            int progress = seekBar.getProgress();
            int volume;
            // Step to volume: 2 is 70, 1 is 55, and anything else is 40. These values round-trip;
            // for example, 70 meets the >= 70 test in updateVolumeIndicator and returns to step 2.
            if (progress == 2) {
                volume = 70;
            } else if (progress == 1) {
                volume = 55;
            } else {
                volume = 40;
            }
            // The siren type is copied from the held config so only the volume changes; with no
            // value held, the default here gives volume 0 and an empty siren type.
            HubAlarmSoundConfig value = LiveDataUtils.getValueOrDefault(viewModel.sirenSoundConfig, new HubAlarmSoundConfig(0, ""));
            HubAlarmSoundConfig newVolume = new HubAlarmSoundConfig(volume, value.getSirenType());
            // Labels are updated before setSirenSoundConfig so the chosen step shows at once.
            updateVolumeIndicator(volume);
            viewModel.setSirenSoundConfig(newVolume);
        }
    };
    private ActivityHubAlarmSettingBinding binding;
    private BatteryCamAlarmSettingsViewModel viewModel;
    private HubAlarmSoundAdapter adapter;
    private a_2 disposable;
    private String deviceIdMd5;
    private int detectionHomeMode;

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes here directly; finishOnEvent does, once the view model emits
        // finishEvent.
        viewModel.handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView sets the adapter created in initData, and observers, which use
        // both the binding and the adapter, are attached only after the layout exists.
        initData();
        initView();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    private void observeViewModel() {
        viewModel.sirenSoundConfig.observe(this, this::applySirenVolume);
        // The adapter receives each emitted sound list directly.
        viewModel.sirenSounds.observe(this, adapter::setSounds);
        viewModel.loading.observe(this, this::updateLoading);
        viewModel.requestFailed.observe(this, this::showRequestFailed);
        viewModel.sirenPlayStatus.observe(this, this::applySirenStatus);
        viewModel.finishEvent.observe(this, this::finishOnEvent);
    }

    private void applySirenVolume(HubAlarmSoundConfig event) {
        int currentVolume = 0;
        // A null or empty volume string is treated as 0, which shows as the low step; non-numeric
        // text throws NumberFormatException from Integer.parseInt.
        if (event.getSirenVolume() != null && !TextUtils.isEmpty(event.getSirenVolume())) {
            currentVolume = Integer.parseInt(event.getSirenVolume());
        }
        // A volume update selects its siren sound with false; true comes only from
        // applySirenStatus.
        adapter.setSelectedSound(viewModel.getSirenSound(event.getSirenType()), false);
        updateVolumeIndicator(currentVolume);
    }

    private void updateLoading(Boolean aBoolean) {
        if (BooleanUtils.isTrue(aBoolean)) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void showRequestFailed(Boolean aBoolean) {
        // Only true shows the failure message; false or null does nothing.
        if (BooleanUtils.isTrue(aBoolean)) {
            TSnackbar.y(this, getString(R.string.general_failed), 3000).O();
        }
    }

    private void applySirenStatus(HubSirenPlayStatus status) {
        // Selects the sound for the reported siren type in both branches, passing true only when
        // the status equals OptionSwitch.ON's raw string.
        if (TextUtils.equals(status.getStatus(), OptionSwitch.ON.getRaw())) {
            adapter.setSelectedSound(viewModel.getSirenSound(status.getSirenType()), true);
        } else {
            adapter.setSelectedSound(viewModel.getSirenSound(status.getSirenType()), false);
        }
    }

    /**
     * The Boolean value is not read; any emission closes the screen.
     */
    private void finishOnEvent(Boolean aBoolean) {
        finish();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public static void start(Context context, String deviceIdMd5, int detectionHomeMode) {
        Intent intent = new Intent(context, HubAlarmSettingActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }

    private void updateVolumeIndicator(int volume) {
        int seek;
        // Example: a stored volume of 50 is below 70 and above 40, so the medium label turns black
        // and the bar moves to step 1; 40 itself falls to low.
        if (volume >= 70) {
            binding.volumeLowText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.volumeMediumText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.volumeHighText.setTextColor(getResources().getColor(R.color.text_black));
            seek = 2;
        } else if (volume > 40) {
            binding.volumeLowText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.volumeMediumText.setTextColor(getResources().getColor(R.color.text_black));
            binding.volumeHighText.setTextColor(getResources().getColor(R.color.text_grey));
            seek = 1;
        } else {
            binding.volumeLowText.setTextColor(getResources().getColor(R.color.text_black));
            binding.volumeMediumText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.volumeHighText.setTextColor(getResources().getColor(R.color.text_grey));
            seek = 0;
        }
        binding.volumeSeekBar.setProgress(seek);
    }

    private void initData() {
        disposable = new a_2();
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // Without the extra, the home mode is 3, and a null device id is passed to the factory as
        // an empty string.
        detectionHomeMode = getIntent().getIntExtra("detection_home_mode", 3);
        viewModel = ViewModelProviders.of(this,
                new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5)).get(BatteryCamAlarmSettingsViewModel.class);
        viewModel.init();
        viewModel.loadSirenSettings();
        adapter = new HubAlarmSoundAdapter(viewModel);
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hub_alarm_setting);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.volumeSeekBar.setOnSeekBarChangeListener(volumeSeekBarListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.sirenSoundList.setLayoutManager(layoutManager);
        binding.sirenSoundList.setAdapter(adapter);
    }
}
