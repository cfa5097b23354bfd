/*
 * Contract exposing a string key and an untyped features object per implementation.
 */
package com.midetec.iot.device.model;

public interface DeviceFeature
{
    Object getFeatures();

    String getKey();
}
