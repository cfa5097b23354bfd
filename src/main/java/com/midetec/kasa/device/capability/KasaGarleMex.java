/*
 * Builds one shared Trait object per capability when the class is initialized, each from a type
 * string and a list of actions read from KasaDeviceActions. KasaDeviceRegistry reads these static
 * fields while building devices, so many devices hold the same Trait instance. The fields start
 * null and are assigned only inside initTraits, which the static block runs before any outside
 * read of a field returns.
 */
package com.midetec.kasa.device.capability;

import com.midetec.device.capability.actions.Action;
import com.midetec.device.capability.traits.Trait;

import java.util.Arrays;
import java.util.Collections;

/**
 * List of device traits supported by Kasa.  Each trait is composed of a list of actions.
 */
public class KasaGarleMex
{
  /**
   * The fields are public and not final, so reassigning one after the registry is built does not
   * change devices that already hold the old instance.
   */
  public static Trait outletOnOffTrait;
  public static Trait switchOnOffTrait;
  public static Trait switchBrightnessTrait;
  public static Trait lightOnOffTrait;
  public static Trait lightBrightnessTrait;
  public static Trait colorTemperatureTrait;
  public static Trait colorSpectrumTrait;
  public static Trait cameraOnOffTrait;
  public static Trait cameraSpectrumTrait;
  public static Trait sceneTrait;

  static
  {
    initTraits();
  }

  private static void initTraits()
  {
    // Outlet
    outletOnOffTrait = Trait.builder()
        .type("traits.devices.OnOff")
        .actions(Arrays.asList(KasaDeviceActions.plugOn, KasaDeviceActions.plugOff))
        .build();

    // Switch
    switchOnOffTrait = Trait.builder()
        .type("traits.devices.OnOff")
        .actions(Arrays.asList(KasaDeviceActions.switchOn, KasaDeviceActions.switchOff))
        .build();

    // Four traits here share the OnOff type and two share Brightness. They differ only in their
    // action lists, so the type alone does not decide which actions a device gets.
    switchBrightnessTrait = Trait.builder()
        .type("traits.devices.Brightness")
        .actions(Collections.singletonList(KasaDeviceActions.switchBrightness))
        .build();

    // Light
    lightOnOffTrait = Trait.builder()
        .type("traits.devices.OnOff")
        .actions(Arrays.asList(KasaDeviceActions.bulbOn, KasaDeviceActions.bulbOff))
        .build();

    lightBrightnessTrait = Trait.builder()
        .type("traits.devices.Brightness")
        .actions(Collections.singletonList(KasaDeviceActions.bulbBrightness))
        .build();

    lightBrightnessTrait = Trait.builder()
        .type("traits.devices.Brightness")
        .actions(Collections.singletonList(KasaDeviceActions.bulbBrightness))
        .build();

    colorTemperatureTrait = Trait.builder()
        .type("traits.devices.ColorTemperature")
        .actions(Collections.singletonList(KasaDeviceActions.bulbColorTemperature))
        .build();

    colorSpectrumTrait = Trait.builder()
        .type("traits.devices.ColorSpectrum")
        .actions(Collections.singletonList(KasaDeviceActions.bulbColor))
        .build();

    // Camera
    cameraOnOffTrait = Trait.builder()
        .type("traits.devices.OnOff")
        .actions(Arrays.asList(KasaDeviceActions.cameraOn, KasaDeviceActions.cameraOff))
        .build();

    cameraSpectrumTrait = Trait.builder()
        .type("traits.devices.CameraSpectrum")
        .actions(Arrays.asList(KasaDeviceActions.cameraStream))
        .build();

    // Scene
    sceneTrait = Trait.builder()
        .type("traits.devices.Scene")
        .actions(Arrays.asList(KasaDeviceActions.activateScene))
        .build();
  }
}
