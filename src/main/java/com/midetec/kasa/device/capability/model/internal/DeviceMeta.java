/*
 * Holds a device's type, model and hardware version as strings, with Lombok accessors, value-based
 * equality and a fluent Builder. KasaDevice compares and hashes its meta field through these
 * methods, so changing which fields count here changes KasaDevice equality too. The Builder keeps
 * its values until build() copies all three into a new instance; any field not set stays null.
 */
package com.midetec.kasa.device.capability.model.internal;

import java.util.Objects;

import com.midetec.common.utils.Utils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceMeta {

    private String deviceType;
    private String model;
    private String hardwareVersion;

    public static Builder builder() {
        return Builder.create();
    }

    /**
     * Equal only when all three strings match under Utils.stringEquals; hashCode is overridden
     * to match.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof DeviceMeta) {
            // Checked cast: a non-DeviceMeta argument yields false.
            DeviceMeta deviceMeta = (DeviceMeta) obj;
            if (Utils.stringEquals(this.getDeviceType(), deviceMeta.getDeviceType())
                    && Utils.stringEquals(this.getModel(), deviceMeta.getModel())
                    && Utils.stringEquals(this.getHardwareVersion(), deviceMeta.getHardwareVersion())) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals checks; Objects.hash accepts null fields
        // and hashes each null as 0.
        return Objects.hash(deviceType, model, hardwareVersion);
    }

    public static final class Builder {
        private String deviceType;
        private String model;
        private String hardwareVersion;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }


        public Builder model(String model) {
            this.model = model;
            return this;
        }

        /**
         * Setter order on the Builder does not matter; hardwareVersion, declared after build(), is
         * copied like the others.
         */
        public DeviceMeta build() {
            DeviceMeta deviceMeta = new DeviceMeta();
            deviceMeta.setDeviceType(deviceType);
            deviceMeta.setModel(model);
            deviceMeta.setHardwareVersion(hardwareVersion);
            return deviceMeta;
        }

        public Builder hardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
            return this;
        }
    }
}
