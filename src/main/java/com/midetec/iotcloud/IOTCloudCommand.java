/*
 * Runnable that performs a synchronous invoke on an executor thread and passes the response to the
 * request's handler, if one is set.
 */
package com.midetec.iotcloud;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public class IOTCloudCommand implements Runnable {

  private static final SDKLogger logger = SDKLogger.getLogger(IOTCloudCommand.class);

  private AbstractIOTCloudClient client;
  private IOTRequest request;

  public IOTCloudCommand(AbstractIOTCloudClient client, IOTRequest request) {
    this.client = client;
    this.request = request;
  }

  @Override public void run() {
    try {
      IOTResponse response = client.invoke(request);
      if (request.getResponseHandler() != null) {
        request.getResponseHandler().handle(response);
      }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }

  }

}
