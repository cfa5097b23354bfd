/*
 * Plays a recorded camera clip in an HLS player view. newInstance stores the clip as JSON
 * arguments. onViewCreated reads the arguments before the parent's setup, derives the stream URL,
 * and finds the player. Playback starts in onStart and again whenever onClipDataReady delivers new
 * clip data. Playback pauses in onStop unless the activity is only changing configuration, and it
 * is released on back press or before a delete request. When a download is cancelled, a dialog
 * offers to remove the clip, and removal goes out through mediaPlayerCallback with all delete
 * flags set.
 */
package com.jaltatia.hellotp.features.device.camera.clipplayer;

import app.core.AppController;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.hellotp.features.device.camera.mediaplayer.AbstractCameraMediaPlayerFragment;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.media.hls.HlsPlayerView;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.midetec.activitycenter.impl.CameraActivityOptions;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraClipPlayerFragment extends AbstractCameraMediaPlayerFragment {

    private static final String REMOVE_CLIP_DIALOG_TAG = AbstractCameraMediaPlayerFragment.TAG + ".TAG_REMOVE_CLIP_DIALOG";

    private HlsPlayerView playerView;
    private String        streamUrl;
    private AppManager    appManager;

    /**
     * Landscape hides the system bars and portrait restores them. Both paths then postpone the
     * activity's enter transition. This runs on view creation and again after a download is
     * confirmed.
     */
    private void applyOrientationUi() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.setImmersiveMode(getActivity().getWindow().getDecorView());
        }
        else {
            ScreenUtils.clearImmersiveMode(getActivity().getWindow().getDecorView());
        }
        getActivity().supportPostponeEnterTransition();
    }

    public static CameraClipPlayerFragment newInstance(CameraMediaData clipData) {

        CameraClipPlayerFragment fragment = new CameraClipPlayerFragment();

        Bundle args = new Bundle();
        // The clip is serialized to JSON under the "EXTRA_CLIP_DATA" argument key.
        final String json = Utils.toJSON(clipData);
        args.putString("EXTRA_CLIP_DATA", json);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * startDate is null when no clip data is loaded. If the player reports that it did not start,
     * the unavailable dialog is shown. This runs from onStart and onClipDataReady, so both paths
     * try to play the current streamUrl.
     */
    private void startPlayback() {
        // Use a HLS player to play the clip
        final Long startDate = (mediaData != null) ? mediaData.getTimestamp() : null;
        final boolean isStarted = playerView.startPlayer2(streamUrl, startDate);
        if (!isStarted) {
            showUnavailableDialog();
        }
    }

    private void trackPlaybackAnalytics(CameraMediaData clipData, String connectionType) {
        DeviceContext deviceContext = null;
        String eventId = null;
        // Until onViewCreated sets appManager, or when there is no clip, the event is still
        // tracked with a null device context and a null event id.
        if (clipData != null && appManager != null) {
            deviceContext = appManager.findDeviceContext(clipData.getDeviceId());
            eventId = clipData.getEventId();
        }
        AnalyticsUtil.trackClipPlay(deviceContext, eventId, connectionType);
    }

    /**
     * Every delete flag is set, so a removal covers the activity, the snapshot and the video
     * together.
     */
    private CameraActivityOptions getDeleteOptions() {
        CameraActivityOptions activityOptions = new CameraActivityOptions();
        activityOptions.setDeleteActivity(true);
        activityOptions.setDeleteSnapshot(true);
        activityOptions.setDeleteVideo(true);
        return activityOptions;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        if (mediaData != null) {
            // streamUrl stays null when the clip has no video; the player is then asked to start
            // with a null URL.
            streamUrl = mediaData.getVideo() != null ? mediaData.getVideo().getStreamUrl() : null;
        }
    }

    @Override
    public void showPlayableMedia(CameraMediaData clipData) {
        super.showPlayableMedia(clipData);
        // The player is null before onViewCreated, so pausing is skipped then.
        if (playerView != null) {
            playerView.pausePlayback();
        }
    }

    // Overridden methods from AbstractCameraMediaPlayerFragment-------------------------------

    @Override
    public int getLayoutId() {
        return LayoutRes2.fragment_hls_player;
    }

    @Override
    public String getDeviceId() {
        // Returns this class's simple name, not a device id from the clip.
        return CameraClipPlayerFragment.class.getSimpleName();
    }

    @Override
    protected String getDownloadPath() {
        String path = null;
        // Null when no clip or no video is loaded.
        if (mediaData != null && mediaData.getVideo() != null) {
            path = mediaData.getVideo().getUrl();
        }
        return path;
    }

    @Override
    protected String getDownloadFileName(String extractedFileName) {
        //set format to either MP4 or MOV based on the file name
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddyyyy_HHmm", Locale.ENGLISH);
        String formatSuffix = ".mp4";
        if(extractedFileName != null && extractedFileName.contains(".mov")){
            formatSuffix = ".mov";
        }

        return ("KC_" + mediaData.getDeviceAlias() + "_" + dateFormat.format(
                new Date(mediaData.getTimestamp())) + formatSuffix).replace(" ", "");
    }

    @Override
    protected void onDownloadCancelled() {
        // The dialog is shown only while in the foreground and attached to an activity; otherwise
        // the cancellation is silent.
        if (inForeground && getActivity() != null) {
            final String title = getResources().getString(StringIds.activity_remove_video_title);
            final String msg = getResources().getString(StringIds.activity_remove_video_message);

            final AlertDialog.Builder builder = AlertStyleDialogFragment.createCancelBuilder(getActivity(),
                    StyleIds.AppAlertDialog);
            builder.setPositiveButton(StringIds.button_remove, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without a callback the Remove button does nothing. With one, the player is
                    // released before the delete request is sent.
                    if (mediaPlayerCallback != null) {
                        playerView.releasePlayback();

                        // Delete the clip
                        mediaPlayerCallback.onPlayRequested(mediaData, getDeleteOptions());
                    }
                }
            });

            AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, msg, builder)
                    .showSafely(getActivity(), REMOVE_CLIP_DIALOG_TAG);
        }
    }

    @Override
    protected boolean shouldShowOptions() {
        // Always true, so the options are shown for every clip.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Releases the player and returns false, so the press is not reported as handled.
        playerView.releasePlayback();

        return false;
    }

    // Lifecycle methods -------------------------------------------------------------

    @Override
    public void onStart() {
        super.onStart();

        startPlayback();
    }

    @Override
    public void onStop() {
        super.onStop();

        // During a configuration change such as rotation, playback keeps running instead of
        // pausing.
        if (!getActivity().isChangingConfigurations()) {
            // Pause the playback
            playerView.pausePlayback();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments are read before super.onViewCreated, so mediaData and streamUrl are set
        // before the parent's view setup runs.
        readArguments();

        super.onViewCreated(view, savedInstanceState);

        playerView = view.findViewById(ViewIds.hls_player_view);

        applyOrientationUi();

        // appManager is set only here, so analytics tracked before this point carry a null device
        // context.
        appManager = AppController.getInstance().getAppManager();
    }

    @Override
    protected void onDownloadConfirmed() {
        // Immersive mode is reapplied for the current orientation after the download confirmation.
        applyOrientationUi();
    }

    @Override
    public void showUnplayableMedia(CameraMediaData clipData) {
        super.showUnplayableMedia(clipData);
        // The connection type reported for an unplayable clip is this class's fully qualified
        // name.
        trackPlaybackAnalytics(clipData, CameraClipPlayerFragment.class.getName());
    }

    @Override
    protected void onClipDataReady(CameraMediaData clipData) {
        // clipData must be non-null. Its video stream URL replaces the current one, or null when
        // it has no video, and playback restarts.
        this.streamUrl = clipData.getVideo() != null ? clipData.getVideo().getStreamUrl() : null;

        startPlayback();
    }
}
