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
import com.midetec.iot.devices.siren.AbstractSiren;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractPanTiltZoomCamera extends AbstractSiren implements PanTiltZoomCamera {

    public final static String MODULE = "camera";

    public final static String setRunToPreset = "setRunToPreset";
    public final static String deletePreset = "deletePreset";
    public final static String getAllPreset = "getAllPreset";
    public final static String addPreset = "addPreset";
    public final static String setPatrolIsEnable = "setPatrolIsEnable";
    public final static String getAllPersonZendaVex = "getAllPersonZendaVex";
    public final static String getPatrolIsEnable = "getPatrolIsEnable";
    public final static String setMotorRectify = "setMotorRectify";
    public final static String editPreset = "editPreset";
    public final static String startMovingDevice = "startMovingDevice";
    public final static String stopMovingDevice = "stopMovingDevice";
    public final static String getCurrentPosition = "getCurrentPosition";
    public final static String setPanTiltMotionTrackingEnabled = "setPanTiltMotionTrackingEnabled";
    public static final String getPanTiltMotionTrackingEnabled = "getPanTiltMotionTrackingEnabled";
    public static final String moveToPosition = "moveToPosition";
    public static final String getPtzRectifyState = "getPtzRectifyState";


    public AbstractPanTiltZoomCamera(MessageBroker messageBroker) {
        super(messageBroker);
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Move the device to a preset.
     */
    @Override
    public IOTResponse<SetRunToPresetResponse> setRunToPreset(IOTRequest<SetRunToPresetRequest> request) {
        return notSupported(request);
    }

    /**
     * Delete specific preset.
     */
    @Override
    public IOTResponse<DeletePresetResponse> deletePreset(IOTRequest<DeletePresetRequest> request) {
        return notSupported(request);
    }

    /**
     * Get all presets from the device.
     */
    @Override
    public IOTResponse<GetAllPresetResponse> getAllPreset(IOTRequest<GetAllPresetRequest> request) {
        return notSupported(request);
    }

    /**
     * Add a new preset.
     */
    @Override
    public IOTResponse<AddPresetResponse> addPreset(IOTRequest<AddPresetRequest> request) {
        return notSupported(request);
    }

    /**
     * Set patrol is enabled.
     */
    @Override
    public IOTResponse<SetPatrolIsEnableResponse> setPatrolIsEnable(IOTRequest<SetPatrolIsEnableRequest> request) {
        return notSupported(request);
    }

    /**
     * Get all person detect area.
     */
    @Override
    public IOTResponse<GetAllPersonZendaVexResponse> getAllPersonZendaVex(IOTRequest<GetAllPersonZendaVexRequest> request) {
        return notSupported(request);
    }

    /**
     * Get patrol state.
     */
    @Override
    public IOTResponse<GetPatrolIsEnableResponse> getPatrolIsEnable(IOTRequest<GetPatrolIsEnableRequest> request) {
        return notSupported(request);
    }

    /**
     * Rectify the motor position.
     */
    @Override

    public IOTResponse<SetMotorRectifyResponse> setMotorRectify(IOTRequest<SetMotorRectifyRequest> request) {
        return notSupported(request);
    }

    /**
     * Edit a specific preset.
     */
    @Override
    public IOTResponse<EditPresetResponse> editPreset(IOTRequest<EditPresetRequest> request) {
        return notSupported(request);
    }

    /**
     * Start moving the device.
     */
    @Override
    public IOTResponse<StartMovingDeviceResponse> startMovingDevice(IOTRequest<StartMovingDeviceRequest> request) {
        return notSupported(request);
    }

    /**
     * Stop moving the device.
     */
    @Override
    public IOTResponse<StopMovingDeviceResponse> stopMovingDevice(IOTRequest<StopMovingDeviceRequest> request) {
        return notSupported(request);
    }

    /**
     * Get device current position.
     */
    @Override
    public IOTResponse<GetCurrentPositionResponse> getCurrentPosition(IOTRequest<GetCurrentPositionRequest> request) {
        return notSupported(request);
    }

    /**
     * Set auto tracking is enabled.
     */
    @Override
    public IOTResponse<SetPanTiltMotionTrackingEnabledResponse> setPanTiltMotionTrackingEnabled(IOTRequest<SetPanTiltMotionTrackingEnabledRequest> request) {
        return notSupported(request);
    }

    /**
     * Determine whether the auto tracking is enabled.
     */
    @Override
    public IOTResponse<GetPanTiltMotionTrackingEnabledResponse> getPanTiltMotionTrackingEnabled(IOTRequest<GetPanTiltMotionTrackingEnabledRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<MoveToPositionResponse> moveToPosition(IOTRequest<MoveToPositionRequest> request) {
        return notSupported(request);
    }

    /**
     * Get the rectify state of the device.
     */
    @Override
    public IOTResponse<GetPtzRectifyStateResponse> getPtzRectifyState(IOTRequest<GetPtzRectifyStateRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        switch (method) {
            case setRunToPreset:
                return setRunToPreset(request);
            case deletePreset:
                return deletePreset(request);
            case getAllPreset:
                return getAllPreset(request);
            case addPreset:
                return addPreset(request);
            case setPatrolIsEnable:
                return setPatrolIsEnable(request);
            case getAllPersonZendaVex:
                return getAllPersonZendaVex(request);
            case getPatrolIsEnable:
                return getPatrolIsEnable(request);
            case setMotorRectify:
                return setMotorRectify(request);
            case editPreset:
                return editPreset(request);
            case startMovingDevice:
                return startMovingDevice(request);
            case stopMovingDevice:
                return stopMovingDevice(request);
            case setPanTiltMotionTrackingEnabled:
                return setPanTiltMotionTrackingEnabled(request);
            case getPanTiltMotionTrackingEnabled:
                return getPanTiltMotionTrackingEnabled(request);
            default:
                return null;

        }
    }
}
