/*
 * Mutable Kasa device record holding a type string, a DeviceMeta, and lists of traits and
 * triggers. It is built through Builder, which copies its four fields into a new instance via the
 * setters. Equality and hashing use only type and meta, so traits and triggers never affect set or
 * map lookups.
 */
package com.midetec.kasadevicecapability.model;

import com.midetec.common.utils.Utils;
import com.midetec.devicecapability.traits.Trait;
import com.midetec.devicecapability.triggers.Trigger;
import com.midetec.kasadevicecapability.model.internal.DeviceMeta;

import java.util.List;
import java.util.Objects;

public class KasaDevice {

  private String type;
  private DeviceMeta meta;
  private List<Trait> traits;
  private List<Trigger> triggers;

  public static Builder builder() {
    return Builder.builder();
  }

  /**
   * Only type and meta are compared; two devices with different traits or triggers are still
   * equal. A null argument fails the instanceof test and returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof KasaDevice)) {
      return false;
    }
    KasaDevice kasaDevice = (KasaDevice)o;
    return Utils.equals(this.type, kasaDevice.type) && Utils.equals(this.meta, kasaDevice.meta);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, keeping the two in step. Objects.hash accepts
    // null fields. Adding a field to one method requires adding it to the other.
    return Objects.hash(type, meta);
  }

  public DeviceMeta getMeta() {
    return meta;
  }

  public List<Trait> getTraits() {
    return traits;
  }

  public List<Trigger> getTriggers() {
    return triggers;
  }

  public String getType() {
    return type;
  }

  public void setMeta(DeviceMeta meta) {
    this.meta = meta;
  }

  public void setTraits(List<Trait> traits) {
    this.traits = traits;
  }

  public void setTriggers(List<Trigger> triggers) {
    this.triggers = triggers;
  }

  public void setType(String type) {
    this.type = type;
  }

  public static final class Builder {

    private String type;
    private DeviceMeta meta;
    /**
     * Raw List type: withTraits and withTriggers accept lists of any element type, and build hands
     * them to the typed setters with an unchecked conversion. A wrong element type surfaces only
     * when a reader casts an element.
     */
    private List traits;
    private List triggers;

    private Builder() {
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Stores the builder's list references as they are, not copies. Later changes to a list passed
     * in show up in the built device, and building twice yields two devices sharing the same
     * lists.
     */
    public KasaDevice build() {
      KasaDevice kasaDevice = new KasaDevice();
      kasaDevice.setType(this.type);
      kasaDevice.setMeta(this.meta);
      kasaDevice.setTraits(this.traits);
      kasaDevice.setTriggers(this.triggers);
      return kasaDevice;
    }

    public Builder withMeta(DeviceMeta meta) {
      this.meta = meta;
      return this;
    }

    public Builder withTraits(List traits) {
      this.traits = traits;
      return this;
    }

    public Builder withTriggers(List triggers) {
      this.triggers = triggers;
      return this;
    }

    public Builder withType(String type) {
      this.type = type;
      return this;
    }
  }
}
