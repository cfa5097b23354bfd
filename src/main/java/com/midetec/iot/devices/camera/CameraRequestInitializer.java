/*
 * Contract for adding command-name entries to a factory's request and response class maps.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;

import java.util.Map;

public interface CameraRequestInitializer {

    void initialize(Map<String, Class<? extends Request>> requestClasses,
                    Map<String, Class<? extends Response>> responseClasses);
}
