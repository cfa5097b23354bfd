package com.midetec.iot;

import com.midetec.network.response.ResponseHandler;

/**
 * Represents a provider method that could be invoked by the caller
 * <p>
 */
public interface Invokable {

  /**
   * Makes a request directly from the caller using the IOTRequest returned by the Builder
   *
   * @param request The IoT request
   * @return The IoT response
   */
  IOTResponse invoke(IOTRequest request);

  void invoke(IOTRequest request, ResponseHandler responseHandler);

}
