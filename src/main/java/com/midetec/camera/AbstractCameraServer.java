/*
 * Base implementation of the camera-server module, in which every operation answers through
 * notSupported until a subclass overrides it. The synchronous invoke reads the request's method
 * name and sends it to the matching handler, and any name that matches no case also falls back to
 * notSupported. The asynchronous invoke does no dispatch at all and hands the request and response
 * handler straight to notSupported. A subclass therefore only overrides the operations it supports
 * and keeps this routing.
 */
package com.midetec.camera;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractCameraServer extends Base implements CameraServer {

    
    /**
     * Passes null to the Base constructor; subclasses get a no-argument construction path.
     */
    protected AbstractCameraServer(){
        super(null);
    }

    @Override
    public String getModule() {
        // Must match the module name that CameraServerRequestFactory registers, "camera-server".
        return "camera-server";
    }

    /**
     * Each handler below is a default that a subclass overrides to support that operation.
     */
    public IOTResponse getRecordingStatus(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse prepareSnapshot(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse prepareStream(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse startRecording(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse stopRecording(IOTRequest request){
        return this.notSupported(request);
    }

    public IOTResponse stopStream(IOTRequest request){
        return this.notSupported(request);
    }
    
    /**
     * A subclass that wants asynchronous calls must override this as well; the routing in the
     * synchronous invoke is not used here.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        this.notSupported(request, responseHandler);
    }

    public IOTResponse setFrameType(IOTRequest request){
        return this.notSupported(request);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // The case strings must equal the method names that CameraServerRequestFactory registers,
        // or requests fall to the fallback. A null method name makes this string switch throw
        // NullPointerException.
        switch (method) {
            case "getRecordingStatus": {
                return this.getRecordingStatus(request);
            }
            case "prepareSnapshot": {
                return this.prepareSnapshot(request);
            }
            case "prepareStream": {
                return this.prepareStream(request);
            }
            case "startRecording": {
                return this.startRecording(request);
            }
            case "stopRecording": {
                return this.stopRecording(request);
            }
            case "stopStream": {
                return this.stopStream(request);
            }

            // The handler is reached through its own case even though it is declared apart from
            // the other handlers.
            case "setFrameType": {
                return this.setFrameType(request);
            }
        }
        // Unknown methods answer not supported.
        return this.notSupported(request);
    }
  
}
