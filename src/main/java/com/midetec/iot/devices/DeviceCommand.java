/*
 * Pairs one device with one request so the pair can run as a Runnable. run calls the device's
 * synchronous invoke and passes the outcome to the request's response handler, if one is set. An
 * exception from invoke becomes an error response built by clone, and an exception from the
 * handler itself is only logged, so neither escapes run.
 */
package com.midetec.iot.devices;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public class DeviceCommand implements Runnable {

    private static final SDKLogger logger = SDKLogger.getLogger(DeviceCommand.class);
    private SmartDevice device;
    private IOTRequest command;

    public DeviceCommand(SmartDevice device, IOTRequest command) {
        this.device = device;
        this.command = command;
    }

    public IOTRequest getCommand() {
        return command;
    }

    public SmartDevice getDevice() {
        return device;
    }

    @Override
    public void run() {
        IOTResponse response;
        try {
            response = device.invoke(command);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            if (command.getResponseHandler() != null) {
                command.getResponseHandler().handle(command.clone(e));
            }
            // Returns early so the handler is not called a second time with a null response.
            return;
        }
        if (command.getResponseHandler() != null) {
            try {
                command.getResponseHandler().handle(response);
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
    }

    public void setCommand(IOTRequest command) {
        this.command = command;
    }

    public void setDevice(SmartDevice device) {
        this.device = device;
    }

}
