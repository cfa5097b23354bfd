package app.brand;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import com.jaltatia.iot.Utils.DeviceVisitRecorder;

import app.config.AppConfig;
import app.util2.Codec;

public final class BrandUtils {

    private BrandUtils() {
    }

    /**
     * A device out of local reach is controlled through the cloud, which needs a signed-in account.
     * Without one, control is blocked and the sign-in prompt is shown instead.
     */
    public static boolean isRemoteControlBlocked(DeviceContext deviceContext, Activity activity) {
        if (deviceContext == null || AppConfig.getOrCreateInstance(activity).isLoggedIn()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.alert_login_required_remote_control_title)
                .setMessage(R.string.alert_login_required_remote_control_message)
                .setNegativeButton(R.string.button_cancel, null)
                .show();
        return true;
    }

    /**
     * Records the visit of a device's detail screen, as DeviceDetailActivity does for its device.
     */
    public static void attach(DeviceContext deviceContext, Activity activity) {
        DeviceVisitRecorder.record(activity, Codec.md5Hex(deviceContext.getDeviceId()));
    }
}
