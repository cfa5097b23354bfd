/*
 * Request body for adding an action to an existing scene. The target scene is named by scene_id
 * and the action is given as an Action element, sent with the mobile device info. All three
 * elements are optional.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "add_iot_scene_action")
@Namespace(reference = "http://tpra.tp-link.com/")
public class AddIotSceneAction {
    /**
     * The Action element maps onto a DeviceProperties object rather than onto a dedicated action
     * type.
     */
    @Element(name = "Action", required = false)
    private DeviceProperties action;
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    /**
     * Held as an Integer, whereas AddIotSceneResponse reads scene_id as a Long, so passing one
     * into the other needs an explicit conversion.
     */
    @Element(name = "scene_id", required = false)
    private Integer sceneId;

    public DeviceProperties getAction() {
        return this.action;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public Integer getSceneId() {
        return this.sceneId;
    }

    public void setAction(DeviceProperties action) {
        this.action = action;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }
}
