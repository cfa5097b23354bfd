package com.midetec.iot.device;

import java.util.concurrent.Callable;

/**
 * Client that sends one request to a device and returns its response; call() runs send().
 */
public interface DeviceClient<T> extends Callable<T> {

    T send();
}
