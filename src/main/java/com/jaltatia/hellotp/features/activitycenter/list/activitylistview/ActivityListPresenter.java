/*
 * Each public fetch picks a date window and sort order, builds a ListActivitiesRequest with the
 * applied search filters, and sends it through the ActivityCache held by the AppController
 * singleton. On a list response while the view is attached, it converts every activity the cache
 * holds into row view models, not just the new page. It then passes them, with the caller's date,
 * to the view method matching that fetch. Errors and failures only log and hide loading. Search
 * contexts are read when a request is built, so they must be set before the fetch they should
 * affect.
 */
package com.jaltatia.hellotp.features.activitycenter.list.activitylistview;

import android.content.res.Resources;

import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.CameraClipItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.onlineofflineitem.OnlineOfflineEventViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.sensoractivityitems.SensorActivityItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.features.activityevent.helper.SupportedIotDeviceActivityNames;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.util6.CameraActivityHelper;
import cloud.welnonex.ActivityCache;

import org.joda.time.DateTime;

/**
 * Loads the activity list from the activity center cloud through the shared {@link ActivityCache}, with the
 * filters of the applied search contexts, and hands the view every activity loaded so far as row view models.
 */
public class ActivityListPresenter extends BasePresenter<ActivityListContract.View> implements ActivityListContract.Presenter {
    private static final String TAG = ActivityListPresenter.class.getSimpleName();

    /**
     * Lets each fetch variant choose which view method receives the converted list, while fetch
     * stays shared.
     */
    private interface ItemsCallback {
        void onItemsLoaded(List<ActivityItemViewModel> viewModels);
    }

    private final AppConfig appConfig;
    private final UserContext userContext;
    /**
     * Null until setSearchContexts is called; buildRequest treats null as no filters.
     */
    private List<ActivitySearchContext> searchContexts;

    public ActivityListPresenter(AppConfig appConfig, UserContext userContext, Resources resources) {
        this.appConfig = appConfig;
        this.userContext = userContext;
    }

    /**
     * Looked up on every call rather than kept in a field, so each use gets whatever cache the
     * singleton holds at that moment.
     */
    private ActivityCache getActivityCache() {
        return AppController.getInstance().getActivityCenterClient().getActivityCache();
    }

    @Override
    public void fetchOlder(final Date olderThan) {
        // Window from the history limit up to olderThan, newest first.
        fetch(getMaxHistoryDate(), olderThan, false, new ItemsCallback() {
            @Override
            public void onItemsLoaded(List<ActivityItemViewModel> viewModels) {
                getView().showOlderItems(viewModels, olderThan);
            }
        });
    }

    @Override
    public void fetchNewer(final Date newerThan) {
        // The only ascending fetch: from newerThan up to the current time.
        fetch(newerThan, new Date(), true, new ItemsCallback() {
            @Override
            public void onItemsLoaded(List<ActivityItemViewModel> viewModels) {
                getView().showLatestItems(viewModels, newerThan);
            }
        });
    }

    /**
     * The end is the start of the day after date, so any time on the picked day yields the next
     * midnight and the lte bound covers that whole day; the start is still the history limit.
     */
    @Override
    public void fetchFromDate(final Date date) {
        // the day picked and the days before it, newest first
        fetch(getMaxHistoryDate(), new DateTime(date).withTimeAtStartOfDay().plusDays(1).toDate(), false, new ItemsCallback() {
            @Override
            public void onItemsLoaded(List<ActivityItemViewModel> viewModels) {
                getView().showItemsFromDate(viewModels, date);
            }
        });
    }

    @Override
    public void fetchLatest(final Date now) {
        // Same window as fetchOlder but ending at now, and the result goes to showItems.
        fetch(getMaxHistoryDate(), now, false, new ItemsCallback() {
            @Override
            public void onItemsLoaded(List<ActivityItemViewModel> viewModels) {
                getView().showItems(viewModels, now);
            }
        });
    }

    @Override
    public void clear() {
        getActivityCache().clear();
    }

    @Override
    public void setSearchContexts(List<ActivitySearchContext> searchContexts) {
        this.searchContexts = searchContexts;
    }

    private Date getMaxHistoryDate() {
        // Midnight N days back, where N is CameraActivityHelper.getDefaultLimit(); it is
        // recomputed per call, so it moves with the clock. With N = 7, it gives the start of the
        // day seven days ago.
        return DateTime.now().minusDays(CameraActivityHelper.getDefaultLimit()).withTimeAtStartOfDay().toDate();
    }

    private ListActivitiesRequest buildRequest(Date start, Date end, boolean ascending) {
        ListActivitiesRequest request = new ListActivitiesRequest();
        request.setPaginator(Paginator.getDefault());
        // Created with the field name and the limit, but its bounds are then overwritten by the
        // explicit start and end in milliseconds.
        DateFilter dateFilter = DateFilter.dateRange("event.timestamp", CameraActivityHelper.getDefaultLimit());
        dateFilter.setGte(start.getTime());
        dateFilter.setLte(end.getTime());
        request.setDateRange(dateFilter);
        List<Filter> filters = new ArrayList<>();
        // Null contexts and contexts without a filter are skipped; with none left, an empty filter
        // list is sent.
        if (searchContexts != null) {
            for (ActivitySearchContext searchContext : searchContexts) {
                if (searchContext.getFilter() != null) {
                    filters.add(searchContext.getFilter());
                }
            }
        }
        request.setFilters(filters);
        SortBy sortBy = new SortBy();
        // Sorts on the same field the date range filters on.
        sortBy.setKey("event.timestamp");
        sortBy.setValue(ascending ? "asc" : "desc");
        request.setSortBy(sortBy);
        return request;
    }

