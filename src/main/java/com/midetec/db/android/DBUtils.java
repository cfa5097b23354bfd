/*
 * Converts between stored database rows and in-memory device, location and user models, in both
 * directions. Reading a Device row builds a DeviceContextImpl, recursively resolves its parent row
 * through the DeviceDAO and attaches one cloned child context per stored VirtualDevice, keyed by
 * device key. Writing a DeviceContext into a Device row also inserts one VirtualDevice row per
 * child when a DatabaseManager is supplied. resolveExistingEndpoint looks in DeviceCache first and
 * only reads the database on a miss. Location conversion turns coordinates into strings and
 * settings into JSON, and back again.
 */
package com.midetec.db.android;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.Account;
import com.midetec.db.android.model.Device;
import com.midetec.db.android.model.LocalDBLocation;
import com.midetec.db.android.model.VirtualDevice;
import com.midetec.discovery.DeviceCache;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.model.AwayHomeSettings;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.NetworkType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class to copy properties between
 * 1. Local Entities <----> Core SDK Models
 * 2. Local Entities <----> Remote Entities
 */
public class DBUtils {

    /**
     * Returns null for null input. The location index is always stored as 0, latitude and
     * longitude are stored as their String.valueOf text (52.5 becomes "52.5"), and away and home
     * settings are serialized to JSON only when present, otherwise left at the entity's default.
     */
    public static LocalDBLocation convert(Location location) {
        if (location == null) {
            return null;
        }

        LocalDBLocation localDBLocation = new LocalDBLocation();
        localDBLocation.setId(location.getId());
        localDBLocation.setAccountId(location.getAccountId());
        localDBLocation.setLocationIndex(0);
        localDBLocation.setAlias(location.getAlias());
        localDBLocation.setTimezoneId(location.getTimezoneId());
        localDBLocation.setLatitude(location.getLatitude() == null ? null : String.valueOf(location.getLatitude()));
        localDBLocation.setLongitude(location.getLongitude() == null ? null : String.valueOf(location.getLongitude()));
        localDBLocation.setAwayHomeStatus(location.getAwayHomeStatus());
        localDBLocation.setAwayHomeStatusUpdatedOn(location.getAwayHomeStatusUpdatedOn());
        localDBLocation.setAwayHomeStatusSource(location.getAwayHomeStatusSource());
        if (location.getAwaySettings() != null) {
            localDBLocation.setAwaySettings(Utils.toJSON(location.getAwaySettings()));
        }
        if (location.getHomeSettings() != null) {
            localDBLocation.setHomeSettings(Utils.toJSON(location.getHomeSettings()));
        }
        localDBLocation.setCreatedOn(location.getCreatedOn());
        localDBLocation.setUpdatedOn(location.getUpdatedOn());
        return localDBLocation;
    }

