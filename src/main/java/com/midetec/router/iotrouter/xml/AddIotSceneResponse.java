/*
 * Reply to add_iot_scene carrying a result string and the new scene_id as a Long. Both elements
 * are optional, so either getter can return null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "add_iot_sceneResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class AddIotSceneResponse {
    @Element(name = "add_iot_sceneResult", required = false)
    private String addIotSceneResult;
    @Element(name = "scene_id", required = false)
    private Long sceneId;

    public String getAddIotSceneResult() {
        return this.addIotSceneResult;
    }

    public Long getSceneId() {
        return this.sceneId;
    }

    public void setAddIotSceneResult(String addIotSceneResult) {
        this.addIotSceneResult = addIotSceneResult;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }
}
