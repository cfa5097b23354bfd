/*
 * Base class for the patch module. Constructing one registers a PatchRequestFactory with
 * RequestFactory. invoke routes a synchronous request whose method is execute to execute, which
 * answers through notSupported unless a subclass overrides it.
 */
package com.midetec.iot.patches;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.patches.impl.ExecuteRequest;
import com.midetec.iot.patches.impl.ExecuteResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractPatch extends Base implements Patch {

    public static final String MODULE = "patch";
    /**
     * Must stay a compile-time constant, because it serves as the case label in invoke and as the
     * method key in PatchRequestFactory.
     */
    public static final String execute = "execute";

    public AbstractPatch(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new PatchRequestFactory());
    }

    @Override
    public IOTResponse<ExecuteResponse> execute(IOTRequest<ExecuteRequest> request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        notSupported(request, responseHandler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // Any other method returns null. A null method throws NullPointerException, as switching
        // on a null String does.
        switch (method) {
            case execute:
                return execute(request);
        }
        return null;
    }

}
