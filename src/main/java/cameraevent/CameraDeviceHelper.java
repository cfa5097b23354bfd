package cameraevent;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import widget.CameraWidgetHelper;

/**
 * The camera lookups of {@link CameraWidgetHelper}, under the names the camera widget calls.
 */
public class CameraDeviceHelper extends CameraWidgetHelper {

    public static Bitmap getDeviceIcon(String deviceId, Context context) {
        return loadDeviceAvatar(deviceId, context);
    }

    public static Observable<Boolean> queryCareStatus(String deviceId) {
        return loadCloudVideoStatus(deviceId);
    }

    public static Observable<Boolean> querySdCardStatus(String deviceId) {
        return checkSdCardHealthy(deviceId);
    }
}
