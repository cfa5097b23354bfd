/*
 * Static helpers that assemble IOT and user context objects. cloneIOTContext copies the device
 * context, sets its local flag, and pairs the copy with the original user context through
 * newIOTContext.
 */
package com.midetec.iot.factory;

import com.midetec.iot.IOTContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.UserDevice;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;

/**
 * Context object builder
 *
 */
public class ContextFactory {

  public static IOTContext cloneIOTContext(IOTContext iotContext, boolean islocal) {
    DeviceContext clonedContext = iotContext.getDeviceContext().clone();
    ((DeviceContextImpl) clonedContext).setIsLocal(islocal);
    return newIOTContext(iotContext.getUserContext(), clonedContext);
  }

  public static IOTContext newIOTContext(UserContext userContext, DeviceContext deviceContext) {
    return new IOTContextImpl(userContext, deviceContext);
  }

  public static UserContext newUserContext(String accountToken, String terminalId,
      UserDevice userDevice) {
    return new UserContextImpl(accountToken, terminalId, userDevice);
  }
}
