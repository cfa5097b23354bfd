/*
 * Classifies devices into a fixed set of kinds and turns a kind into localized labels. Device-type
 * and model strings become a lookup key. When they come from a DeviceContext, the model is first
 * stripped of a region or version suffix. A model is then kept only if it appears in a filter set;
 * otherwise it is nulled, so the key falls back to that type's default entry. When a Query allows
 * it, a virtual-model table is tried first, and a separate path classifies device objects by their
 * boolean predicates. Every lookup ends in UNKNOWN rather than null, while the label methods
 * return null for kinds they do not cover.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each constant stores a string identical to its name, and fromValue matches input against that
 * stored string rather than the constant name.
 */
public enum DeviceType {

  RANGE_EXTENDER("RANGE_EXTENDER"),
  SMART_PLUG("SMART_PLUG"),
  SMART_SWITCH("SMART_SWITCH"),
  SMART_BULB("SMART_BULB"),
  SMART_PLUG_MINI("SMART_PLUG_MINI"),
  SMART_ROUTER("SMART_ROUTER"),
  SMART_DIMMER("SMART_DIMMER"),
  CONTACT_SENSOR("CONTACT_SENSOR"),
  MOTION_SENSOR("MOTION_SENSOR"),
  DOOR_LOCK("DOOR_LOCK"),
  IOT_ROUTER_SMART_BULB("IOT_ROUTER_SMART_BULB"),
  AMAZON_ALEXA("AMAZON_ALEXA"),
  GOOGLE_ASSISTANT("GOOGLE_ASSISTANT"),
  SAMSUNG_SMARTTHINGS("SAMSUNG_SMARTTHINGS"),
  EXTENDER_SMART_PLUG("EXTENDER_SMART_PLUG"),
  IP_CAMERA("IP_CAMERA"),
  GROUPS("GROUPS"),
  HUB("HUB"),
  IFTTT("IFTTT"),
  THERMOSTAT("THERMOSTAT"),
  UNKNOWN("UNKNOWN");

