/*
 * Presents a camera clip row by sending cloud requests and reporting results to a weakly held
 * view. deleteActivity and retrieveActivity each build an IOTRequest with a user context from the
 * session and handle success, failure and error callbacks; saveClip goes through VideoShareHelper
 * instead. Every callback checks isViewAttached before calling the view, so a result that arrives
 * after the row is detached is dropped, apart from the cache removal on a successful delete.
 * retrieveActivity turns the media status of the fetched event into a download, stream, processing
 * or unavailable call.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem;

import android.text.TextUtils;

import cloud.welnonex.ActivityCache;
import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.VideoShareHelper;
import com.midetec.activitycenter.impl.CameraActivityOptions;
import com.midetec.activitycenter.impl.DeleteActivityRequest;
import com.midetec.activitycenter.impl.DeleteActivityResponse;
import com.midetec.activitycenter.impl.RetrieveActivityRequest;
import com.midetec.activitycenter.impl.RetrieveActivityResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.media.Media;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iotclient.CloudClient;

import java.util.ArrayList;
import java.util.List;

public class CameraClipItemViewPresenter extends WeakViewPresenter implements CameraClipItemPresenter {
    private CloudClient cloudClient;
    private AppConfig session;
    private ActivityCache clipStore;

    public CameraClipItemViewPresenter(CloudClient cloudClient, AppConfig session, ActivityCache clipStore) {
        this.cloudClient = cloudClient;
        this.session = session;
        this.clipStore = clipStore;
    }

    /**
     * True only when the activity has an event, a device, CameraEventData and a non-null video;
     * the success path relies on this to read getVideo without a null check.
     */
    private boolean isVideoActivity(Activity activity) {
        if (activity.getEvent() == null) {
            return false;
        }
        if (activity.getDevice() == null) {
            return false;
        }

        if (!(activity.getEvent().getData() instanceof CameraEventData)) {
            return false;
        }

        CameraEventData data = (CameraEventData) activity.getEvent().getData();

        return data.getVideo() != null;
    }

    /**
     * Asks the server to remove the activity record together with its snapshot and video.
     */
    private CameraActivityOptions buildDeleteOptions() {
        CameraActivityOptions options = new CameraActivityOptions();
        options.setDeleteActivity(true);
        options.setDeleteSnapshot(true);
        options.setDeleteVideo(true);
        return options;
    }

    @Override
    public void deleteActivity(String clipId, String eventId) {
        DeleteActivityRequest reqPayload = new DeleteActivityRequest();
        reqPayload.setId(clipId);
        reqPayload.setEventId(eventId);
        reqPayload.setCameraActivityOptions(buildDeleteOptions());
        IOTRequest req = IOTRequest.builder()
                .withRequest(reqPayload)
                .withUserContext(AppIotUtils.newUserContext(session))
                .build();
        cloudClient.invoke(req, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse res) {
                // Responses carrying any other payload type are ignored, with no cache change and
                // no view call.
                if (!AppIotUtils.isDataOfType(res, DeleteActivityResponse.class)) {
                    return;
                }

                // The clip is removed from the local cache whether or not a view is still attached.
                removeFromCache(clipId);
                if (isViewAttached()) {
                    ((CameraClipItemMvpView) getView()).onDeleteSuccess();
                }
            }

            @Override
            public void onFailure2(IOTResponse res) {
                // Only a non-empty server message is shown; a failure without one leaves the view
                // unchanged.
                if (res != null && !TextUtils.isEmpty(res.getMsg()) && isViewAttached()) {
                    ((CameraClipItemMvpView) getView()).showError(res.getMsg());
                }
            }

            @Override
            public void onError(IOTResponse res) {
                if (res != null && res.getException() != null && !TextUtils.isEmpty(res.getException().getMessage())
                        && isViewAttached()) {
                    ((CameraClipItemMvpView) getView()).showError(res.getException().getMessage());
                }
            }
        });
    }

    @Override
    public void retrieveActivity(String clipId, final EventActionType type) {
        RetrieveActivityRequest reqPayload = new RetrieveActivityRequest();
        // The given clip id is sent as the event id of the request.
        reqPayload.setEventId(clipId);
        IOTRequest req = IOTRequest.builder()
                .withRequest(reqPayload)
                .withUserContext(AppIotUtils.newUserContext(session))
                .build();
        cloudClient.invoke(req, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse res) {
                if (!AppIotUtils.isDataOfType(res, RetrieveActivityResponse.class)) {
                    return;
                }

                RetrieveActivityResponse data = (RetrieveActivityResponse) res.getData();
                // When the activity is missing or is not a video activity, the view gets no
                // callback at all.
                if (data.getActivity() == null || !isVideoActivity(data.getActivity())) {
                    return;
                }

                CameraEventData eventData = (CameraEventData) data.getActivity().getEvent().getData();
                if (isViewAttached()) {
                    Media.Status status;
                    // A snapshot request reads the snapshot status, which is null when the event
                    // has no snapshot and then ends in showUnavailable; every other action type
                    // reads the video status.
                    if (EventActionType.DOWNLOAD_SNAPSHOT == type) {
                        status = eventData.getSnapshot() != null ? eventData.getSnapshot().getStatus() : null;
                    } else {
                        status = eventData.getVideo().getStatus();
                    }
                    dispatchMediaStatus(status, type, eventData);
                }
            }

            @Override
            public void onFailure2(IOTResponse res) {
                if (res != null && !TextUtils.isEmpty(res.getMsg()) && isViewAttached()) {
                    ((CameraClipItemMvpView) getView()).showError(res.getMsg());
                }
            }

            @Override
            public void onError(IOTResponse res) {
                // Reports the exception's message whenever an exception is present.
                if (res != null && res.getException() != null && isViewAttached()) {
                    ((CameraClipItemMvpView) getView()).showError(res.getException().getMessage());
                }
            }
        });
    }

    @Override
    public void saveClip(String clipId) {
        UserContext userContext = AppIotUtils.newUserContext(session);
        // The single clip id is wrapped in a list because the helper takes a list of event ids.
        List<String> eventIds = new ArrayList<>();
        eventIds.add(clipId);
        VideoShareHelper.shareEventsAsVideo(userContext, eventIds, new VideoShareHelper.ShareCallback() {
            @Override
            public void onUrlReady(String url) {
                if (isViewAttached()) {
                    ((CameraClipItemMvpView) getView()).onSaveSuccess(url);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    ((CameraClipItemMvpView) getView()).onSaveFailed();
                }
            }
        });
    }

    /**
     * Must only run while a view is attached, since it calls getView without checking. For a ready
     * status the action picks the URL, each with a platform token appended: the snapshot URL for
     * DOWNLOAD_SNAPSHOT, the stream URL for STREAM_VIDEO and the video URL for DOWNLOAD_VIDEO.
     * SHARE_VIDEO matches none of these and produces no call. A preparing or uploading status
     * shows processing, and any other status, including null, shows unavailable.
     */
    private void dispatchMediaStatus(Media.Status status, EventActionType actionType, CameraEventData eventData) {
        if (Media.Status.ready == status) {
            if (EventActionType.DOWNLOAD_SNAPSHOT == actionType) {
                String url = ActivityEventHelper.appendToken(eventData.getSnapshot().getUrl(), session.getAppPlatform());
                ((CameraClipItemMvpView) getView()).startDownload(url, actionType);
            } else if (EventActionType.STREAM_VIDEO == actionType) {
                String url = ActivityEventHelper.appendToken(eventData.getVideo().getStreamUrl(), session.getAppPlatform());
                ((CameraClipItemMvpView) getView()).startStreaming(url);
            } else if (EventActionType.DOWNLOAD_VIDEO == actionType) {
                String url = ActivityEventHelper.appendToken(eventData.getVideo().getUrl(), session.getAppPlatform());
                ((CameraClipItemMvpView) getView()).startDownload(url, actionType);
            }
        } else if (Media.Status.preparing == status || Media.Status.uploading == status) {
            ((CameraClipItemMvpView) getView()).showProcessing(actionType);
        } else {
            ((CameraClipItemMvpView) getView()).showUnavailable(actionType);
        }
    }

    /**
     * Drops the clip from the activity cache passed to the constructor.
     */
    private void removeFromCache(String clipId) {
        clipStore.removeActivity(clipId);
    }

    /**
     * Which media action a lookup is for; it selects both the status to check and the URL handed
     * to the view.
     */
    enum EventActionType {
        DOWNLOAD_VIDEO,
        STREAM_VIDEO,
        DOWNLOAD_SNAPSHOT,
        SHARE_VIDEO;
    }
}
