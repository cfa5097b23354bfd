/*
 * Holds everything known about one IoT device: its identity, firmware, credentials, reachability
 * flags, protocol preferences, state, and links to a parent, children and virtual devices. A
 * discovery pass typically fills a fresh context, and mergeFrom folds that context's non-null
 * values into an existing one. ageDevice counts down a separate TTL for cloud and local discovery
 * and clears the matching reachability flag, on this device and its virtual devices, once the
 * count goes negative. clone builds an instance through newInstance and fills it field by field
 * with copy, while equality and hashing depend only on deviceId. The nested Builder sets a small
 * identity subset.
 */
package com.midetec.iot.context;

import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.common.pii.PII;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequestSendHelper;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ClassADeviceState;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceNewFeature;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.common.OnboardingSource;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.devices.common.PowerSource;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.QuickResponseFile;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.kasa.IKasaDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

/**
 * Serializable, but localTTL, cloudTTL, protocol and childDevices are transient, so a deserialized
 * instance has them null; ageDevice treats a null TTL as 0, so the first aging pass after
 * deserialization already expires it.
 */
public class DeviceContextImpl implements DeviceContext, IKasaDeviceInfo, Serializable {

    private static final long serialVersionUID = 1L;
    private String deviceName;
    private String deviceAlias;
    private String hardwareId;
    private String firmwareId;
    private String hardwareVersion;
    private String softwareVersion;
    private String model;
    private String appServerUrl;
    /**
     * Fields carrying the PII annotation are boundEmail, username, password and deviceToken.
     */
    @PII
    private String boundEmail;
    @PII
    private String username;
    @PII
    private String password;
    private String deviceModel;
    private String deviceType;
    private String deviceId;
    private String deviceKey;
    private String stub;
    private String deviceServer;
    private String deviceData;
    private String oemId;
    private NetworkType networkType;
    private String region;
    private DeviceCategory deviceCategory;
    private String manufacturer;
    private String serialNo;
    private String terminalId;
    private String environment;
    private Long accountId;
    private OnboardingStatus onboardingStatus;
    private Long onboardedOn;
    private PowerSource powerSource;
    private Integer batteryLevel;
    private OnboardingSource onboardingSource;
    private String accountRegion;
    private DeviceCipher deviceCipher;
    private DeviceNewFeature deviceNewFeature;
    private List<QuickResponseFile> quickResponseFiles;
    /* If this device is a LAN device */
    private Boolean isLocal;
    private Integer cloudStatus;

    /* If this device is a remote device */
    private Boolean isRemote;
    /**
     * Number of local aging passes left before isLocal is cleared; it is decremented only by
     * ageDevice and replaced by setLocalTTL, copy or mergeFrom.
     */
    private transient Integer localTTL;
    /**
     * Cloud counterpart of localTTL, driving isRemote in the same way.
     */
    private transient Integer cloudTTL;
    /**
     * hasOnlined and online are stored separately from isLocal and isRemote; isDeviceOnline reads
     * only the latter two, so setting online has no effect on it.
     */
    private Boolean hasOnlined;
    private Boolean online;
    private Boolean isSameRegion;
    private String deviceAddress;
    private Boolean isBoundToCloud;
    /**
     * Transient, so it is lost on serialization, although copy and mergeFrom both carry it between
     * live instances.
     */
    private transient Protocol protocol;
    private String ipAddress;
    private Integer rssi;
    @PII
    private String deviceToken;
    private String source;
    private Long id;
    private Boolean isParent;
    private Integer role;
    private Integer endPoint;
    private Integer addressLength;
    /**
     * Keyed by each child's deviceId in the order given to setChildDevices; neither copy nor
     * mergeFrom touches it, so clones and merge targets keep whatever children they already had.
     */
    private transient Map<String, DeviceContextImpl> childDevices;
    /**
     * mergeFrom matches a source virtual device to an entry here by comparing the source device's
     * deviceKey with this map's keys, so keys are expected to equal the devices' deviceKey values.
     */
    private Map<String, DeviceContextImpl> virtualDevices;
    /**
     * Cloned by copy and merged recursively by mergeFrom, so a parent chain is duplicated rather
     * than shared in those paths; the Builder and the setter store the given reference as is.
     */
    private DeviceContextImpl parentDeviceContext;
    private Integer deviceCheckState;
    private Date createdOn;
    private DeviceState deviceState;
    private Date updatedOn;
    private Boolean isKlap;
    private Integer klapVer;
    private Boolean ans;
    private Integer maxThresholdEnable;
    private Integer lnk_on;
    private Integer hold_on;
    /**
     * Not carried by copy or mergeFrom, so a clone or lightweight context has no send helper until
     * one is set.
     */
    private IOTRequestSendHelper sendHelper;
    /**
     * mergeFrom nulls this whenever the source's tpapPreferred is exactly FALSE.
     */
    private TDPTpapInfo tpapInfo;
    private Boolean tpapPreferred;
    private Integer streamVersion;

    /**
     * Every field starts null; the Builder, setters, copy or mergeFrom fill them.
     */
    public DeviceContextImpl() {
    }

