/*
 * Excludes from rule device lists each device that DeviceUtils.isClassADevice reports true for,
 * and keeps all others.
 */
package com.jaltatia.hellotp.features.rules.builder;

import com.jaltatia.hellotp.features.device.filter.AbstractDeviceListFilter;
import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;

public class RuleDeviceListFilter extends AbstractDeviceListFilter {
  @Override
  public boolean excludeDevice(DeviceContext deviceContext) {
    if (DeviceUtils.isClassADevice(deviceContext)) {
      return true;
    }
    return false;
  }
}
