/*
 * Listing request that adds no fields and only fixes the method name
 * listCloudStorageEligibleDevices.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.ListingRequest;

public class ListCloudStorageEligibleDevicesRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listCloudStorageEligibleDevices";
    }

}
