/*
 * Request that holds the device to reset and a nested options holder saying which stored items the
 * reset covers, and reports "resetDevice" as its method name. Both fields start null and change
 * only through their setters, so a caller must set them before the request is used. Every option
 * is a boxed Boolean and so has three states: true, false, or null when never set. A reader that
 * unboxes one without a null check will throw.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

public class ResetDeviceRequest extends Request {
  private DeviceContextImpl device;
  /**
   * May be left null, and nothing in this class supplies default flags.
   */
  private ResetDeviceOptions options;

  public DeviceContextImpl getDevice() {
    return device;
  }

  /**
   * Overrides Request.getMethod with a constant, so every instance reports the same name whatever
   * its device or options.
   */
  @Override
  public String getMethod() {
    return "resetDevice";
  }

  public ResetDeviceOptions getOptions() {
    return options;
  }

  public void setDevice(DeviceContextImpl device) {
    this.device = device;
  }

  public void setOptions(ResetDeviceOptions options) {
    this.options = options;
  }

  /**
   * Stores one flag per item a reset can touch, plus an all flag, and has no logic of its own.
   * Nothing here links all to the individual flags, so setting all leaves the others unchanged. It
   * is static, so it can be built without a ResetDeviceRequest instance, which ResetDeviceResponse
   * relies on to carry the same type.
   */
  public static final class ResetDeviceOptions {
    private Boolean accountDevicesDB;
    private Boolean all;
    private Boolean deviceDB;
    private Boolean ffsSessionsDB;
    private Boolean helloIotCloudFlag;
    private Boolean v1RefreshToken;
    private Boolean v1Token;
    private Boolean v2RefreshToken;
    private Boolean v2Token;
    private Boolean v3RefreshToken;
    private Boolean v3Token;

    public Boolean getAccountDevicesDB() {
      return accountDevicesDB;
    }

    public Boolean getAll() {
      return all;
    }

    public Boolean getDeviceDB() {
      return deviceDB;
    }

    public Boolean getFfsSessionsDB() {
      return ffsSessionsDB;
    }

    public Boolean getHelloIotCloudFlag() {
      return helloIotCloudFlag;
    }

    public Boolean getV1RefreshToken() {
      return v1RefreshToken;
    }

    public Boolean getV1Token() {
      return v1Token;
    }

    public Boolean getV2RefreshToken() {
      return v2RefreshToken;
    }

    public Boolean getV2Token() {
      return v2Token;
    }

    public Boolean getV3RefreshToken() {
      return v3RefreshToken;
    }

    public Boolean getV3Token() {
      return v3Token;
    }

    public void setAccountDevicesDB(Boolean accountDevicesDB) {
      this.accountDevicesDB = accountDevicesDB;
    }

    public void setAll(Boolean all) {
      this.all = all;
    }

    public void setDeviceDB(Boolean deviceDB) {
      this.deviceDB = deviceDB;
    }

    public void setFfsSessionsDB(Boolean ffsSessionsDB) {
      this.ffsSessionsDB = ffsSessionsDB;
    }

    public void setHelloIotCloudFlag(Boolean helloIotCloudFlag) {
      this.helloIotCloudFlag = helloIotCloudFlag;
    }

    public void setV1RefreshToken(Boolean v1RefreshToken) {
      this.v1RefreshToken = v1RefreshToken;
    }

    public void setV1Token(Boolean v1Token) {
      this.v1Token = v1Token;
    }

    public void setV2RefreshToken(Boolean v2RefreshToken) {
      this.v2RefreshToken = v2RefreshToken;
    }

    public void setV2Token(Boolean v2Token) {
      this.v2Token = v2Token;
    }

    public void setV3RefreshToken(Boolean v3RefreshToken) {
      this.v3RefreshToken = v3RefreshToken;
    }

    public void setV3Token(Boolean v3Token) {
      this.v3Token = v3Token;
    }
  }
}
