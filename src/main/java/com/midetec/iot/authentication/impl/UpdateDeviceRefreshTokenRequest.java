package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.DeviceRefreshToken;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update a device refresh token.
 * This request is used to update the refresh token for a device.
 */
public class UpdateDeviceRefreshTokenRequest extends Request {
    
    /**
     * The device refresh token details to be updated.
     */
    private DeviceRefreshToken deviceRefreshToken;

    /**
     * Gets the device refresh token details to be updated.
     * 
     * @return The device refresh token object
     */
    public DeviceRefreshToken getDeviceRefreshToken() {
        // Null until the setter runs, because the field has no initializer.
        return deviceRefreshToken;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateDeviceRefreshToken"
     */
    @Override
    public String getMethod() {
        // The constant method name identifies this operation. Altering the string changes the
        // operation that is requested, so anything matching on it must change with it.
        return "updateDeviceRefreshToken";
    }

    /**
     * Sets the device refresh token details to be updated.
     * 
     * @param deviceRefreshToken The device refresh token details to update
     */
    public void setDeviceRefreshToken(DeviceRefreshToken deviceRefreshToken) {
        // Stores the given token object without validation; a null argument is stored as is.
        this.deviceRefreshToken = deviceRefreshToken;
    }
}
