/*
 * Base adapter for the "scenes/iotrouter" module that routes requests by method name. The
 * request-returning invoke compares getMethod() with "getSoapMessage" and "listScenes" and calls
 * the matching overridable method. Each default body passes the request to the inherited
 * notSupported, so a subclass overrides only the operations it handles. The handler-based invoke
 * does no dispatch at all and always goes to notSupported.
 */
package com.midetec.router.iotrouter.scenes;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageRequest;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageResponse;
import com.midetec.router.iotrouter.scenes.impl.ListScenesRequest;
import com.midetec.router.iotrouter.scenes.impl.ListScenesResponse;

public abstract class AbstractRouterSceneAdapter extends Base implements RouterSceneAdapter {
    @Override
    public String getModule() {
        return "scenes/iotrouter";
    }

    public IOTResponse<GetSoapMessageResponse> getSoapMessage(IOTRequest<GetSoapMessageRequest> request) {
        return notSupported(request);
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        notSupported(request, handler);
    }

    public IOTResponse<ListScenesResponse> listScenes(IOTRequest<ListScenesRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        if (method.equals("getSoapMessage")) {
            return getSoapMessage(request);
        }
        if (method.equals("listScenes")) {
            return listScenes(request);
        }
        // Any other method name yields null, including one that differs only in case. A request
        // whose method is null throws NullPointerException at the first equals call.
        return null;
    }

    protected AbstractRouterSceneAdapter() {
        super(null);
    }
}
