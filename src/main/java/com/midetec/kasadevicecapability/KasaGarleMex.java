package com.midetec.kasadevicecapability;

import com.midetec.devicecapability.traits.Trait;

import java.util.Arrays;
import java.util.Collections;

/**
 * Shared Trait definitions grouped by device family. Several fields carry the same trait name, for
 * example "traits.devices.OnOff" or "traits.devices.Schedule", and differ only in their action
 * lists, so pick the field for the device family rather than matching on the name.
 */
public class KasaGarleMex {

  static {
    // The static block sits above the field declarations. The fields have no initializers, so the
    // values set by initTraits are not overwritten when the later declarations are processed.
    initTraits();
  }

  /**
   * These are public, non-final statics. Any caller can reassign them, and every class that reads
   * them sees the change.
   */
  public static Trait onOffPlug;
  public static Trait energyMonitoring;
  public static Trait schedule;
  public static Trait runtimeStats;
  public static Trait onOffRelay;
  public static Trait scheduleExtended;
  public static Trait runtimeStatsAlt;
  public static Trait onOffSwitch;
  public static Trait brightness;
  public static Trait scheduleAdvanced;
  public static Trait onOffDimmer;
  public static Trait brightnessLegacy;
  public static Trait colorTemperature;
  public static Trait colorSpectrum;
  public static Trait energyMonitoringAdvanced;
  public static Trait scheduleFull;
  public static Trait runtimeStatsExtra;
  public static Trait lorleTec;
  public static Trait onOffOutdoor;
  public static Trait cameraSpectrum;
  public static Trait cameraSpectrumExtra;
  public static Trait scene;
  public static Trait doorbell;

