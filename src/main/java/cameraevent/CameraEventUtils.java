/*
 * Gives the camera widget its own names for helpers inherited from WidgetUtils. Each method passes
 * its arguments on unchanged and in the same order, and returns whatever the inherited helper
 * returns, so behaviour on null or missing event data is that of the helper. The getters pull a
 * snapshot or clip out of EventData, the build methods wrap that media with the device context and
 * activity, and loadSnapshot renders into RemoteViews.
 */
package cameraevent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.jaltatia.libkasaapi.widgetapi.camera.CameraMediaData;
import com.midetec.common.listing.StringFilter;
import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.data.EventData;

import widget.WidgetUtils;

/**
 * The camera event helpers of {@link WidgetUtils}, under the names the camera widget calls.
 */
public class CameraEventUtils extends WidgetUtils {

    /**
     * The arguments go to appendUserToken with url first and token second; both are Strings, so
     * swapping them would still compile.
     */
    public static String withToken(String url, String token) {
        return appendUserToken(url, token);
    }

    public static boolean isCameraActivity(Activity activity) {
        return isCameraEvent(activity);
    }

    public static Image getImage(EventData data) {
        return getSnapshot2(data);
    }

    public static Video getVideo(EventData data) {
        return getVideo4(data);
    }

    public static CameraMediaData buildSnapshotData(DeviceContext deviceContext, Activity activity, Image image) {
        return buildSnapshotMedia(deviceContext, activity, image);
    }

    public static CameraMediaData buildClipData(DeviceContext deviceContext, Activity activity, Video video) {
        return buildVideoMedia(deviceContext, activity, video);
    }

    public static StringFilter buildFilter(DeviceContext deviceContext) {
        return buildDeviceFilter(deviceContext);
    }

    public static void loadSnapshot(Context context, Activity activity, RemoteViews views, int imageViewId,
                                    int appWidgetId, AppWidgetManager manager) {
        // Both imageViewId and appWidgetId are ints, so keep their order; swapping them compiles
        // but points at the wrong view or widget.
        updateWidget(context, activity, views, imageViewId, appWidgetId, manager);
    }
}
