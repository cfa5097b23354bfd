package app.device.request;

import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;

/**
 * Interface to wrap the functionality to handle device requests to be invoked.
 */
public interface RequestHandler {

    /**
     * Handle sending an IOTRequest to a device.
     *
     * @param iotRequest  The IOTRequest to send to the device.
     * @param appResponse The Response Handler to send back to the user.
     */
    void handle(IOTRequest iotRequest, AndroidResponseHandler appResponse);
}
