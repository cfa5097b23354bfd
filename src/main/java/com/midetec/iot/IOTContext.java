/*
 * Exposes the user, admin and device contexts; KasaHubUtils.getClient reads the device context to
 * choose a transport.
 */
package com.midetec.iot;

import com.midetec.iot.devices.DeviceContext;

public interface IOTContext {

    public UserContext getUserContext();

    public UserContext getAdminContext();

    public DeviceContext getDeviceContext();

}