    private void fetch(Date start, Date end, boolean ascending, final ItemsCallback callback) {
        final ActivityCache activityCache = getActivityCache();
        AndroidResponseHandler responseHandler = new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // Acts only when the response data is a ListActivitiesResponse and the view is
                // still attached; otherwise the success is ignored.
                if (AppIotUtils.isDataOfType(response, ListActivitiesResponse.class) && isViewAttached()) {
                    // Reads the cache's full contents after the response, so each view method
                    // receives every activity loaded so far.
                    callback.onItemsLoaded(toViewModels(activityCache.getAllActivities()));
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // The response may be null, so the exception is read only behind a null check.
                AppLog.error(TAG, "Load activities failed", response != null ? response.getException() : null);
                // The answer arrives asynchronously and the view may have detached meanwhile, so
                // it is checked before use.
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Load activities failed " + (response != null ? response.getMsg() : null));
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        };
        // Falls back to a user context built from appConfig when the constructor got null, and
        // sends the device's default time zone id.
        IOTRequest request = IOTRequest.builder()
                .withRequest(buildRequest(start, end, ascending))
                .withUserContext(userContext != null ? userContext : AppIotUtils.newUserContext(appConfig))
                .withTimezoneId(TimeZone.getDefault().getID())
                .build();
        activityCache.fetchActivities(request, responseHandler);
    }

    /**
     * A raw list: each element is cast to Activity, so anything else would throw. Entries that
     * toViewModel rejects are dropped, so the result can be shorter than the cache.
     */
    private List<ActivityItemViewModel> toViewModels(List activities) {
        List<ActivityItemViewModel> viewModels = new ArrayList<>();
        for (Object item : activities) {
            ActivityItemViewModel viewModel = toViewModel((Activity) item);
            if (viewModel != null) {
                viewModels.add(viewModel);
            }
        }
        return viewModels;
    }

    /**
     * Online/offline, camera clip and sensor events get a row; other activities are not shown.
     */
    private ActivityItemViewModel toViewModel(Activity activity) {
        SimpleEvent event = activity.getEvent();
        DeviceContext device = activity.getDevice();
        // Rows need an activity id, an event with a timestamp and a device; anything missing one
        // of these is dropped.
        if (activity.getId() == null || event == null || event.getTimestamp() == null || device == null) {
            return null;
        }
        String eventName = event.getName();
        // Checked first with case-insensitive enum names, so these two events become
        // online/offline rows even if another set also lists the name.
        if (EventConstants.Device.ONLINE.name().equalsIgnoreCase(eventName)
                || EventConstants.Device.OFFLINE.name().equalsIgnoreCase(eventName)) {
            OnlineOfflineEventViewModel viewModel = new OnlineOfflineEventViewModel(activity.getId(), event.getId(), event.getTimestamp());
            viewModel.setStatus(OnlineOfflineEventViewModel.statusFromEventName(eventName));
            viewModel.setDeviceContext(device);
            return viewModel;
        }
        // Needs both a camera name and CameraEventData; a camera name with other data falls
        // through to the sensor check.
        if (SupportedIotDeviceActivityNames.CAMERA_ACTIVITY_NAMES.contains(eventName) && event.getData() instanceof CameraEventData) {
            CameraEventData data = (CameraEventData) event.getData();
            CameraClipItemViewModel viewModel = new CameraClipItemViewModel(activity.getId(), event.getId(), event.getTimestamp());
            viewModel.setDeviceId(device.getDeviceId());
            viewModel.setDeviceAlias(device.getDeviceAlias());
            // Only the sound-triggered name gives SOUND; every other camera name is treated as
            // MOTION.
            viewModel.setTriggerType(EventConstants.Device.NAME_SOUND_TRIGGERED.equalsIgnoreCase(eventName)
                    ? CameraClipItemViewModel.TriggerType.SOUND : CameraClipItemViewModel.TriggerType.MOTION);
            Image snapshot = data.getSnapshot();
            // Snapshot and video are optional; when either is missing, its fields stay unset on
            // the view model.
            if (snapshot != null) {
                viewModel.setImageStatus(snapshot.getStatus());
                viewModel.setSnapshotUrl(snapshot.getUrl());
            }
            Video video = data.getVideo();
            if (video != null) {
                viewModel.setVideoStatus(video.getStatus());
                viewModel.setStreamUrl(video.getStreamUrl());
                viewModel.setDownloadUrl(video.getUrl());
                // Deleted type is derived only when the video carries a status code.
                if (video.getStatusCode() != null) {
                    viewModel.setDeletedType(CameraClipItemViewModel.fromStatusCode(video.getStatusCode()));
                }
            }
            return viewModel;
        }
        if (SupportedIotDeviceActivityNames.SENSOR_ACTIVITY_NAMES.contains(eventName)) {
            SensorActivityItemViewModel viewModel = new SensorActivityItemViewModel(activity.getId(), event.getId(), event.getTimestamp());
            viewModel.setDeviceId(device.getDeviceId());
            viewModel.setDeviceAlias(device.getDeviceAlias());
            viewModel.setDeviceType(device.getDeviceType());
            viewModel.setActivityType(SensorActivityItemViewModel.activityTypeFromEventName(eventName));
            return viewModel;
        }
        // Events matching none of the three kinds get no row.
        return null;
    }
}
