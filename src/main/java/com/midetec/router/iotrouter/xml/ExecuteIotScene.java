/*
 * Request body for execute_iot_scene, naming a scene by scene_id and cloud_scene_id, with an
 * exclude_wifi_devices flag and the caller's MobileDeviceInfo. Simple XML binds each optional
 * element to a private field, and the accessors pass values through unchanged. Nothing here
 * requires either id to be set.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "execute_iot_scene")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ExecuteIotScene {

    /**
     * Wrapper types are used throughout so that an unset id or flag stays null and is left out of
     * the XML, which a primitive zero or false could not express.
     */
    @Element(required = false, name = "cloud_scene_id")
    private Long cloudSceneId;

    @Element(required = false, name = "exclude_wifi_devices")
    private Boolean excludeWiFiDevices;

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    @Element(required = false, name = "scene_id")
    private Integer sceneId;

    public Long getCloudSceneId() {
        return this.cloudSceneId;
    }

    public Boolean getExcludeWiFiDevices() {
        return this.excludeWiFiDevices;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public Integer getSceneId() {
        return this.sceneId;
    }

    public void setCloudSceneId(Long cloudSceneId) {
        this.cloudSceneId = cloudSceneId;
    }

    public void setExcludeWiFiDevices(Boolean excludeWiFiDevices) {
        this.excludeWiFiDevices = excludeWiFiDevices;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }
}
