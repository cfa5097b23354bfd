/*
 * Models one device action (id, protocol, state, request, response and a supplier for building
 * requests) with a fluent Builder and a custom Gson deserializer. When reading JSON, the
 * deserializer picks the concrete ActionRequest subclass from a class name in the request's uri
 * field. Without a uri, it picks it from the action id through ActionsRequestMapping, and it fills
 * only id, protocol and request.
 */
package com.midetec.devicecapability.actions;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.devicecapability.actions.request.ActionRequest;
import com.midetec.devicecapability.actions.response.ActionResponse;
import com.midetec.devicecapability.state.State;
import com.midetec.iot.devices.common.Protocol;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.annotations.JsonAdapter;

/**
 * Gson uses ActionDeserializer when reading an Action; since the adapter only deserializes,
 * writing falls back to Gson's reflective serialization.
 */
@JsonAdapter(Action.ActionDeserializer.class)
public class Action {

    private String id;
    /**
     * transient keeps title and description out of Gson's JSON in both directions, so they are set
     * only on objects built in code.
     */
    private transient String title;
    private transient String description;
    private Protocol protocol;
    private State state;
    private ActionRequest request;
    private ActionResponse response;
    private ActionRequestSupplier requestSupplier;

    public static Builder builder() {
        return Builder.anAction();
    }

    public String getId() {
        return this.id;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public ActionRequest getRequest() {
        return request;
    }

    public ActionResponse getResponse() {
        return response;
    }

    public State getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ActionRequestSupplier getRequestSupplier() {
        return requestSupplier;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public void setRequest(ActionRequest request) {
        this.request = request;
    }

    public void setResponse(ActionResponse response) {
        this.response = response;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestSupplier(ActionRequestSupplier requestSupplier) {
        this.requestSupplier = requestSupplier;
    }

    /**
     * Collects values and copies them into a new Action in build; each setter returns the same
     * Builder, and each build call creates a separate Action.
     */
    public static final class Builder {
        private String id;
        private String title;
        private String description;
        private Protocol protocol;
        private State state;
        private ActionRequest request;
        private ActionResponse response;
        private ActionRequestSupplier requestSupplier;

        private Builder() {
        }

        public static Builder anAction() {
            return new Builder();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder requestSupplier(ActionRequestSupplier requestSupplier) {
            this.requestSupplier = requestSupplier;
            return this;
        }

        public Builder protocol(Protocol protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder state(State state) {
            this.state = state;
            return this;
        }

        public Builder request(ActionRequest request) {
            this.request = request;
            return this;
        }

        public Builder response(ActionResponse response) {
            this.response = response;
            return this;
        }

        public Action build() {
            Action action = new Action();
            action.setId(id);
            action.setTitle(title);
            action.setDescription(description);
            action.setRequestSupplier(requestSupplier);
            action.setProtocol(protocol);
            action.setRequest(request);
            action.setResponse(response);
            action.setState(state);
            return action;
        }
    }

    /**
     * Maps a JSON object to an Action; the request object is parsed with its own Gson instance
     * rather than the deserialization context, so settings of the calling Gson do not apply to it.
     */
    public static final class ActionDeserializer implements JsonDeserializer<Action> {

        private static final SDKLogger logger = SDKLogger.getLogger(ActionDeserializer.class);

        private static final Gson gson = new Gson();

        @Override
        public Action deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            ActionRequest request = null;
            if (jsonObject.has("request")) {
                JsonObject json = jsonObject.get("request").getAsJsonObject();
                if (json.has("uri")) {
                    String uri = Utils.getAsString(json, "uri");
                    // Rewrites the package segment .device.capability. to .devicecapability.:
                    // com.midetec.device.capability.actions.request.on.PowerOnRequest becomes
                    // com.midetec.devicecapability.actions.request.on.PowerOnRequest.
                    Pattern pattern = Pattern.compile("\\.device\\.capability\\.");
                    Matcher matcher = pattern.matcher(uri);
                    uri = matcher.replaceAll(".devicecapability.");
                    try {
                        // initialize is false, so the class is loaded without running its static
                        // initializer before the type check.
                        Class clz = Class.forName(uri, false, Action.class.getClassLoader());
                        // A name that resolves to a class outside ActionRequest is rejected with a
                        // JsonParseException instead of being instantiated.
                        if (!ActionRequest.class.isAssignableFrom(clz)) {
                            throw new JsonParseException("Unsupported request type: " + uri);
                        }
                        request = (ActionRequest) gson.fromJson(json, clz);
                    } catch (ClassNotFoundException e) {
                        logger.logSevereWithCause(e.getMessage(), e);
                    }
                } else {
                    // Without a uri, the concrete class comes from the action id; an id with no
                    // entry in requestClzMap leaves the request null.
                    String actionId = Utils.getAsString(jsonObject, "id");
                    if (Utils.isNotEmpty(actionId)) {
                        Class clz = ActionsRequestMapping.requestClzMap.get(actionId);
                        if (clz != null) {
                            request = (ActionRequest) gson.fromJson(json, clz);
                        }
                    }
                }
            }
            // State, response, title, description and requestSupplier are not read from the JSON,
            // so they stay null on a parsed Action.
            Action action = new Action();
            action.setId(Utils.getAsString(jsonObject, "id"));
            String val = Utils.getAsString(jsonObject, "protocol");
            if (!Utils.isEmpty(val)) {
                // Protocol.valueOf needs the exact enum constant name and throws
                // IllegalArgumentException for any other text.
                action.setProtocol(Protocol.valueOf(val));
            }
            action.setRequest(request);
            return action;
        }
    }
}