  /**
   * Keys pair a device-type string with a model: a null model is the default for that type, and a
   * non-null model overrides it. A model key can only be hit if the model is also in
   * MODEL_FILTER_LIST, because any other model is nulled before the lookup.
   */
  private static final Map<DeviceDisplayKey, DeviceType> DEVICE_DISPLAY_TYPE_LOOKUP_TABLE = new
      HashMap<DeviceDisplayKey, DeviceType>() {
        {
          //Smart plug
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", null), SMART_PLUG);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KP105"), SMART_PLUG_MINI);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KP115"), SMART_PLUG_MINI);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "EP10"), SMART_PLUG_MINI);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KP125"), SMART_PLUG_MINI);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "EP25"), SMART_PLUG_MINI);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "HS103"), SMART_PLUG_MINI);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "HS105"), SMART_PLUG_MINI);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KP100"), SMART_PLUG_MINI);


          //Smart Wall Switch
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "HS200"), SMART_SWITCH);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "HS200.V2"), SMART_SWITCH);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KS200M"), SMART_SWITCH);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "HS210"), SMART_SWITCH);

          //Dimmers
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "HS220"), SMART_DIMMER);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KS220"), SMART_DIMMER);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KS230"), SMART_DIMMER);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KS220M"), SMART_DIMMER);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "ES20M"), SMART_DIMMER);

          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "ES10"), SMART_SWITCH);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KS200"), SMART_SWITCH);
          put(new DeviceDisplayKey(
              "IOT.SMARTPLUGSWITCH", "KP405"), SMART_PLUG);

          // No bulb model is in the filter set, so every bulb model is nulled and all of them
          // resolve to SMART_BULB through this one entry.
          put(new DeviceDisplayKey(
              "IOT.SMARTBULB", null), SMART_BULB);

          put(new DeviceDisplayKey(
              "IOT.BRIVALOR", null), RANGE_EXTENDER);

          put(new DeviceDisplayKey(
              "IOT.BRIVALOR.SMARTPLUG", null), EXTENDER_SMART_PLUG);

          put(new DeviceDisplayKey(
              "IOT.ROUTER", null), SMART_ROUTER);

          put(new DeviceDisplayKey(
              "IOT.ROUTER.DEVICE_MOTION_SENSOR", null), MOTION_SENSOR);

          put(new DeviceDisplayKey(
              "IOT.ROUTER.DEVICE_CONTACT_SENSOR", null), CONTACT_SENSOR);

          put(new DeviceDisplayKey(
              "IOT.ROUTER.DEVICE_DOOR_LOCK", null), DOOR_LOCK);

          // These three light variants share one kind, so each of them gets the same bulb label.
          put(new DeviceDisplayKey(
              "IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT", null), IOT_ROUTER_SMART_BULB);

          put(new DeviceDisplayKey(
              "IOT.ROUTER.DEVICE_DIMMABLE_LIGHT", null), IOT_ROUTER_SMART_BULB);

          put(new DeviceDisplayKey(
              "IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT", null), IOT_ROUTER_SMART_BULB);

          put(new DeviceDisplayKey(
              "IOT.IPCAMERA", null), IP_CAMERA);

          put(new DeviceDisplayKey(
              "IOT.HUB", null), HUB);

          // A context with neither type nor listed model hits this entry. Any other missing key
          // makes get return null, which callers also turn into UNKNOWN.
          put(new DeviceDisplayKey(null, null), UNKNOWN);
        }
      };

  /**
   * Consulted before the main table only when a Query allows virtual lookup. The two listed models
   * under the plug type resolve to the extender-plug kind, and every other key misses.
   */
  private static final Map<DeviceDisplayKey, DeviceType> VIRTUAL_TO_REAL_DEVICE_DISPLAY_TYPE_LOOKUP_TABLE = new
      HashMap<DeviceDisplayKey, DeviceType>() {
        {
          // Smart plug
          put(new DeviceDisplayKey("IOT.SMARTPLUGSWITCH", "RE270K"), EXTENDER_SMART_PLUG);
          put(new DeviceDisplayKey("IOT.SMARTPLUGSWITCH", "RE370K"), EXTENDER_SMART_PLUG);

          put(new DeviceDisplayKey(null, null), UNKNOWN);
        }
      };

  /**
   * Must hold every non-null model key of the main table; both currently list the same 20 models.
   * A model added to the table but not here is replaced by null before lookup and resolves to its
   * type's default instead.
   */
  private static final Set<String> MODEL_FILTER_LIST = new HashSet<String>() {
    {
      add("KP105");
      add("KP115");
      add("EP10");
      add("KP125");
      add("EP25");
      add("HS103");
      add("HS105");
      add("KP100");
      add("HS200");
      add("HS200.V2");
      add("KS200M");
      add("HS210");
      add("HS220");
      add("KS220");
      add("KS230");
      add("KS220M");
      add("ES20M");
      add("ES10");
      add("KS200");
      add("KP405");
    }

  };

  /**
   * Plays the same role for the virtual table and must match that table's two model keys.
   */
  private static final Set<String> VIRTUAL_MODEL_FILTER_LIST = new HashSet<String>() {
    {
      add("RE270K");
      add("RE370K");
    }

  };

  /**
   * Returns the model unchanged if listed, else null. A null model also gives null, since
   * HashSet.contains accepts null and finds nothing.
   */
  private static String filterModels(String model) {
    return MODEL_FILTER_LIST.contains(model) ? model : null;
  }

  private static String filterVirtualModels(String model) {
    return VIRTUAL_MODEL_FILTER_LIST.contains(model) ? model : null;
  }

  /**
   * Returns UNKNOWN for null or empty input before looping. The comparison ignores case, so
   * "smart_plug" gives SMART_PLUG, and no match also gives UNKNOWN.
   */
  @NonNull
  public static DeviceType fromValue(String value) {
    if (TextUtils.isEmpty(value)) {
      return UNKNOWN;
    }
    for (DeviceType configurationType1 : DeviceType.values()) {
      if (configurationType1.getValue().equalsIgnoreCase(value)) {
        return configurationType1;
      }
    }
    return UNKNOWN;
  }

  @NonNull
  public static DeviceType getDeviceTypeFrom(DeviceContext deviceContext) {
    if (deviceContext == null) {
      return DeviceType.UNKNOWN;
    }
    String deviceType = deviceContext.getDeviceType();
    String model = deviceContext.getModel();
    // The suffix is stripped before filtering, so a model reported as "AB12(EU)" is looked up as
    // "AB12". The two-string overload does no stripping.
    model = sanitizeForCoreModelString(model);
    return getDeviceTypeFrom(deviceType, model);
  }

  @NonNull
  public static DeviceType getDeviceTypeFrom(DeviceContext deviceContext, Query query) {
    if (deviceContext == null) {
      return DeviceType.UNKNOWN;
    }
    String deviceType = deviceContext.getDeviceType();
    String model = deviceContext.getModel();
    model = sanitizeForCoreModelString(model);
    // A virtual hit wins. On a miss, or when virtual lookup is off, the result equals that of the
    // one-argument overload.
    if (Query.isVirtualAllowed(query)) {
      DeviceType realType = getRealDeviceTypeFromVirtual(deviceContext);
      if (realType != UNKNOWN) {
        return realType;
      }
      return getDeviceTypeFrom(deviceType, model);
    } else {
      return getDeviceTypeFrom(deviceType, model);
    }
  }

  @NonNull
  private static DeviceType getRealDeviceTypeFromVirtual(DeviceContext deviceContext) {
    if (deviceContext == null) {
      return DeviceType.UNKNOWN;
    }
    String deviceType = deviceContext.getDeviceType();
    String model = deviceContext.getModel();
    // Filters the raw, unstripped model, so a virtual model carrying a suffix is not recognized
    // here and falls through to the main table.
    model = filterVirtualModels(model);
    // An unlisted model becomes null, and this table's only null-model key is (null, null). Any
    // context with a non-null type and an unlisted model therefore misses and yields UNKNOWN.
    DeviceType value = VIRTUAL_TO_REAL_DEVICE_DISPLAY_TYPE_LOOKUP_TABLE.get(new DeviceDisplayKey(deviceType, model));
    if (value != null) {
      return value;
    }
    return UNKNOWN;
  }

  @NonNull
  public static DeviceType getDeviceTypeFrom(String deviceType, String model) {
    // For ("IOT.SMARTPLUGSWITCH", "ZZ9") the model is unlisted, becomes null, and hits the plug
    // default SMART_PLUG. A listed switch model under "IOT.SMARTBULB" finds no entry and returns
    // UNKNOWN, not SMART_BULB.
    model = filterModels(model);
    DeviceType value = DEVICE_DISPLAY_TYPE_LOOKUP_TABLE.get(new DeviceDisplayKey(deviceType, model));
    if (value != null) {
      return value;
    }
    return UNKNOWN;
  }

  /**
   * Classifies by the device's own predicates instead of strings. The checks run in this order and
   * the first true one wins, so a device answering true to both the hub and plug checks is
   * reported as HUB.
   */
  public static DeviceType getDeviceTypeFrom(@Nullable BaseALIoTDevice aliotDevice) {
    if (aliotDevice == null) {
      return DeviceType.UNKNOWN;
    }

    if (aliotDevice.isTapoHub() || aliotDevice.isTapoRemodelKasaHub()) {
      return HUB;
    } else if (aliotDevice.isTapoEnergy() || aliotDevice.isTapoRemodelKasaEnergy()) {
      return THERMOSTAT;
    } else if (aliotDevice.isTapoPlug() || aliotDevice.isTapoProtocolPlug()) {
      return SMART_PLUG;
    } else if (aliotDevice.isTapoProtocolSwitch()) {
      return SMART_SWITCH;
    } else if (aliotDevice.isTapoSensor()) {
      // Inside the sensor branch, two exact model strings are reported as switches. Every other
      // sensor, including one with a null model, becomes CONTACT_SENSOR.
      String aliotDeviceModel = aliotDevice.getDeviceModel();
      if ("S200B".equals(aliotDeviceModel) || "S200D".equals(aliotDeviceModel)) {
        return SMART_SWITCH;
      }
      return CONTACT_SENSOR;
    }
    return DeviceType.UNKNOWN;
  }

  private static String sanitizeForCoreModelString(String model) {
    // Removes versions from the model name. For example: model HS200(US)
    // or HS200.V1 to HS200
    if (TextUtils.isEmpty(model)) {
      // Null and empty models are returned unchanged, which keeps the regex calls away from null.
      return model;
    }
    // Applies only when the model ends in ")". The cut is at the first "(", so "AB(1)C(2)" becomes
    // "AB".
    if (model.matches(".*\\(.*\\)$")) {
      try {
        return model.substring(0, model.indexOf("("));
      } catch (IndexOutOfBoundsException e) {
        AppLog.warn(DeviceType.class.getSimpleName(), AppLog.getStackTraceString(e));
        return model;
      }
    }
    // Reached only when the parenthesis rule did not return, so "AB.V2(EU)" yields "AB.V2". The
    // cut is at the first dot, so "AB.1.V2" becomes "AB".
    if (model.matches(".*\\.V.*$")) {
      try {
        return model.substring(0, model.indexOf("."));
      } catch (IndexOutOfBoundsException e) {
        AppLog.warn(DeviceType.class.getSimpleName(), AppLog.getStackTraceString(e));
        return model;
      }
    }

    return model;
  }

  private String value;

  DeviceType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Both bulb kinds share one label. UNKNOWN and the other kinds without a case return null, so
   * callers must handle null.
   */
  public String getDisplayString(Context context) {
    switch (this) {
      case SMART_PLUG:
        return context.getString(StringIds.smart_plug);
      case EXTENDER_SMART_PLUG:
        return context.getString(StringIds.wifi_extender);
      case SMART_SWITCH:
        return context.getString(StringIds.smart_switch);
      case SMART_BULB:
      case IOT_ROUTER_SMART_BULB:
        return context.getString(StringIds.smart_bulb);
      case SMART_PLUG_MINI:
        return context.getString(StringIds.smart_plug_mini);
      case SMART_ROUTER:
        return context.getString(StringIds.smart_router);
      case RANGE_EXTENDER:
        return context.getString(StringIds.range_extender);
      case SMART_DIMMER:
        return context.getString(StringIds.smart_dimmer);
      case CONTACT_SENSOR:
        return context.getString(StringIds.contact_sensor);
      case MOTION_SENSOR:
        return context.getString(StringIds.motion_sensor);
      case DOOR_LOCK:
        return context.getString(StringIds.door_lock);
      case IP_CAMERA:
        return context.getString(StringIds.ip_camera);
      case GROUPS:
        return context.getString(StringIds.groups_type);
      case HUB:
        return context.getString(StringIds.smart_hub);
      case THERMOSTAT:
        return context.getString(StringIds.smart_thermostat);
      default:
        return null;
    }
  }

  /**
   * Refines the label from the context's exact, unstripped model for plugs and bulbs, and
   * delegates to the one-argument overload for every other kind.
   */
  public String getDisplayString(Context context, DeviceContext deviceContext) {
    switch (this) {
      case SMART_PLUG:
        String model = deviceContext.getModel();
        // A String switch compares with equals, so matching is case-sensitive and a suffixed model
        // falls to the default label.
        switch (model) {
          case "HS300":
            return context.getString(StringIds.smart_power_strip);
          case "KP200":
            return context.getString(StringIds.smart_outlet);
          default:
            return getDisplayString(context);
        }
      case SMART_BULB:
        // Assigns rather than declares, because the variable declared in the SMART_PLUG case is in
        // scope for the whole switch block and a second declaration would not compile.
        model = deviceContext.getModel();
        switch (model) {
          case "KL400L5":
          case "KL420L5":
          case "KL430":
          case "KL400L10":
            return context.getString(StringIds.light_strip);
          default:
            return getDisplayString(context);
        }
      default:
        return getDisplayString(context);
    }
  }

  /**
   * Covers fewer kinds than getDisplayString and returns null for the rest. The hub and thermostat
   * entries are fixed English literals, not resources, so they are not localized.
   */
  @Nullable
  public String getPossessiveDisplayString(Context context) {
    switch (this) {
      case SMART_PLUG:
        return context.getString(StringIds.smart_plug_possessive);
      case EXTENDER_SMART_PLUG:
        return context.getString(StringIds.wifi_extender_possessive);
      case SMART_SWITCH:
        return context.getString(StringIds.smart_switch_possessive);
      case SMART_BULB:
      case IOT_ROUTER_SMART_BULB:
        return context.getString(StringIds.smart_bulb_possessive);
      case SMART_PLUG_MINI:
        return context.getString(StringIds.smart_plug_mini_possessive);
      case SMART_DIMMER:
        return context.getString(StringIds.smart_dimmer_possessive);
      case IP_CAMERA:
        return context.getString(StringIds.ip_camera_possessive);
      case HUB:
        return "Smart Hub's";
      case THERMOSTAT:
        return "Smart Thermostat's";
      default:
        return null;
    }
  }

  /**
   * Carries the one flag that decides whether the virtual table is tried first. The constructor is
   * private, and getDefault builds an instance with the flag enabled.
   */
  public static class Query {

    private final boolean allowVirtual;

    private Query(boolean allowVirtual) {
      this.allowVirtual = allowVirtual;
    }

    static boolean isVirtualAllowed(Query query) {
      return query.allowVirtual;
    }

    public static Query getDefault() {
      return new Query(true);
    }

  }

  /**
   * Value key for both tables. equals treats a null field as matching only null, so (type, null)
   * and (null, null) work as real keys.
   */
  private static class DeviceDisplayKey {

    private final String deviceType;
    private final String model;

    DeviceDisplayKey(String deviceType, String model) {
      this.deviceType = deviceType;
      this.model = model;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      DeviceDisplayKey that = (DeviceDisplayKey) o;

      if (deviceType != null ? !deviceType.equals(that.deviceType) : that.deviceType != null)
        return false;
      return model != null ? model.equals(that.model) : that.model == null;
    }

    @Override
    public int hashCode() {
      // Null fields hash as 0, so (null, null) hashes to 0. Equal keys always hash equally, as
      // HashMap requires.
      int result = deviceType != null ? deviceType.hashCode() : 0;
      result = 31 * result + (model != null ? model.hashCode() : 0);
      return result;
    }
  }
}
