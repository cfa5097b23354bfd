/*
 * Maps one device row of the ORMLite table "devices" to a plain Java object with a getter and
 * setter for each column. The device's runtime state is the one value not stored as is:
 * setDeviceState turns a DeviceState into JSON text, and getDeviceStateData turns that text back
 * into an object. To pick the class to decode into, it reads a "typeUri" class name from the JSON.
 * If that name is missing or the text yields no JSON object, a legacy path picks the class from
 * the stored device category instead. The string constants hold the same text as the field names.
 */
package com.midetec.db.android.model;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;
import com.midetec.iot.devices.router.impl.RouterDeviceState;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

@DatabaseTable(tableName = "devices")
public class Device {
    /**
     * Each constant equals the name of a field, so it matches the column ORMLite creates for that
     * field. Renaming a field without changing its constant breaks queries that use the constant.
     */
    public static final String ID = "id";
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_NAME = "deviceName";
    public static final String DEVICE_ALIAS = "deviceAlias";
    public static final String RSSI = "rssi";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_CATEGORY = "deviceCategory";
    public static final String CATEGORY_RAW = "categoryRaw";
    public static final String ENDPOINT = "endpoint";
    public static final String HARDWARE_ID = "hardwareId";
    public static final String FIRMWARE_ID = "firmwareId";
    public static final String SOFTWARE_VERSION = "softwareVersion";
    public static final String HARDWARE_VERSION = "hardwareVersion";
    public static final String MODEL = "model";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String MANUFACTURER = "manufacturer";
    public static final String IS_PARENT = "isParent";
    public static final String PARENT_DEVICE_ID = "parentDeviceId";
    public static final String APP_SERVER_URL = "appServerUrl";
    public static final String CLOUD_STATUS = "cloudStatus";
    public static final String DEVICE_ADDRESS = "deviceAddress";
    public static final String ADDRESS_LENGTH = "addressLength";
    public static final String GROUP_ADDRESS = "groupAddress";
    public static final String DEVICE_STATE = "deviceState";
    public static final String IP_ADDRESS = "ipAddress";
    public static final String IS_LOCAL = "isLocal";
    public static final String IS_SAME_REGION = "isSameRegion";
    public static final String LOCATION_ID = "locationId";
    public static final String CREATED_ON = "createdOn";
    public static final String UPDATED_ON = "updatedOn";
    public static final String IS_BOUND_TO_CLOUD = "isBoundToCloud";
    public static final String DEVICE_DATA = "deviceData";
    public static final String OWNER_ID = "ownerId";
    public static final String NETWORK_TYPE = "networkType";
    public static final String OEM_ID = "oemId";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    /**
     * Used only to report a "typeUri" class that cannot be loaded while the device state is
     * decoded.
     */
    private static final SDKLogger logger = SDKLogger.getLoggerByName(Utils.class.getName());
    /**
     * id is the primary key that ORMLite uses for lookups, updates and deletes. No generatedId is
     * set, so the caller must assign it before the row is created.
     */
    @DatabaseField(id = true, unique = true)
    private String id;
    /**
     * deviceId is a separate value from the key id. Its index is not unique, so several rows may
     * hold the same deviceId.
     */
    @DatabaseField(indexName = "devices_deviceId_idx", unique = false)
    private String deviceId;
    @DatabaseField(indexName = "devices_deviceName_idx", unique = false)
    private String deviceName;
    @DatabaseField(indexName = "devices_deviceAlias_idx")
    private String deviceAlias;
    @DatabaseField(indexName = "devices_deviceType_idx", unique = false)
    private String deviceType;
    @DatabaseField(indexName = "devices_deviceCategory_idx", unique = false)
    private String deviceCategory;
    /**
     * The category is stored twice: once as this integer and once as the deviceCategory string.
     * Only the string is read when state is decoded by category.
     */
    @DatabaseField
    private Integer categoryRaw;
    @DatabaseField
    private Integer endpoint;
    @DatabaseField
    private String hardwareId;
    @DatabaseField(indexName = "devices_firmwareId_idx", unique = false)
    private String firmwareId;
    @DatabaseField
    private String softwareVersion;
    @DatabaseField
    private String hardwareVersion;
    @DatabaseField(indexName = "devices_model_idx", unique = false)
    private String model;
    @DatabaseField
    private String deviceModel;
    @DatabaseField
    private String manufacturer;
    /**
     * Boolean and Integer wrappers keep a NULL column as null instead of false or 0. Callers that
     * unbox these values must check for null first.
     */
    @DatabaseField
    private Boolean isParent;
    @DatabaseField(indexName = "devices_parentDeviceId_idx", unique = false)
    private String parentDeviceId;
    @DatabaseField
    private String appServerUrl;
    @DatabaseField
    private Integer cloudStatus;
    @DatabaseField
    private String deviceAddress;
    @DatabaseField
    private Integer addressLength;
    @DatabaseField
    private Integer groupAddress;
    /**
     * Holds the JSON text written by setDeviceState. getDeviceState returns this text unchanged,
     * and getDeviceStateData turns it back into an object.
     */
    @DatabaseField
    private String deviceState;
    @DatabaseField
    private String ipAddress;
    @DatabaseField
    private String networkType;
    @DatabaseField
    private Boolean isLocal;
    @DatabaseField
    private Boolean isSameRegion;
    @DatabaseField(indexName = "devices_locationId_idx", unique = false)
    private String locationId;
    /**
     * The timestamps are stored as plain Long values, with no date conversion in this class.
     */
    @DatabaseField
    private Long createdOn;
    @DatabaseField
    private Long updatedOn;
    @DatabaseField
    private Boolean isBoundToCloud;
    /**
     * deviceData is kept as free text, and nothing in this class parses it.
     */
    @DatabaseField
    private String deviceData;
    @DatabaseField(indexName = "devices_ownerId_idx", unique = false)
    private String ownerId;
    @DatabaseField
    private String oemId;
    @DatabaseField
    private Integer rssi;
    @DatabaseField
    private String username;
    @DatabaseField
    private String password;


