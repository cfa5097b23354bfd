package com.jaltatia.libtapocameranetwork.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The components a camera reports, with their versions.
 */
public class CameraComponent implements Serializable {
    @SerializedName("app_component_list")
    private ArrayList<ComponentBean> componentList;

    public CameraComponent(ArrayList<ComponentBean> componentList) {
        this.componentList = componentList;
    }

    public ArrayList<ComponentBean> getComponentList() {
        return componentList;
    }

    /** The first reported entry of this component, or null. */
    public ComponentBean getComponent(ComponentType type) {
        if (componentList != null) {
            for (ComponentBean bean : componentList) {
                if (type == ComponentType.fromComponentName(bean.getName())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** Version of the component, -1 when the camera does not report it. */
    public int getComponentVersion(ComponentType type) {
        ComponentBean bean = getComponent(type);
        return bean != null ? bean.getVersion() : -1;
    }

    public boolean hasComponent(ComponentType type) {
        return getComponentVersion(type) >= 1;
    }

    public boolean hasBatteryComponent() {
        return hasComponent(ComponentType.BATTERY);
    }

    public boolean isBatteryV1() {
        return getComponentVersion(ComponentType.BATTERY) == 1;
    }

    public boolean isSupportBatteryV2() {
        return getComponentVersion(ComponentType.BATTERY) >= 2;
    }

    public boolean isSupportRing() {
        return hasComponent(ComponentType.RING);
    }

    public boolean isSupportPersonDetection() {
        return hasComponent(ComponentType.PERSON_DETECTION);
    }

    public boolean isSupportVehicleDetection() {
        return hasComponent(ComponentType.VEHICLE_DETECTION);
    }

    public boolean isSupportPetDetection() {
        return hasComponent(ComponentType.PET_DETECTION);
    }

    public boolean isSupportPackageDetection() {
        return hasComponent(ComponentType.PACKAGE_DETECTION);
    }

    public boolean isSupportBabyCry() {
        return hasComponent(ComponentType.BABY_CRYING_DETECTION);
    }

    public boolean isSupportMeowDetection() {
        return hasComponent(ComponentType.MEOW_DETECTION);
    }

    public boolean isSupportBarkDetection() {
        return hasComponent(ComponentType.BARK_DETECTION);
    }

    public boolean isSupportGlassDetection() {
        return hasComponent(ComponentType.GLASS_DETECTION);
    }

    public boolean isSupportHprDetection() {
        return hasComponent(ComponentType.HPR_DETECTION);
    }

    public boolean isSupportExpressDetection() {
        return hasComponent(ComponentType.EXPRESSION_DETECTION);
    }

    public boolean isSupportAlarmDetection() {
        return hasComponent(ComponentType.ALARM_DETECTION);
    }

    /** The camera answers checkDetectEventState, a request of its playback module. */
    public boolean isSupportCheckDetectEventState() {
        return hasComponent(ComponentType.PLAYBACK);
    }

    public boolean isSupportMsgPush() {
        return hasComponent(ComponentType.MSG_PUSH);
    }

    public boolean isSupportMsgPushV3() {
        return getComponentVersion(ComponentType.MSG_PUSH) >= 3;
    }

    /**
     * The battery camera alarm can sound through a hub from its second version on, as the battery
     * and message push components add their features by version.
     */
    public boolean isSupportBatCamAlarmConnectHub() {
        return getComponentVersion(ComponentType.BAT_CAM_ALARM) >= 2;
    }

    /** A battery camera can start its relay ahead of the stream. */
    public boolean isSupportBatCamPreRelay() {
        return hasComponent(ComponentType.BAT_CAM_PRE_RELAY);
    }

    /** A hub can wake its battery cameras ahead of the stream. */
    public boolean isSupportPreWakeUp() {
        return hasComponent(ComponentType.PRE_WAKE_UP);
    }

    public boolean isSupportFloodLight() {
        return hasComponent(ComponentType.FLOOD_LIGHT);
    }

    public boolean isSupportNightVision() {
        return hasComponent(ComponentType.NIGHT_VISION);
    }

    public boolean isSupportWhitelampStatusV3() {
        return getComponentVersion(ComponentType.WHITELAMP_STATUS) >= 3;
    }

    /** Smart light night vision needs a light the camera can switch on: its flood light or white lamp. */
    public boolean isSupportSmartLightNight() {
        return isSupportFloodLight() || hasComponent(ComponentType.WHITELAMP_STATUS);
    }

    /** The camera reports the subscription service component; the paid state is checked elsewhere. */
    public boolean isSupportSubscriptionService() {
        return hasComponent(ComponentType.SUBSCRIPTION_SERVICE);
    }

    /** Firmware auto update comes with the firmware component. */
    public boolean isSupportFwAutoUpdate() {
        return hasComponent(ComponentType.FIRMWARE);
    }

    public boolean isSupportSystemComponent() {
        return hasComponent(ComponentType.SYSTEM);
    }

    /** The camera's alarm is of the second version when its alert component reports version 2. */
    public boolean isSupportCameraAlarmV2() {
        return getComponentVersion(ComponentType.ALERT) == 2;
    }

    /** Battery use time is reported from the battery component's third version on. */
    public boolean getSupportBatteryUseTime() {
        return getComponentVersion(ComponentType.BATTERY) >= 3;
    }

    /** The OSD can show the maker's logo from the OSD component's second version on. */
    public boolean isSupportOsdLogo() {
        return getComponentVersion(ComponentType.OSD) >= 2;
    }

    public boolean isSupportInfLamp() {
        return hasComponent(ComponentType.INF_LAMP);
    }

    public boolean isSupportDnSwitchMode() {
        return hasComponent(ComponentType.DN_SWITCH_MODE);
    }

    /** The motion detection's sensitivity is a level range from the detection component's second version on. */
    public boolean isSupportDetectionSensitivityRange() {
        return getComponentVersion(ComponentType.DETECTION) >= 2;
    }

    /** The person detection's sensitivity is a level range from the person detection component's second version on. */
    public boolean isSupportPersonDetectionSensitivityRange() {
        return getComponentVersion(ComponentType.PERSON_DETECTION) >= 2;
    }

    /**
     * Enhanced person detection is the motion detection's person switch (the motion config's enhanced flag),
     * which the detection component carries from its third version on, after its sensitivity range.
     */
    public boolean isSupportPersonEnhanced() {
        return getComponentVersion(ComponentType.DETECTION) >= 3;
    }

    /** The stream's higher resolutions come with the video component's second version. */
    public boolean isSupportVideoUpperV2() {
        return getComponentVersion(ComponentType.VIDEO) >= 2;
    }

    /** The minor stream's own resolution comes with the video component's third version. */
    public boolean isSupportVideoUpperV3() {
        return getComponentVersion(ComponentType.VIDEO) >= 3;
    }

    /** The stream quality can be switched when the camera reports the video component. */
    public boolean isSupportVideoQualityChange() {
        return hasComponent(ComponentType.VIDEO);
    }

    /** The white lamp can be forced on from the white lamp status component's second version on. */
    public boolean isSupportForceWhitelampStatus() {
        return getComponentVersion(ComponentType.WHITELAMP_STATUS) >= 2;
    }

    public boolean isSupportAntiTheft() {
        return hasComponent(ComponentType.ANTI_THEFT);
    }

    public boolean isSupportMarkerBox() {
        return hasComponent(ComponentType.MARKER_BOX);
    }

    public boolean isSupportPanoramic() {
        return hasComponent(ComponentType.PANORAMIC);
    }
}
