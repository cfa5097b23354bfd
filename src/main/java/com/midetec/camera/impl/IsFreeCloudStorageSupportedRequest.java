/*
 * Request with no fields whose only behavior is returning the method name
 * isFreeCloudStorageSupported.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class IsFreeCloudStorageSupportedRequest extends Request {

    @Override
    public String getMethod() {
        return "isFreeCloudStorageSupported";
    }
}
