/*
 * Maps filter type names to the objects behind the activity filter picker: FilterItem state
 * objects, the FilterBuilder that turns one into a query filter, and the layout that displays it.
 * createFilters walks a fixed list of four type names, restoring state from a matching record when
 * one exists and using defaults otherwise. createFiltersFromRecords instead follows the records
 * and pairs each new default item with a builder. Layout ids come from a map keyed by the item's
 * exact class, which FilterPickerAdapter uses as its view type.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers;

import com.jaltatia.hellotp.model.AppManager;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;

import app.activity.filter2.ClipTypeFilterBuilder;
import app.activity.filter2.ClipTypeFilterState;
import app.activity.filter3.TimeFilterState;
import app.activity.filter3.TimeRangeFilterCriteria;
import app.cloud.query.QueryFilterSource;
import activityfilter.ActivityEventFilterPicker;
import activityfilter.VideoClassificationFilter;
import filter.picker.DeviceFilterPicker;
import filter.picker.StringSetFilterPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPickerHelper {
    /**
     * Keys are compared by class equality, so a subclass of a listed class is not found and maps
     * to 0.
     */
    private static final Map<Class<?>, Integer> viewIdsByClass = new HashMap<Class<?>, Integer>() {
        {
            put(StringSetFilterPicker.class, LayoutIds.view_device_filter_picker_new);
            put(TimeFilterState.class, LayoutIds.view_time_range_filter_picker_new);
            put(ClipTypeFilterState.class, LayoutIds.view_clip_type_picker_new);
            put(ActivityEventFilterPicker.class, LayoutIds.view_video_classification_picker_new);
        }
    };


    /**
     * This order fixes the order of the items returned by createFilters, whatever order the
     * records arrive in.
     */
    private static final List<String> filterTypeNames = new ArrayList<String>(){{
        add("Time_Range_Filter");
        add("Device_filter");
        add("Video_Classification_Filter");
        add("Clip_Type_Filter");
    }};

    public static int getViewIdForClass(Class<?> cls) {
        if (viewIdsByClass.containsKey(cls)) {
            return viewIdsByClass.get(cls);
        } else {
            return 0;
        }
    }

    /**
     * Returns the first record whose type matches name ignoring case, or null when none matches or
     * the list is null.
     */
    private static QueryFilterSource findRecordByType(List<QueryFilterSource> list, String name){
        if(list != null){
            for(QueryFilterSource item: list){
                if(name.equalsIgnoreCase(item.getTypeString())){
                    return item;
                }
            }
        }
        return null;
    }

    public static List<FilterItem> createFilters(AppManager manager, List<QueryFilterSource> records){
        List<FilterItem> filterItems = new ArrayList<>();
        // Example: with records for only Device_filter and Clip_Type_Filter, those two items are
        // loaded from their records while the time range and video classification items get
        // defaults, giving four items in the listed order.
        for(String item: filterTypeNames){
            QueryFilterSource record = findRecordByType(records, item);
            FilterItem filterItem;
            if(record != null){
                filterItem = createFilterFromRecord(manager, record);
            }else{
                //create the filter without the loadFromRecord() function
                filterItem = createFilter(manager, item);
            }

            if(filterItem != null){
                filterItems.add(filterItem);
            }
        }
        return filterItems;
    }

    /**
     * Returns null for an unknown type; otherwise the new builder is given the item to build from.
     */
    public static FilterBuilder createPicker(FilterItem item, String type) {
        FilterBuilder filterBuilderItem;
        switch (type) {
            case "Device_filter":
                filterBuilderItem = new DeviceFilterPicker();
                break;
            case "Time_Range_Filter":
                filterBuilderItem = new TimeRangeFilterCriteria();
                break;
            case "Video_Classification_Filter":
                filterBuilderItem = new VideoClassificationFilter();
                break;
            case "Clip_Type_Filter":
                filterBuilderItem = new ClipTypeFilterBuilder();
                break;
            default:
                filterBuilderItem = null;
        }
        if (filterBuilderItem != null){
            filterBuilderItem.setFilter(item);
        }
        return filterBuilderItem;
    }


    public static FilterItem createFilter(AppManager manager, String type) {
        switch (type) {
            case "Device_filter":
                // The device filter starts from the ids of the manager's camera devices.
                return new StringSetFilterPicker(getDeviceIds(manager.getCameraDevices()));
            case "Time_Range_Filter":

                 return new TimeFilterState();
            case "Video_Classification_Filter":

                return new ActivityEventFilterPicker();
            case "Clip_Type_Filter":
                return new ClipTypeFilterState(false, false, false);
        }
        return null;
    }


    /**
     * Chooses the class the same way as createFilter, but then fills the new item from the record;
     * an unknown type yields null.
     */
    public static FilterItem createFilterFromRecord(AppManager manager, QueryFilterSource record) {
        FilterItem item;
        switch (record.getTypeString()) {
            case "Device_filter":
                item = new StringSetFilterPicker(getDeviceIds(manager.getCameraDevices()));
                break;
            case "Time_Range_Filter":
                item = new TimeFilterState();
                break;
            case "Video_Classification_Filter":
                item = new ActivityEventFilterPicker();
                break;
            case "Clip_Type_Filter":
                item = new ClipTypeFilterState(false, false, false);
                break;
            default:
                item = null;
        }
        if (item != null){
            item.loadFromRecord(record);
        }
        return item;
    }

    public static List<FilterBuilder> createFiltersFromRecords(AppManager manager,
                                                               List<QueryFilterSource> records){
        List<FilterBuilder> filterItems = new ArrayList<>();
        if(records != null){
            for(QueryFilterSource record: records){
                // Items here start from defaults rather than from the record; a record with an
                // unknown type is skipped, and duplicate types give duplicate builders.
                FilterItem item = createFilter(manager, record.getTypeString());
                if(item == null) continue;

                FilterBuilder builder = createPicker(item, record.getTypeString());
                filterItems.add(builder);
            }
        }
        return filterItems;
    }

    /**
     * Collects each context's device id in list order; a null list gives an empty list.
     */
    public static List<String> getDeviceIds(List<DeviceContext> list) {
        List<String> deviceIds = new ArrayList<>();
        if (list != null) {
            for (DeviceContext context : list) {
                deviceIds.add(context.getDeviceId());
            }
        }
        return deviceIds;
    }
}
