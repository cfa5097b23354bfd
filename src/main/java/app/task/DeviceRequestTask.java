package app.task;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;

import java.util.concurrent.Callable;

/**
 * Sends one request to a device and returns its response; async tasks are collected after the
 * synchronous ones have been waited on.
 */
public class DeviceRequestTask implements Callable<IOTResponse> {
    private final SmartDevice device;
    private final IOTRequest request;
    private final boolean async;

    public DeviceRequestTask(SmartDevice device, IOTRequest request) {
        this(device, request, true);
    }

    public DeviceRequestTask(SmartDevice device, IOTRequest request, boolean async) {
        this.device = device;
        this.request = request;
        this.async = async;
    }

    public boolean isAsync() {
        return async;
    }

    @Override
    public IOTResponse call() {
        return device.invoke(request);
    }
}
