/*
 * Pages through a camera's recorded clips by asking a CloudClient for activity listings around a
 * given clip and pushing the results to an attached CameraMediaClipView. Every listing request has
 * page size 2, fixed event-type, video-status and device-type filters, the caller's non-date
 * filters, and a date window that ends just before the clip (PREV, newest first) or starts just
 * after it (NEXT, oldest first). loadClipInDirection chains two requests: one finds the
 * neighbouring clip, the next searches from that clip in the opposite direction to set the other
 * navigation flag before the clip is shown. Every view call is guarded by isViewAttached because
 * responses arrive asynchronously.
 */
package app.cameramedia;

import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaFactory;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.NavDirection;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.VideoShareHelper;
import com.midetec.activitycenter.impl.CameraActivityOptions;
import com.midetec.activitycenter.impl.DeleteActivityRequest;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.EventType;
import com.midetec.iotclient.CloudClient;

import app.util6.CameraActivityHelper;
import app.config.AppConfig;
import app.device.util.AppIotUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class CameraMediaPresenterImpl extends WeakViewPresenter implements CameraMediaPresenter {

    private static final String TAG = "f";

    /**
     * Supplies the UserContext for each request and the app platform used when an activity is
     * turned into media data.
     */
    protected AppConfig context;

    protected CloudClient client;

    /**
     * Caller-supplied listing filters, possibly null; a filter of type "date" sets the outer
     * navigation window, and all others are copied into every request.
     */
    private List<Filter> clips;


    public CameraMediaPresenterImpl(AppConfig context, CloudClient client, List<Filter> clips) {
        this.context = context;
        this.client = client;
        this.clips = clips;
    }

    /**
     * Page size 2 is enough to tell whether a neighbour exists (at least one item) and whether
     * another lies beyond it (two items), which is how loadClipInDirection reads the result.
     * Date-type filters from clips are skipped because the dateFilter argument replaces them.
     */
    private ListActivitiesRequest buildListRequest(DateFilter dateFilter, boolean isAsc) {
        ListActivitiesRequest request = new ListActivitiesRequest();
        Paginator paginator = Paginator.getDefault();
        paginator.setPageSize(2L);
        request.setPaginator(paginator);
        request.setDateRange(dateFilter);
        List<Filter> filters = new ArrayList<>();
        filters.add(eventTypeFilter());
        filters.add(excludedStatusFilter());
        filters.add(deviceTypeFilter());
        List<Filter> activityFilters = getClipFilters();
        if (!activityFilters.isEmpty()) {
            for (Filter filter : activityFilters) {
                String type = filter.getFilterType();
                if (!"date".equalsIgnoreCase(type)) {
                    filters.add(filter);
                }
            }
        }
        request.setFilters(filters);
        SortBy sortBy = sortByTimestamp(isAsc);
        request.setSortBy(sortBy);
        return request;
    }

    private ListActivitiesRequest createRequest(CameraMediaData media, NavDirection direction) {
        // PREV searches strictly older than the clip and sorts descending, so item 0 is the
        // nearest older clip; NEXT searches strictly newer and sorts ascending, so item 0 is the
        // nearest newer clip.
        DateFilter dateFilter = direction == NavDirection.PREV ? buildPreviousFilter(media) : buildNextFilter(media);
        return buildListRequest(dateFilter, direction != NavDirection.PREV);
    }

    private CameraMediaData activityToMedia(Activity activity) {
        return CameraMediaFactory.buildMediaData(activity, context.getAppPlatform());
    }

    /**
     * Limits listings to motion, sound and manual-recording events; other event types never appear
     * as neighbours.
     */
    private Filter eventTypeFilter() {
        StringSetFilter eventTypeFilter = new StringSetFilter();
        eventTypeFilter.setKey("event.name");
        Set<String> in = new HashSet<>();
        in.add(EventType.DEVICE_MOTION_TRIGGERED.getName());
        in.add(EventType.DEVICE_SOUND_TRIGGERED.getName());
        in.add(EventType.DEVICE_MANUAL_RECORDING.getName());
        eventTypeFilter.setIn(in);

        return eventTypeFilter;
    }

    private Filter deviceTypeFilter() {
        StringSetFilter deviceTypeFilter = new StringSetFilter();
        deviceTypeFilter.setKey("device.deviceType");
        Set<String> in = new HashSet<>();
        in.add("IOT.IPCAMERA");
        deviceTypeFilter.setIn(in);

        return deviceTypeFilter;
    }

    /**
     * The upper bound is the caller's date filter lte when one exists, otherwise the current time;
     * gt uses the clip's own timestamp so the clip itself is excluded. Example: a clip at t=1000
     * with no date filter gives the window (1000, now].
     */
    private DateFilter buildNextFilter(CameraMediaData media) {
        DateFilter currentDateFilter = findDateFilter();
        DateFilter nextFilter;
        long today;
        nextFilter = DateFilter.dateRange("event.timestamp", CameraActivityHelper.getDefaultLimit());
        if (currentDateFilter != null) {
            today = currentDateFilter.getLte();
        } else {
            today = DateTime.now().toDate().getTime();
        }
        nextFilter.setGt(media.getTimestamp());
        nextFilter.setLte(today);

        return nextFilter;
    }

    /**
     * Without a caller date filter the lower bound is the start of the day getDefaultLimit days
     * back in the default time zone; with a limit of 7, a Wednesday afternoon gives midnight of
     * the previous Wednesday. lt on the clip's timestamp excludes the clip itself.
     */
    private DateFilter buildPreviousFilter(CameraMediaData media) {
        DateFilter currentDateFilter = findDateFilter();
        DateFilter previousFilter;
        long activityStart;
        previousFilter = DateFilter.dateRange("event.timestamp", CameraActivityHelper.getDefaultLimit());

        if (currentDateFilter != null) {
            activityStart = currentDateFilter.getGte();
        } else {
            activityStart = DateTime.now().minusDays(CameraActivityHelper.getDefaultLimit()).withTimeAtStartOfDay().toDate().getTime();
        }
        previousFilter.setGte(activityStart);
        previousFilter.setLt(media.getTimestamp());

        return previousFilter;
    }


    /**
     * Uses notIn, so any status other than these four still passes.
     */
    private Filter excludedStatusFilter() {
        StringSetFilter statusFilter = new StringSetFilter();
        statusFilter.setKey("event.cameraEventData.video.status");
        Set<String> notIn = new HashSet<>();
        notIn.add(Media.Status.expired.name());
        notIn.add(Media.Status.deleted.name());
        notIn.add(Media.Status.failed.name());
        notIn.add(Media.Status.uploading.name());
        statusFilter.setNotIn(notIn);

        return statusFilter;
    }

    /**
     * Returns the first filter whose type is "date", ignoring case, and casts it, so any date-type
     * filter in clips must be a DateFilter; null makes both window builders fall back to bounds
     * based on the current time.
     */
    private DateFilter findDateFilter() {
        List<Filter> filters = getClipFilters();
        if (filters.isEmpty()) {
            return null;
        }

        for (Filter filter : filters) {
            if ("date".equalsIgnoreCase(filter.getFilterType())) {
                return (DateFilter) filter;
            }
        }
        return null;
    }

    /**
     * FAILED responses yield their response message; any other status is turned into a message
     * through getExceptionMessage.
     */
    private String responseErrorMessage(IOTResponse response) {
        if (IOTResponseStatus.FAILED == response.getStatus()) {
            return AppIotUtils.getResponseMessage(response);
        } else {
            return AppIotUtils.getExceptionMessage(response);
        }
    }

    /**
     * Any direction other than PREV or NEXT gives null, which loadClipInDirection takes as no
     * opposite check and shows the clip at once.
     */
    private NavDirection reverseDirection(NavDirection direction) {
        if (direction == NavDirection.PREV) {
            return NavDirection.NEXT;
        } else if (direction == NavDirection.NEXT) {
            return NavDirection.PREV;
        }
        return null;
    }

    private SortBy sortByTimestamp(boolean isAsc) {
        SortBy sortBy = new SortBy();
        sortBy.setKey("event.timestamp");
        sortBy.setValue(isAsc ? "asc" : "desc");
        return sortBy;
    }

    /**
     * Returns a fresh list, empty when clips is null or empty, so callers can iterate it or add to
     * it without touching the shared field.
     */
    private List<Filter> getClipFilters() {
        List<Filter> filters = new ArrayList<>();
        if (clips != null && !clips.isEmpty()) {
            filters.addAll(clips);
        }
        return filters;
    }

    /**
     * A new UserContext is built from the AppConfig for each request, and the outcome arrives only
     * through the handler's callbacks.
     */
    private void sendRequest(ListActivitiesRequest request, AndroidResponseHandler handler) {
        UserContext userContext = AppIotUtils.newUserContext(context);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(request)
                .withUserContext(userContext)
                .build();

        client.invoke(iotRequest, handler);
    }

    /**
     * Casts without checking, so callers first confirm the payload type with isDataOfType.
     */
    private List<Activity> extractListing(IOTResponse response) {
        ListActivitiesResponse listResponse = (ListActivitiesResponse) response.getData();
        return listResponse.getListing();
    }

    /**
     * Only reports whether any clip exists in the direction, as onNavigated(direction,
     * emptyOrNull). A payload that is not a listing is dropped, and failures and errors are only
     * logged, so the view is told nothing in those cases.
     */
    private void fetchClipForDirection(ListActivitiesRequest request, NavDirection direction) {
        sendRequest(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (!AppIotUtils.isDataOfType(response, ListActivitiesResponse.class)) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                List<Activity> mediaList = extractListing(response);
                boolean hasNoNavRoute = mediaList == null || mediaList.isEmpty();
                ((CameraMediaClipView) CameraMediaPresenterImpl.this.getView()).onNavigated(direction, hasNoNavRoute);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "onFailed fetch clip");
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
            }
        });

    }

    @Override
    public void loadClipInDirection(CameraMediaData media, NavDirection direction) {
        // The first request finds the neighbouring clip in the requested direction.
        ListActivitiesRequest navRequest = createRequest(media, direction);
        sendRequest(navRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // A success whose payload is not a listing is shown to the view as an error
                // message.
                if (!AppIotUtils.isDataOfType(response, ListActivitiesResponse.class)) {
                    if (isViewAttached()) {
                        String msgErr = responseErrorMessage(response);
                        ((CameraMediaClipView) CameraMediaPresenterImpl.this.getView()).showError(msgErr);
                    }
                    return;
                }
                List<Activity> mediaList = extractListing(response);
                // An empty or null listing returns without any view call, unlike
                // fetchClipForDirection, which reports it.
                boolean hasLeftRoute = mediaList == null || mediaList.isEmpty();
                if (hasLeftRoute) {
                    return;
                }
                // With page size 2, one item means the neighbour is the last in this direction.
                // Example: going NEXT from a clip at t=100 with clips at 150 and 200 returns two
                // items, so isLast is false and the clip at 150 is loaded.
                boolean isLast = mediaList.size() < 2;
                if (isViewAttached()) {
                    ((CameraMediaClipView) getView()).onNavigated(direction, isLast);
                }

                // Only item 0, the nearest neighbour, is used; a second item only feeds isLast.
                CameraMediaData oppoMedia = activityToMedia(mediaList.get(0));
                // The flag is the inverse of isCloudVideoUnavailable and picks between the
                // playable and unplayable view.
                boolean canPlayMedia = !CameraMediaFactory.isCloudVideoUnavailable(mediaList.get(0));
                // A null opposite direction skips the second request, and the clip is shown
                // straight away.
                NavDirection oppositeDirect = reverseDirection(direction);
                if (oppositeDirect == null && isViewAttached()) {
                    if (canPlayMedia) {
                        ((CameraMediaClipView) getView()).showPlayableMedia(oppoMedia);
                    } else {
                        ((CameraMediaClipView) getView()).showUnplayableMedia(oppoMedia);
                    }
                    return;
                }
                // Check whether more clips exist on the other side of the loaded clip
                ListActivitiesRequest oppositeRequest = createRequest(oppoMedia, oppositeDirect);
                // The clip is shown only after this second response, so the view gets both
                // navigation flags before the new media. If this request fails or errors, only a
                // log line is written and the clip is never shown.
                sendRequest(oppositeRequest, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        if (!AppIotUtils.isDataOfType(response, ListActivitiesResponse.class)) {
                            if (isViewAttached()) {
                                String msgErr = responseErrorMessage(response);
                                ((CameraMediaClipView) CameraMediaPresenterImpl.this.getView()).showError(msgErr);
                            }
                            return;
                        }
                        List<Activity> mediaList = extractListing(response);
                        if (isViewAttached()) {
                            // An empty or null listing means nothing lies beyond the new clip on
                            // the side the user came from.
                            boolean hasNoMore = mediaList == null || mediaList.isEmpty();
                            ((CameraMediaClipView) getView()).onNavigated(oppositeDirect, hasNoMore);
                        }

                        if (isViewAttached()) {
                            if (canPlayMedia) {
                                ((CameraMediaClipView) getView()).showPlayableMedia(oppoMedia);
                            } else {
                                ((CameraMediaClipView) getView()).showUnplayableMedia(oppoMedia);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.warn(TAG, "onFailed to load clip");
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
                    }
                });
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "onFailed to load clip");
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
            }
        });
    }


    /**
     * The clip is identified by both its activity id and its event id; failure and error outcomes
     * both go to the view through showError.
     */
    @Override
    public void deleteClip(CameraMediaData media, CameraActivityOptions options) {
        DeleteActivityRequest deleteRequest = new DeleteActivityRequest();
        deleteRequest.setId(media.getActivityId());
        deleteRequest.setEventId(media.getEventId());
        deleteRequest.setCameraActivityOptions(options);

        IOTRequest request = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(context))
                .withRequest(deleteRequest)
                .build();
        client.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (isViewAttached()) {
                    ((CameraMediaClipView) getView()).onDeleteSuccess();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (isViewAttached()) {
                    String errMsg = responseErrorMessage(response);
                    ((CameraMediaClipView) getView()).showError(errMsg);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                if (isViewAttached()) {
                    String errMsg = responseErrorMessage(response);
                    ((CameraMediaClipView) getView()).showError(errMsg);
                }
            }
        });
    }

    @Override
    public void disableShare(String eventId) {
        UserContext userContext = AppIotUtils.newUserContext(context);
        List<String> eventIds = new ArrayList<>();
        eventIds.add(eventId);
        // The single event id is wrapped in a one-element list with a fresh UserContext, and
        // either callback reaches the view only while it is attached.
        VideoShareHelper.shareEventsAsVideo(userContext, eventIds, new VideoShareHelper.ShareCallback() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    ((CameraMediaClipView) getView()).onShareSuccess();
                }
            }

            @Override
            public void onUrlReady(String url) {
                if (isViewAttached()) {
                    ((CameraMediaClipView) getView()).onShareError(url);
                }
            }
        });
    }

    /**
     * Fires the two directions independently, so the responses may arrive in either order and each
     * one sets only its own direction's flag.
     */
    @Override
    public void loadAdjacentClips(CameraMediaData media) {
        fetchClipForDirection(createRequest(media, NavDirection.PREV), NavDirection.PREV);
        fetchClipForDirection(createRequest(media, NavDirection.NEXT), NavDirection.NEXT);
    }
}
