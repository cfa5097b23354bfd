/*
 * Turns a device model string into the AddDeviceViewType used by onboarding screens.
 * resolveViewType reduces the string with DeviceUtils.extractModelBase and then tests the result
 * against per-family predicates in a fixed order. Each predicate rejects null or empty input and
 * then calls containsIgnoreCase on a small list of model names. The first match wins, and any
 * unmatched model falls back to the smart plug mini type.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.iot.Utils.iot.DeviceUtils;

import java.util.List;

import app.device.types.DeviceTypeMatchersKt;
import kotlin.collections.CollectionsKt;

public abstract class DeviceViewTypeResolver {

  /// Resolves the device view type for onboarding.
  /// Returns null for an empty model string.
  public static final AddDeviceViewType resolveViewType(String modelString) {

    // This is the only path that yields null. Any other string, even one no family recognizes,
    // returns a value.
    if (TextUtils.isEmpty(modelString)) return null;

    // The matchers below get only this extracted base, not the raw string.
    String modelBase = DeviceUtils.extractModelBase(modelString);

    // Each predicate tests a separate single-entry or two-entry list, so the order only matters if
    // a base matched more than one list.
    if (isKp125mModel(modelBase)) {
      return AddDeviceViewType.DEVICE_SMART_PLUG_MINI;
    } else if (isKs205Model(modelBase)) {
      return AddDeviceViewType.DEVICE_SMART_SWITCH_KS205;
    } else if (isKs225Model(modelBase)) {
      return AddDeviceViewType.DEVICE_SMART_SWITCH_KS225;
    } else if (isKs240Model(modelBase)) {
      return AddDeviceViewType.DEVICE_SMART_SWITCH_KS240;
    } else if (isHs200Model(modelBase)) {
      return AddDeviceViewType.DEVICE_SMART_SWITCH_HS200;
    } else if (isHs220Model(modelBase)) {
      return AddDeviceViewType.DEVICE_SMART_SWITCH_HS220;
    } else if (isEp40mModel(modelBase)) {
      return AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M;
    }

    // Default to DEVICE_SMART_PLUG_MINI
    return AddDeviceViewType.DEVICE_SMART_PLUG_MINI;
  }

  /**
   * Both "KP125M" and "EP25" resolve to the smart plug mini type. Adding a model to an existing
   * family means adding it to that family's list.
   */
  private static final List kp125mModels = CollectionsKt.listOf("KP125M", "EP25");
  private static final List ks205Models = CollectionsKt.listOf("KS205");
  private static final List ks225Models = CollectionsKt.listOf("KS225");
  private static final List ks240Models = CollectionsKt.listOf("KS240");
  private static final List hs200Models = CollectionsKt.listOf("HS200");
  private static final List hs220Models = CollectionsKt.listOf("HS220");
  private static final List ep40mModels = CollectionsKt.listOf("EP40M");

  public static final boolean isKs240Model(String model) {
      // The null and empty guard comes first, so containsIgnoreCase never sees an empty model.
      return !(model == null || model.length() == 0) && DeviceTypeMatchersKt.containsIgnoreCase(ks240Models, model);
   }

   public static final boolean isKs225Model(String model) {
      return !(model == null || model.length() == 0) && DeviceTypeMatchersKt.containsIgnoreCase(ks225Models, model);
   }

  public static final boolean isKp125mModel(String mode) {
      return !(mode == null || mode.length() == 0) && DeviceTypeMatchersKt.containsIgnoreCase(kp125mModels, mode);
  }

    public static final boolean isHs200Model(String model) {
        return !(model == null || model.length() == 0) && DeviceTypeMatchersKt.containsIgnoreCase(hs200Models, model);
    }

    public static final boolean isHs220Model(String model) {
        return !(model == null || model.length() == 0) && DeviceTypeMatchersKt.containsIgnoreCase(hs220Models, model);
    }

    public static final boolean isKs205Model(String model) {
        return !(model == null || model.length() == 0) && DeviceTypeMatchersKt.containsIgnoreCase(ks205Models, model);
    }

  public static final boolean isEp40mModel(String model) {
    return !(model == null || model.length() == 0) && DeviceTypeMatchersKt.containsIgnoreCase(ep40mModels, model);
  }

}
