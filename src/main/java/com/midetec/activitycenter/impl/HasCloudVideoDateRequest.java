/*
 * Listing request named "listTimestamps", which matches no case in AbstractActivityCenter's
 * invoke.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.ListingRequest;

public class HasCloudVideoDateRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listTimestamps";
    }

}