  /**
   * Runs once, when the class is first initialized. Every action constant it references must
   * already be usable at that point, or the field gets a null action entry.
   */
  private static void initTraits() {
    onOffPlug = Trait.builder().withName("traits.devices.OnOff").
        withActions(Arrays.asList(KasaDeviceActions.OnPlug, KasaDeviceActions.OffPlug)).build();
    energyMonitoring = Trait.builder()
        .withName("traits.devices.EnergyMonitoring")
        .withActions(Arrays
            .asList(KasaDeviceActions.DailyEnergyStats, KasaDeviceActions.EraseEnergyStats,
                KasaDeviceActions.RealTimeEnergyStats, KasaDeviceActions.MonthlyEnergyStats))
        .build();
    schedule = Trait.builder().withName("traits.devices.Schedule").withActions(Arrays
        .asList(KasaDeviceActions.CreateSchedule, KasaDeviceActions.GetSchedule,
            KasaDeviceActions.UpdateSchedule, KasaDeviceActions.DeleteSchedule,
            KasaDeviceActions.ListSchedules, KasaDeviceActions.NextSchedule,
            KasaDeviceActions.SetSchedule, KasaDeviceActions.DeleteAllSchedules)).build();
    // runtimeStats, runtimeStatsAlt and runtimeStatsExtra are built from the same two actions.
    // They are still separate Trait instances.
    runtimeStats = Trait.builder().withName("traits.devices.RuntimeStats").withActions(Arrays
        .asList(KasaDeviceActions.DailyRuntimeStats, KasaDeviceActions.MonthlyRuntimeStats))
        .build();
    onOffRelay = Trait.builder().withName("traits.devices.OnOff").
        withActions(Arrays.asList(KasaDeviceActions.OnSwitch, KasaDeviceActions.OffSwitch)).build();
    scheduleExtended = Trait.builder().withName("traits.devices.Schedule").withActions(Arrays
        .asList(KasaDeviceActions.CreateSwitchSchedule, KasaDeviceActions.GetSwitchSchedule,
            KasaDeviceActions.UpdateSwitchSchedule, KasaDeviceActions.DeleteSwitchSchedule,
            KasaDeviceActions.ListSwitchSchedules, KasaDeviceActions.NextSwitchSchedule,
            KasaDeviceActions.SetSwitchSchedule, KasaDeviceActions.DeleteAllSwitchSchedules))
        .build();
    runtimeStatsAlt = Trait.builder().withName("traits.devices.RuntimeStats").withActions(Arrays
        .asList(KasaDeviceActions.DailyRuntimeStats, KasaDeviceActions.MonthlyRuntimeStats))
        .build();
    onOffSwitch = Trait.builder().withName("traits.devices.OnOff").
        withActions(Arrays.asList(KasaDeviceActions.OnSwitchAlt, KasaDeviceActions.OffSwitchAlt)).build();
    brightness = Trait.builder().withName("traits.devices.Brightness")
        .withActions(Collections.singletonList(KasaDeviceActions.BrightnessSwitch)).build();
    scheduleAdvanced = Trait.builder().withName("traits.devices.Schedule").withActions(Arrays
        .asList(KasaDeviceActions.CreateGenericSchedule, KasaDeviceActions.GetGenericSchedule,
            KasaDeviceActions.UpdateGenericSchedule, KasaDeviceActions.DeleteGenericSchedule,
            KasaDeviceActions.ListGenericSchedules, KasaDeviceActions.NextGenericSchedule,
            KasaDeviceActions.SetGenericSchedule, KasaDeviceActions.DeleteAllGenericSchedules))
        .build();
    onOffDimmer = Trait.builder().withName("traits.devices.OnOff")
        .withActions(Arrays.asList(KasaDeviceActions.OnBulb, KasaDeviceActions.OffBulb)).build();
    // brightnessLegacy is assigned twice with the same value, and only the second assignment is
    // kept.
    brightnessLegacy = Trait.builder().withName("traits.devices.Brightness")
        .withActions(Collections.singletonList(KasaDeviceActions.BrightnessBulb)).build();
    brightnessLegacy = Trait.builder().withName("traits.devices.Brightness")
        .withActions(Collections.singletonList(KasaDeviceActions.BrightnessBulb)).build();
    colorTemperature = Trait.builder().withName("traits.devices.ColorTemperature")
        .withActions(Collections.singletonList(KasaDeviceActions.ColorTemperatureBulb)).build();
    colorSpectrum = Trait.builder().withName("traits.devices.ColorSpectrum")
        .withActions(Collections.singletonList(KasaDeviceActions.ColorSpectrumBulb)).build();
    energyMonitoringAdvanced = Trait.builder().withName("traits.devices.EnergyMonitoring").withActions(Arrays
        .asList(KasaDeviceActions.DailyEnergyStatsAlt, KasaDeviceActions.EraseEnergyStatsAlt,
            KasaDeviceActions.RealTimeEnergyStatsAlt, KasaDeviceActions.MonthlyEnergyStatsAlt))
        .build();
    scheduleFull = Trait.builder().withName("traits.devices.Schedule").withActions(Arrays
        .asList(KasaDeviceActions.CreateCommonSchedule, KasaDeviceActions.GetCommonSchedule,
            KasaDeviceActions.UpdateCommonSchedule, KasaDeviceActions.DeleteCommonSchedule,
            KasaDeviceActions.ListCommonSchedules, KasaDeviceActions.NextCommonSchedule,
            KasaDeviceActions.SetCommonSchedule, KasaDeviceActions.DeleteAllCommonSchedules))
        .build();
    runtimeStatsExtra = Trait.builder().withName("traits.devices.RuntimeStats").withActions(Arrays
        .asList(KasaDeviceActions.DailyRuntimeStats, KasaDeviceActions.MonthlyRuntimeStats))
        .build();
    lorleTec = Trait.builder().withName("traits.devices.LorleTec")
        .withActions(Arrays.asList(KasaDeviceActions.ActivateLightingEffect)).build();
    onOffOutdoor = Trait.builder().withName("traits.devices.OnOff")
        .withActions(Arrays.asList(KasaDeviceActions.OnCamera, KasaDeviceActions.OffCamera)).build();
    cameraSpectrum = Trait.builder().withName("traits.devices.CameraSpectrum")
        .withActions(Arrays.asList(KasaDeviceActions.GetCameraStream)).build();
    // Shares the "traits.devices.CameraSpectrum" name with cameraSpectrum but carries the session
    // actions instead of the stream action.
    cameraSpectrumExtra = Trait.builder().withName("traits.devices.CameraSpectrum").withActions(Arrays
        .asList(KasaDeviceActions.InitiateCameraRtcSession,
            KasaDeviceActions.ConnectedCameraRtcSession,
            KasaDeviceActions.DisconnectedCameraRtcSession)).build();
    scene = Trait.builder().withName("traits.devices.Scene")
        .withActions(Arrays.asList(KasaDeviceActions.ActivateScene)).build();
    // No actions are set here, so this trait holds whatever the Trait builder defaults to when
    // withActions is never called.
    doorbell = Trait.builder().withName("traits.devices.Doorbell").build();
  }
}
