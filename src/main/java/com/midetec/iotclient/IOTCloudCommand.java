/*
 * Runnable that performs one request through a client's synchronous invoke and delivers the
 * response to the request's own handler, if it has one. Exceptions are logged and swallowed, so a
 * failed run reports nothing back to whoever scheduled it.
 */
package com.midetec.iotclient;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public class IOTCloudCommand implements Runnable {

    private static final SDKLogger logger = SDKLogger.getLogger(IOTCloudCommand.class);

    private IOTRequest request;

    private AbstractIOTCloudClient client;

    public IOTCloudCommand(AbstractIOTCloudClient client, IOTRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            IOTResponse response = this.client.invoke(request);
            if (request.getResponseHandler() != null) {
                request.getResponseHandler().handle(response);
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
        }
    }

}
