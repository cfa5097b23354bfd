/*
 * Declares five presenter callbacks, of which only onDeviceBound carries data, a DeviceContext.
 */
package app.devicestate;

import com.midetec.iot.devices.DeviceContext;

public interface SelectHubPresenter {

    void onStart();
    void onUpdate();
    void onClear();
    void onFailure();
    void onDeviceBound(DeviceContext device);
}
