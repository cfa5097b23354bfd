/*
 * Contract for running a CVR query for a device context, returning an AppSettingStream.
 */
package app.camera.cvr;

import app.coroutine.CoroutineResultListener;

import com.midetec.iot.devices.DeviceContext;

public interface CvrService extends CoroutineResultListener {
    concurrent.AppSettingStream queryCvr(DeviceContext deviceContext, CvrInfoRequest request);
}
