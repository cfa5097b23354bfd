/*
 * Turns an asynchronous response into a blocking call. The latch starts at one and onFinished
 * stores the response and then counts the latch down, while awaitResponse blocks the caller until
 * that happens.
 */
package app.network.callback;

import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

import app.device.util.AppIotUtils;

public class SyncResponseHandler extends AndroidResponseHandler {

    private IOTResponse response;

    private AsyncHelper latch;
    public SyncResponseHandler() {
        latch = new AsyncHelper();
        latch.setCountDownLatch(1);
    }

    public static SyncResponseHandler create() {
        return new SyncResponseHandler();
    }

    /**
     * The success, error and failure hooks are left empty because the result is taken only in
     * onFinished.
     */
    @Override
    public void onSuccess2(IOTResponse response) {

    }

    @Override
    public void onError(IOTResponse response) {

    }

    @Override
    public void onFailure2(IOTResponse response) {

    }

    @Override
    public void onFinished(IOTResponse iotResponse) {

        super.onFinished(iotResponse);
        // The response is stored before the countdown, so a thread woken by the latch finds it
        // set.
        response = iotResponse;
        latch.countDown();

    }

    public IOTResponse getResponse() {
        return awaitResponse();
    }

    // Blocks up to 19 seconds; a missing response becomes a timeout error
    public IOTResponse awaitResponse() {
        // If the response has already arrived, the wait is skipped. The result is kept, so later
        // calls return the same object, and after a timeout that is the timeout error.
        if (response == null) {
            latch.await(19000);
        }
        if (response == null) {
            response = new IOTResponse(new IOTRuntimeException(-99000, "Call timed out"));
        }

        return response;
    }


    public void dispatch(IOTResponse response, ResponseHandler handler) {
        AppIotUtils.handleResponse(response,handler);
    }
}