    public Integer getAddressLength() {
        return addressLength;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public Integer getCategoryRaw() {
        return categoryRaw;
    }

    public Integer getCloudStatus() {
        return cloudStatus;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceData() {
        return deviceData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the stored JSON text as is, with no parsing.
     */
    @Deprecated
    public String getDeviceState() {
        return deviceState;
    }

    /**
     * Decodes the stored JSON into a typed state object. For example, suppose the JSON has
     * "typeUri" set to a fully qualified name of a DeviceState subclass. Class.forName loads that
     * class, and the whole object is read into it. If the JSON has no "typeUri", the
     * deviceCategory column picks the class instead.
     */
    public DeviceState getDeviceStateData() {
        // first get the type field
        JsonObject jsonObject = JsonUtils.parseJsonObject(deviceState);

        // When the stored text yields no JSON object, the typeUri step is skipped and the category
        // decides the class.
        if (jsonObject != null) {
            String stateType = Utils.getAsString(jsonObject, "typeUri");
            // A missing or empty "typeUri" sends the row to the category-based decoding.
            if (Utils.isEmpty(stateType)) {
                return getDeviceStateDataLegacy();
            }
            // stateClazz stays null when loading fails. The catch block logs the error and carries
            // on, so the JSON is then read as the base DeviceState and any fields that belong only
            // to a subclass are dropped.
            Class stateClazz = null;
            try {
                // Needs a fully qualified class name that can be found on the classpath at run
                // time.
                stateClazz = Class.forName(stateType);
            } catch (ClassNotFoundException e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
            // stateClazz is a raw Class, so the result is cast. If the named class is not a
            // DeviceState, the cast throws a ClassCastException.
            return (DeviceState) JsonUtils.fromJSON(jsonObject, stateClazz == null ? DeviceState.class : stateClazz);
        } else {
            return getDeviceStateDataLegacy();
        }
    }

    /**
     * Picks the state class from the deviceCategory string and reads the raw deviceState text into
     * it.
     */
    @Deprecated
    private DeviceState getDeviceStateDataLegacy() {
        // If no category is stored, no class can be chosen, so the state is null.
        if (Utils.isEmpty(this.getDeviceCategory())) {
            return null;
        }
        // Turns the stored category string into the enum constant that the switch below tests.
        DeviceCategory category = DeviceCategory.fromValue(this.getDeviceCategory());
        switch (category) {
            case DEVICE_SWITCH:
                return Utils.fromJSON(deviceState, SmartPlugDeviceState.class);
            case DEVICE_LIGHT_BULB:
                return Utils.fromJSON(deviceState, LightDeviceState.class);
            case DEVICE_RANGE_EXTENDER:
                return Utils.fromJSON(deviceState, BrivaLorDeviceState.class);
            // Contact and motion sensors both fall through to the same SensorDeviceState class.
            case DEVICE_CONTACT_SENSOR:
            case DEVICE_MOTION_SENSOR:
                return Utils.fromJSON(deviceState, SensorDeviceState.class);
            case DEVICE_SMART_ROUTER:
                return Utils.fromJSON(deviceState, RouterDeviceState.class);
            case DEVICE_DOOR_LOCK:
                return Utils.fromJSON(deviceState, LockDeviceState.class);
            case DEVICE_DIMMER_SWITCH:
                return Utils.fromJSON(deviceState, SmartDimmerDeviceState.class);
            case DEVICE_CAMERA:
                return Utils.fromJSON(deviceState, CameraDeviceState.class);
            // Any category without a case gets a null state. A new category therefore needs either
            // a case here or a "typeUri" in its JSON.
            default:
                return null;
        }
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Integer getEndpoint() {
        return endpoint;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public Integer getGroupAddress() {
        return groupAddress;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Boolean getIsBoundToCloud() {
        return isBoundToCloud;
    }

    public Boolean getIsLocal() {
        return isLocal;
    }

    public Boolean getIsParent() {
        return isParent;
    }

    public Boolean getIsSameRegion() {
        return isSameRegion;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOemId() {
        return oemId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * getRSSI and setRSSI are spelled in capitals, but they read and write the field rssi, whose
     * column is "rssi".
     */
    public Integer getRSSI() {
        return rssi;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public String getUsername() {
        return username;
    }

    public void setAddressLength(Integer addressLength) {
        this.addressLength = addressLength;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public void setCategoryRaw(Integer categoryRaw) {
        this.categoryRaw = categoryRaw;
    }

    public void setCloudStatus(Integer cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Stores a JSON snapshot of the state taken at the time of the call. Changes made to the
     * passed object afterwards are not seen until this method is called again, and each read
     * creates a new object.
     */
    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = Utils.toJSON(deviceState);
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndpoint(Integer endpoint) {
        this.endpoint = endpoint;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public void setGroupAddress(Integer groupAddress) {
        this.groupAddress = groupAddress;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Sets the primary key, so changing it on a row that is already saved makes ORMLite treat the
     * row as a different one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsBoundToCloud(Boolean isBoundToCloud) {
        this.isBoundToCloud = isBoundToCloud;
    }

    public void setIsLocal(Boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsParent(Boolean isParent) {
        this.isParent = isParent;
    }

    public void setIsSameRegion(Boolean isSameRegion) {
        this.isSameRegion = isSameRegion;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRSSI(Integer RSSI) {
        this.rssi = RSSI;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
