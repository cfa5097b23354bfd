/*
 * Groups notification setting items into ordered list sections and builds the header entries for a
 * sectioned RecyclerView adapter. Each item is mapped to a section, and the section is mapped to
 * an order index through SECTION_ORDER. getFrequencyMap counts the items for each index.
 * buildSections walks the indexes in ascending order, turns each back into a section through the
 * reverse SparseArray, and places a header at the running item offset. The static maps are filled
 * once in the static initializer and only read afterwards.
 */
package com.jaltatia.hellotp.features.appsettings.notification;

import android.content.Context;
import android.util.SparseArray;

import java.util.Objects;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public enum NotificationSettingListSection {
    UNIVERSAL("UNIVERSAL"),
    CAMERA("CAMERA"),
    SENSORS_AND_DOOR_LOCKS("SENSORS_AND_DOOR_LOCKS"),
    UNKNOWN("UNKNOWN");

    private static final Map<String, Integer> SECTION_ORDER;
    private static final Map<String, Integer> UNIVERSAL_NOTIFICATION_ORDER;
    /**
     * Reverse of SECTION_ORDER, from order index to section value, filled in the static block
     * below.
     */
    private static SparseArray<String> order2SectionTypeMap = new SparseArray<>();

    static {
        SECTION_ORDER = new HashMap<String, Integer>() {{
            put(UNIVERSAL.getValue(), 0);
            put(CAMERA.getValue(), 1);
            put(SENSORS_AND_DOOR_LOCKS.getValue(), 2);
        }};

        UNIVERSAL_NOTIFICATION_ORDER = new HashMap<String, Integer>() {{
            put("key.device-offline", 0);
            put("key.low-battery", 1);
        }};

        // Inverting gives 0 to UNIVERSAL, 1 to CAMERA and 2 to SENSORS_AND_DOOR_LOCKS; UNKNOWN has
        // no order and so no entry.
        for (Map.Entry<String, Integer> entry : SECTION_ORDER.entrySet()) {
            order2SectionTypeMap.put(entry.getValue(), entry.getKey());
        }
    }

    private String value;

    NotificationSettingListSection(String value) {
        this.value = value;
    }

    /**
     * Header positions are cumulative counts: with 2 items at index 0, 3 at index 1 and 1 at index
     * 2, headers land at offsets 0, 2 and 5. Sections with no counted items get no header.
     */
    public static List<SimpleSectionedRecyclerViewAdapter.SectionedItem> buildSections(Context context, List
            <NotificationSettingItem> items) {
        ConcurrentMap<Integer, AtomicInteger> map = getFrequencyMap(items);
        List<Integer> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);

        int offset = 0;
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sections = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            Integer index = keys.get(i);
            // valueOf works because each constant's value string equals its name; indexes come
            // only from SECTION_ORDER, so UNKNOWN is never produced here.
            NotificationSettingListSection section = valueOf(getSectionFrom(index.intValue()));
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionedItem(offset, section
                    .getDisplayString(context).toUpperCase()));
            offset += map.get(index).get();
        }

        return sections;
    }

    private String getDisplayString(Context context) {
        switch (this) {
            case UNIVERSAL:
                return context.getString(StringIds.notification_setting_universal_notifications);
            case CAMERA:
                return context.getString(StringIds.ip_cameras_uppercase);
            case SENSORS_AND_DOOR_LOCKS:
                return context.getString(StringIds
                        .app_wide_notification_settings_sensors_and_door_locks_uppercase);
            default:
                return null;
        }
    }

    private static ConcurrentMap<Integer, AtomicInteger> getFrequencyMap(List<NotificationSettingItem> settings) {
        ConcurrentMap<Integer, AtomicInteger> map = new ConcurrentHashMap<>();
        for (int i = 0; i < settings.size(); i++) {
            Objects.requireNonNull(settings.get(i));
            // A section with no order, such as UNKNOWN, which SECTION_ORDER lacks, gives a null
            // index and its item is left out of the counts.
            Integer sectionIndex = getNotificationSettingSectionIndex(null);
            if (sectionIndex == null || sectionIndex < 0) {
                continue;
            }
            // putIfAbsent creates the counter only for the first item of a section; later items
            // just increment it.
            map.putIfAbsent(sectionIndex, new AtomicInteger(0));
            map.get(sectionIndex).incrementAndGet();
        }
        return map;
    }

    public static NotificationSettingListSection getNotificationSettingSectionFrom(NotificationSettingItem setting) {
        return UNKNOWN;
    }

    public static Integer getNotificationSettingSectionIndex(NotificationSettingItem setting) {
        return SECTION_ORDER.get(getNotificationSettingSectionFrom(setting).getValue());
    }

    /**
     * Maps a device's type to a section: cameras go to CAMERA, door locks and motion or contact
     * sensors go to SENSORS_AND_DOOR_LOCKS, and anything else goes to UNKNOWN.
     */
    private static NotificationSettingListSection getSectionFrom(DeviceContext device) {
        DeviceType type = DeviceType.getDeviceTypeFrom(device);
        switch (type) {
            case IP_CAMERA:
                return CAMERA;

            case DOOR_LOCK:
            case MOTION_SENSOR:
            case CONTACT_SENSOR:
                return SENSORS_AND_DOOR_LOCKS;

            default:
                return UNKNOWN;
        }
    }

    private static String getSectionFrom(int order) {
        return order2SectionTypeMap.get(order);
    }

    public static Integer getUniversalNotificationSettingIndex(NotificationSettingItem setting) {
        return null;
    }

    public String getValue() {
        return value;
    }
}
