/*
 * Default dimmable module in which each of the three percentage operations answers through
 * notSupported, while invoke routes a request by its method string to the matching operation. A
 * subclass overrides only the operations it can perform, and the dispatcher reaches them
 * unchanged. The constructor registers a DimmableRequestFactory so these method names resolve to
 * their request and response classes. The asynchronous invoke does not dispatch at all.
 */
package com.midetec.iot.devices.dimmable;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.SetPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.SetPercentageResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public class AbstractDimmable extends Base implements Dimmable {

    /**
     * These names are the case labels in invoke and the keys in DimmableRequestFactory. They must
     * stay compile-time constants for the switch and equal the strings the request classes return
     * from getMethod.
     */
    public static final String setPercentage = "setPercentage";
    public static final String incrementPercentage = "incrementPercentage";
    public static final String decrementPercentage = "decrementPercentage";
    /**
     * Returned by getModule and passed to the factory's superclass constructor, tying the factory
     * to this module.
     */
    public static final String MODULE = "dimmable";

    public AbstractDimmable(MessageBroker messageBroker) {
        super(messageBroker);
        // Each construction registers a new factory instance.
        RequestFactory.register(new DimmableRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public IOTResponse<SetPercentageResponse> setPercentage(IOTRequest<SetPercentageRequest> request) {
        return notSupported(request, setPercentage);
    }

    @Override
    public IOTResponse<IncrementPercentageResponse> incrementPercentage(IOTRequest<IncrementPercentageRequest> request) {
        return notSupported(request, incrementPercentage);
    }

    @Override
    public IOTResponse<DecrementPercentageResponse> decrementPercentage(IOTRequest<DecrementPercentageRequest> request) {
        return notSupported(request, decrementPercentage);
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        // Every request, whatever its method, goes to notSupported together with the handler.
        notSupported(request, request.getMethod(), responseHandler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        // A request that fails the base validity check comes back as a clone carrying an
        // InvalidRequestException about the missing method.
        if (!isValidRequest(request)) {
            return request.clone(new InvalidRequestException("Mandatory parameter missing: method"));
        }
        String method = request.getMethod();
        IOTResponse response = null;
        switch (method) {
            case setPercentage: {
                // The raw request is passed to the typed operation, so its payload type is not
                // checked here.
                response = setPercentage(request);
                break;
            }
            case incrementPercentage: {
                response = incrementPercentage(request);
                break;
            }
            case decrementPercentage: {
                response = decrementPercentage(request);
                break;
            }
            // An unrecognised name, such as "setLevel", is reported as not supported under that
            // same name.
            default: {
                response = notSupported(request, method);
                break;
            }
        }
        return response;
    }

}
