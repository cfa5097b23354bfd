/*
 * Plain bean for the latest firmware offered to a device. Every field except type carries a Gson
 * SerializedName with a snake_case alternate, so JSON using either key spelling fills the same
 * field. Serializing writes the camelCase names. Values are stored as received, with no parsing or
 * checks.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.google.gson.annotations.SerializedName;

/** The latest firmware offered for a device (cloud or get_latest_fw) and whether it needs the upgrade. */
public class ThingFirmware {
    /**
     * Raw int with no mapping; 0 when the key is absent.
     */
    private int type;
    @SerializedName(value = "fwVer", alternate = {"fw_ver"})
    private String fwVer;
    /**
     * Kept as the received string and never parsed as a date here.
     */
    @SerializedName(value = "releaseDate", alternate = {"release_date"})
    private String releaseDate;
    @SerializedName(value = "releaseNote", alternate = {"release_note"})
    private String releaseNote;
    @SerializedName(value = "hwId", alternate = {"hw_id"})
    private String hwId;
    @SerializedName(value = "oemId", alternate = {"oem_id"})
    private String oemId;
    /**
     * Primitive boolean, so a missing key reads as false and cannot be told apart from an explicit
     * false.
     */
    @SerializedName(value = "needToUpgrade", alternate = {"need_to_upgrade"})
    private boolean needToUpgrade;
    @SerializedName(value = "fwUrl", alternate = {"fw_url"})
    private String fwUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public boolean isNeedToUpgrade() {
        return needToUpgrade;
    }

    public void setNeedToUpgrade(boolean needToUpgrade) {
        this.needToUpgrade = needToUpgrade;
    }

    public void setFwUrl(String fwUrl) {
        this.fwUrl = fwUrl;
    }
}
