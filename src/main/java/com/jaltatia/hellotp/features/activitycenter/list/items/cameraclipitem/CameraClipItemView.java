/*
 * Renders one camera-clip entry in the activity list and turns taps into playback, download,
 * removal or device navigation. bind chooses between the normal clip layout and the user-deleted
 * layout from the view model's video status and deleted type, and the normal layout wires the
 * snapshot, streaming and more buttons to listeners. Tapping the snapshot or choosing download
 * goes through dispatchVideoStatus, which sends ready clips straight to the player or the system
 * DownloadManager, hands clips still being processed to the presenter, and shows a dialog for
 * failed or removed clips. The overridden contract methods (playClip, onDownloadUrlReady,
 * showActionDialog, markVideoDeleted and the error methods) let the view be driven from outside,
 * and every dialog goes through the base class delegate, so nothing is shown while it is null.
 * Views and deviceCore are only set in onFinishInflate, which must run before bind.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.EventNotificationViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.contract.CameraClipItemContract;
import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.contract.CameraClipItemMvpPresenter;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.media.hls.camera.CameraClipData;
import com.jaltatia.hellotp.features.media.hls.camera.CameraClipPlayerActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iotclient.CloudClient;

import cloud.welnonex.ActivityCache;
import cloud.welnonex.CloudActivityProvider;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;

import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionManager;
import app.permission.PermissionResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View that represents an single activity camera clip when displaying the list of activities
 */

