package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "Scenes")
public class Scenes {

    // Each entry is written as a SceneInfo element, but it maps to Scene. The entry name, not the
    // class root name, controls the XML here.
    @ElementList(entry = "SceneInfo", inline = true, name = "SceneInfo", required = false)
    private List<Scene> sceneInfo;

    /**
     * Getter for property 'sceneInfo'.
     *
     * @return Value for property 'sceneInfo'.
     */
    public List<Scene> getSceneInfo() {
        return sceneInfo;
    }

    /**
     * Setter for property 'sceneInfo'.
     *
     * @param sceneInfo Value to set for property 'sceneInfo'.
     */
    public void setSceneInfo(List<Scene> sceneInfo) {
        this.sceneInfo = sceneInfo;
    }
}
