package com.midetec.iot;

import com.midetec.network.response.ResponseHandler;

/**
 * The handler used to handle state changes during a request to the IoT Service (async mode)
 */

public abstract class IOTResponseHandler<T> implements ResponseHandler {

  /**
   * handles state changed during a request to the IoT Service
   *
   * @param args The IOTResponse
   */
  @Override
  public void handle(Object... args) {
    IOTResponse<T> response = (IOTResponse<T>) args[0];
    IOTResponseStatus status = response.getStatus();
    switch (status) {
      case ERROR:
        onException(response);
        break;
      case PROGRESS:
        onProgress(response);
        break;
      case SUCCESS:
        onComplete(response);
        break;
      case FAILED:
        onFailed(response);
        break;
      case CANCELLED:
        onCancelled(response);
        break;
      default:
        break;
    }
  }

  abstract public void onException(IOTResponse<T> response);

  abstract public void onComplete(IOTResponse<T> response);

  abstract public void onFailed(IOTResponse<T> response);

  public void onProgress(IOTResponse<T> response) {
  }

  public void onCancelled(IOTResponse<T> response) {
  }
}