    /**
     * Fills an existing DeviceContextImpl from a stored Device row. With isLite only id, type,
     * model, app server URL and address are copied; otherwise every stored column is copied too.
     * Parent and virtual-device resolution run in both modes and pass isLite on, so a lite read
     * stays lite all the way down.
     */
    public static void copy(DatabaseManager databaseManager, DeviceContextImpl device, Device localDBDevice,
                            boolean isLite) {
        device.setDeviceId(localDBDevice.getDeviceId())
                .setDeviceType(localDBDevice.getDeviceType())
                .setModel(localDBDevice.getModel())
                .setAppServerUrl(localDBDevice.getAppServerUrl())
                .setDeviceAddress(localDBDevice.getDeviceAddress());
        if (!isLite) {
            // Category is decoded with DeviceCategory.fromValue and network type with
            // NetworkType.valueOf, the inverses of value() and name() used when writing; valueOf
            // throws IllegalArgumentException for a stored name that is not an enum constant.
            device.setAddressLength(localDBDevice.getAddressLength())
                    .setDeviceAlias(localDBDevice.getDeviceAlias())
                    .setDeviceCategory(localDBDevice.getDeviceCategory() != null ?
                            DeviceCategory.fromValue(localDBDevice.getDeviceCategory()) : null)
                    .setDeviceData(localDBDevice.getDeviceData())
                    .setEndPoint(localDBDevice.getEndpoint())
                    .setFirmwareId(localDBDevice.getFirmwareId())
                    .setHardwareId(localDBDevice.getHardwareId())
                    .setHardwareVersion(localDBDevice.getHardwareVersion())
                    .setIPAddress(localDBDevice.getIpAddress())
                    .setIsBoundToCloud(localDBDevice.getIsBoundToCloud())
                    .setIsLocal(localDBDevice.getIsLocal())
                    .setDeviceModel(localDBDevice.getDeviceModel())
                    .setNetworkType(localDBDevice.getNetworkType() != null ?
                            NetworkType.valueOf(localDBDevice.getNetworkType()) : null)
                    .setOemId(localDBDevice.getOemId())
                    .setPassword(localDBDevice.getPassword())
                    .setSoftwareVersion(localDBDevice.getSoftwareVersion())
                    .setUsername(localDBDevice.getUsername())
                    .setIsSameRegion(localDBDevice.getIsSameRegion())
                    .setCloudStatus(localDBDevice.getCloudStatus())
                    .setDeviceName(localDBDevice.getDeviceName())
                    .setRSSI(localDBDevice.getRSSI())
                    .setManufacturer(localDBDevice.getManufacturer())
                    .setIsParent(localDBDevice.getIsParent())
                    .setDeviceState(localDBDevice.getDeviceStateData());
        }


        // A row naming itself as parent is skipped, which keeps this method from recursing forever
        // on that row. Otherwise the parent row is loaded and turned into its own context through
        // resolve, which repeats this whole method for the parent.
        if (!Utils.isEmpty(localDBDevice.getParentDeviceId()) &&
                !localDBDevice.getParentDeviceId().equals(localDBDevice.getDeviceId())) {
            // go to local db and retrieve device
            Device localDBdevice = databaseManager.getDeviceDAO().getDeviceByDeviceId(localDBDevice.getParentDeviceId());
            if (localDBdevice != null) {
                // resolve in DeviceContextImpl
                DeviceContext parentDeviceContext = resolve(databaseManager, localDBdevice, isLite);
                // Parent lookup may return null from the DAO; a missing parent row leaves the parent unset.
                device.setParentDeviceContext(parentDeviceContext);
            }
        }

        // An empty or null result leaves the context's virtual-device map untouched.
        List<VirtualDevice> queryForAll = databaseManager.getVirtualDeviceDAO().
                getVirtualDevices(localDBDevice);
        if (queryForAll != null && !queryForAll.isEmpty()) {

            // An existing map is reused and extended; a missing one is created and attached before
            // any child is added.
            Map<String, DeviceContextImpl> virtualDeviceMap =
                    (Map<String, DeviceContextImpl>) device.getVirtualDevices();
            if (virtualDeviceMap == null) {
                virtualDeviceMap = new HashMap<>();
                device.setVirtualDevices(virtualDeviceMap);
            }

            for (VirtualDevice virtualDevice : queryForAll) {
                // Rows without a device key are skipped because the key is what the child is
                // stored under.
                if (Utils.isEmpty(virtualDevice.getDeviceKey())) {
                    continue;
                }

                // Each child starts from a clone of the already filled parent context, so fields
                // the virtual row does not set keep the parent's values; its own virtual-device
                // map is cleared so a child carries no map of children. Rows sharing a key
                // overwrite each other, the last one winning.
                DeviceContextImpl deviceContext = (DeviceContextImpl) device.clone();
                deviceContext.setVirtualDevices(null);
                copy(deviceContext, virtualDevice, isLite);
                virtualDeviceMap.put(virtualDevice.getDeviceKey(), deviceContext);
            }
        }

    }

    /**
     * Returns the child stored under deviceKey only when its own device id equals deviceId; null
     * or empty inputs and non-matching entries yield null. Example: for {"k1": child with id "A"},
     * deviceId "A" with key "k1" returns that child, while deviceId "B" returns null.
     */
    public static DeviceContext findVirtualDeviceContext(Map<String, ? extends DeviceContext> virtualDevices,
                                                         String deviceId, String deviceKey) {
        if (Utils.isEmpty(deviceId)) {
            return null;
        }
        if (Utils.isEmpty(deviceKey)) {
            return null;
        }
        if (virtualDevices == null) {
            return null;
        }
        if (virtualDevices.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, ? extends DeviceContext> virtualEntry : virtualDevices.entrySet()) {
            if (virtualEntry.getKey() == null) {
                continue;
            }
            if (virtualEntry.getValue() == null) {
                continue;
            }
            String key = virtualEntry.getKey();
            DeviceContext value = virtualEntry.getValue();
            if (!key.equals(deviceKey)) {
                continue;
            }
            if (!deviceId.equals(value.getDeviceId())) {
                continue;
            }
            return value;
        }

        return null;
    }

