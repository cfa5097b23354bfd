/*
 * Drives the clip player. showClip displays a clip, then asks the activity center for one clip in
 * each direction to set the step buttons. requestClip fetches the neighbouring clip and shows it
 * the same way. Both go through list, which queries for the camera's events just before or after
 * the shown clip's timestamp, narrowed by the filters the filter holder carries. listing pulls the
 * activities out of a response, and toClipData turns the first one into clip data for the view.
 */
package com.jaltatia.hellotp.features.media.hls.camera;

import com.jaltatia.hellotp.device.DeviceManager;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.features.media.hls.NavDirection;
import com.jaltatia.hellotp.features.media.hls.camera.CameraClipPlayerContract.ClipPlayerPresenter;
import com.jaltatia.hellotp.features.media.hls.camera.CameraClipPlayerContract.ClipPlayerView;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.data.CameraEventData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cloud.query.QueryFilterHolder;
import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.util6.CameraActivityHelper;

import org.joda.time.DateTime;

/**
 * Shows a clip and steps through the camera's clips in the activity center, under the list's applied
 * filters: the clip before (older) or after (newer) the one shown.
 */
public class ClipPlayerPresenterImpl extends BasePresenter<ClipPlayerView> implements ClipPlayerPresenter {
    /**
     * Log tag for the load-failure warnings; nothing else reads it.
     */
    private static final String TAG = ClipPlayerPresenterImpl.class.getSimpleName();


    private final DeviceManager deviceManager;
    private final AppConfig appConfig;
    private final QueryFilterHolder filterHolder;

    public ClipPlayerPresenterImpl(DeviceManager deviceManager, AppConfig appConfig, QueryFilterHolder filterHolder) {
        this.deviceManager = deviceManager;
        this.appConfig = appConfig;
        this.filterHolder = filterHolder;
    }

    @Override
    public void showClip(CameraClipData clipData) {
        if (isViewAttached()) {
            getView().showClip(clipData);
        }
        // The two checks are separate requests; each handler sets only its own direction's button,
        // passing reachedEnd as true when that side comes back empty.
        checkNeighbour(clipData, NavDirection.PREV);
        checkNeighbour(clipData, NavDirection.NEXT);
    }

    @Override
    public void requestClip(final CameraClipData clipData, final NavDirection navDirection) {
        list(clipData, navDirection, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                List<Activity> listing = listing(response);
                if (!isViewAttached()) {
                    return;
                }
                getView().onIotResponse(response);
                // An empty result marks this direction's end. Otherwise the first activity becomes
                // the shown clip, and showClip then re-checks both neighbours around it.
                if (listing.isEmpty()) {
                    getView().setNavEnabled(navDirection, true);
                } else {
                    showClip(toClipData(listing.get(0)));
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // Errors and failures are only logged, so the buttons keep whatever state they
                // had.
                AppLog.warn(TAG, "Load clip failed");
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Load clip failed " + (response != null ? response.getMsg() : null));
            }
        });
    }

    private void checkNeighbour(CameraClipData clipData, final NavDirection navDirection) {
        list(clipData, navDirection, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (isViewAttached()) {
                    // listing returns an empty list for data of another type or for a null
                    // listing, so such a success also reads as no clip in that direction.
                    getView().setNavEnabled(navDirection, listing(response).isEmpty());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "Load clip failed");
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Load clip failed " + (response != null ? response.getMsg() : null));
            }
        });
    }

    /**
     * Never returns null, which lets callers test isEmpty directly.
     */
    private List<Activity> listing(IOTResponse response) {
        if (AppIotUtils.isDataOfType(response, ListActivitiesResponse.class)) {
            List<Activity> listing = ((ListActivitiesResponse) response.getData()).getListing();
            if (listing != null) {
                return listing;
            }
        }
        return Collections.emptyList();
    }

    /**
     * The camera's one clip just older (PREV) or newer (NEXT) than the one shown.
     */
    private void list(CameraClipData clipData, NavDirection navDirection, AndroidResponseHandler handler) {
        // Without a reference time no range can be built, so no request is sent and the handler is
        // never called.
        if (clipData == null || clipData.getTimestamp() == null) {
            return;
        }
        boolean older = navDirection == NavDirection.PREV;
        ListActivitiesRequest request = new ListActivitiesRequest();
        // Callers only ever look at the first activity of the result.
        request.setPaginator(Paginator.getDefault(1L));
        DateFilter dateFilter = DateFilter.dateRange("event.timestamp", CameraActivityHelper.getDefaultLimit());
        if (older) {
            // Worked example for a clip at 1,000,000 ms: PREV asks for events from the start of
            // the day the default limit of days ago up to 999,999, newest first. NEXT asks for
            // events from 1,000,001 up to now, oldest first. The one-millisecond offsets keep the
            // shown clip out of both results, and the sort puts the closest clip at the head.
            dateFilter.setGte(DateTime.now().minusDays(CameraActivityHelper.getDefaultLimit()).withTimeAtStartOfDay().getMillis());
            dateFilter.setLte(clipData.getTimestamp() - 1);
        } else {
            dateFilter.setGte(clipData.getTimestamp() + 1);
            dateFilter.setLte(System.currentTimeMillis());
        }
        request.setDateRange(dateFilter);
        List<Filter> filters = new ArrayList<>();
        StringSetFilter deviceFilter = new StringSetFilter();
        deviceFilter.setKey("device.deviceId");
        deviceFilter.setIn(Collections.singleton(clipData.getDeviceId()));
        filters.add(deviceFilter);
        // The holder and its list may be null. Applied filters keyed on device id are dropped, so
        // the filter above stays the only device constraint.
        List searchContexts = filterHolder != null ? filterHolder.getFilters() : null;
        if (searchContexts != null) {
            for (Object searchContext : searchContexts) {
                // Each entry is cast to ActivitySearchContext, and entries with no filter are
                // skipped.
                Filter filter = ((ActivitySearchContext) searchContext).getFilter();
                if (filter != null && !"device.deviceId".equals(filter.getKey())) {
                    filters.add(filter);
                }
            }
        }
        request.setFilters(filters);
        SortBy sortBy = new SortBy();
        sortBy.setKey("event.timestamp");
        sortBy.setValue(older ? "desc" : "asc");
        request.setSortBy(sortBy);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(request)
                .withUserContext(AppIotUtils.newUserContext(appConfig))
                .build();
        AppController.getInstance().getActivityCenterClient().getCloudClient().invoke(iotRequest, handler);
    }

    private CameraClipData toClipData(Activity activity) {
        CameraClipData.Builder builder = CameraClipData.builder()
                .deviceId(activity.getDevice().getDeviceId())
                .deviceAlias(activity.getDevice().getDeviceAlias())
                .eventId(activity.getEvent().getId())
                .timestamp(activity.getEvent().getTimestamp());
        // Only camera event data carries a video; for any other event data the stream stays null.
        if (activity.getEvent().getData() instanceof CameraEventData) {
            builder.video(((CameraEventData) activity.getEvent().getData()).getVideo());
        }
        return builder.build();
    }
}
