/*
 * Result of an executeAction call, split into completed and failed lists of ActionResponse.
 * Because of @JsonAdapter, Gson builds this type with the nested Deserializer instead of
 * reflective field mapping. The deserializer reads the "completedActions" and "failedActions"
 * arrays and passes each to DeviceGroupsUtils.parseActionResponses. Inherited Response fields are
 * therefore not filled from the JSON by this adapter.
 */
package com.midetec.device.groups.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.midetec.common.utils.Utils;
import com.midetec.device.groups.DeviceGroupsUtils;
import com.midetec.iot.common.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@JsonAdapter(ExecuteActionResponse.Deserializer.class)
@Getter
@Setter
public class ExecuteActionResponse extends Response {

    /**
     * After a non-null object is deserialized, both lists are non-null, and a missing or empty
     * array leaves an empty list.
     */
    private List<ActionResponse> completedActions;

    private List<ActionResponse> failedActions;

    public static final class Deserializer implements JsonDeserializer<ExecuteActionResponse> {

        /**
         * Returns null only when the element is null. Input that is not a JSON object makes
         * getAsJsonObject throw IllegalStateException.
         */
        public ExecuteActionResponse fromJson(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            ExecuteActionResponse executeActionResponse = null;
            if (jsonElement != null) {
                JsonObject j_data = jsonElement.getAsJsonObject();
                if (j_data != null) {
                    JsonArray j_completedActions = null;
                    JsonArray j_failedActions = null;

                    if (j_data.has("completedActions")) {
                        // If the key is present but holds a non-array, getAsJsonArray throws
                        // IllegalStateException; the same holds for failedActions.
                        j_completedActions = j_data.get("completedActions").getAsJsonArray();
                    }

                    if (j_data.has("failedActions")) {
                        j_failedActions = j_data.get("failedActions").getAsJsonArray();
                    }

                    executeActionResponse = new ExecuteActionResponse();
                    // These empty defaults survive when an array is absent or empty, so the null
                    // that parseActionResponses returns for empty input never reaches the setters.
                    // Example:
                    // {"completedActions":[],"failedActions":[{"actionIotResponses":[...]}]} gives
                    // an empty completed list and a one-item failed list.
                    List<ActionResponse> completedActions = new ArrayList<>();
                    List<ActionResponse> failedActions = new ArrayList<>();

                    if (!Utils.isEmpty(j_completedActions)) {
                        completedActions = DeviceGroupsUtils.parseActionResponses(j_completedActions);
                    }

                    if (!Utils.isEmpty(j_failedActions)) {
                        failedActions = DeviceGroupsUtils.parseActionResponses(j_failedActions);
                    }

                    executeActionResponse.setCompletedActions(completedActions);
                    executeActionResponse.setFailedActions(failedActions);
                }
            }

            return executeActionResponse;
        }

        @Override
        public ExecuteActionResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // Gson calls this entry point, which delegates to fromJson, so either can be used with
            // the same arguments.
            return this.fromJson(jsonElement, type, jsonDeserializationContext);
        }
    }
}
