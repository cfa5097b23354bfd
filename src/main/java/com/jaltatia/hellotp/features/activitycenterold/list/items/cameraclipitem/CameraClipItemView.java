/*
 * Renders one camera-clip entry in an activity list and routes the user's actions on it. bind
 * picks one of three display states from the view model (removed by the user, expired, or a
 * playable clip) and then rebuilds the accessibility delegate so TalkBack actions match the
 * visible buttons. Play, download and share check the clip's record status first; ready clips are
 * opened or saved at once, in-progress ones go to the presenter, and the other statuses produce
 * dialogs shown through the delegate. The presenter answers through the overridden view methods
 * such as showProcessing, startDownload, startStreaming and onDeleteSuccess. onFinishInflate must
 * run before bind, because every state method uses the views it looks up.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.activitycenterold.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.MediaPlayerActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.DownloadUtils;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.common.media.Image;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iotclient.CloudClient;

import cloud.welnonex.ActivityCache;
import activitycenter.ActivityCenterClient;
import app.util6.CameraActivityHelper;
import app.config.AppConfig;
import app.core.AppController;
import devices.app.AppDeviceUtils;
import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.StoragePermissionHelper;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import span.CustomTypefaceSpan;
import app.accessibility.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class CameraClipItemView
        extends AbstractEventNotificationItemView<CameraClipItemView2, CameraClipItemPresenter, CameraClipItemViewModel>
        implements CameraClipItemView2 {

    /**
     * Used only as the log tag in showUnreachableDialog2.
     */
    private static final String TAG = CameraClipItemView.class.getSimpleName();

    /**
     * Fragment tags, one per dialog kind, each prefixed with the class's simple name and passed to
     * delegate.showDialogFragment by the matching show method.
     */
    private static final String INFO_DIALOG_TAG =
            CameraClipItemView.class.getSimpleName() + ".TAG_INFO_DIALOG_FRAGMENT";
    private static final String CLIP_UNAVAILABLE_DIALOG_TAG =
            CameraClipItemView.class.getSimpleName() + ".TAG_CLIP_UNAVAILABLE_DIALOG";
    private static final String CLIP_NO_LONGER_AVAILABLE_DIALOG_TAG =
            CameraClipItemView.class.getSimpleName() + ".TAG_CLIP_NO_LONGER_AVAILABLE_DIALOG";
    private static final String CLIP_IN_PROGRESS_DIALOG_TAG =
            CameraClipItemView.class.getSimpleName() + ".TAG_CLIP_IN_PROGRESS_DIALOG";
    private static final String REMOVE_CLIP_DIALOG_TAG =
            CameraClipItemView.class.getSimpleName() + ".TAG_REMOVE_CLIP_DIALOG";

    /**
     * Bound to the view model in setupSnapShot. Its success and failure clicks both go to
     * playClickListener, and it is the view passed when the accessibility play action fires.
     */
    private SnapshotImageView snapshotView;

    private Button moreButton;

    private Button streamingButton;

    /**
     * Optional owner callback, told the file name and event id after the presenter reports a
     * successful delete.
     */
    private OnNotificationOperatedListener notificationListener;

    private TextView eventText;

    /**
     * Set in onFinishInflate and read for the platform token appended to every media URL.
     * createPresenter also passes it on, so the presenter gets null if it is created before
     * inflation finishes.
     */
    private AppConfig appConfig;

    /**
     * clipView and mediaDeletedView are shown alternately: the clip state shows clipView, and both
     * deleted states show mediaDeletedView. getClipItemDesc reads whichever one is visible.
     */
    private View clipView;
    private View mediaDeletedView;
    /**
     * messageText carries the event sentence in the deleted states, and eventText carries it in
     * the clip state. clipDeletedInfo is the secondary line under either one.
     */
    private TextView messageText;
    private TextView clipDeletedInfo;

    /**
     * Non-favorite items stream through startStream, which checks the clip status first. Favorites
     * open the media player directly with the packaged clip data and skip any status check.
     */
    private OnClickListener playClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!viewModel.isFavorite()) {
                startStream();
            } else {
                Intent intent = MediaPlayerActivity.createIntent(getContext(), getClipData());
                // With no delegate attached the tap does nothing.
                if (delegate != null) {
                    delegate.startActivityForResult(intent, viewModel.isFavorite() ? MediaPlayerActivity.requestCodeDelete : MediaPlayerActivity.requestCodeShare);
                }
            }
        }
    };

    /**
     * Opens the camera's live detail screen only when a device context is found and reports the
     * device online. A missing context counts as unreachable and shows the info dialog.
     */
    private OnClickListener liveClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(viewModel.getDeviceId());
            if (deviceContext != null && deviceContext.isDeviceOnline()) {
                Activity activity = (Activity) getContext();
                if (delegate != null) {
                    Intent intent = CameraDetailActivity.createIntent(activity,
                            deviceContext, true, true);
                    delegate.startActivityForResult(intent, CameraDetailActivity.DEFAULT_FLAGS);
                }
            } else {
                showUnreachableDialog2(getResources().getString(StringIds.alert_device_unreachable_title),
                        getResources().getString(StringIds.alert_device_unreachable_message));
            }
        }
    };


    /**
     * Opens the per-item action sheet. The accessibility "more" action reuses this same listener.
     */
    private OnClickListener moreClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showActionMenu();
        }
    };

    /**
     * Receives the choices from the action sheet. Dismissing the sheet needs no work, so onDismiss
     * is empty.
     */
    private FilterOptionBottomSheet.FilterOptionListener actionMenuListener = new FilterOptionBottomSheet.FilterOptionListener() {
        @Override
        public void onDismiss() {

        }

        @Override
        public void onDownload() {
            // Downloads wait for storage permission. startDownload runs only from the granted
            // callback, so if permission is not granted the download never starts and no message
            // is shown.
            if (!StoragePermissionHelper.hasStoragePermission(getContext())) {
                requestDownloadPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(GrantedPermissions grantedPermissions) {
                        super.onGranted(grantedPermissions);
                        startDownload();
                    }
                });
            } else {
                startDownload();
            }
        }

        @Override
        public void onRemove() {
            showRemoveDialog();
        }

        @Override
        public void onShare() {
            // Sharing needs a non-empty event id. Only a ready status lets the presenter save the
            // clip. Unlike dispatchStatus, a null status here is not treated as ready and leads to
            // the no-longer-available dialog.
            if (viewModel != null && !TextUtils.isEmpty(viewModel.getEventId())) {
                if (viewModel.getRecordStatus() == Media.Status.ready) {
                    getPresenter().saveClip(viewModel.getEventId());
                } else {
                    showNoLongerAvailableDialog(CameraClipItemViewPresenter.EventActionType.SHARE_VIDEO);
                }
            }
        }
    };

    public CameraClipItemView(Context context) {
        super(context);
    }

    public CameraClipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraClipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One branch per status group. dispatchStatus calls at most one of these for each request.
     */
    interface ClipStatusCallback {
        void onReady();

        void onInProgress();

        void onFailed();

        void onUnavailable();
    }

    /**
     * Groups the record status into four branches. A null status is treated as ready, uploading
     * and preparing mean in progress, and deleted and expired mean unavailable. Any other enum
     * value matches no case, so no callback runs and the action silently does nothing. Example: a
     * preparing clip reaches onInProgress, which for streaming asks the presenter to re-fetch the
     * event.
     */
    private void dispatchStatus(ClipStatusCallback callback) {
        final Media.Status status = viewModel.getRecordStatus();
        if (status == null) {
            callback.onReady();
            return;
        }
        switch (status) {
            case ready:
                callback.onReady();
                break;
            case uploading:
            case preparing:
                callback.onInProgress();
                break;
            case failed:
                callback.onFailed();
                break;
            case deleted:
            case expired:
                callback.onUnavailable();
                break;

        }
    }

    /**
     * Builds a confirmation with only a positive button. Confirming asks the presenter to delete
     * by file name and event id, and success returns through onDeleteSuccess. Without a delegate
     * no dialog appears.
     */
    private void showRemoveDialog() {

        if (delegate != null) {
            String title = getResources()
                    .getString(StringIds.activity_remove_video_title);
            String message = getResources().getString(StringIds.activity_remove_video_message);
            AlertDialog.Builder alertStyleBuilder = AlertStyleDialogFragment.createAlertBuilder(getContext())
                    .setPositiveButton(getResources().getString(StringIds.button_remove).toUpperCase(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (getPresenter() != null) {
                                getPresenter().deleteActivity(viewModel.getFileName(), viewModel.getEventId());
                            }
                        }
                    });

            AlertStyleDialogFragment remoteCodeDialog = AlertStyleDialogFragment
                    .newInstanceWithTextAndBuilder(title, message, alertStyleBuilder);
            delegate.showDialogFragment(remoteCodeDialog, REMOVE_CLIP_DIALOG_TAG);
        }
    }

    /**
     * True only for a preparing or uploading clip whose timestamp, in epoch milliseconds as
     * compared with currentTimeMillis, is more than 300000 ms old. Example: a clip stamped 6
     * minutes ago gives 360000 > 300000, so true. A clip 4 minutes old, a ready clip or a null
     * status gives false.
     */
    private boolean isStuckInProgress() {
        final Media.Status status = viewModel.getRecordStatus();
        if (status == null) {
            return false;
        }
        if (status == Media.Status.preparing || status == Media.Status.uploading) {
            final long timestamp = viewModel.getTimestamp();
            // more than five minutes old
            if ((System.currentTimeMillis() - timestamp) > 300000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns without showing anything when the view has no context. Otherwise it passes the
     * shared listener and a flag that is true for non-favorites.
     */
    private void showActionMenu() {
        if (getContext() == null) {
            return;
        }
        FilterOptionBottomSheet bottomSheet = new FilterOptionBottomSheet(getContext(), actionMenuListener, true, !viewModel.isFavorite());
        bottomSheet.show();
    }

    /**
     * Needs both a deleted status, on either the record or the upload, and a user-triggered
     * deleted type. A clip deleted for any other reason returns false here and is left to bind's
     * expiry check.
     */
    private boolean isUserDeleted() {
        boolean isRecordDeleted = Media.Status.deleted == viewModel.getRecordStatus();
        boolean isUploadDeleted = Media.Status.deleted == viewModel.getUploadStatus();
        boolean isUserDeleting = viewModel.getDeletedType() == CameraClipItemViewModel.DeletedType.USER_TRIGGERED;
        return (isRecordDeleted || isUploadDeleted) && isUserDeleting;
    }

    /**
     * False when no view model is bound. It feeds the checked state of the dismissed item's
     * accessibility node.
     */
    private Boolean isSnapshotAvailable() {
        return viewModel != null && viewModel.isHandled();
    }

    /**
     * Skips the lookups in the layout editor preview. Later methods use these fields without null
     * checks, so the inflated layout must contain every id looked up here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        snapshotView = (SnapshotImageView) findViewById(ViewIds.event_snapshot_view);

        moreButton = (Button) findViewById(ViewIds.more_button);
        streamingButton = (Button) findViewById(ViewIds.streaming_button);

        eventText = findViewById(ViewIds.event_text);

        appConfig = AppConfig.getOrCreateInstance(getContext());

        clipView = findViewById(ViewIds.clip_view);
        mediaDeletedView = findViewById(ViewIds.media_deleted_view);
        messageText = (TextView) findViewById(ViewIds.message_text);
        clipDeletedInfo = (TextView) findViewById(ViewIds.clip_deleted_info);
    }

    /**
     * A dismissed item consumes every touch before its children see it, so none of the click
     * listeners can fire. updateAccessibility removes the matching actions for screen readers.
     * This reads viewModel, so a touch before bind would fail.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewModel.isDismissed()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Builds the presenter from the cloud client and activity cache of the app-wide activity
     * center client, plus this view's appConfig.
     */
    @Override
    public CameraClipItemPresenter createPresenter() {
        ActivityCenterClient activityCenterClient = AppController.getInstance().getActivityCenterClient();
        CloudClient cloudClient = activityCenterClient.getCloudClient();
        ActivityCache activityCache = activityCenterClient.getActivityCache();
        return new CameraClipItemViewPresenter(cloudClient, appConfig, activityCache);
    }

    /**
     * The checks run in priority order: removal by the user beats expiry, which beats the normal
     * clip display. updateAccessibility runs last because getClipItemDesc reads the visibility and
     * text that the state methods just set.
     */
    @Override
    public void bind(CameraClipItemViewModel vm) {
        super.bind(vm);
        if (isUserDeleted()) {
            showDeletedState();
        } else if (CameraActivityHelper.isClipExpired(vm)) {
            showDeletedMediaState();
        } else {
            showClipState();
        }
        updateCheckState();
        updateAccessibility();
    }

    /**
     * Forwards the deleted item's identifiers so the owner can react. Nothing happens if no
     * listener is registered.
     */
    @Override
    public void onDeleteSuccess() {
        if (notificationListener != null) {
            notificationListener.onOperated(viewModel.getFileName(), viewModel.getEventId());
        }
    }

    public void setOnNotificationOperatedListener(OnNotificationOperatedListener listener) {
        this.notificationListener = listener;
    }

    /**
     * The icon is always activated. A generic drawable is used when no device context exists;
     * otherwise a resolver built with a new PortraitManager on each call chooses the device's own
     * icon.
     */
    @Override
    protected void setupIcon(final ImageView cameraImage) {
        DeviceContextImpl deviceContext = viewModel.getDeviceContext();
        cameraImage.setActivated(true);
        if (deviceContext == null) {
            cameraImage.setImageResource(DrawableIds.icon_kc);
        } else {
            PortraitManager portraitManager = PortraitManager.create(getContext());
            DeviceImageResolver deviceImageResolver =
                    new DeviceImageResolver(portraitManager, getResources(), getContext());
            Drawable deviceDrawable = deviceImageResolver.getIcon(deviceContext);
            cameraImage.setImageDrawable(deviceDrawable);
        }
    }

    /**
     * Hands the failing path to the delegate's dialog. Nothing is shown if no delegate is
     * attached.
     */
    @Override
    public void onSaveFailed(String packagePath) {
        if (delegate != null) {
            delegate.showSaveFailedDialog(packagePath);
        }
    }

    @Override
    public void onSaveSuccess() {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(
                getContext(),
                getResources().getString(StringIds.clip_share_failed_error),
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * Called only from onDeleteSuccess in this class.
     */
    public interface OnNotificationOperatedListener {
        void onOperated(String fileName, String eventId);
    }

    private String getTalkbackWatchLabel() {
        return getContext().getString(StringIds.talkback_watch_event_video);
    }

    /**
     * Chooses the sentence resource by trigger type, with the camera name as its format argument.
     * Trigger types without a case yield an empty string, so the message view ends up blank and
     * applyTypeface adds no span.
     */
    private String getEventDescription(
            final CameraClipItemViewModel vm,
            final String cameraName) {
        Resources res = getResources();
        switch (vm.getTriggerType()) {
            case MOTION:
                return res.getString(StringIds.notification_camera_item_detect_motion, cameraName);
            case RING:
                return res.getString(StringIds.activity_doorbell_press_detected, cameraName);
            case PERSON:
                return res.getString(StringIds.activity_person_detected, cameraName);
            case SOUND:
                return res.getString(StringIds.notification_camera_item_detect_sound, cameraName);
            case BABY_CRY:
                return res.getString(StringIds.activity_baby_cry_detected, cameraName);
            case MANUAL_RECORDING:
                return res.getString(StringIds.activity_manual_recording_text, cameraName);
            default:
                return "";
        }
    }

    private String getEventDescriptionText(
            final CameraClipItemViewModel vm,
            final String cameraName) {
        return getEventDescription(vm, cameraName);
    }

    /**
     * Rebuilt on every bind. A dismissed item hides both buttons from accessibility, drops the
     * click and both custom actions, gives no hint, and reports its checked state from
     * isSnapshotAvailable. An active item exposes the buttons. Its click replays the play
     * listener, and custom actions 1 and 2 replay the live and more listeners, so screen-reader
     * users get the same paths as touch users.
     */
    private void updateAccessibility() {
        if (viewModel != null && viewModel.isDismissed()) {
            streamingButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            moreButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // These are the same three action ids the active branch registers.
            final List<Integer> droppedClicks = Arrays.asList(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    AccessibilityUtilsKt.getAdaViewId(1),
                    AccessibilityUtilsKt.getAdaViewId(2));
            CameraClipItemView view = this;
            AccessibilityUtilsKt.defaultDelegate(this)
                    .description(() -> view.getClipItemDesc())
                    .withHint(() -> "")
                    .checkedState(() -> view.isSnapshotAvailable())
                    .withRemovedActions(droppedClicks);
        } else {
            streamingButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            moreButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            CameraClipItemView view = this;
            AccessibilityUtilsKt.defaultDelegate(this)
                    .description(() -> view.getClipItemDesc())
                    .withHint(() -> view.getTalkbackWatchLabel())
                    .withCustomAction(AccessibilityNodeInfoCompat.ACTION_CLICK,
                            "",
                            ()-> view.performPlayClick())
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1),
                            getContext().getString(StringIds.activity_watch_live),
                            ()-> view.performLiveClick())
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2),
                            getContext().getString(StringIds.common_more),
                            ()-> view.performMoreClick());
        }
    }

    /**
     * Returns Unit.INSTANCE because the accessibility helper takes Kotlin function lambdas that
     * must return Unit.
     */
    private Unit performPlayClick() {
        playClickListener.onClick(snapshotView);
        return Unit.INSTANCE;
    }

    private Unit performLiveClick() {
        liveClickListener.onClick(streamingButton);
        return Unit.INSTANCE;
    }

    private Unit performMoreClick() {
        moreClickListener.onClick(moreButton);
        return Unit.INSTANCE;
    }

    /**
     * Each media URL first gets the platform token through appendToken. The result is packaged
     * with the device, event, timestamp and file name. The media type is snapshot for favorites
     * and video otherwise.
     */
    private CameraMediaData getClipData() {
        String videoUrl = ActivityEventHelper
                .appendToken(viewModel.getVideoUrl(), appConfig.getAppPlatform());

        String imageUrl = ActivityEventHelper
                .appendToken(viewModel.getImageUrl(), appConfig.getAppPlatform());

        String previewUrl = ActivityEventHelper
                .appendToken(viewModel.getPreviewUrl(), appConfig.getAppPlatform());

        Image image = Image.builder()
                .url(videoUrl)
                .status(viewModel.getUploadStatus())
                .build();

        Video video = Video.builder()
                .url(previewUrl)
                .streamUrl(imageUrl)
                .status(viewModel.getRecordStatus())
                .build();


        return CameraMediaData.builder()
                .deviceAlias(viewModel.getDeviceAlias())
                .deviceId(viewModel.getDeviceId())
                .eventId(viewModel.getEventId())
                .video(video)
                .image(image)
                .timestamp(viewModel.getTimestamp())
                .fileName(viewModel.getFileName())
                .mediaType(viewModel.isFavorite() ? CameraMediaData.MediaType.SNAP_SHOT : CameraMediaData.MediaType.VIDEO)
                .build();
    }

    /**
     * Builds the spoken description from whatever is on screen. The clip state joins the event
     * sentence, a trigger-time phrase built from the base class's timeText, and the info line if
     * it is visible. The deleted state joins the message and the visible info line. If neither
     * container is visible, the result is an empty string.
     */
    private String getClipItemDesc() {
        StringBuilder cib = new StringBuilder(256);

        if (clipView.getVisibility() == VISIBLE) {
            cib = new StringBuilder(AccessibilityUtilsKt.joinStrings(
                    eventText.getText().toString(),
                    getContext().getString(StringIds.talkback_label_event_trigger_time, timeText.getText().toString()),
                    clipDeletedInfo.getVisibility() == VISIBLE ? clipDeletedInfo.getText().toString() : ""
            ));
        } else if (mediaDeletedView.getVisibility() == VISIBLE) {
            cib = new StringBuilder(AccessibilityUtilsKt.joinStrings(
                    messageText.getText().toString(),
                    clipDeletedInfo.getVisibility() == VISIBLE ? clipDeletedInfo.getText().toString() : ""
            ));
        }

        return cib.toString();
    }

    /**
     * Applies the asset font to the first occurrence of the camera name, loading the font from
     * assets on each call. If the name is empty or does not appear, for example in a blank
     * description, no span is added. SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the
     * name take the same font.
     */
    private void applyTypeface(SpannableStringBuilder spannableStringBuilder, String cameraName) {
        Resources resources = getResources();
        if (resources == null || TextUtils.isEmpty(cameraName)) {
            return;
        }

        Typeface typeface = Typeface.createFromAsset(resources.getAssets(), "Roboto/Roboto-Regular.ttf");
        int startIndex = spannableStringBuilder.toString().indexOf(cameraName);
        if (startIndex != -1) {
            spannableStringBuilder.setSpan(
                    new CustomTypefaceSpan(typeface),
                    startIndex,
                    startIndex + cameraName.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
        }
    }

    /**
     * Used for in-progress clips: the presenter fetches the event again by id for the requested
     * action. Nothing happens without a presenter.
     */
    private void requestPresenterAction(final CameraClipItemViewPresenter.EventActionType type) {
        if (getPresenter() != null) {
            getPresenter().retrieveActivity(viewModel.getEventId(), type);
        }
    }

    /**
     * Each info helper makes the line visible and sets its text and color. Expiry uses the theme's
     * error color, a manual recording uses secondary text color, and removal by the user uses the
     * secondary label color.
     */
    private void showExpiredInfo() {
        clipDeletedInfo.setVisibility(View.VISIBLE);
        clipDeletedInfo.setText(StringIds.activity_expired);
        clipDeletedInfo.setTextColor(ThemeColors.getErrorColor(getContext()));
    }

    private void showManualRecordingInfo() {
        clipDeletedInfo.setVisibility(View.VISIBLE);
        clipDeletedInfo.setText(StringIds.activity_manual_recording_subtext);
        clipDeletedInfo.setTextColor(ThemeColors.getSecondaryTextColor(getContext()));
    }

    private void showManuallyRemovedInfo() {
        clipDeletedInfo.setVisibility(View.VISIBLE);
        clipDeletedInfo.setText(StringIds.activity_manually_removed);
        clipDeletedInfo.setTextColor(ThemeColors.getLabelSecondaryColor(getContext()));
    }

    /**
     * Expired and out-of-storage deletions share the expired text. Unlisted types hide the line. A
     * null deleted type changes nothing, so the line keeps whatever visibility and text it had
     * from an earlier bind.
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
                    clipDeletedInfo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Rewires all click listeners on each bind through setupSnapShot. Manual recordings show their
     * subtext; every other trigger hides the info line.
     */
    private void showClipState() {
        clipView.setVisibility(VISIBLE);
        mediaDeletedView.setVisibility(GONE);

        setupSnapShot(viewModel);
        setMessageText(eventText);
        if (CameraClipItemViewModel.TriggerType.MANUAL_RECORDING == viewModel.getTriggerType()) {
            showManualRecordingInfo();
        } else {
            clipDeletedInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Sets no click listeners, so the snapshot and buttons inside the hidden clip view keep any
     * listeners from an earlier bind.
     */
    private void showDeletedState() {
        clipView.setVisibility(GONE);
        mediaDeletedView.setVisibility(VISIBLE);

        setMessageText(messageText);
        updateDeletedInfo();
    }

    /**
     * Used for expired clips. The info line is always hidden here, unlike showDeletedState, which
     * fills it from the deleted type.
     */
    private void showDeletedMediaState() {
        clipView.setVisibility(GONE);
        mediaDeletedView.setVisibility(VISIBLE);
        clipDeletedInfo.setVisibility(View.GONE);
        setMessageText(messageText);
    }

    /**
     * Falls back to the literal name "This Camera" when the alias is empty. The same name string
     * is then searched for and styled in applyTypeface, so the fallback gets the font too.
     */
    private void setMessageText(TextView messageTextView) {
        String cameraName = viewModel.getDeviceAlias();
        if (TextUtils.isEmpty(cameraName)) {
            cameraName = "This Camera";
        }

        String message = getEventDescriptionText(viewModel, cameraName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        applyTypeface(spannableStringBuilder, cameraName);

        messageTextView.setText(spannableStringBuilder);
    }

    /**
     * Both snapshot outcomes, loaded and failed, lead to the same play handler.
     */
    private void setupSnapShot(final CameraClipItemViewModel event) {
        snapshotView.bind(event);
        snapshotView.setOnSucceedClickListener(playClickListener);
        snapshotView.setOnFailedClickListener(playClickListener);
        streamingButton.setOnClickListener(liveClickListener);
        moreButton.setOnClickListener(moreClickListener);
    }

    /**
     * A clip still preparing or uploading more than five minutes after its timestamp gets the
     * unavailable dialog. Otherwise the user is told the clip is still being prepared.
     */
    @Override
    public void showProcessing(CameraClipItemViewPresenter.EventActionType type) {
        if (isStuckInProgress()) {
            showUnavailableDialog(type);
        } else {
            showInProgressDialog(type);
        }
    }

    /**
     * Only DOWNLOAD_VIDEO gets the download wording. Every other type, including
     * DOWNLOAD_SNAPSHOT, gets the play wording. Nothing is shown without a delegate.
     */
    private void showInProgressDialog(CameraClipItemViewPresenter.EventActionType type) {
        if (delegate != null) {
            AlertStyleDialogFragment remoteCodeDialog = AlertStyleDialogFragment
                    .newInstanceWithTextAndBuilder(
                            getResources()
                                    .getString(StringIds.video_clip_in_progress_title),
                            getResources()
                                    .getString(CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO == type
                                            ? StringIds.download_video_clip_in_progress_text
                                            : StringIds.play_video_clip_in_progress_text),
                            AlertStyleDialogFragment.createDefaultOkBuilder(getContext()));
            delegate.showDialogFragment(remoteCodeDialog, CLIP_IN_PROGRESS_DIALOG_TAG);
        }
    }

    /**
     * Ignores the action type and always shows the same short toast.
     */
    @Override
    public void showUnavailable(CameraClipItemViewPresenter.EventActionType type) {
        showError(getResources().getString(StringIds.notification_camera_item_video_not_available));
    }

    /**
     * Saves the URL the presenter supplied directly, with no further status check.
     */
    @Override
    public void startDownload(String downloadUrl, final CameraClipItemViewPresenter.EventActionType type) {
        downloadClip(downloadUrl, type);
    }

    /**
     * The title is fixed and the body depends on the action type through getNoLongerAvailableText.
     */
    private void showNoLongerAvailableDialog(CameraClipItemViewPresenter.EventActionType type) {
        if (delegate != null) {
            AlertStyleDialogFragment remoteCodeDialog = AlertStyleDialogFragment
                    .newInstanceWithTextAndBuilder(
                            getResources()
                                    .getString(StringIds.video_clip_no_longer_available_title),
                            getNoLongerAvailableText(type),
                            AlertStyleDialogFragment.createDefaultOkBuilder(getContext()));
            delegate.showDialogFragment(remoteCodeDialog, CLIP_NO_LONGER_AVAILABLE_DIALOG_TAG);
        }
    }

    /**
     * Uses the same download-versus-play wording rule as showInProgressDialog.
     */
    private void showUnavailableDialog(CameraClipItemViewPresenter.EventActionType type) {
        if (delegate != null) {
            AlertStyleDialogFragment remoteCodeDialog = AlertStyleDialogFragment
                    .newInstanceWithTextAndBuilder(
                            getResources()
                                    .getString(StringIds.video_clip_unavailable_title),
                            getResources()
                                    .getString(CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO == type
                                            ? StringIds.download_video_clip_unavailable_text
                                            : StringIds.play_video_clip_unavailable_text),
                            AlertStyleDialogFragment.createDefaultOkBuilder(getContext()));
            delegate.showDialogFragment(remoteCodeDialog, CLIP_UNAVAILABLE_DIALOG_TAG);
        }
    }

    /**
     * Maps share, stream and download-video to their own messages. Any type without a case leaves
     * the text empty.
     */
    private String getNoLongerAvailableText(CameraClipItemViewPresenter.EventActionType type) {
        String text = "";
        switch (type) {
            case SHARE_VIDEO:
                text = getResources().getString(StringIds.share_video_clip_no_longer_available_text);
                break;
            case STREAM_VIDEO:
                text = getResources().getString(StringIds.play_video_clip_no_longer_available_text);
                break;
            case DOWNLOAD_VIDEO:
                text = getResources().getString(StringIds.download_video_clip_no_longer_available_text);
                break;
        }
        return text;
    }

    /**
     * Shows a non-cancelable info dialog whose title and message travel as fragment arguments
     * under string keys. The fragment is built and logged even when no delegate is attached, but
     * only shown when one is.
     */
    public void showUnreachableDialog2(String title, String message) {
        Logger2.debug(TAG, "showUnreachableDialog() - message: " + message);
        InfoDialogFragment dialogFragment = new InfoDialogFragment();

        // set argument
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        dialogFragment.setArguments(args);

        dialogFragment.setCancelable(false);

        if (delegate != null) {
            delegate.showDialogFragment(dialogFragment, INFO_DIALOG_TAG);
        }
    }

    /**
     * The saver reports success as a boolean, and a false result shows the download-failed toast.
     * The file name comes from buildFileName.
     */
    private void downloadClip(final String downloadUrl, final CameraClipItemViewPresenter.EventActionType type) {
        boolean state = DownloadUtils.Companion.saveFile(getContext(), downloadUrl, buildFileName(type, downloadUrl));
        if (!state) {
            showError(getResources().getString(StringIds.clip_download_failed_error));
        }
    }

    /**
     * Builds "KC_" + alias + "_" + time in MMddyyyy_HHmm + extension, then strips every space.
     * DOWNLOAD_SNAPSHOT gets ".jpg". Other types get ".mov" if ".mov" appears anywhere in the URL,
     * else ".mp4". Example: alias "Back Yard" with a .mov URL gives KC_BackYard_ followed by the
     * formatted time and .mov. A null alias appears as the text "null". The time uses the default
     * time zone, and Locale.ENGLISH keeps the digits ASCII.
     */
    private String buildFileName(final CameraClipItemViewPresenter.EventActionType type, final String url) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy_HHmm", Locale.ENGLISH);
        String scheme = ".mp4";
        if (url != null) {
            scheme = url.contains(".mov") ? ".mov" : scheme;
        }
        String fileName = "KC" + "_" + viewModel.getDeviceAlias() + "_" + formatter.format(new Date(viewModel.getTimestamp())) + (CameraClipItemViewPresenter.EventActionType.DOWNLOAD_SNAPSHOT == type ? ".jpg" : scheme);
        return fileName.replace(" ", "");
    }

    /**
     * Favorites download as snapshots, everything else as video. Ready clips are saved at once
     * from a token-appended URL. In-progress clips go to the presenter, failed ones get the
     * unavailable dialog, and deleted or expired ones get the no-longer-available dialog.
     */
    private void startDownload() {
        final CameraClipItemViewPresenter.EventActionType eventActionType =
                viewModel.isFavorite()
                        ? CameraClipItemViewPresenter.EventActionType.DOWNLOAD_SNAPSHOT
                        : CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO;
        dispatchStatus(new ClipStatusCallback() {
            @Override
            public void onReady() {
                if (eventActionType == CameraClipItemViewPresenter.EventActionType.DOWNLOAD_VIDEO) {
                    downloadClip(ActivityEventHelper.appendToken(viewModel.getPreviewUrl(), appConfig.getAppPlatform()), eventActionType);
                } else {
                    downloadClip(ActivityEventHelper.appendToken(viewModel.getVideoUrl(), appConfig.getAppPlatform()), eventActionType);
                }
            }

            @Override
            public void onInProgress() {
                requestPresenterAction(eventActionType);
            }

            @Override
            public void onFailed() {
                showUnavailableDialog(eventActionType);
            }

            @Override
            public void onUnavailable() {
                showNoLongerAvailableDialog(eventActionType);
            }
        });
    }

    /**
     * Uses the same status routing as startDownload, always with STREAM_VIDEO. A ready clip builds
     * a token-appended URL and passes it to startStreaming.
     */
    private void startStream() {
        final CameraClipItemViewPresenter.EventActionType eventActionType = CameraClipItemViewPresenter.EventActionType.STREAM_VIDEO;
        dispatchStatus(new ClipStatusCallback() {
            @Override
            public void onReady() {

                String url = ActivityEventHelper
                        .appendToken(viewModel.getImageUrl(), appConfig.getAppPlatform());
                startStreaming(url);
            }

            @Override
            public void onInProgress() {
                requestPresenterAction(eventActionType);
            }

            @Override
            public void onFailed() {
                showUnavailableDialog(eventActionType);
            }

            @Override
            public void onUnavailable() {
                showNoLongerAvailableDialog(eventActionType);
            }
        });
    }

    /**
     * Needs an Activity context and a non-empty URL. The URL is only checked for emptiness; the
     * launched intent is built from getClipData and started with the share request code.
     */
    @Override
    public void startStreaming(final String videoUrl) {
        if (getContext() instanceof Activity && !TextUtils.isEmpty(videoUrl)) {
            Intent intent = MediaPlayerActivity.createIntent((Activity) getContext(), getClipData());
            if (delegate != null) {
                delegate.startActivityForResult(intent, MediaPlayerActivity.requestCodeShare);
            }
        }
    }

    /**
     * Returns silently without an Activity context, so the callback never runs. Only a grant is
     * forwarded, with null in place of the granted permissions.
     */
    private void requestDownloadPermission(final PermissionCallback callback) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        StoragePermissionHelper.requestStoragePermissions((Activity) getContext(),
                getResources().getString(StringIds.alert_external_storage_allow_permission_title),
                getResources().getString(StringIds.alert_external_storage_allow_permission_download_video_message),
                new StoragePermissionHelper.StorageCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (callback != null) {
                            callback.onGranted(null);
                        }
                    }
                });
    }

    /**
     * Shows a short toast, or nothing when the view has no context. Both the download failure and
     * the presenter's unavailable result come through here.
     */
    @Override
    public void showError(String message) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(
                getContext(),
                message,
                Toast.LENGTH_SHORT
        ).show();
    }

}
