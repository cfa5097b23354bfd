/*
 * Turns DEVICE_ABNORMAL events into DeviceWiringAbnormalItem entries. It fills the Builder from
 * the activity id, the event id and timestamp, and the device context. createViewModel returns
 * null when isValidActivity fails, and validation adds a device with a non-empty alias to the base
 * checks.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.activitycenterold.list.items.devicewiringabnormal.DeviceWiringAbnormalItem;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.SimpleEvent;

import app.event2.ActivityEventItem;

public class WiringAbnormalParser extends BaseActivityParser {

    private DeviceWiringAbnormalItem createWiringAbnormalItem(final Activity activity) {
        if (!isValidActivity(activity)) return null;

        final SimpleEvent simpleEvent = activity.getEvent();

        final DeviceWiringAbnormalItem.Builder builder = new DeviceWiringAbnormalItem.Builder();
        builder.setDeviceId(activity.getId())
                .setAlias(simpleEvent.getId())
                .setTimestamp(simpleEvent.getTimestamp())
                .setDeviceContext(activity.getDevice());

        return builder.build();
    }

    @Override
    public ActivityEventItem createViewModel(final Activity activity) {
        return createWiringAbnormalItem(activity);
    }

    @Override
    public boolean isValidActivity(Activity activity) {
        // Base checks run first, then the device checks. A missing device or an empty alias
        // rejects the activity, and createViewModel then returns null rather than an item.
        if (!super.isValidActivity(activity)) return false;
        if (activity.getDevice() == null) return false;
        if (TextUtils.isEmpty(activity.getDevice().getDeviceAlias())) return false;

        if (activity.getEvent() == null) return false;
        if (activity.getEvent().getTimestamp() == null) return false;

        return true;
    }

}
