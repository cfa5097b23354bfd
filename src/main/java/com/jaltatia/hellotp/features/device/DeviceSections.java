/*
 * Groups devices into ordered list sections for a sectioned RecyclerView adapter. A static table
 * maps each device type value to a section index, and types it lacks fall back to the UNKNOWN
 * index, which sorts last. countContexts or countTypes must run first to fill the per-index
 * counts. getSections then walks the counted indices in ascending order and emits one header per
 * section at the running item position. Each header's title is looked up through
 * getSectionTitleResIds, so a subclass can replace the titles.
 */
package com.jaltatia.hellotp.features.device;

import android.content.res.Resources;
import android.util.SparseArray;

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

public class DeviceSections {
    private final Resources resources;

    /**
     * Several types share an index, which merges them into one section; UNKNOWN uses
     * Integer.MAX_VALUE so it sorts after every other section.
     */
    private static final Map sectionIndexByType = new HashMap<String, Integer>() {{
        put(DeviceType.GROUPS.getValue(), 0);
        put(DeviceType.SMART_BULB.getValue(), 1);
        put(DeviceType.IOT_ROUTER_SMART_BULB.getValue(), 1);
        put(DeviceType.SMART_PLUG_MINI.getValue(), 2);
        put(DeviceType.SMART_PLUG.getValue(), 2);
        put(DeviceType.SMART_SWITCH.getValue(), 3);
        put(DeviceType.SMART_DIMMER.getValue(), 3);
        put(DeviceType.EXTENDER_SMART_PLUG.getValue(), 4);
        put(DeviceType.CONTACT_SENSOR.getValue(), 5);
        put(DeviceType.MOTION_SENSOR.getValue(), 5);
        put(DeviceType.DOOR_LOCK.getValue(), 5);
        put(DeviceType.IP_CAMERA.getValue(), 6);
        put(DeviceType.SMART_ROUTER.getValue(), 7);
        put(DeviceType.HUB.getValue(), 7);
        put(DeviceType.RANGE_EXTENDER.getValue(), 8);
        put(DeviceType.GOOGLE_ASSISTANT.getValue(), 9);

        put(DeviceType.UNKNOWN.getValue(), Integer.MAX_VALUE);
    }};

    /**
     * Reverse lookup from an index to one type value, used only to find a title; which type is
     * kept for a shared index depends on HashMap iteration order, but types sharing an index also
     * share a title entry, so the result is the same.
     */
    private static SparseArray sectionNameByIndex = new SparseArray();

