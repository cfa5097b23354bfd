/*
 * Declares a result listener that can also send an IOTRequest and return an AppSettingStream.
 */
package app.cvr.snapshot;

import com.midetec.iot.IOTRequest;

import app.coroutine.CoroutineResultListener;
import concurrent.AppSettingStream;

public interface IotRequestHandler extends CoroutineResultListener {

    AppSettingStream sendRequest(IOTRequest request);
}
