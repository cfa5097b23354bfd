/*
 * Listing request with no fields; getMethod returns the fixed name listServices.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingRequest;

public class ListServicesRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listServices";
    }
}
