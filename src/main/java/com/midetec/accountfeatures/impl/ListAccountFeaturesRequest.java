/*
 * Listing request whose only addition to ListingRequest is the method name "listAccountFeatures".
 */
package com.midetec.accountfeatures.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAccountFeaturesRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listAccountFeatures";
    }
}
