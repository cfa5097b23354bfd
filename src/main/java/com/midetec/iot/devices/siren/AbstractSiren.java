/*
 * Base class for siren devices. invoke routes a request by its method string to one of five siren
 * handlers, each of which answers notSupported here until a subclass overrides it, and it passes
 * any other method on to the superclass. The constructor registers a SirenRequestFactory with
 * RequestFactory, and getModule reports "siren".
 */
package com.midetec.iot.devices.siren;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.SetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractSiren extends AbstractSmartDevice implements Siren
{

    /**
     * These constants are the switch labels in invoke, so each must equal the string the matching
     * request's getMethod returns. For example, "setStateWithDuration" is the name
     * SetSirenStateWithDurationRequest returns.
     */
    public static final String setSirenConfig = "setSirenConfig";
    public static final String getSirenConfig = "getSirenConfig";
    public static final String setSirenState = "setSirenState";
    public static final String getSirenState = "getSirenState";
    public static final String setStateWithDuration = "setStateWithDuration";

    public static final String MODULE = "siren";

    public AbstractSiren(MessageBroker messageBroker)
    {
        super(messageBroker);
        RequestFactory.register(new SirenRequestFactory());
    }

    @Override
    public String getModule()
    {
        return MODULE;
    }

    /**
     * The handlers here return notSupported by default. A concrete siren overrides only the ones
     * it handles, and invoke then reaches the override.
     */
    @Override
    public IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> iotRequest)
    {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> iotRequest)
    {
        return notSupported(iotRequest);
    }


    /**
     * The request arrives untyped and is handed to the typed handler that matches its method name.
     * For example, "getSirenState" reaches getSirenState, while a name not listed falls out of the
     * switch to super.invoke.
     */
    @Override
    public IOTResponse invoke(IOTRequest iotRequest)
    {
        String method = iotRequest.getMethod();
        switch (method)
        {
            case setSirenState:
            {
                return setSirenState(iotRequest);
            }
            case setSirenConfig:
            {
                return setSirenConfig(iotRequest);
            }
            case getSirenConfig:
            {
                return getSirenConfig(iotRequest);
            }
            case setStateWithDuration:
            {
                return setStateWithDuration(iotRequest);
            }
            case getSirenState:
            {
                return getSirenState(iotRequest);
            }
        }
        return super.invoke(iotRequest);
    }

    @Override
    public IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> iotRequest)
    {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> iotRequest)
    {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetSirenStateWithDurationResponse> setStateWithDuration(IOTRequest<SetSirenStateWithDurationRequest> iotRequest)
    {
        return notSupported(iotRequest);
    }
}
