/*
 * Base class for event payloads, plus the Gson adapters that write and read them. Each instance
 * records its runtime class name in typeUri when constructed, and the serializer writes it with
 * the other fields. The deserializer reads it back to choose the subclass to build, falling back
 * to a camera guess or to the base class. After parsing, a non-empty device_name from the JSON
 * fills a blank deviceName.
 */
package com.midetec.iot.events.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.lang.reflect.Type;

public class EventData {

    /**
     * Binary class name from Class.getName, the form that Class.forName in the deserializer
     * expects.
     */
    private String typeUri;

    private String source;

    /**
     * Read and written under the JSON key device_name rather than the field name.
     */
    @SerializedName("device_name")
    private String deviceName;

    private Boolean manual;

    private String userPlaceId;

    /**
     * Runs for subclasses too, so new CameraEventData() stores the CameraEventData class name.
     * Gson uses this no-argument constructor, so a parsed object whose JSON has no typeUri key
     * keeps that value.
     */
    public EventData() {
        this.typeUri = getClass().getName();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Boolean getManual() {
        return manual;
    }

    public String getSource() {
        return source;
    }

    public String getTypeUri() {
        return typeUri;
    }

    public String getUserPlaceId() {
        return userPlaceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setManual(Boolean manual) {
        this.manual = manual;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTypeUri(String typeUri) {
        this.typeUri = typeUri;
    }

    public void setUserPlaceId(String userPlaceId) {
        this.userPlaceId = userPlaceId;
    }

    public static final class EventDataSerializer implements JsonSerializer<EventData> {

        /**
         * A separate Gson without these adapters registered, so serializing through it cannot call
         * back into this serializer.
         */
        private static final Gson gson = new Gson();

        @Override
        public JsonElement serialize(EventData src, Type typeOfSrc, JsonSerializationContext context) {
            // Reflects over the runtime class of src, so subclass fields and typeUri are written;
            // Gson leaves out null fields by default.
            JsonElement eventDataEl = gson.toJsonTree(src);
            return eventDataEl;
        }
    }

    public static final class EventDataDeserializer implements JsonDeserializer<EventData> {

        private static final SDKLogger logger = SDKLogger.getLogger(EventDataDeserializer.class);
        private static final Gson gson = new Gson();

        @Override
        public EventData deserialize(JsonElement json,
                                     Type typeOfT,
                                     JsonDeserializationContext context)
                throws JsonParseException {
            EventData eventData;
            // Gson throws IllegalStateException here if the element is not a JSON object, for
            // example an array.
            JsonObject eventDataEl = json.getAsJsonObject();
            String typeUri = Utils.getAsString(eventDataEl, "typeUri");

            /*
             * Defaulting to camera type
             * */
            if (typeUri == null && eventDataEl.has("video") && eventDataEl.has("snapshot")) {
                // Reached only when the typeUri key is absent or null and both video and snapshot
                // keys exist; an empty-string typeUri skips this guess. getCanonicalName equals
                // getName here because CameraEventData is top-level.
                typeUri = CameraEventData.class.getCanonicalName();
            }

            // An empty or missing typeUri with no camera guess yields a plain EventData.
            if (Utils.isEmpty(typeUri)) {
                eventData = gson.fromJson(eventDataEl, EventData.class);
            } else {
                Class clazz;
                try {
                    // Passing false skips static initialization of the named class. A name that
                    // resolves to a class outside the EventData hierarchy is discarded.
                    clazz = Class.forName(typeUri, false, EventData.class.getClassLoader());
                    if (!EventData.class.isAssignableFrom(clazz)) {
                        clazz = null;
                    }
                } catch (ClassNotFoundException e) {
                    // An unknown class name is logged and parsing continues as base EventData
                    // instead of failing. Example: a typeUri naming no existing class leaves clazz
                    // null, it becomes EventData.class, and the shared fields are still read.
                    logger.logSevereWithCause(e.getMessage(), e);
                    clazz = null;
                }
                if (clazz == null) {
                    clazz = EventData.class;
                }
                eventData = (EventData) gson.fromJson(eventDataEl, clazz);
            }


            /*
            * If device_name is not set then find in eventData and set it
            *
            * */
            if (eventDataEl.has("device_name")) {
                // Only a non-empty JSON value is used, and it fills deviceName only when the
                // parsed object left it blank, so a value already mapped through @SerializedName
                // is kept. If eventData were null, a base EventData is created to hold the name.
                String deviceName = Utils.get(Utils.getAsString(eventDataEl, "device_name"), null);
                if (Utils.isNotEmpty(deviceName)) {
                    if (eventData == null) {
                        eventData = new EventData();
                    }
                    if (Utils.isEmpty(eventData.getDeviceName())) {
                        eventData.setDeviceName(deviceName);
                    }
                }
            }
            return eventData;
        }
    }
}
