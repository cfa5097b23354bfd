package com.jaltatia.hellotp.features.device.camera.mediaplayer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem.FilterOptionBottomSheet;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DownloadUtils;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.activitycenter.impl.CameraActivityOptions;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.cameramedia.CameraMediaPlaybackView;

import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.StoragePermissionHelper;

import java.util.Calendar;

/**
 * Base fragment for camera media playback. Acts as a view for the host.
 * The following callbacks can be invoked on the host:
 * <ul>
 * <li>{@link MediaPlayerCallback#onNavigate(CameraMediaData, NavDirection)}</li>
 * <li>{@link MediaPlayerCallback#onClipLoaded(CameraMediaData)}</li>
 * </ul>
 */
public abstract class AbstractCameraMediaPlayerFragment extends TPFragment implements View.OnClickListener, CameraMediaPlaybackView {

    protected static final String TAG = "AbstractCameraMediaPlayerFragment";

    private static final String TAG_CLIP_DIALOG = AbstractCameraMediaPlayerFragment.class.getSimpleName() + ".TAG_CLIP_IN_PROGRESS_DIALOG";

    protected View nextButton;

    protected View prevButton;

    protected TextView titleView;

    protected TextView timestampView;

    protected View moreOptionsIcon;

    protected CameraMediaData mediaData;

    protected MediaPlayerCallback mediaPlayerCallback;

    /**
     * The options sheet calls back into these handlers. Each one delegates to the enclosing
     * fragment.
     */
    private FilterOptionBottomSheet.FilterOptionListener clipDialogListener = new FilterOptionBottomSheet.FilterOptionListener() {
        @Override
        public void onDismiss() {
            onDownloadConfirmed();
        }

        @Override
        public void onDownload() {
            // The sheet can outlive the fragment's attachment, so a detached fragment ignores the
            // download.
            if (getActivity() == null) {
                return;
            }

            // Without storage permission, the download is deferred until the grant callback
            // arrives. If the user denies permission, no download starts.
            if (!StoragePermissionHelper.hasStoragePermission(getActivity())){
                requestStoragePermissionFor(AbstractCameraMediaPlayerFragment.this, new PermissionCallback() {
                    @Override
                    public void onPermissionsGrant(GrantedPermissions grantedPermissions) {
                        super.onPermissionsGrant(grantedPermissions);
                        startClipDownload(AbstractCameraMediaPlayerFragment.this);
                    }
                });
            }
            else {
                startClipDownload(AbstractCameraMediaPlayerFragment.this);
            }
        }

        @Override
        public void onRemove() {
            onDownloadCancelled();
        }

        @Override
        public void onShare() {
            onClipDialogAction(AbstractCameraMediaPlayerFragment.this);
        }
    };

    /**
     * return the layout id of host
     * note, it must contain the views with ids {@link ViewIds#more_options_icon},
     * {@link ViewIds#button_prev} and {@link ViewIds#button_next};
     * the views with ids {@link ViewIds#text_title} and {@link ViewIds#text_timestamp}
     * are used if present
     *
     * @return the layout id
     */
    public abstract int getLayoutId();

    /**
     * @return flag passed to the options bottom sheet
     */
    protected abstract boolean shouldShowOptions();

    /**
     * @return path used for the clip download
     */
    protected abstract String getDownloadPath();

    /**
     * @param filePath - path used for the clip download
     * @return file name used for the clip download
     */
    protected abstract String getDownloadFileName(String filePath);

    /**
     * implemented by host, triggered by the options sheet's dismiss action
     */
    protected abstract void onDownloadConfirmed();

    /**
     * implemented by host, triggered by the options sheet's remove action
     */
    protected abstract void onDownloadCancelled();

    /**
     * triggered after playable clip data has been received
     *
     * @param clipData - clip data that has been loaded
     */
    protected abstract void onClipDataReady(CameraMediaData clipData);

    static void startClipDownload(AbstractCameraMediaPlayerFragment target) {
        target.downloadClip();
    }

