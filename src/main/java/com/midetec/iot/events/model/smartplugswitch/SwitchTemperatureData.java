/*
 * Mutable data for a switch temperature reading. Gson maps the JSON keys `overheat_temp` and
 * `recover_temp` to `overheatTemp` and `recoverTemp` through `@SerializedName`, while the other
 * fields use their Java names as keys. Every field is boxed, so a key missing from the JSON leaves
 * its field null.
 */
package com.midetec.iot.events.model.smartplugswitch;

import com.google.gson.annotations.SerializedName;

public class SwitchTemperatureData {
  private Integer id;
  @SerializedName("overheat_temp")
  private Integer overheatTemp;
  @SerializedName("recover_temp")
  private Integer recoverTemp;
  private Integer triggered;
  private String unit;
  private Integer value;

  public Integer getId() {
    return id;
  }

  public Integer getOverheatTemp() {
    return overheatTemp;
  }

  public Integer getRecoverTemp() {
    return recoverTemp;
  }

  public Integer getTriggered() {
    return triggered;
  }

  public String getUnit() {
    return unit;
  }

  public Integer getValue() {
    return value;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setOverheatTemp(Integer overheatTemp) {
    this.overheatTemp = overheatTemp;
  }

  public void setRecoverTemp(Integer recoverTemp) {
    this.recoverTemp = recoverTemp;
  }

  public void setTriggered(Integer triggered) {
    this.triggered = triggered;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setValue(Integer value) {
    this.value = value;
  }
}
