/*
 * Reply to a system info query for a light, holding capability flags, current and preferred light
 * states, a relay value and identity strings. getDeviceContext turns it into a device context: it
 * takes the parent's context, casts it to DeviceContextImpl, sets the terminal id on it and
 * attaches a newly built LightDeviceState filled from these fields and a few parent ones.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.LightState;

import java.util.List;

public class LightSystemInfoResponse extends GetSystemInfoResponse {

  private Integer length;
  private Integer isColor;
  private Integer isDimmable;
  private Integer isSupportFadeOnOff;
  private Integer isSupportLightEffect;
  private Integer isSupportRePower;
  private Integer isVariableColorTemp;
  /**
   * Package-private, unlike the other fields, so classes in this package can read or write it
   * without the accessors.
   */
  List<LightState> preferredStates;
  private String activeMode;
  private String deviceState;
  private Integer relayState;
  private LightState dftOnState;
  private LightState lightState;
  private String terminalId;

  @Override
  public DeviceContext getDeviceContext() {
    // Relies on the parent returning a DeviceContextImpl; any other context type makes this cast
    // throw ClassCastException.
    DeviceContextImpl deviceContext = (DeviceContextImpl) super.getDeviceContext();
    deviceContext.setTerminalId(getTerminalId());
    // Each call builds and attaches a new LightDeviceState rather than updating one from an
    // earlier call.
    LightDeviceState deviceState = new LightDeviceState();
    deviceContext.setDeviceState(deviceState);
    // Updating, longitude and latitude come from the parent response's getters and the rest from
    // this class; preferredStates is passed to setPreferredState, and the deviceState string
    // becomes the new state's deviceState.
    deviceState.setUpdating(getUpdating());
    deviceState.setActiveMode(getActiveMode());
    deviceState.setLongitude(getLongitude());
    deviceState.setLatitude(getLatitude());
    deviceState.setIsDimmable(getIsDimmable());
    deviceState.setIsColor(getIsColor());
    deviceState.setIsVariableColorTemp(getIsVariableColorTemp());
    // The LightState and the preferred list are handed over by reference, so the response and the
    // new device state share those objects.
    deviceState.setLightState(getLightState());
    deviceState.setPreferredState(getPreferredStates());
    deviceState.setDeviceState(getDeviceState());
    deviceState.setLength(getLength());
    deviceState.setIsSupportLightEffect(getIsSupportLightEffect());
    deviceState.setIsSupportFadeOnOff(getIsSupportFadeOnOff());
    deviceState.setIsSupportRePower(getIsSupportRePower());
    return deviceContext;
  }

  public String getActiveMode() {
    return activeMode;
  }

  public String getDeviceState() {
    return deviceState;
  }

  public LightState getDftOnState() {
    return dftOnState;
  }

  public Integer getIsColor() {
    return isColor;
  }

  public Integer getIsDimmable() {
    return isDimmable;
  }

  public Integer getIsSupportFadeOnOff() {
    return isSupportFadeOnOff;
  }

  public Integer getIsSupportLightEffect() {
    return isSupportLightEffect;
  }

  public Integer getIsSupportRePower() {
    return isSupportRePower;
  }

  public Integer getIsVariableColorTemp() {
    return isVariableColorTemp;
  }

  public Integer getLength() {
    return length;
  }

  public LightState getLightState() {
    return lightState;
  }

  public List<LightState> getPreferredStates() {
    return preferredStates;
  }

  public Integer getRelayState() {
    return relayState;
  }

  public String getTerminalId() {
    return terminalId;
  }

  public void setActiveMode(String activeMode) {
    this.activeMode = activeMode;
  }

  public void setDeviceState(String deviceState) {
    this.deviceState = deviceState;
  }

  public void setDftOnState(LightState dftOnState) {
    this.dftOnState = dftOnState;
  }

  public void setIsColor(Integer isColor) {
    this.isColor = isColor;
  }

  public void setIsDimmable(Integer isDimmable) {
    this.isDimmable = isDimmable;
  }

  public void setIsSupportFadeOnOff(Integer isSupportFadeOnOff) {
    this.isSupportFadeOnOff = isSupportFadeOnOff;
  }

  public void setIsSupportLightEffect(Integer isSupportLightEffect) {
    this.isSupportLightEffect = isSupportLightEffect;
  }

  public void setIsSupportRePower(Integer isSupportRePower) {
    this.isSupportRePower = isSupportRePower;
  }

  public void setIsVariableColorTemp(Integer isVariableColorTemp) {
    this.isVariableColorTemp = isVariableColorTemp;
  }

  public void setLength(Integer length) {
    this.length = length;
  }

  public void setLightState(LightState lightState) {
    this.lightState = lightState;
  }

  public void setPreferredStates(List<LightState> preferredStates) {
    this.preferredStates = preferredStates;
  }

  public void setRelayState(Integer relayState) {
    this.relayState = relayState;
  }

  public void setTerminalId(String terminalId) {
    this.terminalId = terminalId;
  }
}
