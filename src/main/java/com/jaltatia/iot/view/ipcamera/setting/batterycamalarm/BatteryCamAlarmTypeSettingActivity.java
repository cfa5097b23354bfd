/*
 * Lets the user choose which alarm a battery camera raises: siren only, light only, or both. The
 * launch method puts the device id hash and a detection home mode into the intent. onCreate reads
 * them back, builds the view model through the camera factory keyed by that id, hands the mode to
 * it and starts observing it. Each tap on one of the three rows sends a one- or two-element mode
 * list to the view model, and the modes LiveData it publishes decides which of the three check
 * marks is visible.
 */
package com.jaltatia.iot.view.ipcamera.setting.batterycamalarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityBatteryCamAlarmTypeSettingBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class BatteryCamAlarmTypeSettingActivity extends IoTMVVMBaseActivity<ActivityBatteryCamAlarmTypeSettingBinding> implements View.OnClickListener {
    private BatteryCamAlarmSettingsViewModel mViewModel;

    /**
     * Defaults to 3, and onCreate reads the intent extra with the same default, so a launch
     * without the extra still passes 3 to the view model.
     */
    private int detectionHomeMode = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_cam_alarm_type_setting;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.camera_alarm_type));
    }

    /**
     * Needs mViewModel to be assigned first; onCreate calls it only after building the view model.
     */
    private void observeViewModel() {
        mViewModel.getToastLiveData().observe(this, this::showMessage);
        mViewModel.getModesLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // A null list is shown the same as siren only, with only the sound check visible.
                if (strings == null) {
                    mBinding.soundCheck.setVisibility(View.VISIBLE);
                    mBinding.lightCheck.setVisibility(View.INVISIBLE);
                    mBinding.bothCheck.setVisibility(View.INVISIBLE);
                } else {
                    // One entry shows sound when it equals "siren" and light for any other value.
                    // Any two entries show "both" whatever they contain. An empty list, or three
                    // or more entries, falls to default and leaves the check marks as they were.
                    switch (strings.size()) {
                        case 1:
                            if ("siren".equals(strings.get(0).toString())) {
                                mBinding.soundCheck.setVisibility(View.VISIBLE);
                                mBinding.lightCheck.setVisibility(View.INVISIBLE);
                            } else {
                                mBinding.soundCheck.setVisibility(View.INVISIBLE);
                                mBinding.lightCheck.setVisibility(View.VISIBLE);
                            }
                            mBinding.bothCheck.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            mBinding.soundCheck.setVisibility(View.INVISIBLE);
                            mBinding.lightCheck.setVisibility(View.INVISIBLE);
                            mBinding.bothCheck.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void showMessage(String message) {
        TSnackbar.make(BatteryCamAlarmTypeSettingActivity.this,
                message,
                -1).show();
    }

    @Override
    public void onClick(View v) {
        // The lists use the same "siren" and "light" strings that the modes observer compares
        // against, so each row maps to the check mark the observer would show for that list.
        switch (v.getId()) {
            case R.id.bat_cam_alarm_duration_setting_both:
                ArrayList<String> bothList = new ArrayList<>();
                bothList.add("siren");
                bothList.add("light");
                mViewModel.setModes(bothList);
                break;
            case R.id.bat_cam_alarm_duration_setting_light:
                ArrayList<String> ligthList = new ArrayList<>();
                ligthList.add("light");
                mViewModel.setModes(ligthList);
                break;
            case R.id.bat_cam_alarm_duration_setting_sound:
                ArrayList<String> soundList = new ArrayList<>();
                soundList.add("siren");
                mViewModel.setModes(soundList);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setClickListener(this);
        // The view model, the mode hand-off and the observers are all set up only inside this
        // check.
        if (getIntent() != null) {
            String deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
            detectionHomeMode = getIntent().getIntExtra("detection_home_mode", 3);
            // The factory is given this activity and the device id hash, so the view model is
            // scoped to this activity and tied to that device.
            mViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(BatteryCamAlarmSettingsViewModel.class);
            mBinding.setViewModel(mViewModel);
            mViewModel.setModeOnly(detectionHomeMode);
            observeViewModel();
        }
    }

    /**
     * The extra keys written here must match the keys onCreate reads.
     */
    public static void launch(Context context, String deviceIdMd5, int detectionHomeMode) {
        Intent intent = new Intent(context, BatteryCamAlarmTypeSettingActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }
}
