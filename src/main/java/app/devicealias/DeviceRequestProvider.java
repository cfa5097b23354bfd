/*
 * A coroutine result listener that also builds an AppSettingStream request from a device context
 * and an alias.
 */
package app.devicealias;

import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;
import concurrent.AppSettingStream;

public interface DeviceRequestProvider extends CoroutineResultListener {
  AppSettingStream createRequest(DeviceContext deviceContext, String alias);
}
