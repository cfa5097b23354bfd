/*
 * Holds descriptive details of a client device as six optional strings. mergeFrom overlays another
 * instance's non-null fields onto this one, and clone builds a copy by merging into a fresh empty
 * instance. toString lists only the fields that pass Utils.isNotEmpty.
 */
package com.midetec.iot;

import com.midetec.common.utils.Utils;

public class UserDevice {

    private String alias;
    private String deviceMeta;
    private String manufacturer;
    private String model;
    private String osVersion;
    private String uuid;

    public String getAlias() {
        return alias;
    }

    public String getDeviceMeta() {
        return deviceMeta;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Copies each field of other only when it is non-null, so a null in other never erases a value
     * here, while an empty string is still copied; returns this for chaining. Example: this has
     * model X and uuid U, other has model Y and uuid null, giving model Y and uuid U. A null other
     * throws NullPointerException at the first field read.
     */
    public UserDevice mergeFrom(UserDevice other) {

        String manufacturer = other.manufacturer;
        if (manufacturer != null) {
            this.setManufacturer(manufacturer);
        }

        String model = other.model;
        if (model != null) {
            this.setModel(model);
        }

        String uuid = other.uuid;
        if (uuid != null) {
            this.setUuid(uuid);
        }

        String osVersion = other.osVersion;
        if (osVersion != null) {
            this.setOsVersion(osVersion);
        }

        String alias = other.alias;
        if (alias != null) {
            this.setAlias(alias);
        }
        String deviceMeta = other.deviceMeta;
        if (deviceMeta != null) {
            this.setDeviceMeta(deviceMeta);
        }

        return this;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDeviceMeta(String deviceMeta) {
        this.deviceMeta = deviceMeta;
    }

    public void setManufacturer(String manufacture) {
        this.manufacturer = manufacture;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {

        // Each field after manufacturer is prefixed with a comma, so when manufacturer is skipped
        // the text starts with one, as in ",model : M"; with every field skipped the result is the
        // empty string.
        StringBuilder b = new StringBuilder();
        if (Utils.isNotEmpty(this.getManufacturer())) {
            b.append("manufacturer : ").append(this.getManufacturer());
        }
        if (Utils.isNotEmpty(this.getModel())) {
            b.append(",model : ").append(this.getModel());
        }
        if (Utils.isNotEmpty(this.getOsVersion())) {
            b.append(",osVersion : ").append(this.getOsVersion());
        }
        if (Utils.isNotEmpty(this.getUuid())) {
            b.append(",uuid : ").append(this.getUuid());
        }
        if (Utils.isNotEmpty(this.getAlias())) {
            b.append(",alias : ").append(this.getAlias());
        }
        if (Utils.isNotEmpty(this.getDeviceMeta())) {
            b.append(",deviceMeta : ").append(this.getDeviceMeta());
        }

        return b.toString();
    }

    @Override
    public UserDevice clone() {
        // No super.clone() call is made, so the missing Cloneable interface causes no
        // CloneNotSupportedException; the strings are shared, and since they are immutable the
        // copy cannot alter the original.
        return new UserDevice().mergeFrom(this);
    }
}
