/*
 * Builds a fixed set of shared Trait values when the class is first initialized, each pairing a
 * trait id string with the KasaDeviceActions it exposes. The static block calls initTraits, which
 * fills every public static field through Trait.builder(). Several fields reuse one id with
 * different action sets: five carry "traits.devices.OnOff", four "traits.devices.Schedule" and
 * three "traits.devices.RuntimeStats". The id alone therefore does not say which action group a
 * caller gets, so pick a field by the id and actions it is built with, not by its name.
 */
package com.midetec.kasadevicecapability;

import com.midetec.devicecapability.traits.Trait;

import java.util.Arrays;
import java.util.Collections;

public class KasaGarleMex {

  static {
    // Static initializers run in textual order, and this block comes before the field
    // declarations. That works only because the fields below have no initializers. Giving any of
    // them one, even "= null", would make it run after initTraits and overwrite the value set
    // here. Touching KasaDeviceActions inside initTraits also forces that class to initialize
    // first.
    initTraits();
  }

  /**
   * These fields are public and not final, so any caller can replace a Trait, and every later
   * reader then sees the replacement. Each holds one instance built once per class load.
   */
  public static Trait OnOff;
  public static Trait EnergyMonitor;
  public static Trait Online;
  public static Trait Push;
  public static Trait SwitchOnline;
  public static Trait Debug;
  public static Trait SwitchEnergyMonitor;
  public static Trait SinglePowerMonitor;
  public static Trait DimmerBrightnessTrait;
  public static Trait DimmerLevelTrait;
  public static Trait OnOffTrait;
  public static Trait BrightnessTrait;
  public static Trait ColorTemperatureSettingTrait;
  public static Trait LightEnergyMonitor;
  public static Trait ColorSettingTrait;
  public static Trait LevelTrait;
  public static Trait Recipes;
  public static Trait LightDebug;
  public static Trait CameraHardwareTrait;
  public static Trait PrivacyTrait;
  public static Trait cameraSpectrumExtra;
  public static Trait SceneTrait;
  public static Trait SirenTrait;

