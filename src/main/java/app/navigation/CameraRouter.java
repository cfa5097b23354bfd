/*
 * Static helpers that open camera screens through path-based RouteBuilder navigation, passing the
 * device id and screen options as extras. The three methods that take a Context first read
 * SharedIntState. When it holds 0 they route to the startup path as a new task with the same
 * extras; otherwise they go straight to the camera path. The methods that take an Activity always
 * go straight to their target. Cloud video playback extras are added only when an m3u8 profile URI
 * is present.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.route.postcard.RouteBuilder;

import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

public class CameraRouter {

    //Route to kasacamera
    public static void openVideoPlayFromContext(Context activity, String deviceId) {
        int scene = SharedIntState.getValue();
        // When the scene is 0, the request goes through the startup route and carries the extras
        // that the direct route would get.
        if (scene == 0) {
            // A null context is ignored only on this branch. The other branch hands it to
            // RouteBuilder as it is.
            if (activity == null) return;
            RouteBuilder builder = new RouteBuilder(activity, "/welcome/startup");
            // NEW_TASK allows an activity to be started from a Context that is not an Activity,
            // and this method accepts such contexts.
            builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.withString("EXTRA_KEY_DEVICE_ID", deviceId);
            builder.withBoolean("EXTRA_IS_WATCH_LIVE", false);
            builder.withBoolean("EXTRA_FORCE_LANDSCAPE", false);
            builder.withBoolean("EXTRA_SHOW_CLIP_STILL_PROCESSING", false);
            builder.navigate();
        } else {
            RouteBuilder builder = new RouteBuilder(activity, "/kasacamera/play/videoPlay");
            // CLEAR_TOP makes Android close the activities above an existing instance of the
            // target in the task instead of stacking another copy on top.
            builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.withString("EXTRA_KEY_DEVICE_ID", deviceId);
            builder.withBoolean("EXTRA_IS_WATCH_LIVE", false);
            builder.withBoolean("EXTRA_FORCE_LANDSCAPE", false);
            builder.withBoolean("EXTRA_SHOW_CLIP_STILL_PROCESSING", false);
            builder.navigate();
        }
    }

    /**
     * The id is read from the device object, so device must not be null. Unlike the Context
     * variant, no intent flags are set here.
     */
    public static void openVideoPlayByDevice(Activity activity, ALKasaDevice device) {
        RouteBuilder builder = new RouteBuilder(activity, "/kasacamera/play/videoPlay");
        builder.withString("EXTRA_KEY_DEVICE_ID", device.getDeviceId());
        builder.withBoolean("EXTRA_IS_WATCH_LIVE", false);
        builder.withBoolean("EXTRA_FORCE_LANDSCAPE", false);
        builder.withBoolean("EXTRA_SHOW_CLIP_STILL_PROCESSING", false);
        builder.navigate();
    }

    public static void openCloudVideoFromContext(Context activity, String deviceId,
                                                 String m3u8ProfileURI,
                                                 String audioFileUUID, long endTimestamp) {
        int scene = SharedIntState.getValue();
        if (scene == 0) {
            if (activity == null) return;
            RouteBuilder builder = new RouteBuilder(activity, "/welcome/startup");
            builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.withString("EXTRA_KEY_DEVICE_ID", deviceId);
            if (m3u8ProfileURI != null) {
                builder.withString("cloud_video_m3u8", m3u8ProfileURI);
                builder.withString("cloud_video_uuid", audioFileUUID);
                // endTimestamp is multiplied by 1000 as if it were seconds, so 90 becomes 90000
                // for the duration extra.
                builder.withLong("cloud_video_duration", endTimestamp * 1000L);
            }
            builder.navigate();
        } else {
            RouteBuilder builder = new RouteBuilder(activity, "/kasacamera/cloudVideo/cameraCloudVideo");
            builder.withString("EXTRA_KEY_DEVICE_ID", deviceId);
            if (m3u8ProfileURI != null) {
                builder.withString("cloud_video_m3u8", m3u8ProfileURI);
                builder.withString("cloud_video_uuid", audioFileUUID);
                builder.withLong("cloud_video_duration", endTimestamp * 1000L);
            }
            builder.navigate();
        }
    }

    /**
     * The timestamp is passed on as a string, without conversion.
     */
    public static void openMemoryPlayback(Activity activity, String deviceId, String timestamp) {
        RouteBuilder builder = new RouteBuilder(activity, "/kasacamera/memories/playback");
        builder.withString("EXTRA_KEY_DEVICE_ID", deviceId);
        builder.withString("EXTRA_KEY_TIME_STAMP", timestamp);
        builder.navigate();
    }

    /**
     * Opens the cloud video screen with device model and name extras instead of m3u8 playback
     * extras.
     */
    public static void openCloudVideo(Activity activity, String deviceId, String deviceModel,
                                      String deviceName) {
        RouteBuilder builder = new RouteBuilder(activity, "/kasacamera/cloudVideo/cameraCloudVideo");
        builder.withString("EXTRA_KEY_DEVICE_ID", deviceId);
        builder.withString("cloud_video_device_model", deviceModel);
        builder.withString("cloud_video_device_name", deviceName);
        builder.navigate();
    }

    /**
     * Sends the same extras as the direct branch of openCloudVideoFromContext, but always routes
     * straight to the screen and never checks the scene.
     */
    public static void openCloudVideoPlayback(Activity activity, String deviceId,
                                              String m3u8ProfileURI,
                                              String audioFileUUID, long endTimestamp) {
        RouteBuilder builder = new RouteBuilder(activity, "/kasacamera/cloudVideo/cameraCloudVideo");
        builder.withString("EXTRA_KEY_DEVICE_ID", deviceId);
        if (m3u8ProfileURI != null) {
            builder.withString("cloud_video_m3u8", m3u8ProfileURI);
            builder.withString("cloud_video_uuid", audioFileUUID);
            builder.withLong("cloud_video_duration", endTimestamp * 1000L);
        }
        builder.navigate();
    }

    /**
     * The clip JSON and clip name go under the same two extra keys on both routes.
     */
    public static void openClip(Context context, String clipDataJson, String clipName) {
        int scene = SharedIntState.getValue();
        if (scene == 0) {
            if (context == null) return;
            RouteBuilder builder = new RouteBuilder(context, "/welcome/startup");
            builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.withString("EXTRA_CLIP_DATA", clipDataJson);
            builder.withString("EXTRA_FILTER", clipName);
            builder.navigate();
        } else {
            RouteBuilder builder = new RouteBuilder(context, "/kasacamera/clip/cameraClip");
            builder.withString("EXTRA_CLIP_DATA", clipDataJson);
            builder.withString("EXTRA_FILTER", clipName);
            builder.navigate();
        }
    }
}
