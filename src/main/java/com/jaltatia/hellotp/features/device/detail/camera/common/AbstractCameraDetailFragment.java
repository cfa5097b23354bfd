/*
 * Runs the detail screen of one camera, showing its live stream, a cached snapshot while the
 * stream loads, or an overlay when the camera is switched off, together with two-way talk,
 * screenshots, microphone volume, manual recording and continuous-recording playback. The
 * lifecycle drives the stream: onCreate resolves the device from the arguments, onViewCreated
 * binds views and accessibility, onStart redraws and then starts or resumes playback and restores
 * screen orientation, and onStop tears playback down unless the activity is only changing
 * configuration. Stream callbacks (onStreamInfo, onMediaData, onStreamResponse) turn response
 * codes into retries, dialogs or closing the screen, while the presenter answers through the show*
 * methods. Several flags are static, so every instance in the process shares them until
 * resetSharedState runs.
 */
package com.jaltatia.hellotp.features.device.detail.camera.common;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MediatorLiveData;

import app.accessibility.AccessibilityNodeBuilder;

import auth.AuthErrors;

import camera.CameraCvrView;
import camera.CameraCvrPresenter;
import camera.CameraPresenter;
import camera.ScreenshotDialogHelper;

import app.dormenex.ui.ClipNavigator;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.common.AlertDialogs.AlertDialogBuilder;
import com.jaltatia.common.AlertDialogs;
import com.jaltatia.hellotp.data.cvr.cvrstatus.CVRStatus;
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository;
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor;
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor;
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator;
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus;
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus;
import com.jaltatia.hellotp.features.cvrsetting.CVRSettingActivity;
import com.jaltatia.hellotp.features.cvrsetting.SdCardErrorDialogs;
import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.device.camera.twowaytalk.TwoWayTalkComponentView;
import com.jaltatia.hellotp.features.device.detail.camera.activitylist.CameraActivityListView;
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRActivity;
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRStatus;
import com.jaltatia.hellotp.features.device.detail.camera.livetimestamp.LiveTimestampView;
import com.jaltatia.hellotp.features.device.detail.camera.microphone.MicrophoneControlDialogFragment;
import com.jaltatia.hellotp.features.device.detail.camera.offoverlay.CameraOffOverlayView;
import com.jaltatia.hellotp.features.device.detail.camera.videorecording.VideoRecordingComponentView;
import com.jaltatia.hellotp.features.device.detail.camera.videorecording.VideoRecordingPulsingView;
import com.jaltatia.hellotp.features.device.devicedeleter.LocalDeviceDeleter;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneSetupActivity;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate;
import com.jaltatia.hellotp.features.media.snapshotpreview.CameraSnapshotView;
import com.jaltatia.hellotp.ui.ZoomLayout;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.camera.impl.VideoResolution;

import app.config.AppConfig;

import app.core.AppController;

import app.devicedetail.ConstantsHolder;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import app.display.ScreenSizeHelper;

import event.Event2;

import app.eventbus.StringEventHub;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.permission.PermissionManager;
import app.permission.StoragePermissionHelper;

import app.prefs.CameraPrefs;

import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import camera.snapshot.CachedSnapshot;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.camera.stream.AudioSink;
import app.camera.stream.PlayerListener;

import streaming.StreamingConverter;

import app.timezone3.DeviceTimeZoneStore;

/**
 * Subclasses supply the layout through getLayoutResId, and that layout must contain the live
 * stream, timestamp, off overlay, talk, zoom, root live and recording views, because onViewCreated
 * and later calls use them without null checks. In landscape it must also contain both full-screen
 * close and exit buttons, which setupFullScreenControls dereferences directly.
 */