    /**
     * Method reads the device context from device cache
     */
    private static DeviceContext getEndpointFromCache(String parentDeviceId, String childDeviceId) {
        // Returns null when the cache was never created, so callers fall back to the database.
        if (!DeviceCache.isInstantiated()) {
            return null;
        }

        if (Utils.isEmpty(parentDeviceId)) {
            return null;
        }

        DeviceContext deviceContext = DeviceCache.getInstance().getDevice(parentDeviceId);
        if (deviceContext == null) {
            return null;
        }

        // A child is returned only when childDeviceId is non-null and the parent holds a child
        // under that key with the parent's id; otherwise the parent context itself is returned, so
        // a key with no stored child yields the parent.
        if (childDeviceId != null) {
            if (deviceContext.getVirtualDevices() != null) {
                Map<String, ? extends DeviceContext> children = deviceContext.getVirtualDevices();
                if (!children.isEmpty()) {
                    DeviceContext childDeviceContext = findVirtualDeviceContext(children, parentDeviceId, childDeviceId);
                    if (childDeviceContext != null) {
                        return childDeviceContext;
                    }
                }
            }
        }
        return deviceContext;
    }

    /**
     * Always returns a new DeviceContextImpl, which is why resolveExistingEndpoint can cast the
     * result.
     */
    public static DeviceContext resolve(DatabaseManager databaseManager, Device localDBDevice, boolean isLite) {
        DeviceContextImpl deviceContext = new DeviceContextImpl();
        copy(databaseManager, deviceContext, localDBDevice, isLite);
        return deviceContext;
    }

    /**
     * When the reference has no device key its device type is used as the key, so a reference with
     * type "light" and no key looks for a child stored under "light". A cache hit returns without
     * touching the database.
     */
    public static DeviceContext resolveExistingEndpoint(DatabaseManager databaseManager, DeviceContext domainDevice) {
        String deviceId = domainDevice.getDeviceId();
        String deviceKey = domainDevice.getDeviceKey();
        if (Utils.isEmpty(deviceKey)) {
            deviceKey = domainDevice.getDeviceType();
        }

        DeviceContext cachedRecord = getEndpointFromCache(deviceId, deviceKey);
        if (cachedRecord != null) {
            return cachedRecord;
        }

        // The not-found exception is thrown outside the try block, so it reaches the caller as is
        // rather than rewrapped.
        Device device = databaseManager.getDeviceDAO().getDeviceByDeviceId(deviceId);
        if (device == null) {
            throw new IOTRuntimeException(Integer.valueOf(-99019), "Scene Device Not Found for name - " + domainDevice.getDeviceAlias() + " id - " + deviceId);
        }

        try {
            // The full resolve fills every column and the virtual-device map; the child matching
            // deviceKey is then preferred over the parent, mirroring the cache path.
            DeviceContextImpl deviceContext = (DeviceContextImpl) DBUtils.resolve(databaseManager, device);
            deviceContext.setIsLocal(device.getIsLocal());
            if (deviceContext.getVirtualDevices() != null) {
                Map<String, ? extends DeviceContext> children = deviceContext.getVirtualDevices();
                if (!children.isEmpty()) {
                    DeviceContext childDeviceContext = findVirtualDeviceContext(children, deviceId, deviceKey);
                    if (childDeviceContext != null) {
                        return childDeviceContext;
                    }
                }
            }
            return deviceContext;
        } catch (Exception e) {
            throw new IOTRuntimeException(Integer.valueOf(-99006), e.getMessage());
        }
    }

    /**
     * The parent id is not set here; the caller fills it in.
     */
    public static VirtualDevice resolveVirtualDevice(DatabaseManager databaseManager, DeviceContext endpoint) {
        VirtualDevice deviceContext = new VirtualDevice();
        copy(databaseManager, deviceContext, endpoint);
        return deviceContext;
    }

    public static DeviceContext resolve(DatabaseManager databaseManager, Device localDBDevice) {
        return resolve(databaseManager, localDBDevice, false);
    }

    /**
     * Only the account token and email are carried over.
     */
    public static UserContext resolve(DatabaseManager databaseManager, Account localDBAccount) {
        UserContextImpl userContext = new UserContextImpl();
        userContext.setAccountToken(localDBAccount.getToken());
        userContext.setEmail(localDBAccount.getEmail());
        return userContext;
    }

