/*
 * Request that names one scene by scene_id for removal, along with the caller's MobileDeviceInfo,
 * in the same two-field shape as the rule deletion request.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Request Class of delete_iot_scene
 */
@Root(name = "delete_iot_scene")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeleteIotScene {
    /**
     * Optional on both read and write: an unset field is left out of the XML instead of making
     * serialization fail.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "scene_id", required = false)
    private Integer sceneId;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }
}
