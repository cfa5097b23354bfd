/*
 * Groups add-device items into titled sections for a sectioned RecyclerView adapter. setItems
 * clears the counts, maps each item's view type to a localized title and counts the items per
 * title. buildSections then turns those counts into header entries, each placed at the total count
 * of the sections before it. Call setItems before buildSections, and pass a list that keeps each
 * section's items together in the order the titles first appear, because header positions come
 * from counts alone.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import android.content.res.Resources;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceViewModel;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;

import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Controls section header processing
 */

public class DeviceSectionHelper {
    private final Resources resources;
    /**
     * The LinkedHashMap keeps titles in first-seen order, which becomes header order; each
     * AtomicInteger is a mutable counter that is updated in place.
     */
    private Map<String, AtomicInteger> sectionCounts = new LinkedHashMap<>();

    //region Constructors
    public DeviceSectionHelper(Resources resources) {
        this.resources = resources;
    }

    //endregion

    //region Private helpers
    private void incrementCount(String sectionName) {
        // The first item of a section starts its count at 1; later items increment the stored
        // counter without putting it again.
        if (sectionCounts.containsKey(sectionName)) {
            sectionCounts.get(sectionName).incrementAndGet();
        } else {
            sectionCounts.put(sectionName, new AtomicInteger(1));
        }
    }

    private void countItem(AddDeviceViewModel addDeviceViewModel) {
        String sectionName = getSectionTitle(addDeviceViewModel.getData());
        // Types that match no group return an empty title and are not counted, so they get no
        // header and add nothing to later offsets.
        if (!TextUtils.isEmpty(sectionName)) {
            incrementCount(sectionName);
        }
    }

    /**
     * Tests four groups of view types in order and returns the string for the first match; any
     * other type, null included, yields an empty string.
     */
    private String getSectionTitle(AddDeviceViewType type) {
        String sectionTitle = "";

        if (AddDeviceViewType.DEVICE_SMART_PLUG == type || AddDeviceViewType.DEVICE_SMART_PLUG_MINI == type
                || AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125 == type
                || AddDeviceViewType.DEVICE_SMART_PLUG_EP25 == type
                || AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET == type
                || AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET == type
                || AddDeviceViewType.DEVICE_SMART_POWER_STRIP == type
                || AddDeviceViewType.DEVICE_SMART_PLUG_KP125M == type) {
            sectionTitle = resources.getString(StringIds.indoor_plug);
        } else if ((AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG == type
                || AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET == type
                || AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A == type
                || AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M == type)) {
            sectionTitle = resources.getString(StringIds.outdoor_plug);
        } else if (AddDeviceViewType.DEVICE_SMART_SWITCH == type
                || AddDeviceViewType.DEVICE_SMART_SWITCH_HS200 == type
                || AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES == type
                || AddDeviceViewType.DEViCE_SMART_SWITCH_KS200 == type
                || AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR == type
                || AddDeviceViewType.DEVICE_SMART_SWITCH_KS205 == type) {
            sectionTitle = resources.getString(StringIds.smart_switch);
        } else if (AddDeviceViewType.DEVICE_SMART_DIMMER_HS220 == type
                || AddDeviceViewType.DEVICE_SMART_SWITCH_HS220 == type
                || AddDeviceViewType.DEVICE_SMART_DIMMER_KS230 == type
                || AddDeviceViewType.DEViCE_SMART_DIMMER_KS220 == type
                || AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M == type
                || AddDeviceViewType.DEVICE_SMART_SWITCH_KS225 == type
                || AddDeviceViewType.DEVICE_SMART_SWITCH_KS240 == type) {
            sectionTitle = resources.getString(StringIds.kasa_smart_switch_dimmer);
        }
        return sectionTitle;
    }

    //endregion

    //region Interface
    public List<SimpleSectionedRecyclerViewAdapter.SectionedItem> buildSections() {
        // The keys are copied into a list so they can be read by index in insertion order.
        List<String> sectionNames = new ArrayList<>(sectionCounts.keySet());
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sections = new ArrayList<>();
        int offset = 0; // offset positions for the headers we're adding
        for (int i = 0; i < sectionNames.size(); i++) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionedItem(offset,
                    sectionNames.get(i)));
            // Example: counts of indoor 3, outdoor 2 and switch 1 give headers at offsets 0, 3 and
            // 5; the offset sums only items, not the headers placed before.
            offset += sectionCounts.get(sectionNames.get(i)).get();

        }
        return sections;
    }

    /**
     * An empty list leaves no counts, so buildSections then returns an empty list.
     */
    public void setItems(List<AddDeviceViewModel> list) {
        // Clearing first makes each call rebuild the counts, so repeated calls do not add up.
        sectionCounts.clear();
        for (AddDeviceViewModel item : list) {
            countItem(item);
        }
    }
    //endregion
}
