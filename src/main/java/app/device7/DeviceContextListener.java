/*
 * Callback invoked with a DeviceContext once that context is ready.
 */
package app.device7;

import com.midetec.iot.devices.DeviceContext;

public interface DeviceContextListener {

    public void onDeviceContextReady(DeviceContext deviceContext);

}
