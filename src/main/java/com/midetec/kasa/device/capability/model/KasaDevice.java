/*
 * Models a Kasa device as a type string, a DeviceMeta, and lists of traits and triggers, with
 * Lombok accessors and a fluent Builder. The Builder keeps values in its own fields until build()
 * creates a new KasaDevice and copies all four across; fields never set stay null. Equality and
 * hashing rely on DeviceMeta's own equals and hashCode, since meta is compared and hashed as an
 * object.
 */
package com.midetec.kasa.device.capability.model;

import com.midetec.common.utils.Utils;
import com.midetec.device.capability.traits.Trait;
import com.midetec.device.capability.triggers.Trigger;
import com.midetec.kasa.device.capability.model.internal.DeviceMeta;

import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KasaDevice {

    private String type;
    private DeviceMeta meta;
    /**
     * Both lists are stored by reference, so later changes to a list passed in show through the
     * device.
     */
    private List<Trait> traits;
    private List<Trigger> triggers;

    public static Builder builder() {
        return Builder.create();
    }

    /**
     * Equality uses only type and meta, so two devices differing just in traits or triggers
     * compare equal. hashCode uses the same fields to match.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof KasaDevice) {
            // Only another KasaDevice can compare equal; other types return false.
            KasaDevice kasaDevice = (KasaDevice) obj;
            if (Utils.stringEquals(type, kasaDevice.type) && Utils.objectEquals(meta, kasaDevice.meta)) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, meta);
    }

    public static final class Builder {
        private String type;
        private DeviceMeta meta;
        private List<Trait> traits;
        private List<Trigger> triggers;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder meta(DeviceMeta meta) {
            this.meta = meta;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder traits(List<Trait> traits) {
            this.traits = traits;
            return this;
        }

        public Builder triggers(List<Trigger> triggers) {
            this.triggers = triggers;
            return this;
        }

        /**
         * Each call makes a fresh device, so one Builder can produce several devices; they share
         * the same list instances unless the lists are replaced between calls.
         */
        public KasaDevice build() {
            KasaDevice kasaDevice = new KasaDevice();
            kasaDevice.setType(type);
            kasaDevice.setMeta(meta);
            kasaDevice.setTraits(traits);
            kasaDevice.setTriggers(triggers);
            return kasaDevice;
        }
    }
}
