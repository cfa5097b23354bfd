package kasacamera;

import android.content.Context;

import app.navigation.CameraRouter;

/**
 * Opens the clip screens of legacy-protocol cameras through {@link CameraRouter}.
 */
public class KasaCameraLauncher extends CameraRouter {

    public static void playClip(Context context, String deviceId, String streamUrl, String activityId, long duration) {
        openCloudVideoFromContext(context, deviceId, streamUrl, activityId, duration);
    }
}
