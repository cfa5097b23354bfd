/*
 * Request with no fields whose method name is getACLSettings.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class GetACLSettingsRequest extends Request {

    @Override
    public String getMethod() {
        return "getACLSettings";
    }
}
