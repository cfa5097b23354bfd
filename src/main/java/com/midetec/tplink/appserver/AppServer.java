/*
 * Invokable contract for the app server that also offers passthrough and getDeviceList as direct
 * calls.
 */
package com.midetec.tplink.appserver;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.Invokable;

public interface AppServer extends Invokable
{
    public IOTResponse passthrough(IOTRequest request);

    public IOTResponse getDeviceList(IOTRequest request);
}
