/*
 * ListingRequest whose only addition is getMethod returning the fixed name listFFSSessions.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingRequest;

public class ListFFSSessionsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listFFSSessions";
    }
}
