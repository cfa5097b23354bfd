/*
 * Builds, sends and parses light-strip commands. The new* helpers build a command by reflection,
 * using the method class's no-arg constructor, then the module class's constructor taking that
 * method type, then TPVeldeRixCommand, which puts the module in its matching slot; on any failure
 * they log and return null. getClient returns a stub client when the test configuration sets a
 * stub type and the shared client otherwise, and the parse helpers turn a reply body into a
 * command or a preset, returning null for a null body. The convert overloads delegate to
 * TPLightingEffectUtils.
 */
package com.midetec.light.lball.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffectData;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

public class TPVeldeRixUtils extends TPClientUtils {
  private static final SDKLogger logger = SDKLogger.getLogger(TPVeldeRixUtils.class);

  private static DeviceLorleTecHelper helper = new DeviceLorleTecHelper();

  public static <T extends LightingEffectData> T convert(T effectData, com.midetec.iot.devices.lorletec.model.DeviceLightingEffect deviceLightingEffect) {
    return TPLightingEffectUtils.convert(effectData, deviceLightingEffect);
  }

  public static <T extends LightingEffectData> com.midetec.iot.devices.lorletec.model.DeviceLightingEffect convert(T effectData) {
    return TPLightingEffectUtils.convert(effectData);
  }

  public static DeviceClient<TPDeviceResponse> getClient(IOTRequest request, TPVeldeRixCommand tpDeviceCommand) {
    // Defaults isInsecureOperation to true.
    return getClient(request, tpDeviceCommand, true);
  }

  public static DeviceClient<TPDeviceResponse> getClient(IOTRequest request, TPVeldeRixCommand tpDeviceCommand, boolean isInsecureOperation) {
    // The stub is used only when both the test section and its stub type are non-null; checking
    // the section first keeps getStubType from being called on null.
    if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
      return new TPSmartBulbStubClient(request, tpDeviceCommand);
    }
    return TPClientUtils.getClient(request, tpDeviceCommand, isInsecureOperation);
  }

  public static TPVeldeRixCommand.Preset getPresetResponse(String body) {
    TPVeldeRixCommand.Preset response = null;
    if (body != null) {
      response = Utils.fromJSON(body, TPVeldeRixCommand.Preset.class);
    }
    return response;
  }

  public static TPVeldeRixCommand getTPVeldeRixResponse(String body) {
    TPVeldeRixCommand response = null;
    if (body != null) {
      response = Utils.fromJSON(body, TPVeldeRixCommand.class);
    }
    return response;
  }

  /**
   * methodClazz needs a public no-arg constructor and moduleClazz a public constructor whose
   * parameter type is exactly methodClazz; for example newVeldeRix(GetLightState.class) builds a
   * GetLightState, then VeldeRix(GetLightState), then a command with only veldeRix set.
   */
  public static TPVeldeRixCommand newCommand(Class methodClazz, Class moduleClazz) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
    Method method = ((Method) methodClazz.getConstructor().newInstance());
    Module module = ((Module) moduleClazz.getConstructor(methodClazz).newInstance(method));
    return new TPVeldeRixCommand(module);
  }

  public static TPVeldeRixCommand newVeldeRix(Class clazz) {
    TPVeldeRixCommand command = null;
    try {
      command = newCommand(clazz, TPVeldeRixCommand.VeldeRix.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return command;
  }

  public static TPVeldeRixCommand newLightingEffect(Class clazz) {
    TPVeldeRixCommand command = null;
    try {
      // The class passed must be one that this file's LightingEffect accepts: a set, get, sync or
      // usage method.
      command = newCommand(clazz, TPVeldeRixCommand.LightingEffect.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return command;
  }

  public static TPVeldeRixCommand newSysInfoCommand(Class clazz) {
    TPVeldeRixCommand command = null;
    try {
      // Only GetSysInfo fits SysInfo's single constructor; any other class ends in a logged
      // NoSuchMethodException and a null result.
      command = newCommand(clazz, TPVeldeRixCommand.SysInfo.class);
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return command;
  }
}
