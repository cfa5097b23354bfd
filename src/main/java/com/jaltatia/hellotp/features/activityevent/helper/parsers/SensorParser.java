/*
 * Turns sensor device events into SensorActivityItemViewModel items. Besides the base checks,
 * isValidActivity requires a device with a non-empty type and id, and an event name that
 * SensorActivityItemViewModel.parseActivityType can map. createViewModel copies those device
 * fields and the mapped activity type.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.activitycenterold.list.items.sensoractivityitems.SensorActivityItemViewModel;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.SimpleEvent;

import app.event2.ActivityEventItem;

public class SensorParser extends BaseActivityParser {

    /**
     * Runs no validation itself and reads the device and event without null checks, so callers
     * must call isValidActivity first.
     */
    @Override
    public ActivityEventItem createViewModel(final Activity activity) {
        final SimpleEvent simpleEvent = activity.getEvent();
        final SensorActivityItemViewModel activityItem = new SensorActivityItemViewModel(activity.getId(), simpleEvent.getId(), simpleEvent.getTimestamp());

        final DeviceContext device = activity.getDevice();
        activityItem.setDeviceId(device.getDeviceId());
        activityItem.setDeviceAlias(device.getDeviceAlias());
        activityItem.setDeviceType(device.getDeviceType());
        activityItem.setActivityType(SensorActivityItemViewModel.parseActivityType(simpleEvent.getName()));

        return activityItem;
    }

    @Override
    public boolean isValidActivity(Activity activity) {
        if (!super.isValidActivity(activity)) return false;
        if (activity.getDevice() == null) return false;
        final String deviceType = activity.getDevice().getDeviceType();
        if (TextUtils.isEmpty(deviceType)) return false;
        if (TextUtils.isEmpty(activity.getDevice().getDeviceId())) return false;

        if (activity.getEvent() == null) return false;
        final String eventName = activity.getEvent().getName();
        // A name the model cannot map returns null and rejects the activity, so every item built
        // after this check has a non-null activity type.
        if (SensorActivityItemViewModel.parseActivityType(eventName) == null) return false;

        return true;
    }

}
