/*
 * Reply to the scene deletion request. Besides the textual result it can echo a scene_id, which a
 * caller can compare with the id it sent.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Response Class of delete_iot_scene
 */
@Root(name = "delete_iot_sceneResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeleteIotSceneResponse {
    @Element(name = "delete_iot_sceneResult", required = false)
    private String deleteIotSceneResult;
    /**
     * Integer rather than int, so an absent element stays null and cannot be confused with a scene
     * whose id is 0.
     */
    @Element(name = "scene_id", required = false)
    private Integer sceneId;

    public String getDeleteIotSceneResult() {
        return deleteIotSceneResult;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setDeleteIotSceneResult(String deleteIotSceneResult) {
        this.deleteIotSceneResult = deleteIotSceneResult;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }
}
