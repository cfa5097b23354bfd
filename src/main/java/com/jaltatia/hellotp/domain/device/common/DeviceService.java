package com.jaltatia.hellotp.domain.device.common;

import app.coroutine.CoroutineResultListener;

/**
 * Marker type with no methods; it only ties implementations to the coroutine listener.
 */
public interface DeviceService extends CoroutineResultListener {
}
