package com.midetec.scenes.impl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.common.Request;
import com.midetec.scenes.SceneUtils;

import java.lang.reflect.Type;

@JsonAdapter(SceneControl.Deserializer.class)
public class SceneControl extends IOTRequest {
    /**
     * Never read or written; the control id accessors go through the request id.
     */
    private String controlId;

    public SceneControl() {
    }

    /**
     * Returns the request id, so the control id and the request id are one value.
     */
    @Deprecated
    public String getControlId() {
        return getRequestId();
    }

    @Deprecated
    public void setControlId(String controlId) {
        setRequestId(controlId);
    }

    public SceneControl(IOTContext context, Request request) {
        super(context, request);
    }

    /**
     * A control's request is read as the class its device module maps the method to (the scenes
     * the cloud lists and those IOTScene and PlaySceneResponse carry).
     */
    public static final class Deserializer implements JsonDeserializer<SceneControl> {
        @Override
        public SceneControl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return SceneUtils.parseSceneControl(json.getAsJsonObject(), false);
        }
    }
}
