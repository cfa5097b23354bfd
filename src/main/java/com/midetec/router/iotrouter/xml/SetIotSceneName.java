/*
 * Binds the set_iot_scene_name element, which carries a numeric scene identifier and the new name
 * along with optional device info. All three children are optional, so unset fields are omitted
 * when written and read back as null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_iot_scene_name")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetIotSceneName {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * A boxed Integer, so an absent scene_id stays null, and text that is not an integer makes the
     * read fail.
     */
    @Element(name = "scene_id", required = false)
    private Integer sceneId;

    @Element(name = "scene_name", required = false)
    private String sceneName;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
