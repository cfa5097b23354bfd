/*
 * Abstract service that holds a message broker and, by default, registers itself in
 * ServiceRegistry on construction. It offers request checks in two styles: callback helpers that
 * send an error response through the handler and return false, and checkRequired variants that
 * throw instead. notSupported builds an UnsupportedCapabilityException naming the capability and
 * the runtime class, logs it, and either hands it to the handler or returns it. Subclasses supply
 * getModule and both forms of invoke.
 */
package com.midetec.iot;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.service.ServiceRegistry;
import com.midetec.common.utils.Utils;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.exceptions.UnsupportedCapabilityException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.response.ResponseHandler;

public abstract class Base implements com.midetec.common.service.Service {

    private static final SDKLogger logger = SDKLogger.getLogger(Base.class);

    protected MessageBroker messageBroker;

    public Base(MessageBroker messageBroker) {
        this(messageBroker, true);
    }

    public Base(MessageBroker messageBroker, boolean register) {

        this.messageBroker = messageBroker;
        // Registration passes this before subclass constructors have run, so subclass fields are
        // not yet set at that point.
        if (register) {

            ServiceRegistry.register(this);

        }

    }

    /**
     * Expects a non-null request. A missing data object is answered through the handler, and false
     * tells the caller to stop.
     */
    protected boolean checkRequired(IOTRequest iotRequest, ResponseHandler responseHandler) {

        if (iotRequest.getData() == null) {

            responseHandler.handle(iotRequest.clone(new InvalidRequestException("IOTRequest.data is required")));
            return false;

        }

        return true;

    }

    protected boolean isValidRequest(IOTRequest iotRequest) {

        return !Utils.isEmpty(iotRequest.getMethod());

    }

    protected void notSupported(IOTRequest iotRequest, ResponseHandler responseHandler) {

        notSupported(iotRequest, iotRequest.getMethod(), responseHandler);

    }

    public void shutdown() {

    }

    protected void notSupported(IOTRequest iotRequest, String capability, ResponseHandler responseHandler) {

        // For example, capability "getTime" on class com.x.Y gives "Capability: getTime is not
        // supported by com.x.Y".
        UnsupportedCapabilityException capabilityException = new UnsupportedCapabilityException("Capability: " + capability + " is not supported by " + getClass().getCanonicalName());

        logger.logError(iotRequest.getRequestId(), Utils.exceptionMsg(capabilityException));

        responseHandler.handle(iotRequest.clone(capabilityException));

    }

    protected void checkRequired(IOTRequest iotRequest) {

        boolean checkParentDevice = false;

        checkRequired(iotRequest, checkParentDevice);

    }

    /**
     * The checks run in order and the first failure throws: a null request, then missing data,
     * then, only when checkParentDevice is true, a request addressed to a parent device.
     */
    protected void checkRequired(IOTRequest iotRequest, boolean checkParentDevice) {

        if (iotRequest == null) {
            throw new InvalidRequestException("Invalid request");
        } else if (iotRequest.getData() == null) {
            throw new InvalidRequestException("data is required");
        } else if (checkParentDevice && IOTUtils.isUsingParentDevice(iotRequest)) {
            throw new UnsupportedCapabilityException("request is not supported for a parent device");

        }

    }

    protected boolean isValidRequest(IOTRequest iotRequest, ResponseHandler responseHandler) {

        if (Utils.isEmpty(iotRequest.getMethod())) {

            responseHandler.handle(iotRequest.clone(new InvalidRequestException("Mandatory parameter missing: method")));
            return false;

        }

        return true;

    }

    public abstract String getModule();

    /**
     * Same message and logging as the handler variant, but the error response is returned to the
     * caller instead of sent.
     */
    protected IOTResponse notSupported(IOTRequest iotRequest) {

        return notSupported(iotRequest, iotRequest.getMethod());

    }

    protected IOTResponse notSupported(IOTRequest iotRequest, String capability) {

        UnsupportedCapabilityException capabilityException = new UnsupportedCapabilityException("Capability: " + capability + " is not supported by " + getClass().getCanonicalName());

        logger.logError(iotRequest.getRequestId(), Utils.exceptionMsg(capabilityException));

        return iotRequest.clone(capabilityException);

    }

    public abstract IOTResponse invoke(IOTRequest iotRequest);

    public abstract void invoke(IOTRequest iotRequest, ResponseHandler responseHandler);

}
