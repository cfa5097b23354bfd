/*
 * Creates filter pickers by type string and maps them to layouts. createDefaultFilters gives one
 * picker for each entry of FILTER_TYPES, loaded from a matching search context when there is one
 * and left in its default state otherwise. createFiltersFromContexts instead pairs each context's
 * picker with a matching FilterPickerBuilder. Both paths use the same switch over type strings,
 * and device pickers take the camera device IDs from AppManager. getLayoutResId maps a picker's
 * class to the layout that displays it.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers;

import com.jaltatia.hellotp.model.AppManager;
import com.midetec.iot.devices.DeviceContext;

import cliptype.ClipTypeFilter;
import cliptype.ClipTypeFilterBuilder;
import devicefilter.DeviceFilter2;
import devicefilter.DeviceFilterBuilder;
import app.intelligence.IntelligenceClassificationFilter;
import app.intelligence.IntelligenceClassificationState;
import app.cloud.query.QueryFilterSource;
import app.resources4.LayoutRes2;
import app.filter.time.TimeRangeFilter;
import app.filter.time.TimeRangePicker;
import app.activity.filter.VideoClassificationFilter;
import app.activity.filter.VideoClassificationPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPickerHelper {

    /**
     * Keyed by exact class, so a picker matches only when its runtime class is one of these keys;
     * a subclass gets no layout.
     */
    private static final Map<Class<?>, Integer> VIEW_PICKER_LAYOUTS = new HashMap<Class<?>, Integer>() {{
        put(DeviceFilter2.class, LayoutRes2.view_device_filter_picker);
        put(TimeRangePicker.class, LayoutRes2.view_time_range_filter_picker);
        put(ClipTypeFilter.class, LayoutRes2.view_clip_type_picker);
        put(VideoClassificationPicker.class, LayoutRes2.view_video_classification_picker);
        put(IntelligenceClassificationState.class, LayoutRes2.view_intelligence_activity_clip_picker);
    }};

    /**
     * The order here fixes the order of default pickers: time range, device, intelligence
     * classification, clip type. Video_Classification_Filter is not listed, so
     * createDefaultFilters never gives a video classification picker, though the switches below
     * handle that type.
     */
    private static final List<String> FILTER_TYPES = new ArrayList<String>() {{
        add("Time_Range_Filter");
        add("Device_filter");
        add("Intelligence_Classification_Filter");
        add("Clip_Type_Filter");
    }};

    /**
     * Contexts whose type has no picker are skipped, and duplicate types each get their own
     * builder. A null list gives an empty result.
     */
    public static List<FilterPickerBuilder> createFiltersFromContexts(AppManager appManager, List<QueryFilterSource> queryFilterSources) {
        final List<FilterPickerBuilder> builders = new ArrayList<>();
        if(queryFilterSources != null) {
            for (final QueryFilterSource searchContext : queryFilterSources) {
                final FilterPicker filter = createFilterFromContext(appManager, searchContext);
                if (filter == null) {
                    continue;
                }
                builders.add(createFilterBuilder(filter, searchContext.getTypeString()));
            }
        }
        return builders;
    }

    /**
     * Keeps the order of deviceContexts; null gives an empty list.
     */
    public static List<String> getDeviceIds(List<DeviceContext> deviceContexts) {
        List<String> deviceIds = new ArrayList<>();
        if (deviceContexts != null) {
            for (DeviceContext context : deviceContexts) {
                deviceIds.add(context.getDeviceId());
            }
        }
        return deviceIds;
    }

    /**
     * Matches ignoring case and returns the first hit, so any later context of the same type is
     * ignored. typeString must not be null.
     */
    private static QueryFilterSource findContextByType(List<QueryFilterSource> queryFilterSources, String typeString) {
        if (queryFilterSources != null) {
            for (QueryFilterSource item : queryFilterSources) {
                if (typeString.equalsIgnoreCase(item.getTypeString())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static List<FilterPicker> createDefaultFilters(AppManager appManager,
                                                          List<QueryFilterSource> queryFilterSources) {
        List<FilterPicker> pickers = new ArrayList<>();
        // Example: contexts holding only a "device_filter" entry match the Device_filter slot
        // here, because this search ignores case. createFilterFromContext then switches
        // case-sensitively and returns null, so that slot gets no picker at all, not even a
        // default.
        for (String typeString : FILTER_TYPES) {
            FilterPicker picker;
            QueryFilterSource filterSource = findContextByType(queryFilterSources,
                    typeString);
            if (filterSource != null) {
                // search context has this filter type
                picker = createFilterFromContext(appManager, filterSource);
            } else {
                // search context does not have this filter, create default
                picker = createFilter(appManager, typeString);
            }
            if (picker != null) pickers.add(picker);
        }
        return pickers;
    }

    /**
     * Unknown type strings give null with no picker attached. The String switch throws
     * NullPointerException when typeString is null.
     */
    public static FilterPickerBuilder createFilterBuilder(FilterPicker picker, String typeString) {
        FilterPickerBuilder filterPickerBuilder;
        switch (typeString) {
            case "Clip_Type_Filter":
                filterPickerBuilder = new ClipTypeFilterBuilder();
                break;
            case "Device_filter":
                filterPickerBuilder = new DeviceFilterBuilder();
                break;
            case "Video_Classification_Filter":
                filterPickerBuilder = new VideoClassificationFilter();
                break;
            case "Time_Range_Filter":
                filterPickerBuilder = new TimeRangeFilter();
                break;
            case "Intelligence_Classification_Filter":
                filterPickerBuilder = new IntelligenceClassificationFilter();
                break;
            default:
                filterPickerBuilder = null;
        }
        if (filterPickerBuilder != null) {
            filterPickerBuilder.setFilter(picker);
        }
        return filterPickerBuilder;
    }

    /**
     * Covers the same types as createFilterBuilder and returns each picker in its default state;
     * unknown types give null.
     */
    public static FilterPicker createFilter(AppManager appManager, String typeString) {
        FilterPicker filterPicker;
        switch (typeString) {
            case "Clip_Type_Filter":
                filterPicker = new ClipTypeFilter(false, false);
                break;
            case "Device_filter":
                // The device picker is built from the ID of every camera device the AppManager
                // reports.
                filterPicker = new DeviceFilter2(getDeviceIds(appManager.getCameraDevices()));
                break;
            case "Video_Classification_Filter":
                filterPicker = new VideoClassificationPicker();
                break;
            case "Time_Range_Filter":
                filterPicker = new TimeRangePicker();
                break;
            case "Intelligence_Classification_Filter":
                filterPicker = new IntelligenceClassificationState(false, false, false, false, false);
                break;
            default:
                filterPicker = null;
        }
        return filterPicker;
    }

    /**
     * Builds the same default picker as createFilter, then loadFromContext applies the context's
     * values on top. searchContext and its type string must be non-null.
     */
    public static FilterPicker createFilterFromContext(AppManager appManager, QueryFilterSource searchContext) {
        FilterPicker filterPicker;
        switch (searchContext.getTypeString()) {
            case "Clip_Type_Filter":
                filterPicker = new ClipTypeFilter(false, false);
                break;
            case "Device_filter":
                filterPicker = new DeviceFilter2(getDeviceIds(appManager.getCameraDevices()));
                break;
            case "Video_Classification_Filter":
                filterPicker = new VideoClassificationPicker();
                break;
            case "Time_Range_Filter":
                filterPicker = new TimeRangePicker();
                break;
            case "Intelligence_Classification_Filter":
                filterPicker = new IntelligenceClassificationState(false, false, false, false, false);
                break;
            default:
                filterPicker = null;
        }
        if (filterPicker != null) {
            filterPicker.loadFromContext(searchContext);
        }
        return filterPicker;
    }

    /**
     * Returns 0 for any class not in the map.
     */
    public static int getLayoutResId(Class filterClass) {
        if (VIEW_PICKER_LAYOUTS.containsKey(filterClass)) {
            return VIEW_PICKER_LAYOUTS.get(filterClass);
        } else {
            return 0;
        }
    }

}
