/*
 * Registers the request and response classes for the "scenes/iotrouter" module under the same
 * method names the scene adapter dispatches on.
 */
package com.midetec.router.iotrouter.scenes;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageRequest;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageResponse;
import com.midetec.router.iotrouter.scenes.impl.ListScenesRequest;
import com.midetec.router.iotrouter.scenes.impl.ListScenesResponse;

public class RouterSceneAdapterRequestFactory extends AbstractRequestFactory {
    @Override
    protected void initialize() {
        // Each method name goes into both maps so its request class and response class share one
        // key. A new operation needs both entries plus a matching branch in the adapter's invoke.
        this.requestClzMap.put("getSoapMessage", GetSoapMessageRequest.class);
        this.responseClzMap.put("getSoapMessage", GetSoapMessageResponse.class);
        this.requestClzMap.put("listScenes", ListScenesRequest.class);
        this.responseClzMap.put("listScenes", ListScenesResponse.class);
    }

    public RouterSceneAdapterRequestFactory() {
        super("scenes/iotrouter");
    }
}
