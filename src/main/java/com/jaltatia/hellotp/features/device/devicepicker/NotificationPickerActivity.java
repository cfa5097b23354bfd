/*
 * Hosts one picker step, chosen by the KEY_BUILDING_STEP_TYPE extra, and returns the choice to the
 * caller as an activity result. The static launch methods build the intent and start it with the
 * shared requestCode. onCreate then adds either the notification device picker or the time range
 * picker to the content container. A selected device comes back as JSON with its title and detail.
 * A chosen time range comes back as two JSON schedules under the same keys the launcher used to
 * pass them in.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.activitycenterold.setting.builder.TimeRangePickerFragment;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.obvotec.LormeLorTimeRangeValidator;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.common.Schedule;

import app.activity.RequestCodeGenerator;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import picker.DevicePickerItem;

public class NotificationPickerActivity extends TPActivity
        implements AbstractDevicePickerFragment.DevicePickerHost, TimeRangePickerFragment.TimeRangePickerInterface {

    /**
     * Used for every launch from this class, so results from both the device and time range steps
     * arrive under this one code.
     */
    public static final int requestCode = RequestCodeGenerator.next();

    private Fragment createSensorFragment() {
        String selectedDeviceId = getExtraString("EXTRA_ITEM_ID");
        return NotificationDevicePickerFragment.newInstance(selectedDeviceId);
    }

    /**
     * Returns an empty string instead of null when there are no extras or the key is absent.
     */
    private String getExtraString(String property) {
        return (getIntent().getExtras() != null && getIntent().getExtras().containsKey(property))
                ? getIntent().getExtras().getString(property) : "";
    }

    private Fragment createTimeRangeFragment() {
        String fromSchedule = getExtraString("EXTRA_KEY_FROM_SCHEDULE");
        // Both values are empty strings when the launcher did not pass a complete schedule pair.
        String toSchedule = getExtraString("EXTRA_KEY_TO_SCHEDULE");
        return TimeRangePickerFragment.newInstance(fromSchedule, toSchedule);
    }


    public static void launch(Activity activity, RuleBuildingType ruleBuildingType) {
        launchForRule(activity, ruleBuildingType, null, null, null);
    }

    public static void launchForRule(Activity activity,
                                     RuleBuildingType ruleBuildingType,
                                     String deviceId,
                                     Long notificationId,
                                     RouterRuleType ruleType) {
        Intent intent = new Intent(activity, NotificationPickerActivity.class);
        if (ruleBuildingType != null) {
            intent.putExtra("KEY_BUILDING_STEP_TYPE", ruleBuildingType.getValue());
        }
        if (ruleType != null) {
            intent.putExtra("EXTRA_RULE_TYPE", ruleType.getValue());
        }
        // A null or empty device id is left out, so the sensor picker later receives an empty
        // string as its preselected id.
        if (!TextUtils.isEmpty(deviceId)) {
            intent.putExtra("EXTRA_ITEM_ID", deviceId);
        }
        if (notificationId != null) {
            intent.putExtra("EXTRA_EDITING_NOTIFICATION_ID", notificationId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchForStep(Activity sourceActivity, RuleBuildingType ruleBuildingType) {
        launchForSchedule(sourceActivity, ruleBuildingType, null, null);
    }

    public static void launchForSchedule(Activity sourceActivity,
                                         RuleBuildingType ruleBuildingType,
                                         Schedule fromSchedule,
                                         Schedule toSchedule) {
        Intent intent = new Intent(sourceActivity, NotificationPickerActivity.class);
        if (ruleBuildingType != null) {
            intent.putExtra("KEY_BUILDING_STEP_TYPE", ruleBuildingType.getValue());
        }

        // The range is passed only as a complete pair; if either end is null, neither extra is
        // stored.
        if (fromSchedule != null && toSchedule != null) {

            String fromSchedule1 = new Gson().toJson(fromSchedule);
            String toSchedule1 = new Gson().toJson(toSchedule);

            intent.putExtra("EXTRA_KEY_FROM_SCHEDULE", fromSchedule1);
            intent.putExtra("EXTRA_KEY_TO_SCHEDULE", toSchedule1);
        }
        sourceActivity.startActivityForResult(intent, requestCode);
    }

    private void showInitialFragment() {
        // A missing step extra reaches valueOf as an empty string; nothing is shown when no step
        // or fragment results.
        RuleBuildingType step = RuleBuildingType.valueOf(getExtraString("KEY_BUILDING_STEP_TYPE"));
        if (step != null) {
            Fragment initialFragment = createFragmentForType(step);
            if (initialFragment != null) {
                // Adds the fragment into the content container with an empty tag.
                getSupportFragmentManager().beginTransaction().add(ViewIds.content, initialFragment, "").commit();
            }
        }
    }

    /**
     * Only the sensor and time range steps have a screen here; any other type returns null, and no
     * fragment is added.
     */
    private Fragment createFragmentForType(RuleBuildingType type) {
        switch (type) {
            case RULE_BUILDING_STEP_SENSOR:
                return createSensorFragment();
            case RULE_BUILDING_STEP_TIME_RANGE:
                return createTimeRangeFragment();
        }
        return null;
    }

    @Override
    public void onOneTimeScheduleError() {
        //no operation
    }

    @Override
    public void saveSchedules(Schedule[] schedules) {
        Intent intent = new Intent();
        // An empty array finishes with no result set. A non-empty one is read as a from and to
        // pair at indexes 0 and 1, under the same extra keys launchForSchedule writes.
        if (schedules.length > 0) {
            String fromSchedule = JsonUtils.toJSON(schedules[0]);
            String toSchedule = JsonUtils.toJSON(schedules[1]);
            intent.putExtra("EXTRA_KEY_FROM_SCHEDULE", fromSchedule);
            intent.putExtra("EXTRA_KEY_TO_SCHEDULE", toSchedule);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onDeviceSelected(DevicePickerItem item) {
        Intent intent = new Intent();
        // An item without a device context finishes without setting a result, so the caller gets
        // Android's default cancelled result.
        if (item.getDeviceContext() != null) {
            intent.putExtra("EXTRA_SELECTED_DEVICE_DATA", JsonUtils.toJSON(item.getDeviceContext()));
            intent.putExtra("EXTRA_NOTIFICATION_ITEM_TITLE", item.getTitle());
            intent.putExtra("EXTRA_RULE_ITEM_DETAIL", item.getDetail());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onValidationResult(LormeLorTimeRangeValidator.ObvoTecTimeRangeError result) {
        //No Operation
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment();
        }

    }
}
