/*
 * Adapts LightStateCallback to DeviceResponseHandler, so success and failure both end up in
 * handle. A failure becomes an ERROR IOTResponse that wraps the throwable in an
 * IOTRuntimeException with code -99000. onSuccess casts its argument to IOTResponse, and the cast
 * throws for anything else.
 */
package app.network.callback;

import concurrent.LightStateCallback;

import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;

public abstract class AbstractCallbackHandler extends DeviceResponseHandler implements LightStateCallback {

    public AbstractCallbackHandler(DeviceRequestContext deviceRequestContext) {
        super(deviceRequestContext);
    }

    public void handleResponse(IOTResponse response) {
        handle(response);
    }

    @Override
    public void onFailure(Throwable t) {
        handle(new IOTResponse<>(IOTResponseStatus.ERROR, new IOTRuntimeException(-99000, t)));
    }

    @Override
    public void onSuccess(Object response) {
        this.handleResponse((IOTResponse) response);
    }
}
