/*
 * Carries the camera-specific part of a device's state on top of DeviceState, such as switch
 * state, resolution, power and charge modes, siren, tracking and patrol settings. merge folds a
 * partial update into an existing state by copying only the fields the update actually carries.
 * clone builds a copy by merging the current object into the result of the parent's clone. getNew
 * supplies an empty instance of this type.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.devices.common.DeviceState;

public class CameraDeviceState extends DeviceState {

    /**
     * Every field is an object type and starts as null, and null is read as "not reported", which
     * is what lets merge skip fields an update leaves out.
     */
    private CameraSwitchState switchState;
    private VideoResolution videoResolution;
    private Long lastActivityTimeStamp;
    private Integer sirenDuration;
    private CameraChargeMode chargeMode;
    private CameraPowerMode powerMode;
    private Boolean isMotionTrackingOn;
    private Boolean isPatrolModeOn;
    private Integer audioType;
    private DoNotDisturbSwitchState doNotDisturbSwitchState;
    private IntelligenceFeature intelligenceFeature;
    private Boolean sirenEnabled;

    public Integer getAudioType() {
        return audioType;
    }

    public CameraChargeMode getChargeMode() {
        return chargeMode;
    }

    public DoNotDisturbSwitchState getDoNotDisturbSwitchState() {
        return doNotDisturbSwitchState;
    }

    public IntelligenceFeature getIntelligenceFeature() {
        return intelligenceFeature;
    }

    public Long getLastActivityTimeStamp() {
        return lastActivityTimeStamp;
    }

    public Boolean getMotionTrackingOn() {
        return isMotionTrackingOn;
    }

    /**
     * Returns a fresh instance of this subclass rather than a plain DeviceState, with every camera
     * field null.
     */
    @Override
    public DeviceState getNew() {
        return new CameraDeviceState();
    }

    public Boolean getPatrolModeOn() {
        return isPatrolModeOn;
    }

    public CameraPowerMode getPowerMode() {
        return powerMode;
    }

    public Integer getSirenDuration() {
        return sirenDuration;
    }

    public Boolean getSirenEnabled() {
        return sirenEnabled;
    }

    public CameraSwitchState getSwitchState() {
        return switchState;
    }

    public VideoResolution getVideoResolution() {
        return videoResolution;
    }

    /**
     * Runs the parent merge first, then copies each camera field that is non-null in the incoming
     * state. Null fields keep the current value, so this path can never clear a field back to
     * null. For example, with sirenDuration 30 and chargeMode CHARGING_NORMAL here, merging a
     * state holding only sirenDuration 60 gives sirenDuration 60 and keeps CHARGING_NORMAL. If the
     * argument is not a CameraDeviceState, only the parent merge applies. Values are assigned by
     * reference, so nested objects such as the switch state end up shared by both states.
     */
    @Override
    public void merge(DeviceState deviceState) {
        super.merge(deviceState);
        if (deviceState instanceof CameraDeviceState) {
            CameraDeviceState newState = (CameraDeviceState) deviceState;

            if (newState.getSwitchState() != null) {
                this.setSwitchState(newState.getSwitchState());
            }

            if (newState.getVideoResolution() != null) {
                this.setVideoResolution(newState.getVideoResolution());
            }

            if (newState.getLastActivityTimeStamp() != null) {
                this.setLastActivityTimeStamp(newState.getLastActivityTimeStamp());
            }

            if (newState.getSirenDuration() != null) {
                this.setSirenDuration(newState.getSirenDuration());
            }

            if (newState.getChargeMode() != null) {
                this.setChargeMode(newState.getChargeMode());
            }
            if (newState.getPowerMode() != null) {
                this.setPowerMode(newState.getPowerMode());
            }

            if (newState.getPatrolModeOn() != null) {
                this.setPatrolModeOn(newState.getPatrolModeOn());
            }

            if (newState.getMotionTrackingOn() != null) {
                this.setMotionTrackingOn(newState.getMotionTrackingOn());
            }
            if (newState.getAudioType() != null) {
                this.setAudioType(newState.getAudioType());
            }
            if (newState.getIntelligenceFeature() != null) {
                this.setIntelligenceFeature(newState.getIntelligenceFeature());
            }

            if(newState.getDoNotDisturbSwitchState() != null){
                this.setDoNotDisturbSwitchState(newState.getDoNotDisturbSwitchState());
            }

            if (newState.getSirenEnabled() != null) {
                this.setSirenEnabled(newState.getSirenEnabled());
            }
        }
    }

    public void setAudioType(Integer audioType) {
        this.audioType = audioType;
    }

    public void setChargeMode(CameraChargeMode chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setDoNotDisturbSwitchState(DoNotDisturbSwitchState doNotDisturbSwitchState) {
        this.doNotDisturbSwitchState = doNotDisturbSwitchState;
    }

    public void setIntelligenceFeature(IntelligenceFeature intelligenceFeature) {
        this.intelligenceFeature = intelligenceFeature;
    }

    public void setLastActivityTimeStamp(Long lastActivityTimeStamp) {
        this.lastActivityTimeStamp = lastActivityTimeStamp;
    }

    public void setMotionTrackingOn(Boolean motionTrackingOn) {
        isMotionTrackingOn = motionTrackingOn;
    }

    public void setPatrolModeOn(Boolean patrolModeOn) {
        isPatrolModeOn = patrolModeOn;
    }

    public void setPowerMode(CameraPowerMode powerMode) {
        this.powerMode = powerMode;
    }

    public void setSirenDuration(Integer sirenDuration) {
        this.sirenDuration = sirenDuration;
    }

    public void setSirenEnabled(Boolean sirenEnabled) {
        this.sirenEnabled = sirenEnabled;
    }

    public void setSwitchState(CameraSwitchState switchState) {
        this.switchState = switchState;
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    /**
     * Casts the parent's copy, so super.clone() must return a CameraDeviceState or a
     * ClassCastException is thrown. merge(this) then copies every non-null camera field across and
     * runs the parent merge again as well. Nested objects are shared with the original, not
     * duplicated.
     */
    @Override
    public DeviceState clone() {
        CameraDeviceState state = (CameraDeviceState) super.clone();
        state.merge(this);
        return state;
    }
}
