/*
 * Routes camera widget actions to the live view, playback or cloud-video screen for one device,
 * identified by its MD5 id. Each method branches on SharedIntState. When it reads zero, the
 * request goes to the startup route in a new task, with a boolean extra naming the widget action;
 * otherwise it goes straight to the target screen. Navigation is triggered inside each call.
 */
package app.camera3;

import android.content.Context;
import android.content.Intent;

import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.route.postcard.RouteBuilder;

public class CameraWidgetRouter {
    public static void openLiveView(Context context, String deviceIdMD5) {
        // Only this startup branch stops early on a null context; the direct branch hands the
        // context to RouteBuilder as it is.
        if (SharedIntState.getValue() == 0) {
            if (context == null) {
                return;
            }
            RouteBuilder builder = new RouteBuilder(context, "/welcome/startup");
            builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.withString("device_id_md5", deviceIdMD5);
            builder.withBoolean("EXTRA_KEY_FROM_TAPO_CAMERA_WIDGET_GO_LIVE", true);
            builder.navigate();
        } else {
            RouteBuilder builder = new RouteBuilder(context, "/tapocamera/play/videoPlay");
            // If the video screen is already in the task, CLEAR_TOP closes the screens above it
            // instead of stacking a second copy.
            builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.withString("device_id_md5", deviceIdMD5);
            builder.navigate();
        }
    }

    public static void openPlayback(Context context, String deviceIdMD5) {
        if (SharedIntState.getValue() == 0) {
            if (context == null) {
                return;
            }
            RouteBuilder builder = new RouteBuilder(context, "/welcome/startup");
            builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.withString("device_id_md5", deviceIdMD5);
            // Playback sends the VIEW_CLIPS extra, the same key openCloudVideo sends, so the
            // startup route receives the same flag for both actions.
            builder.withBoolean("EXTRA_KEY_FROM_TAPO_CAMERA_WIDGET_VIEW_CLIPS", true);
            builder.navigate();
        } else {
            RouteBuilder builder = new RouteBuilder(context, "/tapocamera/play/PlaybackAndMemoriesActivity");
            builder.withString("device_id_md5", deviceIdMD5);
            builder.navigate();
        }
    }

    public static void openCloudVideo(Context context, String deviceIdMD5) {
        if (SharedIntState.getValue() == 0) {
            if (context == null) {
                return;
            }
            RouteBuilder builder = new RouteBuilder(context, "/welcome/startup");
            // The device is looked up by MD5 id, but the route receives the device's own id from
            // getDeviceId; when no device matches, neither branch navigates.
            ALCameraDevice device = (ALCameraDevice) TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5);
            builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (device != null) {
                builder.withString("cloud_video_device_id", device.getDeviceId());
                builder.withBoolean("EXTRA_KEY_FROM_TAPO_CAMERA_WIDGET_VIEW_CLIPS", true);
                builder.navigate();
            }
        } else {
            RouteBuilder builder = new RouteBuilder(context, "/tapocamera/cloudVideo/cameraCloudVideo");
            ALCameraDevice device = (ALCameraDevice) TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5);
            if (device != null) {
                builder.withString("cloud_video_device_id", device.getDeviceId());
                builder.navigate();
            }
        }
    }
}
