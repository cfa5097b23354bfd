/*
 * Holds a device's state values: state and mode strings, position, timing, connection-failure
 * tracking, battery level, an update timestamp and a map of named integer flags. merge() overlays
 * another state onto this one field by field and copies only non-null values. clone() copies an
 * instance by calling getNew() and then merge(). Each instance records its runtime class name in
 * typeUri, and the nested deserializer reads that name back to rebuild the same subclass from
 * JSON, falling back to DeviceState. The nested serializer passes the whole object to
 * JsonUtils.toJSONObject.
 */
package com.midetec.iot.devices.common;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.pii.PII;
import com.midetec.common.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Captures device state
 */
public class DeviceState implements Serializable {

    private String deviceState;

    private Boolean isUpdating;

    private String activeMode;

    private String feature;

    @PII
    private Double latitude;

    @PII
    private Double longitude;

    private Long systemTime;

    private NextAction nextAction;

    private Long deviceTimeDifference;

    private String deviceServerUrl;

    /**
     * Starts at 0 rather than null, so merging in any newly made DeviceState copies this 0 over
     * the target's count. The same holds for lastConnectionUnavailableTime (0L) and
     * ignoreConnectionUnavailableTracking (false).
     */
    private Integer connectionUnavailableCount = 0;

    private Long lastConnectionUnavailableTime = 0L;

    private Boolean ignoreConnectionUnavailableTracking = false;

    private Integer batteryLevel;

    /**
     * Set at construction to the runtime class name, so an instance of a subclass records the
     * subclass's name. The deserializer uses this name to choose which class to build.
     */
    private String typeUri = this.getClass().getName();

    /**
     * Its setter only ever moves it forward; see setLastUpdateTimestamp.
     */
    private Integer lastUpdateTimestamp;

    private Map<String, Integer> controlStatusFlags;


