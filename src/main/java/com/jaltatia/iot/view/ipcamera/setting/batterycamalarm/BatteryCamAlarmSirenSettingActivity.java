/*
 * Lets the user pick one of three alarm sounds, set the alarm volume with a seek bar and play a
 * sample on a battery camera, while a view model holds the device state. onCreate reads the device
 * id and home mode from the intent built by start. It then gets the view model through the camera
 * factory, binds it and only then registers the observers, so observeViewModel must run after
 * viewModel is set. The observers turn LiveData values into the visibility of each sound row's
 * selected mark, play button, play icon and loading animation. The sirenOn field is set from the
 * reported siren status and cleared by a countdown timer. While it is true, changing the type or
 * volume, or leaving the screen, first calls setSirenStatus(null, true).
 */
package com.jaltatia.iot.view.ipcamera.setting.batterycamalarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityBatteryCamAlarmSirenSettingBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.SirenStatusResult;

import app.functional.ThrowingConsumer;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BatteryCamAlarmSirenSettingActivity extends IoTMVVMBaseActivity<ActivityBatteryCamAlarmSirenSettingBinding> implements View.OnClickListener {

    /**
     * Created in onCreate only when the launching intent is present; the observers and the seek
     * bar listener all dereference it.
     */
    private BatteryCamAlarmSettingsViewModel viewModel;
    /**
     * Holds the timer started when sirenChanging turns true. It is disposed when sirenChanging
     * turns false, so the pending reset of the play icons never runs after that.
     */
    private Disposable countdownDisposable;
    /**
     * Overwritten in onCreate by the detection_home_mode extra, which falls back to the same 3,
     * and then passed to setModeOnly.
     */
    private int homeMode = 3;
    /**
     * True from an "on" siren status until either a later non-"on" status or the countdown timer
     * resets it.
     */
    private boolean sirenOn = false;

    /**
     * Every observer uses this activity as its lifecycle owner, so callbacks stop once it is
     * destroyed. Run this only once per activity and after viewModel exists, or duplicate
     * observers would each update the same views.
     */
    private void observeViewModel() {
        viewModel.getToastLiveData().observe(this, message -> {
            showSnackbar(message);
        });
        viewModel.getSirenVolumeLiveData().observe(this, volume -> {
            updateVolumeUi(volume);
        });
        // Shows all three sound rows, then hides each row whose exact name is missing from the
        // list. For example, ["Siren", "Dog"] leaves the Tone row GONE. A null list leaves the
        // rows as they were.
        viewModel.getSirenTypeListLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> sirenTypeList) {
                if(sirenTypeList != null) {
                    mBinding.bat1Siren.setVisibility(View.VISIBLE);
                    mBinding.bat1Dog.setVisibility(View.VISIBLE);
                    mBinding.bat1Tone.setVisibility(View.VISIBLE);
                    if (!sirenTypeList.contains("Siren")) {
                        mBinding.bat1Siren.setVisibility(View.GONE);
                    }
                    if (!sirenTypeList.contains("Tone")) {
                        mBinding.bat1Tone.setVisibility(View.GONE);
                    }
                    if (!sirenTypeList.contains("Dog")) {
                        mBinding.bat1Dog.setVisibility(View.GONE);
                    }
                }
            }
        });
        viewModel.getSirenTypeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sirenType) {
                // Handled before the switch because switching on a null String throws
                // NullPointerException. It gets the same Siren fallback as the default branch.
                if (sirenType == null) {
                    mBinding.bat1SirenSelected.setVisibility(View.VISIBLE);
                    mBinding.bat1SirenPlay.setVisibility(View.VISIBLE);

                    mBinding.bat1ToneSelected.setVisibility(View.INVISIBLE);
                    mBinding.bat1TonePlay.setVisibility(View.INVISIBLE);

                    mBinding.bat1DogSelected.setVisibility(View.INVISIBLE);
                    mBinding.bat1DogPlay.setVisibility(View.INVISIBLE);
                    return;
                }
                // Exactly one row shows its selected mark and play button. INVISIBLE rather than
                // GONE keeps the hidden controls' space in the layout.
                switch (sirenType) {
                    case "Siren":
                        mBinding.bat1SirenSelected.setVisibility(View.VISIBLE);
                        mBinding.bat1SirenPlay.setVisibility(View.VISIBLE);

                        mBinding.bat1ToneSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1TonePlay.setVisibility(View.INVISIBLE);

                        mBinding.bat1DogSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1DogPlay.setVisibility(View.INVISIBLE);
                        break;
                    case "Tone":
                        mBinding.bat1SirenSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1SirenPlay.setVisibility(View.INVISIBLE);

                        mBinding.bat1ToneSelected.setVisibility(View.VISIBLE);
                        mBinding.bat1TonePlay.setVisibility(View.VISIBLE);

                        mBinding.bat1DogSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1DogPlay.setVisibility(View.INVISIBLE);
                        break;
                    case "Dog":
                        mBinding.bat1SirenSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1SirenPlay.setVisibility(View.INVISIBLE);

                        mBinding.bat1ToneSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1TonePlay.setVisibility(View.INVISIBLE);

                        mBinding.bat1DogSelected.setVisibility(View.VISIBLE);
                        mBinding.bat1DogPlay.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mBinding.bat1SirenSelected.setVisibility(View.VISIBLE);
                        mBinding.bat1SirenPlay.setVisibility(View.VISIBLE);

                        mBinding.bat1ToneSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1TonePlay.setVisibility(View.INVISIBLE);

                        mBinding.bat1DogSelected.setVisibility(View.INVISIBLE);
                        mBinding.bat1DogPlay.setVisibility(View.INVISIBLE);
                }
            }
        });
        viewModel.sirenChanging.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changing) {
                // When a change starts, a timer is started for the current siren duration in
                // seconds. For example, a duration of 10 resets the loading animations and play
                // icons ten seconds later on the main thread. With no duration known, no timer
                // starts and the icons wait for a status update.
                if(changing) {
                    Integer duration = viewModel.getSirenDurationLiveData().getValue();
                    if(duration != null) {
                        // Restore the play controls once the siren duration has elapsed
                        countdownDisposable = Observable.timer(duration, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                sirenOn = false;
                                mBinding.bat1SirenLoading.cancelAnimation();
                                mBinding.bat1ToneLoading.cancelAnimation();
                                mBinding.bat1DogLoading.cancelAnimation();

                                mBinding.bat1SirenLoading.setVisibility(View.INVISIBLE);
                                mBinding.bat1ToneLoading.setVisibility(View.INVISIBLE);
                                mBinding.bat1DogLoading.setVisibility(View.INVISIBLE);

                                mBinding.bat1SirenPlayIcon.setVisibility(View.VISIBLE);
                                mBinding.bat1TonePlayIcon.setVisibility(View.VISIBLE);
                                mBinding.bat1DogPlayIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // Cancels the pending reset, if any, when the change ends before the timer
                    // fires.
                    if(countdownDisposable != null && !countdownDisposable.isDisposed()) {
                        countdownDisposable.dispose();
                    }
                }
            }
        });
        viewModel.getSirenStatusLiveData().observe(this, new Observer<SirenStatusResult>() {
            @Override
            public void onChanged(SirenStatusResult sirenStatusResult) {
                // A status and a known siren type are both required; if either is null, the rows
                // stay unchanged.
                if(sirenStatusResult == null) {
                    return;
                }
                String sirenType = viewModel.getSirenTypeLiveData().getValue();
                if(sirenType == null) {
                    return;
                }
                // "on" hides all three play icons and animates only the row matching the current
                // type, so a type outside the three names hides the icons with no animation. Any
                // other status, including a null status string, stops every animation and shows
                // the play icons again.
                if("on".equals(sirenStatusResult.getStatus())) {
                    sirenOn = true;
                    mBinding.bat1SirenPlayIcon.setVisibility(View.INVISIBLE);
                    mBinding.bat1TonePlayIcon.setVisibility(View.INVISIBLE);
                    mBinding.bat1DogPlayIcon.setVisibility(View.INVISIBLE);

                    switch (viewModel.getSirenTypeLiveData().getValue()) {
                        case "Siren":
                            mBinding.bat1SirenLoading.setVisibility(View.VISIBLE);
                            mBinding.bat1SirenLoading.playAnimation();
                            break;
                        case "Tone":
                            mBinding.bat1ToneLoading.setVisibility(View.VISIBLE);
                            mBinding.bat1ToneLoading.playAnimation();
                            break;
                        case "Dog":
                            mBinding.bat1DogLoading.setVisibility(View.VISIBLE);
                            mBinding.bat1DogLoading.playAnimation();
                            break;
                    }
                } else {
                    sirenOn = false;

                    mBinding.bat1SirenLoading.cancelAnimation();
                    mBinding.bat1ToneLoading.cancelAnimation();
                    mBinding.bat1DogLoading.cancelAnimation();

                    mBinding.bat1SirenLoading.setVisibility(View.INVISIBLE);
                    mBinding.bat1ToneLoading.setVisibility(View.INVISIBLE);
                    mBinding.bat1DogLoading.setVisibility(View.INVISIBLE);

                    mBinding.bat1SirenPlayIcon.setVisibility(View.VISIBLE);
                    mBinding.bat1TonePlayIcon.setVisibility(View.VISIBLE);
                    mBinding.bat1DogPlayIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showSnackbar(String message) {
        TSnackbar.y(this, message, -1).O();
    }

    /**
     * A null volume, or one outside 0 to 2, puts the bar at 30 and darkens Low. Index 0, 1 or 2
     * moves the bar to the view model's durationForIndex position and darkens only the matching
     * label: 1 for Low, 0 for Normal, 2 for High.
     */
    private void updateVolumeUi(Integer volume) {
        if (volume == null) {
            mBinding.bat1VolumeSeekbar.setProgress(30);
            mBinding.bat1VolumeLow.setTextColor(getResources().getColor(R.color.common_iot_dark_black));
            mBinding.bat1VolumeNormal.setTextColor(getResources().getColor(R.color.common_iot_light_gray));
            mBinding.bat1VolumeHigh.setTextColor(getResources().getColor(R.color.common_iot_light_gray));
        } else {
            if (volume > 2 || volume < 0) {
                mBinding.bat1VolumeSeekbar.setProgress(30);
                mBinding.bat1VolumeLow.setTextColor(getResources().getColor(R.color.common_iot_dark_black));
                mBinding.bat1VolumeNormal.setTextColor(getResources().getColor(R.color.common_iot_light_gray));
                mBinding.bat1VolumeHigh.setTextColor(getResources().getColor(R.color.common_iot_light_gray));
            } else {
                mBinding.bat1VolumeSeekbar.setProgress(viewModel.durationForIndex(volume));
                mBinding.bat1VolumeLow.setTextColor(getResources().getColor(volume == 1 ? R.color.common_iot_dark_black : R.color.common_iot_light_gray));
                mBinding.bat1VolumeNormal.setTextColor(getResources().getColor(volume == 0 ? R.color.common_iot_dark_black : R.color.common_iot_light_gray));
                mBinding.bat1VolumeHigh.setTextColor(getResources().getColor(volume == 2 ? R.color.common_iot_dark_black : R.color.common_iot_light_gray));
            }
        }
    }

    /**
     * Packs the device id and home mode under the same extra keys that onCreate reads. Started
     * from a non-Activity context, Android requires FLAG_ACTIVITY_NEW_TASK on this intent.
     */
    public static void start(Context context, String deviceMd5, int homeMode) {
        Intent i = new Intent(context, BatteryCamAlarmSirenSettingActivity.class);
        i.putExtra("device_id_md5", deviceMd5);
        i.putExtra("detection_home_mode", homeMode);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_cam_alarm_siren_setting;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.camera_alarm_sound));
        mBinding.bat1VolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Recolors the three labels on every progress change, whether from the user or
                // from setProgress in updateVolumeUi. It uses bucketOfDuration of the current
                // position: bucket 1 darkens Low, 0 darkens Normal and 2 darkens High.
                mBinding.bat1VolumeLow.setTextColor(getResources().getColor(viewModel.bucketOfDuration(mBinding.bat1VolumeSeekbar.getProgress()) == 1 ? R.color.common_iot_dark_black : R.color.common_iot_light_gray));
                mBinding.bat1VolumeNormal.setTextColor(getResources().getColor(viewModel.bucketOfDuration(mBinding.bat1VolumeSeekbar.getProgress()) == 0 ? R.color.common_iot_dark_black : R.color.common_iot_light_gray));
                mBinding.bat1VolumeHigh.setTextColor(getResources().getColor(viewModel.bucketOfDuration(mBinding.bat1VolumeSeekbar.getProgress()) == 2 ? R.color.common_iot_dark_black : R.color.common_iot_light_gray));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is sent only when a drag ends, not on each progress step. Bucket 0
                // maps to "low", 1 to "normal" and 2 to "high", and any other bucket keeps
                // "normal".
                if(seekBar == mBinding.bat1VolumeSeekbar) {
                    String volume = "normal";
                    switch (viewModel.bucketOfDuration(mBinding.bat1VolumeSeekbar.getProgress())) {
                        case 0:
                            volume = "low";
                            break;
                        case 1:
                            volume = "normal";
                            break;
                        case 2:
                            volume = "high";
                            break;
                    }
                    // While a sample is marked playing, setSirenStatus(null, true) is issued
                    // before the new volume is sent.
                    if(sirenOn) {
                        viewModel.setSirenStatus(null, true);
                    }
                    viewModel.setSirenVolume(volume);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Choosing a sound row first calls setSirenStatus(null, true) when sirenOn is set, then
        // sets the type. A play button passes its own sound name with the current sirenOn, so the
        // same button sends a different second argument while a sample is marked playing.
        switch (v.getId()) {
            case R.id.bat_cam_alarm_siren:
                if (sirenOn) {
                    viewModel.setSirenStatus(null, true);
                }
                viewModel.setSirenType("Siren");
                break;
            case R.id.bat_cam_alarm_siren_play:
                viewModel.setSirenStatus("Siren", sirenOn);
                break;
            case R.id.bat_cam_alarm_tone:
                if (sirenOn) {
                    viewModel.setSirenStatus(null, true);
                }
                viewModel.setSirenType("Tone");
                break;
            case R.id.bat_cam_alarm_tone_play:
                viewModel.setSirenStatus("Tone", sirenOn);
                break;
            case R.id.bat_cam_alarm_dog:
                if (sirenOn) {
                    viewModel.setSirenStatus(null, true);
                }
                viewModel.setSirenType("Dog");
                break;
            case R.id.bat_cam_alarm_siren_dog_play:
                viewModel.setSirenStatus("Dog", sirenOn);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setOnClickListener(this);
        if(getIntent() != null) {
            String deviceId = getIntent().getStringExtra("device_id_md5");
            homeMode = getIntent().getIntExtra("detection_home_mode", 3);

            // The factory receives this activity and the device id. ViewModelProviders returns the
            // same view model instance for this activity across configuration changes.
            viewModel = ViewModelProviders.of(this,
                    new CameraViewModelFactory(this, deviceId)).get(BatteryCamAlarmSettingsViewModel.class);
            mBinding.setViewModel(viewModel);
            // The mode is set before the observers are registered. LiveData still delivers each
            // current value to an observer as soon as it is added and the activity is active.
            viewModel.setModeOnly(homeMode);
            observeViewModel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a sample is still marked playing when the screen is destroyed, this issues the same
        // setSirenStatus(null, true) call used before type and volume changes.
        if(sirenOn) {
            viewModel.setSirenStatus(null, true);
        }
    }
}