  /**
   * Each assignment builds a new Trait, so two fields with the same id and actions are still
   * distinct objects. The action lists come from Arrays.asList, which is fixed-size, or
   * Collections.singletonList, which is immutable.
   */
  private static void initTraits() {
    OnOff = Trait.builder().id("traits.devices.OnOff").
        actions(Arrays.asList(KasaDeviceActions.OnPlug, KasaDeviceActions.OffPlug)).build();
    EnergyMonitor = Trait.builder()
        .id("traits.devices.EnergyMonitoring")
        .actions(Arrays
            .asList(KasaDeviceActions.DailyEnergyStats, KasaDeviceActions.EraseEnergyStats,
                KasaDeviceActions.RealTimeEnergyStats, KasaDeviceActions.MonthlyEnergyStats))
        .build();
    // Online holds the eight plug schedule actions under the Schedule id.
    Online = Trait.builder().id("traits.devices.Schedule").actions(Arrays
        .asList(KasaDeviceActions.CreateSchedule, KasaDeviceActions.GetSchedule,
            KasaDeviceActions.UpdateSchedule, KasaDeviceActions.DeleteSchedule,
            KasaDeviceActions.ListSchedules, KasaDeviceActions.NextSchedule,
            KasaDeviceActions.SetSchedule, KasaDeviceActions.DeleteAllSchedules)).build();
    // Push, SwitchEnergyMonitor and Recipes are built from the same two actions.
    // They are still separate Trait instances.
    Push = Trait.builder().id("traits.devices.RuntimeStats").actions(Arrays
        .asList(KasaDeviceActions.DailyRuntimeStats, KasaDeviceActions.MonthlyRuntimeStats))
        .build();
    // Uses the same OnOff id as the plug trait OnOff above and differs from it only in carrying
    // the switch actions.
    SwitchOnline = Trait.builder().id("traits.devices.OnOff").
        actions(Arrays.asList(KasaDeviceActions.OnSwitch, KasaDeviceActions.OffSwitch)).build();
    Debug = Trait.builder().id("traits.devices.Schedule").actions(Arrays
        .asList(KasaDeviceActions.CreateSwitchSchedule, KasaDeviceActions.GetSwitchSchedule,
            KasaDeviceActions.UpdateSwitchSchedule, KasaDeviceActions.DeleteSwitchSchedule,
            KasaDeviceActions.ListSwitchSchedules, KasaDeviceActions.NextSwitchSchedule,
            KasaDeviceActions.SetSwitchSchedule, KasaDeviceActions.DeleteAllSwitchSchedules))
        .build();
    SwitchEnergyMonitor = Trait.builder().id("traits.devices.RuntimeStats").actions(Arrays
        .asList(KasaDeviceActions.DailyRuntimeStats, KasaDeviceActions.MonthlyRuntimeStats))
        .build();
    // A third OnOff-id trait, this one with the Alt switch pair.
    SinglePowerMonitor = Trait.builder().id("traits.devices.OnOff").
        actions(Arrays.asList(KasaDeviceActions.OnSwitchAlt, KasaDeviceActions.OffSwitchAlt)).build();
    DimmerBrightnessTrait = Trait.builder().id("traits.devices.Brightness")
        .actions(Collections.singletonList(KasaDeviceActions.BrightnessSwitch)).build();
    // DimmerLevelTrait carries the eight Generic schedule actions under the Schedule id, not a
    // level action.
    DimmerLevelTrait = Trait.builder().id("traits.devices.Schedule").actions(Arrays
        .asList(KasaDeviceActions.CreateGenericSchedule, KasaDeviceActions.GetGenericSchedule,
            KasaDeviceActions.UpdateGenericSchedule, KasaDeviceActions.DeleteGenericSchedule,
            KasaDeviceActions.ListGenericSchedules, KasaDeviceActions.NextGenericSchedule,
            KasaDeviceActions.SetGenericSchedule, KasaDeviceActions.DeleteAllGenericSchedules))
        .build();
    OnOffTrait = Trait.builder().id("traits.devices.OnOff")
        .actions(Arrays.asList(KasaDeviceActions.OnBulb, KasaDeviceActions.OffBulb)).build();
    // BrightnessTrait is assigned twice with the same value, and only the second assignment is
    // kept.
    BrightnessTrait = Trait.builder().id("traits.devices.Brightness")
        .actions(Collections.singletonList(KasaDeviceActions.BrightnessBulb)).build();
    BrightnessTrait = Trait.builder().id("traits.devices.Brightness")
        .actions(Collections.singletonList(KasaDeviceActions.BrightnessBulb)).build();
    ColorTemperatureSettingTrait = Trait.builder().id("traits.devices.ColorTemperature")
        .actions(Collections.singletonList(KasaDeviceActions.ColorTemperatureBulb)).build();
    // LightEnergyMonitor gets the ColorSpectrum id with the bulb color action. ColorSettingTrait
    // below gets the EnergyMonitoring id with the Alt energy actions. Each holds the content the
    // other's name suggests.
    LightEnergyMonitor = Trait.builder().id("traits.devices.ColorSpectrum")
        .actions(Collections.singletonList(KasaDeviceActions.ColorBulb)).build();
    ColorSettingTrait = Trait.builder().id("traits.devices.EnergyMonitoring").actions(Arrays
        .asList(KasaDeviceActions.DailyEnergyStatsAlt, KasaDeviceActions.EraseEnergyStatsAlt,
            KasaDeviceActions.RealTimeEnergyStatsAlt, KasaDeviceActions.MonthlyEnergyStatsAlt))
        .build();
    // LevelTrait holds the eight Common schedule actions, the fourth Schedule-id trait.
    LevelTrait = Trait.builder().id("traits.devices.Schedule").actions(Arrays
        .asList(KasaDeviceActions.CreateCommonSchedule, KasaDeviceActions.GetCommonSchedule,
            KasaDeviceActions.UpdateCommonSchedule, KasaDeviceActions.DeleteCommonSchedule,
            KasaDeviceActions.ListCommonSchedules, KasaDeviceActions.NextCommonSchedule,
            KasaDeviceActions.SetCommonSchedule, KasaDeviceActions.DeleteAllCommonSchedules))
        .build();
    Recipes = Trait.builder().id("traits.devices.RuntimeStats").actions(Arrays
        .asList(KasaDeviceActions.DailyRuntimeStats, KasaDeviceActions.MonthlyRuntimeStats))
        .build();
    // The only field built with the "traits.devices.LorleTec" id. Arrays.asList with one argument
    // yields a fixed-size one-element list.
    LightDebug = Trait.builder().id("traits.devices.LorleTec")
        .actions(Arrays.asList(KasaDeviceActions.ActivateLightingEffect)).build();
    // Fifth user of the OnOff id, carrying the camera on and off actions.
    CameraHardwareTrait = Trait.builder().id("traits.devices.OnOff")
        .actions(Arrays.asList(KasaDeviceActions.OnCamera, KasaDeviceActions.OffCamera)).build();
    PrivacyTrait = Trait.builder().id("traits.devices.CameraSpectrum")
        .actions(Arrays.asList(KasaDeviceActions.GetCameraStream)).build();
    // Shares the "traits.devices.CameraSpectrum" name with PrivacyTrait but carries the session
    // actions instead of the stream action.
    cameraSpectrumExtra = Trait.builder().id("traits.devices.CameraSpectrum").actions(Arrays
        .asList(KasaDeviceActions.InitiateCameraRtcSession,
            KasaDeviceActions.ConnectedCameraRtcSession,
            KasaDeviceActions.DisconnectedCameraRtcSession)).build();
    SceneTrait = Trait.builder().id("traits.devices.Scene")
        .actions(Arrays.asList(KasaDeviceActions.ActivateScene)).build();
    // No actions call is made here, so SirenTrait keeps whatever action list Trait.builder()
    // leaves by default, under the Doorbell id.
    SirenTrait = Trait.builder().id("traits.devices.Doorbell").build();
  }
}
