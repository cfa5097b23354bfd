/*
 * Registers the request and response bean classes for each camera-server operation under its
 * method name, for the module "camera-server". The inherited AbstractRequestFactory holds the two
 * maps; initialize fills them with the same key in both, so a method name leads to a matching
 * request type and response type. These keys match the method names that
 * AbstractCameraServer.invoke switches on.
 */
package com.midetec.camera;

import com.midetec.camera.impl.GetRecordingStatusRequest;
import com.midetec.camera.impl.GetRecordingStatusResponse;
import com.midetec.camera.impl.PrepareSnapshotRequest;
import com.midetec.camera.impl.PrepareSnapshotResponse;
import com.midetec.camera.impl.PrepareStreamRequest;
import com.midetec.camera.impl.PrepareStreamResponse;
import com.midetec.camera.impl.SetFrameTypeRequest;
import com.midetec.camera.impl.SetFrameTypeResponse;
import com.midetec.camera.impl.StartRecordingRequest;
import com.midetec.camera.impl.StartRecordingResponse;
import com.midetec.camera.impl.StopRecordingRequest;
import com.midetec.camera.impl.StopRecordingResponse;
import com.midetec.camera.impl.StopStreamRequest;
import com.midetec.camera.impl.StopStreamResponse;
import com.midetec.iot.AbstractRequestFactory;

public class CameraServerRequestFactory extends AbstractRequestFactory {
    /**
     * The module name passed here must equal AbstractCameraServer.getModule, or lookups for this
     * module will not reach these mappings.
     */
    public CameraServerRequestFactory() {
        super("camera-server");
    }

    /**
     * Each operation takes one put into requestClzMap and one into responseClzMap under the same
     * key. Adding an operation means adding both entries and a matching dispatch case on the
     * server, and a repeated key replaces the earlier class.
     */
    protected void initialize() {
        this.requestClzMap.put("prepareStream", PrepareStreamRequest.class);
        this.responseClzMap.put("prepareStream", PrepareStreamResponse.class);
        this.requestClzMap.put("stopStream", StopStreamRequest.class);
        this.responseClzMap.put("stopStream", StopStreamResponse.class);
        this.requestClzMap.put("setFrameType", SetFrameTypeRequest.class);
        this.responseClzMap.put("setFrameType", SetFrameTypeResponse.class);
        this.requestClzMap.put("prepareSnapshot", PrepareSnapshotRequest.class);
        this.responseClzMap.put("prepareSnapshot", PrepareSnapshotResponse.class);
        this.requestClzMap.put("startRecording", StartRecordingRequest.class);
        this.responseClzMap.put("startRecording", StartRecordingResponse.class);
        this.requestClzMap.put("stopRecording", StopRecordingRequest.class);
        this.responseClzMap.put("stopRecording", StopRecordingResponse.class);
        this.requestClzMap.put("getRecordingStatus", GetRecordingStatusRequest.class);
        this.responseClzMap.put("getRecordingStatus", GetRecordingStatusResponse.class);

    }
}
