/*
 * Maps each action id to the name of the trait it belongs to, filled once in a static initializer;
 * several actions share one trait, e.g. the eight schedule actions all map to
 * traits.devices.Schedule.
 */
package com.midetec.devicecapability;

import java.util.HashMap;
import java.util.Map;

public class Constants {

  /**
   * Raw, public and mutable map from action id to trait name; looking up an id without an entry,
   * such as the RTC session ids in ActionConstants, returns null.
   */
  public static Map actionTraits = new HashMap();

  static {
    // Keys match the ids in ActionConstants; On, Off and Toggle all belong to OnOff.
    actionTraits.put("action.devices.On", "traits.devices.OnOff");
    actionTraits.put("action.devices.Off", "traits.devices.OnOff");
    actionTraits.put("action.devices.Toggle", "traits.devices.OnOff");

    actionTraits.put("action.devices.BrightnessAbsolute", "traits.devices.Brightness");

    actionTraits.put("action.devices.ColorTemperatureAbsolute", "traits.devices.ColorTemperature");

    actionTraits.put("action.devices.ColorAbsolute", "traits.devices.ColorSpectrum");

    // Daily, monthly and real-time power readings and the erase operation share the
    // EnergyMonitoring trait.
    actionTraits.put("action.devices.GetPowerConsumptionDailyStats", "traits.devices.EnergyMonitoring");
    actionTraits.put("action.devices.GetPowerConsumptionMonthlyStats", "traits.devices.EnergyMonitoring");
    actionTraits.put("action.devices.EraseEnergyStats", "traits.devices.EnergyMonitoring");
    actionTraits.put("action.devices.GetRealTimePowerConsumptionStats", "traits.devices.EnergyMonitoring");

    actionTraits.put("action.devices.GetRuntimeDailyStats", "traits.devices.RuntimeStats");
    actionTraits.put("action.devices.GetRuntimeMonthlyStats", "traits.devices.RuntimeStats");

    actionTraits.put("action.devices.CreateSchedule", "traits.devices.Schedule");
    actionTraits.put("action.devices.GetSchedule", "traits.devices.Schedule");
    actionTraits.put("action.devices.DeleteSchedule", "traits.devices.Schedule");
    actionTraits.put("action.devices.DeleteAllSchedule", "traits.devices.Schedule");
    actionTraits.put("action.devices.UpdateSchedule", "traits.devices.Schedule");
    actionTraits.put("action.devices.ListSchedules", "traits.devices.Schedule");
    actionTraits.put("action.devices.NextSchedule", "traits.devices.Schedule");
    actionTraits.put("action.devices.SetSchedule", "traits.devices.Schedule");

    actionTraits.put("action.devices.GetCameraStream", "traits.devices.CameraSpectrum");

    actionTraits.put("action.devices.ActivateScene", "traits.devices.Scene");

    actionTraits.put("action.devices.ActivateLightingEffect", "traits.devices.LorleTec");
  }
}
