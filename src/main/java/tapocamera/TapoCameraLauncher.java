package tapocamera;

import android.content.Context;

import app.camera3.CameraWidgetRouter;

/**
 * Opens the live, playback and cloud clip screens of newer-generation cameras through {@link CameraWidgetRouter}.
 */
public class TapoCameraLauncher extends CameraWidgetRouter {

    public static void openLive(Context context, String deviceIdMd5) {
        openLiveView(context, deviceIdMd5);
    }

    public static void openCloudClips(Context context, String deviceIdMd5) {
        openCloudVideo(context, deviceIdMd5);
    }
}