    /**
     * Passing a null manager makes copy stop after the parent id, so no virtual-device rows are
     * written.
     */
    @Deprecated
    public static Device resolve(DeviceContext domainDevice) {
        Device localDBDevice = new Device();
        copy(null, localDBDevice, domainDevice);
        return localDBDevice;
    }

    /**
     * With a manager present, copy also creates one VirtualDevice row per child of domainDevice,
     * so this call writes to the database.
     */
    public static Device resolve(DatabaseManager databaseManager, DeviceContext domainDevice) {
        Device localDBDevice = new Device();
        copy(databaseManager, localDBDevice, domainDevice);
        return localDBDevice;
    }

    /**
     * Returns null for null input. Account id and location index come back as null. Latitude and
     * longitude are parsed with Double.parseDouble when non-empty, so "52.5" becomes 52.5 and
     * non-numeric text throws NumberFormatException; settings are parsed from JSON only when
     * non-empty.
     */
    public static Location convert(LocalDBLocation local) {
        if (local == null) {
            return null;
        }

        Location remoteLocation = new Location();
        remoteLocation.setId(local.getId());
        remoteLocation.setAccountId(null);
        remoteLocation.setLocationIndex(null);
        remoteLocation.setAlias(local.getAlias());
        remoteLocation.setTimezoneId(local.getTimezoneId());
        remoteLocation.setLatitude(TextUtils.isEmpty(local.getLatitude()) ? null : Double.parseDouble(local.getLatitude()));
        remoteLocation.setLongitude(TextUtils.isEmpty(local.getLongitude()) ? null : Double.parseDouble(local.getLongitude()));
        remoteLocation.setAwayHomeStatus(local.getAwayHomeStatus());
        remoteLocation.setAwayHomeStatusUpdatedOn(local.getAwayHomeStatusUpdatedOn());
        remoteLocation.setAwayHomeStatusSource(local.getAwayHomeStatusSource());
        if (!Utils.isEmpty(local.getAwaySettings())) {
            remoteLocation.setAwaySettings(Utils.fromJSON(local.getAwaySettings(), AwayHomeSettings.class));
        }
        if (!Utils.isEmpty(local.getHomeSettings())) {
            remoteLocation.setHomeSettings(Utils.fromJSON(local.getHomeSettings(), AwayHomeSettings.class));
        }
        remoteLocation.setCreatedOn(local.getCreatedOn());
        remoteLocation.setUpdatedOn(local.getUpdatedOn());
        return remoteLocation;
    }

    /**
     * Lite mode copies id, type, model, address and key and returns; full mode adds category, data
     * and state. Other fields, such as app server URL, are left as they are, so a cloned parent
     * keeps them.
     */
    public static void copy(DeviceContextImpl device, VirtualDevice localDBVirtualDevice, boolean isLite) {
        device.setDeviceId(localDBVirtualDevice.getDeviceId())
                .setDeviceType(localDBVirtualDevice.getDeviceType())
                .setModel(localDBVirtualDevice.getModel())
                .setDeviceAddress(localDBVirtualDevice.getDeviceAddress())
                .setDeviceKey(localDBVirtualDevice.getDeviceKey());
        if (isLite) {
            return;
        }
        device.setDeviceCategory(localDBVirtualDevice.getDeviceCategory() != null ?
                DeviceCategory.fromValue(localDBVirtualDevice.getDeviceCategory()) : null)
                .setDeviceData(localDBVirtualDevice.getDeviceData())
                .setDeviceState(localDBVirtualDevice.getDeviceState());
    }

