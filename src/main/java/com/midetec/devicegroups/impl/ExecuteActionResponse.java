/*
 * Response to executeAction, split into completed and failed action results. Gson builds it
 * through the nested Deserializer named in @JsonAdapter: that reads the two optional arrays from
 * the JSON object, passes each one that Utils.isEmpty does not reject to
 * DeviceGroupsUtils.parseActionResponses, and stores the results. Both lists are set on every
 * response the deserializer returns.
 */
package com.midetec.devicegroups.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.midetec.common.utils.Utils;
import com.midetec.devicegroups.DeviceGroupsUtils;
import com.midetec.iot.common.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(ExecuteActionResponse.Deserializer.class)
public class ExecuteActionResponse extends Response {

  private List<ActionResponse> completedActions;
  private List<ActionResponse> failedActions;

  public List<ActionResponse> getCompletedActions() {
    return completedActions;
  }

  public List<ActionResponse> getFailedActions() {
    return failedActions;
  }

  public void setCompletedActions(List<ActionResponse> completedActions) {
    this.completedActions = completedActions;
  }

  public void setFailedActions(List<ActionResponse> failedActions) {
    this.failedActions = failedActions;
  }

  public static final class Deserializer implements JsonDeserializer<ExecuteActionResponse> {

    @Override
    public ExecuteActionResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context)
        throws JsonParseException {
      if (json == null) {
        return null;
      }
      // JSON that is not an object makes Gson's getAsJsonObject throw IllegalStateException, which
      // propagates to the caller.
      JsonObject jsonObject = json.getAsJsonObject();
      if (jsonObject == null) {
        return null;
      }
      JsonArray cmpActionIotResponses = null;
      JsonArray failedActionIotResponses = null;
      // Each key is optional, but when present its value must be an array, otherwise
      // getAsJsonArray throws.
      if (jsonObject.has("completedActions")) {
        cmpActionIotResponses = jsonObject.get("completedActions").getAsJsonArray();
      }
      if (jsonObject.has("failedActions")) {
        failedActionIotResponses = jsonObject.get("failedActions").getAsJsonArray();
      }

      ExecuteActionResponse response = new ExecuteActionResponse();
      // Starting from empty lists means a missing or empty array still yields a non-null list; for
      // example, a body with only completedActions holding two items gives a parsed completed list
      // and an empty failed list.
      List<ActionResponse> completedActions = new ArrayList<ActionResponse>();
      List<ActionResponse> failedActions = new ArrayList<ActionResponse>();

      if (!Utils.isEmpty(cmpActionIotResponses)) {
        completedActions = DeviceGroupsUtils.parseActionResponses(cmpActionIotResponses);
      }

      if (!Utils.isEmpty(failedActionIotResponses)) {
        failedActions = DeviceGroupsUtils.parseActionResponses(failedActionIotResponses);
      }
      response.setCompletedActions(completedActions);
      response.setFailedActions(failedActions);
      return response;
    }
  }
}
