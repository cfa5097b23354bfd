/*
 * Reply to the scene-action deletion request; its one optional result element is exposed as a
 * String and not interpreted.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Response Class of delete_iot_scene_actions
 */
@Root(name = "delete_iot_scene_actionsResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeleteIotSceneActionsResponse {
    /**
     * Simple XML binds by the element name in the annotation, not by the Java field name, so the
     * field can be renamed freely but this string must match the wire element exactly.
     */
    @Element(name = "delete_iot_scene_actionsResult", required = false)
    private String deleteIotSceneActionsResult;

    public String getDeleteIotSceneActionsResult() {
        return deleteIotSceneActionsResult;
    }

    public void setDeleteIotSceneActionsResult(
            String deleteIotSceneActionsResult) {
        this.deleteIotSceneActionsResult = deleteIotSceneActionsResult;
    }
}
