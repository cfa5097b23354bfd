/*
 * Drives a video summary screen for one device and date range. It sends create and state requests
 * through the video analytics client and turns each response into a VideoSummaryView call.
 * retrieveVideoSummaryState records its arguments, and a Handler-posted runnable replays them ten
 * seconds after a create succeeds and whenever the service reports the summary as in progress.
 * Every successful state response cancels the pending refresh before deciding whether to schedule
 * another. View calls are skipped whenever no view is attached.
 */
package video.summary;

import android.os.Handler;
import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.videosummary.VideoSummaryConfig;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.media.Video;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.Invokable;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.VideoSummaryEventData;
import com.midetec.iotclient.ClientFactory;
import com.midetec.video.analytics.impl.CreateVideoSummaryRequest;
import com.midetec.video.analytics.impl.CreateVideoSummaryResponse;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryStateRequest;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryStateResponse;
import com.midetec.video.analytics.model.SummaryOptions;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.time.DateUtils;

public class VideoSummaryPresenterImpl extends WeakViewPresenter implements VideoSummaryPresenter {
    private static final String TAG = "c";
    /**
     * Poll interval of 10000 ms, i.e. ten seconds.
     */
    private static final Integer REFRESH_DELAY_MS = 10000;
    private final AppConfig appConfig;
    private VideoSummaryConfig videoSummaryConfig;
    /**
     * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
     * that built the presenter, and refreshes run on that thread.
     */
    private Handler handler;
    /**
     * This field and lastDeviceContext are written only by retrieveVideoSummaryState. Any refresh,
     * including one scheduled after a create, reuses the arguments of the latest retrieve call.
     */
    private Date lastDate;
    private DeviceContext lastDeviceContext;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            VideoSummaryPresenterImpl.this.retrieveVideoSummaryState(VideoSummaryPresenterImpl.this.lastDeviceContext, VideoSummaryPresenterImpl.this.lastDate);
        }
    };

    public VideoSummaryPresenterImpl(AppConfig appConfig, VideoSummaryConfig videoSummaryConfig) {
        this.appConfig = appConfig;
        this.videoSummaryConfig = videoSummaryConfig;
        this.handler = new Handler();
    }

    /**
     * The range runs from a configured start before the day of date up to date itself.
     */
    private DateFilter buildDateFilter(Date date) {
        DateFilter dateFilter = new DateFilter();
        dateFilter.setKey("event.timestamp");
        // 5 is Calendar.DAY_OF_MONTH: start of the given day
        Date dayStart = DateUtils.truncate(date, 5);
        TimeUnit timeUnit = TimeUnit.MINUTES;
        Integer startOffsetMinutes = this.videoSummaryConfig.getStartTime();
        // Midnight of date minus (1440 - start) minutes equals the previous midnight plus start
        // minutes. Example: start 1080 gives 360 minutes, so the range begins at 18:00 on the
        // previous day; start 0 begins at the previous midnight.
        dateFilter.setGte(Long.valueOf(new Date(dayStart.getTime() - timeUnit.toMillis((long) (1440 - startOffsetMinutes.intValue()))).getTime()));
        // The upper bound is the exact given time, not the end of its day.
        dateFilter.setLte(Long.valueOf(date.getTime()));
        return dateFilter;
    }

    /**
     * Only these six fields go into the request; anything else the source context holds is
     * dropped.
     */
    private DeviceContextImpl copyDeviceContext(DeviceContext deviceContext) {
        DeviceContextImpl deviceContextImpl = new DeviceContextImpl();
        deviceContextImpl.setModel(deviceContext.getModel());
        deviceContextImpl.setDeviceModel(deviceContext.getDeviceModel());
        deviceContextImpl.setDeviceAlias(deviceContext.getDeviceAlias());
        deviceContextImpl.setDeviceId(deviceContext.getDeviceId());
        deviceContextImpl.setDeviceType(deviceContext.getDeviceType());
        deviceContextImpl.setDeviceCategory(deviceContext.getDeviceCategory());
        return deviceContextImpl;
    }

    private Video getVideo(EventData eventData) {
        if (eventData instanceof VideoSummaryEventData) {
            return ((VideoSummaryEventData) eventData).getVideo();
        }
        return null;
    }

    private void logDateFilter(DateFilter dateFilter, String requestName) {
        if (dateFilter != null && dateFilter.getGte() != null && dateFilter.getLte() != null) {
            AppLog.debug(TAG, requestName + " : gte = " + dateFilter.getGte() + ", lte = " + dateFilter.getLte());
        }
    }

    @Override
    public void cancelRefresh() {
        if (this.handler != null && this.refreshRunnable != null) {
            this.handler.removeCallbacks(this.refreshRunnable);
        }
    }

    /**
     * Each call queues another post. The retrieve success path cancels first, so a refresh that is
     * already queued doesn't fire beside the new one.
     */
    public void scheduleRefresh() {
        if (this.handler != null && this.refreshRunnable != null) {
            this.handler.postDelayed(this.refreshRunnable, (long) REFRESH_DELAY_MS.intValue());
        }
    }

    /**
     * Builds its range with the same buildDateFilter that retrieveVideoSummaryState uses. It
     * leaves lastDeviceContext and lastDate alone, so the refresh it schedules polls with the
     * latest retrieve call's values.
     */
    @Override
    public void createVideoSummary(DeviceContext deviceContext, Date date) {
        UserContext newUserContext = AppIotUtils.newUserContext(this.appConfig);
        CreateVideoSummaryRequest createVideoSummaryRequest = new CreateVideoSummaryRequest();
        DateFilter dateFilter = buildDateFilter(date);
        createVideoSummaryRequest.setDateRange(dateFilter);
        createVideoSummaryRequest.setDevices(Arrays.asList(new DeviceContextImpl[]{copyDeviceContext(deviceContext)}));
        SummaryOptions summaryOptions = new SummaryOptions();
        summaryOptions.setEnableTimestampOverlay(0);
        createVideoSummaryRequest.setOptions(summaryOptions);
        IOTRequest iotRequest = IOTRequest.builder().withRequest(createVideoSummaryRequest).withUserContext(newUserContext).build();
        Invokable videoAnalyticsClient = ClientFactory.getVideoAnalyticsClient();
        logDateFilter(dateFilter, CreateVideoSummaryRequest.class.getSimpleName());
        videoAnalyticsClient.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(VideoSummaryPresenterImpl.TAG, "createSummary :onFailed");
                // Create failures leave the refresh alone, so a poll that is already queued still
                // runs.
                if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                    ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showError();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(VideoSummaryPresenterImpl.TAG, "createSummary :" + AppLog.getStackTraceString(response.getException()));
                if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                    ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showError();
                }
            }

            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(VideoSummaryPresenterImpl.TAG, "createSummary :onComplete");
                // Only data of type CreateVideoSummaryResponse starts polling and notifies the
                // view. Any other data type ends with no view update. Polling is scheduled even
                // when no view is attached.
                if (AppIotUtils.isDataOfType(response, CreateVideoSummaryResponse.class)) {
                    VideoSummaryPresenterImpl.this.scheduleRefresh();
                    if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                        ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).onSummaryCreated();
                    }
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                AppLog.debug(VideoSummaryPresenterImpl.TAG, "createSummary :onFinish");
            }
        });
    }

    /**
     * The arguments are stored before the request is built, so each later poll asks about the same
     * device and range.
     */
    @Override
    public void retrieveVideoSummaryState(DeviceContext deviceContext, Date date) {
        this.lastDeviceContext = deviceContext;
        this.lastDate = date;
        UserContext newUserContext = AppIotUtils.newUserContext(this.appConfig);
        RetrieveVideoSummaryStateRequest retrieveVideoSummaryStateRequest = new RetrieveVideoSummaryStateRequest();
        retrieveVideoSummaryStateRequest.setDevices(Arrays.asList(new DeviceContextImpl[]{copyDeviceContext(deviceContext)}));
        DateFilter dateFilter = buildDateFilter(date);
        retrieveVideoSummaryStateRequest.setDateRange(dateFilter);
        IOTRequest iotRequest = IOTRequest.builder().withRequest(retrieveVideoSummaryStateRequest).withUserContext(newUserContext).build();
        Invokable videoAnalyticsClient = ClientFactory.getVideoAnalyticsClient();
        logDateFilter(dateFilter, RetrieveVideoSummaryStateRequest.class.getSimpleName());
        videoAnalyticsClient.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :onFailed");
                // A failed or errored state query stops polling until create or retrieve is called
                // again.
                VideoSummaryPresenterImpl.this.cancelRefresh();
                if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                    ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showError();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :" + AppLog.getStackTraceString(response.getException()));
                VideoSummaryPresenterImpl.this.cancelRefresh();
                if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                    ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showError();
                }
            }

            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :onComplete");
                // Cancelling here means a refresh still queued from an earlier create or poll
                // doesn't run in addition to any refresh scheduled below.
                VideoSummaryPresenterImpl.this.cancelRefresh();
                SimpleEvent simpleEvent = null;
                if (AppIotUtils.isDataOfType(response, RetrieveVideoSummaryStateResponse.class)) {
                    RetrieveVideoSummaryStateResponse data = (RetrieveVideoSummaryStateResponse) response.getData();
                    // These empty defaults send a missing or unusable summary on to the state
                    // switch.
                    String streamUrl = "";
                    String url = "";
                    if (data.isVideoSummaryAvailable()) {
                        simpleEvent = data.getEvent();
                        if (simpleEvent != null) {
                            Video video = VideoSummaryPresenterImpl.this.getVideo(simpleEvent.getData());
                            // With data other than VideoSummaryEventData getVideo returns null and
                            // both URLs stay null, so the state branch below decides.
                            String videoStreamUrl = video != null ? video.getStreamUrl() : null;
                            String videoUrl = video != null ? video.getUrl() : null;
                            String appPlatform = VideoSummaryPresenterImpl.this.appConfig.getAppPlatform();
                            // The token is added to both URLs only when the stream URL and the
                            // platform are non-empty. The plain URL's result is checked
                            // afterwards.
                            if (!TextUtils.isEmpty(videoStreamUrl) && !TextUtils.isEmpty(appPlatform)) {
                                streamUrl = ActivityEventHelper.appendToken(videoStreamUrl, appPlatform);
                                url = ActivityEventHelper.appendToken(videoUrl, appPlatform);
                            }
                        }
                    }
                    // simpleEvent can't be null here, because both URLs become non-empty only
                    // inside the simpleEvent != null branch. With no view attached, this branch
                    // does nothing and control reaches the trailing error call, which also finds
                    // no view.
                    if (!TextUtils.isEmpty(streamUrl) && !TextUtils.isEmpty(url)) {
                        if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                            AppLog.debug(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :summary created with eventId " + simpleEvent.getId());
                            ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showSummary(streamUrl, url, simpleEvent.getId());
                            return;
                        }
                    } else {
                        String currentState = data.getCurrentState();
                        if (!TextUtils.isEmpty(currentState)) {
                            // An empty state reaches the trailing showError, just as data of
                            // another type does.
                            switch (currentState) {
                                case "SUMMARY_UNABLE_TO_CREATE":
                                    if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                                        AppLog.debug(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :VideoSummaryState.SUMMARY_UNABLE_TO_CREATE -> showCreateSummaryNoClips()");
                                        ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showNoClips();
                                        return;
                                    }
                                    break;
                                case "SUMMARY_ABLE_TO_CREATE":
                                    if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                                        AppLog.debug(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :VideoSummaryState.SUMMARY_ABLE_TO_CREATE -> showCreateSummaryAvailable()");
                                        ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showCanCreate();
                                        return;
                                    }
                                    break;
                                case "SUMMARY_IN_PROGRESS":
                                    // Polling repeats every ten seconds while the service keeps
                                    // answering in progress, even with no view attached. It stops
                                    // on a different state, a failure, or cancelRefresh.
                                    VideoSummaryPresenterImpl.this.scheduleRefresh();
                                    if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                                        AppLog.debug(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :VideoSummaryState.SUMMARY_IN_PROGRESS -> showCreateSummaryInProgress()");
                                        ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showInProgress();
                                        return;
                                    }
                                    break;
                                // Any state that no case names is shown as an error.
                                default:
                                    if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                                        AppLog.debug(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :VideoSummaryState default -> showCreateSummaryFailure()");
                                        ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showError();
                                        return;
                                    }
                                    break;
                            }
                        }
                    }
                }
                // Fallback for data of another type, an empty state, or an available summary
                // lacking a URL. Every case that found a view has already returned.
                if (VideoSummaryPresenterImpl.this.isViewAttached()) {
                    ((VideoSummaryView) VideoSummaryPresenterImpl.this.getView()).showError();
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                AppLog.debug(VideoSummaryPresenterImpl.TAG, "retrieveVideoSummaryState :onFinish");
            }
        });
    }
}
