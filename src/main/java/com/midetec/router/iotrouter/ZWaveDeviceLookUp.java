/*
 * Holds a logger and a map of JsonObject entries keyed by string, kept in an AtomicReference so
 * the whole map can be swapped atomically.
 */
package com.midetec.router.iotrouter;

import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ZWaveDeviceLookUp {

    private static final SDKLogger logger = SDKLogger.getLogger(ZWaveDeviceLookUp.class);
    private AtomicReference<Map<String, JsonObject>> lookUpTable = new AtomicReference<>();

}
