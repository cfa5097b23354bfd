/*
 * Request without fields whose only behavior is returning the method name prepareSnapshot.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class PrepareSnapshotRequest extends Request {
    @Override
    public String getMethod() {
        return "prepareSnapshot";
    }
}
