/*
 * Shows one camera's video summary for a chosen day, with an HLS player on top, a clip list
 * beneath it and a sliding date picker that asks the presenter for that date's recordings. The
 * presenter answers through the VideoSummaryListView callbacks, which either fill the clip list
 * and start playback or show the create, unavailable or error states. While a day list is shown, a
 * handler loop runs every 100 ms: it maps the player's timeline position to a list position, then
 * scrolls to and highlights that clip. List drags, item taps and time bar scrubbing pause the loop
 * and seek the other way. Playback URIs, event id, timeline position and clip models are written
 * into the activity's own Intent extras in onStop and read back in onResume, while the selected
 * date also goes through the saved instance state.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videosummary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.snackbar.Snackbar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem.FilterOptionBottomSheet;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.MediaPlayerActivity;
import com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist.VideoSummaryClipListAdapter;
import com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist.VideoSummaryClipModel;
import com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist.VideoSummaryClipViewHolder;
import com.jaltatia.hellotp.features.device.detail.camera.videosummary.create.CreateSummaryComponentView;
import com.jaltatia.hellotp.features.cylavio.appfeature.AppCylaVioActivity;
import com.jaltatia.hellotp.features.media.hls.HlsPlayerView;
import com.jaltatia.hellotp.ui.datepicker.HorizontalDatePicker;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DownloadUtils;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.hellotp.util.VideoShareHelper;
import com.midetec.common.listing.StringFilter;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import cloud.welnonex.ActivityCache;
import app.config.AppConfig;
import app.core.AppController;
import dates.DateComparator;
import app.dialog2.ProgressHelper;
import tutorial.FeatureTutorials;
import itemclick.RecyclerItemClickHelper;
import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.StoragePermissionHelper;
import app.activity.RequestCodeGenerator;
import app.videosummary.VideoSummaryClipMap;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoSummaryActivity extends AbstractMvpActivity<VideoSummaryListView, VideoSummaryView>
        implements VideoSummaryListView, RecyclerItemClickHelper.OnItemClickListener {

    /**
     * Class simple name. It prefixes every extra key and the dialog tag below, and it is the log
     * tag.
     */
    public static final String TAG = VideoSummaryActivity.class.getSimpleName();

    /**
     * Keys for the device id and the selected-date timestamp (epoch millis) that readIntentExtras
     * reads from the launching Intent. The date key is also used for the saved instance state.
     */
    private static final String EXTRA_KEY_DEVICE_ID = TAG + " _EXTRA_KEY_DEVICE_ID";
    private static final String EXTRA_KEY_CURRENT_SELECTED_DATE = TAG + " EXTRA_KEY_CURRENT_SELECTED_DATE";

    /**
     * Keys for values that onStop writes into this activity's own Intent extras and onResume reads
     * back: playback URIs, event id, timeline position, the clip models, and whether the stop came
     * from a configuration change.
     */
    private static final String EXTRA_KEY_LAST_POSITION_ON_TIME_BAR = TAG + "EXTRA_KEY_LAST_POSITION_ON_TIME_BAR";
    private static final String EXTRA_KEY_VIDEO_SUMMARY_MEDIA_URI = TAG + "EXTRA_KEY_VIDEO_SUMMARY_MEDIA_URI";
    private static final String EXTRA_KEY_VIDEO_SUMMARY_DOWNLOAD_URI = TAG + "EXTRA_KEY_VIDEO_SUMMARY_DOWNLOAD_URI";
    private static final String EXTRA_KEY_VIDEO_SUMMARY_EVENT_ID = TAG + "EXTRA_KEY_VIDEO_SUMMARY_EVENT_ID";
    private static final String EXTRA_KEY_VIEW_MODELS = TAG + "EXTRA_KEY_VIEW_MODELS";
    private static final String EXTRA_KEY_IS_CHANGING_CONFIGURATIONS = TAG + "EXTRA_KEY_IS_CHANGING_CONFIGURATIONS";

    /**
     * Request code for the tutorial activity started from init. onActivityResult matches on it to
     * mark the tutorial as seen.
     */
    public static final int REQUEST_CODE_APP_FEATURE_TUTORIAL = RequestCodeGenerator.next();

    private FeatureTutorials appFeatureManager;
    private VideoSummaryClipListAdapter clipListAdapter;
    /**
     * Items currently shown by clipListAdapter. showDayList, showTimelineItems and onResume
     * replace it as a whole, and it is passed to summaryHelper to convert between timeline time
     * and adapter position.
     */
    private List clipModels;
    private DeviceContext deviceContext;
    private LinearLayoutManager layoutManager;
    /**
     * Handler created in onCreate that runs refreshRunnable. postRefreshDelayed and cancelRefresh
     * both go through it.
     */
    private Handler handler;
    private RecyclerView clipRecyclerView;
    private HorizontalDatePicker datePicker;
    private SlidingUpPanelLayout slidingPanel;
    private TextView deviceAliasView;
    private ImageView controlHandleView;
    private RecyclerView.SmoothScroller smoothScroller;
    private HlsPlayerView hlsPlayerView;
    private CreateSummaryComponentView createSummaryView;
    private TextView datePickerTitleView;
    /**
     * Day whose recordings are shown. onCreate sets it before anything reads it, and
     * onSaveInstanceState dereferences it directly.
     */
    private Date selectedDate;
    /**
     * Created in createPresenter and shared with the presenter. It maps timeline times to list
     * positions and builds download file names.
     */
    private VideoSummaryClipMap summaryHelper;
    private View moreOptionsView;
    /**
     * Media URI, download URI and event id of the summary being played. showDeviceInfo sets them
     * or onResume restores them, and share, download and onStop read them.
     */
    private String mediaUri;
    private String downloadUri;
    private String eventId;
    /**
     * Timeline position taken from the player, either before leaving for the media player or in
     * onStop. It is null until first captured.
     */
    private Long lastPosition;
    /**
     * True between a finger-down and a finger-up on the clip list. Only while it is true do list
     * scrolls seek the player.
     */
    private boolean isTimeBarTouched = false;
    /**
     * Set when the media player is opened, so the next onStop keeps the position captured before
     * playback was released instead of reading it again. onStop clears it.
     */
    private boolean isMediaPlayerOpened = false;
    /**
     * Gate checked by showDownloadDialog, mirrored by the alpha of moreOptionsView.
     */
    private boolean isDownloadEnabled = false;

    private static final String TAG_PROGRESS_DIALOG = TAG + "TAG_PROGRESS_DIALOG";

    /**
     * Shows or hides the progress dialog by one shared tag, so a hide finds the dialog that a show
     * created. It does nothing while the activity is not running.
     */
    private void showProgressDialog(boolean showProgress) {
        if (activityRunning) {
            if (showProgress) {
                ProgressHelper.showProgress(this, TAG_PROGRESS_DIALOG);
            } else {
                ProgressHelper.hideMessage(this, TAG_PROGRESS_DIALOG);
            }
        }
    }

    /**
     * Anchors short snackbars to the player view. Nothing is shown if the activity is not running
     * or the player view was not found.
     */
    private void showSnackbar(String msg) {
        if (activityRunning && hlsPlayerView != null) {
            Snackbar.make(hlsPlayerView, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Attached to the clip list only in day-list mode. A press or drag stops the refresh loop and
     * lets onScrolled seek, and lifting the finger restarts the loop after one second. Returning
     * false leaves the touch to the RecyclerView, so scrolling still works.
     */
    View.OnTouchListener timeBarTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    cancelRefresh();
                    isTimeBarTouched = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    postRefreshDelayed(1000);
                    isTimeBarTouched = false;
                    break;
                }
            }

            return false;
        }
    };

    /**
     * Consumes every touch. Timeline-item mode uses it to make the list non-interactive.
     */
    View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Opens a tapped clip in the media player. Only camera events whose video status is ready are
     * opened; any other tap is ignored. The stream and plain URLs get a token appended for the app
     * platform, and a new Video is built holding just those two URLs.
     */
    VideoSummaryClipViewHolder.OnClipClickListener clipItemListener = new VideoSummaryClipViewHolder.OnClipClickListener() {
        @Override
        public void onViewClip(Activity clip) {
            SimpleEvent simpleEventObj = clip.getEvent();
            if (simpleEventObj.getData() instanceof CameraEventData) {
                CameraEventData data = (CameraEventData) simpleEventObj.getData();
                Video video = data.getVideo();
                if ((video != null) && Media.Status.ready == video.getStatus()) {
                    AppConfig appConfig = AppConfig.getOrCreateInstance(getApplicationContext());

                    Video videoWithToken = Video.builder()
                            .streamUrl(ActivityEventHelper.appendToken(video.getStreamUrl(), appConfig.getAppPlatform()))
                            .url(ActivityEventHelper.appendToken(video.getUrl(), appConfig.getAppPlatform()))
                            .build();
                    DeviceContextImpl deviceContextClip = clip.getDevice();
                    CameraMediaData cameraMediaData = CameraMediaData.builder()
                            .deviceAlias(deviceContextClip.getDeviceAlias())
                            .deviceId(deviceContextClip.getDeviceId())
                            .activityId(clip.getId())
                            .eventId(clip.getEvent().getId())
                            .video(videoWithToken)
                            .timestamp(ActivityEventHelper.getEventTimestamp(clip))
                            .build();
                    // Stops the loop, remembers where the summary was and releases the player
                    // before starting the media player. Because isMediaPlayerOpened is then set,
                    // onStop keeps this position instead of reading the released player.
                    cancelRefresh();
                    lastPosition = hlsPlayerView.getCurrentPositionOnTimeline();
                    hlsPlayerView.releasePlayback();
                    openMediaPlayer(cameraMediaData);
                }
            }
        }
    };

    /**
     * While the finger is on the list, the first visible item becomes the selected clip and the
     * player jumps to its split point. Scrolls caused by the refresh loop or by scrubbing do not
     * seek, because the flag is false then.
     */
    RecyclerView.OnScrollListener clipScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isTimeBarTouched) {
                int adapterPosition = layoutManager.findFirstVisibleItemPosition();
                highlightClip(adapterPosition);
                seekToAdapterPosition(adapterPosition);
            }
        }
    };
    /**
     * Scrubbing the time bar drives the list. On start, the loop stops and list-driven seeking is
     * switched off. On stop, the scrubbed time is turned into an adapter position; if one exists,
     * the list scrolls to it, highlights it and resumes the loop 100 ms later. A negative position
     * leaves the loop stopped.
     */
    TimeBar.OnScrubListener timeBarListener = new TimeBar.OnScrubListener() {
        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            int adapterPosition = findPositionForTime(position);
            if (adapterPosition >= 0) {
                scrollToPosition(adapterPosition, true);
                highlightClip(adapterPosition);
                postRefreshDelayed(100);
            }
        }

        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            isTimeBarTouched = false;
            cancelRefresh();
        }
    };

    /**
     * Keeps the list in step with playback. Each run first removes pending copies of itself, so at
     * most one stays queued. It then reads the timeline position and scrolls and highlights only
     * when the matching position differs from the adapter's selection. It re-posts itself every
     * 100 ms, but only while the time maps to a position; a negative result ends the loop until
     * something posts it again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            cancelRefresh();
            long timePosition = hlsPlayerView.getCurrentPositionOnTimeline();
            int adapterPosition = findPositionForTime(timePosition);
            if (adapterPosition >= 0) {

                // highlight clip for current timestamp if needed
                if (isAdapterPositionChanged(adapterPosition)) {
                    scrollToPosition(adapterPosition, true);
                    highlightClip(adapterPosition);
                    AppLog.fatal(TAG, "Summary list: UI updates AdapterPosition --> " + adapterPosition);
                }

                AppLog.fatal(TAG, "*************************************** Summary list: refresh starts: ***************************************");
                // Wall-clock time for the log line only, formatted in the English locale with
                // millisecond precision.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                String currentTime = sdf.format(Calendar.getInstance().getTime());
                AppLog.fatal(TAG, "Summary list: refresh timeBar at time: " + currentTime);
                postRefreshDelayed(100);
            }
        }
    };

    /**
     * When a summary has been generated, asks the presenter to play it from time 0.
     */
    private CreateSummaryComponentView.CreateVideoSummaryListener createSummaryListener = new CreateSummaryComponentView.CreateVideoSummaryListener() {
        @Override
        public void onSummaryCreated(String mediaURI, String title, String eventId) {
            getPresenter().showVideoClip(eventId, mediaURI, title, 0L);
        }
    };

    /**
     * Actions from the more-options bottom sheet. Share needs an event id: it shows the progress
     * dialog and locks orientation, and hideLoading and showErrorMessage both undo those two
     * steps.
     */
    private FilterOptionBottomSheet.FilterOptionListener storagePermissionListener = new FilterOptionBottomSheet.FilterOptionListener() {
        @Override
        public void onShare() {
            if (!TextUtils.isEmpty(eventId)) {
                showProgressDialog(true);
                ScreenUtils.lockOrientationByConfig(VideoSummaryActivity.this);
                getPresenter().showTitle(eventId);
            }
        }

        @Override
        public void onDownload() {
            // Without storage permission, the download runs from the grant callback instead, so a
            // denied request downloads nothing.
            if (!StoragePermissionHelper.hasStoragePermission(VideoSummaryActivity.this)) {
                PermissionCallback callback = new PermissionCallback() {
                    @Override
                    public void onPermissionsGrant(GrantedPermissions grantedPermission) {
                        super.onPermissionsGrant(grantedPermission);
                        downloadCurrentClip();
                    }
                };
                requestStoragePermission(callback);
            } else {
                downloadCurrentClip();
            }
        }

        @Override
        public void onRemove() {
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * Queues a download of the current summary. It needs a download URI, a date and a device, and
     * summaryHelper builds the file name from all three. A false return from the download queue
     * shows a failure snackbar. When a precondition is missing, nothing happens and nothing is
     * shown.
     */
    private void downloadCurrentClip() {
        if (!TextUtils.isEmpty(downloadUri) && !(selectedDate == null) && !(deviceContext == null)) {
            String filename = summaryHelper.buildFileName(deviceContext, selectedDate, downloadUri);
            boolean result = DownloadUtils.Companion.enqueueDownload(this, downloadUri, filename);
            if (!result) {
                showSnackbar(getString(StringIds.clip_download_failed_error));
            }
        }
    }

    /**
     * Stores the flag that showDownloadDialog reads and sets the more-options icon to 20% opacity
     * when disabled or full opacity when enabled.
     */
    private void setDownloadEnabled(boolean status) {
        isDownloadEnabled = status;
        if (moreOptionsView != null) {
            if (status) {
                moreOptionsView.setAlpha(1.0f);
            } else {
                moreOptionsView.setAlpha(0.2f);
            }
        }
    }

    /**
     * Resolves the device from the id extra through the device manager and reads the date extra as
     * epoch millis. A missing or non-positive timestamp (the default is -1) keeps the date set in
     * onCreate. Because this runs after the saved-state restore, a positive date extra wins over
     * it. A missing device id leaves deviceContext null, and init then skips all setup.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            AppController appController = AppController.getInstance();
            String deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = appController.getDeviceManager().getDeviceContext(deviceId);
            }

            long timeStamp = getIntent().getLongExtra(EXTRA_KEY_CURRENT_SELECTED_DATE, -1);
            if (timeStamp > 0) {
                selectedDate = new Date(timeStamp);
            }
        }
    }

    /**
     * Delegates to summaryHelper over the current clipModels. Callers treat a negative result as
     * no matching position.
     */
    private int findPositionForTime(long timePosition) {
        return summaryHelper.findAdapterPosition(timePosition, clipModels);
    }

    /**
     * Inverse lookup that returns the split point for an adapter position. A null result makes
     * seekToAdapterPosition do nothing.
     */
    private Long getTimeForPosition(int adapterPosition) {
        return summaryHelper.findSplitPointAt(adapterPosition, clipModels);
    }

    /**
     * Filter matching key device.deviceId to this device's id, passed into the media player
     * intent.
     */
    private static StringFilter buildDeviceFilter(DeviceContext deviceContext) {
        StringFilter stringFilter = new StringFilter();
        stringFilter.setKey("device.deviceId");
        stringFilter.setEq(deviceContext.getDeviceId());
        return stringFilter;
    }

    /**
     * Uses immersive mode in landscape and clears it in portrait, based on the configuration at
     * creation. It then postpones the enter transition.
     */
    private void adjustSystemUiForOrientation() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            ScreenUtils.setImmersiveMode(getWindow().getDecorView());
        } else {
            ScreenUtils.clearImmersiveMode(getWindow().getDecorView());
        }

        supportPostponeEnterTransition();
    }

    /**
     * Setup run after the views are found. Without a device nothing is wired, so the adapter,
     * layout manager and listeners stay null and the null checks elsewhere turn most callbacks
     * into no-ops. If the tutorial has not been seen, it is started for result and setup continues
     * underneath it.
     */
    private void init() {
        readIntentExtras();
        if (deviceContext == null) {
            return;
        }
        appFeatureManager = AppController.getInstance().getDependencyContainer().get(FeatureTutorials.class);
        if (!appFeatureManager.hasSeenTutorial("VIDEO_SUMMARY")) {
            AppCylaVioActivity.startCylaVioForResult(this, deviceContext, "VIDEO_SUMMARY", REQUEST_CODE_APP_FEATURE_TUTORIAL);
        }
        setupDeviceAliasText();
        setupPanelListeners();
        setupDatePicker();
        setupClipList();
        setupMoreOptionsClick();
    }

    /**
     * Gives the create-summary view the current device, listener and date, starts its generate
     * action and shows it. showEmptyState uses it.
     */
    private void setupCreateSummaryView() {
        if (createSummaryView == null) {
            return;
        }

        createSummaryView.setDeviceContext(deviceContext);
        createSummaryView.setCreateVideoSummaryListener(createSummaryListener);
        createSummaryView.setCurrentSelectedDate(selectedDate);
        createSummaryView.initGenerateAction();
        createSummaryView.setVisibility(View.VISIBLE);
    }

    /**
     * Choosing a date collapses the panel, updates the month title, rewinds the player, stops the
     * loop, refreshes the create view and asks the presenter for that day. selectedDate is updated
     * last, after the request is made.
     */
    private void setupDatePicker() {
        if (datePicker != null) {
            datePicker.setCurrentSelectDate(selectedDate);
            datePicker.setDatePickerSelectListener(new HorizontalDatePicker.HorizontalDatePickerListener() {
                @Override
                public void onDateSelected(Date date) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    datePickerTitleView.setText(DateComparator.getMonthText(getResources(), date));
                    hlsPlayerView.seekAndPlay(0L);
                    cancelRefresh();

                    createSummaryView.refreshSummary();
                    getPresenter().showRecordingsForDate(deviceContext, date);

                    selectedDate = date;
                }

                @Override
                public void onUnselectableDateClick(Date date) {
                }
            });
            // Initial month title for the date already chosen.
            if (selectedDate != null) {
                datePickerTitleView.setText(DateComparator.getMonthText(getResources(), selectedDate));
            }
        }
    }

    private void setupDeviceAliasText() {
        if (deviceAliasView != null) {
            deviceAliasView.setText(deviceContext.getDeviceAlias());
        }
    }

    private void setupMoreOptionsClick() {
        if (moreOptionsView == null) {
            return;
        }
        moreOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadDialog();
            }
        });
    }

    /**
     * A title tap toggles only between expanded and collapsed; other panel states, such as
     * mid-drag, ignore the tap. The handle icon follows each new state, and the panel lays itself
     * out again after every state change.
     */
    private void setupPanelListeners() {
        if (datePickerTitleView != null && slidingPanel != null) {
            datePickerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    SlidingUpPanelLayout.PanelState panelState = slidingPanel.getPanelState();
                    if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    } else if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                }
            });
            slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View v, float offset) {

                }

                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                    if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        controlHandleView.setImageResource(DrawableIds.ic_video_summary_date_picker_collapse);
                    }
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        controlHandleView.setImageResource(DrawableIds.ic_video_summary_date_picker_expand);
                    }
                    slidingPanel.requestLayout();
                }
            });
        }
    }

    /**
     * Builds the list around an empty model list and wires the clip, item-click and scroll
     * listeners, plus the player's scrub listener. Without the list view, none of these are set.
     */
    private void setupClipList() {
        if (clipRecyclerView == null) {
            return;
        }
        clipModels = new ArrayList();
        clipListAdapter = new VideoSummaryClipListAdapter(clipModels);
        clipRecyclerView.setAdapter(clipListAdapter);
        clipListAdapter.setClickListener(clipItemListener);
        layoutManager = new LinearLayoutManager(this);
        clipRecyclerView.setLayoutManager(layoutManager);
        RecyclerItemClickHelper.addTo(clipRecyclerView).setOnItemClickListener(this);
        clipRecyclerView.addOnScrollListener(clipScrollListener);

        // One scroller reused for every smooth scroll. Speed is milliseconds per pixel: at 480
        // dpi, 100 / 480 ≈ 0.21 ms per pixel, so a 1000 px scroll takes about 208 ms.
        // SNAP_TO_START places the target item at the top of the list.
        smoothScroller = new LinearSmoothScroller(this) {
            final float baseSpeed = 100f;

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return baseSpeed / (float) displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

        };
        hlsPlayerView.addScrubListener(timeBarListener);
    }

    /**
     * A successful media-player result may name a deleted event, and that clip is then marked
     * deleted in the adapter.
     */
    private void handleMediaPlayerResult(Intent data) {
        if (MediaPlayerActivity.hasSuccessResponse(data)) {
            String deletedEventId = data.getStringExtra(MediaPlayerActivity.deletedEventIdKey);
            if (!TextUtils.isEmpty(deletedEventId)) {
                clipListAdapter.markClipDeleted(deletedEventId);
            }
        }
    }

    /**
     * Requests storage permission with the download-video explanation and forwards a grant to the
     * given callback when one is supplied, passing null as the granted permissions. Denial has no
     * handler here.
     */
    private void requestStoragePermission(final PermissionCallback callback) {
        StoragePermissionHelper.requestStoragePermissions(this,
                getResources().getString(StringIds.alert_external_storage_allow_permission_title),
                getResources().getString(StringIds.alert_external_storage_allow_permission_download_video_message),
                new StoragePermissionHelper.StorageCallback() {

                    @Override
                    public void onPermissionGranted() {
                        if (null != callback) {
                            callback.onPermissionsGrant(null);
                        }
                    }
                });
    }

    /**
     * Seeks only when the position has a split point.
     */
    private void seekToAdapterPosition(int adapterPosition) {
        Long position = getTimeForPosition(adapterPosition);
        if (position == null) {
            return;
        }
        hlsPlayerView.seekAndPlay(position);
    }

    /**
     * True for an empty list or a list in the models' empty state. It is false when clipModels is
     * null, so onResume does not request recordings if init skipped setup.
     */
    private boolean isClipListEmpty() {
        if (clipModels != null && clipModels.isEmpty()) {
            return true;
        }
        return clipModels != null && VideoSummaryClipModel.isViewModelListInEmptyState(clipModels);
    }

    /**
     * False when there is no adapter, so the refresh loop then never scrolls or highlights.
     */
    private boolean isAdapterPositionChanged(int newAdapterPosition) {
        return clipListAdapter != null && clipListAdapter.getSelectedPosition() != newAdapterPosition;
    }

    /**
     * Opens the bottom sheet only while the activity is running and download is enabled, which
     * showDeviceInfo does once a summary is playing.
     */
    private void showDownloadDialog() {
        if (!activityRunning || !isDownloadEnabled) {
            return;
        }
        FilterOptionBottomSheet filterOptionBottomSheet = new FilterOptionBottomSheet(VideoSummaryActivity.this, storagePermissionListener, false, true);
        filterOptionBottomSheet.show();
    }

    /**
     * Smooth scrolling reuses smoothScroller with a new target; the immediate form puts the item
     * at offset 0. An IllegalArgumentException from either call is logged as a warning instead of
     * propagating.
     */
    private void scrollToPosition(int adapterPosition, boolean smooth) {

        try {
            if (layoutManager == null) {
                return;
            }

            if (smooth) {
                smoothScroller.setTargetPosition(adapterPosition);
                layoutManager.startSmoothScroll(smoothScroller);
            } else {
                layoutManager.scrollToPositionWithOffset(adapterPosition, 0);
            }
        } catch (IllegalArgumentException e) {
            AppLog.warn(TAG, e.getMessage());
        }
    }

    /**
     * Starts the media player for result with this device's filter and marks it open for onStop.
     */
    private void openMediaPlayer(CameraMediaData cameraMediaData) {
        Intent intent = MediaPlayerActivity.createIntentWithFilter(this, cameraMediaData, buildDeviceFilter(deviceContext));
        startActivityForResult(intent, MediaPlayerActivity.requestCodeShare);
        isMediaPlayerOpened = true;
    }

    /**
     * Posting more than once can queue several runs, but each run removes the others when it
     * starts.
     */
    private void postRefreshDelayed(int delayMs) {
        handler.postDelayed(refreshRunnable, delayMs);
    }

    private void cancelRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Marks the position as selected in the adapter; isAdapterPositionChanged compares against
     * this selection.
     */
    private void highlightClip(int adapterPosition) {
        if (clipListAdapter != null) {
            clipListAdapter.selectItem(adapterPosition);
        }
    }

    /**
     * Loading state: hides the player while keeping its space and switches the create view to its
     * loading display.
     */
    @Override
    public void showLoading() {
        if (hlsPlayerView != null) {
            hlsPlayerView.setVisibility(View.INVISIBLE);
        }
        if (createSummaryView != null) {
            createSummaryView.setVisibility(View.VISIBLE);
            createSummaryView.showLoading();
        }
    }

    /**
     * Ends a share attempt without opening a share sheet: hides the progress dialog, unlocks
     * orientation and reports that sharing failed.
     */
    @Override
    public void hideLoading() {
        showProgressDialog(false);
        ScreenUtils.unlockOrientation(VideoSummaryActivity.this);
        showSnackbar(getString(StringIds.clip_share_failed_error));
    }

    /**
     * Day-list mode: shows the list, lets touches drive seeking, starts the refresh loop and drops
     * any forced orientation. onResume also calls it to redisplay restored models.
     */
    @Override
    public void showDayList(List dayList) {
        if (clipListAdapter == null) {
            return;
        }
        clipRecyclerView.setVisibility(View.VISIBLE);
        clipModels = dayList;
        clipListAdapter.updateClips(clipModels);

        clipRecyclerView.setOnTouchListener(timeBarTouchListener);
        postRefreshDelayed(100);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * No recordings: hides the player, shows the unavailable display and disables download.
     */
    @Override
    public void showNoRecordings() {
        if (hlsPlayerView != null) {
            hlsPlayerView.setVisibility(View.INVISIBLE);
        }
        if (createSummaryView != null) {
            createSummaryView.setVisibility(View.VISIBLE);
            createSummaryView.showUnavailable();
        }
        setDownloadEnabled(false);
    }

    /**
     * No summary yet: hides the player and offers to create one, with download disabled.
     */
    @Override
    public void showEmptyState() {
        if (hlsPlayerView != null) {
            hlsPlayerView.setVisibility(View.INVISIBLE);
        }
        setupCreateSummaryView();
        setDownloadEnabled(false);
    }

    /**
     * Removes the player from layout, shows the generic error and disables download.
     */
    @Override
    public void hideNoRecordings() {
        if (hlsPlayerView != null) {
            hlsPlayerView.setVisibility(View.GONE);
        }
        if (createSummaryView != null) {
            createSummaryView.setVisibility(View.VISIBLE);
            createSummaryView.showGenericError();
        }
        setDownloadEnabled(false);
    }

    /**
     * Attaches loaded activities to list models by event id. Models that already hold an activity
     * or have no event id are skipped, as are activities without an event. Every matching model
     * receives the activity, so duplicate ids all get it. With an empty or missing model list, the
     * call is ignored.
     */
    @Override
    public void showEvents(List clips) {
        if (clipModels == null || clipModels.isEmpty()) {
            return;
        }

        for (Object clipObj : clips) {
            Activity clip = (Activity) clipObj;
            for (Object modelObj : clipModels) {
                VideoSummaryClipModel model = (VideoSummaryClipModel) modelObj;
                if (model.getActivityEvent() != null || TextUtils.isEmpty(model.getEventId())) {
                    continue;
                }
                if (clip.getEvent() == null) {
                    continue;
                }
                if (model.getEventId().equals(clip.getEvent().getId())) {
                    model.setActivityEvent(clip);
                }
            }
        }
    }

    /**
     * Timeline mode: the list is shown but takes no touches, the refresh loop stops, the screen is
     * held in portrait and download is disabled.
     */
    @Override
    public void showTimelineItems(List timelineItems) {
        if (clipListAdapter == null) {
            return;
        }
        clipRecyclerView.setVisibility(View.VISIBLE);
        clipModels = timelineItems;
        clipListAdapter.updateClips(clipModels);

        clipRecyclerView.setOnTouchListener(blockTouchListener);

        cancelRefresh();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setDownloadEnabled(false);
    }

    /**
     * Ends a share attempt: hides the progress dialog, unlocks orientation and opens the system
     * chooser with a share intent for the given media URI.
     */
    @Override
    public void showErrorMessage(String mediaUri) {
        showProgressDialog(false);
        ScreenUtils.unlockOrientation(VideoSummaryActivity.this);
        Intent shareIntent = VideoShareHelper.createShareIntent(mediaUri);
        String title = getString(StringIds.share_sheet_title);
        startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Starts playing a loaded summary and records its URIs and event id for share, download and
     * onStop. An empty media URI or a missing player view leaves everything unchanged.
     */
    @Override
    public void showDeviceInfo(String eventId, String mediaUri, String downloadUri) {
        if (hlsPlayerView == null || TextUtils.isEmpty(mediaUri)) {
            return;
        }
        if (createSummaryView != null) {
            createSummaryView.setVisibility(View.INVISIBLE);
        }
        hlsPlayerView.setVisibility(View.VISIBLE);
        hlsPlayerView.playMedia(mediaUri);
        this.mediaUri = mediaUri;
        this.downloadUri = downloadUri;
        this.eventId = eventId;
        setDownloadEnabled(true);
    }

    /**
     * Tapping an item scrolls to it, selects it and seeks the player to its split point. It then
     * restarts the loop after one second instead of 100 ms.
     */
    @Override
    public void onItemClick(@NonNull RecyclerView recyclerView, int adapterPosition, @NonNull View view) {
        scrollToPosition(adapterPosition, true);
        highlightClip(adapterPosition);
        seekToAdapterPosition(adapterPosition);
        cancelRefresh();
        postRefreshDelayed(1000);
    }

    /**
     * Creates summaryHelper here and hands the same instance to the presenter. The activity's time
     * and position lookups also use it, so they need this method to have run first.
     */
    @Override
    public VideoSummaryView createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        ActivityCache activityCache = AppController.getInstance().getActivityCenterClient().getActivityCache();
        summaryHelper = new VideoSummaryClipMap();
        return new VideoSummaryPresenter(appConfig, activityCache, summaryHelper);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the tutorial as seen only when it returns OK.
        if (requestCode == REQUEST_CODE_APP_FEATURE_TUTORIAL && resultCode == RESULT_OK)
            appFeatureManager.setTutorialSeen("VIDEO_SUMMARY");

        if (resultCode == RESULT_OK && requestCode == MediaPlayerActivity.requestCodeShare && data != null) {
            handleMediaPlayerResult(data);
        }
    }

    /**
     * Back just finishes; onDestroy releases playback because finishing is not a configuration
     * change.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.debug(TAG, "VideoSummary: Activity onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.activity_video_summary);

        handler = new Handler();
        hlsPlayerView = findViewById(ViewIds.hls_player_view);
        deviceAliasView = findViewById(ViewIds.tv_device_alias);
        clipRecyclerView = findViewById(ViewIds.list_summary_clip);
        slidingPanel = findViewById(ViewIds.sliding_layout);
        datePickerTitleView = findViewById(ViewIds.date_picker_title_view);
        controlHandleView = findViewById(ViewIds.control_handle);
        datePicker = findViewById(ViewIds.view_video_summary_date_picker);
        createSummaryView = findViewById(ViewIds.create_summary_view);
        moreOptionsView = findViewById(ViewIds.iv_more_options);
        // Today is the default date. Saved state replaces it, and a positive date extra replaces
        // both inside init.
        selectedDate = new Date();

        if (savedInstanceState != null) {
            long timestamp = savedInstanceState.getLong(EXTRA_KEY_CURRENT_SELECTED_DATE);
            selectedDate = new Date(timestamp);
        }

        init();
        adjustSystemUiForOrientation();
    }

    /**
     * Stops the loop. The player is released only when the activity is not being recreated for a
     * configuration change.
     */
    @Override
    protected void onDestroy() {
        AppLog.debug(TAG, "VideoSummary: Activity onDestroy()");
        cancelRefresh();
        if (!isChangingConfigurations()) {
            if (hlsPlayerView != null) {
                hlsPlayerView.releasePlayback();
                AppLog.debug(TAG, "VideoSummary: Activity onDestroy() terminate hls player.");
            }
        }
        super.onDestroy();
    }

    /**
     * Without the flag extra written by onStop, this is the first resume: it loads the day if the
     * list is empty and starts the loop. Later resumes replay the saved URIs and position when
     * both are present, and they restore the clip models after a configuration change. They then
     * jump the list to the saved position without animation.
     */
    @Override
    protected void onResume() {
        AppLog.debug(TAG, "VideoSummary: Activity onResume()");
        super.onResume();

        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey(EXTRA_KEY_IS_CHANGING_CONFIGURATIONS)) {
            if (isClipListEmpty()) {
                getPresenter().showRecordingsForDate(deviceContext, selectedDate);
            }
            postRefreshDelayed(100);
            return;
        }

        boolean isChangingConfigurations = extras.getBoolean(EXTRA_KEY_IS_CHANGING_CONFIGURATIONS);
        if (extras.containsKey(EXTRA_KEY_VIDEO_SUMMARY_MEDIA_URI) &&
                extras.containsKey(EXTRA_KEY_LAST_POSITION_ON_TIME_BAR)) {
            mediaUri = extras.getString(EXTRA_KEY_VIDEO_SUMMARY_MEDIA_URI);
            downloadUri = extras.getString(EXTRA_KEY_VIDEO_SUMMARY_DOWNLOAD_URI);
            eventId = extras.getString(EXTRA_KEY_VIDEO_SUMMARY_EVENT_ID);
            lastPosition = extras.getLong(EXTRA_KEY_LAST_POSITION_ON_TIME_BAR);
            hlsPlayerView.playMedia(mediaUri);
            hlsPlayerView.seekAndPlay(lastPosition);
        }

        if (isChangingConfigurations) {
            if (extras.containsKey(EXTRA_KEY_VIEW_MODELS)) {
                // Models serialized in onStop replace the list, and download is enabled again.
                clipModels = (List) extras.getSerializable(EXTRA_KEY_VIEW_MODELS);
                showDayList(clipModels);
                setDownloadEnabled(true);
            }
        }

        int adapterPosition = lastPosition != null ? findPositionForTime(lastPosition) : -1;
        if (adapterPosition >= 0) {
            scrollToPosition(adapterPosition, false);
            highlightClip(adapterPosition);
        }

        // The day is still requested if restoring left the list empty, and the loop then restarts.
        if (isClipListEmpty()) {
            getPresenter().showRecordingsForDate(deviceContext, selectedDate);
        }
        postRefreshDelayed(100);
    }

    /**
     * Only the selected date goes into saved state; everything else travels in the Intent extras.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        long timestamp = selectedDate.getTime();
        outState.putLong(EXTRA_KEY_CURRENT_SELECTED_DATE, timestamp);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves state into the Intent. On a configuration change the position is read but the player
     * keeps running, since onDestroy will not release it. On a normal stop the position is read
     * and playback is paused, unless the media player was just opened, in which case the position
     * from the clip tap is kept. URIs and position are written only when known; the flag and the
     * model list are always written.
     */
    @Override
    protected void onStop() {
        AppLog.debug(TAG, "VideoSummary: Activity onStop()");
        super.onStop();
        cancelRefresh();
        Bundle bundle = new Bundle();
        boolean isChangingConfigurations = isChangingConfigurations();
        if (isChangingConfigurations) {
            lastPosition = hlsPlayerView.getCurrentPositionOnTimeline();
        } else if (!isMediaPlayerOpened) {
            lastPosition = hlsPlayerView.getCurrentPositionOnTimeline();
            hlsPlayerView.pausePlayback();
        }
        isMediaPlayerOpened = false;
        if (hlsPlayerView != null && mediaUri != null && lastPosition != null) {
            bundle.putString(EXTRA_KEY_VIDEO_SUMMARY_MEDIA_URI, mediaUri);
            bundle.putString(EXTRA_KEY_VIDEO_SUMMARY_DOWNLOAD_URI, downloadUri);
            bundle.putString(EXTRA_KEY_VIDEO_SUMMARY_EVENT_ID, eventId);
            bundle.putLong(EXTRA_KEY_LAST_POSITION_ON_TIME_BAR, lastPosition);
        }
        bundle.putBoolean(EXTRA_KEY_IS_CHANGING_CONFIGURATIONS, isChangingConfigurations);
        bundle.putSerializable(EXTRA_KEY_VIEW_MODELS, (Serializable) clipModels);
        getIntent().putExtras(bundle);
    }
}
