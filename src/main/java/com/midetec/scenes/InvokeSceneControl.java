/*
 * Runs one scene control as a Callable: resolves the device from the control's device type and
 * model, invokes it with the control, and stamps the control and its request id on the response.
 */
package com.midetec.scenes;

import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.scenes.impl.SceneControl;

import java.util.concurrent.Callable;

public class InvokeSceneControl implements Callable<IOTResponse> {
  private SceneControl control;

  public InvokeSceneControl(SceneControl control) {
    this.control = control;
  }
  @Override
  public IOTResponse call() throws Exception {
    // Throws ClassCastException if the resolved device is not an AbstractSmartDevice.
    AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(
        control.getIotContext().getDeviceContext().getDeviceType(),
        control.getIotContext().getDeviceContext().getModel());
    IOTResponse response = smartDevice.invoke(control);
    response.setRequest(control);
    response.setRequestId(control.getRequestId());
    return response;
  }
}
