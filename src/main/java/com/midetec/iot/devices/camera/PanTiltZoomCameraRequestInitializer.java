/*
 * Fills two caller-supplied maps that turn a command name string into the request class and the
 * response class for that command, covering the pan-tilt-zoom commands. Each command puts the same
 * key into both maps, so a lookup by command name finds a matching request/response pair on each
 * side. The method only writes into the maps it is given and returns nothing. The caller owns both
 * maps and decides when this runs relative to any other initializer that writes to them.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.impl.AddPresetRequest;
import com.midetec.iot.devices.camera.impl.AddPresetResponse;
import com.midetec.iot.devices.camera.impl.DeletePresetRequest;
import com.midetec.iot.devices.camera.impl.DeletePresetResponse;
import com.midetec.iot.devices.camera.impl.EditPresetRequest;
import com.midetec.iot.devices.camera.impl.EditPresetResponse;
import com.midetec.iot.devices.camera.impl.GetAllPresetRequest;
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledRequest;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableRequest;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableResponse;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateRequest;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateResponse;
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

import java.util.Map;

/**
 * Implements CameraRequestInitializer and has no fields, so one instance can be reused, and
 * calling initialize again just puts the same classes a second time.
 */
public class PanTiltZoomCameraRequestInitializer implements CameraRequestInitializer {
    /**
     * Map.put replaces an existing entry with the same key. If a name here was registered earlier,
     * this call overwrites it, and a later put with that name would overwrite this one. Both maps
     * must be non-null, or the first put throws NullPointerException.
     */
    @Override
    public void initialize(Map<String, Class<? extends Request>> commandToRequestInitializer,
                           Map<String, Class<? extends Response>> commandToResponseInitializer) {
        // Each key equals the name of the matching PanTiltZoomCamera method. For example,
        // "startMovingDevice" maps to StartMovingDeviceRequest and StartMovingDeviceResponse, the
        // same types that startMovingDevice uses inside its IOTRequest and IOTResponse.
        commandToRequestInitializer.put("startMovingDevice", StartMovingDeviceRequest.class);
        commandToResponseInitializer.put("startMovingDevice", StartMovingDeviceResponse.class);

        commandToRequestInitializer.put("stopMovingDevice", StopMovingDeviceRequest.class);
        commandToResponseInitializer.put("stopMovingDevice", StopMovingDeviceResponse.class);

        // A new command needs both puts with exactly the same string. If only one is added, the
        // key resolves in one map and not in the other.
        commandToRequestInitializer.put("getAllPreset", GetAllPresetRequest.class);
        commandToResponseInitializer.put("getAllPreset", GetAllPresetResponse.class);

        commandToRequestInitializer.put("setPatrolIsEnable", SetPatrolIsEnableRequest.class);
        commandToResponseInitializer.put("setPatrolIsEnable", SetPatrolIsEnableResponse.class);

        commandToRequestInitializer.put("getPatrolIsEnable", GetPatrolIsEnableRequest.class);
        commandToResponseInitializer.put("getPatrolIsEnable", GetPatrolIsEnableResponse.class);

        commandToRequestInitializer.put("addPreset", AddPresetRequest.class);
        commandToResponseInitializer.put("addPreset", AddPresetResponse.class);

        commandToRequestInitializer.put("deletePreset", DeletePresetRequest.class);
        commandToResponseInitializer.put("deletePreset", DeletePresetResponse.class);

        commandToRequestInitializer.put("setRunToPreset", SetRunToPresetRequest.class);
        commandToResponseInitializer.put("setRunToPreset", SetRunToPresetResponse.class);

        commandToRequestInitializer.put("editPreset", EditPresetRequest.class);
        commandToResponseInitializer.put("editPreset", EditPresetResponse.class);

        // The strings are case-sensitive map keys, so "setPanTiltMotionTrackingEnabled" must be
        // spelled here exactly as callers send it.
        commandToRequestInitializer.put("setPanTiltMotionTrackingEnabled", SetPanTiltMotionTrackingEnabledRequest.class);
        commandToResponseInitializer.put("setPanTiltMotionTrackingEnabled", SetPanTiltMotionTrackingEnabledResponse.class);

        commandToRequestInitializer.put("getPanTiltMotionTrackingEnabled", GetPanTiltMotionTrackingEnabledRequest.class);
        commandToResponseInitializer.put("getPanTiltMotionTrackingEnabled", GetPanTiltMotionTrackingEnabledResponse.class);

        commandToRequestInitializer.put("setMotorRectify", SetMotorRectifyRequest.class);
        commandToResponseInitializer.put("setMotorRectify", SetMotorRectifyResponse.class);

        // Thirteen commands are registered in total; PanTiltZoomCamera's getAllPersonZendaVex,
        // getCurrentPosition and moveToPosition get no entry.
        commandToRequestInitializer.put("getPtzRectifyState", GetPtzRectifyStateRequest.class);
        commandToResponseInitializer.put("getPtzRectifyState", GetPtzRectifyStateResponse.class);

    }
}
