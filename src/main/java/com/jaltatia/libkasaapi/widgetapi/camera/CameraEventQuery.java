/*
 * Builds activity-center list requests that each fetch a single camera event for one device. Every
 * request filters to four event kinds, to the given device id and to events whose snapshot status
 * is ready, and sorts by event timestamp. createRequest adds a time window around a given
 * timestamp and picks the sort direction so the result is the neighbouring event.
 * createRecentRequest asks for the newest event in a lookback window whose length depends on the
 * VM flag.
 */
package com.jaltatia.libkasaapi.widgetapi.camera;

import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;
import com.midetec.iot.events.EventType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class CameraEventQuery {

    /**
     * Matches only events whose name is one of the four listed types.
     */
    private static Filter eventNameFilter() {
        StringSetFilter nameFilter = new StringSetFilter();
        nameFilter.setKey("event.name");

        Set<String> validNames = new HashSet<>();
        validNames.add(EventType.DEVICE_MOTION_TRIGGERED.getName());
        validNames.add(EventType.DEVICE_SOUND_TRIGGERED.getName());
        validNames.add(EventType.DEVICE_MANUAL_RECORDING.getName());
        validNames.add(EventType.DEVICE_VIDEO_SUMMARY.getName());

        nameFilter.setIn(validNames);
        return nameFilter;
    }

    /**
     * With order true the window is (threshold, timestamp), both bounds exclusive, so a descending
     * sort yields the closest older event. With order false it is (timestamp, now], which gives
     * newer events. Example: VM false, now = 20,000,000 and timestamp = 15,000,000 with order true
     * gives (9,200,000, 15,000,000).
     */
    private static Filter timestampFilter(long timestamp, boolean order, boolean VM) {
        DateFilter timestampFilter = new DateFilter();
        timestampFilter.setKey("event.timestamp");
        DateTime currentTime = DateTime.now();
        if (order) {
            timestampFilter.setGt(timeThreshold(VM));
            timestampFilter.setLt(timestamp);
        } else {
            timestampFilter.setLte(currentTime.toDate().getTime());
            timestampFilter.setGt(timestamp);
        }

        return timestampFilter;
    }

    private static Filter recentTimestampFilter(boolean VM) {
        DateFilter timestampFilter = new DateFilter();

        timestampFilter.setKey("event.timestamp");
        DateTime currentTime = DateTime.now();
        timestampFilter.setLte(currentTime.toDate().getTime());
        timestampFilter.setGt(timeThreshold(VM));

        return timestampFilter;
    }

    private static Filter deviceIdFilter(String deviceId) {
        Set<String> validDeviceIDs = new HashSet<>();
        validDeviceIDs.add(deviceId);

        StringSetFilter idFilter = new StringSetFilter();
        idFilter.setKey("device.deviceId");
        idFilter.setIn(validDeviceIDs);

        return idFilter;
    }

    /**
     * Base request with the given page size and three filters, sorted newest first; callers append
     * their timestamp filter to this filter list.
     */
    private static ListActivitiesRequest buildRequest(String deviceId, long limit) {
        ListActivitiesRequest request = new ListActivitiesRequest();

        Paginator paginator = Paginator.getDefault();
        paginator.setPageSize(limit);
        request.setPaginator(paginator);

        List<Filter> filters = new ArrayList<>();
        filters.add(eventNameFilter());
        filters.add(deviceIdFilter(deviceId));
        filters.add(snapshotStatusFilter());
        request.setFilters(filters);

        request.setSortBy(sortByTimestamp());

        return request;
    }

    /**
     * Page size 1, so the response holds at most one event: the nearest one before timestamp
     * (order true, descending) or the nearest after it (order false, ascending).
     */
    public static ListActivitiesRequest createRequest(String deviceId, long timestamp, boolean order, boolean VM) {
        ListActivitiesRequest request = buildRequest(deviceId, 1);
        List<Filter> filters = request.getFilters();
        filters.add(timestampFilter(timestamp, order, VM));
        request.setFilters(filters);
        // Must run after buildRequest, which set descending; order false flips the sort to
        // ascending so the oldest event after timestamp comes first.
        applySortOrder(request, order);

        return request;
    }

    /**
     * Keeps buildRequest's descending sort, so the single result is the newest event in the window
     * up to now.
     */
    public static ListActivitiesRequest createRecentRequest(String deviceId, boolean VM) {
        ListActivitiesRequest request = buildRequest(deviceId, 1);

        List<Filter> filters = request.getFilters();
        filters.add(recentTimestampFilter(VM));
        request.setFilters(filters);

        return request;
    }

    /**
     * Lower bound in epoch milliseconds. With VM true it is 30 calendar days before now; otherwise
     * it is 10,800,000 ms, which is three hours, before now.
     */
    private static long timeThreshold(boolean VM) {
        long FIRST_LOAD_THRESHOLD_CVR = 30L;
        long FIRST_LOAD_THRESHOLD_SD = 10800000L;
        DateTime currentTime = DateTime.now();

        if (VM) {
            return currentTime.minusDays((int)FIRST_LOAD_THRESHOLD_CVR).toDate().getTime();
        } else {
            return currentTime.getMillis() - FIRST_LOAD_THRESHOLD_SD;
        }
    }

    private static Filter snapshotStatusFilter() {
        StringSetFilter statusFilter = new StringSetFilter();
        statusFilter.setKey("event.cameraEventData.snapshot.status");

        Set<String> validStatuses = new HashSet<>();
        validStatuses.add(Media.Status.ready.name());

        statusFilter.setIn(validStatuses);
        return statusFilter;
    }

    private static SortBy sortByTimestamp() {
        SortBy sortBy = new SortBy();
        sortBy.setKey("event.timestamp");
        sortBy.setValue("desc");

        return sortBy;
    }

    private static void applySortOrder(ListActivitiesRequest request, boolean order) {
        SortBy sortBy = request.getSortBy();
        if (!order) {
            sortBy.setValue("asc");
        } else {
            sortBy.setValue("desc");
        }

        request.setSortBy(sortBy);
    }
}
