package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.DeviceRefreshToken;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated device refresh token.
 * This response encapsulates the result of updating a device refresh token.
 */
public class UpdateDeviceRefreshTokenResponse extends Response {
    
    /**
     * The updated device refresh token object.
     */
    private DeviceRefreshToken deviceRefreshToken;

    /**
     * Gets the updated device refresh token.
     * 
     * @return The device refresh token object
     */
    public DeviceRefreshToken getDeviceRefreshToken() {
        // Returns null if the response was never populated, since only the setter assigns the
        // field.
        return deviceRefreshToken;
    }

    /**
     * Sets the updated device refresh token in the response.
     * 
     * @param deviceRefreshToken The device refresh token to include in the response
     */
    public void setDeviceRefreshToken(DeviceRefreshToken deviceRefreshToken) {
        // Assigns the reference directly with no checks, so null replaces any earlier token.
        this.deviceRefreshToken = deviceRefreshToken;
    }
}
