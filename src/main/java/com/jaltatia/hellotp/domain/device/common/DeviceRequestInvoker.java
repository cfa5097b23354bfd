/*
 * Sends IOT requests to a device in two ways: asynchronously, with results routed to an
 * AndroidResponseHandler, or suspend-style, where the response comes back through a continuation.
 * The handler is optional on the suspend path. Both the two-argument default method and the
 * InvokeDefaults helper reduce to the three-argument call, passing a null handler when one is left
 * out.
 */
package com.jaltatia.hellotp.domain.device.common;

import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface DeviceRequestInvoker extends CoroutineResultListener {
    <REQ extends Request, RES extends Response> void invokeByDeviceAsync(IOTRequest<REQ> request, AndroidResponseHandler responseHandler);

    <RES> Object invokeByDeviceSynchronously(IOTRequest<?> request, AndroidResponseHandler responseHandler, Continuation<? super IOTResponse<RES>> continuation);

    // The form without a response handler.
    default <RES> Object invokeByDeviceSynchronously(IOTRequest<?> request, Continuation<? super IOTResponse<RES>> continuation) {
        return invokeByDeviceSynchronously(request, null, continuation);
    }

    // Applies the default argument (no response handler) when bit 2 of the mask is set.
    abstract class InvokeDefaults {
        public static Object invokeByDeviceSynchronouslyWithDefaults(DeviceRequestInvoker deviceRequestInvoker, IOTRequest request, AndroidResponseHandler responseHandler, Continuation continuation, int i, Object obj) {
            // A non-null trailing argument is rejected outright, so callers must pass null here.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invokeByDeviceSynchronously");
            }
            // Only bit 2 of the mask matters. With i = 3, 3 & 2 = 2, so the handler is dropped;
            // with i = 1, the handler passed in is kept.
            if ((i & 2) != 0) {
                responseHandler = null;
            }
            return deviceRequestInvoker.invokeByDeviceSynchronously(request, responseHandler, continuation);
        }
    }
}
