/*
 * Turns TEMP_OVERHEAT and TEMP_RECOVER events into DeviceOverheatItem entries through its Builder.
 * It returns null when isValidActivity fails, and validation adds a device with a non-empty alias
 * to the base checks.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.activitycenterold.list.items.deviceoverheatitem.DeviceOverheatItem;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.SimpleEvent;

import app.event2.ActivityEventItem;

public class OverheatParser extends BaseActivityParser {

    private DeviceOverheatItem createOverheatItem(final Activity activity) {
        if (!isValidActivity(activity)) return null;

        final SimpleEvent simpleEvent = activity.getEvent();

        final DeviceOverheatItem.Builder builder = new DeviceOverheatItem.Builder();
        // The overheat state compares the event name ignoring case. "TEMP_OVERHEAT" or
        // "temp_overheat" give OVERHEATED, and any other name, such as "TEMP_RECOVER", gives
        // NORMAL.
        builder.setDeviceId(activity.getId())
                .setAlias(simpleEvent.getId())
                .setTimestamp(simpleEvent.getTimestamp())
                .setDeviceContext(activity.getDevice())
                .setOverheatState(EventConstants.Device.TEMP_OVERHEAT.name().
                        equalsIgnoreCase(simpleEvent.getName())
                        ? DeviceOverheatItem.OVERHEATED : DeviceOverheatItem.NORMAL);

        return builder.build();
    }

    @Override
    public ActivityEventItem createViewModel(final Activity activity) {
        return createOverheatItem(activity);
    }

    @Override
    public boolean isValidActivity(Activity activity) {
        // The base checks must pass first. An activity whose device is missing or has an empty
        // alias then yields no item.
        if (!super.isValidActivity(activity)) return false;
        if (activity.getDevice() == null) return false;
        if (TextUtils.isEmpty(activity.getDevice().getDeviceAlias())) return false;

        if (activity.getEvent() == null) return false;
        if (activity.getEvent().getTimestamp() == null) return false;

        return true;
    }

}
