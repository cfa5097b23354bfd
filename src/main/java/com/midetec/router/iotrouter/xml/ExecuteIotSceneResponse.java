/*
 * Reply to execute_iot_scene, holding its execute_iot_sceneResult element as a string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "execute_iot_sceneResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ExecuteIotSceneResponse {

    /**
     * Optional, so a reply without the result element still parses and leaves this null; compare
     * it only after a null check.
     */
    @Element(required = false, name = "execute_iot_sceneResult")
    private String executeIotSceneResult;

    public String getExecuteIotSceneResult() {
        return this.executeIotSceneResult;
    }

    public void setExecuteIotSceneResult(String executeIotSceneResult) {
        this.executeIotSceneResult = executeIotSceneResult;
    }
}
