/*
 * Main alarm settings screen for a battery camera. It holds the on/off switch and the schedule
 * choice (all day, day, night or custom), and links to the hub-sound, type, siren and duration
 * screens, passing each one the device id and detection mode. Selections go to the view model,
 * whose LiveData values drive the switch, the summary texts and the schedule check marks. Custom
 * schedule times come back from ScheduleEditActivity as a result and are converted into a weekday
 * list for updateSchedule. Settings are refreshed both in onCreate and in onRestart, so changes
 * made on the sub-screens show when the user returns.
 */
package com.jaltatia.iot.view.ipcamera.setting.batterycamalarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.databinding.ActivityBatteryCamAlarmSettingBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.setting.HubAlarmSoundActivity;
import com.jaltatia.iot.view.ipcamera.setting.ScheduleEditActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDay;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.libtapocameranetwork.model.CommonSchedule;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

import java.util.ArrayList;
import java.util.List;

import model.WeekSchedule;

import org.apache.commons.lang.BooleanUtils;

public class BatteryCamAlarmSettingActivity extends IoTMVVMBaseActivity<ActivityBatteryCamAlarmSettingBinding> implements View.OnClickListener {
    private BatteryCamAlarmSettingsViewModel viewModel;
    private int detectionHomeMode = 3;

