package app.camera.settings;

import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetDndEnableResponse;
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.GetEnableResponse;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.common.GetLedResponse;

/**
 * Static readers for a doorbell settings response. Each getter dereferences the section and its
 * data without checks, so call the matching has method first or a missing section throws
 * NullPointerException.
 */
public class DoorbellSettingsResolver {

    /**
     * This method is to get clipAudioEnable state from the response.
     * @param response DoorbellCameraSettingsResponse that need to be parsed to get clipAudioEnable state.
     * @return boolean clipAudioEnable state.
     */
    public static boolean getClipAudioEnable(GetDoorbellCameraSettingsResponse response) {
        // Returned as a primitive, so a null enabled value in present data would throw on
        // unboxing.
        GetClipAudioEnableResponse clipAudioEnableResponse = (GetClipAudioEnableResponse) response.getGetClipAudioEnableResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "clipAudioEnableResponse = "
                + clipAudioEnableResponse.getEnabled());
        return clipAudioEnableResponse.getEnabled();
    }

    /**
     * This method is to get cloudStorageStatus from the response.
     * @param response DoorbellCameraSettingsResponse that need to be parsed to get cloudStorage status.
     * @return boolean cloudStorageStatus state.
     */
    public static boolean getCloudStorageStatus(GetDoorbellCameraSettingsResponse response) {
        GetCloudStorageStatusResponse getCloudServiceStatus = (GetCloudStorageStatusResponse) response.getGetCloudStorageStatusResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "getCloudServiceStatus = "
                + getCloudServiceStatus.isEnabled());
        return getCloudServiceStatus.isEnabled();
    }

    /**
     * This method is to get CVR status from the response.
     * @param response DoorbellCameraSettingsResponse contains the response from the device.
     * @return boolean CVR status.
     */
    public static Boolean getCvrStatus(GetDoorbellCameraSettingsResponse response) {
        // Returns the boxed value, so a null enabled flag passes through to the caller as null.
        GetCVRStatusResponse getCvrStatusEnable = (GetCVRStatusResponse) response.getGetCVRStatusResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "getCvrStatusEnable = "
                + getCvrStatusEnable.isEnabled());
        return getCvrStatusEnable.isEnabled();
    }

    /**
     * This method is to get dndEnable from the response.
     * @param response DoorbellCameraSettingsResponse that need to be parsed to get dndEnable.
     * @return boolean dndEnable state.
     */
    public static boolean getDndEnable(GetDoorbellCameraSettingsResponse response) {
        GetDndEnableResponse dndEnableResponse = (GetDndEnableResponse) response.getGetDndEnableResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "dndEnableResponse = "
                + dndEnableResponse.getEnabled());
        return dndEnableResponse.getEnabled();
    }

    /**
     * This method is to get switch Enable state from the response.
     * @param response GetDoorbellCameraSettingsResponse contains the response from the device.
     * @return CameraSwitchState that represents the switch enable state.
     */
    public static CameraSwitchState getSwitchState(GetDoorbellCameraSettingsResponse response) {
        GetEnableResponse getSwitchEnable = (GetEnableResponse) response.getGetEnableResponse().getData();
        // The boolean is mapped through the ON and OFF values and back with fromValue, so the
        // result is always one of those two states.
        CameraSwitchState switchState = CameraSwitchState.fromValue(getSwitchEnable.getEnable()
                ? CameraSwitchState.ON.getValue() : CameraSwitchState.OFF.getValue());
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "getEnable = " + getSwitchEnable.getEnable());
        return switchState;
    }

    /**
     * This method is to get LedEnable from the response.
     * @param response DoorbellCameraSettingsResponse that need to be parsed to get led state.
     * @return boolean led state.
     */
    public static boolean getLedEnable(GetDoorbellCameraSettingsResponse response) {
        GetLedResponse ledResponse = (GetLedResponse) response.getGetLedResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "ledResponse = "
                + (Utils.get(ledResponse.getEnable(), 0) == 1));
        // A missing enable value defaults to 0 and reads as off; only exactly 1 counts as on, so 2
        // or -1 also give false.
        return Utils.get(ledResponse.getEnable(), 0) == 1;
    }

    /**
     * This method is to get motion Tracking enable from the response.
     * @param response DoorbellCameraSettingsResponse that need to be parsed to get motionTracking state.
     * @return boolean motionTracking state.
     */
    public static boolean getMotionTrackingEnabled(GetDoorbellCameraSettingsResponse response) {
        GetPanTiltMotionTrackingEnabledResponse motionTrackingEnabledResponse
                = (GetPanTiltMotionTrackingEnabledResponse) response.getGetPanTiltMotionTrackingEnabledResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "motionTrackingEnabledResponse = "
                + motionTrackingEnabledResponse.getEnabled());
        return motionTrackingEnabledResponse.getEnabled();
    }

    /**
     * This method is to get Night Vision mode from the response.
     * @param response GetDoorbellCameraSettingsResponse contains the response from the device.
     * @return DayNightMode which represents the Night Vision mode.
     */
    public static DayNightMode getNightVisionMode(GetDoorbellCameraSettingsResponse response) {
        GetDayNightModeResponse actualDayNightMode = (GetDayNightModeResponse) response.getGetDayNightModeResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "getNightVisionMode = "
                + actualDayNightMode.getDayNightMode());
        return actualDayNightMode.getDayNightMode();
    }

    /**
     * This method is to get sdCardState from the response.
     * @param response GetDoorbellCameraSettingsResponse contains the response from the device.
     * @return SDCardStatus of the SD card, IO_ERROR if the state is not recognized.
     */
    public static SDCardStatus getSdCardStatus(GetDoorbellCameraSettingsResponse response) {
        GetSdCardStateResponse getSdCardStateResponse = (GetSdCardStateResponse) response.getGetSdCardStateResponse().getData();
        // fromStatus is called twice with the same state; a null result (unrecognized state) falls
        // back to IO_ERROR, so callers never get a null status.
        SDCardStatus sdCardStatus = SDCardStatus.Companion.fromStatus(getSdCardStateResponse.getState())!=null?
                SDCardStatus.Companion.fromStatus(getSdCardStateResponse.getState()):SDCardStatus.IO_ERROR;
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "getSdCardState = "
                + sdCardStatus);
        return sdCardStatus;
    }

    /**
     * This method is to get the video RotationDegree from the response.
     * @param response DoorbellCameraSettingsResponse that need to be parsed to get rotation degree.
     * @return int representing the video RotationDegree.
     */
    public static Integer getVideoRotationDegree(GetDoorbellCameraSettingsResponse response) {
        // The degree is returned boxed and may be null if the device omits it.
        GetVideoRotationDegreeResponse videoRotationDegreeResponse
                = (GetVideoRotationDegreeResponse) response.getGetVideoRotationDegreeResponse().getData();
        AppLog.debug("DoorbellSettingsResponseResolveUtils", "getVideoRotationDegree = "
                + videoRotationDegreeResponse.getRotationDegree());
        return videoRotationDegreeResponse.getRotationDegree();
    }

    /**
     * This method checks if the response from device has clipAudioEnable state.
     * @param response DoorbellCameraSettingsResponse that need to check has clipAudioEnable's state.
     * @return boolean
     */
    public static boolean hasClipAudioEnable(GetDoorbellCameraSettingsResponse response) {
        // Both the wrapper and its data must be present; a wrapper with null data counts as
        // absent.
        return response.getGetClipAudioEnableResponse() != null
                && response.getGetClipAudioEnableResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has cloudStorage status.
     * @param response DoorbellCameraSettingsResponse that need to check has cloudStorageStatus.
     * @return boolean
     */
    public static boolean hasCloudStorageStatus(GetDoorbellCameraSettingsResponse response) {
        return response.getGetCloudStorageStatusResponse() != null
                && response.getGetCloudStorageStatusResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has dndEnable state.
     * @param response DoorbellCameraSettingsResponse that need to check has dndEnable's state.
     * @return boolean
     */
    public static boolean hasDndEnable(GetDoorbellCameraSettingsResponse response) {
        return response.getGetDndEnableResponse() != null
                && response.getGetDndEnableResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has enable state.
     * @param response GetDoorbellCameraSettingsResponse that need to check has enable state.
     * @return boolean indicating if response has enable state or not.
     */
    public static boolean hasEnable(GetDoorbellCameraSettingsResponse response) {
        return response.getGetEnableResponse() != null && response.getGetEnableResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has led state.
     * @param response DoorbellCameraSettingsResponse that need to check has led's state.
     * @return boolean
     */
    public static boolean hasLed(GetDoorbellCameraSettingsResponse response) {
        return response.getGetLedResponse() != null
                && response.getGetLedResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has motionTracking.
     * @param response DoorbellCameraSettingsResponse that need to check has motionTracking.
     * @return boolean
     */
    public static boolean hasMotionTracking(GetDoorbellCameraSettingsResponse response) {
        return response.getGetPanTiltMotionTrackingEnabledResponse() != null
                && response.getGetPanTiltMotionTrackingEnabledResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has NightVisionMode status.
     * @param response GetDoorbellCameraSettingsResponse that need to check has NightVisionMode state.
     * @return boolean
     */
    public static boolean hasDayNightMode(GetDoorbellCameraSettingsResponse response) {
        return response.getGetDayNightModeResponse() != null &&
                response.getGetDayNightModeResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has sdCardState and CVR status.
     * @param response GetDoorbellCameraSettingsResponse that need to check has sdCardState and CVR status.
     * @return boolean
     */
    public static boolean hasSdCardState(GetDoorbellCameraSettingsResponse response) {
        // Requires both the SD card state and the CVR status, so a true result makes
        // getSdCardStatus and getCvrStatus both safe to call.
        return response.getGetSdCardStateResponse() != null &&
                response.getGetSdCardStateResponse().getData() != null &&
                response.getGetCVRStatusResponse() != null &&
                response.getGetCVRStatusResponse().getData() != null;
    }

    /**
     * This method checks if the response from device has VideoRotationDegree.
     * @param response DoorbellCameraSettingsResponse that need to check has getVideoRotationDegree state.
     * @return boolean
     */
    public static boolean hasVideoRotationDegree(GetDoorbellCameraSettingsResponse response) {
        return response.getGetVideoRotationDegreeResponse() != null
                && response.getGetVideoRotationDegreeResponse().getData() != null;
    }

}
