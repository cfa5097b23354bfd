/*
 * Implements the six camera-server operations of AbstractCameraServer by forwarding each request
 * unchanged to CameraClient.invoke and returning whatever response it gives, with no checks or
 * translation of its own.
 */
package com.midetec.camera.client;

import com.midetec.camera.AbstractCameraServer;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public class CameraProxy extends AbstractCameraServer {

    /**
     * The single client that all six methods forward through.
     */
    private CameraClient cameraClient;

    @Override
    public IOTResponse getRecordingStatus(IOTRequest request) {
        return cameraClient.invoke(request);
    }

    @Override
    public IOTResponse prepareSnapshot(IOTRequest request) {
        return cameraClient.invoke(request);
    }

    @Override
    public IOTResponse prepareStream(IOTRequest request) {
        return cameraClient.invoke(request);
    }

    @Override
    public IOTResponse startRecording(IOTRequest request) {
        return cameraClient.invoke(request);
    }

    @Override
    public IOTResponse stopRecording(IOTRequest request) {
        return cameraClient.invoke(request);
    }

    @Override
    public IOTResponse setFrameType(IOTRequest request) {
        return cameraClient.invoke(request);
    }
}
