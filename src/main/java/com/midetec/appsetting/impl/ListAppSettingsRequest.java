/*
 * Listing request that identifies itself by the method name listAppSettings.
 */
package com.midetec.appsetting.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAppSettingsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listAppSettings";
    }
}
