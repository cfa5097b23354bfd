package com.jaltatia.hellotp.util;

import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;

/**
 * Main-thread response handler for a device request. Failures and errors are logged with the
 * device they came from; when the request context checks the status, every response that did not
 * succeed is reported once it is finished.
 */
public class DeviceResponseHandler extends AndroidResponseHandler {
    private static final String TAG = DeviceResponseHandler.class.getSimpleName();

    protected final DeviceRequestContext requestContext;

    public DeviceResponseHandler(DeviceRequestContext requestContext) {
        super(requestContext);
        this.requestContext = requestContext;
    }

    private String deviceId() {
        return requestContext == null || requestContext.getDeviceContext() == null
                ? null : requestContext.getDeviceContext().getDeviceId();
    }

    @Override
    public void onSuccess2(IOTResponse iotResponse) {
    }

    @Override
    public void onFailure2(IOTResponse iotResponse) {
        Logger2.warn(TAG, "device " + deviceId() + " request failed: " + iotResponse.getMsg());
    }

    @Override
    public void onError(IOTResponse iotResponse) {
        Logger2.warn(TAG, "device " + deviceId() + " request error: "
                + (iotResponse.getException() != null ? Logger2.getStackTraceString(iotResponse.getException()) : iotResponse.getMsg()));
    }

    @Override
    public void onFinished(IOTResponse iotResponse) {
        if (requestContext != null && requestContext.isCheckStatus()
                && iotResponse.getStatus() != IOTResponseStatus.SUCCESS
                && iotResponse.getStatus() != IOTResponseStatus.PROGRESS) {
            Logger2.warn(TAG, "device " + deviceId() + " status " + iotResponse.getStatus()
                    + ", error code " + iotResponse.getErrorCode());
        }
    }
}