    /**
     * Category is stored as its value() and network type as its enum name(), which the read path
     * decodes again.
     */
    public static void copy(DatabaseManager databaseManager, Device localDBDevice, DeviceContext domainDevice) {
        localDBDevice.setAddressLength(domainDevice.getAddressLength());
        localDBDevice.setDeviceAddress(domainDevice.getDeviceAddress());
        localDBDevice.setDeviceAlias(domainDevice.getDeviceAlias());
        localDBDevice.setDeviceCategory(domainDevice.getDeviceCategory() != null ?
                domainDevice.getDeviceCategory().value() : null);
        localDBDevice.setDeviceData(domainDevice.getDeviceData());
        localDBDevice.setDeviceId(domainDevice.getDeviceId());
        localDBDevice.setDeviceType(domainDevice.getDeviceType());
        localDBDevice.setEndpoint(domainDevice.getEndPoint());
        localDBDevice.setFirmwareId(domainDevice.getFirmwareId());
        localDBDevice.setHardwareId(domainDevice.getHardwareId());
        localDBDevice.setHardwareVersion(domainDevice.getHardwareVersion());
        localDBDevice.setIpAddress(domainDevice.getIPAddress());
        localDBDevice.setIsBoundToCloud(Utils.get(domainDevice.isBoundToCloud(), false));
        localDBDevice.setModel(domainDevice.getModel());
        localDBDevice.setDeviceModel(domainDevice.getDeviceModel());
        localDBDevice.setNetworkType(domainDevice.getNetworkType() != null ? domainDevice.getNetworkType().name() : null);
        localDBDevice.setOemId(domainDevice.getOemId());
        localDBDevice.setPassword(domainDevice.getPassword());
        localDBDevice.setSoftwareVersion(domainDevice.getSoftwareVersion());
        localDBDevice.setUsername(domainDevice.getUsername());
        localDBDevice.setIsSameRegion(domainDevice.isSameRegion());
        localDBDevice.setCloudStatus(domainDevice.getCloudStatus());
        localDBDevice.setAppServerUrl(domainDevice.getAppServerUrl());
        localDBDevice.setDeviceName(domainDevice.getDeviceName());
        localDBDevice.setRSSI(domainDevice.getRSSI());
        localDBDevice.setManufacturer(domainDevice.getManufacturer());
        localDBDevice.setIsParent(domainDevice.isParent());
        localDBDevice.setDeviceState(domainDevice.getDeviceState());


        // The parent id is written only when both the parent context and its id are present;
        // otherwise whatever parent id the row already held is kept.
        if (domainDevice.getParentDeviceContext() != null) {
            if (domainDevice.getParentDeviceContext().getDeviceId() != null) {
                localDBDevice.setParentDeviceId(domainDevice.getParentDeviceContext().getDeviceId());
            }
        }

        // Virtual-device rows are written only when a manager is given and there is at least one
        // child.
        if (databaseManager == null) {
            return;
        }

        if (domainDevice.getVirtualDevices() == null || domainDevice.getVirtualDevices().isEmpty()) {
            return;
        }
        Set<? extends Map.Entry<String, ? extends DeviceContext>> virtualDevicesEntrySet =
                domainDevice.getVirtualDevices().entrySet();
        // For each child with a non-null key and value a VirtualDevice is built, its key is forced
        // to the map key rather than the child's own key, and its parent id is set to this
        // device's id before it is created through the VirtualDeviceDAO.
        for (Map.Entry<String, ? extends DeviceContext> virtualDeviceEntry : virtualDevicesEntrySet) {
            if (virtualDeviceEntry.getKey() == null) {
                continue;
            }
            if (virtualDeviceEntry.getValue() == null) {
                continue;
            }
            VirtualDevice virtualDevice = resolveVirtualDevice(databaseManager,
                    virtualDeviceEntry.getValue());

            virtualDevice.setDeviceKey(virtualDeviceEntry.getKey());
            virtualDevice.setParentDeviceId(domainDevice.getDeviceId());
            databaseManager.getVirtualDeviceDAO().create(virtualDevice);

        }
    }

    /**
     * Category is stored as its value(); key and parent id may be overwritten by the caller
     * afterwards.
     */
    public static void copy(DatabaseManager databaseManager, VirtualDevice localDBVirtualDevice, DeviceContext domainEndpoint) {

        localDBVirtualDevice.setDeviceAddress(domainEndpoint.getDeviceAddress());
        localDBVirtualDevice.setDeviceCategory(domainEndpoint.getDeviceCategory() != null ?
                domainEndpoint.getDeviceCategory().value() : null);
        localDBVirtualDevice.setDeviceData(domainEndpoint.getDeviceData());
        localDBVirtualDevice.setDeviceId(domainEndpoint.getDeviceId());
        localDBVirtualDevice.setDeviceType(domainEndpoint.getDeviceType());
        localDBVirtualDevice.setModel(domainEndpoint.getModel());
        localDBVirtualDevice.setDeviceState(domainEndpoint.getDeviceState());
        localDBVirtualDevice.setDeviceKey(domainEndpoint.getDeviceKey());
    }

}
