/*
 * Asks the cloud activity service about one camera clip and turns the answer into view actions for
 * a list item. onClipAction fetches the activity for an event id. Depending on the video's media
 * status, it hands the view a stream or download URL carrying the account token, shows a dialog,
 * or reports the clip as unavailable. removeClip sends a delete that drops the snapshot and video
 * but keeps the activity, then updates the matching entry in the local ActivityCache and the view.
 * Both calls answer asynchronously through AndroidResponseHandler callbacks, and those in
 * onClipAction check isViewAttached before touching the view.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.contract.CameraClipItemContract;
import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.contract.CameraClipItemMvpPresenter;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import app.device.util.AppIotUtils;
import app.config.AppConfig;
import com.midetec.activitycenter.impl.CameraActivityOptions;
import com.midetec.activitycenter.impl.DeleteActivityRequest;
import com.midetec.activitycenter.impl.DeleteActivityResponse;
import com.midetec.activitycenter.impl.RetrieveActivityRequest;
import com.midetec.activitycenter.impl.RetrieveActivityResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iotclient.CloudClient;

import cloud.welnonex.ActivityCache;

public class CameraClipItemViewPresenter extends BasePresenter<CameraClipItemContract>
        implements CameraClipItemMvpPresenter {

    private CloudClient activityCenterClient;
    private AppConfig appConfig;
    /**
     * Local activity store; markClipDeleted looks an activity up here by id and changes its media
     * statuses in place.
     */
    private ActivityCache notificationRepository;

    public CameraClipItemViewPresenter (CloudClient activityCenterClient,
            AppConfig appConfig, ActivityCache notificationRepository) {
        this.activityCenterClient = activityCenterClient;
        this.appConfig = appConfig;
        this.notificationRepository = notificationRepository;
    }

    /**
     * Fetches the activity behind eventId with a user context built from appConfig; the result
     * reaches the handler below asynchronously, so this method returns before the view is updated.
     */
    @Override
    public void onClipAction(String eventId, EventActionType actionType) {
        RetrieveActivityRequest request = new RetrieveActivityRequest();
        request.setEventId(eventId);
        IOTRequest<RetrieveActivityRequest> iotRequest = IOTRequest.<RetrieveActivityRequest>builder()
                .withRequest(request).withUserContext(AppIotUtils.newUserContext(appConfig)).build();

        activityCenterClient.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse ioResponse) {
                // Responses whose data is not a RetrieveActivityResponse are ignored without
                // telling the view.
                if (AppIotUtils.isDataOfType(ioResponse,
                        RetrieveActivityResponse.class)) {
                    RetrieveActivityResponse activityResponse = (RetrieveActivityResponse) ioResponse.getData();
                    // hasCameraVideo ensures the event data is CameraEventData with a non-null
                    // video, which the cast and the getVideo calls below rely on.
                    if (activityResponse.getActivity() != null &&
                            hasCameraVideo(activityResponse.getActivity())) {
                        CameraEventData data =
                                (CameraEventData) activityResponse.getActivity().getEvent().getData();
                        // The response can arrive after the item's view has gone, so the view is
                        // only touched while attached.
                        if (isViewAttached()) {
                            Video video = data.getVideo();
                            // Only a ready video yields a URL: STREAM_VIDEO uses getStreamUrl and
                            // DOWNLOAD_VIDEO uses getUrl, each with the account token appended.
                            if (Media.Status.ready == video.getStatus()) {
                                if (EventActionType.STREAM_VIDEO == actionType) {
                                    String url = ActivityEventHelper.appendToken(data.getVideo().getStreamUrl(),
                                            appConfig.getAccountToken());
                                    getView().playClip(url);
                                } else if (EventActionType.DOWNLOAD_VIDEO == actionType) {
                                    String url = ActivityEventHelper.appendToken(data.getVideo().getUrl(),
                                            appConfig.getAccountToken());
                                    getView().onDownloadUrlReady(url);
                                }
                            } else if (Media.Status.preparing == video.getStatus() ||
                                    Media.Status.uploading == video.getStatus() ) {
                                getView().showActionDialog(actionType);
                            } else {
                                getView().showVideoNotAvailable();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure2(IOTResponse ioResponse) {
                // Failures without a message leave the view unchanged.
                if (ioResponse != null && !TextUtils.isEmpty(ioResponse.getMsg())){
                    if (isViewAttached()) {
                        getView().showError(ioResponse.getMsg());
                    }
                }
            }

            @Override
            public void onError(IOTResponse ioResponse) {
                // Errors without an attached exception are dropped; otherwise the exception's
                // message is shown.
                if (ioResponse != null && ioResponse.getException() != null ) {
                    if (isViewAttached()) {
                        getView().showError(ioResponse.getException().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Deletes the clip media of activityId on the server; activityId is final because the success
     * callback uses it to find the cached entry.
     */
    @Override
    public void removeClip(final String activityId, String eventId) {
        DeleteActivityRequest request = new DeleteActivityRequest();
        request.setId(activityId);
        request.setEventId(eventId);
        request.setCameraActivityOptions(buildCameraActivityOptions());

        IOTRequest<DeleteActivityRequest> iotRequest = IOTRequest.<DeleteActivityRequest>builder()
                .withRequest(request).withUserContext(AppIotUtils.newUserContext(appConfig)).build();

        activityCenterClient.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse ioResponse) {
                // The cache and the view are only updated when the response carries a
                // DeleteActivityResponse and the view is still attached.
                if (AppIotUtils.isDataOfType(ioResponse, DeleteActivityResponse.class)) {
                    if (isViewAttached()) {
                        // mark the cached clip as deleted
                        markClipDeleted(activityId);
                        getView().markVideoDeleted();
                    }
                }
            }


            @Override
            public void onFailure2(IOTResponse ioResponse) {
                if (ioResponse != null && !TextUtils.isEmpty(ioResponse.getMsg())){
                    if (isViewAttached()) {
                        getView().showError(ioResponse.getMsg());
                    }
                }
            }

            @Override
            public void onError(IOTResponse ioResponse) {
                if (ioResponse != null && ioResponse.getException() != null &&
                        !TextUtils.isEmpty(ioResponse.getException().getMessage())) {
                    getView().showError(ioResponse.getException().getMessage());
                }
            }
        });
    }

    /**
     * Asks the server to remove the snapshot and the video while keeping the activity record
     * itself.
     */
    private CameraActivityOptions buildCameraActivityOptions() {
        CameraActivityOptions options = new CameraActivityOptions();
        options.setDeleteActivity(false);
        options.setDeleteSnapshot(true);
        options.setDeleteVideo(true);
        return options;
    }

    /**
     * Edits the cached activity in place so later reads of it see the video and snapshot as
     * deleted; does nothing if the id is not cached or the activity has no camera video.
     */
    private void markClipDeleted(String activityId) {
        Activity cameraActivity = notificationRepository.findActivity(activityId);
        if (cameraActivity != null && hasCameraVideo(cameraActivity)) {
            CameraEventData data = (CameraEventData) cameraActivity.getEvent().getData();

            data.getVideo().setStatus(Media.Status.deleted);
            data.getSnapshot().setStatus(Media.Status.deleted);
            data.getVideo().setStatusCode(1);
        }
    }

    /**
     * True only when the activity has an event and a device, its event data is CameraEventData,
     * and that data carries a video; callers check this before casting.
     */
    private boolean hasCameraVideo(Activity cameraActivity) {
        if (cameraActivity.getEvent() != null && cameraActivity.getDevice() != null &&
                cameraActivity.getEvent().getData() instanceof CameraEventData) {
            CameraEventData data = (CameraEventData) cameraActivity.getEvent().getData();
            return data.getVideo() != null;
        }
        return false;
    }

    /**
     * Which action the user asked for on a clip; onClipAction branches on it once the video is
     * ready.
     */
    public enum EventActionType {
        DOWNLOAD_VIDEO, STREAM_VIDEO;
    }

}
