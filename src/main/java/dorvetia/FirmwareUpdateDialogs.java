/*
 * Builds a dialog that asks the user to update a hub's firmware. The title, message and button
 * labels come from string resources, and the caller's items fill the dialog's list. Pressing OK
 * sends the first device id to a firmware-update screen. The callback decides whether the device
 * is a battery hub; if it is not, the production flag chooses between the two remaining screens.
 */
package dorvetia;

import android.app.Activity;

import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.view.iotcommon.IoTFirmwareUpdateActivity;
import com.jaltatia.iot.view.ipcamera.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.iot.widget.ListContentLongDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

import callback.ValueCallback2;

import java.util.List;

public class FirmwareUpdateDialogs {
    public static ListContentLongDialog createUpdateDialog(Activity activity, List deviceIds, List items, ValueCallback2<String, Boolean> isBatteryHubCallback) {
        return new ListContentLongDialog.Builder(activity).setTitle(activity.getString(R.string.sensor_go_to_update_hub)).setContent(activity.getString(R.string.sensor_update_low_hub_version)).setCancelText(activity.getString(R.string.common_cancel)).setOkText(activity.getString(R.string.sensor_go_to_update_hub)).setOkListener(() -> {
            // Only the first id is used. A null or empty list makes the OK action do nothing.
            if (deviceIds != null && !deviceIds.isEmpty()) {
                String deviceId = (String) deviceIds.get(0);
                Boolean isBatteryHub = isBatteryHubCallback.invoke(deviceId);
                if (isBatteryHub) {
                    FirmwareUpdateNewIpcActivity.launch(activity, deviceId, false);
                } else if (ServiceKeys.isProduction()) {
                    KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(activity, deviceId, false);
                } else {
                    IoTFirmwareUpdateActivity.launch(activity, deviceId, false);
                }

            }
        }).setItems(items).create();
    }
}
