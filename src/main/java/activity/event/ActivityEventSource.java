/*
 * Builds the paged activity query for camera clip events and turns the returned activities into
 * list items. A request asks for ten items inside a timestamp window. It keeps only six event
 * names whose video status is ready, narrows to one device once setDeviceContext has supplied a
 * context, and sorts by timestamp in the paging direction. filterActivities then maps each raw
 * activity to a camera clip view model or a plain ActivityEvent.
 */
package activity.event;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.activityevent.helper.parsers.ActivityParser;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import app.config.AppConfig;
import app.event2.ActivityEvent;
import app.notification3.BaseNotificationPresenter;
import cloud.welnonex.ActivityCache;

public class ActivityEventSource extends BaseNotificationPresenter implements DeviceAwareActivitySource {

    /**
     * Null until setDeviceContext is called; while null, no device id filter is added to requests.
     */
    private DeviceContext deviceContext;

    public ActivityEventSource(AppConfig config, ActivityCache cache) {
        super(config, cache);
    }

    /**
     * Matched against the key event.name, so activities with any other event name are not
     * requested.
     */
    private Filter buildEventNameFilter() {
        StringSetFilter filter = new StringSetFilter();
        filter.setKey("event.name");
        Set<String> set = new HashSet<>();
        set.add(EventType.DEVICE_MOTION_TRIGGERED.getName());
        set.add(EventType.DEVICE_SOUND_TRIGGERED.getName());
        set.add(EventType.DEVICE_MANUAL_RECORDING.getName());
        set.add(EventType.DEVICE_PERSON_DETECTED.getName());
        set.add(EventType.DEVICE_BABY_CRY_DETECTED.getName());
        set.add(EventType.DEVICE_RING.getName());

        filter.setIn(set);
        return filter;
    }

    /**
     * Returning null here is the signal buildFilters uses to skip the device filter.
     */
    private Filter buildDeviceIdFilter() {
        if (deviceContext == null) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        ids.add(deviceContext.getDeviceId());
        StringSetFilter filter = new StringSetFilter();
        filter.setKey("device.deviceId");
        filter.setIn(ids);
        return filter;
    }

    /**
     * Always holds the event name and video status filters, plus the device filter as a third
     * entry only when a context is set.
     */
    private List buildFilters() {
        List<Filter> filters = new ArrayList<>();
        filters.add(buildEventNameFilter());
        filters.add(buildVideoStatusFilter());
        Filter deviceFilter = buildDeviceIdFilter();
        if (deviceFilter != null) {
            filters.add(deviceFilter);
        }
        return filters;
    }

    /**
     * forward true sorts oldest first (asc) and false sorts newest first (desc), matching the
     * window buildRequest picks.
     */
    private SortBy buildSortBy(boolean forward) {
        SortBy sortBy = new SortBy();
        sortBy.setKey("event.timestamp");
        sortBy.setValue(forward ? "asc" : "desc");
        return sortBy;
    }

    /**
     * Only the ready status passes, so events whose video has any other status are left out.
     */
    private Filter buildVideoStatusFilter() {
        StringSetFilter filter = new StringSetFilter();
        filter.setKey("event.cameraEventData.video.status");
        Set<String> set = new HashSet<>();
        set.add(Media.Status.ready.name());
        filter.setIn(set);
        return filter;
    }

    @Override
    public void setDeviceContext(DeviceContext context) {
        this.deviceContext = context;
    }

    @Override
    protected ListActivitiesRequest buildRequest(Date start, Date end, boolean forward) {
        ListActivitiesRequest request = new ListActivitiesRequest();
        // Page size is fixed at 10 in both directions.
        Paginator paginator = Paginator.getDefault();
        paginator.setPageSize(10L);
        request.setPaginator(paginator);
        DateFilter filter = DateFilter.dateRange("event.timestamp", 0);
        filter.setLte(end.getTime());
        // Backward paging ignores start and looks back only three hours from end. For example, with
        // end at 15:00 the range runs from 12:00 up to end.
        final DateTime min = new DateTime(end).minusHours(3);
        // Forward paging uses start as the lower bound, so the window runs from start to end in
        // milliseconds.
        filter.setGte((forward ? start : min.toDate()).getTime());
        request.setDateRange(filter);
        request.setFilters(buildFilters());
        request.setSortBy(buildSortBy(forward));
        return request;
    }

    @Override
    protected List filterActivities(List raw) {
        List result = new ArrayList<>();
        ActivityParser parser = new CameraClipActivityParser();
        for (Activity item : (List<Activity>) raw) {
            if (item == null) {
                continue;
            }
            if (ActivityEventHelper.isSupportedActivity(item) && parser.isValidActivity(item) && parser.createViewModel(item) != null) {
                result.add(parser.createViewModel(item));
            } else {
                // Unsupported or invalid activities stay in the list as a name and timestamp entry
                // instead of being dropped.
                result.add(new ActivityEvent(ActivityEventHelper.getEventName(item), ActivityEventHelper.getEventTimestamp(item)));
            }
        }
        return result;
    }
}