    public String getActiveMode() {
        return activeMode;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Integer getConnectionUnavailableCount() {
        return connectionUnavailableCount;
    }

    public Map<String, Integer> getControlStatusFlags() {
        return controlStatusFlags;
    }

    public String getDeviceServerUrl() {
        return deviceServerUrl;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public Long getDeviceTimeDifference() {
        return deviceTimeDifference;
    }

    public String getFeature() {
        return feature;
    }

    public Long getLastConnectionUnavailableTime() {
        return lastConnectionUnavailableTime;
    }

    public Integer getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * clone() builds its copy through this method, which returns a plain DeviceState.
     */
    public DeviceState getNew() {
        return new DeviceState();
    }

    public NextAction getNextAction() {
        return nextAction;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public String getTypeUri() {
        return typeUri;
    }

    public Boolean getUpdating() {
        return isUpdating;
    }

    public Boolean isIgnoreConnectionUnavailableTracking() {
        return ignoreConnectionUnavailableTracking;
    }

    /**
     * Copies each non-null field of state into this object and leaves fields untouched where the
     * incoming value is null, so a partial update changes only what it carries. systemTime and
     * typeUri are never copied. Object values such as nextAction and the controlStatusFlags map
     * are shared by reference, not duplicated. A null argument throws a NullPointerException at
     * the first getter call.
     */
    public void merge(DeviceState state) {
        if (state.getUpdating() != null) {
            setUpdating(state.getUpdating());
        }

        if (state.getDeviceState() != null) {
            setDeviceState(state.getDeviceState());
        }

        if (state.getActiveMode() != null) {
            setActiveMode(state.getActiveMode());
        }

        if (state.getFeature() != null) {
            setFeature(state.getFeature());
        }

        if (state.getLatitude() != null) {
            setLatitude(state.getLatitude());
        }

        if (state.getLongitude() != null) {
            setLongitude(state.getLongitude());
        }

        if (state.getNextAction() != null) {
            setNextAction(state.getNextAction());
        }

        if (state.getDeviceTimeDifference() != null) {
            setDeviceTimeDifference(state.getDeviceTimeDifference());
        }

        if (state.getDeviceServerUrl() != null) {
            setDeviceServerUrl(state.getDeviceServerUrl());
        }

        if (state.getConnectionUnavailableCount() != null) {
            setConnectionUnavailableCount(state.getConnectionUnavailableCount());
        }

        if (state.getLastConnectionUnavailableTime() != null) {
            setLastConnectionUnavailableTime(state.getLastConnectionUnavailableTime());
        }

        if (state.isIgnoreConnectionUnavailableTracking() != null) {
            setIgnoreConnectionUnavailableTracking(state.isIgnoreConnectionUnavailableTracking());
        }

        if (state.getBatteryLevel() != null) {
            setBatteryLevel(state.getBatteryLevel());
        }

        // Goes through the guarded setter, so an older timestamp in state does not replace a newer
        // one held here.
        if (state.getLastUpdateTimestamp() != null) {
            setLastUpdateTimestamp(state.getLastUpdateTimestamp());
        }
        // The incoming map replaces the whole map; entries are not combined key by key.
        if (state.getControlStatusFlags() != null) {
            setControlStatusFlags(state.getControlStatusFlags());
        }
    }

    public void setActiveMode(String activeMode) {
        this.activeMode = activeMode;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setConnectionUnavailableCount(Integer connectionUnavailableCount) {
        this.connectionUnavailableCount = connectionUnavailableCount;
    }

    public void setControlStatusFlags(Map<String, Integer> controlStatusFlags) {
        this.controlStatusFlags = controlStatusFlags;
    }

    public void setDeviceServerUrl(String deviceServerUrl) {
        this.deviceServerUrl = deviceServerUrl;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public void setDeviceTimeDifference(Long deviceTimeDifference) {
        this.deviceTimeDifference = deviceTimeDifference;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setIgnoreConnectionUnavailableTracking(Boolean ignoreConnectionUnavailableTracking) {
        this.ignoreConnectionUnavailableTracking = ignoreConnectionUnavailableTracking;
    }

    public void setLastConnectionUnavailableTime(Long lastConnectionUnavailableTime) {
        this.lastConnectionUnavailableTime = lastConnectionUnavailableTime;
    }

    /**
     * Stores the incoming value only when it is larger after both sides pass through Utils.get
     * with a default of 0. For example, with 100 stored, an incoming 90 or 100 is ignored and 120
     * is kept.
     */
    public void setLastUpdateTimestamp(Integer incomingLastUpdateTimestamp) {
        if (Utils.get(incomingLastUpdateTimestamp, 0) > Utils.get(this.lastUpdateTimestamp, 0)) {
            this.lastUpdateTimestamp = incomingLastUpdateTimestamp;
        }
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNextAction(NextAction nextAction) {
        this.nextAction = nextAction;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTypeUri(String typeUri) {
        this.typeUri = typeUri;
    }

    public void setUpdating(Boolean updating) {
        isUpdating = updating;
    }


    /**
     * Builds the copy from getNew() plus merge(this) instead of Object.clone, so no
     * CloneNotSupportedException can arise. Because merge skips systemTime and typeUri, the copy
     * has a null systemTime and keeps the typeUri its own constructor set.
     */
    @Override
    public DeviceState clone() {
        DeviceState state = getNew();
        state.merge(this);
        return state;
    }

    public static class DeviceStateSerializer implements JsonSerializer<DeviceState> {

        /**
         * Ignores the declared type and the context and builds the JSON from the whole object
         * through JsonUtils.toJSONObject.
         */
        @Override
        public JsonElement serialize(DeviceState state, Type type, JsonSerializationContext jsonSerializationContext) {
            JsonElement jsonObject = JsonUtils.toJSONObject(state);
            return jsonObject;
        }

    }

    public static final class DeviceStateDeserializer implements JsonDeserializer<DeviceState> {

        private static final SDKLogger logger = SDKLogger.getLogger(DeviceStateDeserializer.class);
        private static final Gson gson = new Gson();

        /**
         * Reads typeUri from the JSON object. When it names a loadable subtype of DeviceState,
         * that class is built; otherwise a DeviceState is built. The static Gson here has no
         * adapters registered, so parsing never calls back into this deserializer. Input that is
         * not a JSON object makes getAsJsonObject throw.
         */
        @Override
        public DeviceState deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            String typeUri = Utils.getAsString(jsonObject, "typeUri");
            if (Utils.isEmpty(typeUri)) {
                return gson.fromJson(jsonObject, DeviceState.class);

            }
            Class objectClass = null;
            try {
                // Loads the class without running its static initializers (the false argument) and
                // through DeviceState's own class loader. A class that is not a DeviceState
                // subtype is ignored, so typeUri cannot make this method return an unrelated type.
                Class<?> candidate = Class.forName(typeUri, false, DeviceState.class.getClassLoader());
                if (DeviceState.class.isAssignableFrom(candidate)) {
                    objectClass = candidate;
                }
            } catch (ClassNotFoundException ex) {
                // A missing class is logged, and parsing then falls through to DeviceState instead
                // of failing.
                logger.logSevereWithCause(ex.getMessage(), ex);
            }
            if (objectClass == null) {
                objectClass = DeviceState.class;
            }
            return (DeviceState) gson.fromJson(jsonObject, objectClass);
        }

    }

}
