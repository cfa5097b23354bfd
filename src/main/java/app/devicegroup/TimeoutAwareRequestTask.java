/*
 * Sends one request to the device it targets, and keeps a per-device record of recent timeouts so
 * that a device which just timed out is refused at once instead of being tried again. call first
 * checks that record. It then resolves a device handler from the device type and a model taken
 * from the context or its parents, invokes the request, tags the response with the request and its
 * id, and records success or timeout. The record is a static map from device id to a timestamp,
 * shared by every task in the process.
 */
package app.devicegroup;

import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Invokes a request on the resolved device, failing fast for devices that
 * timed out within the last {@code TIMEOUT_MS} milliseconds.
 */
public class TimeoutAwareRequestTask implements Callable<IOTResponse> {

    /**
     * Length of the cooldown after a timeout, in milliseconds (20 seconds).
     */
    private static final Long TIMEOUT_MS = 20000L;
    /**
     * Device id mapped to the time of its last timeout, or of its last expired cooldown; static so
     * every task sees one record, and concurrent so tasks on different threads can share it.
     */
    private static final ConcurrentHashMap<String, Long> timeoutDevices = new ConcurrentHashMap<>();

    private IOTRequest request;

    public TimeoutAwareRequestTask(IOTRequest request) {
        this.request = request;
    }

    /**
     * Any IOException counts here, not only a socket timeout, because SocketTimeoutException is
     * itself an IOException.
     */
    private boolean isTimeoutError(IOTResponse response) {
        return response.getStatus() == IOTResponseStatus.ERROR && (response.getException() instanceof SocketTimeoutException || response.getException() instanceof IOException);
    }

    /**
     * Uses deviceModel, or model when that is empty, cleaned up with the hardware version; if
     * nothing usable remains it climbs to the parent context, and it returns null only for a null
     * context.
     */
    private String resolveModel(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        String deviceModel = deviceContext.getDeviceModel();
        if (Utils.isEmpty(deviceModel)) deviceModel = deviceContext.getModel();
        String cleanedDeviceModel = DiscoveryUtils.cleanUpDeviceModel(deviceModel, deviceContext.getHardwareVersion());
        if (Utils.isEmpty(cleanedDeviceModel) && deviceContext.getParentDeviceContext() != null) {
            return resolveModel(deviceContext.getParentDeviceContext());
        }
        return cleanedDeviceModel;
    }

    /**
     * Example: a timeout stamped at t=1000 ms blocks calls through t=21000, since exactly 20000 ms
     * is not greater than the limit. A call at t=21001 restamps the entry rather than removing it,
     * so later calls within the next 20 seconds are refused unless this call succeeds and clears
     * the entry.
     */
    private boolean isInTimeoutCooldown(DeviceContext deviceContext) {

        Long lastTimeStamp = timeoutDevices.get(deviceContext.getDeviceId());
        if (lastTimeStamp == null) {
            return false;
        } else if ((System.currentTimeMillis() - lastTimeStamp) > TIMEOUT_MS) {
            timeoutDevices.replace(deviceContext.getDeviceId(), System.currentTimeMillis());
            return false;
        } else {
            return true;
        }
    }

    /**
     * A success clears the device's entry, a timeout stores or refreshes the current time, and
     * other errors leave the entry as it is.
     */
    private void updateTimeoutState(IOTResponse result, DeviceContext deviceContext) {
        if (result.getStatus() == IOTResponseStatus.SUCCESS) {
            if (timeoutDevices.containsKey(deviceContext.getDeviceId())) {
                timeoutDevices.remove(deviceContext.getDeviceId());
            }
        } else if (isTimeoutError(result)) {
            // putIfAbsent stores the time on a first timeout and returns the earlier value when
            // one exists, in which case replace refreshes it.
            final Long timeStampUpdated = timeoutDevices.putIfAbsent(deviceContext.getDeviceId(), System.currentTimeMillis());
            if (timeStampUpdated != null) {
                timeoutDevices.replace(deviceContext.getDeviceId(), System.currentTimeMillis());
            }
        }
    }

    @Override
    public IOTResponse call() {
        final DeviceContextImpl deviceContext = request.getIotContext().getDeviceContext();

        if (isInTimeoutCooldown(deviceContext)) {
            // The refused request gets a FAILED response built from itself, never reaches the
            // device and leaves the record untouched.
            return request.clone(IOTResponseStatus.FAILED, "Device timeout");
        }

        final String deviceType = deviceContext.getDeviceType();
        final AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceType, resolveModel(deviceContext));

        final IOTResponse result = device.invoke(request);
        // The response is tied back to its request and id before the timeout state is updated from
        // its status.
        result.setRequest(request);
        result.setRequestId(request.getRequestId());
        updateTimeoutState(result, deviceContext);
        return result;
    }
}
