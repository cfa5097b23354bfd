/*
 * Static checks that decide which camera setting options apply. Some checks ask
 * `DeviceUtils.hasTrait` whether the device reports a trait. Others look the model string up in
 * fixed in-memory collections. One asks a `LanmeTroRegionChecker` fetched from the app's
 * dependency container. Most of the model checks return false for a null model instead of looking
 * it up.
 */
package com.jaltatia.hellotp.features.devicesettings.camera;

import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;

import app.device.util.DeviceUtils;

import com.jaltatia.hellotp.features.lanmetro.LanmeTroRegionChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CameraSettingOptionsAvailabilityHelper {

  /**
   * Holds two models. `supportedModelSet` holds these two plus two more, so `isInSupportedList`
   * and `isInSupportedSet` differ for "KC120" and "KC125".
   */
  private static final ArrayList supportedModelList = new ArrayList<String>() {
    {
      add("KC200");
      add("KC420WS");
    }
  };

  private static final Set supportedModelSet = new HashSet<String>() {
    {
      add("KC200");
      add("KC420WS");
      add("KC120");
      add("KC125");
    }
  };

  private static final Set excludedModelSet = new HashSet<String>() {
    {
      add("KD110");
    }
  };

  private static final Set patrolExcludedModels = new HashSet<String>() {
    {
      add("KD110");
    }
  };

  /**
   * A null camera gives false before the trait lookup.
   */
  public static boolean supportsMotionTracking(DeviceContext camera) {
    if (camera == null) {
      return false;
    }
    return DeviceUtils.hasTrait(camera, "traits.devices.MotionTracking");
  }

  public static boolean supportsSiren(DeviceContext camera) {
    return DeviceUtils.hasTrait(camera, "traits.devices.Siren");
  }

  /**
   * Example: "KC200" returns true and "KC120" returns false here, while `isInSupportedSet` returns
   * true for both.
   */
  public static boolean isInSupportedList(String model) {
    if (model == null) {
      return false;
    }
    return supportedModelList.contains(model);
  }

  public static boolean isInSupportedSet(String model) {
    if (model == null) {
      return false;
    }
    return supportedModelSet.contains(model);
  }

  public static boolean supportsPatrolMode(DeviceContext camera) {
    if (camera == null) {
      return false;
    }
    return DeviceUtils.hasTrait(camera, "traits.devices.PatrolMode");
  }

  /**
   * Returns true for any model not in the set. That includes null, since `HashSet.contains(null)`
   * is false for a set holding only strings.
   */
  public static boolean isNotPatrolExcluded(String model) {
    return !patrolExcludedModels.contains(model);
  }

  /**
   * The dependency container must have a LanmeTroRegionChecker registered, or the call on the
   * result fails.
   */
  public static boolean isLanmeTroEnabled(AppController app, DeviceContext deviceContext) {
    final LanmeTroRegionChecker lanmeTroRegionChecker =
        (LanmeTroRegionChecker) app.getDependencyContainer().get(LanmeTroRegionChecker.class);
    return lanmeTroRegionChecker.isAvailable(deviceContext);
  }
}
