package com.jaltatia.hellotp.util;

import android.content.Intent;

import app.config.AppInfo;
import app.core.AppController;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.midetec.activitycenter.impl.RetrieveActivityRequest;
import com.midetec.activitycenter.impl.RetrieveActivityResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.media.Media;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.events.data.CameraEventData;

import java.util.List;

/** Builds the plain share intent that passes a video clip's URL to another app. */
public final class VideoShareHelper {

    private VideoShareHelper() {
    }

    public static Intent createShareIntent(String clipUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, clipUrl);
        intent.setType("text/plain");
        return intent;
    }

    /**
     * Looks the event up in the activity center and hands back its video URL, with the token
     * appended, once the video is ready. Callers pass one event id; an empty list, a missing or
     * not yet ready video and any request failure end in onFailure.
     */
    public static void shareEventsAsVideo(UserContext userContext, List<String> eventIds, final ShareCallback callback) {
        if (eventIds == null || eventIds.isEmpty()) {
            callback.onFailure();
            return;
        }
        RetrieveActivityRequest reqPayload = new RetrieveActivityRequest();
        reqPayload.setEventId(eventIds.get(0));
        IOTRequest req = IOTRequest.builder()
                .withRequest(reqPayload)
                .withUserContext(userContext)
                .build();
        AppController.getInstance().getActivityCenterClient().getCloudClient().invoke(req, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse res) {
                RetrieveActivityResponse data = AppIotUtils.isDataOfType(res, RetrieveActivityResponse.class)
                        ? (RetrieveActivityResponse) res.getData() : null;
                if (data == null || data.getActivity() == null || data.getActivity().getEvent() == null
                        || !(data.getActivity().getEvent().getData() instanceof CameraEventData)) {
                    callback.onFailure();
                    return;
                }
                CameraEventData eventData = (CameraEventData) data.getActivity().getEvent().getData();
                if (eventData.getVideo() == null || Media.Status.ready != eventData.getVideo().getStatus()) {
                    callback.onFailure();
                    return;
                }
                callback.onUrlReady(ActivityEventHelper.appendToken(eventData.getVideo().getUrl(), AppInfo.getAppPlatform()));
            }

            @Override
            public void onFailure2(IOTResponse res) {
                callback.onFailure();
            }

            @Override
            public void onError(IOTResponse res) {
                callback.onFailure();
            }
        });
    }

    /** Result of shareEventsAsVideo. */
    public interface ShareCallback {

        void onFailure();

        void onUrlReady(String url);
    }
}
