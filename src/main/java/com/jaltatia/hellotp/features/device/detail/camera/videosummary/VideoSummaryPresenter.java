/*
 * Loads a camera device's video summary for a chosen day and pushes the result into a weakly held
 * view. showRecordingsForDate asks the activity cache for that device's video-summary activities
 * in the day's time range, newest first, and keeps only the first one. If that activity's video is
 * ready and has an event id and a stream URL, showVideoClip fetches the summary metadata page by
 * page. On the first page it stores split points and URLs in the clip map; activities from later
 * pages go straight to the view. A shared generation counter lets success callbacks from
 * superseded loads drop their results.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videosummary;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist.VideoSummaryClipModel;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.VideoShareHelper;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.ListingRequest;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventType;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.VideoSummaryEventData;
import com.midetec.iotclient.ClientFactory;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryMetadataRequest;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryMetadataResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cloud.welnonex.ActivityCache;
import app.config.AppConfig;
import dates.DateComparator;
import app.device.util.AppIotUtils;
import app.videosummary.VideoSummaryClipMap;
import org.apache.commons.lang.time.DateUtils;
import org.joda.time.DateTime;

public class VideoSummaryPresenter extends WeakViewPresenter<VideoSummaryListView>
        implements VideoSummaryView {

    private static final String TAG = "c";

    /**
     * Supplies the user context for every request and the platform code appended to video URLs.
     */
    private AppConfig sessionProvider;
    private ActivityCache requestClient;
    private VideoSummaryClipMap clipStore;
    /**
     * Incremented once per showRecordingsForDate call; every success callback compares its
     * captured value with this field, so only the most recent day load can update the view.
     */
    private int requestGeneration;

    public VideoSummaryPresenter(AppConfig sessionProvider,
                                 ActivityCache activityCache,
                                 VideoSummaryClipMap clipStore) {
       this.sessionProvider = sessionProvider;
       this.requestClient = activityCache;
       this.clipStore = clipStore;
    }

    /**
     * Pairs the original-event URLs with the first page of activities to build the day list shown
     * by the view.
     */
    private List createClipViewModels(List clipUrls, List activities) {
        return VideoSummaryClipModel.createViewModelsWithData(clipUrls, activities);
    }

    /**
     * Keeps split points and URLs in the clip map so they outlive this response; called only for
     * the first page of a summary.
     */
    private void storeClipData(List splitPoints, List urls) {
        clipStore.buildSummaryMap(splitPoints, urls);
    }

    private DateFilter createDateFilter(Date date) {
        DateFilter dateRange = new DateFilter();
        dateRange.setKey("event.timestamp");

        // Truncation to the start of the day follows the default time zone's calendar, so gte is
        // local midnight of the selected date.
        Date startOfTheDay = DateUtils.truncate(date, Calendar.DATE);

        // For today the range ends at the given time, otherwise at the end of that day.
        if (isSameDay(date)) {
            dateRange.setGte(startOfTheDay.getTime());
            dateRange.setLte(date.getTime());
        } else {
            // One millisecond before the next midnight, so a past day spans 00:00:00.000 to
            // 23:59:59.999 inclusive.
            Date endOfDay = new Date(DateUtils.addDays(startOfTheDay, +1).getTime() - 1);
            dateRange.setGte(startOfTheDay.getTime());
            dateRange.setLte(endOfDay.getTime());
        }
        return dateRange;
    }

    /**
     * The listing must match both filters: the event name is the device video summary type, and
     * the device id is the one from the given context. Each set holds one value.
     */
    private List createDeviceFilters(DeviceContext deviceContext) {
        List filters = new ArrayList<>();

        StringSetFilter eventName = new StringSetFilter();
        eventName.setKey("event.name");
        Set<String> eventNames = new HashSet<>();
        eventNames.add(EventType.DEVICE_VIDEO_SUMMARY.getName());
        eventName.setIn(eventNames);

        StringSetFilter deviceIdFilter = new StringSetFilter();
        deviceIdFilter.setKey("device.deviceId");
        Set<String> deviceIds = new HashSet<>();
        deviceIds.add(deviceContext.getDeviceId());
        deviceIdFilter.setIn(deviceIds);

        filters.add(eventName);
        filters.add(deviceIdFilter);

        return filters;
    }

    private SortBy createSortBy() {
        SortBy sortBy = new SortBy();
        sortBy.setKey("event.timestamp");
        // Descending order puts the newest event at index 0, which the success callback relies on.
        sortBy.setValue("desc");
        return sortBy;
    }

    /**
     * Returns null for any event data that is not video summary data.
     */
    private Video extractVideo(EventData eventData) {
        if (eventData instanceof VideoSummaryEventData) {
            VideoSummaryEventData videoSummary = (VideoSummaryEventData) eventData;
            return videoSummary.getVideo();
        }
        return null;
    }

    /**
     * Both branches reset the timeline to placeholder items. Today shows the empty state, since a
     * summary may still appear; past days show the no-recordings state.
     */
    private void updateEmptyViewForDate(Date date) {
        if (isSameDay(date)) {
            if (isViewAttached()) {
                getView().showEmptyState();
                getView().showTimelineItems(VideoSummaryClipModel.createViewModelsForEmptyView());
            }
        } else {
            if (isViewAttached()) {
                getView().showNoRecordings();
                getView().showTimelineItems(VideoSummaryClipModel.createViewModelsForEmptyView());
            }
        }
    }

    /**
     * Compares the date with the current moment in the default zone, so the answer changes once
     * midnight passes.
     */
    private boolean isSameDay(Date date) {
        DateTime selectedTime = DateTime.now().withMillis(date.getTime());
        DateTime endOfDay = DateTime.now();
        return DateComparator.isSameDay(selectedTime, endOfDay);
    }

    private void logDateFilter(DateFilter dateFilter, String tag) {

        // Skips logging when the filter or either bound is missing, so the concatenation never
        // prints null bounds.
        if (null == dateFilter || null == dateFilter.getGte() || null == dateFilter.getLte()) {
            return;
        }

        AppLog.debug(TAG, tag + " : gte = " + dateFilter.getGte() + ", lte = " + dateFilter.getLte());
    }

    @Override
    public void showRecordingsForDate(final DeviceContext deviceContext, final Date date) {
       // A null device context returns before the generation is bumped, so a load already in
       // flight stays current.
       if (null == deviceContext) {
           // Ignore the request.
           return;
       }
       // Captured for this load. The metadata paging started from it reads the same counter, so
       // picking another date also cuts off that paging.
       final int generation = ++requestGeneration;

       // Shows the loading state with placeholder timeline items until a response arrives.
       if (isViewAttached()) {
           getView().showLoading();
           getView().showTimelineItems(VideoSummaryClipModel.createViewModelsForEmptyView());
       }

       UserContext userContext = AppIotUtils.newUserContext(this.sessionProvider);
       ListingRequest listingRequest = new ListActivitiesRequest();
       DateFilter dateFilter = createDateFilter(date);
       listingRequest.setDateRange(dateFilter);
       listingRequest.setFilters(createDeviceFilters(deviceContext));
       listingRequest.setSortBy(createSortBy());

       IOTRequest iotRequest = IOTRequest.builder()
               .withRequest(listingRequest)
               .withUserContext(userContext)
               .build();

       logDateFilter(dateFilter, ListActivitiesRequest.class.getSimpleName());
       requestClient.fetchActivities(iotRequest, new AndroidResponseHandler() {
           @Override
           public void onSuccess2(IOTResponse iotResponse) {
               AppLog.debug(TAG, "loadVideoSummary :onComplete");
               // A newer load has started since this request was sent, so this response is dropped
               // without touching the view.
               if (generation != requestGeneration) {
                   return;
               }

               // Show the latest event of the requested day.
               if (AppIotUtils.isDataOfType(iotResponse, ListActivitiesResponse.class)) {
                   ListActivitiesResponse response = (ListActivitiesResponse) iotResponse.getData();
                   if (null != response.getListing() && !response.getListing().isEmpty()) {
                       // Only the first activity is used; because of the descending sort it is the
                       // latest summary of the day.
                       Activity activity = (Activity) response.getListing().get(0);
                       SimpleEvent event = activity.getEvent();
                       String eventId = event.getId();
                       Video video = extractVideo(event.getData());
                       String streamUrl = video.getStreamUrl();
                       String platformCode = sessionProvider.getAppPlatform();
                       String positionUrl = video.getUrl();
                       // The platform token is appended to both the stream URL and the position
                       // URL before either reaches the view.
                       streamUrl = ActivityEventHelper.appendToken(streamUrl, platformCode);
                       positionUrl = ActivityEventHelper.appendToken(positionUrl, platformCode);

                       // Shows the time line,
                       if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(streamUrl) &&
                               Media.Status.ready == video.getStatus()) {
                           AppLog.debug(TAG, "loadVideoSummary :onComplete with event id " + eventId);
                           // Offset 0 marks the first page, the only one that stores clip data and
                           // builds the day list.
                           showVideoClip(eventId, streamUrl, positionUrl, 0);
                           return;
                       }
                   }
               }

               // No playable summary for the day: show the empty view.
               updateEmptyViewForDate(date);
           }

           @Override
           public void onError(IOTResponse iotResponse) {
               // Error and failure paths hide the no-recordings state instead of showing an empty
               // state, and they do not check the generation.
               AppLog.warn(TAG, "loadVideoSummary :" + AppLog.getStackTraceString(iotResponse.getException()));

               if (isViewAttached()) {
                   getView().hideNoRecordings();
                   getView().showTimelineItems(VideoSummaryClipModel.createViewModelsForEmptyView());
               }
           }

           @Override
           public void onFailure2(IOTResponse iotResponse) {
               AppLog.warn(TAG, "loadVideoSummary :onFailed");

               if (isViewAttached()) {
                   getView().hideNoRecordings();
                   getView().showTimelineItems(VideoSummaryClipModel.createViewModelsForEmptyView());
               }
           }

           @Override
           public void onFinished(IOTResponse iotResponse) {
               super.onFinished(iotResponse);
               AppLog.debug(TAG, "loadVideoSummary :onFinish");
           }
       });
   }

   @Override
   public void showVideoClip(final String eventId, final String streamUrl, final String position, final long pageFrom) {
       IOTRequest iotRequest;
       // Reads the counter without incrementing it, so every page of one summary shares the
       // generation of the load that started it.
       final int generation = requestGeneration;
       UserContext userContext = AppIotUtils.newUserContext(sessionProvider);

       RetrieveVideoSummaryMetadataRequest metadataRequest = new RetrieveVideoSummaryMetadataRequest();
       metadataRequest.setEventId(eventId);
       Paginator paginator = new Paginator();
       // Requests pages of 20, but the next offset is computed from the page size the response
       // reports.
       paginator.setPageSize((long) 20);
       paginator.setFrom(pageFrom);
       metadataRequest.setPaginator(paginator);

       iotRequest = IOTRequest.builder().withRequest(metadataRequest)
               .withUserContext(userContext).build();

       ClientFactory.getVideoAnalyticsClient().invoke(iotRequest, new AndroidResponseHandler() {
           @Override
           public void onSuccess2(IOTResponse iotResponse) {
               AppLog.debug(TAG, "retrieveVideoSummaryMetadata :onComplete");
               if (generation != requestGeneration) {
                   return;
               }

               if (AppIotUtils.isDataOfType(iotResponse, RetrieveVideoSummaryMetadataResponse.class)) {
                   RetrieveVideoSummaryMetadataResponse response = (RetrieveVideoSummaryMetadataResponse) iotResponse.getData();
                   final List<Activity> activities = response.getListing();
                   List<String> urls = null;
                   List<Long> splits = null;

                   // The first page alone supplies split points and original-event URLs. The view
                   // gets device info and the day list only when at least one clip model was
                   // built.
                   if (pageFrom == 0) {
                       urls = response.getOriginalEvents();
                       splits = response.getSplitPoints();
                       storeClipData(splits, urls);
                       List clips = createClipViewModels(urls, activities);
                       if (null != clips && !clips.isEmpty() && isViewAttached()) {
                           getView().showDeviceInfo(eventId, streamUrl, position);
                           getView().showDayList(clips);
                       }
                   }

                   Paginator paginator = response.getPaginator();
                   // Example: page size 20 and total 45 give requests at offsets 0, 20 and 40; at
                   // 40 the next offset is 60, which is past 45, so paging stops.
                   final long nextPageFrom = pageFrom + paginator.getPageSize();
                   // Send new activity data to view.
                   if (pageFrom > 0) {
                       if (isViewAttached()) {
                           getView().showEvents(activities);
                       }
                   }
                   // Each further page is requested from this callback, so pages arrive one after
                   // another rather than in parallel.
                   if (nextPageFrom <= paginator.getTotal()) {
                       showVideoClip(eventId, streamUrl, position, nextPageFrom);
                       AppLog.debug(TAG, "load more activity data : nextPageFrom " + String.valueOf(nextPageFrom));
                   }
               }
           }

           @Override
           public void onError(IOTResponse iotResponse) {
               AppLog.warn(TAG, "retrieveVideoSummaryMetadata :" + AppLog.getStackTraceString(iotResponse.getException()));

               if (isViewAttached()) {
                   getView().hideNoRecordings();
                   getView().showTimelineItems(VideoSummaryClipModel.createViewModelsForEmptyView());
               }
           }

           @Override
           public void onFailure2(IOTResponse iotResponse) {
               AppLog.warn(TAG, "retrieveVideoSummaryMetadata :onFailed");

               if (isViewAttached()) {
                   getView().hideNoRecordings();
                   getView().showTimelineItems(VideoSummaryClipModel.createViewModelsForEmptyView());
               }
           }

           @Override
           public void onFinished(IOTResponse iotResponse) {
               super.onFinished(iotResponse);
               AppLog.debug(TAG, "retrieveVideoSummaryMetadata :onFinish");
           }
       });
   }

    @Override
    public void showTitle(String time) {
        final UserContext userContext = AppIotUtils.newUserContext(this.sessionProvider);
        List<String> ids = new ArrayList<>();
        ids.add(time);
        // Sends the given string as the only id in the list. A failure just hides the loading
        // state; a ready URL is passed to the view's showErrorMessage.
        VideoShareHelper.shareEventsAsVideo(userContext, ids, new VideoShareHelper.ShareCallback() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
            @Override
            public void onUrlReady(String shareUrl) {
                if (isViewAttached()) {
                    getView().showErrorMessage(shareUrl);
                }
            }
        });
    }

}
