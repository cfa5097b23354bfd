/*
 * Carries a scene id as its only own field on top of ActionRequest, set either through the setter
 * or through a Builder whose build() copies the staged id into a new request.
 */
package com.midetec.devicecapability.actions.request.scene;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class ActivateSceneRequest extends ActionRequest {

    private Long sceneId;

    public Long getSceneId() {
        return sceneId;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    public static Builder builder() {
        return new Builder();
    }


    public static final class Builder {

        private Long sceneId;

        private Builder() {
        }

        public Builder sceneId(Long sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        /**
         * No check is made here, so an id never given to the Builder stays null in the built
         * request.
         */
        public ActivateSceneRequest build() {
            ActivateSceneRequest activateSceneRequest = new ActivateSceneRequest();
            activateSceneRequest.setSceneId(sceneId);
            return activateSceneRequest;
        }
    }

}
