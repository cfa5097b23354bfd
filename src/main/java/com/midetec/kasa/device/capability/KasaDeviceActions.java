/*
 * Holds a static catalog of Action definitions for Kasa plugs, switches, bulbs, cameras and
 * scenes, built once in the static initializer when the class is first loaded. Each action pairs
 * an action id, name and description with a request supplier taken from KasaDeviceRequestSupplier.
 * Ids repeat across device types: "action.devices.On" appears for the plug, switch, bulb and
 * camera, so the id alone does not tell the device type apart.
 */
package com.midetec.kasa.device.capability;

import com.midetec.device.capability.actions.Action;

public class KasaDeviceActions {

  /**
   * These fields are assigned by initActions during class initialization.
   */
  public static Action plugOn;
  public static Action plugOff;
  public static Action switchOn;
  public static Action switchOff;
  public static Action switchBrightness;
  public static Action bulbOn;
  public static Action bulbOff;
  public static Action bulbBrightness;
  public static Action bulbColorTemperature;
  public static Action bulbColor;
  public static Action cameraOn;
  public static Action cameraOff;
  public static Action cameraStream;
  public static Action activateScene;

  static {
    // Any first access to a field triggers this, calling every KasaDeviceRequestSupplier factory
    // at once; an exception there surfaces as ExceptionInInitializerError and leaves the class
    // unusable.
    initActions();
  }

  private static void initActions() {

    // The On and Off actions for a device type each call the same factory, here smartPlugOnOff,
    // getting one supplier apiece; the action id is what differs.
    plugOn = Action
        .builder()
        .id("action.devices.On")
        .name("On")
        .description("Turns on a smart plug")
        .requestSupplier(KasaDeviceRequestSupplier.smartPlugOnOff())
        .build();

    plugOff = Action
        .builder()
        .id("action.devices.Off")
        .name("Off")
        .description("Turns off a smart plug")
        .requestSupplier(KasaDeviceRequestSupplier.smartPlugOnOff())
        .build();

    switchOn = Action
        .builder()
        .id("action.devices.On")
        .name("On")
        .description("Turns on a smart switch")
        .requestSupplier(KasaDeviceRequestSupplier.smartSwitchOnOff())
        .build();

    switchOff = Action
        .builder()
        .id("action.devices.Off")
        .name("Off")
        .description("Turns off a smart switch")
        .requestSupplier(KasaDeviceRequestSupplier.smartSwitchOnOff())
        .build();

    // Switches get a brightness action but no color actions, which only bulbs have.
    switchBrightness = Action
        .builder()
        .id("action.devices.BrightnessAbsolute")
        .name("Brightness Absolute")
        .description("Changes the brightness of a smart switch")
        .requestSupplier(KasaDeviceRequestSupplier.smartSwitchBrightness())
        .build();

    bulbOn = Action
        .builder()
        .id("action.devices.On")
        .name("On")
        .description("Turns on a smart bulb")
        .requestSupplier(KasaDeviceRequestSupplier.smartBulbOnOff())
        .build();

    bulbOff = Action
        .builder()
        .id("action.devices.Off")
        .name("Off")
        .description("Turns off a smart bulb")
        .requestSupplier(KasaDeviceRequestSupplier.smartBulbOnOff())
        .build();

    bulbBrightness = Action
        .builder()
        .id("action.devices.BrightnessAbsolute")
        .name("Brightness Absolute")
        .description("Changes the brightness of a smart bulb")
        .requestSupplier(KasaDeviceRequestSupplier.smartBulbBrightness())
        .build();

    bulbColorTemperature = Action
        .builder()
        .id("action.devices.ColorTemperatureAbsolute")
        .name("Color Temperature Absolute")
        .description("Changes the color temperature of a smart bulb")
        .requestSupplier(KasaDeviceRequestSupplier.smartBulbColorTemperature())
        .build();

    bulbColor = Action
        .builder()
        .id("action.devices.ColorAbsolute")
        .name("Color Absolute")
        .description("Changes the color of a smart bulb")
        .requestSupplier(KasaDeviceRequestSupplier.smartBulbColor())
        .build();

    // Cameras follow the same On and Off pairing as the other devices, using cameraOnOff for both.
    cameraOn = Action
        .builder()
        .id("action.devices.On")
        .name("On")
        .description("Turns on a camera")
        .requestSupplier(KasaDeviceRequestSupplier.cameraOnOff())
        .build();

    cameraOff = Action
        .builder()
        .id("action.devices.Off")
        .name("Off")
        .description("Turns off a camera")
        .requestSupplier(KasaDeviceRequestSupplier.cameraOnOff())
        .build();

    // The stream action uses its own factory, separate from the camera's on and off.
    cameraStream = Action
        .builder()
        .id("action.devices.GetCameraStream")
        .name("Get Camera Stream")
        .description("Get the camera stream")
        .requestSupplier(KasaDeviceRequestSupplier.cameraStream())
        .build();

    // The scene action is not tied to any device type.
    activateScene = Action
        .builder()
        .id("action.devices.ActivateScene")
        .name("Activate Scene")
        .description("Activates a scene")
        .requestSupplier(KasaDeviceRequestSupplier.activateScene())
        .build();
  }
}