public abstract class AbstractCameraDetailFragment<V extends CameraCvrView, P extends CameraPresenter>
        extends AbstractMvpFragment<V, P>
        implements ConstantsHolder, CameraCvrView, PlayerListener, AudioSink,
        ClipNavigator, SdCardErrorDialogs.SdCardErrorListener, TwoWayTalkComponentView.TalkStateListener
{
    private static final String TAG = "AbstractCameraDetailFragment";

    /**
     * These tags are the keys under which dialogs are found in the activity's fragment manager, so
     * a lookup by tag can stop a second copy of the same dialog from being shown.
     */
    private static final String timeoutDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + "_TIMEOUT_DIALOG";
    private static final String progressDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + "_PROGRESS_DIALOG";
    private static final String unauthorizedErrorDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + "_UNAUTHORIZED_ERROR_DIALOG";
    private static final String manualCaptureDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + ".TAG_MANUAL_CAPTURE_DIALOG";
    private static final String timezoneConflictDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + ".TAG_TIMEZONE_CONFLICT_DIALOG";
    private static final String cameraBusyDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + "_TAG_CAMERA_IS_BUSY";
    private static final String deviceOfflineDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + "_TAG_DEVICE_IS_OFFLINE";
    private static final String recordingConnectionErrorDialogTag = AbstractCameraDetailFragment.class.getSimpleName() + "_TAG_RECORDING_CONNECTION_ERROR";

    /**
     * Stays true from showing the no-account dialog until its OK button is pressed, so onResume
     * can show it again after onPause has dismissed it; resetSharedState does not clear it.
     */
    private static boolean noAccountDialogShown = false;

    // The orientation was locked for full screen; it is unlocked again on the next start.
    private static boolean autoRotateRestorePending = false;
    /**
     * Set when the tablet path of a full-screen switch locks the orientation; onStart then unlocks
     * it at once rather than after a delay, and keeps the flag while the activity is in
     * multi-window mode so the next start tries again.
     */
    private static boolean landscapeRestorePending = false;

    /**
     * True from startStreaming until stopStreaming; onStart and showAuthorizationSuccess read it
     * to choose between a full start with audio focus and a video-only resume.
     */
    private static boolean streamingStarted = false;
    /**
     * Mirrors the talk component's talking state through onTalkStateChanged; while true, onStop
     * keeps the talk session open and redraws skip refreshTalkState.
     */
    private static boolean twoWayTalkPaused = false;
    /**
     * Delay in milliseconds, 3000 here, before onStart unlocks the orientation after a phone-style
     * full-screen switch.
     */
    private static long orientationRestoreDelayMs = 3000L;
    /**
     * Limits the automatic device-context refresh on a 404 stream response to one attempt;
     * onBackStackPopped clears it, which re-arms the retry for the next failure.
     */
    private static boolean timeoutRetryUsed = false;

    /**
     * Puts the shared flags above back to their starting values, for a new camera detail session.
     */
    public static void resetSharedState() {
        // noAccountDialogShown and orientationRestoreDelayMs are left as they are here.
        autoRotateRestorePending = false;
        landscapeRestorePending = false;
        streamingStarted = false;
        twoWayTalkPaused = false;
        timeoutRetryUsed = false;
    }

    /**
     * Layout inflated by onCreateView; see the class comment for the views it has to contain.
     */
    public abstract int getLayoutResId();

    private AudioManager audioManager;

    protected LanmeTroFeatureCheckerDelegate featureChecker;

    protected VideoRecordingComponentView recordingComponent;

    private View cvrView;

    private VideoRecordingPulsingView recordingPulsingView;

    protected ViewGroup rootViewGroup;

    private View microphoneButton;
    private View microphoneButtonFullScreen;

    private View closeFullScreenButton;
    private View exitFullScreenButton;

    private View bottomToolContainer;
    private View verticalActionControlLayout;
    private View screenControlFullScreen;
    private View actionLayout;

    private View screenshotFullScreenButton;

    /**
     * Holds the no-account dialog while it exists; a non-null value blocks showAuthorizationError
     * and showNoAccountDialog from opening a second one, and dismissAlertDialog or the OK button
     * sets it back to null.
     */
    private AlertStyleDialogFragment alertDialog;

    private FrameLayout rootLiveView;

    private Disposable screenshotDisposable;

    private TextView deviceAliasView;

    private ImageView deviceSettingsButton;

    private View screenshotButton;

    private CameraPrefs cvrPreferences;

    private LiveStreamComponentView liveStreamView;

    protected LiveTimestampView liveTimestampView;

    private ImageView fullScreenButton;

    protected CameraOffOverlayView cameraOffOverlay;

    protected TwoWayTalkComponentView twoWayTalkView;

    private ContentObserver settingsObserver;

    private View scheduleButton;

    private CameraSnapshotView snapshotView;

    protected DeviceContext device;

    /**
     * Read from EXTRA_IS_WATCH_LIVE; when set, the landscape close button finishes the activity
     * instead of returning to portrait, and on tablets onStart forces landscape.
     */
    private boolean watchLive;

    private ZoomLayout zoomLayout;

    private MemoryTrimCallbacks memoryTrimCallbacks;

    private View clipStillUploadingView;

    private PowerManager powerManager;

    private CameraActivityListView activityListView;

    protected Handler mainHandler;

    /**
     * Read from EXTRA_IS_ONLY_ADD_VIEW_PORT; when true, recording, talk, polling and scheduled
     * refreshes are skipped and the title shows the add_viewport text instead of the device alias.
     */
    protected boolean viewportOnly = false;
    /**
     * Read from EXTRA_IN_CLIP_NOT_READY_STATE; it decides whether showClipUploadingOverlay reveals
     * the uploading banner.
     */
    private boolean clipNotReady = false;

    /**
     * Last non-empty time zone name passed to showTimeZone, kept after it is written to the time
     * zone store.
     */
    private String cvrSettingValue = null;
    /**
     * Starts at 100 until the presenter reports a volume through showMicrophoneVolume or the
     * dialog reports a change; it is the starting value handed to each new microphone dialog.
     */
    private int microphoneVolume = 100;
    /**
     * Guards onMicrophoneClick against opening a second dialog; the dialog's dismiss listener
     * clears it.
     */
    private boolean microphoneDialogShowing = false;

    /**
     * Forwards every value from the shared StringEventHub data; onCreateView observes it with the
     * view's lifecycle so messages become snackbars only while a view exists.
     */
    private final MediatorLiveData<Event2<String>> stateLiveData = new MediatorLiveData<>();

    /**
     * Last cloud storage status from the presenter; showPlaybackViews uses it to decide whether
     * the recording button comes back as visible or gone.
     */
    private boolean recordingAvailable = false;

    /**
     * Reacts only to a permanent loss of audio focus, by stopping the stream and giving focus up;
     * a regained focus is just logged and nothing is restarted.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A transient loss does not match here, so a short interruption leaves the stream
            // running.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                AppLog.debug(TAG, "AUDIOFOCUS_LOSS");
                liveStreamView.stopStream();
                audioManager.abandonAudioFocus(audioFocusListener);
                return;
            }
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                AppLog.debug(TAG, "AUDIOFOCUS_GAIN again");
            }
        }
    };

    /**
     * Removes any earlier observer first, so repeated calls from onResume leave one active
     * observer, then watches every system setting under Settings.System, descendants included, and
     * pushes the current music volume to the talk view on each change.
     */
    protected void registerSettingsObserver() {
        unregisterSettingsObserver();
        settingsObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                updateTwoWayVolume();
            }
        };

        // Without an activity the new observer is created but never registered, so no volume
        // updates arrive until the next call.
        if (getActivity() != null) {
            getActivity().getContentResolver()
                    .registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        }
    }

    private void unregisterSettingsObserver() {
        if (settingsObserver != null && getActivity() != null) {
            getActivity().getContentResolver().unregisterContentObserver(settingsObserver);
        }
    }

    /**
     * When the user was not holding talk, a new talk connection is opened; when talk was paused,
     * the existing session is re-enabled if the component allows it, and otherwise the paused flag
     * is dropped and a fresh connection is opened instead.
     */
    private void resumeTwoWayTalk()
    {
        if (twoWayTalkPaused == false) {
            twoWayTalkView.startConnection(device);
        } else {
            AppLog.debug(TAG, "resumeTwoWayTalk");
            // A false return means the old session cannot be reused, so the flag must be cleared
            // before reconnecting or onStop would keep treating talk as active.
            if (twoWayTalkView.enableTalkIfAvailable() == false) {
                twoWayTalkPaused = false;
                twoWayTalkView.startConnection(device);
            }
        }
    }

    /**
     * Restarts only the live video through startLiveStream; unlike startStreaming it neither asks
     * for audio focus nor changes streamingStarted.
     */
    private void resumeStreaming()
    {
        AppLog.debug(TAG, "resumeStreaming");
        liveStreamView.startLiveStream(device);
    }

    /**
     * Asks the audio manager for transient focus on the music stream, plays audio only if focus is
     * granted, and plays video in any case, so a refused focus request gives a silent but moving
     * picture.
     */
    private void startStreaming()
    {
        AppLog.debug(TAG, "startStreaming");
        if (getActivity() == null) {
            return;
        }

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int requestCode = audioManager
                .requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Any result other than granted, including a delayed grant, skips the audio stream for
        // this start.
        if (requestCode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AppLog.debug(TAG, "AUDIOFOCUS_REQUEST_GRANTED");
            liveStreamView.playStream(device, StreamType.AUDIO);
        }
        // Video does not depend on audio focus, and streamingStarted is set after it so later
        // starts go through resumeStreaming.
        liveStreamView.playStream(device, StreamType.VIDEO);
        streamingStarted = true;
    }

    /**
     * Puts the screen back into its idle look: timestamp to live, live view hidden, audio focus
     * released and zoom reset, then clears both streaming and talking flags. Each view is
     * null-checked because this also runs from onTrimMemory, startActivity and onStop, where views
     * may not be bound.
     */
    public void stopStreaming()
    {
        AppLog.debug(TAG, "stopStreaming");
        if (liveTimestampView != null) {
            liveTimestampView.showLive();
        }
        if (liveStreamView != null) {
            liveStreamView.hideLiveView();
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (zoomLayout != null) {
            zoomLayout.resetZoom();
        }
        // Clearing twoWayTalkPaused here means the next onStart opens a new talk connection
        // instead of resuming the old one.
        streamingStarted = false;
        twoWayTalkPaused = false;
    }

    /**
     * Passes the music stream's maximum and current volume to the talk view, for example 15 and 9;
     * nothing happens before startStreaming has fetched the audio manager.
     */
    private void updateTwoWayVolume() {
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            twoWayTalkView.setVolume(maxVolume, volume);
        }
    }

    /**
     * Shows the event's text as a short snackbar; null or empty content shows nothing.
     */
    private void onToastMessage(final Event2<String> e) {
        final String message = e.getContentIfNotHandled();
        if (message == null || message.isEmpty()) {
            return;
        }

        showSnackbar(message);
    }

    /**
     * Only acts in viewport-only mode: hides scheduling, continuous recording, manual recording,
     * talk, settings, screenshot and full-screen controls, and replaces the title with the
     * add_viewport text. The view argument is not read.
     */
    protected void applyViewportLayout(View view) {
        if (viewportOnly) {
            if (scheduleButton != null) {
                scheduleButton.setVisibility(View.GONE);
            }
            if (cvrView != null) {
                cvrView.setVisibility(View.GONE);
            }
            if (recordingComponent != null) {
                recordingComponent.setVisibility(View.GONE);
            }
            if (twoWayTalkView != null) {
                twoWayTalkView.setVisibility(View.GONE);
            }
            if (deviceSettingsButton != null) {
                deviceSettingsButton.setVisibility(View.GONE);
            }
            if (deviceAliasView != null) {
                deviceAliasView.setText(StringIds.add_viewport);
            }
            if (screenshotButton != null) {
                screenshotButton.setVisibility(View.GONE);
            }

            if (fullScreenButton != null) {
                fullScreenButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A reloaded device is redrawn with the same logic as a normal refresh, which switches to the
     * off overlay if the new state says the camera is off.
     */
    @Override
    public void showDeviceReloaded() {
        refreshPlaybackState();
    }

    /**
     * Chooses between three looks: the off overlay when isDeviceOff is true, the normal controls
     * while streaming, or, before streaming, the cached snapshot if there is one and a loading
     * spinner if there is not. In both on branches the talk state is refreshed only while the user
     * is not talking.
     */
    protected void refreshPlaybackState()
    {
        if (isDeviceOff()) {
            enterOfflineMode();
        } else {
            if (streamingStarted) {
                updateControlsVisibility(false);
                if (twoWayTalkPaused == false) {
                    twoWayTalkView.refreshTalkState();
                }
            } else {
                // tryShowSnapshot has already hidden the toolbars when it shows the snapshot, and
                // updateControlsVisibility then keeps them hidden because the snapshot is visible.
                boolean showingSnapshot = tryShowSnapshot();
                if (liveStreamView != null) {
                    liveStreamView.setLoading(showingSnapshot == false);
                }
                updateControlsVisibility(false);
                if (twoWayTalkPaused == false) {
                    twoWayTalkView.refreshTalkState();
                }
            }
        }
    }

    /**
     * Shows the overlay and hides the controls, binds the overlay to the device so it can offer
     * the turn-on button, and marks talk as not ready so it cannot be used while the camera is
     * off.
     */
    protected void enterOfflineMode()
    {
        updateControlsVisibility(true);

        showOffOverlay();
        twoWayTalkView.setTwoWayTalkReady(false);
    }

    /**
     * Does nothing at all when the off overlay view is missing. Hiding shows the overlay, removes
     * the three control groups and hides the stream and timestamp from accessibility services;
     * showing removes the overlay and brings the control groups back unless the snapshot view is
     * visible.
     */
    private void updateControlsVisibility(boolean controlsHidden)
    {
        if (cameraOffOverlay != null) {
            if (controlsHidden) {
                cameraOffOverlay.setVisibility(View.VISIBLE);
                if (bottomToolContainer != null) {
                    bottomToolContainer.setVisibility(View.GONE);
                }
                if (verticalActionControlLayout != null) {
                    verticalActionControlLayout.setVisibility(View.GONE);
                }
                if (screenControlFullScreen != null) {
                    screenControlFullScreen.setVisibility(View.GONE);
                }
                if (liveStreamView != null) {
                    liveStreamView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
                if (liveTimestampView != null) {
                    liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
            } else {
                cameraOffOverlay.setVisibility(View.GONE);
                if (bottomToolContainer != null) {
                    // A visible snapshot means no live video yet, so the controls stay hidden
                    // until the first video frame calls updateSnapshotVisibility(false).
                    if (snapshotView != null && snapshotView.getVisibility() == View.VISIBLE) {
                        bottomToolContainer.setVisibility(View.GONE);
                    } else {
                        bottomToolContainer.setVisibility(View.VISIBLE);
                    }
                }
                if (verticalActionControlLayout != null) {
                    if (snapshotView != null && snapshotView.getVisibility() == View.VISIBLE) {
                        verticalActionControlLayout.setVisibility(View.GONE);
                    } else {
                        verticalActionControlLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (screenControlFullScreen != null) {
                    if (snapshotView != null && snapshotView.getVisibility() == View.VISIBLE) {
                        screenControlFullScreen.setVisibility(View.GONE);
                    } else {
                        screenControlFullScreen.setVisibility(View.VISIBLE);
                    }
                }
                if (liveStreamView != null) {
                    liveStreamView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
                if (liveTimestampView != null) {
                    liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
        }
    }

    private void showOffOverlay() {
        cameraOffOverlay.bindDevice(device);
    }

    /**
     * Looks up the cached snapshot for this device id and shows it only if it has a URL and the
     * snapshot view exists; returns true only in that case, which tells the caller not to show the
     * loading spinner.
     */
    private boolean tryShowSnapshot()
    {
        CachedSnapshot cachedSnapshot = app.getFeatureRegistry().getCache()
                .getCachedSnapshot(device.getDeviceId());

        if (cachedSnapshot != null && cachedSnapshot.getUrl() != null) {
            if (snapshotView != null) {
                updateSnapshotVisibility(true);
                snapshotView.updateSnapshot(device.getDeviceId(), true, watchLive);
                return true;
            }
        }

        return false;
    }

    /**
     * Mirrors updateControlsVisibility from the snapshot side: showing the snapshot hides the
     * controls and the timestamp from accessibility, hiding it brings the controls back unless the
     * off overlay is visible. It finishes by refreshing the live view's accessibility role because
     * the loading state may have changed.
     */
    private void updateSnapshotVisibility(boolean snapshotVisible)
    {
        if (snapshotView != null) {

            if (snapshotVisible) {
                snapshotView.setVisibility(View.VISIBLE);

                if (bottomToolContainer != null) {
                    bottomToolContainer.setVisibility(View.GONE);
                }
                if (verticalActionControlLayout != null) {
                    verticalActionControlLayout.setVisibility(View.GONE);
                }
                if (screenControlFullScreen != null) {
                    screenControlFullScreen.setVisibility(View.GONE);
                }
                if (liveTimestampView != null) {
                    liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
            } else {
                // INVISIBLE rather than GONE keeps the snapshot's space in the layout, so the live
                // view around it does not move.
                snapshotView.setVisibility(View.INVISIBLE);

                if (bottomToolContainer != null) {
                    if (cameraOffOverlay != null && cameraOffOverlay.getVisibility() == View.VISIBLE) {
                        bottomToolContainer.setVisibility(View.GONE);
                    } else {
                        bottomToolContainer.setVisibility(View.VISIBLE);
                    }
                }
                if (verticalActionControlLayout != null) {
                    if (cameraOffOverlay != null && cameraOffOverlay.getVisibility() == View.VISIBLE) {
                        verticalActionControlLayout.setVisibility(View.GONE);
                    } else {
                        verticalActionControlLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (screenControlFullScreen != null) {
                    if (cameraOffOverlay != null && cameraOffOverlay.getVisibility() == View.VISIBLE) {
                        screenControlFullScreen.setVisibility(View.GONE);
                    } else {
                        screenControlFullScreen.setVisibility(View.VISIBLE);
                    }
                }
                if (liveTimestampView != null) {
                    liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }

            refreshLoadingAccessibility();
        }
    }

    /**
     * Viewport-only mode shows the add_viewport text; otherwise the device alias is shown, which
     * onMediaData may later extend with a connection label.
     */
    private void updateTitle()
    {
        if (viewportOnly) {
            deviceAliasView.setText(StringIds.add_viewport);
        } else {
            if (deviceAliasView != null) {
                deviceAliasView.setText(device.getDeviceAlias());
            }
        }
    }

    /**
     * Reports portrait when detached from an activity, so callers made after detachment take the
     * portrait branch.
     */
    protected boolean isPortrait() {
        if (getActivity() == null) return true;

        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Used in landscape only: enters immersive mode, binds the full-screen controls, and cancels
     * the talk view's pending hide so it is not hidden by a timer started in portrait.
     */
    private void setupLandscapeLayout(View rootView) {
        ScreenUtils.setImmersiveMode(getActivity().getWindow().getDecorView());
        setupFullScreenControls(rootView);
        twoWayTalkView.cancelHide();
    }

    /**
     * Looks up the landscape-only controls and wires their clicks; in portrait it leaves every
     * full-screen field null, which later null checks rely on.
     */
    private void setupFullScreenControls(View rootView) {
        if (!isPortrait()) {
            View closeFullScreen = rootView.findViewById(ViewIds.iv_close_full_screen);
            View exitFullScreen = rootView.findViewById(ViewIds.iv_exit_full_screen);
            View microphoneFullScreen = rootView.findViewById(ViewIds.iv_microphone_full_screen);
            actionLayout = rootView.findViewById(ViewIds.camera_action_layout_id);
            screenshotFullScreenButton = rootView.findViewById(ViewIds.iv_screenshot_full_screen);
            microphoneButtonFullScreen = microphoneFullScreen;
            verticalActionControlLayout = rootView.findViewById(ViewIds.camera_action_control_layout_vertical);
            closeFullScreenButton = closeFullScreen;
            exitFullScreenButton = exitFullScreen;
            screenControlFullScreen = rootView.findViewById(ViewIds.fl_screen_control_full_screen);

            // Only one of the two buttons can be used at a time; INVISIBLE keeps the other's space
            // so the visible one stays in place.
            if (watchLive) {
                exitFullScreen.setVisibility(View.INVISIBLE);
                closeFullScreen.setVisibility(View.VISIBLE);
                closeFullScreen.setOnClickListener(backClickListener);
            } else {
                closeFullScreen.setVisibility(View.INVISIBLE);
                exitFullScreen.setVisibility(View.VISIBLE);
                exitFullScreen.setOnClickListener(exitFullScreenClickListener);
            }

            // The full-screen microphone button follows the same device capability check as the
            // portrait button.
            if (microphoneFullScreen != null) {
                microphoneFullScreen.setVisibility(
                        DeviceUtils.supportsMicrophoneAdjustment(device) ? View.VISIBLE : View.GONE);
                microphoneFullScreen.setOnClickListener(microphoneClickListener);
            }
            if (screenshotFullScreenButton != null) {
                screenshotFullScreenButton.setVisibility(View.VISIBLE);
                screenshotFullScreenButton.setOnClickListener(screenshotClickListener);
            }
        }
    }

    /**
     * True when a fragment is registered under the timeout tag; showTimeoutDialog runs pending
     * transactions right after showing it, so this becomes true at once.
     */
    private boolean isTimeoutDialogShowing()
    {
        return AlertStyleDialogFragment.findByTag((AppCompatActivity) getActivity(), timeoutDialogTag) != null;
    }

    /**
     * The Continue button restarts playback with a full startStreaming and, when record-audio
     * permission is held, reopens the talk connection before dismissing. onCreate attaches a new
     * copy of this builder to a timeout dialog restored after recreation, so the button still
     * works there.
     */
    private AlertDialog.Builder createContinueDialogBuilder()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext(),
                StyleIds.AppAlertDialog
        );

        builder.setPositiveButton(StringIds.button_continue_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startStreaming();
                // Talk needs microphone permission, so without it only the stream restarts.
                if (PermissionManager.hasAllPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    twoWayTalkView.startConnection(device);
                }
                dialog.dismiss();
            }

        });
        return builder;
    }

    /**
     * Skips the message when the fragment is not active or has no view, since a snackbar needs a
     * view to attach to.
     */
    private void showSnackbar(String message) {
        if (!isFragmentActive() || getView() == null) {
            return;
        }

        Snackbar
            .make(getView(), message, Snackbar.LENGTH_SHORT)
            .show();
    }

    /**
     * Refreshes the shared device cache for this one device with a fresh user context; it does
     * nothing before a device is known.
     */
    private void refreshDeviceStatus()
    {
        if (device != null) {
            UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
            AppController.getInstance()
                .getFeatureRegistry().getCache()
                .refreshAll(Collections.singletonList(device), userContext);
        }
    }

    /**
     * Used by the landscape close button in watch-live mode and simply ends the activity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * The click listeners are fields so the portrait and full-screen buttons share one instance
     * each and route to the same handler.
     */
    private View.OnClickListener exitFullScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onExitFullScreenClick(v);
        }
    };

    private View.OnClickListener screenshotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onScreenshotClick(v);
        }
    };

    private View.OnClickListener microphoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMicrophoneClick(v);
        }
    };

    private void onExitFullScreenClick(View view) {
        resetOrientationToPortrait();
    }

    /**
     * The screenshot is taken only from the granted callback; on denial nothing happens here.
     */
    private void requestScreenshotPermission() {
        StoragePermissionHelper.requestStoragePermissions(getActivity(), null, getString(StringIds.screenshot_request_permission_message), new StoragePermissionHelper.StorageCallback() {
            @Override
            public void onPermissionGranted() {
                takeScreenshot();
            }
        });
    }

    private void onScreenshotClick(View v) {
        requestScreenshotPermission();
    }

    /**
     * Builds the microphone dialog with the last known volume and a landscape flag, records volume
     * changes, and clears the open flag when it is dismissed. In portrait it is anchored to the
     * bottom toolbar with the top of the visible window frame as offset, in landscape to the
     * action layout with no top offset.
     */
    private void onMicrophoneClick(View v) {
        if (!microphoneDialogShowing) {
            MicrophoneControlDialogFragment dialog = MicrophoneControlDialogFragment.newInstance(
                device, microphoneVolume, !isPortrait());
            dialog.setVolumeListener(new MicrophoneControlDialogFragment.VolumeListener() {
                @Override
                public void onVolumeChanged(int volume) {
                    microphoneVolume = volume;
                }
            });

            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    microphoneDialogShowing = false;
                }
            });

            // The early return happens before microphoneDialogShowing is set, so a later click can
            // still open the dialog.
            if (isPortrait()) {
                Rect r = new Rect();
                if (getActivity() == null) {
                    return;
                }
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                dialog.setAnchor(bottomToolContainer, r.top, getDialogOffset());
            } else {
                dialog.setAnchor(actionLayout, 0, getDialogOffset());
            }

            // Set before show so a quick second click cannot open another copy.
            microphoneDialogShowing = true;
            dialog.show(getChildFragmentManager(), "EXTRA_MICROPHONE_DIALOG");
        }
    }

    /**
     * Extra offset applied when anchoring the microphone dialog.
     */
    public int getDialogOffset() {
        return 0;
    }

    /**
     * Grabs the current frame, saves it to the gallery on an I/O thread and reports back on the
     * main thread with a snackbar, an accessibility announcement and a preview dialog anchored to
     * whichever screenshot button matches the orientation.
     */
    private void takeScreenshot() {

        // Disposing any earlier save ensures only the latest screenshot reports a result.
        if (screenshotDisposable != null && !screenshotDisposable.isDisposed()) {
            screenshotDisposable.dispose();
        }
        final Bitmap bitmap = liveStreamView.getCurrentBitmap();

        // A missing or zero-sized frame, for example before the first video frame is rendered,
        // leaves the screen unchanged.
        if (bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0) {
            return;
        }
        // Save the frame off the main thread, then report the result on the main thread.
        screenshotDisposable =
                Observable.just(1)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(final Integer number)
                            {
                                return Observable.just(ScreenshotDialogHelper.INSTANCE.saveBitmapToGallery(getContext(), bitmap));
                            }

                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean)
                            {
                                // Only a true result produces feedback; a false or null save
                                // result shows nothing.
                                if (aBoolean != null) {
                                    if (aBoolean) {
                                        if (getView() != null) {
                                            Snackbar
                                                    .make(getView(), getString(StringIds.screenshot_saved_to_photos),
                                                            Snackbar.LENGTH_LONG)
                                                    .show();
                                            if (isPortrait()) {
                                                AccessibilityUtilsKt
                                                        .announceAccessibilityEvent(screenshotButton,
                                                                getString(StringIds.screenshot_saved_to_photos));
                                            } else {
                                                AccessibilityUtilsKt.announceAccessibilityEvent(
                                                        screenshotFullScreenButton,
                                                                getString(StringIds.screenshot_saved_to_photos));
                                            }
                                        }

                                        // The preview dialog starts from the texture view's
                                        // on-screen position, which makes it appear to come from
                                        // the live picture.
                                        Rect position = liveStreamView.getTextureViewPosition();
                                        if (isPortrait()) {
                                            ScreenshotDialogHelper.INSTANCE.show(getActivity(), bitmap, position, screenshotButton,
                                                true);
                                        } else {
                                            ScreenshotDialogHelper.INSTANCE.show(getActivity(), bitmap, position,
                                                screenshotFullScreenButton, false);
                                        }
                                    }
                                }

                            }
                        });
    }

    /**
     * Clears the recording state and hides the timestamp first, then handles at most one error in
     * order: 404, an invalid session, the busy code, a server error, the locked code. A response
     * that matches none of them only leaves the cleared recording state.
     */
    @Override
    public void onStreamInfo(MediaStreamResponse mediaStreamResponse) {
        setRecordingState(null, false);
        updateRecordingIndicator(false);
        // A 404 triggers one device-context refresh per session; a second 404 before
        // onBackStackPopped resets timeoutRetryUsed is ignored.
        if (isNotFoundResponse(mediaStreamResponse)) {
            if (getPresenter() != null && timeoutRetryUsed == false) {
                timeoutRetryUsed = true;
                getPresenter().refreshDeviceContext(device);
            }
        } else if (isNetworkError(mediaStreamResponse)) {
            // An invalid session is passed on to the presenter with the raw response code, which
            // the presenter uses for the authorization flow.
            getPresenter().handleAuthorizationError(device, mediaStreamResponse.getResponseCode());
        } else if (isCameraBusyError(mediaStreamResponse)) {
            // The busy response stops playback and marks the switch state OFF locally, so the
            // onBackStackPopped redraw below finds isDeviceOff true and shows the off overlay.
            stopStreaming();
            resetCameraSwitchState();
            liveStreamView.setLoading(false);
            onBackStackPopped();
        } else if (isUnauthorizedResponse(mediaStreamResponse)) {
            // Server errors end in a dialog whose OK button closes the screen.
            showServerConnectionFailedDialog();
        } else if (isDeviceLockedError(mediaStreamResponse)) {
            // The locked response stops playback and closes the activity straight away, without a
            // dialog.
            stopStreaming();
            getActivity().finish();
        }
    }

    /**
     * Frames drive the UI: a timeout frame resets the screen into a stopped state and asks the
     * user to continue, and each video frame removes the snapshot and shows the recording
     * indicator. When logging is on, the title also shows the connection type.
     */
    @Override
    public void onMediaData(MediaData mediaData, boolean rendered)
    {
        if (mediaData == null) {
            return;
        }

        // A timeout ends recording display, stream and talk session, then redraws, which brings
        // back the snapshot or spinner before the Continue dialog appears.
        if (isMediaError(mediaData)) {
            setRecordingState(null, false);
            updateRecordingIndicator(false);
            stopStreaming();
            if (getPresenter() != null) {
                twoWayTalkView.endSession();
            }
            refreshPlaybackState();
            showTimeoutDialog();
            return;
        }

        // Audio frames skip this block, so only video frames hide the snapshot and turn the
        // indicator on.
        if (mediaData.getStreamType() == StreamType.VIDEO) {
            updateSnapshotVisibility(false);
            // The time is taken from the frame's own millisecond time when the UTC timestamp is
            // zero and that time exists, otherwise from the UTC seconds: a UTC value of 0 with
            // frame time 4500 gives 4500, a UTC value of 90 gives 90000.
            setRecordingState(mediaData.getUtcTimestamp() == 0L && mediaData.getCurrentFrameTimeMs() != null
                    ? mediaData.getCurrentFrameTimeMs().longValue()
                    : TimeUnit.SECONDS.toMillis(mediaData.getUtcTimestamp()), true);
            onStreamDataReceived(mediaData);
        }

        // Debug output only: the title becomes the alias plus the connection type, for example
        // "Porch(P2P)"; a type not listed gives empty brackets.
        if (ServiceKeys.isLoggingEnabled() && mediaData.getStreamType() == StreamType.VIDEO && mediaData.getStreamNetworkType() != null) {
            String connection = "";
            if (mediaData.getStreamNetworkType() == StreamNetworkType.P2P) {
                connection = "P2P";
            } else if (mediaData.getStreamNetworkType() == StreamNetworkType.LOCAL) {
                connection = "Local";
            } else if (mediaData.getStreamNetworkType() == StreamNetworkType.UPNP) {
                connection = "UPNP";
            } else if (mediaData.getStreamNetworkType() == StreamNetworkType.RELAY) {
                connection = "Relay";
            } else if (mediaData.getStreamNetworkType() == StreamNetworkType.PROXY_LOCAL) {
                connection = "Proxy";
            }

            // In viewport-only mode the add_viewport text is kept and no connection label is
            // added.
            if (deviceAliasView != null) {
                if (viewportOnly) {
                    deviceAliasView.setText(StringIds.add_viewport);
                } else {
                    deviceAliasView.setText(device.getDeviceAlias() + "(" + connection + ")");
                }
            }
        }
    }

    private void onStreamDataReceived(MediaData mediaData) {}

    /**
     * When the stream starts responding, the recording component receives the local flag, stream
     * URL and cookie it needs, and in portrait the manual-recording feature is checked again. The
     * device cache is refreshed in every case, even for a null response or in viewport-only mode.
     */
    @Override
    public void onStreamResponse(MediaStreamResponse mediaStreamResponse) {
        if (!viewportOnly && recordingComponent != null && mediaStreamResponse != null) {
            if (isPortrait()){
                refreshRecordingState();
            }
            recordingComponent.onStreamStatusChanged(mediaStreamResponse.getLocal(),
                    mediaStreamResponse.getStreamUrl(), mediaStreamResponse.getCookie());
        }
        // Runs after the recording branch so the cached device state follows each stream response.
        refreshDeviceStatus();
    }

    /**
     * Captured microphone audio is handed straight to the talk component with its presentation
     * time.
     */
    @Override
    public void onFrame(byte[] audioData, long presentationTime)
    {
        twoWayTalkView.sendAudioData(audioData, presentationTime);
    }

    /**
     * Only acts while no no-account dialog exists; it stops playback before showing the dialog so
     * the stream does not run behind it.
     */
    @Override
    public void showAuthorizationError()
    {
        if (alertDialog == null) {
            stopStreaming();
            showNoAccountDialog();
        }
    }

    /**
     * Chooses a full start, with audio focus, on the first success, and a video-only resume when
     * streaming was already started, for example when onStart runs again.
     */
    @Override
    public void showAuthorizationSuccess()
    {
        if (!streamingStarted) {
            startStreaming();
        } else {
            resumeStreaming();
        }
    }

    /**
     * Answers a continuous-recording status request: cancels the progress dialog, shows a snackbar
     * when recording is disabled, shows an SD card error dialog when the card is not OK, and
     * otherwise shows progress again and asks for the on-demand video status, which comes back
     * through showVideoOnDemandStatus.
     */
    @Override
    public void showCvrStatus(CVRStatus cvrStatus)
    {
        // Cancelled first so every early return leaves no spinner behind; the OK branch starts a
        // new one.
        showEnabledState(false);
        if (cvrView != null && cvrStatus != null) {
            boolean isEnabled = Utils.get(cvrStatus.getEnabled(), false);
            if (!isEnabled) {
                showSnackbar(getString(StringIds.camera_cvr_is_not_enabled_msg));
                return;
            }
            // This fragment is passed as the dialog listener, so a format request comes back
            // through onFormatRequested.
            if (cvrStatus.getSdCardStatus() != SDCardStatus.OK) {
                if (isFragmentActive() && getActivity() != null) {
                    new SdCardErrorDialogs(getResources()).showStatusDialog(cvrStatus.getSdCardStatus(), getChildFragmentManager(), this,
                                                                            getActivity(), device);
                }
            } else if (getActivity() != null && device != null) {
                // Requires both an activity and a device; without them the progress stays
                // cancelled and nothing more happens.
                showEnabledState(true);
                presenter.loadVideoOnDemandStatus(device);
            }
        }
    }

    /**
     * Same checks as showCvrStatus, but the playback status enum is applied directly: OCCUPIED
     * shows the busy dialog, IDLE stops streaming and opens playback, and any other value does
     * nothing.
     */
    @Override
    public void showPlaybackInfo(CVRStatus cvrStatus, CameraCVRStatus cvrStatusEnum) {
        showEnabledState(false);
        if (cvrView != null && cvrStatus != null) {
            boolean isEnabled = Utils.get(cvrStatus.getEnabled(), false);
            if (!isEnabled) {
                showSnackbar(getString(StringIds.camera_cvr_is_not_enabled_msg));
                return;
            }
            if (cvrStatus.getSdCardStatus() != SDCardStatus.OK) {
                if (isFragmentActive() && getActivity() != null) {
                    new SdCardErrorDialogs(getResources()).showStatusDialog(cvrStatus.getSdCardStatus(), getChildFragmentManager(), this, getActivity(), device);
                }
            } else {
                // The enum is switched on directly, so a null enum here is not treated like the
                // other values.
                switch (cvrStatusEnum) {
                    case OCCUPIED:
                        showCvrBusyDialog();
                        break;
                    case IDLE:
                        openCvrActivity();
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Only stored; the value is used when the next microphone dialog is created.
     */
    @Override
    public void showMicrophoneVolume(int volume) {
        microphoneVolume = volume;
    }

    /**
     * The stored flag is reused by showPlaybackViews when the recording button has to be restored
     * after being hidden.
     */
    @Override
    public void showCloudStorageStatus(boolean status) {
        recordingAvailable = status;
        recordingComponent.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * In landscape the playback controls are shown again and the timer that hides the recording
     * indicator after three seconds is restarted.
     */
    @Override
    public void onResumeView() {
        super.onResumeView();
        if (!isPortrait()) {
            showPlaybackViews();
            scheduleRefresh();
        }
    }

    /**
     * Makes the talk view and its root layout visible, then schedules their automatic hide, and
     * restores the recording button and its state if it was hidden. Nothing happens in
     * viewport-only mode.
     */
    protected void showPlaybackViews() {
        if (!viewportOnly) {
            twoWayTalkView.requestLayout();
            twoWayTalkView.setVisibility(View.VISIBLE);
            if (twoWayTalkView.rootLayout != null) {
                twoWayTalkView.rootLayout.setVisibility(View.VISIBLE);
            }
            twoWayTalkView.scheduleHide();

            // Only a hidden button is touched, so a visible one is not re-queried on every resume.
            if (recordingComponent.getVisibility() != View.VISIBLE) {
                recordingComponent.setVisibility(recordingAvailable ? View.VISIBLE : View.GONE);
                refreshRecordingState();
            }
        }
    }

    /**
     * A media error here means only a stream timeout as judged by the converter.
     */
    private boolean isMediaError(MediaData mediaData) {
        return StreamingConverter.INSTANCE.isStreamTimeout(mediaData);
    }

    /**
     * A session-invalid code is treated as a network error and sent to the presenter's
     * authorization handling; a null response is not an error.
     */
    private boolean isNetworkError(MediaStreamResponse streamResponse) {
        if (streamResponse == null) {
            return false;
        } else {
            Integer responseCode = streamResponse.getResponseCode();
            return AuthErrors.isSessionInvalid(responseCode);
        }
    }

    /**
     * Null responses and responses without a code are not counted as 404.
     */
    private boolean isNotFoundResponse(MediaStreamResponse mediaStreamResponse) {
        if (mediaStreamResponse == null) {
            return false;
        }

        if (mediaStreamResponse.getResponseCode() == null) {
            return false;
        }

        return mediaStreamResponse.getResponseCode().intValue() == 404;
    }

    /**
     * Shows or hides the timestamp indicator and tells the recording button whether recording is
     * possible, from the same isRecording flag.
     */
    private void setRecordingState(Long currentTimeInMillis, boolean isRecording) {
        updateRecordingIndicator(isRecording);
        recordingComponent.setRecordingAvailable(isRecording);
    }

    /**
     * Changes the timestamp only when its visibility actually differs, and keeps the accessibility
     * flag in step with it. While the timeout dialog is showing it leaves the timestamp untouched.
     */
    protected void updateRecordingIndicator(boolean show) {
        if (!isTimeoutDialogShowing()) {
            if (liveTimestampView != null) {
                if (liveTimestampView.getVisibility() != View.INVISIBLE && !show) {
                    liveTimestampView.setVisibility(View.INVISIBLE);
                    liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                } else if (liveTimestampView.getVisibility() != View.VISIBLE && show) {
                    liveTimestampView.setVisibility(View.VISIBLE);
                    liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
        }
    }

    /**
     * Shows a busy dialog for continuous recording with a plain OK button; if a dialog under the
     * busy tag already exists nothing new is shown.
     */
    private void showCvrBusyDialog()
    {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        // The tag lookup is what prevents a second busy dialog when the status arrives twice.
        AlertStyleDialogFragment dialog = (AlertStyleDialogFragment) fm.findFragmentByTag(cameraBusyDialogTag);

        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity(),
                    StyleIds.AppAlertDialog
            );

            builder.setPositiveButton(StringIds.button_ok_uppercase, (dialog1, which) -> dialog1.dismiss());

            dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getString(StringIds.camera_cvr_is_busy_title),
                    getString(StringIds.camera_cvr_is_busy_text),
                    builder);
            if (isAttached && dialog.isVisible() == false) {
                dialog.showSafely(getActivity(), cameraBusyDialogTag);
            }
        }
    }

    /**
     * Streaming is stopped before opening playback, because only one of the two should use the
     * camera.
     */
    private void openCvrActivity() {
        stopStreaming();
        CameraCVRActivity.LAUNCHER.start(getActivity(), device);
    }

    /**
     * Called back by the SD card error dialogs; opens the recording settings screen for this
     * device when both an activity and a device exist.
     */
    @Override
    public void onFormatRequested() {
        if (getActivity() != null && device != null) {
            CVRSettingActivity.Factory.start(getActivity(), device);
        }
    }

    /**
     * Shows a non-cancelable server error dialog whose OK button closes the activity; it is shown
     * under the device-offline tag.
     */
    private void showServerConnectionFailedDialog()
    {
        if (!isAttached) {
            return;
        }

        String title = getString(StringIds.unable_to_connect_to_server_title);
        String message = getString(StringIds.error_server_connection_failed);
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());

        builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        AlertStyleDialogFragment dialog =
                AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        // Not cancelable, so the only way out is OK, which finishes the screen.
        dialog.setCancelable(false);
        if (getActivity() != null) {
            dialog.showSafely(getActivity(), deviceOfflineDialogTag);
        }
    }

    /**
     * Matches one fixed response code; null responses and missing codes never match.
     */
    private boolean isCameraBusyError(MediaStreamResponse ms) {
        if (ms == null) {
            return false;
        }

        if (ms.getResponseCode() == null) {
            return false;
        }

        return ms.getResponseCode().intValue() == -40919;
    }

    /**
     * Delegates to the converter's server-error check, which onStreamInfo handles with the server
     * connection dialog.
     */
    private boolean isUnauthorizedResponse(MediaStreamResponse mediaStreamResponse) {
        return StreamingConverter.INSTANCE.isServerError(mediaStreamResponse);
    }

    /**
     * Matches one fixed response code, handled in onStreamInfo by closing the screen.
     */
    private boolean isDeviceLockedError(MediaStreamResponse ms) {
        if (ms == null) {
            return false;
        }

        if (ms.getResponseCode() == null) {
            return false;
        }

        return ms.getResponseCode().intValue() == -20651;
    }

    /**
     * Shows the non-cancelable timeout dialog with the Continue button from
     * createContinueDialogBuilder, unless one is already registered under the timeout tag. Its
     * title is empty and only the message text is set.
     */
    private void showTimeoutDialog()
    {
        if (getActivity() == null|| getActivity().getSupportFragmentManager() == null) {
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        AlertStyleDialogFragment dialog = (AlertStyleDialogFragment)
                fm.findFragmentByTag(timeoutDialogTag);

        if (dialog == null) {
            AlertDialog.Builder builder = createContinueDialogBuilder();
            dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("",
                    getString(StringIds.kc_detail_timeout_msg), builder);
            dialog.setCancelable(false);
            if (isAttached && dialog.isVisible() == false && getActivity() != null) {
                dialog.showSafely(getActivity(), timeoutDialogTag);
                // Running pending transactions registers the dialog right away, so
                // isTimeoutDialogShowing returns true before the next frame and
                // updateRecordingIndicator and onStart see it.
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    /**
     * These label methods are passed as suppliers to the accessibility delegates in
     * setupAccessibility, so text is looked up each time a description is needed.
     */
    private String getCloseLabel()
    {
        return getString(StringIds.close);
    }

    private String getExitFullScreenLabel()
    {
        return getString(StringIds.talkback_label_exit_full_screen);
    }

    private String getSettingsLabel()
    {
        return getString(StringIds.common_settings);
    }

    /**
     * Reads the title as shown, which may include the connection label added in onMediaData; an
     * empty string is returned when the text is null.
     */
    private CharSequence getDeviceAliasText()
    {
        if (deviceAliasView.getText() != null) {
            return deviceAliasView.getText().toString();
        }

        return "";
    }

    private String getSnapshotTalkbackLabel()
    {
        return getString(StringIds.talkback_label_snapshot);
    }

    private String getSnapshotLabel()
    {
        return getString(StringIds.talkback_label_snapshot);
    }

    private String getMicrophoneVolumeLabel()
    {
        return getString(StringIds.talkback_label_camera_microphone_volume);
    }

    private String getMicrophoneVolumeFullScreenLabel()
    {
        return getString(StringIds.talkback_label_camera_microphone_volume);
    }

    private String getFullScreenLabel()
    {
        return getString(StringIds.talkback_label_fullscreen);
    }

    private String getScheduleLabel()
    {
        return getString(StringIds.device_detail_schedule);
    }

    private String getTwentyFourSevenRecordingLabel()
    {
        return getString(StringIds.talkback_label_twenty_four_seven_recording);
    }

    /**
     * Joins the live player label with either the loading or the streaming value, based on
     * isStreamLoading at the time the description is read.
     */
    private String getLiveDescription()
    {
        String streamingStatus = isStreamLoading()
            ? getString(StringIds.talkback_value_loading_streaming)
            : getString(StringIds.talkback_value_streaming);
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.talkback_label_camera_live_player), streamingStatus);
    }

    /**
     * The activity zone check runs only while the camera is on; its answer arrives through
     * showActivityZoneSetup.
     */
    private void requestDeviceStatus()
    {
        if (!isDeviceOff()) {
            getPresenter().checkActivityZoneSetup(device);
        }
    }

    /**
     * Opens the mandatory activity zone setup only when the presenter says it is required; false
     * does nothing.
     */
    @Override
    public void showActivityZoneSetup(boolean isMandatorySetupRequired)
    {
        if (isMandatorySetupRequired) {
            MandatoryActivityZoneSetupActivity.Companion.start(getActivity(), device);
        }
    }

    /**
     * Stores a non-empty zone name for this device in the time zone store; empty or null names are
     * ignored.
     */
    @Override
    public void showTimeZone(String timezoneName)
    {
        if (!TextUtils.isEmpty(timezoneName)) {
            cvrSettingValue = timezoneName;
            DeviceTimeZoneStore.getInstance(getContext())
                .setUtcOffset(device.getDeviceId(), cvrSettingValue);
        }
    }

    /**
     * Reacts only to a DILATANT_SUSPECT detect status, with a dialog whose OK closes it and whose
     * second button opens a help page; other statuses and null do nothing.
     */
    @Override
    public void showCvrStatusUpdate(CVRStatus status)
    {
        if (status == null) {
            return;
        }

        if (status.getSdCardDetectStatus() == SDCardDetectStatus.DILATANT_SUSPECT) {
            AlertDialogBuilder
                builder = new AlertDialogBuilder()
                .setMessage(getContext().getString(StringIds.vod_setting_sd_card_abnormal_tips))
                .setPositiveText(getContext().getString(StringIds.button_ok))
                .setNegativeText(getContext().getString(StringIds.button_learn_more))
                .setNegativeListener(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        WebViewerActivity.start(getActivity(), "https://vendor.example/en/support/faq/2592/");
                    }
                });
            // The shown flag is saved per device only when the dialog is shown, and onResume
            // checks it, so once saved the cached status is not loaded again for that device.
            if (isAttached) {
                AlertDialogs.show(getActivity(), builder, "EXTRA_SDC_CARD_DILATANT_SUSPECT");
                cvrPreferences.setSdCardDilatantSuspectDialogShown(device.getDeviceId(), true);
            }
        }
    }

    /**
     * True when the camera state exists and its switch state is OFF or unset; a device with no
     * camera state counts as on.
     */
    protected boolean isDeviceOff()
    {
        CameraDeviceState cameraState = (CameraDeviceState) DeviceUtils.getStateOfClass(device, CameraDeviceState.class);

        return cameraState != null && (cameraState.getSwitchState() != null && (cameraState.getSwitchState() == CameraSwitchState.OFF) || (cameraState.getSwitchState() == null));
    }

    /**
     * Loading means either the live view is loading, or the snapshot view is visible and still
     * loading its image.
     */
    private boolean isStreamLoading()
    {
        return (liveStreamView != null && liveStreamView.isLoading())
            || (snapshotView != null && snapshotView.getVisibility() == View.VISIBLE && snapshotView
            .isLoading());
    }

    /**
     * INVISIBLE keeps the button's space so the layout does not shift when the hide timer fires.
     */
    protected void hideRecordingIndicator()
    {
        if (recordingComponent.getVisibility() == View.VISIBLE) {
            recordingComponent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The checker is taken from the dependency container and later passed to the presenter in
     * createPresenter.
     */
    private void initFeatureChecker() {
        featureChecker = (LanmeTroFeatureCheckerDelegate) app.getDependencyContainer()
                .get(LanmeTroFeatureCheckerDelegate.class);
    }

    /**
     * Binds the portrait-only controls and their clicks; each one is optional in the layout, and
     * the bottom toolbar found here is the one the control visibility methods show and hide.
     */
    private void bindPortraitViews(View rootView) {
        deviceSettingsButton = (ImageView) rootView.findViewById(ViewIds.device_setting);
        if (deviceSettingsButton != null) {
            deviceSettingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.debug(TAG,"go to device settings");
                    DeviceSettingActivity.start(getActivity(), device);
                }
            });
        }
        fullScreenButton = (ImageView) rootView.findViewById(ViewIds.iv_full_screen);
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null) {
                        return;
                    }

                    ScreenSizeHelper screenSizeHelper = ScreenSizeHelper.INSTANCE;
                    boolean isTabletDevice = screenSizeHelper.isTablet(getActivity());
                    boolean isPortraitFullScreen = getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT;

                    // Locking to landscape recreates the activity; the static flags set below
                    // survive that and tell the next onStart how to unlock rotation.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    );

                    // Phones, or a tablet not in portrait, take the delayed unlock path; a tablet
                    // in portrait takes the immediate unlock path through landscapeRestorePending.
                    if (isTabletDevice == false || isPortraitFullScreen == false) {
                        autoRotateRestorePending = true;
                        return;
                    } else {
                        autoRotateRestorePending = false;
                        landscapeRestorePending = true;

                    }
                }
            });
        }
        screenshotButton = (ImageView) rootView.findViewById(ViewIds.iv_screenshot);
        if (screenshotButton != null) {
            screenshotButton.setOnClickListener(screenshotClickListener);
        }

        // The microphone button is shown only for devices whose microphone can be adjusted, but
        // its click is wired in either case.
        microphoneButton = (ImageView) rootView.findViewById(ViewIds.iv_microphone);
        if (microphoneButton != null) {
            boolean isMicSupported = DeviceUtils.supportsMicrophoneAdjustment(device);
            microphoneButton.setVisibility(isMicSupported ? View.VISIBLE : View.GONE);
            microphoneButton.setOnClickListener(microphoneClickListener);
        }

        scheduleButton = rootView.findViewById(ViewIds.device_schedule);
        if (scheduleButton != null) {
            scheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.debug(TAG,"go to schedule");
                    DeviceScheduleActivity.Companion.start(getActivity(), device);
                }
            });
        }

        bottomToolContainer = rootView.findViewById(ViewIds.bottom_tool_container);

    }

    /**
     * Stops playback when the system reports that the app's UI is hidden; other trim levels and
     * low-memory calls do nothing.
     */
    private class MemoryTrimCallbacks implements ComponentCallbacks2 {
        @Override
        public void onTrimMemory(int level) {
            // Stop streaming once the UI is no longer visible.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                stopStreaming();
            }
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {

        }

        @Override
        public void onLowMemory() {

        }
    }

    /**
     * Order matters here: the hide timer and talk hide are scheduled, the device context is
     * refreshed if no stream is running, and then, unless a timeout dialog is up or the camera is
     * off, talk resumes after 500 ms, the screen is redrawn and playback starts or resumes. After
     * setting the zoom limit it applies exactly one orientation rule and schedules a recording
     * status refresh on every path.
     */
    @Override
    public void onStart() {
        AppLog.debug(TAG, "onStart");
        super.onStart();
        scheduleRefresh();
        twoWayTalkView.scheduleHide();

        // Only a fresh session refreshes the device context; a running stream keeps the existing
        // one.
        if (!streamingStarted && getPresenter() != null) {
            getPresenter().refreshDeviceContext(device);
        }

        // A visible timeout dialog waits for its Continue button instead of restarting playback on
        // its own.
        if (!isTimeoutDialogShowing() && !isDeviceOff()) {
            if (PermissionManager.hasAllPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                // The 500 ms delay lets the stream start before talk reconnects; the callback goes
                // through mainHandler, which onDestroy clears.
                mainHandler.postDelayed(() -> {
                        AbstractCameraDetailFragment.this.resumeTwoWayTalk();
                }, 500L);
            }
            onBackStackPopped();
            showAuthorizationSuccess();
        }

        // The zoom limit comes from the camera's video resolution; without that state the zoom
        // layout keeps its own default.
        CameraDeviceState cameraState = (CameraDeviceState) DeviceUtils.getStateOfClass(device, CameraDeviceState.class);
        if (cameraState != null) {
            VideoResolution videoResolution = cameraState.getVideoResolution();
            if (videoResolution != null) {
                zoomLayout.setMaxZoom(videoResolution.getMaxZoom());
            }
        }

        // Watch-live on a tablet keeps the screen in landscape and drops any pending unlock, so
        // neither restore path runs afterwards.
        if (watchLive && getActivity() != null && ScreenSizeHelper.INSTANCE.isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            autoRotateRestorePending = false;
            landscapeRestorePending = false;
            getPresenter().scheduleCvrRefresh(device);
            return;
        }
        // Immediate restore for tablets: rotation is unlocked only if the system auto-rotate
        // setting is 1, otherwise the orientation stays locked.
        if (landscapeRestorePending && getActivity() != null &&
                ScreenSizeHelper.INSTANCE.isTablet(getActivity())) {
            // In multi-window mode the flag is kept, so the unlock is tried again on a later
            // start.
            if (!ScreenSizeHelper.INSTANCE.isInMultiWindow(getActivity())) {
                try {
                    if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION)
                            == 1) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                } catch (Settings.SettingNotFoundException e) {
                    AppLog.error(TAG, e.getMessage(), e);
                }
                landscapeRestorePending = false;
            }
            getPresenter().scheduleCvrRefresh(device);
            return;
        }
        // Delayed restore, used after a phone-style switch; the flag is cleared only when the
        // callback runs with an activity attached.
        if (autoRotateRestorePending) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {

                        try {
                            if (Settings.System.getInt(getContext().getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION)
                                == 1) {
                                getActivity()
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            }
                        } catch (Settings.SettingNotFoundException e) {
                            AppLog.error(TAG, e.getMessage(), e);
                        }
                        autoRotateRestorePending = false;
                    }
                }
            }, orientationRestoreDelayMs);
        }
        // Reached only when neither tablet rule returned early, so each path schedules the refresh
        // once.
        getPresenter().scheduleCvrRefresh(device);
    }

    /**
     * A configuration change keeps playback and talk running across the recreation; any other stop
     * ends them. Recording polling and the settings observer are stopped in every case.
     */
    @Override
    public void onStop() {
        AppLog.debug(TAG, "onStop");

        // isChangingConfigurations separates a rotation from leaving the screen, so rotating does
        // not cut the stream.
        if (getActivity() != null && getActivity().isChangingConfigurations() == false) {
            stopStreaming();
        }

        // While the user is talking the talk session is kept, and stopStreaming above has already
        // cleared twoWayTalkPaused for the next start.
        if (twoWayTalkPaused == false) {

            if (getActivity() != null && getActivity().isChangingConfigurations() == false && twoWayTalkView != null) {
                twoWayTalkView.endSession();
                twoWayTalkView.cancelReconnect();
            }
        }
        // Matches startPolling and registerSettingsObserver in onResume.
        recordingComponent.stopPolling();
        unregisterSettingsObserver();
        super.onStop();
    }

    /**
     * Binds every view and listener, chooses the portrait or landscape control set by the current
     * orientation, and sets up accessibility last, once all views are known.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        AppLog.debug(TAG, "onViewCreated");
        rootViewGroup = (ViewGroup) rootView.findViewById(ViewIds.root_view);
        deviceAliasView = (TextView) rootView.findViewById(ViewIds.device_alias_view);

        liveTimestampView = (LiveTimestampView) rootView.findViewById(ViewIds.live_timestamp_textView);
        // The timestamp starts in its live state; stopStreaming and onDestroyView put it back
        // there.
        liveTimestampView.showLive();

        liveStreamView = (LiveStreamComponentView) rootView.findViewById(ViewIds.live_stream_component_view);

        // This fragment receives both the decoded frames and the captured audio, through
        // onMediaData and onFrame.
        liveStreamView.setMediaRendererListener(this);
        liveStreamView.setAudioConsumeListener(this);

        cameraOffOverlay = (CameraOffOverlayView) rootView.findViewById(ViewIds.camera_off_overlay_view);
        cameraOffOverlay.setTurnOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a successful turn-on call restarts the screen through onCameraTurnedOn;
                // failure and error responses leave the overlay in place.
                cameraOffOverlay.turnOnCamera(device, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        onCameraTurnedOn();
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                    }
                });
            }
        });

        snapshotView = (CameraSnapshotView) rootView.findViewById(ViewIds.camera_snapshot_view);

        twoWayTalkView = (TwoWayTalkComponentView) rootView.findViewById(ViewIds.hold_to_talk_view);
        twoWayTalkView.initView(device);
        twoWayTalkView.setTwoWayTalkDelegate(this);

        // The orientation at view creation fixes which set of controls is bound; a rotation
        // recreates the view and binds again.
        if (isPortrait()) {
            bindPortraitViews(rootView);
        } else {
            setupLandscapeLayout(rootView);
        }

        rootLiveView = (FrameLayout) rootView.findViewById(ViewIds.root_live_view);
        zoomLayout = (ZoomLayout) rootView.findViewById(ViewIds.zoom_layout);
        // The pre-draw listener fits the live view to 16:9 once its size is known.
        zoomLayout.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        zoomLayout.initTouchListener(getActivity());

        liveTimestampView.setAlpha(0.8f);
        recordingPulsingView = (VideoRecordingPulsingView) rootView.findViewById(ViewIds.view_recording_pulsing);
        recordingComponent = (VideoRecordingComponentView) rootView.findViewById(ViewIds.button_recording_component);
        recordingComponent.setListener(recordingListener);

        // In viewport-only mode the recording button is never bound to a device.
        if (!viewportOnly) {
            recordingComponent.bindDevice(device);
        }

        activityListView = (CameraActivityListView) rootView.findViewById(ViewIds.camera_activity_list);

        if (activityListView != null) {
            activityListView.initAdapter(this);
        }

        // The banner only appears when the clip-not-ready argument was set.
        clipStillUploadingView = rootView.findViewById(ViewIds.clip_still_uploading);
        if (clipStillUploadingView != null) {
            showClipUploadingOverlay();
        }

        cvrView = rootView.findViewById(ViewIds.camera_cvr);
        // The continuous recording button is shown only for devices with the continuous video
        // recording trait, and its click starts the status checks handled by cvrClickListener.
        if (cvrView != null) {
            if (isContinuousRecordingSupported()) {
                cvrView.setVisibility(View.VISIBLE);
            } else {
                cvrView.setVisibility(View.GONE);
            }
            cvrView.setOnClickListener(cvrClickListener);
        }

        // The activity zone check runs only on first creation, not again after a recreation.
        if (savedInstanceState == null) {
            requestDeviceStatus();
        }

        setupAccessibility();
    }

    /**
     * Gives each bound control a spoken label and button role, marks the title as a heading, and
     * keeps the live view's role in step with loading: a button while loading, a seek bar when
     * playing.
     */
    private void setupAccessibility()
    {
        if (deviceAliasView != null) {
            AccessibilityUtilsKt.setAccessibilityAction(deviceAliasView, this::getDeviceAliasText);
            AccessibilityUtilsKt.defaultDelegate(deviceAliasView).setHeading(true);
        }
        if (deviceSettingsButton != null) {
            AccessibilityUtilsKt.defaultDelegate(deviceSettingsButton)
                .description(this::getSettingsLabel)
                .asButton();
        }
        if (screenshotButton != null) {
            AccessibilityUtilsKt.defaultDelegate(screenshotButton)
                .description(this::getSnapshotTalkbackLabel)
                .asButton();
        }
        if (screenshotFullScreenButton != null) {
            AccessibilityUtilsKt.defaultDelegate(screenshotFullScreenButton)
                .description(this::getSnapshotLabel)
                .asButton();
        }
        if (microphoneButton != null) {
            AccessibilityUtilsKt.defaultDelegate(microphoneButton)
                .description(this::getMicrophoneVolumeLabel)
                .asButton();
        }
        if (microphoneButtonFullScreen != null) {
            AccessibilityUtilsKt.defaultDelegate(microphoneButtonFullScreen)
                .description(this::getMicrophoneVolumeFullScreenLabel)
                .asButton();
        }
        if (fullScreenButton != null) {
            AccessibilityUtilsKt.defaultDelegate(fullScreenButton)
                .description(this::getFullScreenLabel)
                .asButton();
        }
        if (scheduleButton != null) {
            AccessibilityUtilsKt.defaultDelegate(scheduleButton)
                .description(this::getScheduleLabel)
                .asButton();
        }
        if (cvrView != null) {
            AccessibilityUtilsKt.defaultDelegate(cvrView)
                .description(this::getTwentyFourSevenRecordingLabel)
                .asButton();
        }
        if (closeFullScreenButton != null) {
            AccessibilityUtilsKt.defaultDelegate(closeFullScreenButton)
                .description(this::getCloseLabel)
                .asButton();
        }
        if (exitFullScreenButton != null) {
            AccessibilityUtilsKt.defaultDelegate(exitFullScreenButton)
                .description(this::getExitFullScreenLabel)
                .asButton();
        }
        if (liveTimestampView != null) {
            if (liveTimestampView.getVisibility() != View.VISIBLE) {
                liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            } else {
                liveTimestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            AccessibilityUtilsKt.defaultDelegate(liveTimestampView)
                    .withClassName(TextView.class.getName());
        }
        // Both the live view and the snapshot view report loading changes, and either one can
        // change what isStreamLoading returns.
        if (liveStreamView != null) {
            liveStreamView.setOnLoadingStatusChangedListener(this::onLoadingStatusChanged);
            AccessibilityNodeBuilder liveStreamValueNodeBuilder = AccessibilityUtilsKt.defaultDelegate(liveStreamView)
                .description(this::getLiveDescription);

            if (isStreamLoading()) {
                liveStreamValueNodeBuilder.asButton();
            } else {
                liveStreamValueNodeBuilder.asSeekBar();
            }
        }
        if (snapshotView != null) {
            snapshotView.setOnLoadingStatusChangedListener(this::onLoadingStatusChanged);
        }
    }

    /**
     * Called on every loading change and after snapshot visibility changes, so the spoken role
     * follows the current state.
     */
    private void refreshLoadingAccessibility()
    {
        if (liveStreamView != null) {
            if (isStreamLoading()) {
                AccessibilityUtilsKt.defaultDelegate(liveStreamView).asButton();
            } else {
                AccessibilityUtilsKt.defaultDelegate(liveStreamView).asSeekBar();
            }
        }
    }

    private void onLoadingStatusChanged(boolean isLoading)
    {
        refreshLoadingAccessibility();
    }

    /**
     * Locks the screen to portrait and chooses how rotation is unlocked later: a tablet leaving
     * landscape sets landscapeRestorePending for an immediate unlock, any other case sets
     * autoRotateRestorePending for the delayed unlock in onStart.
     */
    protected void resetOrientationToPortrait()
    {
        boolean isTabletDevice = getActivity() != null &&
                ScreenSizeHelper.INSTANCE.isTablet(getActivity());
        boolean isLandscapeFullScreen = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );

        // The two flags are set as opposites so onStart follows only one restore path.
        if (isTabletDevice && isLandscapeFullScreen) {
            autoRotateRestorePending = false;
            landscapeRestorePending = true;
        } else {
            landscapeRestorePending = false;
            autoRotateRestorePending = true;
        }
    }

    /**
     * Sets up the state the view needs: volume keys control music, memory trim callbacks are
     * registered, arguments are read into the device and mode flags, and the event hub is linked
     * to stateLiveData. readArguments has to run before anything reads device.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the hardware volume keys adjust the music stream that the live audio plays on.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);

        // Unregistered in onDestroyView.
        memoryTrimCallbacks = new MemoryTrimCallbacks();
        getActivity().registerComponentCallbacks(memoryTrimCallbacks);

        readArguments();
        mainHandler = new Handler();

        initFeatureChecker();

        // A timeout dialog restored with the activity loses its button listener, so a new Continue
        // builder is attached to it by tag.
        if (savedInstanceState != null) {
            AlertStyleDialogFragment.attachBuilderByTag((AppCompatActivity) getActivity(), timeoutDialogTag,
                createContinueDialogBuilder());
        }
        cvrPreferences = CameraPrefs.getInstance(getContext());

        // Re-register so the event source is only attached once.
        stateLiveData.removeSource(StringEventHub.getInstance().getData());

        // Each hub value is copied into this fragment's mediator, which onCreateView observes.
        stateLiveData
            .addSource(StringEventHub.getInstance().getData(), stateLiveData::setValue);
    }

    /**
     * The observer is tied to the view lifecycle, so it stops when the view is destroyed and is
     * added again with each new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        stateLiveData.observe(getViewLifecycleOwner(), this::onToastMessage);
        return view;
    }

    /**
     * Shows the no-account dialog again if it was dismissed by onPause, starts volume tracking,
     * and outside viewport-only mode starts recording polling, the ten-second presenter refresh
     * and, when needed, the cached recording status load.
     */
    @Override
    public void onResume()
    {
        AppLog.debug(TAG, "onResume");
        super.onResume();

        // onPause dismisses the dialog but leaves the static flag set, which is how it returns
        // here.
        if (isNoAccountDialogShown()) {
            showNoAccountDialog();
        }
        updateTwoWayVolume();
        registerSettingsObserver();

        if (!viewportOnly) {
            recordingComponent.startPolling();
            // Starts a loop that calls the presenter's onDeviceReady every ten seconds until
            // onPause cancels it.
            scheduleControlsHide();

            // The cached status is loaded only for devices with the continuous recording trait and
            // only until the SD card warning has been shown for that device.
            if (isContinuousRecordingSupported() && !cvrPreferences.isSdCardDilatantSuspectDialogShown(device.getDeviceId())) {
                getPresenter().loadCachedCvrStatus(device);
            }
        }
    }

    /**
     * Shows a non-cancelable dialog saying the device has no linked account; its OK button deletes
     * the device locally, clears the dialog state and closes the screen. The dialog's title is
     * empty and the text is in the message.
     */
    private void showNoAccountDialog() {
        if(alertDialog == null) {
            noAccountDialogShown = true;
            String title = getString(StringIds.alert_no_associated_account_title);
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(
                    getContext());

            builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The local deletion runs before the activity finishes, so the device is
                    // removed even though the screen goes away.
                    LocalDeviceDeleter deleter = (LocalDeviceDeleter) app.getDependencyContainer()
                            .get(LocalDeviceDeleter.class);
                    deleter.deleteDeviceLocally(device);
                    dialog.dismiss();
                    alertDialog = null;
                    noAccountDialogShown = false;
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });

            alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", title, builder);
            // Not cancelable, so OK is the only exit.
            alertDialog.setCancelable(false);
            if (isAttached && alertDialog.isVisible() == false && getActivity() != null) {
                alertDialog.showSafely(getActivity(), unauthorizedErrorDialogTag);
            }
        }
    }

    private boolean isNoAccountDialogShown() {
        return noAccountDialogShown;
    }

    /**
     * Closes everything tied to the visible screen: screenshot preview, no-account dialog, the
     * refresh loop and the microphone dialog.
     */
    @Override
    public void onPause()
    {
        AppLog.debug(TAG, "onPause");
        super.onPause();
        ScreenshotDialogHelper.INSTANCE.dismiss();

        if (alertDialog != null) {
            dismissAlertDialog();
        }
        cancelControlsHide();
        dismissMicrophoneDialog();
    }

    /**
     * Dismissing can throw once the state is saved; the failure is logged and the field is cleared
     * either way, so a later call can show the dialog again.
     */
    private void dismissAlertDialog()
    {
        if (alertDialog != null && getFragmentManager() != null) {
            try {
                alertDialog.dismiss();
            } catch (IllegalStateException e) {
                AppLog.warn(TAG, "failed to dismiss dialog");
            }
            alertDialog = null;
        }
    }

    /**
     * The microphone dialog is found by its tag in the child fragment manager, which also covers a
     * copy restored after recreation.
     */
    private void dismissMicrophoneDialog()
    {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("EXTRA_MICROPHONE_DIALOG");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    /**
     * Resets the timestamp to live and removes the memory trim callbacks registered in onCreate.
     */
    @Override
    public void onDestroyView()
    {
        liveTimestampView.showLive();
        if (getActivity() != null && memoryTrimCallbacks != null) {
            getActivity().unregisterComponentCallbacks(memoryTrimCallbacks);
        }
        super.onDestroyView();
    }

    /**
     * Cancels a screenshot save in progress, then removes every pending handler task, including
     * delayed talk resume, orientation restore and refresh loops.
     */
    @Override
    public void onDestroy()
    {
        if (screenshotDisposable != null && !screenshotDisposable.isDisposed()) {
            screenshotDisposable.dispose();
        }
        super.onDestroy();
        // Passing null removes all callbacks and messages on this handler.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Immersive mode is applied again each time the window regains focus in landscape, so the
     * full-screen view stays free of system bars.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!isPortrait() && getActivity() != null) {
                ScreenUtils.setImmersiveMode(getActivity().getWindow().getDecorView());
            }
        }
    }

    /**
     * Shows a dialog under its tag unless a visible fragment with that tag already exists; an
     * IllegalStateException, such as from showing after the state is saved, is logged instead of
     * thrown.
     */
    @Override
    public void showDialog(DialogFragment dialog, String dialogTag)
    {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            try {
                Fragment existingFragment = fragmentManager.findFragmentByTag(dialogTag);

                if (existingFragment != null && existingFragment.isVisible()) {
                    AppLog.trace(TAG, "Fragment already visible");
                } else if (!dialog.isVisible() && isAttached) {
                    dialog.show(fragmentManager, dialogTag);
                }
            } catch (IllegalStateException e) {
                AppLog.trace(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Every activity started through this fragment stops playback first; nothing starts when
     * detached.
     */
    @Override
    public void startActivity(Intent intent)
    {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        stopStreaming();
        context.startActivity(intent);
    }

    /**
     * Runs once: it removes itself, then sets the live view's height to 16:9 of its width, capped
     * at the measured height. Width 1080 gives (1080 × 9) / 16 = 607 with integer division; a 2400
     * by 1080 landscape area gives 1350, capped to 1080.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener()
    {
        @Override
        public boolean onPreDraw()
        {
            // Fit the live view to a 16:9 aspect ratio within its measured size.
            FrameLayout liveView = rootLiveView;
            liveView.getViewTreeObserver().removeOnPreDrawListener(this);

            int zlHeight = liveView.getHeight();
            int zlWidth = liveView.getWidth();

            int ztlHeight = (zlWidth * 9) / 16;

            ViewGroup.LayoutParams params = liveView.getLayoutParams();
            params.width = zlWidth;
            params.height = Math.min(ztlHeight, zlHeight);

            // In landscape the capped view is centered when its parent uses frame layout params.
            if (!isPortrait() && params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            }
            liveView.setLayoutParams(params);
            // Returning true lets this frame draw with the new size.
            return true;
        }
    };

    /**
     * Shows the loading dialog and asks the presenter for the recording status; each answer method
     * starts by cancelling that dialog.
     */
    private View.OnClickListener cvrClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (device != null) {
                showEnabledState(true);
                // Devices reporting stream version 1 or higher use playback info, answered by
                // showPlaybackInfo; older or unknown versions use the continuous recording status,
                // answered by showCvrStatus.
                if (device.getStreamVersion() != null && device.getStreamVersion().intValue() >= 1) {
                    getPresenter().loadPlaybackInfo(device);
                } else {
                    getPresenter().refreshCvrStatus(device);
                }
            }
        }
    };

    /**
     * Maps recording events to the UI: the pulsing dot follows the recording state, a stop request
     * shows the connection error dialog, and a cancel shows a snackbar. Each callback does nothing
     * once detached.
     */
    private VideoRecordingComponentView.VideoRecordingListener recordingListener =
            new VideoRecordingComponentView.VideoRecordingListener() {
                @Override
                public void onRecordingStateChanged(boolean recording)
                {
                    if (!isAttached || recordingPulsingView == null) {
                        return;
                    }

                    if (recording) {
                        recordingPulsingView.startPulsing();
                    } else {
                        recordingPulsingView.stopPulsing();
                    }
                }

                @Override
                public void onRecordingStopRequested()
                {
                    if (!isAttached) {
                        return;
                    }

                    showRecordingConnectionErrorDialog();
                }

                @Override
                public void onRecordingCancelled()
                {
                    if (!isAttached || getView() == null) {
                        return;
                    }

                    Snackbar.make(getView(), getString(StringIds.manual_capture_dialog_message),
                        Snackbar.LENGTH_LONG)
                        .show();
                }
            };

    /**
     * Same text as the server connection dialog, but its OK only dismisses it, so the screen stays
     * open.
     */
    private void showRecordingConnectionErrorDialog()
    {
        if (!isAttached) {
            return;
        }

        String title = getString(StringIds.unable_to_connect_to_server_title);
        String message = getString(StringIds.error_server_connection_failed);
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(
            getContext());

        builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }

        });

        AlertStyleDialogFragment dialog =
            AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        dialog.setCancelable(false);
        if (getActivity() != null) {
            dialog.showSafely(getActivity(), recordingConnectionErrorDialogTag);
        }
    }

    /**
     * True shows the loading dialog under the progress tag; false cancels the dialog with that
     * tag.
     */
    @Override
    public void showEnabledState(boolean isEnabled) {
        if (isEnabled) {
            super.showProgressDialog(getString(StringIds.view_text_macro_loading), progressDialogTag);
        } else {
            super.cancelProgressDialog(progressDialogTag);
        }
    }

    /**
     * Redraws the whole screen from the current device: title, playback look, talk state,
     * recording binding, activity list and recording feature. onStart and the busy-camera path in
     * onStreamInfo call it directly.
     */
    @Override
    public void onBackStackPopped() {
        // Re-arms the single 404 retry in onStreamInfo.
        timeoutRetryUsed = false;
        updateTitle();
        refreshPlaybackState();
        if (!viewportOnly) {
            if (twoWayTalkPaused == false) {
                twoWayTalkView.refreshTalkState();
            }
            recordingComponent.bindDevice(device);
            if (activityListView != null) {
                activityListView.loadDevice(device);
            }

            refreshRecordingState();
        }

    }

    /**
     * Only changes the local device state to OFF, which makes isDeviceOff true, and disables talk;
     * no request is sent to the camera.
     */
    private void resetCameraSwitchState() {
        CameraDeviceState cameraState = (CameraDeviceState) DeviceUtils.getStateOfClass(device, CameraDeviceState.class);
        if (cameraState != null) {
            cameraState.setSwitchState(CameraSwitchState.OFF);
        }
        twoWayTalkView.setTwoWayTalkReady(false);
    }

    /**
     * Looks the device up by id in the app manager and falls back to the serialized device in the
     * arguments; if both fail, an empty device is used, so device is never null after this runs.
     * The mode flags change only when their key is present.
     */
    private void readArguments() {
        if (getArguments() != null) {

            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");

            if (!TextUtils.isEmpty(deviceId)) {
                AppController appController = AppController.getInstance();
                if (appController != null) {
                    device = appController.getAppManager().getDeviceById(deviceId);
                    // The serialized copy is only used when the manager has no device with that
                    // id.
                    if (device == null) {
                        device = (DeviceContextImpl) getArguments().getSerializable("EXTRA_KEY_DEVICE_CONTEXT");
                    }
                }
            }

            if (getArguments().containsKey("EXTRA_IS_WATCH_LIVE")) {
                watchLive = getArguments().getBoolean("EXTRA_IS_WATCH_LIVE");
            }

            if (getArguments().containsKey("EXTRA_IS_ONLY_ADD_VIEW_PORT")) {
                viewportOnly = getArguments().getBoolean("EXTRA_IS_ONLY_ADD_VIEW_PORT");
            }

            if (getArguments().containsKey("EXTRA_IN_CLIP_NOT_READY_STATE")) {
                clipNotReady = getArguments().getBoolean("EXTRA_IN_CLIP_NOT_READY_STATE", false);
            }
        }

        // Also covers missing arguments, an empty id and an absent app controller.
        if (device == null) {
            device = new DeviceContextImpl();
        }
    }

    /**
     * Tracks whether the user is holding talk; see twoWayTalkPaused for where it changes behavior.
     */
    @Override
    public void onTalkStateChanged(boolean isTalking) {
        twoWayTalkPaused = isTalking;
    }

    /**
     * Asks the presenter to check manual recording only when the recording button is bound.
     */
    private void refreshRecordingState() {
        if (recordingComponent != null) {
            presenter.checkManualRecordingFeature(device);
        }
    }

    /**
     * Answer to the on-demand video request started by showCvrStatus: cancels progress, then
     * OCCUPIED shows the busy dialog, IDLE opens playback, and a null or any other value does
     * nothing.
     */
    @Override
    public void showVideoOnDemandStatus(CameraCVRStatus cvrStatusEnum) {
        showEnabledState(false);
        if (cvrView != null && cvrStatusEnum != null) {
            switch (cvrStatusEnum) {
                case OCCUPIED:
                    showCvrBusyDialog();
                    break;
                case IDLE:
                    openCvrActivity();
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfirmed() {
    }

    @Override
    public void onFallback(boolean state) {
    }

    /**
     * The banner fades to fully transparent over five seconds but stays VISIBLE until its dismiss
     * button sets it to GONE.
     */
    private void showClipUploadingOverlay() {
        if (clipNotReady && clipStillUploadingView != null) {
            clipStillUploadingView.setVisibility(View.VISIBLE);
            clipStillUploadingView.animate().alpha(0.0f).setDuration(5000L).start();
            clipStillUploadingView.findViewById(ViewIds.dismiss_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clipStillUploadingView.clearAnimation();
                    clipStillUploadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Restarts a three-second timer that hides the recording indicator; in portrait it only
     * cancels a pending timer.
     */
    protected void scheduleRefresh() {
        mainHandler.removeCallbacks(hideControlsRunnable);
        if (isPortrait() == false) {
            mainHandler.postDelayed(hideControlsRunnable, 3000L);
        }
    }

    protected void cancelScheduledRefresh() {
        mainHandler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Restarts the ten-second refresh loop; removing first ensures only one loop is pending.
     */
    private void scheduleControlsHide() {
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, 10000L);
    }

    private void cancelControlsHide() {
        mainHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Runs three seconds after scheduleRefresh in landscape and hides the recording button.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideRecordingIndicator();
        }
    };

    /**
     * Reschedules itself before calling the presenter, so the loop keeps running even without a
     * presenter, until cancelControlsHide removes it.
     */
    private Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            scheduleControlsHide();

            if (getPresenter() != null) {
                getPresenter().onDeviceReady(device);
            }
        }
    };

    /**
     * After a successful turn-on: redraws, shows the spinner, starts the stream with audio focus,
     * opens talk if microphone permission is held, and runs the activity zone check, now that the
     * camera is on.
     */
    protected void onCameraTurnedOn() {

        refreshPlaybackState();

        liveStreamView.setLoading(true);

        startStreaming();

        if (PermissionManager.hasAllPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            twoWayTalkView.startConnection(device);
        }

        requestDeviceStatus();
    }

    /**
     * Decided only by the device trait with this name.
     */
    private Boolean isContinuousRecordingSupported() {
        return DeviceUtils.hasTrait(device, "traits.devices.ContinuousVideoRecording");
    }

    /**
     * Collects the presenter's dependencies from the container and builds a CameraCvrPresenter;
     * the unchecked cast means P must be a type that this presenter is.
     */
    @Override
    @SuppressWarnings("unchecked")
    public P createPresenter() {
        LanmeTroManager lanmeTroManager = (LanmeTroManager) app.getDependencyContainer()
                .get(LanmeTroManager.class);
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        CvrStatusRepository cvrStatusRepository = (CvrStatusRepository) app.getDependencyContainer()
                .get(CvrStatusRepository.class);
        CameraCloudServiceInteractor cloudServiceRepository = (CameraCloudServiceInteractor) app.getDependencyContainer()
                .get(CameraCloudServiceInteractor.class);
        ActivityZoneSetupPreferences activityZoneSetupPreferences = (ActivityZoneSetupPreferences) app.getDependencyContainer()
                .get(ActivityZoneSetupPreferences.class);
        MandatoryActivityZoneFactory activityZoneFactory = (MandatoryActivityZoneFactory) app.getDependencyContainer()
                .get(MandatoryActivityZoneFactory.class);
        DeviceAuthenticator deviceAuthenticationRepository = (DeviceAuthenticator) app.getDependencyContainer()
                .get(DeviceAuthenticator.class);
        AuthenticationInteractor authenticationRepository = (AuthenticationInteractor) app.getDependencyContainer()
                .get(AuthenticationInteractor.class);
        return (P) new CameraCvrPresenter(app.getAppManager(), appConfig, lanmeTroManager,
                cvrStatusRepository, featureChecker, cloudServiceRepository, activityZoneFactory,
                activityZoneSetupPreferences, deviceAuthenticationRepository, authenticationRepository);
    }

}
