/*
 * Result of playing a scene: two IOTResponse lists named complete and failed, plus the scene
 * itself. @JsonAdapter makes Gson build it through the nested Deserializer rather than by field
 * reflection. The lists come from SceneUtils.parseSceneControlsResponse and the scene from
 * Utils.fromJSON. Any of the three stays null when its key is absent.
 */
package com.midetec.scenes.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;
import com.midetec.scenes.SceneUtils;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(PlaySceneResponse.Deserializer.class)
public class PlaySceneResponse extends Response {
    private List<IOTResponse> complete;
    private List<IOTResponse> failed;
    private IOTScene scene;

    public List<IOTResponse> getComplete() {
        return complete;
    }

    public List<IOTResponse> getFailed() {
        return failed;
    }

    public IOTScene getScene() {
        return scene;
    }

    public void setComplete(List<IOTResponse> complete) {
        this.complete = complete;
    }

    public void setFailed(List<IOTResponse> failed) {
        this.failed = failed;
    }

    public void setScene(IOTScene scene) {
        this.scene = scene;
    }

    public static final class Deserializer implements JsonDeserializer<PlaySceneResponse> {
        @Override
        public PlaySceneResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // A Java null input yields a null response; a JSON value that is not an object makes
            // getAsJsonObject throw IllegalStateException.
            if (json == null)
                return null;

            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject == null)
                return null;

            // Each part starts null and is set only when its key is present, so a missing key
            // leaves the field null rather than an empty list.
            JsonArray complete = null;
            JsonArray failed = null;
            JsonObject iotScene = null;

            // A present key whose value is not an array (or, for scene, not an object) makes the
            // getAs call throw IllegalStateException, which ends the whole parse.
            if (jsonObject.has("complete")) {
                complete = jsonObject.get("complete").getAsJsonArray();
            }
            if (jsonObject.has("failed")) {
                failed = jsonObject.get("failed").getAsJsonArray();
            }
            if (jsonObject.has("scene")) {
                iotScene = jsonObject.get("scene").getAsJsonObject();
            }
            // Fields are filled only after all three keys are read. For example,
            // {"complete":[...]} with no failed or scene gives a response where only complete is
            // set.
            PlaySceneResponse playSceneResponse = new PlaySceneResponse();

            if (complete != null) {
                playSceneResponse.setComplete(SceneUtils.parseSceneControlsResponse(complete));
            }
            if (failed != null) {
                playSceneResponse.setFailed(SceneUtils.parseSceneControlsResponse(failed));
            }
            if (iotScene != null) {
                // The scene is parsed with Utils.fromJSON, not with the supplied context.
                playSceneResponse.setScene(Utils.fromJSON(iotScene, IOTScene.class));
            }

            return playSceneResponse;
        }
    }
}
