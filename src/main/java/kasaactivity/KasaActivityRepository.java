/*
 * Fetches the events of a legacy-protocol camera from the activity center, one page per request.
 * The callable looks the device up by deviceIdMd5 and filters by it. It bounds the date range on
 * one side by the given timestamp and sorts in the matching direction, then unwraps the listing
 * from the reply.
 */
package kasaactivity;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iotclient.ClientFactory;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.util6.CameraActivityHelper;
import io.reactivex.Observable;
import widget.WidgetUtils;

/**
 * Camera events of a legacy-protocol camera from the activity center, one page at a time around an event.
 */
public class KasaActivityRepository {

    /**
     * Emits the newest event when timestamp is -1, else the event before it (next) or after it.
     */
    public static Observable<List<Activity>> fetchActivities(String deviceIdMd5, long timestamp, boolean next) {
        // Nothing runs until subscription, and an exception thrown in the callable ends the stream
        // with that error.
        return Observable.fromCallable(() -> {
            DeviceContext deviceContext = ((ALKasaDevice) TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5)).getDeviceContext();
            // -1 means no anchor and counts as going toward older events, so the newest event
            // comes first.
            boolean older = timestamp == -1L || next;
            ListActivitiesRequest request = new ListActivitiesRequest();
            request.setPaginator(Paginator.getDefault(1L));
            DateFilter dateRange = DateFilter.dateRange("event.timestamp", CameraActivityHelper.getDefaultLimit());
            if (timestamp != -1L) {
                if (older) {
                    // With timestamp 1000 and next true, the range ends before 1000 and the
                    // descending sort puts the closest older event first. With next false, it
                    // starts after 1000 and the ascending sort puts the closest newer event first.
                    dateRange.setLt(timestamp);
                } else {
                    dateRange.setGt(timestamp);
                }
            }
            request.setDateRange(dateRange);
            List<Filter> filters = new ArrayList<>();
            filters.add(WidgetUtils.buildDeviceFilter(deviceContext));
            request.setFilters(filters);
            SortBy sortBy = new SortBy();
            sortBy.setKey("event.timestamp");
            sortBy.setValue(older ? "desc" : "asc");
            request.setSortBy(sortBy);

            IOTResponse response = ClientFactory.getActivityCenterClient().invoke(
                    AppIotUtils.newIotRequest(AppIotUtils.newIotContext(AppConfig.getInstance(), deviceContext), request));
            // A reply whose data isn't a ListActivitiesResponse fails with its status in the
            // message.
            if (!AppIotUtils.isDataOfType(response, ListActivitiesResponse.class)) {
                throw new IllegalStateException("listActivities failed: " + response.getStatus());
            }
            List<Activity> listing = ((ListActivitiesResponse) response.getData()).getListing();
            // A null listing becomes an empty list, so subscribers never receive null.
            return listing == null ? new ArrayList<Activity>() : listing;
        });
    }
}
