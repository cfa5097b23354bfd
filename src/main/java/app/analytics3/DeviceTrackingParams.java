/*
 * Builds the JSON object that describes a device for analytics: a fixed "SMART.IPCAMERA" type
 * plus, when a device is given, its MD5 device id and its model. The two other builders turn a
 * camera bean or a device id into a BaseALIoTDevice and pass it to buildDeviceParams.
 */
package app.analytics3;

import com.google.gson.JsonObject;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtdp.bean.TDPCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

public class DeviceTrackingParams {
    public static JsonObject buildDeviceParams(BaseALIoTDevice baseALIoTDevice) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "SMART.IPCAMERA");
        // A null device, including one that findDeviceById fails to resolve, gives an object
        // holding only the type property.
        if (baseALIoTDevice != null) {
            String deviceModel = baseALIoTDevice.getDeviceModel();
            params.addProperty("device_id", baseALIoTDevice.getDeviceIdMD5());
            if (deviceModel != null) {
                params.addProperty("model", deviceModel);
            }
        }
        return params;
    }

    public static JsonObject buildCameraDeviceParams(TDPCameraDevice cameraDevice) {
        return buildDeviceParams(cameraDevice == null ? null : new ALCameraDevice(cameraDevice));
    }

    public static JsonObject buildDeviceParamsById(String deviceId) {
        return buildDeviceParams(deviceId == null ? null : TPIoTClientManager.findDeviceById(deviceId));
    }
}
