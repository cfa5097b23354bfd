/*
 * Static helpers for the camera event widget. They decide whether an activity is a camera event
 * with a snapshot, fetch that snapshot with the user's token appended, and put it into the
 * widget's RemoteViews. They also build CameraMediaData and a device filter from a DeviceContext,
 * and order camera lists with matching section headers. updateWidget leads through applyEventImage
 * to downloadAndSetImage, which blocks while Glide loads the image. sortDevices and
 * buildDeviceSections share one order, online cameras then offline cameras, so the offline header
 * lands right after the online block.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasaapi.widgetapi.camera.CameraMediaData;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;
import com.midetec.common.listing.StringFilter;
import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.VideoSummaryEventData;
import com.midetec.network.common.URLBuilder;

import app.logging2.AppLog;
import app.resources3.StringIds;
import cloud.CloudContext;
import appcontext.AppContextHolder;
import widget2.DrawableUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class WidgetUtils {

    /**
     * Adds a token query parameter through URLBuilder; if building fails, the error is logged and
     * an empty string is returned instead of the original URL.
     */
    public static String appendUserToken(String url, String token) {
        String newUrl = "";
        try {
            URLBuilder urlBuilder = new URLBuilder(url);
            urlBuilder.addParameter("token", token);
            newUrl = urlBuilder.build().toString();
        } catch (Exception e) {
            Log.e("appendUserTokenToUrl", "Get url fail", e);
        }
        return newUrl;
    }

    /**
     * Returns true only when the activity has a device, its event data is CameraEventData or
     * VideoSummaryEventData, and that data carries a snapshot; applyEventImage uses this as its
     * gate.
     */
    public static boolean isCameraEvent(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (activity.getDevice() == null) {
            return false;
        }
        if (!(activity.getEvent().getData() instanceof CameraEventData) &&
                !(activity.getEvent().getData() instanceof VideoSummaryEventData)) {
            return false;
        }
        if (getSnapshot2(activity.getEvent().getData()) == null) {
            return false;
        }
        return true;
    }

    private static void downloadAndSetImage(RemoteViews views, Activity activity, int widgetEventId, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Bitmap decodedImage = null;
        try {
            // The snapshot is non-null here because the only caller, applyEventImage, checks
            // isCameraEvent first.
            String snapshotUrl = getSnapshot2(activity.getEvent().getData()).getUrl();
            String imageURL = appendUserToken(snapshotUrl, getUserToken());
            // the logged URL leaves out the user token
            AppLog.logDebugTagged("downloadAndSetImage", "imageURL=" + snapshotUrl);
            // get() blocks until the bitmap is ready, and Glide refuses it on the main thread, so
            // this path must run on a background thread. Integer.MIN_VALUE for width and height is
            // Glide's SIZE_ORIGINAL, which loads the image at its own size.
            decodedImage = Glide.with(context)
                    .asBitmap()
                    .load(imageURL)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e("downloadAndSetImage", "Failed to load image", e);
        }
        // After a failed load the bitmap is still null, so the image view is set to null and the
        // widget is updated anyway.
        views.setImageViewBitmap(widgetEventId, decodedImage);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Pairs with buildVideoMedia: both copy the same device and event fields, and differ only in
     * carrying an Image typed SNAP_SHOT or a Video typed VIDEO.
     */
    public static CameraMediaData buildSnapshotMedia(DeviceContext deviceContext, Activity activity, Image image) {
        return CameraMediaData.builder()
                .setDeviceId(deviceContext.getDeviceId())
                .setDeviceAlias(deviceContext.getDeviceAlias())
                .setEventId(activity.getEvent().getId())
                .setTimestamp(activity.getEvent().getTimestamp())
                .setSnapshot(image)
                .setActivityId(activity.getId())
                .setMediaType(CameraMediaData.MediaType.SNAP_SHOT)
                .build();
    }

    public static CameraMediaData buildVideoMedia(DeviceContext deviceContext, Activity activity, Video video) {
        return CameraMediaData.builder()
                .setDeviceId(deviceContext.getDeviceId())
                .setDeviceAlias(deviceContext.getDeviceAlias())
                .setEventId(activity.getEvent().getId())
                .setTimestamp(activity.getEvent().getTimestamp())
                .setVideo(video)
                .setActivityId(activity.getId())
                .setMediaType(CameraMediaData.MediaType.VIDEO)
                .build();
    }

    public static StringFilter buildDeviceFilter(DeviceContext deviceContext) {
        StringFilter deviceFilter = new StringFilter();
        // The filter matches entries whose device.deviceId equals this device's id, through setEq.
        deviceFilter.setKey("device.deviceId");
        deviceFilter.setEq(deviceContext.getDeviceId());
        return deviceFilter;
    }

    /**
     * get Snapshot from event data
     */
    public static Image getSnapshot2(EventData data) {
        // Only the two camera event data types carry a snapshot; any other data, including null,
        // gives null.
        if (data instanceof CameraEventData) {
            return ((CameraEventData) data).getSnapshot();
        } else if (data instanceof VideoSummaryEventData) {
            return ((VideoSummaryEventData) data).getSnapshot();
        } else {
            return null;
        }
    }

    /**
     * Header positions assume a list ordered like the sortDevices output: online cameras from
     * position 0, then offline cameras. Devices that are not cameras are not counted and get no
     * section.
     */
    public static List buildDeviceSections(List devices, Context context) {
        List<SimpleSectionedRecyclerViewAdapter.SectionItem> sections = new ArrayList<>();

        int onlineCameraCount = 0;
        boolean hasCameras = false;

        for (int i = 0; i < devices.size(); i++) {
            if (((BaseALIoTDevice) devices.get(i)).isCamera() && !((BaseALIoTDevice) devices.get(i)).isDeviceOffLine()) {
                // The count of online cameras becomes the list position where the offline section
                // header goes. For example, 3 online cameras put the offline header at position 3.
                onlineCameraCount++;
                hasCameras = true;
            }
        }

        if (hasCameras) {
            // The cameras header appears only when at least one camera is online; with only
            // offline cameras, the list gets just the offline header at position 0.
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(0, context.getString(StringIds.iot_cameras)));
        }

        boolean hasOfflineCameras = false;

        for (int i = 0; i < devices.size(); i++) {
            if (((BaseALIoTDevice) devices.get(i)).isCamera() && ((BaseALIoTDevice) devices.get(i)).isDeviceOffLine()) {
                hasOfflineCameras = true;
            }
        }

        if (hasOfflineCameras) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(onlineCameraCount, context.getString(StringIds.subg_qs_offline_device)));
        }

        return sections;
    }

    /**
     * A missing account context, account bean or token each gives an empty string rather than
     * null.
     */
    public static String getUserToken() {

        CloudContext cloudContext = AppContextHolder.getAccountContext();
        if (cloudContext == null) {
            return "";
        }
        TCAccountBean accountBean = cloudContext.getAccountBean();
        if (accountBean == null) {
            return "";
        }
        String userToken = accountBean.getToken();
        if (userToken == null) {
            userToken = "";
        }

        return userToken;
    }

    /**
     * get video data From event data
     */
    public static Video getVideo4(EventData data) {
        // Mirrors getSnapshot2, returning the video of the same two event data types.
        if (data instanceof CameraEventData) {
            return ((CameraEventData) data).getVideo();
        } else if (data instanceof VideoSummaryEventData) {
            return ((VideoSummaryEventData) data).getVideo();
        } else {
            return null;
        }
    }

    /**
     * Returns only cameras: online ones sorted by DrawableUtils.sortDevices, then offline ones
     * sorted the same way. Non-camera devices are left out.
     */
    public static List sortDevices(List deviceList) {
        List connectedCameras = new ArrayList<>();

        for (int index = 0; index < deviceList.size(); index++) {
            if (((BaseALIoTDevice) deviceList.get(index)).isCamera() && !((BaseALIoTDevice) deviceList.get(index)).isDeviceOffLine()) {
                connectedCameras.add((BaseALIoTDevice) deviceList.get(index));
            }
        }

        DrawableUtils.sortDevices(connectedCameras);

        List disconnectedCameras = new ArrayList<>();

        for (int index = 0; index < deviceList.size(); index++) {
            if (((BaseALIoTDevice) deviceList.get(index)).isCamera() && ((BaseALIoTDevice) deviceList.get(index)).isDeviceOffLine()) {
                disconnectedCameras.add((BaseALIoTDevice) deviceList.get(index));
            }
        }

        DrawableUtils.sortDevices(disconnectedCameras);

        connectedCameras.addAll(disconnectedCameras);

        disconnectedCameras.clear();

        return connectedCameras;
    }


    /**
     * update event image for widget
     */
    public static void updateWidget(Context context, Activity activity, RemoteViews ry, int widgetEventId, int appWidgetId, AppWidgetManager appWidgetManager) {
        // Activities that fail isCameraEvent leave the widget untouched.
        applyEventImage(ry, activity, widgetEventId, context, appWidgetManager, appWidgetId);
    }


    private static void applyEventImage(RemoteViews ry, Activity activity, int widgetEventId, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (!isCameraEvent(activity)) {
            return;
        }
        downloadAndSetImage(ry, activity, widgetEventId, context, appWidgetManager, appWidgetId);
    }


    /**
     * Treats input as seconds since the epoch written as a decimal string; appending "000" turns
     * it into milliseconds. For example, "60" becomes 60000, one minute after the epoch, formatted
     * in the default time zone.
     */
    public static String formatTimestamp(String input, String pattern) {
        // Null, empty and the literal text "null" give an empty string; other non-numeric text
        // makes Long.valueOf throw NumberFormatException.
        if (input == null || input.isEmpty() || input.equals("null")) {
            return "";
        }
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date refineDate = new Date(Long.valueOf(input + "000"));
        String formatTime = sdf.format(refineDate);
        return formatTime;
    }

}
