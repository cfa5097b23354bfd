/*
 * Lets the user pick an away-mode start or end time, either a clock time or an offset from sunrise
 * or sunset, and hands the choice back to the calling activity. start() packs the device id, mode,
 * offset and request code into the intent; initData() unpacks them into a Schedule that seeds the
 * time picker. Picker callbacks keep timeType and the three offsets current, and returnResult()
 * writes the mode with its matching offset as the result when leaving by the home button or back.
 * Sun-based times depend on the device's location being set up, so selecting a tab reloads the
 * location and onLocationReady() reselects the tab.
 */
package com.jaltatia.iot.kasadevices.common.feature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.AtTimePicker;
import com.jaltatia.iot.base.BaseLocationActivity;
import com.jaltatia.iot.cloud.enumerate.RuleTimeType;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.common.Schedule;

public class SelectAwayModeKasaStyleActivity extends BaseLocationActivity implements AtTimePicker.OnAtTimePickerChangeListener {


    private String deviceIdMd5;

    private RuleTimeType timeType = RuleTimeType.NORMAL;

    /**
     * One offset per mode is kept, so switching tabs in the picker does not overwrite the value
     * chosen on another tab.
     */
    private int customOffset;
    private int sunriseOffset;
    private int sunsetOffset;

    private int selectedIndex = 0;

    private AtTimePicker timePicker;

    private Schedule schedule = new Schedule();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_away_mode_kasa_style);

        // initData() must run first because it builds the schedule that initTimePicker() applies
        // as the picker's defaults.
        initData();
        initTimePicker();

    }

    /**
     * The request code is also put into the extras because initData() uses it to pick the title: 1
     * means start time, anything else end time.
     */
    public static void start(Activity activity, String deviceIdMd5, int request, RuleTimeType timeType, int offset) {
        Intent intent = new Intent(activity, SelectAwayModeKasaStyleActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("tag_sunset_offset", offset);
        intent.putExtra("tag_mode", timeType);
        intent.putExtra("request_code", request);
        activity.startActivityForResult(intent, request);
    }

    private void initData() {
        if (getIntent() != null) {
            deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
            timeType = (RuleTimeType) getIntent().getSerializableExtra("tag_mode");
            if (timeType == null) {
                timeType = RuleTimeType.NORMAL;
            }

            // The same extra carries the sun offset or the custom time, depending on the mode
            if (timeType == RuleTimeType.SUNRISE) {
                sunriseOffset = getIntent().getIntExtra("tag_sunset_offset", 0);
                schedule.setTimeOption(Schedule.TimeOption.SUNRISE);
                schedule.setSoffset(sunriseOffset);
            } else if (timeType == RuleTimeType.SUNSET) {
                sunsetOffset = getIntent().getIntExtra("tag_sunset_offset", 0);
                schedule.setTimeOption(Schedule.TimeOption.SUNSET);
                schedule.setSoffset(sunsetOffset);
            } else {
                customOffset = getIntent().getIntExtra("tag_sunset_offset", 0);
                schedule.setTimeOption(Schedule.TimeOption.TIME);
                schedule.setMin(customOffset);
            }

            // A missing extra defaults to 1, so the start-time title is shown.
            if (getIntent().getIntExtra("request_code", 1) == 1) {
                setToolbarTitle(getResources().getString(R.string.common_start_time));
            } else {
                setToolbarTitle(getResources().getString(R.string.common_end_time));
            }
        }
    }

    private void initTimePicker() {
        timePicker = findViewById(R.id.time_picker_panel);
        timePicker.setOnAtTimePickerChangeListener(this);
        timePicker.applyScheduleDefaults(schedule, true, true);
    }

    @Override
    public boolean isSunTimeEnabled() {
        // Sunrise and sunset choices are enabled only when this device's location is set up.
        return isLocationSetUp(deviceIdMd5);
    }

    /**
     * Only sets the result and does not close the activity.
     */
    public void returnResult() {
        Intent intent = new Intent();

        intent.putExtra("tag_mode", timeType);

        // Only the offset for the current mode is returned, e.g. SUNSET with sunsetOffset 30
        // returns mode SUNSET and 30 under the shared key.
        if (timeType == RuleTimeType.SUNRISE) {
            intent.putExtra("tag_sunset_offset", sunriseOffset);
        } else if (timeType == RuleTimeType.SUNSET) {
            intent.putExtra("tag_sunset_offset", sunsetOffset);
        } else {
            intent.putExtra("tag_sunset_offset", customOffset);
        }
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onTabPositionSelected(int position) {
        selectedIndex = position;
        // The index is stored before loading so onLocationReady() can reselect that tab once the
        // location is available.
        loadLocation(deviceIdMd5);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            returnResult();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() so it is in place when the activity
        // finishes.
        returnResult();
        super.onBackPressed();
    }

    @Override
    public void onTimeChanged() {

        // Any other option leaves timeType unchanged.
        if (timePicker.getCurrentTimeOption() == Schedule.TimeOption.TIME) {
            timeType = RuleTimeType.NORMAL;
            customOffset = timePicker.getCustomOffset();
        } else if (timePicker.getCurrentTimeOption() == Schedule.TimeOption.SUNSET) {
            timeType = RuleTimeType.SUNSET;
            sunsetOffset = timePicker.getSunsetOffset();
        } else if (timePicker.getCurrentTimeOption() == Schedule.TimeOption.SUNRISE) {
            timeType = RuleTimeType.SUNRISE;
            sunriseOffset = timePicker.getSunriseOffset();
        }
        // The custom offset is refreshed whatever the option, but it is returned only when the
        // mode is NORMAL.
        customOffset = timePicker.getCustomOffset();

    }

    @Override
    public void onLocationReady() {
        if (isLocationSetUp(deviceIdMd5)) {
            // An index of -1 falls back to the custom-time tab; the field starts at 0.
            if (selectedIndex != -1) {
                timePicker.selectTab(selectedIndex);
            } else {
                timePicker.selectCustomTab();
            }
        }
    }
}