    static {
        for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) sectionIndexByType).entrySet()) {
            sectionNameByIndex.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Returns null for a type value missing from the table, unlike lookupIndex, which falls back
     * to the UNKNOWN index.
     */
    public static Integer getSectionIndex(DeviceType type){
        return (Integer)sectionIndexByType.get(type.getValue());
    }

    /**
     * Map of the resources contain strings for names used to sub-divide devices into sections
     */
    protected Map<String, Integer> sectionTitleResIds = new HashMap<String, Integer>() {{
        put(DeviceType.SMART_PLUG.getValue(), StringIds.smart_plugs_uppercase);
        put(DeviceType.SMART_PLUG_MINI.getValue(), StringIds.smart_plugs_uppercase);
        put(DeviceType.SMART_SWITCH.getValue(), StringIds.smart_switches_uppercase);
        put(DeviceType.SMART_DIMMER.getValue(), StringIds.smart_switches_uppercase);
        put(DeviceType.SMART_BULB.getValue(), StringIds.smart_lighting_uppercase);
        put(DeviceType.IOT_ROUTER_SMART_BULB.getValue(), StringIds.smart_lighting_uppercase);
        put(DeviceType.RANGE_EXTENDER.getValue(), StringIds.range_extenders_uppercase);
        put(DeviceType.SMART_ROUTER.getValue(), StringIds.hubs_and_routers_uppercase);
        put(DeviceType.CONTACT_SENSOR.getValue(), StringIds.smart_sensors_uppercase);
        put(DeviceType.MOTION_SENSOR.getValue(), StringIds.smart_sensors_uppercase);
        put(DeviceType.DOOR_LOCK.getValue(), StringIds.smart_sensors_uppercase);
        put(DeviceType.EXTENDER_SMART_PLUG.getValue(), StringIds.wifi_extender_uppercase);
        put(DeviceType.IP_CAMERA.getValue(), StringIds.ip_cameras_uppercase);
        put(DeviceType.HUB.getValue(), StringIds.hubs_and_routers_uppercase);
        put(DeviceType.GROUPS.getValue(), StringIds.groups_type);

        // getSections treats 0 as no resource and gives the fallback title.
        put(DeviceType.UNKNOWN.getValue(), 0);
    }};

    /**
     * Maps a section index to an AtomicInteger item count; only indices with at least one device
     * appear.
     */
    private ConcurrentMap countsByIndex = new ConcurrentHashMap<>();

    public DeviceSections(Resources resources) {
        this.resources = resources;
    }

    private void countDevice(DeviceType devType) {
        int index = getIndexForType(devType);
        if (index >= 0) {
            // putIfAbsent keeps a single counter per index, so every increment for that index
            // lands on the same AtomicInteger.
            countsByIndex.putIfAbsent(index, new AtomicInteger(0));
            ((AtomicInteger) countsByIndex.get(index)).incrementAndGet();
        }
    }

    private int lookupIndex(String type) {
        Integer index = (Integer)sectionIndexByType.get(type);
        return (index == null)? (Integer)sectionIndexByType.get(DeviceType.UNKNOWN.getValue()) : index;
    }

    private int getIndexForType(DeviceType type) {
        return lookupIndex(type.getValue());
    }

    private String getSectionName(int index) {
        return (String)sectionNameByIndex.get(index);
    }

    public List<SimpleSectionedRecyclerViewAdapter.SectionedItem> getSections() {
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> ret = new ArrayList<>();
        List<Integer> sortedKeys = new ArrayList(countsByIndex.keySet());
        Collections.sort(sortedKeys);
        // Header positions are cumulative counts: with 3 devices at index 1 and 2 at index 2,
        // headers go at positions 0 and 3.
        int position = 0;
        for (int index = 0; index < sortedKeys.size(); index++) {
            Integer sectionIndex = sortedKeys.get(index);
            String type = getSectionName(sectionIndex);
            Integer resId = getSectionTitleResIds().get(type);
            // A missing or zero resource id, as for UNKNOWN or for a type absent from the title
            // table such as GOOGLE_ASSISTANT, yields the literal UNKNOWN DEVICES.
            String name = (resId != null && resId > 0) ? resources.getString(resId).toUpperCase() : "UNKNOWN DEVICES";
            ret.add(new SimpleSectionedRecyclerViewAdapter.SectionedItem(position, name));
            position += ((AtomicInteger) countsByIndex.get(sectionIndex)).get();
        }
        return ret;
    }

    /**
     * Returns the section-title string resource id for the device's type, or 0 when the type has
     * no entry in the title table.
     */
    public int getSectionFor(DeviceContext devContext) {
        DeviceType type = DeviceType.getDeviceTypeFrom(devContext);
        Integer value = getSectionTitleResIds().get(type.getValue());
        if (value == null) {
            return 0;
        }
        return value;
    }

    protected Map<String, Integer> getSectionTitleResIds() {
        return sectionTitleResIds;
    }

    public void countContexts(List<DeviceContext> devContexts) {
        // Counts restart from empty on each call, so the sections reflect only this list.
        countsByIndex.clear();
        for (DeviceContext devContext : devContexts) {
            DeviceType type = DeviceType.getDeviceTypeFrom(devContext);
            countDevice(type);
        }
    }

    public void countTypes(List<DeviceType> types) {
        countsByIndex.clear();
        for (DeviceType type : types) {
            countDevice(type);
        }
    }
}
