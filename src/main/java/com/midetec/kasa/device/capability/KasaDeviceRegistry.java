/*
 * Builds a fixed catalog of KasaDevice descriptions while the class is initialized, and indexes
 * each one by the ids of its capabilities. The static block calls initDevices, which assembles
 * each device from a targetId, a DeviceMeta, shared Trait instances read from KasaGarleMex and a
 * trigger list, then hands it to registerDevice. registerDevice puts the device into both sets. It
 * then calls indexCapability for each trait id, each action id of those traits and each trigger
 * id, which appends the device to a list keyed by that id. All three collections are static, and
 * the getters hand them out directly.
 */
package com.midetec.kasa.device.capability;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.device.capability.actions.Action;
import com.midetec.device.capability.traits.Trait;
import com.midetec.device.capability.triggers.Trigger;
import com.midetec.device.capability.triggers.Triggers;
import com.midetec.kasa.device.capability.model.KasaDevice;
import com.midetec.kasa.device.capability.model.internal.DeviceMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the static, in-memory map that indexes the supported Kasa traits
 */
public class KasaDeviceRegistry
{

  private static final SDKLogger logger = SDKLogger.getLogger(KasaDeviceRegistry.class);

  /**
   * All registered devices
   */
  private static Set<KasaDevice> devices = new HashSet<>();

  /**
   * Final list of all the filtered devices
   */
  private static Set<KasaDevice> filteredDevices = new HashSet<>();

  /**
   * Map of the supported capability ids (traits, actions and triggers) and the devices that support them
   */
  private static Map<String, List<KasaDevice>> capabilityDevices = new HashMap<>();

  /**
   * Static initializers run in source order, so the three collection fields above are already
   * assigned when this block runs. Placing it before those declarations would make registerDevice
   * see null fields.
   */
  static
  {
    // Runs once, during class initialization. The JVM makes other threads that touch the class
    // wait until it completes, so no getter call from another thread sees a partly built registry.
    initDevices();
  }