    /**
     * Pushes a lost-reachability result down to every virtual device: CLOUD sets isRemote, LOCAL
     * sets isLocal, and any other type changes nothing. The virtual devices' own TTLs are left as
     * they are. Because value is a primitive it is never null, so the null-ignoring setters always
     * apply it.
     */
    private void ageVirtualDevices(DiscoveryType discoveryType, boolean value) {
        Map<String, DeviceContextImpl> map = (HashMap<String, DeviceContextImpl>) getVirtualDevices();
        if (map == null || map.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, DeviceContextImpl>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DeviceContextImpl> entry = iterator.next();
            DeviceContextImpl deviceContext = entry.getValue();
            if (discoveryType == DiscoveryType.CLOUD) {
                deviceContext.setIsRemote(value);
            } else if (discoveryType == DiscoveryType.LOCAL) {
                deviceContext.setIsLocal(value);
            }
        }
    }

    /**
     * Returns a new Builder each time; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Linear scan comparing each key with deviceId by equals, returning the first match or null.
     * An id that TextUtils reports empty returns null without scanning. The map must not be null;
     * the only caller, mergeFrom, creates it first.
     */
    private DeviceContext getDevice(Map<String, DeviceContext> map, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        Iterator<Map.Entry<String, DeviceContext>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DeviceContext> entry = iterator.next();
            String key = entry.getKey();
            DeviceContext deviceContext = entry.getValue();
            if (deviceId.equals(key)) {
                return deviceContext;
            }
        }
        return null;
    }

    /**
     * Reduce the TTL of the device for the given discovery type by 1 every time this is applied.
     *
     * @return Returns TRUE if TTL value is negative after reduction, otherwise, FALSE.
     */
    @Override
    public Boolean ageDevice(DiscoveryType discoveryType) {
        // Worked example for cloud: cloudTTL 2 becomes 1 and returns false, then 0 and returns
        // false, then -1, which clears isRemote, clears isRemote on every virtual device and
        // returns true. Further calls keep decrementing (-2, -3, ...) and keep returning true
        // until a setter or mergeFrom supplies a new TTL. Discovery types other than CLOUD and
        // LOCAL fall through to false without changes.
        if (discoveryType == DiscoveryType.CLOUD) {
            if (cloudTTL == null) {
                cloudTTL = 0;
            }
            cloudTTL = cloudTTL - 1;
            if (cloudTTL < 0) {
                setIsRemote(false);
                // Virtual devices lose reachability together with this device even if their own
                // TTLs have not run out.
                ageVirtualDevices(DiscoveryType.CLOUD, false);
                return true;
            }
        } else if (discoveryType == DiscoveryType.LOCAL) {
            if (localTTL == null) {
                localTTL = 0;
            }
            localTTL = localTTL - 1;
            if (localTTL < 0) {
                setIsLocal(false);
                // Same rule as the cloud branch, applied to isLocal and localTTL.
                ageVirtualDevices(DiscoveryType.LOCAL, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Copies from into to field by field. Most references are shared rather than duplicated: the
     * virtualDevices map, tpapInfo, deviceCipher and deviceNewFeature end up as the same objects
     * in both. Only deviceState and the parent context are cloned. childDevices,
     * quickResponseFiles, region, accountRegion and the send helper are not copied at all, so the
     * target keeps its own values for them.
     */
    public void copy(DeviceContextImpl to, DeviceContextImpl from) {
        to.setModel(from.getModel());
        to.setDeviceModel(from.getDeviceModel());
        to.setId(from.getId());
        to.setAccountId(from.getAccountId());
        to.setDeviceAlias(from.getDeviceAlias());
        to.setHardwareId(from.getHardwareId());
        to.setFirmwareId(from.getFirmwareId());
        to.setHardwareVersion(from.getHardwareVersion());
        to.setSoftwareVersion(from.getSoftwareVersion());
        to.setOemId(from.getOemId());
        to.setDeviceData(from.getDeviceData());
        to.setDeviceAlias(from.getDeviceAlias());
        to.setDeviceName(from.getDeviceName());
        to.setAppServerUrl(from.getAppServerUrl());
        to.setBoundEmail(from.getBoundEmail());
        to.setDeviceKey(from.getDeviceKey());
        to.setStub(from.getStub());
        to.setDeviceId(from.getDeviceId());
        to.setDeviceType(from.getDeviceType());
        to.setIPAddress(from.getIPAddress());
        to.setUsername(from.getUsername());
        to.setPassword(from.getPassword());
        to.setDeviceAddress(from.getDeviceAddress());
        to.setSource(from.getSource());
        to.setDeviceToken(from.getDeviceToken());
        to.setProtocol(from.getProtocol());
        // setIsBoundToCloud, setIsLocal and setIsRemote ignore null, so a null in from leaves the
        // target's existing flag in place instead of clearing it; this matters when the target is
        // not a fresh instance.
        to.setIsBoundToCloud(from.isBoundToCloud());
        to.setIsLocal(from.isLocal());
        to.setIsRemote(from.isRemote());
        // TTLs are copied as-is, including negative or null values, so a clone ages from the same
        // point as its source.
        to.setCloudTTL(from.getCloudTTL());
        to.setLocalTTL(from.getLocalTTL());
        to.setHasOnlined(from.getHasOnlined());
        to.setOnline(from.isOnline());
        to.setIsSameRegion(from.isSameRegion());
        to.setIsParent(from.isParent());
        to.setRole(from.getRole());
        to.setCloudStatus(from.getCloudStatus());
        to.setRSSI(from.getRSSI());
        to.setEndPoint(from.getEndPoint());
        to.setAddressLength(from.getAddressLength());
        to.setNetworkType(from.getNetworkType());
        to.setDeviceCategory(from.getDeviceCategory());
        to.setDeviceServer(from.getDeviceServer());
        to.setCreatedOn(from.getCreatedOn());
        to.setUpdatedOn(from.getUpdatedOn());
        to.setManufacturer(from.getManufacturer());
        to.setSerialNo(from.getSerialNo());
        to.setTerminalId(from.getTerminalId());
        to.setEnvironment(from.getEnvironment());
        // Shares the map itself, so a later mergeFrom that adds virtual devices to one context
        // also adds them to the other.
        to.setVirtualDevices(from.getVirtualDevices());
        to.setOnboardingStatus(from.getOnboardingStatus());
        to.setOnboardedOn(from.getOnboardedOn());
        to.setPowerSource(from.getPowerSource());
        to.setBatteryLevel(from.getBatteryLevel());
        to.setOnboardingSource(from.getOnboardingSource());
        to.setDeviceCipher(from.getDeviceCipher());
        to.setDeviceNewFeature(from.getDeviceNewFeature());
        // Cloned so that merging into the copy's state cannot change the source's state. When from
        // has no state, the target's existing state is kept.
        if (from.getDeviceState() != null) {
            to.setDeviceState(from.getDeviceState().clone());
        }
        if (from.getParentDeviceContext() != null) {
            // clone calls copy, which clones the parent's parent in turn, so the whole ancestor
            // chain is duplicated.
            to.setParentDeviceContext(from.getParentDeviceContext().clone());
        }
        to.setKlapVer(from.getKlapVer());
        to.setANS(from.getANS());
        to.setKlap(from.getKlap());
        to.setDeviceCheckState(from.getDeviceCheckState());
        to.setStreamVersion(from.getStreamVersion());
        to.setMaxThresholdEnable(from.getMaxThresholdEnable());
        to.setLnkOn(from.getLnkOn());
        to.setHoldOn(from.getHoldOn());
        to.setTpapInfo(from.getTpapInfo());
        to.setTpapPreferred(from.getTpapPreferred());
    }

    /**
     * Identity is the deviceId alone; every other field is ignored. The result is false when the
     * argument's deviceId is empty, whatever this context holds. A null deviceId here against a
     * non-empty one there also gives false, because the comparison runs as
     * that.getDeviceId().equals(null).
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof DeviceContext)) {
            return false;
        }
        DeviceContext that = (DeviceContext) object;
        if (Utils.isEmpty(that.getDeviceId())) {
            return false;
        }
        return that.getDeviceId().equals(getDeviceId());
    }

    @Override
    public Boolean getANS() {
        return ans;
    }

    @Override
    public Long getAccountId() {
        return accountId;
    }

    @Override
    public String getAccountRegion() {
        return this.accountRegion;
    }

    @Override
    public Integer getAddressLength() {
        return addressLength;
    }

    @Override
    public String getAppServerUrl() {
        return appServerUrl;
    }

    @Override
    public Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    @Override
    public String getBoundEmail() {
        return this.boundEmail;
    }

    /**
     * Returns a fresh list on each call, in the insertion order kept by the LinkedHashMap, so
     * changing the list does not change this context. It returns null, not an empty list, when
     * children were never set or were cleared with null.
     */
    @Override
    public List<DeviceContext> getChildDevices() {
        if (childDevices == null) {
            return null;
        }
        Collection<DeviceContextImpl> collection = childDevices.values();
        ArrayList<DeviceContext> child = new ArrayList<>(collection);
        return child;
    }

    @Override
    public Integer getCloudStatus() {
        return cloudStatus;
    }

    @Override
    public Integer getCloudTTL() {
        return cloudTTL;
    }

    @Override
    public Date getCreatedOn() {
        return createdOn;
    }

    @Override
    public String getDeviceAddress() {
        return deviceAddress;
    }

    @Override
    public String getDeviceAlias() {
        return deviceAlias;
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    @Override
    public Integer getDeviceCheckState() {
        return deviceCheckState;
    }

    @Override
    public DeviceCipher getDeviceCipher() {
        return deviceCipher;
    }

    @Override
    public String getDeviceData() {
        return deviceData;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceKey() {
        return deviceKey;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public DeviceNewFeature getDeviceNewFeature() {
        return deviceNewFeature;
    }

    @Override
    public String getDeviceServer() {
        return deviceServer;
    }

    @Override
    public DeviceState getDeviceState() {
        return deviceState;
    }

    @Override
    public String getDeviceToken() {
        return deviceToken;
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public Integer getEndPoint() {
        return endPoint;
    }

    @Override
    public String getEnvironment() {
        return this.environment;
    }

    @Override
    public String getFirmwareId() {
        return firmwareId;
    }

    @Override
    public String getHardwareId() {
        return hardwareId;
    }

    @Override
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public Boolean getHasOnlined() {
        return hasOnlined;
    }

    @Override
    public Integer getHoldOn() {
        return hold_on;
    }

    @Override
    public IOTRequestSendHelper getIOTRequestSendHelper() {
        return this.sendHelper;
    }

    @Override
    public String getIPAddress() {
        return ipAddress;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Boolean getKlap() {
        return isKlap;
    }

    @Override
    public Integer getKlapVer() {
        return klapVer;
    }

    public Integer getLnkOn() {
        return lnk_on;
    }

    @Override
    public Integer getLocalTTL() {
        return localTTL;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public Integer getMaxThresholdEnable() {
        return maxThresholdEnable;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public String getOemId() {
        return oemId;
    }

    @Override
    public Long getOnboardedOn() {
        return this.onboardedOn;
    }

    @Override
    public OnboardingSource getOnboardingSource() {
        return this.onboardingSource;
    }

    /**
     * Null-safe shortcut that yields the enum's value string, or null when no onboarding source is
     * set.
     */
    @Override
    public String getOnboardingSourceValue() {
        if (this.onboardingSource != null) {
            return this.onboardingSource.getValue();
        }
        return null;
    }

    @Override
    public OnboardingStatus getOnboardingStatus() {
        return this.onboardingStatus;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public PowerSource getPowerSource() {
        return this.powerSource;
    }

    @Override
    public Protocol getProtocol() {
        return protocol;
    }

    @Override
    public List<QuickResponseFile> getQuickResponseFiles() {
        return quickResponseFiles;
    }

    @Override
    public Integer getRSSI() {
        return rssi;
    }

    @Override
    public String getRegion() {
        return this.region;
    }

    @Override
    public Integer getRole() {
        return role;
    }

    @Override
    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public Integer getStreamVersion() {
        return streamVersion;
    }

    public String getStub() {
        return stub;
    }

    @Override
    public String getTerminalId() {
        return terminalId;
    }

    @Override
    public TDPTpapInfo getTpapInfo() {
        return tpapInfo;
    }

    @Override
    public Boolean getTpapPreferred() {
        return tpapPreferred;
    }

    @Override
    public Date getUpdatedOn() {
        return updatedOn;
    }

    @Override
    public String getUsername() {
        return username;
    }

    /**
     * Returns the live map, not a copy; changes through it change this context and any context
     * sharing the map after copy.
     */
    @Override
    public Map<String, ? extends DeviceContext> getVirtualDevices() {
        return virtualDevices;
    }

    /**
     * Consistent with equals: equal contexts share a deviceId and therefore a hash. Changing
     * deviceId while the context sits in a hash-based collection makes it unreachable there.
     */
    @Override
    public int hashCode() {
        if (deviceId != null) {
            return deviceId.hashCode();
        }
        return 0;
    }

    @Override
    public Boolean isBoundToCloud() {
        return isBoundToCloud;
    }

    /**
     * True when either reachability flag is TRUE; a null flag counts as false through Utils.get's
     * default. Example: isLocal null and isRemote TRUE gives true. The separate online field is
     * not consulted.
     */
    @Override
    public Boolean isDeviceOnline() {
        return Utils.get(isLocal(), false) || Utils.get(isRemote(), false);
    }

    @Override
    public Boolean isLocal() {
        return isLocal;
    }

    public Boolean isOnline() {
        return this.online;
    }

    @Override
    public Boolean isParent() {
        return isParent;
    }

    @Override
    public Boolean isRemote() {
        return isRemote;
    }

    @Override
    public Boolean isSameRegion() {
        return this.isSameRegion;
    }

    /**
     * A helper method that when called on a destination context, consolidates specific keys/fields from the source context. This is done by checking if the source
     * context has the values to be copied over.
     *
     * @param sourceContext The source deviceContext from which we need to merge values into the destination deviceContext.
     * @return The target context after consolidating the key fields from the source context.
     */
    public DeviceContextImpl mergeFrom(DeviceContextImpl sourceContext) {

        // A null source leaves this context unchanged. For nearly every field the source's value
        // is taken only when it is non-null, so a source cannot clear a field by leaving it null.
        // The method returns this, which the parent merge below relies on.
        if (sourceContext != null) {

            if (sourceContext.isLocal() != null) {
                // setIsLocal also ignores null, so this guard and the setter agree.
                setIsLocal(sourceContext.isLocal());
            }

            if (sourceContext.isRemote() != null) {
                setIsRemote(sourceContext.isRemote());
            }

            if (sourceContext.isBoundToCloud() != null) {
                setIsBoundToCloud(sourceContext.isBoundToCloud());
            }

            if (sourceContext.getCloudStatus() != null) {
                setCloudStatus(sourceContext.getCloudStatus());
            }

            // A source that carries TTLs replaces the countdown. For example, a source localTTL of
            // 3 arriving after this one had reached 0 gives three more ageDevice(LOCAL) calls that
            // return false, and the fourth clears isLocal.
            if (sourceContext.getLocalTTL() != null) {
                setLocalTTL(sourceContext.getLocalTTL());
            }

            if (sourceContext.getCloudTTL() != null) {
                setCloudTTL(sourceContext.getCloudTTL());
            }

            if (sourceContext.getHasOnlined() != null) {
                setHasOnlined(sourceContext.getHasOnlined());
            }

            // setting "online" from the source context
            if (sourceContext.isOnline() != null) {
                setOnline(sourceContext.isOnline());
            }

            // Uses Utils.isEmpty rather than a null check, so an empty IP string from the source
            // does not overwrite a known address.
            if (!Utils.isEmpty(sourceContext.getIPAddress())) {
                setIPAddress(sourceContext.getIPAddress());
            }

            if (sourceContext.getDeviceAlias() != null) {
                setDeviceAlias(sourceContext.getDeviceAlias());
            }

            if (sourceContext.getDeviceAddress() != null) {
                // setDeviceAddress passes the value through Utils.cleanUpMacAddress again before
                // storing it.
                setDeviceAddress(sourceContext.getDeviceAddress());
            }

            if (sourceContext.getFirmwareId() != null) {
                setFirmwareId(sourceContext.getFirmwareId());
            }

            if (sourceContext.getNetworkType() != null) {
                setNetworkType(sourceContext.getNetworkType());
            }

            if (sourceContext.getSoftwareVersion() != null) {
                setSoftwareVersion(sourceContext.getSoftwareVersion());
            }

            if (sourceContext.getDeviceName() != null) {
                setDeviceName(sourceContext.getDeviceName());
            }
            if (sourceContext.getAppServerUrl() != null) {
                setAppServerUrl(sourceContext.getAppServerUrl());
            }

            if (sourceContext.isSameRegion() != null) {
                setIsSameRegion(sourceContext.isSameRegion());
            }

            if (sourceContext.getProtocol() != null) {
                setProtocol(sourceContext.getProtocol());
            }

            if (sourceContext.getRSSI() != null) {
                setRSSI(sourceContext.getRSSI());
            }

            // Credentials follow the same non-null rule, so a source without credentials never
            // erases stored ones.
            if (sourceContext.getUsername() != null) {
                setUsername(sourceContext.getUsername());
            }

            if (sourceContext.getPassword() != null) {
                setPassword(sourceContext.getPassword());
            }

            if (sourceContext.getDeviceModel() != null) {
                setDeviceModel(sourceContext.getDeviceModel());
            }

            if (sourceContext.getModel() != null) {
                setModel(sourceContext.getModel());
            }

            if (sourceContext.getDeviceType() != null) {
                setDeviceType(sourceContext.getDeviceType());
            }

            if (sourceContext.getDeviceId() != null) {
                // Taking a new deviceId changes equals and hashCode for this context.
                setDeviceId(sourceContext.getDeviceId());
            }

            if (sourceContext.getDeviceToken() != null) {
                setDeviceToken(sourceContext.getDeviceToken());
            }

            if (sourceContext.getDeviceCategory() != null) {
                setDeviceCategory(sourceContext.getDeviceCategory());
            }

            if (sourceContext.getDeviceServer() != null) {
                setDeviceServer(sourceContext.getDeviceServer());
            }

            if (sourceContext.getBoundEmail() != null) {
                setBoundEmail(sourceContext.getBoundEmail());
            }

            if (sourceContext.getOemId() != null) {
                setOemId(sourceContext.getOemId());
            }

            if (sourceContext.getManufacturer() != null) {
                setManufacturer(sourceContext.getManufacturer());
            }

            if (sourceContext.getSerialNo() != null) {
                setSerialNo(sourceContext.getSerialNo());
            }

            if (sourceContext.getTerminalId() != null) {
                setTerminalId(sourceContext.getTerminalId());
            }

            if (sourceContext.getEnvironment() != null) {
                setEnvironment(sourceContext.getEnvironment());
            }

            if (sourceContext.getHardwareVersion() != null) {
                setHardwareVersion(sourceContext.getHardwareVersion());
            }

            if (sourceContext.getOnboardingStatus() != null) {
                setOnboardingStatus(sourceContext.getOnboardingStatus());
            }

            if (sourceContext.getOnboardedOn() != null) {
                setOnboardedOn(sourceContext.getOnboardedOn());
            }

            if (sourceContext.getPowerSource() != null) {
                setPowerSource(sourceContext.getPowerSource());
            }

            if (sourceContext.getBatteryLevel() != null) {
                setBatteryLevel(sourceContext.getBatteryLevel());
            }

            if (sourceContext.getOnboardingSource() != null) {
                setOnboardingSource(sourceContext.getOnboardingSource());
            }

            if (sourceContext.getDeviceCipher() != null) {
                setDeviceCipher(sourceContext.getDeviceCipher());
            }

            if (sourceContext.getDeviceCheckState() != null) {
                setDeviceCheckState(sourceContext.getDeviceCheckState());
            }

            if (sourceContext.getStreamVersion() != null) {
                setStreamVersion(sourceContext.getStreamVersion());
            }

            if (sourceContext.getMaxThresholdEnable() != null) {
                setMaxThresholdEnable(sourceContext.getMaxThresholdEnable());
            }

            if (sourceContext.getLnkOn() != null) {
                setLnkOn(sourceContext.getLnkOn());
            }

            if (sourceContext.getHoldOn() != null) {
                setHoldOn(sourceContext.getHoldOn());
            }

            if (sourceContext.getHardwareId() != null) {
                setHardwareId(sourceContext.getHardwareId());
            }

            // The parent context and isParent are handled as alternatives: isParent is taken only
            // when the source has no parent context. With no parent here, a clone of the source's
            // parent is stored so that later merges cannot write into the source's object.
            // Otherwise the source's parent is merged recursively into the existing one, and
            // because mergeFrom returns its receiver, the same parent object is set back.
            if (sourceContext.getParentDeviceContext() != null) {
                if (getParentDeviceContext() == null) {
                    setParentDeviceContext(sourceContext.getParentDeviceContext().clone());
                } else {
                    setParentDeviceContext(getParentDeviceContext().mergeFrom(sourceContext.getParentDeviceContext()));
                }
            } else if (sourceContext.isParent() != null) {
                setIsParent(sourceContext.isParent());
            }

            // A ClassADeviceState from the source is merged into an existing ClassADeviceState in
            // place; any other existing state, or none, is replaced by a clone of the source's. A
            // state of any other type is cloned when this has none and otherwise handed to the
            // existing state's merge, whatever type that existing state is.
            if (sourceContext.getDeviceState() != null) {
                if (sourceContext.getDeviceState() instanceof ClassADeviceState) {
                    if (getDeviceState() != null && getDeviceState() instanceof ClassADeviceState) {
                        ClassADeviceState existingState = (ClassADeviceState) getDeviceState();
                        existingState.merge(sourceContext.getDeviceState());
                    } else {
                        setDeviceState((ClassADeviceState) sourceContext.getDeviceState().clone());
                    }
                } else if (getDeviceState() == null) {
                    setDeviceState(sourceContext.getDeviceState().clone());
                } else {
                    getDeviceState().merge(sourceContext.getDeviceState());
                }
            }

            // An empty or null source map changes nothing. For each source entry, a match in this
            // context's map is merged recursively in place. Otherwise the source's context object
            // is put under the source's key by reference, not cloned, so both contexts then hold
            // the same virtual device.
            if (sourceContext.getVirtualDevices() != null && sourceContext.getVirtualDevices().size() > 0) {
                // Despite its name, this variable holds this context's own map; it is created
                // empty and attached when absent so that unmatched entries have somewhere to go.
                Map<String, DeviceContextImpl> sourceVirtualDeviceContextMap = (Map<String, DeviceContextImpl>) getVirtualDevices();
                if (sourceVirtualDeviceContextMap == null) {
                    sourceVirtualDeviceContextMap = new HashMap<>();
                    setVirtualDevices(sourceVirtualDeviceContextMap);
                }

                for (Map.Entry<String, ? extends DeviceContext> entry : sourceContext.getVirtualDevices().entrySet()) {
                    DeviceContextImpl deviceContext = (DeviceContextImpl) entry.getValue();
                    // The match uses the source device's deviceKey against this map's keys. For
                    // example, a source entry under key k1 whose deviceKey is k1 merges into this
                    // map's k1 entry. If its deviceKey is null or empty, no match is found and the
                    // put below replaces whatever k1 held.
                    DeviceContextImpl device = (DeviceContextImpl) getDevice((Map<String, DeviceContext>) getVirtualDevices(), deviceContext.getDeviceKey());
                    if (device == null) {
                        sourceVirtualDeviceContextMap.put(entry.getKey(), deviceContext);
                        continue;
                    }
                    device.mergeFrom(deviceContext);
                }
            }

            // boundEmail was already taken above whenever it was non-null, so this non-empty check
            // cannot change the result.
            if(!Utils.isEmpty(sourceContext.getBoundEmail())) {
                setBoundEmail(sourceContext.getBoundEmail());
            }

            if (sourceContext.getKlap() != null) {
                setKlap(sourceContext.getKlap());
            }

            if (sourceContext.getKlapVer() != null) {
                setKlapVer(sourceContext.getKlapVer());
            }

            if (sourceContext.getANS() != null) {
                setANS(sourceContext.getANS());
            }

            // The list is shared by reference, not copied.
            if (sourceContext.getQuickResponseFiles() != null) {
                setQuickResponseFiles(sourceContext.getQuickResponseFiles());
            }

            if (sourceContext.getDeviceNewFeature() != null) {
                setDeviceNewFeature(sourceContext.getDeviceNewFeature());
            }

            if (sourceContext.getTpapInfo() != null) {
                setTpapInfo(sourceContext.getTpapInfo());
            }

            if (sourceContext.getTpapPreferred() != null) {
                setTpapPreferred(sourceContext.getTpapPreferred());
            }

            // BooleanUtils.isFalse is true only for Boolean.FALSE, so a null tpapPreferred does
            // not trigger this. Because it runs after the klap and tpapInfo steps, it overrides
            // values just taken from the same source. For example, a source with tpapInfo set,
            // klap TRUE and tpapPreferred FALSE leaves this context with tpapInfo null, klap false
            // and tpapPreferred FALSE.
            if (BooleanUtils.isFalse(sourceContext.getTpapPreferred())) {
                setTpapInfo(null);
                setKlap(false);
            }
        }
        return this;
    }

    /**
     * Factory used by clone. A subclass that overrides it makes clone return that subclass, but
     * copy still fills only the fields declared here.
     */
    protected DeviceContextImpl newInstance() {
        return new DeviceContextImpl();
    }

    public DeviceContextImpl setANS(Boolean ans) {
        this.ans = ans;
        return this;
    }

    public DeviceContextImpl setAccountId(Long accountId) {
        this.accountId = accountId;
        return this;
    }

    public void setAccountRegion(String accountRegion) {
        this.accountRegion = accountRegion;
    }

    public DeviceContextImpl setAddressLength(Integer addressLength) {
        this.addressLength = addressLength;
        return this;
    }

    public DeviceContextImpl setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
        return this;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public DeviceContextImpl setBoundEmail(String boundEmail) {
        this.boundEmail = boundEmail;
        return this;
    }

    /**
     * A null list sets the map to null, which getChildDevices reports as null. Entries are keyed
     * by deviceId in a LinkedHashMap, so a later child with the same id replaces the earlier one
     * but keeps its position. Example: children A(id1), B(id2) and C(id1) yield C, B from
     * getChildDevices. Each element must be a DeviceContextImpl, or the cast throws
     * ClassCastException.
     */
    public void setChildDevices(List<DeviceContext> child) {
        if (child == null) {
            this.childDevices = null;
            return;
        }
        childDevices = new LinkedHashMap<>();
        for (DeviceContext deviceContext : child) {
            childDevices.put(deviceContext.getDeviceId(), (DeviceContextImpl) deviceContext);
        }
    }

    public DeviceContextImpl setCloudStatus(Integer cloudStatus) {
        this.cloudStatus = cloudStatus;
        return this;
    }

    public void setCloudTTL(Integer cloudTTL) {
        this.cloudTTL = cloudTTL;
    }

    public DeviceContextImpl setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
        return this;
    }

    public DeviceContextImpl setDeviceAddress(String deviceAddress) {
        // The stored address is always the result of Utils.cleanUpMacAddress, never the raw
        // argument.
        this.deviceAddress = Utils.cleanUpMacAddress(deviceAddress);
        return this;
    }

    public DeviceContextImpl setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
        return this;
    }

    public DeviceContextImpl setDeviceCategory(DeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
        return this;
    }

    public void setDeviceCheckState(Integer deviceCheckState) {
        this.deviceCheckState = deviceCheckState;
    }

    public DeviceContextImpl setDeviceCipher(DeviceCipher deviceCipher) {
        this.deviceCipher = deviceCipher;
        return this;
    }

    public DeviceContextImpl setDeviceData(String deviceData) {
        this.deviceData = deviceData;
        return this;
    }

    public DeviceContextImpl setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DeviceContextImpl setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
        return this;
    }

    public DeviceContextImpl setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public DeviceContextImpl setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public void setDeviceNewFeature(DeviceNewFeature deviceNewFeature) {
        this.deviceNewFeature = deviceNewFeature;
    }

    public void setDeviceServer(String deviceServer) {
        this.deviceServer = deviceServer;
    }

    public DeviceContextImpl setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
        return this;
    }

    public DeviceContextImpl setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public DeviceContextImpl setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public DeviceContextImpl setEndPoint(Integer endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public DeviceContextImpl setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
        return this;
    }

    public DeviceContextImpl setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
        return this;
    }

    public DeviceContextImpl setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
        return this;
    }

    public void setHasOnlined(Boolean hasOnlined) {
        this.hasOnlined = hasOnlined;
    }

    public void setHoldOn(Integer hold_on) {
        this.hold_on = hold_on;
    }

    public void setIOTRequestSendHelper(IOTRequestSendHelper iotRequestSendHelper) {
        this.sendHelper = iotRequestSendHelper;
    }

    public DeviceContextImpl setIPAddress(String address) {
        this.ipAddress = address;
        return this;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A null argument is ignored, so once set this flag cannot be reset to null through the
     * setter; setIsParent, by contrast, accepts null.
     */
    public DeviceContextImpl setIsBoundToCloud(Boolean isBoundToCloud) {
        if (isBoundToCloud != null) {
            this.isBoundToCloud = isBoundToCloud;
        }
        return this;
    }

    /**
     * Same null-ignoring rule as setIsBoundToCloud; ageDevice and ageVirtualDevices depend on it
     * only with non-null values.
     */
    public DeviceContextImpl setIsLocal(Boolean isLocal) {
        if (isLocal != null) {
            this.isLocal = isLocal;
        }
        return this;
    }

    public DeviceContextImpl setIsParent(Boolean isParent) {
        this.isParent = isParent;
        return this;
    }

    /**
     * Same null-ignoring rule; a call with null still returns this for chaining.
     */
    public DeviceContextImpl setIsRemote(Boolean isRemote) {
        if (isRemote != null) {
            this.isRemote = isRemote;
        }
        return this;
    }

    public DeviceContextImpl setIsSameRegion(Boolean isSameRegion) {
        this.isSameRegion = isSameRegion;
        return this;
    }

    public DeviceContextImpl setKlap(Boolean isKlap) {
        this.isKlap = isKlap;
        return this;
    }

    public DeviceContextImpl setKlapVer(Integer klapVer) {
        this.klapVer = klapVer;
        return this;
    }

    public void setLnkOn(Integer lnk_on) {
        this.lnk_on = lnk_on;
    }

    public void setLocalTTL(Integer localTTL) {
        this.localTTL = localTTL;
    }

    public DeviceContextImpl setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public void setMaxThresholdEnable(Integer maxThresholdEnable) {
        this.maxThresholdEnable = maxThresholdEnable;
    }

    public DeviceContextImpl setModel(String model) {
        this.model = model;
        return this;
    }

    public DeviceContextImpl setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
        return this;
    }

    public DeviceContextImpl setOemId(String oemId) {
        this.oemId = oemId;
        return this;
    }

    public void setOnboardedOn(Long onboardedOn) {
        this.onboardedOn = onboardedOn;
    }

    public void setOnboardingSource(OnboardingSource onboardingSource) {
        this.onboardingSource = onboardingSource;
    }

    public void setOnboardingStatus(OnboardingStatus onboardingStatus) {
        this.onboardingStatus = onboardingStatus;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    /**
     * The argument must be a DeviceContextImpl or the cast throws ClassCastException. The return
     * type is DeviceContext, so a chain of calls continuing after this one sees only the
     * interface.
     */
    public DeviceContext setParentDeviceContext(DeviceContext parentDeviceContext) {
        this.parentDeviceContext = (DeviceContextImpl) parentDeviceContext;
        return this;
    }

    public DeviceContextImpl setPassword(String password) {
        this.password = password;
        return this;
    }

    public void setPowerSource(PowerSource powerSource) {
        this.powerSource = powerSource;
    }

    public DeviceContextImpl setProtocol(Protocol protocol) {
        this.protocol = protocol;
        return this;
    }

    public void setQuickResponseFiles(List<QuickResponseFile> quickResponseFiles) {
        this.quickResponseFiles = quickResponseFiles;
    }

    public DeviceContextImpl setRSSI(Integer rssi) {
        this.rssi = rssi;
        return this;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public DeviceContextImpl setRole(Integer role) {
        this.role = role;
        return this;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public DeviceContextImpl setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
        return this;
    }

    public DeviceContextImpl setSource(String source) {
        this.source = source;
        return this;
    }

    public void setStreamVersion(Integer streamVersion) {
        this.streamVersion = streamVersion;
    }

    public DeviceContextImpl setStub(String stub) {
        this.stub = stub;
        return this;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public DeviceContextImpl setTpapInfo(TDPTpapInfo tpapInfo) {
        this.tpapInfo = tpapInfo;
        return this;
    }

    public void setTpapPreferred(Boolean tpapPreferred) {
        this.tpapPreferred = tpapPreferred;
    }

    public DeviceContextImpl setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
        return this;
    }

    public DeviceContextImpl setUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * Stores the caller's map itself after an unchecked cast. Its values must be
     * DeviceContextImpl, because mergeFrom casts each entry value and would otherwise fail with
     * ClassCastException.
     */
    public void setVirtualDevices(Map<String, ? extends DeviceContext> virtualDevices) {
        this.virtualDevices = (Map<String, DeviceContextImpl>) virtualDevices;
    }

    /**
     * Does not use Object.clone; the copy comes from newInstance followed by copy, so it has only
     * what copy transfers, with state and parent chain cloned and the other references shared.
     */
    @Override
    public DeviceContext clone() {
        DeviceContextImpl deviceContextImpl = newInstance();
        copy(deviceContextImpl, this);
        return deviceContextImpl;
    }

    @Override
    public DeviceContextImpl getLightweightDeviceContext() {
        DeviceContextImpl deviceContext = new DeviceContextImpl();
        deviceContext.setAppServerUrl(getAppServerUrl());
        deviceContext.setDeviceId(getDeviceId());
        deviceContext.setDeviceAddress(getDeviceAddress());
        deviceContext.setDeviceType(getDeviceType());
        deviceContext.setModel(getModel());
        deviceContext.setDeviceModel(getDeviceModel());
        deviceContext.setHardwareVersion(getHardwareVersion());
        deviceContext.setSerialNo(getSerialNo());
        deviceContext.setDeviceNewFeature(getDeviceNewFeature());
        if (parentDeviceContext != null) {
            deviceContext.setParentDeviceContext(parentDeviceContext.getLightweightDeviceContext());
        }
        return deviceContext;
    }

    @Override
    public DeviceContextImpl getParentDeviceContext() {
        return parentDeviceContext;
    }

    /**
     * Collects nine identity fields and produces a context with only those set; everything else
     * remains null as in the no-argument constructor.
     */
    public static final class Builder {

        private String deviceAlias;
        private DeviceCategory deviceCategory;
        private String deviceId;
        private String deviceModel;
        private String deviceToken;
        private String deviceType;
        private String hardwareVersion;
        private String model;
        private DeviceContextImpl parentDeviceContext;

        /**
         * Each call creates a new context from the current builder values, so one builder can
         * produce several contexts. Those contexts all share the same parent object, because the
         * parent is stored by reference rather than cloned.
         */
        public DeviceContextImpl build() {
            DeviceContextImpl deviceContext = new DeviceContextImpl();
            deviceContext.setDeviceId(deviceId);
            deviceContext.setDeviceType(deviceType);
            deviceContext.setDeviceAlias(deviceAlias);
            deviceContext.setDeviceCategory(deviceCategory);
            deviceContext.setDeviceModel(deviceModel);
            deviceContext.setModel(model);
            deviceContext.setHardwareVersion(hardwareVersion);
            deviceContext.setParentDeviceContext(parentDeviceContext);
            deviceContext.setDeviceToken(deviceToken);
            return deviceContext;
        }

        public Builder deviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
            return this;
        }

        public Builder deviceCategory(DeviceCategory deviceCategory) {
            this.deviceCategory = deviceCategory;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder deviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder hardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
            return this;
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        /**
         * Alias for parentDeviceContext that stores the same reference.
         */
        public Builder parent(DeviceContextImpl parent) {
            return parentDeviceContext(parent);
        }

        public Builder parentDeviceContext(DeviceContextImpl parent) {
            this.parentDeviceContext = parent;
            return this;
        }

    }

}
