/*
 * Response handler whose success, error and failure callbacks all do nothing, so passing it to a
 * request discards every outcome.
 */
package app.iot.callbacks;

import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

public class NoOpResponseHandler extends AndroidResponseHandler {

    @Override
    public void onSuccess2(IOTResponse iotResponse) {}

    @Override
    public void onError(IOTResponse iotResponse) {}

    @Override
    public void onFailure2(IOTResponse iotResponse) {}
}
