/*
 * Collects a set of device ids and turns them into an activity search query that filters on
 * "device.deviceId". Ids arrive one by one through addId, or all at once by copying the selected
 * keys of a StringSetFilterPicker. build then wraps the current set in a single StringSetFilter
 * inside a search context tagged "Device_filter".
 */
package filter.picker;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.StringSetFilter;

import activitycenter.filter.AbstractFilterPicker;
import app.cloud.query.QueryFilterSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceFilterPicker extends AbstractFilterPicker {
    /**
     * Held as a set, so adding the same id twice keeps one copy.
     */
    private Set<String> selectedIds = new HashSet<>();

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getFilterType() {
        return "Device_filter";
    }

    @Override
    public QueryFilterSource build() {
        StringSetFilter deviceFilter = new StringSetFilter();
        deviceFilter.setKey("device.deviceId");
        // An empty selection still yields a filter, with an empty in-set.
        deviceFilter.setIn(selectedIds);

        List<Filter> filters = new ArrayList<>();
        filters.add(deviceFilter);

        return new ActivitySearchContextImpl(filters, "Device_filter");
    }

    @Override
    public void setFilter(FilterItem filterItem) {
        // The cast throws ClassCastException if filterItem is any other FilterItem type.
        StringSetFilterPicker stringSetFilterPicker = (StringSetFilterPicker) filterItem;
        copyFrom(stringSetFilterPicker);
    }

    public void addId(String id) {
        selectedIds.add(id);
    }

    public boolean hasSelection() {
        return !selectedIds.isEmpty();
    }

    public void copyFrom(StringSetFilterPicker stringSetFilterPicker) {
        // Clearing first makes this a replace. Example: current {a, b}, source with only c
        // selected, result {c}.
        this.selectedIds.clear();
        for (String key : stringSetFilterPicker.getAllKeys()) {
            if (stringSetFilterPicker.isSelected(key)) {
                selectedIds.add(key);
            }
        }
    }
}