    /**
     * This does nothing when the fragment is detached. The callback is then never invoked.
     */
    private void requestStoragePermission(PermissionCallback callback) {
        if (getActivity() == null) {
            return;
        }

        StoragePermissionHelper.requestStoragePermissions(getActivity(), getResources().getString(StringIds.alert_external_storage_allow_permission_title),
                getResources().getString(StringIds.alert_external_storage_allow_permission_download_video_message), new StoragePermissionHelper.StorageCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (callback != null) {
                            // A null GrantedPermissions is passed because StorageCallback reports
                            // only that permission was granted.
                            callback.onPermissionsGrant(null);
                        }
                    }
                });
    }

    static void requestStoragePermissionFor(AbstractCameraMediaPlayerFragment target, PermissionCallback callback) {
        target.requestStoragePermission(callback);
    }

    static void onClipDialogAction(AbstractCameraMediaPlayerFragment target) {
        target.notifyDownloadRequested();
    }

    static void showClipDialog(AbstractCameraMediaPlayerFragment target) {
        target.showClipProgressDialog();
    }

    private void downloadClip() {
        if (getActivity() != null) {
            // The same path is passed both as the source and to getDownloadFileName. A failed
            // download shows a toast, a successful one shows nothing.
            if (DownloadUtils.Companion.enqueueDownload(getActivity(), getDownloadPath(), getDownloadFileName(getDownloadPath()))) {
                return;
            } else {
                showToast(getString(StringIds.clip_download_failed_error));
            }
        }
    }

    /**
     * Notifies {@link MediaPlayerCallback} that a download has been requested
     */
    private void notifyDownloadRequested() {
        // inform host
        if (mediaData != null && !TextUtils.isEmpty(mediaData.getEventId()) && mediaPlayerCallback != null) {
            mediaPlayerCallback.onDownloadRequested(mediaData);
        }
    }

    private String formatTimestamp(Long timestamp) {
        // Returning an empty string makes updateTimestamp leave the label unchanged.
        if (getResources() == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // Auto-unboxing the Long throws on null. updateTimestamp checks for null before calling
        // this.
        calendar.setTimeInMillis(timestamp);

        // Date and time use the device's locale and 12/24-hour settings and are joined by two
        // spaces.
        String dateStr = DateFormat.getDateFormat(getContext()).format(calendar.getTime());
        String time = DateFormat.getTimeFormat(getContext()).format(calendar.getTime());

        return dateStr + "  " + time;
    }

    private void showClipProgressDialog() {
        // The sheet is shown only while the fragment is in the foreground. A tap at any other time
        // does nothing.
        if (!inForeground) {
            return;
        }

        FilterOptionBottomSheet clipInProgressDialog = new FilterOptionBottomSheet(getActivity(), clipDialogListener, true, shouldShowOptions());
        clipInProgressDialog.show();
    }

    /**
     * Sets up accessibility for {@link #titleView}, {@link #moreOptionsIcon},
     * {@link #timestampView}
     */
    private void setupAccessibility() {
        if (titleView != null) {
            AccessibilityUtilsKt.defaultDelegate(titleView)
                    .asHeading();
        }

        if (moreOptionsIcon != null) {
            AccessibilityUtilsKt.defaultDelegate(moreOptionsIcon)
                    .description(this::getMoreLabel);
        }

        if (timestampView != null) {
            // The timestamp text is marked important so screen readers announce it even though it
            // is not interactive.
            timestampView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

    }

    /**
     * @return label announced for the more-options icon
     */
    private String getMoreLabel() {
        return getString(StringIds.common_more);
    }

    /**
     * Notifies {@link MediaPlayerCallback} with the current {@link #mediaData} once the views are created
     */
    private void notifyClipLoaded() {
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onClipLoaded(mediaData);
        }
    }

    /**
     * Notifies {@link MediaPlayerCallback} that next {@link #mediaData} in line should be retrieved
     */
    private void navigateNext() {
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onNavigate(mediaData, NavDirection.NEXT);
        }

    }

    /**
     * Notifies {@link MediaPlayerCallback} that previous {@link #mediaData} in line should be retrieved
     */
    private void navigatePrev() {
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onNavigate(mediaData, NavDirection.PREV);
        }
    }

    /**
     * Attaches a callback for actions within the fragment
     *
     * @param callback callback implementation for various actions within fragment
     */
    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        mediaPlayerCallback = callback;
    }

    /**
     * Updates the timestamp label
     *
     * @param mediaData info about the media that is being displayed
     */
    protected void updateTimestamp(CameraMediaData mediaData) {
        if (mediaData != null && mediaData.getTimestamp() != null && timestampView != null) {
            String timestamp = formatTimestamp(mediaData.getTimestamp());
            if (!TextUtils.isEmpty(timestamp)) {
                timestampView.setText(timestamp);
            }
        }
    }

    /**
     * Parses arguments based on key EXTRA_CLIP_DATA
     */
    protected void readArguments() {
        Bundle args = getArguments();

        // Arguments are parsed only once. Data already set through showPlayableMedia is not
        // replaced on view recreation.
        if (args != null && mediaData == null) {
            // The clip data arrives as JSON in the bundle under the key "EXTRA_CLIP_DATA".
            mediaData = (CameraMediaData) JsonExtras.getJsonFromBundle(args, "EXTRA_CLIP_DATA", CameraMediaData.class);
        }
    }

    @Override
    public void showPlayableMedia(CameraMediaData data) {
        // Null data is ignored, so the last shown media stays current.
        if (data == null) {
            return;
        }

        mediaData = data;

        // In the background only the data is stored. onStart later refreshes the title and
        // timestamp, but onClipDataReady is not called again.
        if (inForeground) {
            updateTimestamp(mediaData);
            updateTitle(mediaData);
            onClipDataReady(mediaData);
        }
    }

    @Override
    public void showUnplayableMedia(CameraMediaData data) {
        if (data == null) {
            return;
        }

        mediaData = data;

        // As with playable media, the dialog is shown only while in the foreground.
        if (inForeground) {
            updateTimestamp(mediaData);
            updateTitle(mediaData);
            showUnavailableDialog();
        }
    }

    protected void updateTitle(CameraMediaData mediaData) {
        // An empty alias leaves the title unchanged, including its visibility.
        if (mediaData == null || TextUtils.isEmpty(mediaData.getDeviceAlias())) {
            return;
        }

        if (titleView != null) {
            titleView.setText(mediaData.getDeviceAlias());
            // The title is hidden in landscape to leave room for the media, and shown in portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNavigated(NavDirection direction, boolean canNavigate) {
        if (direction == NavDirection.PREV) {
            if (prevButton != null) {
                prevButton.setEnabled(!canNavigate);
            }
            return;
        }

        if (direction == NavDirection.NEXT) {
            if (nextButton != null) {
                nextButton.setEnabled(!canNavigate);
            }
            return;
        }
    }

    /**
     * Shows an AlertStyleDialogFragment indicating that a video clip is unplayable
     */
    protected void showUnavailableDialog() {

        String title = getResources().getString(StringIds.video_clip_unavailable_title);
        String message = getResources().getString(StringIds.play_video_clip_unavailable_text);
        AlertStyleDialogFragment alert = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, AlertStyleDialogFragment.createDefaultOkBuilder(getContext()));
        // This reuses a single tag, so a second unavailable dialog is not stacked on a visible
        // one.
        showDialogSafely(alert, TAG_CLIP_DIALOG);
    }

    protected void showToast(String message) {
        if (inForeground) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        if (viewId == ViewIds.button_prev) {
            navigatePrev();
        } else if (viewId == ViewIds.button_next) {
            navigateNext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readArguments();
        // Arguments are read before inflation, so mediaData is available for notifyClipLoaded in
        // onViewCreated.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This refreshes the labels after returning to the foreground, covering data that arrived
        // while the fragment was in the background.
        updateTitle(mediaData);
        updateTimestamp(mediaData);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(ViewIds.text_title);
        timestampView = (TextView) view.findViewById(ViewIds.text_timestamp);

        // These three views are required. The layout must contain them, or the listener calls
        // throw.
        moreOptionsIcon = view.findViewById(ViewIds.more_options_icon);
        moreOptionsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClipDialog(AbstractCameraMediaPlayerFragment.this);
            }
        });
        prevButton = view.findViewById(ViewIds.button_prev);
        prevButton.setOnClickListener(this);
        nextButton = view.findViewById(ViewIds.button_next);
        nextButton.setOnClickListener(this);
        // Both buttons start disabled until the host reports navigation state through onNavigated.
        nextButton.setEnabled(false);
        prevButton.setEnabled(false);

        // The host is notified after the views exist, so its reply can update them. mediaData may
        // still be null here.
        notifyClipLoaded();
        setupAccessibility();
    }

    /**
     * Convenience method for showing dialog fragments.
     *
     * @param dialogFragment A dialog fragment to show
     * @param tag            A tag to be used for this dialog to maintain UI durability
     */
    public void showDialogSafely(DialogFragment dialogFragment, String tag) {

        // This requires an attached activity, otherwise getActivity() returns null before the try
        // block.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        try {
            Fragment alertDialog = fm.findFragmentByTag(tag);
            // An already visible dialog with the same tag is left alone instead of stacking a
            // duplicate.
            if (alertDialog != null && alertDialog.isVisible()) {
                AppLog.trace(TAG, "Fragment already visible");
                return;
            }

            if (!dialogFragment.isVisible() && inForeground) {
                dialogFragment.show(fm, tag);
            }
        } catch (IllegalStateException ex) {
            AppLog.trace(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Propagates requests for video playback to host.
     */
    public interface MediaPlayerCallback {

        /**
         * Requests playback of the given media with the given options.
         *
         * @param mediaData data of the media to play
         * @param options   additional options for the playback
         */
        void onPlayRequested(CameraMediaData mediaData, CameraActivityOptions options);

        /**
         * Informs host that data is bound to the currently viewed UI.
         *
         * @param mediaData curently displayed data
         */
        void onClipLoaded(CameraMediaData mediaData);

        /**
         * Informs the host that user requested next or prev media and returns the latest data
         *
         * @param mediaData currently displayed media data
         * @param direction direction in which navigation should occur
         */
        void onNavigate(CameraMediaData mediaData, NavDirection direction);

        /**
         * Notifies host that a viewed media item should be saved locally.
         *
         * @param mediaData contextual data about the media viewed
         */
        void onDownloadRequested(CameraMediaData mediaData);

    }

}
