/*
 * Maps the exact runtime class of a list item to a layout resource id, and that id also serves as
 * the RecyclerView view type. The adapter can therefore inflate the returned value directly.
 * Lookup uses the exact class, so a subclass of a registered class is not matched and gets 0.
 */
package com.jaltatia.hellotp.features.activitycenterold.list;

import app.event2.ActivityEvent;
import app.resources4.LayoutRes2;

import com.jaltatia.hellotp.features.activitycenterold.list.items.camerabatteryitem.CameraBatteryItemViewModel;
import com.jaltatia.hellotp.features.activitycenterold.list.items.deviceoverheatitem.DeviceOverheatItem;
import com.jaltatia.hellotp.features.activitycenterold.list.items.devicewiringabnormal.DeviceWiringAbnormalItem;
import com.jaltatia.hellotp.features.activitycenterold.list.items.onlineofflineitem.OnlineOfflineEventViewModel;
import com.jaltatia.hellotp.features.activitycenterold.list.items.sensoractivityitems.SensorActivityItemViewModel;
import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;

import java.util.HashMap;
import java.util.Map;

import noevent.NoEventPlaceHolderViewModel;

public class ActivityItemViewTypeResolver {

    private static final Map<Class<?>, Integer> viewTypes;

    static {
        // The anonymous HashMap subclass fills the table once, when the class is loaded, and
        // nothing shown changes it afterwards.
        viewTypes = new HashMap<Class<?>, Integer>() {{
            put(ActivityEvent.class, LayoutRes2.view_item_notification_app_information);
            put(CameraClipItemViewModel.class, LayoutRes2.view_item_notification_camera_clip);
            put(NoEventPlaceHolderViewModel.class, LayoutRes2.view_item_notificaion_no_event);
            put(SensorActivityItemViewModel.class, LayoutRes2.view_item_notification_sensor_activities);
            put(OnlineOfflineEventViewModel.class, LayoutRes2.view_item_notification_online_offline_activities);
            put(DeviceOverheatItem.class, LayoutRes2.view_item_notification_device_overheat_activities);
            put(DeviceWiringAbnormalItem.class, LayoutRes2.view_item_notification_device_wiring_abnormal);
            put(CameraBatteryItemViewModel.class, LayoutRes2.view_item_camera_battery_activities);
        }};
    }

    public static int getViewType(Class<?> cls) {
        // An unregistered class yields 0, and callers receive that 0 as the view type.
        return viewTypes.containsKey(cls) ? viewTypes.get(cls) : 0;
    }

}
