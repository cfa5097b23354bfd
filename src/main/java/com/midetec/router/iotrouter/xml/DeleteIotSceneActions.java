/*
 * Request that removes actions from the scene given by scene_id. All the actions travel together
 * as one action_list string, which this class neither parses nor checks.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Request Class of delete_iot_scene_actions
 */
@Root(name = "delete_iot_scene_actions")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeleteIotSceneActions {
    /**
     * Held as raw text, so putting several actions into one string is up to the caller.
     */
    @Element(name = "action_list", required = false)
    private String actionList;
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "scene_id", required = false)
    private Integer sceneId;

    public String getActionList() {
        return actionList;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setActionList(String actionList) {
        this.actionList = actionList;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }
}