public class CameraClipItemView extends AbstractEventNotificationItemView<CameraClipItemContract, CameraClipItemMvpPresenter, CameraClipItemViewModel>
        implements CameraClipItemContract {

    /**
     * Simple class name, used as the log tag and as the prefix of each dialog fragment tag below
     * so the tags stay unique to this view type.
     */
    private static final String TAG = CameraClipItemView.class.getSimpleName();

    /**
     * Fragment tag for the non-cancelable info dialog shown when the camera cannot be reached.
     */
    private static final String INFO_DIALOG_TAG = TAG + ".TAG_INFO_DIALOG_FRAGMENT";

    /**
     * Tag for the dialog shown when a clip failed, or stayed preparing or uploading beyond
     * TIMEOUT_MILLIS.
     */
    private static final String CLIP_UNAVAILABLE_DIALOG_TAG = TAG + ".TAG_CLIP_UNAVAILABLE_DIALOG";

    /**
     * Tag for the dialog shown when the clip status is deleted or expired.
     */
    private static final String CLIP_NO_LONGER_AVAILABLE_DIALOG_TAG = TAG + ".TAG_CLIP_NO_LONGER_AVAILABLE_DIALOG";

    /**
     * Tag for the dialog shown while the clip is still preparing or uploading within the timeout.
     */
    private static final String CLIP_IN_PROGRESS_DIALOG_TAG = TAG + ".TAG_CLIP_IN_PROGRESS_DIALOG";

    /**
     * Tag for the confirmation dialog whose positive button asks the presenter to remove the clip.
     */
    private static final String REMOVE_CLIP_DIALOG_TAG = TAG + ".TAG_REMOVE_CLIP_DIALOG";

    /**
     * Five minutes in milliseconds (300 × 1000 = 300000); a clip still preparing or uploading this
     * long after its event timestamp counts as timed out in isProcessingTimedOut.
     */
    private static final long TIMEOUT_MILLIS = 300 * 1000;

    /**
     * Snapshot image; bound to the view model and tapped to start streaming.
     */
    private SnapshotImageView snapshotView;

    private Button moreButton;

    private Button streamingButton;

    private TextView eventText;

    /**
     * Callback for dispatchVideoStatus, which calls one of these methods for each status it
     * matches; startStreaming and startDownload each supply their own implementation.
     */
    interface VideoStatusListener {

        void onReady();

        void onProcessing();

        void onFailed();

        void onDeleted();
    }

    /**
     * Icon view handed over by the base class through setupIcon.
     */
    private ImageView iconView;

    /**
     * Shared app configuration, read in onFinishInflate; supplies the account token appended to
     * stream and download URLs and is passed to the presenter.
     */
    private AppConfig deviceCore;

    /**
     * Layout for a clip that is still present; visible unless the clip was deleted by the user.
     */
    private View clipView;

    /**
     * Layout shown instead of clipView after a user-triggered deletion.
     */
    private View clipDeletedView;

    /**
     * Message line filled in when the clip was deleted by the user; eventText is used otherwise.
     */
    private TextView messageText;

    /**
     * Label explaining why a clip is gone; its text and color depend on the deleted type.
     */
    private TextView clipDeletedInfo;

    public CameraClipItemView(Context context) {
        super(context);

    }

    public CameraClipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraClipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraClipItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the presenter through updateTimestamp; deviceCore is passed as it is at call time and
     * stays null until onFinishInflate has run.
     */
    @Override
    public MvpPresenter createPresenter() {
        return updateTimestamp();
    }

    /**
     * Entry point for the generic list item; the cast throws ClassCastException if a different
     * view model type is passed.
     */
    public void bind(EventNotificationViewModel item) {
        bind((CameraClipItemViewModel) item);
    }

    /**
     * Lets the base class bind first, then shows either the user-deleted layout, with messageText
     * and the deletion label filled by showActiveClip, or the normal clip layout, with snapshot,
     * listeners and eventText filled by showDeletedClip. A clip deleted or expired for another
     * reason still gets the normal layout, and its taps end in the no-longer-available dialog.
     */
    public void bind(CameraClipItemViewModel cameraClipItemViewModel) {
        super.bind(cameraClipItemViewModel);
        if (isVideoDeletedByUser()) {
            clipView.setVisibility(GONE);
            clipDeletedView.setVisibility(VISIBLE);
            showActiveClip();
        } else {
            clipView.setVisibility(VISIBLE);
            clipDeletedView.setVisibility(GONE);
            showDeletedClip();
        }
    }

    /**
     * Contract callback choosing between two dialogs for a play or download attempt: the
     * unavailable dialog once a preparing or uploading clip has passed TIMEOUT_MILLIS, otherwise
     * the in-progress dialog. For any other status, including null, isProcessingTimedOut is false,
     * so the in-progress dialog is shown.
     */
    @Override
    public void showActionDialog(final CameraClipItemViewPresenter.EventActionType eventActionType) {

        if (isProcessingTimedOut()) {
            showClipUnavailableDialog(eventActionType);
        } else {
            showClipInProgressDialog(eventActionType);
        }
    }

    /**
     * Packs the view model's device and event fields, plus a Video holding only the stream URL,
     * into the data the player activity is started with.
     */
    private CameraClipData buildClipData(CameraClipItemViewModel viewModel, String streamingUrl) {

        Video video = Video
                .builder()
                .streamUrl(streamingUrl)
                .build();

        CameraClipData clipData = CameraClipData
                .builder()
                .deviceId(viewModel.getDeviceId())
                .deviceAlias(viewModel.getDeviceAlias())
                .eventId(viewModel.getEventId())
                .timestamp(viewModel.getTimestamp())
                .video(video)
                .build();

        return clipData;
    }

    /**
     * Starts the player only when the view lives in an Activity context and the URL is non-empty;
     * otherwise the call silently does nothing.
     */
    @Override
    public void playClip(final String streamingUrl) {

        if (getContext() instanceof Activity && !TextUtils.isEmpty(streamingUrl)) {
            Activity activity = ((Activity) getContext());
            CameraClipData clipData = buildClipData(viewModel, streamingUrl);
            CameraClipPlayerActivity.start(activity, clipData);
        }

    }

    /**
     * Shows a non-cancelable InfoDialogFragment with the given title and message passed as
     * fragment arguments; nothing is shown while delegate is null.
     */
    public void showUnreachableDialog2(String infoTitle, String infoMessage) {

        AppLog.d(TAG, "showUnreachableDialog() - message: " + infoMessage);

        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", infoTitle);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", infoMessage);
        fragment.setArguments(args);
        fragment.setCancelable(false);

        if (delegate != null) {
            delegate.showDialogFragment(fragment, INFO_DIALOG_TAG);
        }
    }

    /**
     * Same presenter construction as createPresenter.
     */
    public MvpPresenter createMvpPresenter() {
        return updateTimestamp();
    }

    /**
     * Contract callback that hands a ready download URL straight to downloadVideo, which handles
     * empty URLs.
     */
    @Override
    public void onDownloadUrlReady(String downloadUrl) {
        downloadVideo(downloadUrl);
    }

    /**
     * Fetches the cloud client and activity cache from the application's activity event manager
     * and creates a new presenter from them and deviceCore on each call. The application context
     * must be a TPApplication, or the cast throws.
     */
    public CameraClipItemMvpPresenter updateTimestamp() {
        TPApplication app = ((TPApplication) getContext().getApplicationContext());
        CloudActivityProvider component = app.getActivityEventManager();
        CloudClient activityCenterClient = component.getCloudClient();
        ActivityCache activityRepository = component.getActivityCache();
        return new CameraClipItemViewPresenter(activityCenterClient, deviceCore, activityRepository);
    }

    /**
     * Sets the bundled Roboto Regular typeface on the first occurrence of alias in spn, loading
     * the font from assets on each call; if the alias is empty or absent from the text, spn is
     * left as it is. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the alias take the
     * same font.
     */
    private void highlightAlias(SpannableStringBuilder spn, String alias) {
        Resources resources = getResources();

        if (resources != null && !TextUtils.isEmpty(alias)) {
            Typeface font = Typeface.createFromAsset(resources.getAssets(), "Roboto/Roboto-Regular.ttf");
            String finalText = spn.toString();
            int ssBuilderIndex = finalText.indexOf(alias);
            if (ssBuilderIndex != -1) {
                spn.setSpan(new CustomTypefaceSpan("", font), ssBuilderIndex, ssBuilderIndex + alias.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * Short toast with the message; skipped when there is no context.
     */
    @Override
    public void showError(String errorMsg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showVideoNotAvailable() {
        String videoNotAvailableMessage = getResources().getString(R.string.notification_camera_item_video_not_available);
        showError(videoNotAvailableMessage);
    }

    /**
     * Marks both video and image as deleted by the user and rebinds, so isVideoDeletedByUser turns
     * true and the deleted layout with the manually-removed label replaces the clip.
     */
    @Override
    public void markVideoDeleted() {
        viewModel.setVideoStatus(Media.Status.deleted);
        viewModel.setImageStatus(Media.Status.deleted);
        viewModel.setDeletedType(CameraClipItemViewModel.DeletedType.USER_TRIGGERED);
        bind(viewModel);
    }

    /**
     * Maps the current video status to one listener call: null or ready goes to onReady, preparing
     * and uploading to onProcessing, failed to onFailed, deleted and expired to onDeleted. A
     * status matched by no case calls nothing, so the tap has no visible effect.
     */
    private void dispatchVideoStatus(VideoStatusListener listener) {

        Media.Status status = viewModel.getVideoStatus();
        if (status == null) {
            listener.onReady();
        } else {
            switch (status) {
                case ready:
                    listener.onReady();
                    break;

                case preparing:
                case uploading:
                    listener.onProcessing();
                    break;

                case failed:
                    listener.onFailed();
                    break;

                case deleted:
                case expired:
                    listener.onDeleted();
                    break;
            }
        }
    }

    /**
     * Used for both successful and failed snapshot loads, so tapping either state tries to stream.
     */
    private OnClickListener snapshotClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            startStreaming();
        }
    };

    /**
     * Opens the camera detail screen when the device is known and online; an unknown or offline
     * device gets the unreachable dialog instead. The casts need the device manager to return a
     * DeviceContextImpl and the view's context to be an Activity.
     */
    private OnClickListener deviceClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TPApplication app = ((TPApplication) getContext().getApplicationContext());
            DeviceContextImpl deviceContext = (DeviceContextImpl) app.getDeviceManager().getDeviceContext(viewModel.getDeviceId());
            if (deviceContext != null && deviceContext.isDeviceOnline()) {
                Activity activity = (Activity) getContext();
                CameraDetailActivity.start(activity, deviceContext, true, true);
            } else {
                showUnreachableDialog2(getResources().getString(R.string.alert_device_unreachable_title), getResources().getString(R.string.alert_device_unreachable_message));
            }
        }
    };

    /**
     * Opens the bottom sheet with the download and remove options.
     */
    private OnClickListener moreClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showMoreOptions();
        }
    };

    /**
     * Shows the storage permission request with an explanation when the view is hosted by an
     * Activity; with any other context nothing is requested and the callback is never invoked.
     */
    private void requestStoragePermission(PermissionCallback appPermissionListener) {
        if (getContext() instanceof Activity) {
            final Activity activity = (Activity) getContext();
            PermissionDialogs.newRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setActivity(activity)
                    .setMessage(getResources().getString(R.string.alert_external_storage_allow_permission_download_video_message))
                    .setTitle(getResources().getString(R.string.alert_external_storage_allow_permission_title))
                    .setCallback(appPermissionListener)
                    .execute();
        }
    }

    /**
     * Passes the event id and the requested action to the presenter for a clip that is still
     * processing; does nothing without a presenter.
     */
    private void notifyPresenterAction(CameraClipItemViewPresenter.EventActionType eventActionType) {
        if (getPresenter() != null) {
            getPresenter().onClipAction(viewModel.getEventId(), eventActionType);
        }
    }

    /**
     * Shows the failed-clip dialog with a message worded for download or, for any other action,
     * for playback.
     */
    private void showClipUnavailableDialog(CameraClipItemViewPresenter.EventActionType eventActionType) {
        if (delegate != null) {
            String dialogTitle = getResources().getString(R.string.video_clip_unavailable_title);
            String dialogMessage = CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO == eventActionType
                    ? getResources().getString(R.string.download_video_clip_unavailable_text)
                    : getResources().getString(R.string.play_video_clip_unavailable_text);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
            AlertStyleDialogFragment fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(dialogTitle, dialogMessage, builder);
            delegate.showDialogFragment(fragment, CLIP_UNAVAILABLE_DIALOG_TAG);
        }
    }

    /**
     * Same pattern as showClipUnavailableDialog, for clips whose status is deleted or expired.
     */
    private void showClipNoLongerAvailableDialog(CameraClipItemViewPresenter.EventActionType eventActionType) {
        if (delegate != null) {
            String dialogTitle = getResources().getString(R.string.video_clip_no_longer_available_title);
            String dialogMessage = CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO == eventActionType
                    ? getResources().getString(R.string.download_video_clip_no_longer_available_text)
                    : getResources().getString(R.string.play_video_clip_no_longer_available_text);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
            AlertStyleDialogFragment fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(dialogTitle, dialogMessage, builder);
            delegate.showDialogFragment(fragment, CLIP_NO_LONGER_AVAILABLE_DIALOG_TAG);
        }
    }

    /**
     * Keeps the base class's icon view and sets the camera icon drawable on it.
     */
    @Override
    protected void setupIcon(ImageView iconView) {
        this.iconView = iconView;
        iconView.setImageResource(R.drawable.icon_kc_blue);
    }

    /**
     * Looks up child views and the shared config once inflation ends; in the layout editor the
     * lookups are skipped, leaving these fields null. bind and the click handlers use these
     * fields, so they must not run before this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            snapshotView = (SnapshotImageView) findViewById(R.id.snapshot_view);
            moreButton = (Button) findViewById(R.id.more_button);
            streamingButton = (Button) findViewById(R.id.streaming_button);
            eventText = (TextView) findViewById(R.id.event_text);
            deviceCore = AppConfig.getOrCreateInstance(getContext());
            clipView = findViewById(R.id.clip_view);
            clipDeletedView = findViewById(R.id.clip_deleted_view);
            messageText = (TextView) findViewById(R.id.message_text);
            clipDeletedInfo = (TextView) findViewById(R.id.clip_deleted_info);
        }
    }


    /**
     * Queues the clip with the system DownloadManager, saved under the public Downloads directory
     * with the name from getStoreName and a notification shown while running and after completion.
     * An empty URL shows an error toast instead, and a null DownloadManager drops the request
     * without a message.
     */
    private void downloadVideo(String downLoadUrl) {
        try {
            if (TextUtils.isEmpty(downLoadUrl)) {
                showError("Unable to access the video.");
            } else {
                DownloadManager.Request request = new DownloadManager
                        .Request(Uri.parse(downLoadUrl))
                        .setTitle(getStoreName())
                        .setVisibleInDownloadsUi(true)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getStoreName());

                final DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);

                if (manager != null) {
                    manager.enqueue(request);
                }
            }
        } catch (IllegalStateException e) {
            AppLog.e(TAG, "Failed to get directory", e);
            showError("Unable to access your download folder");
        }
    }

    /**
     * True only for a preparing or uploading clip whose event timestamp is more than
     * TIMEOUT_MILLIS old. Example: a clip from 301000 ms ago gives 301000 > 300000, so it has
     * timed out; one from 299000 ms ago has not, and any other or null status returns false.
     */
    private boolean isProcessingTimedOut() {
        Media.Status status = viewModel.getVideoStatus();
        if (status == null) {
            return false;
        } else switch (status) {
            case preparing:
            case uploading:
                long timestampMillis = viewModel.getTimestamp();
                long nowMillis = System.currentTimeMillis();
                long differenceMillis = nowMillis - timestampMillis;
                return differenceMillis > TIMEOUT_MILLIS;
            default:
                return false;
        }
    }

    /**
     * Dialog telling the user the clip is still being prepared, worded for download or playback.
     */
    private void showClipInProgressDialog(CameraClipItemViewPresenter.EventActionType eventActionType) {
        if (delegate != null) {
            String dialogTitle = getResources().getString(R.string.video_clip_in_progress_title);
            String dialogMessage = CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO == eventActionType
                    ? getResources().getString(R.string.download_video_clip_in_progress_text)
                    : getResources().getString(R.string.play_video_clip_in_progress_text);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
            AlertStyleDialogFragment fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(dialogTitle, dialogMessage, builder);
            delegate.showDialogFragment(fragment, CLIP_IN_PROGRESS_DIALOG_TAG);
        }
    }

    /**
     * Snapshot tap: a ready clip plays from its stream URL with the account token appended, a
     * processing clip is handed to the presenter as STREAM_VIDEO, and failed or removed clips get
     * the matching dialog.
     */
    private void startStreaming() {
        dispatchVideoStatus(new VideoStatusListener() {
            @Override
            public void onReady() {
                String streamingUrl = ActivityEventHelper.appendToken(viewModel.getStreamUrl(), deviceCore.getAccountToken());
                playClip(streamingUrl);
            }

            @Override
            public void onProcessing() {
                notifyPresenterAction(CameraClipItemViewPresenter.EventActionType.STREAM_VIDEO);
            }

            @Override
            public void onFailed() {
                showClipUnavailableDialog(CameraClipItemViewPresenter.EventActionType.STREAM_VIDEO);
            }

            @Override
            public void onDeleted() {
                showClipNoLongerAvailableDialog(CameraClipItemViewPresenter.EventActionType.STREAM_VIDEO);
            }
        });
    }

    /**
     * Download counterpart of startStreaming: a ready clip's download URL gets the account token
     * and is queued directly, and the other states follow the same routing with DOWNLOAD_VIDEO.
     */
    private void startDownload() {
        dispatchVideoStatus(new VideoStatusListener() {
            @Override
            public void onReady() {
                String downloadUrl = ActivityEventHelper.appendToken(viewModel.getDownloadUrl(), deviceCore.getAccountToken());
                downloadVideo(downloadUrl);
            }

            @Override
            public void onProcessing() {
                notifyPresenterAction(CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO);
            }

            @Override
            public void onFailed() {
                showClipUnavailableDialog(CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO);
            }

            @Override
            public void onDeleted() {
                showClipNoLongerAvailableDialog(CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO);
            }
        });
    }

    /**
     * Bottom-sheet actions; download first checks that the storage write permission is held.
     */
    private CameraMoreOptionsBottomSheet.MoreOptionsListener moreOptionsListener = new CameraMoreOptionsBottomSheet.MoreOptionsListener() {
        @Override
        public void onDownloadClicked() {
            if (PermissionManager.hasAllPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startDownload();
            } else {
                // Only the grant method is overridden here, so startDownload runs only after the
                // permission is granted.
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(PermissionResult response) {
                        super.onPermissionsGranted(response);
                        startDownload();
                    }
                });
            }
        }

        @Override
        public void onRemoveClicked() {
            showRemoveDialog();
        }
    };

    /**
     * Builds the download file name from the device alias and the clip's own timestamp in
     * MMddyyyy_HHmm form, using the device's default time zone, then removes every space. Example:
     * alias "Front Door" gives a name starting KC_FrontDoor_ and ending with the formatted time
     * and .mp4. Because it uses the clip timestamp rather than the current time, the two calls in
     * downloadVideo give the same name.
     */
    private String getStoreName() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyy_HHmm", Locale.ENGLISH);
        String time = sdf.format(new Date(viewModel.getTimestamp()));
        String fileName = "KC_" + viewModel.getDeviceAlias() + "_" + time + ".mp4";
        return fileName.replace(" ", "");
    }

    /**
     * Confirmation dialog; only the positive Remove button asks the presenter to delete the clip
     * by clip id and event id.
     */
    private void showRemoveDialog() {
        if (delegate != null) {
            String dialogTitle = getResources().getString(R.string.activity_remove_video_title);
            String dialogMessage = getResources().getString(R.string.activity_remove_video_message);
            AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(getContext());

            builder.setPositiveButton(R.string.button_remove,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getPresenter() != null) {
                                getPresenter().removeClip(viewModel.getId(), viewModel.getEventId());
                            }
                        }
                    });
            AlertStyleDialogFragment fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(dialogTitle, dialogMessage, builder);
            delegate.showDialogFragment(fragment, REMOVE_CLIP_DIALOG_TAG);
        }
    }

    /**
     * Creates a new bottom sheet for each tap, reporting choices to moreOptionsListener.
     */
    private void showMoreOptions() {
        if (getContext() != null) {
            CameraMoreOptionsBottomSheet bottomSheet = new CameraMoreOptionsBottomSheet(getContext(), moreOptionsListener);
            bottomSheet.show();
        }
    }

    /**
     * True only when the video status is deleted and the deleted type is USER_TRIGGERED; an
     * expired clip, or one deleted with another type, returns false and keeps the normal layout.
     */
    private boolean isVideoDeletedByUser() {
        boolean result = false;
        boolean exitsDeletedStatus = Media.Status.deleted == viewModel.getVideoStatus();
        boolean exitsManuallyDeletedType = viewModel.getDeletedType() == CameraClipItemViewModel.DeletedType.USER_TRIGGERED;
        if (exitsDeletedStatus && exitsManuallyDeletedType) {
            result = true;
        }
        return result;
    }

    /**
     * Fills the user-deleted layout: writes the message into messageText and sets the deletion
     * label through updateDeletedInfo.
     */
    private void showActiveClip() {
        setMessageText(messageText);
        updateDeletedInfo();
    }

    /**
     * Fills the normal clip layout: binds the snapshot and click listeners, writes the message
     * into eventText and hides the deletion label.
     */
    private void showDeletedClip() {
        setupSnapShot(viewModel);
        setMessageText(eventText);
        clipDeletedInfo.setVisibility(GONE);
    }

    /**
     * Binds the snapshot image and attaches the listeners; the streaming button opens the device
     * detail screen rather than playing the clip.
     */
    private void setupSnapShot(CameraClipItemViewModel viewModel) {
        snapshotView.bind(viewModel);
        snapshotView.setOnSucceedClickListener(snapshotClickListener);
        snapshotView.setOnFailedClickListener(snapshotClickListener);
        streamingButton.setOnClickListener(deviceClickListener);
        moreButton.setOnClickListener(moreClickListener);
    }

    /**
     * Picks the sound text when the trigger is SOUND and the motion text otherwise, including a
     * null trigger. The alias, or "This Camera" when it is empty, is filled in and then set in the
     * alias font.
     */
    private void setMessageText(TextView tv) {
        String deviceAlias = !TextUtils.isEmpty(viewModel.getDeviceAlias()) ? (viewModel.getDeviceAlias()) : "This Camera";
        Resources resources = getResources();
        String fullText = CameraClipItemViewModel.TriggerType.SOUND == viewModel.getTriggerType() ?
                resources.getString(R.string.notification_camera_item_detect_sound, deviceAlias) :
                resources.getString(R.string.notification_camera_item_detect_motion, deviceAlias);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        highlightAlias(spannableStringBuilder, deviceAlias);
        tv.setText(spannableStringBuilder);
    }

    /**
     * Chooses the deletion label from the deleted type; EXPIRED and OUT_OF_STORAGE share the
     * expired text. A null type leaves the label's visibility and text as they were.
     */
    private void updateDeletedInfo() {
        if (viewModel.getDeletedType() != null) {
            switch (viewModel.getDeletedType()) {
                case EXPIRED:
                case OUT_OF_STORAGE:
                    showExpiredInfo();
                    break;

                case USER_TRIGGERED:
                    showManuallyRemovedInfo();
                    break;

                default:
                    clipDeletedInfo.setVisibility(GONE);
                    break;
            }
        }

    }

    /**
     * Shows the label with the expired text and color.
     */
    private void showExpiredInfo() {
        clipDeletedInfo.setVisibility(VISIBLE);
        clipDeletedInfo.setText(R.string.activity_expired);
        clipDeletedInfo.setTextColor(getResources().getColor(R.color.camera_clip_expired_color));
    }

    /**
     * Shows the label with the manually-removed text and color.
     */
    private void showManuallyRemovedInfo() {
        clipDeletedInfo.setVisibility(VISIBLE);
        clipDeletedInfo.setText(R.string.activity_manually_removed);
        clipDeletedInfo.setTextColor(getResources().getColor(R.color.camera_clip_manually_deleted_color));
    }
}
