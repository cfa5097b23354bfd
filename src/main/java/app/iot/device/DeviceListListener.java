/*
 * Callback interface for a loaded device list and a selected device.
 */
package app.iot.device;

import java.util.List;

public interface DeviceListListener {

    public void onDevicesLoaded(List devices);

    public void onDeviceSelected(IoTDevice device);
}
