/*
 * Extends the camera presenter with calls that switch a device's relay on or off, optionally with
 * a message, and refresh that device.
 */
package app.camera.control;

import com.midetec.iot.devices.DeviceContext;

import camera.CameraPresenter;

public interface DeviceController extends CameraPresenter {

    void setRelay(DeviceContext deviceContext, boolean isOn);

    void refresh(DeviceContext deviceContext);

    void setRelayWithMessage(DeviceContext deviceContext, boolean isOn, String msg);

}
