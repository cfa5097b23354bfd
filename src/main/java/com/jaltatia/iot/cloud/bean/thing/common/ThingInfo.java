/*
 * Describes one thing as a mutable Serializable bean. It groups identity, placement, hardware and
 * firmware ids, several app server and gateway URLs, and sub-thing data. No value is derived or
 * validated: each getter returns its field as stored. Every field is a String, int or boolean, so
 * the object serializes as is, and a new field must also be Serializable. No serialVersionUID is
 * declared, so the serialization id is computed from the class shape. Adding or changing fields
 * therefore makes earlier serialized copies unreadable.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.io.Serializable;

/**
 * A thing as the thing list returns it: its identity, placement, hardware and the cloud URLs that serve it.
 */
public class ThingInfo implements Serializable {
    private String thingName;
    /**
     * Primitive int, so it reads 0 both when unset and when the source sent 0; its codes are not
     * mapped here.
     */
    private int status;
    private String model;
    private String deviceType;
    private String category;
    /**
     * Raw int with the same 0 default; no role values are defined in this class.
     */
    private int role;
    private String nickname;
    private String avatarUrl;
    /**
     * familyId, roomId and region are plain strings; the class does not check that the room
     * belongs to the family.
     */
    private String familyId;
    private String roomId;
    private String region;
    /**
     * The four app server URL fields (phone and pc, each plain and V2) are independent; nothing
     * here picks one or falls back from one to another.
     */
    private String appServerUrl;
    private String appServerUrlV2;
    private String pcAppServerUrl;
    private String pcAppServerUrlV2;
    /**
     * The three gateway URLs (plain, V2 and new V2) are likewise separate, so a caller choosing
     * among them must handle any of them being null.
     */
    private String cloudGatewayUrl;
    private String cloudGatewayUrlV2;
    private String newCloudGatewayUrlV2;
    /**
     * mac, oemId, hwId, hwVer, fwId and fwVer are held exactly as received, without parsing or
     * comparison.
     */
    private String mac;
    private String oemId;
    private String hwId;
    private String hwVer;
    private String fwId;
    private String fwVer;
    private String thingModelId;
    /**
     * originalThingName and edgeThingName sit beside thingName; none of the three is derived from
     * another here.
     */
    private String originalThingName;
    private String edgeThingName;
    /**
     * Primitive booleans, so both read false when unset or absent.
     */
    private boolean subThing;
    private boolean commonDevice;
    /**
     * Primitive int, so it reads 0 when unset, unlike ThingDetail.slotNumber, which is a nullable
     * Integer.
     */
    private int slotNumber;
    /**
     * Stored as a plain int with no unit conversion, so it cannot hold a number above 2147483647.
     */
    private int onboardingTime;

    public String getThingName() {
        return this.thingName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getModel() {
        return this.model;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getCategory() {
        return this.category;
    }

    public int getRole() {
        return this.role;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getFamilyId() {
        return this.familyId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getRegion() {
        return this.region;
    }

    public String getAppServerUrl() {
        return this.appServerUrl;
    }

    public String getAppServerUrlV2() {
        return this.appServerUrlV2;
    }

    public String getPcAppServerUrl() {
        return this.pcAppServerUrl;
    }

    public String getPcAppServerUrlV2() {
        return this.pcAppServerUrlV2;
    }

    public String getCloudGatewayUrl() {
        return this.cloudGatewayUrl;
    }

    public String getCloudGatewayUrlV2() {
        return this.cloudGatewayUrlV2;
    }

    public String getNewCloudGatewayUrlV2() {
        return this.newCloudGatewayUrlV2;
    }

    public String getMac() {
        return this.mac;
    }

    public String getOemId() {
        return this.oemId;
    }

    public String getHwId() {
        return this.hwId;
    }

    public String getHwVer() {
        return this.hwVer;
    }

    public String getFwId() {
        return this.fwId;
    }

    public String getFwVer() {
        return this.fwVer;
    }

    public String getThingModelId() {
        return this.thingModelId;
    }

    public String getOriginalThingName() {
        return this.originalThingName;
    }

    public String getEdgeThingName() {
        return this.edgeThingName;
    }

    public boolean isSubThing() {
        return this.subThing;
    }

    public boolean isCommonDevice() {
        return this.commonDevice;
    }

    public int getSlotNumber() {
        return this.slotNumber;
    }

    public int getOnboardingTime() {
        return this.onboardingTime;
    }

    /**
     * Setters assign directly with no checks, so null and empty strings are kept as given.
     */
    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public void setAppServerUrlV2(String appServerUrlV2) {
        this.appServerUrlV2 = appServerUrlV2;
    }

    public void setPcAppServerUrl(String pcAppServerUrl) {
        this.pcAppServerUrl = pcAppServerUrl;
    }

    public void setPcAppServerUrlV2(String pcAppServerUrlV2) {
        this.pcAppServerUrlV2 = pcAppServerUrlV2;
    }

    public void setCloudGatewayUrl(String cloudGatewayUrl) {
        this.cloudGatewayUrl = cloudGatewayUrl;
    }

    public void setCloudGatewayUrlV2(String cloudGatewayUrlV2) {
        this.cloudGatewayUrlV2 = cloudGatewayUrlV2;
    }

    public void setNewCloudGatewayUrlV2(String newCloudGatewayUrlV2) {
        this.newCloudGatewayUrlV2 = newCloudGatewayUrlV2;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public void setThingModelId(String thingModelId) {
        this.thingModelId = thingModelId;
    }

    public void setOriginalThingName(String originalThingName) {
        this.originalThingName = originalThingName;
    }

    public void setEdgeThingName(String edgeThingName) {
        this.edgeThingName = edgeThingName;
    }

    public void setSubThing(boolean subThing) {
        this.subThing = subThing;
    }

    public void setCommonDevice(boolean commonDevice) {
        this.commonDevice = commonDevice;
    }

    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;
    }

    public void setOnboardingTime(int onboardingTime) {
        this.onboardingTime = onboardingTime;
    }
}
