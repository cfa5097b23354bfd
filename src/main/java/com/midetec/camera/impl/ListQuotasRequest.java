/*
 * Listing request whose only addition is the fixed method name listQuotas.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.ListingRequest;

public class ListQuotasRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listQuotas";
    }

}
