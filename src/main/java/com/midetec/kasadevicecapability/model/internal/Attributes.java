/*
 * Mutable bag of optional device attributes (voltages, lumen, wattages, color temperature range,
 * beam angle, rendering index, energy-meter flag and firmware string), created through Builder.
 * build copies all fourteen builder fields into a new Attributes through its setters. Every field
 * is a boxed type that stays null until set. The class defines no equals or hashCode, so two
 * instances are equal only if they are the same object.
 */
package com.midetec.kasadevicecapability.model.internal;

public class Attributes {

  /**
   * Boxed types let null mean "not set". Auto-unboxing a null here, for example comparing
   * getMinVoltage() with an int, throws a NullPointerException.
   */
  private Integer minVoltage;
  private Integer maxVoltage;
  private Integer maxLumen;
  private Integer wattage;
  private Integer equivalencyWatts;
  private Integer minColorTemperature;
  private Integer maxColorTemperature;
  private Integer lampBeamAngel;
  private Integer colorRenderingIndex;
  /**
   * getHasEnergyMeter returns a Boolean that may be null. Using it directly in an if condition
   * throws when it is null; compare with Boolean.TRUE instead.
   */
  private Boolean hasEnergyMeter;
  private String energyReportingFirmware;
  /**
   * The three wattage readings below are Double, while wattage and equivalencyWatts above are
   * Integer.
   */
  private Double standbyWattage;
  private Double onWattage;
  private Double maximumWattage;

  /**
   * Outer code can call the Builder's private constructor directly, since a nested class's private
   * members are accessible to its enclosing class.
   */
  public static Builder builder() {
    return new Builder();
  }

  public Integer getColorRenderingIndex() {
    return colorRenderingIndex;
  }

  public String getEnergyReportingFirmware() {
    return energyReportingFirmware;
  }

  public Integer getEquivalencyWatts() {
    return equivalencyWatts;
  }

  public Boolean getHasEnergyMeter() {
    return hasEnergyMeter;
  }

  public Integer getLampBeamAngel() {
    return lampBeamAngel;
  }

  public Integer getMaxColorTemperature() {
    return maxColorTemperature;
  }

  public Integer getMaxLumen() {
    return maxLumen;
  }

  public Integer getMaxVoltage() {
    return maxVoltage;
  }

  public Double getMaximumWattage() {
    return maximumWattage;
  }

  public Integer getMinColorTemperature() {
    return minColorTemperature;
  }

  public Integer getMinVoltage() {
    return minVoltage;
  }

  public Double getOnWattage() {
    return onWattage;
  }

  public Double getStandbyWattage() {
    return standbyWattage;
  }

  public Integer getWattage() {
    return wattage;
  }

  public void setColorRenderingIndex(Integer colorRenderingIndex) {
    this.colorRenderingIndex = colorRenderingIndex;
  }

  public void setEnergyReportingFirmware(String energyReportingFirmware) {
    this.energyReportingFirmware = energyReportingFirmware;
  }

  public void setEquivalencyWatts(Integer equivalencyWatts) {
    this.equivalencyWatts = equivalencyWatts;
  }

  public void setHasEnergyMeter(Boolean hasEnergyMeter) {
    this.hasEnergyMeter = hasEnergyMeter;
  }

  public void setLampBeamAngel(Integer lampBeamAngel) {
    this.lampBeamAngel = lampBeamAngel;
  }

  public void setMaxColorTemperature(Integer maxColorTemperature) {
    this.maxColorTemperature = maxColorTemperature;
  }

  public void setMaxLumen(Integer maxLumen) {
    this.maxLumen = maxLumen;
  }

  public void setMaxVoltage(Integer maxVoltage) {
    this.maxVoltage = maxVoltage;
  }

  public void setMaximumWattage(Double maximumWattage) {
    this.maximumWattage = maximumWattage;
  }

  public void setMinColorTemperature(Integer minColorTemperature) {
    this.minColorTemperature = minColorTemperature;
  }

  public void setMinVoltage(Integer minVoltage) {
    this.minVoltage = minVoltage;
  }

  public void setOnWattage(Double onWattage) {
    this.onWattage = onWattage;
  }

  public void setStandbyWattage(Double standbyWattage) {
    this.standbyWattage = standbyWattage;
  }

  public void setWattage(Integer wattage) {
    this.wattage = wattage;
  }

  public static final class Builder {

    /**
     * Only six of these fields have with-methods: energyReportingFirmware, hasEnergyMeter,
     * maxColorTemperature, maximumWattage, minColorTemperature and standbyWattage. The other eight
     * (minVoltage, maxVoltage, maxLumen, wattage, equivalencyWatts, lampBeamAngel,
     * colorRenderingIndex, onWattage) are never assigned in the builder. build therefore passes
     * null for them, and the setters on the built object are the only way to fill them.
     */
    private Integer minVoltage;
    private Integer maxVoltage;
    private Integer maxLumen;
    private Integer wattage;
    private Integer equivalencyWatts;
    private Integer minColorTemperature;
    private Integer maxColorTemperature;
    private Integer lampBeamAngel;
    private Integer colorRenderingIndex;
    private Boolean hasEnergyMeter;
    private String energyReportingFirmware;
    private Double standbyWattage;
    private Double onWattage;
    private Double maximumWattage;

    private Builder() {
    }

    /**
     * Each call creates a fresh Attributes, so one builder can produce several independent
     * instances with the same values.
     */
    public Attributes build() {
      Attributes attributes = new Attributes();
      attributes.setMinVoltage(this.minVoltage);
      attributes.setMaxVoltage(this.maxVoltage);
      attributes.setMaxLumen(this.maxLumen);
      attributes.setWattage(this.wattage);
      attributes.setEquivalencyWatts(this.equivalencyWatts);
      attributes.setMinColorTemperature(this.minColorTemperature);
      attributes.setMaxColorTemperature(this.maxColorTemperature);
      attributes.setLampBeamAngel(this.lampBeamAngel);
      attributes.setColorRenderingIndex(this.colorRenderingIndex);
      attributes.setHasEnergyMeter(this.hasEnergyMeter);
      attributes.setEnergyReportingFirmware(this.energyReportingFirmware);
      attributes.setStandbyWattage(this.standbyWattage);
      attributes.setOnWattage(this.onWattage);
      attributes.setMaximumWattage(this.maximumWattage);
      return attributes;
    }

    /**
     * Each with-method overwrites the earlier value and returns this for chaining; passing null
     * clears the field.
     */
    public Builder withEnergyReportingFirmware(String energyReportingFirmware) {
      this.energyReportingFirmware = energyReportingFirmware;
      return this;
    }

    public Builder withHasEnergyMeter(Boolean hasEnergyMeter) {
      this.hasEnergyMeter = hasEnergyMeter;
      return this;
    }

    public Builder withMaxColorTemperature(Integer maxColorTemperature) {
      this.maxColorTemperature = maxColorTemperature;
      return this;
    }

    public Builder withMaximumWattage(Double maximumWattage) {
      this.maximumWattage = maximumWattage;
      return this;
    }

    public Builder withMinColorTemperature(Integer minColorTemperature) {
      this.minColorTemperature = minColorTemperature;
      return this;
    }

    public Builder withStandbyWattage(Double standbyWattage) {
      this.standbyWattage = standbyWattage;
      return this;
    }
  }
}
