package battery;

import android.app.Activity;

import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

/**
 * The dialog shown instead of opening an online camera whose battery is empty; the home list and
 * the hub's child list show it for the camera that was tapped.
 */
public class BatteryDialogHelper {

    public static void showBatteryEmptyDialog(Activity activity, BaseALIoTDevice device) {
        HomeDeviceDialogs.showTwoLineDialog(activity, activity.getString(R.string.camera_battery_empty),
                activity.getString(R.string.camera_battery_empty_content));
    }
}
