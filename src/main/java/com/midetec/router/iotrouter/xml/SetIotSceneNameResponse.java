/*
 * Reads the set_iot_scene_nameResponse element into one result string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_iot_scene_nameResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetIotSceneNameResponse {

    /**
     * Optional, so a reply that lacks it gives null rather than an exception.
     */
    @Element(name = "set_iot_scene_nameResult", required = false)
    private String setIotSceneNameResult;

    public String getSetIotSceneNameResult() {
        return setIotSceneNameResult;
    }

    public void setSetIotSceneNameResult(String setIotSceneNameResult) {
        this.setIotSceneNameResult = setIotSceneNameResult;
    }
}
