/*
 * Reply to add_iot_scene_action carrying only a result string. Unlike the add-rule and add-scene
 * replies it returns no id, and its getter yields null when the element is absent.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "add_iot_scene_actionResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class AddIotSceneActionResponse {
    @Element(name = "add_iot_scene_actionResult", required = false)
    private String addIotSceneActionResult;

    public String getAddIotSceneActionResult() {
        return this.addIotSceneActionResult;
    }

    public void setAddIotSceneActionResult(String addIotSceneActionResult) {
        this.addIotSceneActionResult = addIotSceneActionResult;
    }
}
