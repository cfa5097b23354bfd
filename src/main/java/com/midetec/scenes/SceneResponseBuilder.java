/*
 * Turns the "data" object of a scene API reply into a typed response chosen by the request's
 * method name. For listScenes and playScene, array fields are detached from the data and rebuilt
 * element by element through SceneUtils, while the remaining scalar fields are deserialized with
 * Utils.fromJSON. The createScene, getScene and editScene methods each wrap one "scene" object
 * converted by SceneUtils.convert. A missing reply or data object yields null, and any other
 * method name falls back to the parent builder.
 */
package com.midetec.scenes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.Utils;
import com.midetec.iot.common.Response;
import com.midetec.iot.factory.JsonIotResponseBuilder;
import com.midetec.scenes.impl.CreateSceneResponse;
import com.midetec.scenes.impl.EditSceneResponse;
import com.midetec.scenes.impl.GetSceneResponse;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.ListScenesResponse;
import com.midetec.scenes.impl.PlaySceneResponse;

import java.util.ArrayList;
import java.util.List;

public class SceneResponseBuilder extends JsonIotResponseBuilder {

  private static final SDKLogger logger = SDKLogger.getLogger(SceneResponseBuilder.class);

  protected SceneResponseBuilder(Builder<?> builder) {
    super(builder);
  }

  /**
   * Uses the lenient convert overload, so controls whose device cannot be resolved are dropped
   * from the scene rather than failing the reply.
   */
  @Nullable
  private IOTScene parseSceneFrom(JsonObject json) {
    if (json == null) {
      return null;
    }
    if (!json.has("scene")) {
      return null;
    }
    return SceneUtils.convert(json.get("scene").getAsJsonObject());
  }

  @Override
  public Response getData() {
    // These early returns give null without consulting the parent; super.getData is reached only
    // for unrecognised methods.
    if (j_response == null) {
      return null;
    }
    if (!j_response.has("data")) {
      return null;
    }
    JsonObject data = j_response.getAsJsonObject("data");
    Response response = null;

    switch (request.getMethod()) {
      case "listScenes":
        // Listing is taken out of the data before the rest is deserialized
        JsonArray list = null;
        if (data.has("listing")) {
          // remove mutates the data object held inside j_response, so a second getData call on the
          // same reply finds no "listing" and returns an empty listing.
          list = data.remove("listing").getAsJsonArray();
        }
        ListScenesResponse listScenesResponse = Utils.fromJSON(data, ListScenesResponse.class);
        response = listScenesResponse;
        // The listing is attached before it is filled, so a reply without "listing" still gets an
        // empty list rather than null.
        List<IOTScene> listing = new ArrayList<>();
        listScenesResponse.setListing(listing);
        if (list != null) {
          for (int i = 0; i < list.size(); i++) {
            JsonObject jsonObject = list.get(i).getAsJsonObject();
            // Any exception from one entry is logged and that scene is skipped, so a bad entry
            // shortens the list instead of failing the whole listing.
            try {
              listing.add(SceneUtils.convert(jsonObject));
            } catch (Exception ex) {
              logger.logSevere("##SCENE_ERROR: Unable to resolve scene. " + ex.getMessage());
            }
          }
        }
        break;
      case "createScene":
        response = new CreateSceneResponse();
        ((CreateSceneResponse) response).setScene(parseSceneFrom(data));
        break;
      case "playScene":
        // Complete and failed results are taken out of the data before the rest is deserialized
        JsonArray completeArray = null;
        if (data.has("complete")) {
          // Like "listing", these removals mutate j_response's data; when a key is absent, the
          // matching field keeps whatever Utils.fromJSON produced.
          completeArray = data.remove("complete").getAsJsonArray();
        }
        JsonArray failedArray = null;
        if (data.has("failed")) {
          failedArray = data.remove("failed").getAsJsonArray();
        }
        PlaySceneResponse playSceneResponse = Utils.fromJSON(data, PlaySceneResponse.class);
        response = playSceneResponse;
        if (completeArray != null) {
          playSceneResponse.setComplete(SceneUtils.parseSceneControlsResponse(completeArray));
        }
        if (failedArray != null) {
          playSceneResponse.setFailed(SceneUtils.parseSceneControlsResponse(failedArray));
        }
        break;
      case "getScene":
        response = new GetSceneResponse();
        ((GetSceneResponse) response).setScene(parseSceneFrom(data));
        break;
      case "editScene":
        response = new EditSceneResponse();
        ((EditSceneResponse) response).setScene(parseSceneFrom(data));
        break;
    }
    // A null response here means the method matched no case above.
    if (response != null) {
      return response;
    }
    return super.getData();
  }
}
