/*
 * Publishes a fixed catalogue of device triggers as public static fields, each assigned once
 * during class initialization by initialize(). Every entry has an id made of trigger.devices. plus
 * a PascalCase key, a spaced display name and an empty description. Callers reach a trigger
 * through its field, since nothing here looks one up by id. The instances are shared and the
 * fields are not final, so changing one, for example through setName, changes it for every user.
 */
package com.midetec.device.capability.triggers;

public class Triggers {

  /**
   * These eight fields sit above the static block and the other twenty-six below it. All
   * thirty-four are assigned inside initialize().
   */
  public static Trigger soundTriggered;
  public static Trigger factoryReset;
  public static Trigger vibration;
  public static Trigger doubleClick;
  public static Trigger longPress;
  public static Trigger blinkStart;
  public static Trigger blinkEnd;
  public static Trigger manualRecording;

  static {
    // Static initializers run top to bottom, so this call runs before the later field declarations
    // are reached. Those declarations have no initializer, so the values set here survive. Giving
    // any field below an initializer, even = null, would overwrite what initialize() assigned.
    initialize();
  }

  public static Trigger on;
  public static Trigger off;
  public static Trigger doubleTap;
  public static Trigger tripleTap;
  public static Trigger color;
  public static Trigger colorTemperature;
  public static Trigger brightness;
  public static Trigger trigger;
  public static Trigger triggerStop;
  public static Trigger battery;
  public static Trigger tampered;
  public static Trigger open;
  public static Trigger close;
  public static Trigger lock;
  public static Trigger unlock;
  public static Trigger locking;
  public static Trigger unlocking;
  public static Trigger unknown;
  public static Trigger transactionTimeout;
  public static Trigger clientConnect;
  public static Trigger clientDisconnect;
  public static Trigger ruleTriggered;
  public static Trigger zDeviceNotCertified;
  public static Trigger zDeviceUnknown;
  public static Trigger motionTriggered;
  public static Trigger motionTriggeredStop;

  /**
   * Each Trigger is built through its own builder, so every field holds a distinct instance. The
   * order of assignments does not matter because no entry reads another.
   */
  private static void initialize() {
    // Example: on gets id trigger.devices.On, name On and an empty description, and every later
    // entry follows the same pattern.
    on =
        Trigger.builder().id("trigger.devices.On").name("On").description("")
            .build();
    off =
        Trigger.builder().id("trigger.devices.Off").name("Off").description("")
            .build();
    doubleTap =
        Trigger.builder().id("trigger.devices.DoubleTap").name("Double Tap")
            .description("").build();
    tripleTap =
        Trigger.builder().id("trigger.devices.TripleTap").name("Triple Tap")
            .description("").build();
    color =
        Trigger.builder().id("trigger.devices.Color").name("Color")
            .description("").build();
    colorTemperature =
        Trigger.builder().id("trigger.devices.ColorTemperature")
            .name("Color Temperature").description("").build();
    brightness =
        Trigger.builder().id("trigger.devices.Brightness").name("Brightness")
            .description("").build();
    // The field named trigger holds the entry with id trigger.devices.Trigger, paired with
    // triggerStop below.
    trigger =
        Trigger.builder().id("trigger.devices.Trigger").name("Trigger")
            .description("").build();
    triggerStop =
        Trigger.builder().id("trigger.devices.TriggerStop")
            .name("Trigger Stop").description("").build();
    battery =
        Trigger.builder().id("trigger.devices.Battery").name("Battery")
            .description("").build();
    tampered =
        Trigger.builder().id("trigger.devices.Tampered").name("Tampered")
            .description("").build();
    open =
        Trigger.builder().id("trigger.devices.Open").name("Open")
            .description("").build();
    close =
        Trigger.builder().id("trigger.devices.Close").name("Close")
            .description("").build();
    lock =
        Trigger.builder().id("trigger.devices.Lock").name("Lock")
            .description("").build();
    unlock =
        Trigger.builder().id("trigger.devices.Unlock").name("Unlock")
            .description("").build();
    locking =
        Trigger.builder().id("trigger.devices.Locking").name("Locking")
            .description("").build();
    unlocking =
        Trigger.builder().id("trigger.devices.Unlocking").name("Unlocking")
            .description("").build();
    unknown =
        Trigger.builder().id("trigger.devices.Unknown").name("Unknown")
            .description("").build();
    transactionTimeout =
        Trigger.builder().id("trigger.devices.TransactionTimeout")
            .name("Transaction Timeout").description("").build();
    clientConnect =
        Trigger.builder().id("trigger.devices.ClientConnect")
            .name("Client Connect").description("").build();
    clientDisconnect =
        Trigger.builder().id("trigger.devices.ClientDisconnect")
            .name("Client Disconnect").description("").build();
    ruleTriggered =
        Trigger.builder().id("trigger.devices.RuleTriggered")
            .name("Rule Triggered").description("").build();
    zDeviceNotCertified =
        Trigger.builder().id("trigger.devices.ZDeviceNotCertified")
            .name("Z Device Not Certified").description("").build();
    zDeviceUnknown =
        Trigger.builder().id("trigger.devices.ZDeviceUnknown")
            .name("Z Device Unknown").description("").build();
    // Motion, like trigger and blink, is a start and stop pair of separate entries with distinct
    // ids.
    motionTriggered =
        Trigger.builder().id("trigger.devices.MotionTriggered")
            .name("Motion Triggered").description("").build();
    motionTriggeredStop =
        Trigger.builder().id("trigger.devices.MotionTriggeredStop")
            .name("Motion Triggered Stop").description("").build();
    // The remaining eight entries fill the fields declared above the static block.
    soundTriggered =
        Trigger.builder().id("trigger.devices.SoundTriggered")
            .name("Sound Triggered").description("").build();
    factoryReset =
        Trigger.builder().id("trigger.devices.FactoryReset")
            .name("Factory Reset").description("").build();
    vibration =
        Trigger.builder().id("trigger.devices.Vibration")
            .name("Vibration").description("").build();
    doubleClick =
        Trigger.builder().id("trigger.devices.DoubleClick")
            .name("Double Click").description("").build();
    longPress =
        Trigger.builder().id("trigger.devices.LongPress")
            .name("Long Press").description("").build();
    blinkStart =
        Trigger.builder().id("trigger.devices.BlinkStart")
            .name("Blink Start").description("").build();
    blinkEnd =
        Trigger.builder().id("trigger.devices.BlinkEnd")
            .name("Blink End").description("").build();
    manualRecording =
        Trigger.builder().id("trigger.devices.ManualRecording")
            .name("Manual Recording").description("").build();
  }

}
