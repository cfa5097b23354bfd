/*
 * ListingRequest whose only addition is getMethod returning the fixed name
 * listHelloIotCloudConfig.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingRequest;

public class ListHelloIotCloudConfigRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listHelloIotCloudConfig";
    }
}