  /**
   * Builds one KasaDevice per model and hwId pair and registers each. The first read of a
   * KasaGarleMex field runs that class's static block, so every trait is built before a device
   * refers to it.
   */
  private static void initDevices()
  {

    // Outlet
    KasaDevice hs100Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS100").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // Each outlet entry reuses the one KasaGarleMex.outletOnOffTrait instance, so all of them are
    // indexed under the same trait and action ids. Within this group only the DeviceMeta model and
    // hwId tell them apart.
    KasaDevice hs100V2Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS100.V2").hwId("2.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs103Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS103").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs105Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS105").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // Keeps the same model string as hs105Outlet and differs only in hwId, while other second
    // revisions here, such as hs110V2Outlet, also change the model string.
    KasaDevice hs105V2Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS105").hwId("2.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs110Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS110").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs110V2Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS110.V2").hwId("2.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs107Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS107").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs300Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS300").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // Shares its model string with hs100V2Outlet; the two differ only by hwId, 2.1 against 2.0.
    KasaDevice hs100V21Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS100.V2").hwId("2.1").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // Switch
    KasaDevice hs200Switch = KasaDevice.builder()
        .targetId("devices.types.Switch")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS200").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.switchOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs200V2Switch = KasaDevice.builder()
        .targetId("devices.types.Switch")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS200.V2").hwId("2.0").build())
        .traits(Collections.singletonList(KasaGarleMex.switchOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    KasaDevice hs210Switch = KasaDevice.builder()
        .targetId("devices.types.Switch")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS210").hwId("1.0").build())
        .traits(Collections.singletonList(KasaGarleMex.switchOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // The only switch entry with switchBrightnessTrait and Triggers.brightness, so among switches
    // only it is indexed under the brightness trait, action and trigger ids.
    KasaDevice hs220Switch = KasaDevice.builder()
        .targetId("devices.types.Switch")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("HS220").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.switchOnOffTrait, KasaGarleMex.switchBrightnessTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness))
        .build();

    KasaDevice kp200Switch = KasaDevice.builder()
        .targetId("devices.types.Switch")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("KP200").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.switchOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // Light
    KasaDevice lb100Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("LB100").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness))
        .build();

    KasaDevice lb110Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("LB110").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness))
        .build();

    // Lights come in three capability tiers, each adding a trait and its matching trigger
    // together: on/off plus brightness, then color temperature, then color spectrum with
    // Triggers.color.
    KasaDevice lb120Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("LB120").hwId("1.0").build())
        .traits(Arrays
                    .asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait, KasaGarleMex.colorTemperatureTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness, Triggers.colorTemperature))
        .build();

    KasaDevice lb130Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("LB130").hwId("1.0").build())
        .traits(Arrays
                    .asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait, KasaGarleMex.colorTemperatureTrait,
                            KasaGarleMex.colorSpectrumTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness, Triggers.colorTemperature, Triggers.color))
        .build();

    KasaDevice lb200Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("LB200").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness))
        .build();

    KasaDevice lb230Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("LB230").hwId("1.0").build())
        .traits(Arrays
                    .asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait, KasaGarleMex.colorTemperatureTrait,
                            KasaGarleMex.colorSpectrumTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness, Triggers.colorTemperature, Triggers.color))
        .build();

    KasaDevice kl110Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("KL110").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness))
        .build();

    KasaDevice kl120Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("KL120").hwId("1.0").build())
        .traits(Arrays
                    .asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait, KasaGarleMex.colorTemperatureTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness, Triggers.colorTemperature))
        .build();

    KasaDevice kl130Light = KasaDevice.builder()
        .targetId("devices.types.Light")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTBULB").model("KL130").hwId("1.0").build())
        .traits(Arrays
                    .asList(KasaGarleMex.lightOnOffTrait, KasaGarleMex.lightBrightnessTrait, KasaGarleMex.colorTemperatureTrait,
                            KasaGarleMex.colorSpectrumTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.brightness, Triggers.colorTemperature, Triggers.color))
        .build();

    // Range Extenders
    KasaDevice re270BrivaLor = KasaDevice.builder()
        .targetId("devices.types.BrivaLor")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.BRIVALOR.SMARTPLUG").model("RE270K").hwId("1.0.0").build())
        .build();

    // Same model and hwId as re270BrivaLor but a different targetId and appServerUrl, so one model
    // is registered twice, once per device type. Only this outlet entry carries traits and
    // triggers.
    KasaDevice re270Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("RE270K").hwId("1.0.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // Built without traits or triggers. Unless the KasaDevice builder supplies defaults,
    // registerDevice adds it to both sets but indexes it under no capability id.
    KasaDevice re370BrivaLor = KasaDevice.builder()
        .targetId("devices.types.BrivaLor")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.BRIVALOR.SMARTPLUG").model("RE370K").hwId("1.0.0").build())
        .build();

    KasaDevice re370Outlet = KasaDevice.builder()
        .targetId("devices.types.Outlet")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.SMARTPLUGSWITCH").model("RE370K").hwId("1.0.0").build())
        .traits(Collections.singletonList(KasaGarleMex.outletOnOffTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off))
        .build();

    // Camera
    KasaDevice kc120Camera = KasaDevice.builder()
        .targetId("devices.types.Camera")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.IPCAMERA").model("KC120").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.cameraOnOffTrait, KasaGarleMex.cameraSpectrumTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.soundTriggered, Triggers.motionTriggered))
        .build();

    // The sound and motion triggers have no matching trait here. registerDevice indexes triggers
    // apart from traits, so cameras still get keys for them.
    KasaDevice kc200Camera = KasaDevice.builder()
        .targetId("devices.types.Camera")
        .deviceMeta(DeviceMeta.builder().appServerUrl("IOT.IPCAMERA").model("KC200").hwId("1.0").build())
        .traits(Arrays.asList(KasaGarleMex.cameraOnOffTrait, KasaGarleMex.cameraSpectrumTrait))
        .triggers(Arrays.asList(Triggers.on, Triggers.off, Triggers.soundTriggered, Triggers.motionTriggered))
        .build();

    // Scene
    KasaDevice scene = KasaDevice.builder()
        .targetId("devices.types.Scene")
        .traits(Arrays.asList(KasaGarleMex.sceneTrait))
        .triggers(Arrays.asList(Triggers.on))
        .build();

    // Registration order decides the order inside each capability list, since indexCapability
    // appends. For example, the list under outletOnOffTrait's id runs hs100Outlet through
    // hs100V21Outlet and then re270Outlet and re370Outlet. A device built above but left out here
    // would appear in none of the collections.
    registerDevice(hs100Outlet);
    registerDevice(hs100V2Outlet);
    registerDevice(hs103Outlet);
    registerDevice(hs105Outlet);
    registerDevice(hs105V2Outlet);
    registerDevice(hs110Outlet);
    registerDevice(hs110V2Outlet);
    registerDevice(hs107Outlet);
    registerDevice(hs300Outlet);
    registerDevice(hs100V21Outlet);

    registerDevice(hs200Switch);
    registerDevice(hs200V2Switch);
    registerDevice(hs210Switch);
    registerDevice(hs220Switch);
    registerDevice(kp200Switch);

    registerDevice(lb100Light);
    registerDevice(lb110Light);
    registerDevice(lb120Light);
    registerDevice(lb130Light);
    registerDevice(lb200Light);
    registerDevice(lb230Light);

    registerDevice(kl110Light);
    registerDevice(kl120Light);
    registerDevice(kl130Light);

    // Each range extender model is registered twice, first as a BrivaLor entry and then as an
    // outlet entry.
    registerDevice(re270BrivaLor);
    registerDevice(re270Outlet);
    registerDevice(re370BrivaLor);
    registerDevice(re370Outlet);

    registerDevice(kc120Camera);
    registerDevice(kc200Camera);

    // The scene entry has no DeviceMeta, so not every registered device carries one. After this
    // call 31 devices are registered, and 29 of them list Triggers.on, so indexCapability has been
    // called with that trigger's id 29 times.
    registerDevice(scene);
  }

  /**
   * Registers the {@code device} into the device capability registry by its traits, actions and triggers.
   *
   * @param device
   */
  private static void registerDevice(KasaDevice device)
  {
    // A null device is ignored instead of being added to the sets or indexed.
    if (device == null)
    {
      return;
    }
    // HashSet membership follows KasaDevice's equals and hashCode, so whether two equal-looking
    // entries collapse into one depends on that class.
    devices.add(device);

    // filteredDevices gets every device that devices gets, and nothing in this class removes from
    // either, so after initialization both sets hold the same devices.
    filteredDevices.add(device);

    List<Trait> traits = device.getTraits();
    // Skipped when Utils.isEmpty reports the trait list empty, so a device without traits still
    // sits in both sets and can still be indexed by its triggers.
    if (!Utils.isEmpty(traits))
    {
      for (Trait trait : traits)
      {
        // A device is indexed under the trait id and then under every action id of that trait.
        // hs220Switch, for instance, gets two trait ids, the action ids of both traits and three
        // trigger ids.
        indexCapability(trait.getId(), device);

        // Actions come from the shared Trait instance, so every device holding that trait is
        // indexed under the same action ids.
        List<Action> actions = trait.getActions();
        if (!Utils.isEmpty(actions))
        {
          for (Action action : actions)
          {
            indexCapability(action.getId(), device);
          }
        }
      }
    }

    // Triggers are indexed independently of traits, whether or not the device has any traits.
    List<Trigger> triggers = device.getTriggers();
    if (!Utils.isEmpty(triggers))
    {
      for (Trigger trigger : triggers)
      {
        // Trigger ids go into the same map as trait and action ids, so an id used by both a trait
        // and a trigger would gather devices from both under one key.
        indexCapability(trigger.getId(), device);
      }
    }
  }

  /**
   * Adds an entry (or appends to an existing entry) to the capabilityToDeviceMap using {@code capability}
   * as the key.
   *
   * @param capability
   * @param device
   */
  public static void indexCapability(String capability, KasaDevice device)
  {
    List<KasaDevice> KasaDevices;
    // The list for an id is created on first use, so the map never holds an empty list, and ids
    // that no device has are simply absent.
    if (capabilityDevices.containsKey(capability))
    {
      KasaDevices = capabilityDevices.get(capability);
    } else
    {
      KasaDevices = new ArrayList<>();
    }
    // There is no duplicate check: a device indexed twice under the same id appears twice in that
    // list.
    KasaDevices.add(device);
    // The put stores a new list the first time an id is seen; for an existing id it puts back the
    // same list object.
    capabilityDevices.put(capability, KasaDevices);
  }

  /**
   * Returns the map of capability ids to the devices that support them.
   */
  public static Map<String, List<KasaDevice>> getCapabilityToDevicesMap()
  {
    // Hands out the registry's own map, not a copy, so changes made through it show in every later
    // read.
    return capabilityDevices;
  }

  public static Set<KasaDevice> getFilteredKasaDevices()
  {
    // Returns the live set; in this class it holds the same devices as getKasaDevices.
    return filteredDevices;
  }

  public static Set<KasaDevice> getKasaDevices()
  {
    // Returns the live set of every registered device, in HashSet order rather than registration
    // order.
    return devices;
  }
}