    /**
     * Kept from the intent so that each sub-screen and the schedule editor is opened for the same
     * device.
     */
    String deviceIdMd5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_cam_alarm_setting;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.camera_alarm_new));
        mBinding.batCamAlarmSettingAlarmSwitch.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton switchBtn, boolean isChecked, boolean byUser) {
                // Checked-state changes not made by the user, such as setChecked in the observer,
                // are ignored so they are not written back to the view model.
                if (!byUser) {
                    return;
                }
                // The switch is disabled for 800 ms to stop rapid repeated toggles from sending
                // several updates.
                ViewUtilsKt.disableForDelay(mBinding.batCamAlarmSettingAlarmSwitch, 800L);
                viewModel.setAlarmEnabled(isChecked);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying code 101 with data is applied; a cancelled or empty return leaves
        // the schedule untouched.
        if (data != null && resultCode == 101) {
            int startTime = data.getIntExtra("startTime", 0);
            int endTime = data.getIntExtra("endTime", 0);
            boolean[] weekDayArr = (boolean[]) data.getSerializableExtra("weekDayArr");

            // A schedule returned from the editor is always saved with its first argument set to
            // true.
            viewModel.updateSchedule(true, startTime, endTime, getSelectedWeekDays(weekDayArr));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bat_cam_trigger_hub_alarm:
                HubAlarmSoundActivity.start(this, deviceIdMd5, detectionHomeMode);
                break;
            case R.id.bat_cam_alarm_type_setting:
                BatteryCamAlarmTypeSettingActivity.launch(this, deviceIdMd5, detectionHomeMode);
                break;
            case R.id.bat_cam_alarm_siren_setting:
                BatteryCamAlarmSirenSettingActivity.start(this, deviceIdMd5, detectionHomeMode);
                break;
            case R.id.bat_cam_alarm_duration_setting:
                BatteryCamAlarmDurationSettingActivity.start(this, deviceIdMd5, detectionHomeMode);
                break;
            case R.id.bat_cam_alarm_setting_all_day:
                viewModel.selectAllDaySchedule();
                break;
            case R.id.bat_cam_alarm_setting_in_day:
                viewModel.selectDaySchedule();
                break;
            case R.id.bat_cam_alarm_setting_in_night:
                viewModel.selectNightSchedule();
                break;
            case R.id.bat_cam_alarm_setting_custom_schedule:
                viewModel.selectCustomSchedule();
                break;
            case R.id.item_schedule_container:
                openScheduleEdit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setClickHandler(this);
        if (getIntent() != null) {
            deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
            detectionHomeMode =
                    getIntent().getIntExtra("detection_home_mode", 3);
            viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(BatteryCamAlarmSettingsViewModel.class);
            mBinding.setViewModel(viewModel);
            // The mode is set on the view model before the first refresh and before any observer
            // is attached.
            viewModel.setDetectionHomeMode(detectionHomeMode);
            viewModel.refreshAlarmSettings();
            observeViewModel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the settings after returning from a sub-screen, since those screens may have
        // changed the duration, type or siren shown here.
        viewModel.refreshAlarmSettings();
    }

    private void observeViewModel() {
        viewModel.getSnackbarMessage().observe(this, this::showSnackbar);
        viewModel.getAlarmEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                updateSwitchState(enabled);
            }

            private void updateSwitchState(Boolean enabled) {
                // A null value leaves the switch unchecked.
                mBinding.batCamAlarmSettingAlarmSwitch.setChecked(Boolean.TRUE.equals(enabled));
            }
        });
        viewModel.getAlarmTypes().observe(this, this::updateAlarmTypeText);
        viewModel.getAlarmDuration().observe(this, this::updateDurationText);

        viewModel.scheduleType.observe(this, new Observer<CommonSchedule>() {
            @Override
            public void onChanged(CommonSchedule commonSchedule) {
                updateScheduleViews(commonSchedule);
            }

            // Exactly one check mark is visible for each schedule type, and the detail row is
            // shown only for CUSTOM. A null schedule leaves the views as they were.
            public void updateScheduleViews(CommonSchedule schedule) {
                if (schedule != null) {
                    switch (schedule) {
                        case DAY:
                            mBinding.batCamAlarmSettingAllDayChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingInDayChecked.setVisibility(View.VISIBLE);
                            mBinding.batCamAlarmSettingInNightChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingCustomScheduleChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingScheduleDetail.setVisibility(View.GONE);
                            break;
                        case NIGHT:
                            mBinding.batCamAlarmSettingAllDayChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingInDayChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingInNightChecked.setVisibility(View.VISIBLE);
                            mBinding.batCamAlarmSettingCustomScheduleChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingScheduleDetail.setVisibility(View.GONE);
                            break;
                        case ALWAYS:
                            mBinding.batCamAlarmSettingAllDayChecked.setVisibility(View.VISIBLE);
                            mBinding.batCamAlarmSettingInDayChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingInNightChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingCustomScheduleChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingScheduleDetail.setVisibility(View.GONE);
                            break;
                        case CUSTOM:
                            mBinding.batCamAlarmSettingAllDayChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingInDayChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingInNightChecked.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmSettingCustomScheduleChecked.setVisibility(View.VISIBLE);
                            mBinding.batCamAlarmSettingScheduleDetail.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

        });
        // BooleanUtils.isTrue maps a null status to the "off" text.
        viewModel.enabledStatus.observe(this, enabled -> updateAlarmStatusText(enabled));
    }

    private void showSnackbar(String txt) {
        TSnackbar snackbar = TSnackbar.make(this, txt, -1);
        snackbar.show();
    }

    /**
     * A null list keeps the current text. One entry whose text is "siren" shows sound; any other
     * single entry shows light. Two entries show sound and light, and an empty or longer list
     * falls back to the sound text.
     */
    private void updateAlarmTypeText(List<?> list) {
        if (list == null) {
            return;
        }
        String newTypeText = getString(R.string.alarm_type_sound);
        String textSound = getString(R.string.alarm_type_sound);
        String textLight = getString(R.string.alarm_type_light);

        switch (list.size()) {
            case 1:
                newTypeText = "siren".equals(list.get(0).toString())
                        ? textSound
                        : textLight;
                break;
            case 2:
                newTypeText = getString(R.string.alarm_type_sound_light);
                break;
            default:
                break;
        }
        mBinding.batCamAlarmTypeSettingNow.setText(newTypeText);

    }

    /**
     * A null or out-of-range duration is shown as 5 seconds, e.g. 45 displays as 5 while 12
     * displays as 12.
     */
    private void updateDurationText(Integer duration) {
        int dur = duration == null ? 5 : duration;
        if (dur > 30 || dur < 5) {
            dur = 5;
        }
        String newTypeText = getString(R.string.time_second, dur);
        mBinding.batCamAlarmDurationSettingNow.setText(newTypeText);
    }

    private void updateAlarmStatusText(Boolean enabled) {
        mBinding.batCamAlarmSettingAlarmHow.setText(getString(BooleanUtils.isTrue(enabled) ? R.string.common_on : R.string.common_off));
    }

    public static void start(Context context, String deviceMac, int detectionHomeMode) {
        Intent intent = new Intent(context, BatteryCamAlarmSettingActivity.class);
        intent.putExtra("device_id_md5", deviceMac);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }

    /**
     * The editor is opened in modify mode with the view model's current start and end times and a
     * weekday array derived from the schedule's type mask. When there is no week schedule, the
     * mask with its seven low bits set is used.
     */
    private void openScheduleEdit() {
        Intent in = new Intent(this, ScheduleEditActivity.class);
        in.putExtra("canPastMidnight", true);
        in.putExtra("mode", "modify");
        in.putExtra("deletable", false);
        in.putExtra("startTime", viewModel.startTime);
        in.putExtra("endTime", viewModel.endTime);
        in.putExtra("device_id_md5", deviceIdMd5);
        WeekSchedule weekSchedule = viewModel.getWeekSchedule();
        int weekMask = 0x7F;
        if (weekSchedule != null) {
            weekMask = weekSchedule.getSchedule().getType();
        }
        in.putExtra("weekDayArr", viewModel.toWeekDayArray(weekMask));
        // The result handler checks for this same code, 101, as the result code.
        startActivityForResult(in, 101);

    }

    /**
     * Array position i selects the i-th day in getAllDays order, e.g. true at positions 0 and 2
     * selects the first and third days. An array whose length differs from the day list gives an
     * empty list.
     */
    private List<BitwiseWeekDay> getSelectedWeekDays(boolean[] weekDays) {
        List<BitwiseWeekDay> resultList = new ArrayList<>();
        List<BitwiseWeekDay> allWeeks = BitwiseWeekDayUtils.getAllDays();
        if (weekDays.length == allWeeks.size()) {
            for (int i = 0; i < weekDays.length; i++) {
                if (weekDays[i]) {
                    resultList.add(allWeeks.get(i));
                }
            }
        }
        return resultList;
    }
}
