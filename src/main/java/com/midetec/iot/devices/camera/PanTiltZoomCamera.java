/*
 * Declares the pan-tilt-zoom operations that a Camera can add. Each method takes an IOTRequest
 * wrapping one typed request class and returns an IOTResponse wrapping the matching response
 * class, so the generic parameters tie every call to a single request/response pair at compile
 * time. The operations cover preset management, patrol and motion-tracking switches, motor rectify
 * state, reading and moving to a position, and starting and stopping movement. Thirteen of the
 * method names are used as command keys by PanTiltZoomCameraRequestInitializer, which maps each
 * key to the same request and response classes used here.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.camera.impl.AddPresetRequest;
import com.midetec.iot.devices.camera.impl.AddPresetResponse;
import com.midetec.iot.devices.camera.impl.DeletePresetRequest;
import com.midetec.iot.devices.camera.impl.DeletePresetResponse;
import com.midetec.iot.devices.camera.impl.EditPresetRequest;
import com.midetec.iot.devices.camera.impl.EditPresetResponse;
import com.midetec.iot.devices.camera.impl.GetAllPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetAllPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetAllPresetRequest;
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse;
import com.midetec.iot.devices.camera.impl.GetCurrentPositionRequest;
import com.midetec.iot.devices.camera.impl.GetCurrentPositionResponse;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledRequest;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableRequest;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableResponse;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateRequest;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateResponse;
import com.midetec.iot.devices.camera.impl.MoveToPositionRequest;
import com.midetec.iot.devices.camera.impl.MoveToPositionResponse;
import com.midetec.iot.devices.camera.impl.SetMotorRectifyRequest;
import com.midetec.iot.devices.camera.impl.SetMotorRectifyResponse;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledRequest;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableRequest;
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableResponse;
import com.midetec.iot.devices.camera.impl.SetRunToPresetRequest;
import com.midetec.iot.devices.camera.impl.SetRunToPresetResponse;
import com.midetec.iot.devices.camera.impl.StartMovingDeviceRequest;
import com.midetec.iot.devices.camera.impl.StartMovingDeviceResponse;
import com.midetec.iot.devices.camera.impl.StopMovingDeviceRequest;
import com.midetec.iot.devices.camera.impl.StopMovingDeviceResponse;

/**
 * Extends Camera, so any implementation must also carry everything Camera declares, and a
 * PanTiltZoomCamera can be passed wherever a Camera is expected.
 */
public interface PanTiltZoomCamera extends Camera {
    /**
     * addPreset, deletePreset, editPreset, getAllPreset and setRunToPreset each use their own
     * request and response classes. Renaming or replacing one of these types also means changing
     * the matching put in PanTiltZoomCameraRequestInitializer, because both refer to the same
     * classes.
     */
    IOTResponse<AddPresetResponse> addPreset(IOTRequest<AddPresetRequest> iotRequest);

    IOTResponse<DeletePresetResponse> deletePreset(IOTRequest<DeletePresetRequest> iotRequest);

    IOTResponse<EditPresetResponse> editPreset(IOTRequest<EditPresetRequest> iotRequest);

    /**
     * getAllPersonZendaVex, getCurrentPosition and moveToPosition have no command key in
     * PanTiltZoomCameraRequestInitializer, unlike the other methods in this interface.
     */
    IOTResponse<GetAllPersonZendaVexResponse> getAllPersonZendaVex(IOTRequest<GetAllPersonZendaVexRequest> iotRequest);

    IOTResponse<GetAllPresetResponse> getAllPreset(IOTRequest<GetAllPresetRequest> iotRequest);

    IOTResponse<GetCurrentPositionResponse> getCurrentPosition(IOTRequest<GetCurrentPositionRequest> iotRequest);

    /**
     * Motion tracking, patrol and rectify are reached through separate getter and setter methods,
     * and each direction has its own request class rather than sharing one type.
     */
    IOTResponse<GetPanTiltMotionTrackingEnabledResponse> getPanTiltMotionTrackingEnabled(IOTRequest<GetPanTiltMotionTrackingEnabledRequest> iotRequest);

    IOTResponse<GetPatrolIsEnableResponse> getPatrolIsEnable(IOTRequest<GetPatrolIsEnableRequest> iotRequest);

    IOTResponse<GetPtzRectifyStateResponse> getPtzRectifyState(IOTRequest<GetPtzRectifyStateRequest> iotRequest);

    IOTResponse<MoveToPositionResponse> moveToPosition(IOTRequest<MoveToPositionRequest> iotRequest);

    IOTResponse<SetMotorRectifyResponse> setMotorRectify(IOTRequest<SetMotorRectifyRequest> iotRequest);

    IOTResponse<SetPanTiltMotionTrackingEnabledResponse> setPanTiltMotionTrackingEnabled(IOTRequest<SetPanTiltMotionTrackingEnabledRequest> iotRequest);

    IOTResponse<SetPatrolIsEnableResponse> setPatrolIsEnable(IOTRequest<SetPatrolIsEnableRequest> iotRequest);

    IOTResponse<SetRunToPresetResponse> setRunToPreset(IOTRequest<SetRunToPresetRequest> iotRequest);

    /**
     * startMovingDevice and stopMovingDevice are independent calls: the interface holds no state,
     * so nothing here enforces that a stop follows a start.
     */
    IOTResponse<StartMovingDeviceResponse> startMovingDevice(IOTRequest<StartMovingDeviceRequest> iotRequest);

    IOTResponse<StopMovingDeviceResponse> stopMovingDevice(IOTRequest<StopMovingDeviceRequest> iotRequest);
}
