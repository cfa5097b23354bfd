/*
 * Adapts the camera API base to cloud pass-through. sendRequest and sendMultipleRequest forward to
 * the session's two pass-through methods, and direct requests throw UnsupportedOperationException.
 */
package com.jaltatia.libtapocameranetwork.transport.iotremote;

import com.jaltatia.libtapocameranetwork.model.Request;

import io.reactivex.Observable;

import camera.api.CameraApiBase;

public class IoTRemoteTransport extends CameraApiBase {

    private IoTRemoteSession session;
    private IoTRemoteConfig config;

    public IoTRemoteTransport(IoTRemoteConfig config) {
        this.config = config;
        this.session = new IoTRemoteSession(config.getDeviceId(), config.getDeviceContext());
    }

    /**
     * Only the device id passed on later calls changes. The session keeps the device id and
     * context from the constructor's config.
     */
    public void setConfig(IoTRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Observable sendRequest(Request request) {
        return session.sendPassThroughRequest(config.getDeviceId(), request);
    }

    @Override
    public Observable sendMultipleRequest(Request request) {
        return session.sendPassThroughRequestWithoutRetry(config.getDeviceId(), request);
    }

    @Override
    protected Observable sendDirectRequest(Request request) {
        return session.sendUnsupportedRequest(request);
    }
}
