/*
 * Catalogue of predefined Trigger instances held in public static fields. The static initializer
 * fills all of them once, through initialize(), when the class is first loaded. Each trigger gets
 * an id of the form trigger.devices.X, an upper-case name and an empty description, and the
 * description is transient, so serializers that honour that modifier leave it out. The fields are
 * not final, so any code can replace one after loading, and every later reader then sees the
 * replacement.
 */
package com.midetec.devicecapability.triggers;

public class Triggers
{
   /**
    * Public, mutable and shared: each field holds the instance built in initialize() unless some
    * code reassigns it.
    */
   public static Trigger On;
   public static Trigger Off;
   public static Trigger doubleTapTrigger;
   public static Trigger tripleTapTrigger;
   public static Trigger LightEnergy;
   public static Trigger ColorTemperature;
   public static Trigger Brightness;
   public static Trigger triggerTrigger;
   public static Trigger triggerStopTrigger;
   public static Trigger batteryTrigger;
   public static Trigger tamperedTrigger;
   public static Trigger openTrigger;
   public static Trigger closeTrigger;
   public static Trigger lockTrigger;
   public static Trigger unlockTrigger;
   public static Trigger lockingTrigger;
   public static Trigger unlockingTrigger;
   public static Trigger unknownTrigger;
   public static Trigger transactionTimeoutTrigger;
   public static Trigger clientConnectTrigger;
   public static Trigger clientDisconnectTrigger;
   public static Trigger ruleTriggeredTrigger;
   public static Trigger zDeviceNotCertifiedTrigger;
   public static Trigger zDeviceUnknownTrigger;
   public static Trigger Motion;
   public static Trigger motionTriggeredStopTrigger;
   public static Trigger CameraEvent;
   public static Trigger factoryResetTrigger;
   public static Trigger vibrationTrigger;
   public static Trigger doubleClickTrigger;
   public static Trigger longPressTrigger;
   public static Trigger blinkStartTrigger;
   public static Trigger blinkEndTrigger;
   public static Trigger manualRecordingTrigger;

   /**
    * Runs once per class load, before any static field can be read, so each field already holds
    * its trigger on first access.
    */
   static
   {
      initialize();
   }

