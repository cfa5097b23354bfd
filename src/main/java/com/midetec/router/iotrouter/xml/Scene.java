package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "Scene")
public class Scene {

    // Optional nested element; null when the scene carries no Action block.
    @Element(name = "Action", required = false)
    private SceneAction action;

    // This is the cloud id as a Long; the local sceneId is a separate Integer. Keep the two apart.
    @Element(name = "cloud_scene_id", required = false)
    private Long cloudSceneId;

    @Element(name = "cloud_timestamp", required = false)
    private Long cloudTimestamp;

    // The count is stored as sent and is not checked against the size of the action's list. The
    // two can disagree.
    @Element(name = "num_actions", required = false)
    private Integer numActions;

    // Integer wrapper; null when missing, and parsing fails on values beyond int range.
    @Element(name = "scene_id", required = false)
    private Integer sceneId;

    @Element(name = "scene_name", required = false)
    private String sceneName;

    /**
     * Getter for property 'action'.
     *
     * @return Value for property 'action'.
     */
    public SceneAction getAction() {
        return action;
    }

    /**
     * Getter for property 'cloudSceneId'.
     *
     * @return Value for property 'cloudSceneId'.
     */
    public Long getCloudSceneId() {
        return cloudSceneId;
    }

    /**
     * Getter for property 'cloudTimestamp'.
     *
     * @return Value for property 'cloudTimestamp'.
     */
    public Long getCloudTimestamp() {
        return cloudTimestamp;
    }

    /**
     * Getter for property 'numActions'.
     *
     * @return Value for property 'numActions'.
     */
    public Integer getNumActions() {
        return numActions;
    }

    /**
     * Getter for property 'sceneId'.
     *
     * @return Value for property 'sceneId'.
     */
    public Integer getSceneId() {
        return sceneId;
    }

    /**
     * Getter for property 'sceneName'.
     *
     * @return Value for property 'sceneName'.
     */
    public String getSceneName() {
        return sceneName;
    }

    /**
     * Setter for property 'action'.
     *
     * @param action Value to set for property 'action'.
     */
    public void setAction(SceneAction action) {
        this.action = action;
    }

    /**
     * Setter for property 'cloudSceneId'.
     *
     * @param cloudSceneId Value to set for property 'cloudSceneId'.
     */
    public void setCloudSceneId(Long cloudSceneId) {
        this.cloudSceneId = cloudSceneId;
    }

    /**
     * Setter for property 'cloudTimestamp'.
     *
     * @param cloudTimestamp Value to set for property 'cloudTimestamp'.
     */
    public void setCloudTimestamp(Long cloudTimestamp) {
        this.cloudTimestamp = cloudTimestamp;
    }

    /**
     * Setter for property 'numActions'.
     *
     * @param numActions Value to set for property 'numActions'.
     */
    public void setNumActions(Integer numActions) {
        this.numActions = numActions;
    }

    /**
     * Setter for property 'sceneId'.
     *
     * @param sceneId Value to set for property 'sceneId'.
     */
    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Setter for property 'sceneName'.
     *
     * @param sceneName Value to set for property 'sceneName'.
     */
    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
