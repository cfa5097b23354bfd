/*
 * Counts add-device items per section title and turns those counts into header positions for
 * SimpleSectionedRecyclerViewAdapter. Each item's view type maps to one of three localized titles,
 * or to none, in which case the item is not counted. setItems must run before getSectionedItems,
 * since it rebuilds the counts that the positions are summed from.
 */
package com.jaltatia.iot.kasadevices.kasahub.view;

import android.content.res.Resources;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceViewItem;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SectionCounter {
    /**
     * LinkedHashMap keeps sections in the order they first appear, which fixes the header order
     * and the running offsets.
     */
    private Map<String, AtomicInteger> sectionCounts = new LinkedHashMap<>();
    private final Resources resources;

    public SectionCounter(Resources res) {
        this.resources = res;
    }

    private void increment(String str) {
        // The first item of a section starts its counter at 1. Later items increment the existing
        // counter.
        if (sectionCounts.containsKey(str)) {
            sectionCounts.get(str).incrementAndGet();
        } else {
            sectionCounts.put(str, new AtomicInteger(1));
        }
    }

    private void addItem(AddDeviceViewItem addDeviceViewItem) {
        String sectionName = getSectionName(addDeviceViewItem.getData());
        // An empty title means the type belongs to no section and is not counted.
        if (!TextUtils.isEmpty(sectionName)) {
            increment(sectionName);
        }
    }

    private String getSectionName(AddDeviceViewType addDeviceViewType) {
        String str;
        if (AddDeviceViewType.DEVICE_SMART_SENSOR_T100 == addDeviceViewType || AddDeviceViewType.DEVICE_SMART_SENSOR_T110 == addDeviceViewType || AddDeviceViewType.DEVICE_SMART_SENSOR_T300 == addDeviceViewType || AddDeviceViewType.DEVICE_SMART_SENSOR_T310 == addDeviceViewType || AddDeviceViewType.DEVICE_SMART_SENSOR_T315 == addDeviceViewType) {
            str = resources.getString(R.string.smart_sensor_tapo);
        } else if (AddDeviceViewType.DEVICE_SMART_SENSOR_S200B == addDeviceViewType || AddDeviceViewType.DEVICE_SMART_SENSOR_S200D == addDeviceViewType) {
            str = resources.getString(R.string.smart_switch);
        } else if (AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE100 == addDeviceViewType || AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE110 == addDeviceViewType) {
            str = resources.getString(R.string.smart_thermostat);
        } else {
            str = "";
        }
        return str;
    }

    public List<SimpleSectionedRecyclerViewAdapter.SectionedItem> getSectionedItems() {
        // Each header sits at the number of items in all earlier sections. For example, 3 sensor
        // items followed by 2 thermostat items give headers at 0 and 3. This matches only when
        // each section's items are contiguous and in first-appearance order.
        List<String> arrayList = new ArrayList(sectionCounts.keySet());
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> arrayList2 = new ArrayList<>();
        int headerPosition = 0;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            arrayList2.add(new SimpleSectionedRecyclerViewAdapter.SectionedItem(headerPosition, arrayList.get(i2)));
            headerPosition += sectionCounts.get(arrayList.get(i2)).get();
        }
        return arrayList2;
    }

    public void setItems(List<AddDeviceViewItem> list) {
        // Clearing first stops repeated calls from adding to the previous counts.
        sectionCounts.clear();
        for (AddDeviceViewItem addDeviceViewItem : list) {
            addItem(addDeviceViewItem);
        }
    }
}
