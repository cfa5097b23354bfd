/*
 * Lets the user pick a doorbell ring sound and one of three volume levels for the device named by
 * the device_id_md5 extra. onCreate builds a DoorBellRingViewModel and asks it to load the ring
 * settings, inflates the layout, then subscribes to the view model's LiveData. Config and
 * ring-status updates drive the adapter's selection and the volume labels, while a released seek
 * bar sends a new config back through setSoundConfig. Back navigation goes to the view model, and
 * the screen closes only when finishEvent fires.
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

import com.jaltatia.iot.adapter.camera.RingSoundAdapter;
import com.jaltatia.iot.databinding.ActivityDoorbellRingSettingBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DoorBellRingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RingStatus;

import io.reactivex.disposables.a_2;

import java.util.ArrayList;

import org.apache.commons.lang.BooleanUtils;

import app.util5.LiveDataUtils;

public class DoorbellRingSettingActivity extends BaseActivity {

    /**
     * Only the release callback does work, so dragging saves nothing until the finger lifts, and
     * the setProgress call in updateVolumeIndicator cannot trigger a save through the empty
     * onProgressChanged.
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
            // Steps map to 40, 55 and 70, which updateVolumeIndicator maps back to the same step:
            // progress 1 gives 55, which is above 40 and below 70, so the medium label turns black
            // and the bar stays at 1.
            if (progress == 2) {
                volume = 70;
            } else if (progress == 1) {
                volume = 55;
            } else {
                volume = 40;
            }
            // The current ring type is kept so only the volume changes; if no config is held, this
            // default has volume 0 and an empty ring type.
            CommonSoundConfig value = LiveDataUtils.getValueOrDefault(viewModel.soundConfig, new CommonSoundConfig(0, ""));
            CommonSoundConfig newVolume = new CommonSoundConfig(volume, value.getRingType());
            updateVolumeIndicator(volume);
            viewModel.setSoundConfig(newVolume);
        }
    };
    private ActivityDoorbellRingSettingBinding binding;
    private DoorBellRingViewModel viewModel;
    private RingSoundAdapter adapter;
    private a_2 disposable;
    private String deviceIdMd5;
    private int detectionHomeMode;

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The view model decides when to leave; finishOnEvent closes the screen once it emits
        // finishEvent.
        viewModel.handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because initView binds the view model and sets the adapter that
        // initData creates, and observers come last since their callbacks touch the binding and
        // adapter.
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
        viewModel.soundConfig.observe(this, this::applyVolumeConfig);
        viewModel.ringSounds.observe(this, this::showRingSounds);
        viewModel.loading.observe(this, this::updateLoading);
        viewModel.requestFailed.observe(this, this::showRequestFailed);
        viewModel.ringStatus.observe(this, this::applyRingStatus);
        viewModel.finishEvent.observe(this, this::finishOnEvent);
    }

    private void applyVolumeConfig(CommonSoundConfig commonSoundConfig) {
        int currentVolume = 0;
        // Volume arrives as a string; null or empty counts as 0 and shows as low, and a
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (commonSoundConfig.getVolume() != null && !TextUtils.isEmpty(commonSoundConfig.getVolume())) {
            currentVolume = Integer.parseInt(commonSoundConfig.getVolume());
        }
        // A config update always selects with false; only applyRingStatus can pass true.
        adapter.setSelectedSound(viewModel.getRingSound(commonSoundConfig.getRingType()), false);
        updateVolumeIndicator(currentVolume);
    }

    private void showRingSounds(ArrayList sounds) {
        adapter.setSounds(sounds);
    }

    private void updateLoading(Boolean aBoolean) {
        if (BooleanUtils.isTrue(aBoolean)) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void showRequestFailed(Boolean aBoolean) {
        if (BooleanUtils.isTrue(aBoolean)) {
            TSnackbar.y(this, getString(R.string.general_failed), 3000).O();
        }
    }

    private void applyRingStatus(RingStatus ringStatus) {
        // true is passed only when the status equals OptionSwitch.ON's raw string; either way the
        // sound for the status ring type is selected.
        if (TextUtils.equals(ringStatus.getStatus(), OptionSwitch.ON.getRaw())) {
            adapter.setSelectedSound(viewModel.getRingSound(ringStatus.getRingType()), true);
        } else {
            adapter.setSelectedSound(viewModel.getRingSound(ringStatus.getRingType()), false);
        }
    }

    private void finishOnEvent(Boolean aBoolean) {
        // Any emission closes the screen; the event value is ignored.
        finish();
    }

    private void onNavigationClick(View view) {
        // Toolbar navigation shares the system back path through the view model.
        onBackPressed();
    }

    public static void start(Context context, String deviceIdMd5, int detectionHomeMode) {
        Intent intent = new Intent(context, DoorbellRingSettingActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }

    /**
     * Buckets a volume into a step: 70 and above is high, 41 to 69 is medium, and 40 or below is
     * low; the matching label turns black and the other two turn grey.
     */
    private void updateVolumeIndicator(int volume) {
        int seek;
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
        // A missing home mode defaults to 3, and a missing device id becomes an empty string
        // before it reaches the factory.
        detectionHomeMode = getIntent().getIntExtra("detection_home_mode", 3);
        viewModel = ViewModelProviders.of(this,
                new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5)).get(DoorBellRingViewModel.class);
        viewModel.init();
        viewModel.loadRingSettings();
        adapter = new RingSoundAdapter(viewModel);
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_ring_setting);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.volumeSeekBar.setOnSeekBarChangeListener(volumeSeekBarListener);
        binding.setViewModel(this.viewModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.ringSoundList.setLayoutManager(layoutManager);
        binding.ringSoundList.setAdapter(adapter);
    }
}