   /**
    * Builds one trigger per field, and each builder is discarded after build(). A field name does
    * not always match its id: LightEnergy carries trigger.devices.Color, CameraEvent carries
    * trigger.devices.SoundTriggered and Motion carries trigger.devices.MotionTriggered, so look
    * triggers up by id, not by field name.
    */
   private static void initialize()
   {
      // The id suffix is in CamelCase and the name spells the same words in upper snake case,
      // splitting at each capital: DoubleTap becomes DOUBLE_TAP.
      On = Trigger.builder()
            .id("trigger.devices.On").name("ON").description("").build();
      Off = Trigger.builder()
            .id("trigger.devices.Off").name("OFF").description("").build();
      doubleTapTrigger = Trigger.builder()
            .id("trigger.devices.DoubleTap").name("DOUBLE_TAP").description("").build();
      tripleTapTrigger = Trigger.builder()
            .id("trigger.devices.TripleTap").name("TRIPLE_TAP").description("").build();
      // The id and the name come from Color, not from the field name LightEnergy.
      LightEnergy = Trigger.builder()
            .id("trigger.devices.Color").name("COLOR").description("").build();
      ColorTemperature = Trigger.builder()
            .id("trigger.devices.ColorTemperature").name("COLOR_TEMPERATURE").description("").build();
      Brightness = Trigger.builder()
            .id("trigger.devices.Brightness").name("BRIGHTNESS").description("").build();
      triggerTrigger = Trigger.builder()
            .id("trigger.devices.Trigger").name("TRIGGER").description("").build();
      triggerStopTrigger = Trigger.builder()
            .id("trigger.devices.TriggerStop").name("TRIGGER_STOP").description("").build();
      batteryTrigger = Trigger.builder()
            .id("trigger.devices.Battery").name("BATTERY").description("").build();
      tamperedTrigger = Trigger.builder()
            .id("trigger.devices.Tampered").name("TAMPERED").description("").build();
      openTrigger = Trigger.builder()
            .id("trigger.devices.Open").name("OPEN").description("").build();
      closeTrigger = Trigger.builder()
            .id("trigger.devices.Close").name("CLOSE").description("").build();
      // Lock, Unlock, Locking and Unlocking are four separate triggers, so the in-progress forms
      // have their own ids and names.
      lockTrigger = Trigger.builder()
            .id("trigger.devices.Lock").name("LOCK").description("").build();
      unlockTrigger = Trigger.builder()
            .id("trigger.devices.Unlock").name("UNLOCK").description("").build();
      lockingTrigger = Trigger.builder()
            .id("trigger.devices.Locking").name("LOCKING").description("").build();
      unlockingTrigger = Trigger.builder()
            .id("trigger.devices.Unlocking").name("UNLOCKING").description("").build();
      unknownTrigger = Trigger.builder()
            .id("trigger.devices.Unknown").name("UNKNOWN").description("").build();
      transactionTimeoutTrigger = Trigger.builder()
            .id("trigger.devices.TransactionTimeout").name("TRANSACTION_TIMEOUT").description("").build();
      clientConnectTrigger = Trigger.builder()
            .id("trigger.devices.ClientConnect").name("CLIENT_CONNECT").description("").build();
      clientDisconnectTrigger = Trigger.builder()
            .id("trigger.devices.ClientDisconnect").name("CLIENT_DISCONNECT").description("").build();
      ruleTriggeredTrigger = Trigger.builder()
            .id("trigger.devices.RuleTriggered").name("RULE_TRIGGERED").description("").build();
      // The ZDevice prefix becomes Z_DEVICE in the name, following the same split at every
      // capital.
      zDeviceNotCertifiedTrigger = Trigger.builder()
            .id("trigger.devices.ZDeviceNotCertified").name("Z_DEVICE_NOT_CERTIFIED").description("").build();
      zDeviceUnknownTrigger = Trigger.builder()
            .id("trigger.devices.ZDeviceUnknown").name("Z_DEVICE_UNKNOWN").description("").build();
      // This field uses the MotionTriggered id. Its stop counterpart follows as
      // motionTriggeredStopTrigger with id MotionTriggeredStop.
      Motion = Trigger.builder()
            .id("trigger.devices.MotionTriggered").name("MOTION_TRIGGERED").description("").build();
      motionTriggeredStopTrigger = Trigger.builder()
            .id("trigger.devices.MotionTriggeredStop").name("MOTION_TRIGGERED_STOP").description("").build();
      // The field is named CameraEvent but holds the SoundTriggered id and the SOUND_TRIGGERED
      // name.
      CameraEvent = Trigger.builder()
            .id("trigger.devices.SoundTriggered").name("SOUND_TRIGGERED").description("").build();
      factoryResetTrigger = Trigger.builder()
            .id("trigger.devices.FactoryReset").name("FACTORY_RESET").description("").build();
      vibrationTrigger = Trigger.builder()
            .id("trigger.devices.Vibration").name("VIBRATION").description("").build();
      doubleClickTrigger = Trigger.builder()
            .id("trigger.devices.DoubleClick").name("DOUBLE_CLICK").description("").build();
      longPressTrigger = Trigger.builder()
            .id("trigger.devices.LongPress").name("LONG_PRESS").description("").build();
      blinkStartTrigger = Trigger.builder()
            .id("trigger.devices.BlinkStart").name("BLINK_START").description("").build();
      blinkEndTrigger = Trigger.builder()
            .id("trigger.devices.BlinkEnd").name("BLINK_END").description("").build();
      manualRecordingTrigger = Trigger.builder()
            .id("trigger.devices.ManualRecording").name("MANUAL_RECORDING").description("").build();
   }
}
