/*
 * Holds two shared lookup tables that a static initializer fills once. One maps device-group
 * action method names to trait ids, and the other maps device categories to device type strings.
 * Both are raw, mutable HashMaps in public static fields, so lookups return Object and need a
 * cast, and a key that is not present returns null.
 */
package com.midetec.devicegroups;

import com.midetec.iot.devices.common.DeviceCategory;

import java.util.HashMap;
import java.util.Map;

public class DeviceGroupConstants
{
   public static Map traitsByMethod;
   public static Map typeByCategory;

   static
   {
      traitsByMethod = new HashMap<>();
      traitsByMethod.put("setRelayState", "traits.devices.OnOff");
      traitsByMethod.put("setBrightness", "traits.devices.Brightness");
      traitsByMethod.put("setColor", "traits.devices.ColorSpectrum");
      traitsByMethod.put("setColorTemperature", "traits.devices.ColorTemperature");

      typeByCategory = new HashMap<>();
      // Smart plugs and switches share one type string, so the map cannot be inverted to recover a
      // single category.
      typeByCategory.put(DeviceCategory.DEVICE_SMART_PLUG, "IOT.SMARTPLUGSWITCH");
      typeByCategory.put(DeviceCategory.DEVICE_SWITCH, "IOT.SMARTPLUGSWITCH");
      typeByCategory.put(DeviceCategory.DEVICE_LIGHT_BULB, "IOT.SMARTBULB");
      typeByCategory.put(DeviceCategory.DEVICE_SMART_ROUTER, "IOT.ROUTER");
      typeByCategory.put(DeviceCategory.DEVICE_RANGE_EXTENDER, "IOT.BRIVALOR");
      typeByCategory.put(DeviceCategory.DEVICE_CAMERA, "IOT.IPCAMERA");
   }
}
