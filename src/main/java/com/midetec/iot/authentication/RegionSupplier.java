/*
 * Contract for resolving the region of an account for a request.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;

public interface RegionSupplier {
    String getRegion(IOTRequest request, Long accountId);
}
