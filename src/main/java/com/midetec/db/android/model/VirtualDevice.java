/*
 * ORMLite maps each annotated field to a column, with id as the primary key and separate indexes
 * on deviceId and parentDeviceId. Most fields pass through their accessors unchanged, but the
 * state is stored as JSON text. setDeviceState serialises a DeviceState, and getDeviceState parses
 * it back, choosing the concrete class from a typeUri entry in that JSON.
 */
package com.midetec.db.android.model;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.DeviceState;

/**
 * One row of the "virtual_devices" table: a child endpoint of a parent device, keyed by deviceId and deviceKey.
 */
@DatabaseTable(tableName = "virtual_devices")
public class VirtualDevice {
    @DatabaseField(id = true, unique = true)
    private String id;
    @DatabaseField(indexName = "virtual_devices_deviceId_idx")
    private String deviceId;
    @DatabaseField
    private String deviceKey;
    /**
     * Indexed so all children of one parent can be found without scanning the whole table.
     */
    @DatabaseField(indexName = "virtual_devices_parentDeviceId_idx")
    private String parentDeviceId;
    @DatabaseField
    private String deviceType;
    @DatabaseField
    private String deviceCategory;
    @DatabaseField
    private String model;
    @DatabaseField
    private String deviceAddress;
    @DatabaseField
    private String deviceData;
    /**
     * Holds JSON text, not an object; the typed getter and setter below convert it.
     */
    @DatabaseField
    private String deviceState;
    @DatabaseField
    private Long createdOn;
    @DatabaseField
    private Long updatedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    /**
     * Parses the text on every call, so each call returns a new object, and edits to it are not
     * stored until it is passed to setDeviceState.
     */
    public DeviceState getDeviceState() {
        JsonObject jsonObject = JsonUtils.parseJsonObject(deviceState);
        // A null parse result gives null, not an empty DeviceState.
        if (jsonObject == null) {
            return null;
        }
        Class stateClazz = DeviceState.class;
        // typeUri is read as a fully qualified class name, so the JSON can be bound to that
        // subclass and keep its extra fields.
        String stateType = Utils.getAsString(jsonObject, "typeUri");
        if (!Utils.isEmpty(stateType)) {
            try {
                stateClazz = Class.forName(stateType);
            } catch (ClassNotFoundException e) {
                // An unknown class name falls back to the base DeviceState, so only its fields are
                // read instead of the call failing.
                stateClazz = DeviceState.class;
            }
        }
        // If typeUri names a class that is not a DeviceState, this cast throws ClassCastException.
        return (DeviceState) JsonUtils.fromJSON(jsonObject, stateClazz);
    }

    /**
     * The getter restores the subclass only if the JSON from Utils.toJSON includes typeUri;
     * otherwise it yields a base DeviceState.
     */
    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = Utils.toJSON(deviceState);
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }
}
