/*
 * Turns the search contexts already applied into the three picker rows, always in the order time
 * range, cameras, clip type. Each row finds its filter under the same name that
 * ActivityFilterBuilder gives it and reads back the values that builder wrote. Reopening the
 * picker therefore shows the last applied choices. The camera row lists every camera that the
 * AppManager returns.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.cliptypepicker.ClipTypeViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker.DeviceFilterPickerViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.timerangepicker.TimeRangeFilterViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.model.AppManager;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builds the rows of the filter picker (time range, cameras, clip type), each filled from the search
 * context of the same name when one is already applied.
 */
public class PickerViewModelFactory {

    public static List<FilterPickerViewModel> create(AppManager appManager, List<ActivitySearchContext> searchContexts) {
        List<FilterPickerViewModel> viewModels = new ArrayList<>();

        DateFilter dateFilter = (DateFilter) findFilter(searchContexts, "Time Range filter");
        // A missing filter or missing bound becomes 0, which the time range row and the builder
        // treat as unset.
        long startTime = dateFilter != null && dateFilter.getGte() != null ? dateFilter.getGte() : 0;
        long endTime = dateFilter != null && dateFilter.getLte() != null ? dateFilter.getLte() : 0;
        viewModels.add(new TimeRangeFilterViewModel(startTime, endTime));

        List<String> deviceIds = new ArrayList<>();
        List<DeviceContext> cameras = appManager.getCameraDevices();
        // A null camera list leaves an empty id list instead of failing.
        if (cameras != null) {
            for (DeviceContext camera : cameras) {
                deviceIds.add(camera.getDeviceId());
            }
        }
        StringSetFilter deviceFilter = (StringSetFilter) findFilter(searchContexts, "Device filter");
        // With no device filter the selection is null, which DeviceFilterPickerViewModel reads as
        // nothing selected.
        viewModels.add(new DeviceFilterPickerViewModel(deviceIds, deviceFilter != null ? deviceFilter.getIn() : null));

        StringSetFilter statusFilter = (StringSetFilter) findFilter(searchContexts, "Clip Type filter");
        Set<String> statuses = statusFilter != null ? statusFilter.getIn() : null;
        // Reverses the status mapping in ActivityFilterBuilder.build: ready sets the playable flag
        // and expired sets the expired flag. Without a clip type filter, both flags are false.
        viewModels.add(new ClipTypeViewModel(statuses != null && statuses.contains(Media.Status.ready.name()),
                statuses != null && statuses.contains(Media.Status.expired.name())));

        return viewModels;
    }

    private static Filter findFilter(List<ActivitySearchContext> searchContexts, String name) {
        if (searchContexts != null) {
            for (ActivitySearchContext searchContext : searchContexts) {
                // Names match ignoring case, and the first match wins. A null list or no match
                // gives null.
                if (name.equalsIgnoreCase(searchContext.getName())) {
                    return searchContext.getFilter();
                }
            }
        }
        return null;
    }
}
