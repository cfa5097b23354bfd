/*
 * Lets the user pick when patrol runs (always, by day, by night, or in a custom time window) and
 * edit that window's times and weekdays. Each option click first sends an analytics event and then
 * tells PatrolModeScheduleViewModel to apply the choice. Editing the custom window opens
 * MsgPushCustomTimeActivity for a result and saves whatever that screen returns. The activity
 * keeps its own PatrolModeViewModel, which is only read to fill in analytics.
 */
package com.jaltatia.iot.view.ipcamera.setting.patrolmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityPatrolModeScheduleBinding;
import com.jaltatia.iot.view.ipcamera.setting.MsgPushCustomTimeActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeScheduleViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import java.util.Arrays;

import app.analytics4.CameraSettingHelper;

public class PatrolModeScheduleActivity extends BaseActivity implements View.OnClickListener {
    private String deviceId;
    private int homeMode;

    private PatrolModeScheduleViewModel scheduleViewModel;
    private PatrolModeViewModel viewModel;

    private ActivityPatrolModeScheduleBinding binding;
    private Toolbar toolbar;

    /**
     * The value 111 tags the custom-time request. The parameter of onActivityResult shadows this
     * field, so that method compares against this.requestCode.
     */
    private final int requestCode = 111;

    public static void start(Context context, String deviceIdMd5, int homeMode) {
        Intent intent = new Intent(context, PatrolModeScheduleActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", homeMode);
        context.startActivity(intent);
    }

    // Reports the schedule option chosen by the user.
    private void updateSchedule(boolean enable, String timeModeCode) {
        // This only sends analytics. The patrol state and point count come from this activity's
        // own PatrolModeViewModel instance, not from the one on the patrol screen.
        CameraSettingHelper.trackPatrolSettings(deviceId, viewModel.isPatrolEnabled(), viewModel.countEnabledPoints(), enable, timeModeCode);
    }

    private void openCustomTime() {
        Intent intent = new Intent(this, MsgPushCustomTimeActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("canPastMidnight", true);
        intent.putExtra("mode", "modify");
        intent.putExtra("deletable", false);
        intent.putExtra("startTime", scheduleViewModel.getStartMinutes());
        intent.putExtra("endTime", scheduleViewModel.getEndMinutes());
        intent.putExtra("weekday", scheduleViewModel.daysMask.get());
        intent.putExtra("hideDivider", true);
        intent.putExtra("enableStartTimeEqualEndTime", true);

        int mask = scheduleViewModel.daysMask.get();
        Boolean[] weekDayArr = new Boolean[7];
        Arrays.fill(weekDayArr, false);

        // Each binary digit of the mask, from the most significant one, marks a selected weekday.
        char[] charArray = String.format("%7s", Integer.toBinaryString(mask)).replace(' ', '0').toCharArray();
        for (int i = 0; i < Math.min(7, charArray.length); i++) {
            weekDayArr[i] = charArray[i] == '1';
        }

        intent.putExtra("weekDayArr", weekDayArr);
        startActivityForResult(intent, requestCode);
    }

    private void initData() {
        deviceId = getIntent().getStringExtra("device_id_md5");
        homeMode = getIntent().getIntExtra("detection_home_mode", 3);
        scheduleViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId == null ? "" : deviceId)).get(PatrolModeScheduleViewModel.class);
        // Both view models come from the same factory and the same activity-scoped store, under
        // different classes.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId == null ? "" : deviceId)).get(PatrolModeViewModel.class);
        scheduleViewModel.loadSchedule();
    }

    private void initView() {
        StringBuilder builder = new StringBuilder();
        // The next-day label is shown wrapped in parentheses, as "(" + text + ")".
        builder.append("(").append(getString(R.string.mode_edit_next_day)).append(")");
        String nextDayText = builder.toString();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_patrol_mode_schedule);
        binding.setClickListener(this);
        binding.setViewModel(scheduleViewModel);
        binding.nextDayText.setText(nextDayText);
        toolbar = findViewById(R.id.patrol_mode_schedule_toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void observeViewModel() {
        scheduleViewModel.loading.observe(this, this::updateLoading);
        scheduleViewModel.failed.observe(this, this::showFailure);
    }

    private void updateLoading(@NonNull Boolean value) {
        if (value) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void showFailure(@NonNull Boolean value) {
        if (value) {
            TSnackbar.y(this, getString(R.string.general_failed), 3000).O();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when they answer this activity's own request, end with RESULT_OK
        // and carry data. A cancelled editor leaves the schedule unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            int startMinutes = data.getIntExtra("startTime", 540);
            int endMinutes = data.getIntExtra("endTime", 1020);
            // The values 540, 1020 and 127 are fallbacks for missing extras. The mask fallback 127
            // sets all seven low bits, so every weekday is selected.
            int daysMask = data.getIntExtra("weekday", 127);
            scheduleViewModel.saveSchedule(startMinutes, endMinutes, daysMask);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patrol_mode_schedule_always:
                // In every option case, the analytics event is sent before the view model changes
                // the schedule. The label strings passed here are the values reported.
                updateSchedule(false, "always on");
                scheduleViewModel.disableSchedule();
                break;
            case R.id.patrol_in_day:
                updateSchedule(true, "during the Day");
                scheduleViewModel.enableDaySchedule();
                break;
            case R.id.patrol_in_night:
                updateSchedule(true, "during the Night");
                scheduleViewModel.enableNightSchedule();
                break;
            case R.id.patrol_custom_time:
                updateSchedule(true, "Custom time");
                // Choosing custom time applies the default window. Its times are edited only
                // through the separate patrol_setting_time entry.
                scheduleViewModel.enableDefaultSchedule();
                break;
            case R.id.patrol_setting_time:
                openCustomTime();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }
}
