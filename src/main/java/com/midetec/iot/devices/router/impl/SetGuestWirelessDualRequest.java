/*
 * Same fields as SetWirelessDualRequest, but sent under the method name setGuestWirelessDual.
 */
package com.midetec.iot.devices.router.impl;

public class SetGuestWirelessDualRequest extends SetWirelessDualRequest {

    @Override
    public String getMethod() {
        return "setGuestWirelessDual";
    }
}
