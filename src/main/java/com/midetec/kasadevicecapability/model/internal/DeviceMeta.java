/*
 * Mutable device description of type, model, hardware version and an Attributes object, created
 * through its Builder. Equality and hashing use only deviceType, model and hardwareVersion, so two
 * metas with different attributes compare equal. KasaDevice in turn compares its meta field when
 * checking equality.
 */
package com.midetec.kasadevicecapability.model.internal;

import com.midetec.common.utils.Utils;

public class DeviceMeta {

  private String deviceType;
  private String model;
  private String hardwareVersion;
  private Attributes attributes;

  public static Builder builder() {
    return Builder.builder();
  }

  /**
   * The attributes field is left out of the comparison. A null or non-DeviceMeta argument fails
   * instanceof and returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DeviceMeta)) {
      return false;
    }
    DeviceMeta deviceMeta = (DeviceMeta)o;
    return Utils.equals(this.getDeviceType(), deviceMeta.getDeviceType()) && Utils
        .equals(this.getModel(), deviceMeta.getModel()) && Utils
        .equals(this.getHardwareVersion(), deviceMeta.getHardwareVersion());
  }

  /**
   * Combines the same three fields as equals, each String hash or 0 for null, with multiplier 31.
   * All null gives 0; deviceType "a" (hash 97) with the others null gives 97*31*31 = 93217. A
   * field added to equals must be added here too.
   */
  @Override
  public int hashCode() {
    String type = getDeviceType();
    String mdl = getModel();
    String hw = getHardwareVersion();
    int result = type != null ? type.hashCode() : 0;
    result = 31 * result + (mdl != null ? mdl.hashCode() : 0);
    result = 31 * result + (hw != null ? hw.hashCode() : 0);
    return result;
  }

  public Attributes getAttributes() {
    return attributes;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public String getHardwareVersion() {
    return hardwareVersion;
  }

  public String getModel() {
    return model;
  }

  public void setAttributes(Attributes attributes) {
    this.attributes = attributes;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setHardwareVersion(String hardwareVersion) {
    this.hardwareVersion = hardwareVersion;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public static final class Builder {

    private String deviceType;
    private String model;
    private String hardwareVersion;
    private Attributes attributes;

    private Builder() {
    }

    public static Builder builder() {
      return new Builder();
    }

    public Builder withAttributes(Attributes attributes) {
      this.attributes = attributes;
      return this;
    }

    /**
     * Copies the builder's current values, with the attributes reference shared rather than
     * copied, into a new DeviceMeta.
     */
    public DeviceMeta build() {
      DeviceMeta deviceMeta = new DeviceMeta();
      deviceMeta.setDeviceType(this.deviceType);
      deviceMeta.setModel(this.model);
      deviceMeta.setHardwareVersion(this.hardwareVersion);
      deviceMeta.setAttributes(this.attributes);
      return deviceMeta;
    }

    public Builder withDeviceType(String deviceType) {
      this.deviceType = deviceType;
      return this;
    }

    public Builder withHardwareVersion(String hardwareVersion) {
      this.hardwareVersion = hardwareVersion;
      return this;
    }

    public Builder withModel(String model) {
      this.model = model;
      return this;
    }
  }
}
