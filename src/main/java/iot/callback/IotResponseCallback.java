/*
 * Declares a single callback that receives an IOTResponse.
 */
package iot.callback;

import com.midetec.iot.IOTResponse;

public interface IotResponseCallback {
    void onResponse(IOTResponse response);
}
