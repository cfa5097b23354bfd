/*
 * Builds the SDK's context objects, either pairing a user context with a device context or
 * creating a user context from an email, token and user device; each call returns a new instance.
 */
package com.midetec.factory.context;

import com.midetec.iot.IOTContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.UserDevice;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class ContextFactory {

    public static IOTContext createIOTContext(UserContext userContext, DeviceContext deviceContext) {
        return new IOTContextImpl(userContext, deviceContext);
    }

    public static UserContext createUserContext(String email, String token, UserDevice userDevice) {
        return new UserContextImpl(email, token, userDevice);
    }
}
