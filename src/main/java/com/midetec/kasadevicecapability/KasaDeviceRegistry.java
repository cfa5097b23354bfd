/*
 * Holds a fixed in-memory catalogue of Kasa device entries and answers which device contexts
 * support a given capability id. When the class loads, its static block builds every entry with
 * the KasaDevice and DeviceMeta builders and passes each one to registerDevice. registerDevice
 * adds the entry to two sets and to a map from each trait, action and trigger id to the entries
 * that carry it. isModelSupportedForCapability reads that map by id and compares model and device
 * type, while findKasaDevice scans the device set for an exact device type, model and hardware
 * version. filterSupportedDevices resolves each incoming context through DeviceFactory, expands it
 * into virtual devices where there are any, and keeps those that pass the capability check. All
 * state lives in static collections shared by every caller, and the getters return those same
 * collections, not copies.
 */
package com.midetec.kasadevicecapability;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicecapability.traits.Trait;
import com.midetec.devicecapability.triggers.Trigger;
import com.midetec.devicecapability.triggers.Triggers;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.kasadevicecapability.exceptions.KasaDeviceException;
import com.midetec.kasadevicecapability.exceptions.KasaDeviceGeneralException;
import com.midetec.kasadevicecapability.model.KasaDevice;
import com.midetec.kasadevicecapability.model.internal.Attributes;
import com.midetec.kasadevicecapability.model.internal.DeviceMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static, so the class works as one process-wide registry; nothing is built per
 * instance, and the catalogue is complete once class initialization has run the static block
 * below.
 */
public class KasaDeviceRegistry {

    /**
     * Writes a debug line when a context's model is unknown to DeviceFactory or is incomplete, and
     * a severe line when findKasaDevice receives an empty key part.
     */
    private static final SDKLogger logger = SDKLogger.getLogger(KasaDeviceRegistry.class);
    /**
     * Every registered entry, including the hub, range-extender and scene entries that carry no
     * capability ids. findKasaDevice scans this set. Because it is a HashSet, iteration order is
     * not fixed, and whether two equal-looking entries are kept once or twice follows KasaDevice's
     * equals and hashCode.
     */
    private static Set<KasaDevice> kasaDevices = new HashSet<>();
    /**
     * Filled by registerDevice in the same call that fills kasaDevices, so in the code shown both
     * sets receive the same entries. isFilteredKasaDevice tests membership here after it has found
     * an entry through kasaDevices.
     */
    private static Set<KasaDevice> filteredKasaDevices = new HashSet<>();
    /**
     * Maps a capability id (a trait, action or trigger id) to the entries that carry it, in
     * registration order. The lists are ArrayLists grown by registerCapability and never
     * de-duplicated, so one entry can appear more than once under an id, for example when the same
     * entry is registered twice or when a trait and one of its actions share an id.
     */
    private static Map<String, List<KasaDevice>> capabilityToDevicesMap = new HashMap<>();

    static {
        // Runs once, when the JVM initializes the class and before any static method here can be
        // called. It must stay below the three field initializers, because static initializers run
        // in textual order. If this block came first, registerDevice would meet null collections
        // and fail, and the later initializers would replace anything already built.
        initializeDevices();
    }

    /**
     * Answers whether any registered entry that carries the given capability id has exactly this
     * model and device type. An empty model or type, or a missing or empty capability map, is
     * treated as an error and throws KasaDeviceException with code -99005. An id under which
     * nothing is registered simply answers false. The method declares no checked exception, so
     * KasaDeviceException must be unchecked, and callers such as filterSupportedDevices let it
     * escape.
     */
    public static Boolean isModelSupportedForCapability(String deviceModel, String deviceType, String id) {
        // Checked before the id lookup, so even an unknown id throws when the model or type is
        // empty. Inside filterSupportedDevices, this ends the whole filtering call at the first
        // context with an empty model or type.
        if (Utils.isEmpty(deviceModel) || Utils.isEmpty(deviceType)) {
            throw new KasaDeviceException(-99005, "Failed to initialize capabilities : device model/type is empty.");
        }

        // Goes through the public getter, which returns the static field itself. A caller that has
        // cleared the map through getCapabilityToDevicesMap therefore makes every later call throw
        // at the check below.
        Map<String, List<KasaDevice>> capabilityToDevicesMap = getCapabilityToDevicesMap();
        // After class initialization the map holds the ids of every registered trait, action and
        // trigger, so this check only fires if the map was emptied from outside. The shown code
        // never assigns null to the field.
        if (capabilityToDevicesMap == null || capabilityToDevicesMap.isEmpty()) {
            throw new KasaDeviceException(-99005, "KasaDevice capability map not initialized.");
        }
        // The id is expected to be a registered trait, action or trigger id. Map.get gives null
        // for any other key, which is answered with false.
        List<KasaDevice> devices = capabilityToDevicesMap.get(id);
        // Also reached for a null id, because HashMap permits a null key and get returns null when
        // no list is stored under it.
        if (devices == null) {
            return false;
        }
        // Scans the entries under the id in registration order and stops at the first model and
        // type match. An entry listed twice under the same id costs only one extra comparison and
        // never changes the answer.
        for (KasaDevice device : devices) {
            DeviceMeta meta = device.getMeta();
            // Skips entries that lack meta or have an empty model or type. The scene entry is
            // built without meta, so it never matches here, and an id carried only by the scene
            // answers false for every model.
            if (meta == null || Utils.isEmpty(meta.getModel()) || Utils.isEmpty(meta.getDeviceType())) {
                continue;
            }
            String model = meta.getModel();
            String type = meta.getDeviceType();
            // Only model and device type are compared; hardware version is ignored here. The
            // result is true if any registered version of the model carries the id. For example,
            // the id of KasaGarleMex.Push with "HS100.V2" and "IOT.SMARTPLUGSWITCH" returns
            // true: hardware 4.1 carries Push, even though the 2.0, 2.1 and 4.0 entries under that
            // model do not. Both comparisons are exact and case-sensitive.
            if (deviceModel.equals(model) && deviceType.equals(type)) {
                // One matching entry is enough, whatever the hardware version of that entry.
                return true;
            }
        }
        // Reached when the id is known but no entry under it has this model and type. For example,
        // model "KH300" with type "IOT.HUB" and the id of Triggers.On gives false, because the hub
        // entries are built with null trigger lists and are never filed under that id.
        return false;
    }

    /**
     * Returns the device contexts, or their virtual sub-devices, whose model supports the
     * capability id. The list parameter is raw and is read as DeviceContextImpl elements. The
     * result holds the original parent context when a device has no virtual devices, and clones of
     * the matching virtual devices otherwise. A null or empty id or list gives null rather than an
     * empty list, so callers must handle both results.
     */
    public static List filterSupportedDevices(List deviceContextList, String id) {
        // The null tests come first, so short-circuit evaluation never hands a null id or a null
        // list to the emptiness checks beside them.
        if (id == null || Utils.isEmpty(id) || deviceContextList == null || deviceContextList.isEmpty()) {
            return null;
        }
        // Built fresh on each call. Once past the guard, the method returns this list, which is
        // empty rather than null when nothing matches.
        List<DeviceContextImpl> filteredDeviceContextList = new ArrayList<>();
        // The unchecked cast is not verified for the whole list. Each element is checked only when
        // it is assigned to the loop variable, so a list holding any other type fails with
        // ClassCastException at that element.
        for (DeviceContextImpl deviceContext : (List<DeviceContextImpl>) deviceContextList) {
            SmartDevice smartDevice = null;
            try {
                // Resolution decides whether the client knows this context at all. The resolved
                // object is only tested for null here and is resolved again below to get its
                // virtual devices.
                smartDevice = DeviceFactory.resolve(deviceContext);
            } catch (Exception e) {
                // An unknown model is not an error for filtering. It is logged at debug level,
                // smartDevice stays null, and the context is skipped.
                if (e instanceof UnknownDeviceException) { //Ignore
                    logger.logDebugMessage("Device " + deviceContext.getModel() + " not supported by client. Please add to device config if required.");
                } else {
                    // Any other failure ends the whole call. Only the exception's message is
                    // handed to KasaDeviceGeneralException, and the contexts already collected are
                    // never returned.
                    throw new KasaDeviceGeneralException(e.getMessage());
                }
            }
            // Covers both the unknown-device case and a resolve call that returned null without
            // throwing.
            if (smartDevice == null) {
                continue;
            }
            // A context can stand for several virtual devices. When it does, each virtual device
            // is checked on its own and the parent is not. This second resolve call sits outside
            // the try block, so anything it throws propagates unwrapped.
            List<DeviceContext> virtualDevices = DeviceFactory.resolve(deviceContext).resolveVirtualDevices(deviceContext);
            // A null list and an empty list are handled alike: the parent context itself is
            // checked, using its own model and type.
            if (virtualDevices == null || virtualDevices.size() <= 0) {
                // The model comes from DeviceFactory.getModel, not from the context's model
                // getter, and it must equal a registered model string exactly, such as "HS100.V2".
                // An empty model or type here makes isModelSupportedForCapability throw, which
                // aborts the loop and the whole call.
                if(isModelSupportedForCapability(DeviceFactory.getModel(deviceContext), deviceContext.getDeviceType(), id)) {
                    filteredDeviceContextList.add(deviceContext);
                }
            } else {
                // For example, a context that resolves to two virtual devices, only one of which
                // has a model and type registered under the id, adds one clone to the result and
                // nothing for the parent.
                for (DeviceContext virtualDevice : virtualDevices) {
                    if(isModelSupportedForCapability(DeviceFactory.getModel(virtualDevice), virtualDevice.getDeviceType(), id)) {
                        // A clone is added instead of the virtual device itself, and it is cast to
                        // DeviceContextImpl to fit the result list, so the clone must be of that
                        // class or the cast throws ClassCastException.
                        filteredDeviceContextList.add((DeviceContextImpl) virtualDevice.clone());
                    }
                }
            }
        }
        // Raw List return type; every element added above is a DeviceContextImpl.
        return filteredDeviceContextList;
    }

    /**
     * Finds the registry entry for an exact device type, model and hardware version, and returns
     * null when any part is empty or nothing matches. The compared type is the meta device type,
     * such as "IOT.SMARTPLUGSWITCH". The exception is the scene case, where the argument is
     * compared with the entry type "devices.types.Scene". deviceType is dereferenced in that scene
     * test before the emptiness check, so callers must pass a non-null type. For a scene, model
     * and version are ignored, so ("devices.types.Scene", null, null) still returns the scene
     * entry. The returned entry is the shared registry object.
     */
    public static KasaDevice findKasaDevice(String deviceType, String model, String hardwareVersion) {
        // Scenes carry no device meta, so they are matched by type alone
        if (deviceType.equals("devices.types.Scene")) {
            // Reads the field directly and calls getType on each entry, so every registered entry
            // needs a type for the scan to reach the scene. Only one scene-typed entry is
            // registered, so HashSet order cannot change which entry is returned.
            for (KasaDevice kasaDevice : kasaDevices) {
                if (kasaDevice.getType().equals("devices.types.Scene")) {
                    return kasaDevice;
                }
            }
            // When no scene is registered, this returns null instead of falling through to the
            // meta scan.
            return null;
        }
        // All three parts are required because the match below is exact on each one. A missing
        // part is logged as severe and answered with null rather than thrown.
        if (Utils.isEmpty(deviceType) || Utils.isEmpty(model) || Utils.isEmpty(hardwareVersion)) {
            logger.logSevere("Failed to retrieve Kasa Device since one of deviceType/model/hardwareVersion is null.");
            return null;
        }
        // This local shadows the field of the same name, but the getter returns that same set, so
        // both branches scan identical entries.
        Set<KasaDevice> kasaDevices = getKasaDevices();
        for (KasaDevice kasaDevice : kasaDevices) {
            DeviceMeta meta = kasaDevice.getMeta();
            // Among the registered entries, only the scene has no meta, and it is handled above.
            if (meta == null) {
                continue;
            }
            // All three comparisons are exact and case-sensitive. ("IOT.SMARTPLUGSWITCH",
            // "HS100.V2", "4.1") finds the 4.1 entry, but ("IOT.SMARTPLUGSWITCH", "HS100", "4.1")
            // finds nothing, because plain HS100 is registered only for "1.0". Likewise, "1.0"
            // does not match the RE270K entries registered as "1.0.0". The meta fields are the
            // receivers of equals, and every entry built below with meta sets all three.
            if (meta.getDeviceType().equals(deviceType)
                    && meta.getModel().equals(model)
                    && meta.getHardwareVersion().equals(hardwareVersion)) {
                // Returns the first match in HashSet order. When two kept entries share all three
                // values, as the two KC300 "1.0" entries do, whichever one the iteration meets
                // first is returned.
                return kasaDevice;
            }
        }
        return null;
    }

    /**
     * Builds the fixed catalogue and registers each entry. Every entry gets a KasaDevice type
     * (Outlet, Switch, Light, Camera, Hub, BrivaLor or Scene). Every entry except the scene also
     * gets a DeviceMeta with a device type, model and hardware version that lookups match exactly.
     * Traits and triggers are what registerDevice files by id. Attributes travel with the entry,
     * but nothing in this class reads them. A built entry is invisible to every lookup until
     * registerDevice is called for it.
     */
    private static void initializeDevices() {
        // Hardware 1.0 is the only revision registered under model "HS100"; later HS100 revisions
        // use model "HS100.V2". This entry lists Push, so a Push query for model "HS100" answers
        // true, and findKasaDevice returns an entry holding Push only for version "1.0".
        KasaDevice kasaHS100 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS100")
                                .withHardwareVersion("1.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.Push,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // Model "HS100.V2" groups hardware 2.0, 2.1, 4.0 and 4.1 as four entries. findKasaDevice
        // needs the exact one of those four versions, while isModelSupportedForCapability treats
        // all four as one model.
        KasaDevice kasaHS100V2 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS100.V2")
                                .withHardwareVersion("2.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // Variable names are local labels only. Lookups see just the model and version strings,
        // here "HS100.V2" and "4.0".
        KasaDevice kasaHS100V4 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS100.V2")
                                .withHardwareVersion("4.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // None of the HS103 entries (1.0, 2.1, 3.0, 5.0) lists Push, so a Push query with model
        // "HS103" answers false whichever revision the device has.
        KasaDevice kasaHS103 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS103")
                                .withHardwareVersion("1.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS103V21 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS103")
                                .withHardwareVersion("2.1")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS103V3 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS103")
                                .withHardwareVersion("3.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS103V5 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS103")
                                .withHardwareVersion("5.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // Every HS105 revision registered, from 1.0 to 6.0, lists Online, OnOff and Push. Trait
        // order within the list only changes the order in which registerDevice files the ids, not
        // the result of any lookup.
        KasaDevice kasaHS105 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("1.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS105V2 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("2.0")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS105V21 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("2.1")
                                .build())
                .withTraits(Arrays.asList(
                        KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS105V3 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("3.0")
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS105V33 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("3.3")
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS105V4 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("4.0")
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS105V5 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("5.0")
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        KasaDevice kasaHS105V6 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS105")
                                .withHardwareVersion("6.0")
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // First entry with attributes. Every plug entry with hasEnergyMeter set to true also lists
        // EnergyMonitor as a trait. The attribute and the trait are independent fields, and
        // capability queries look only at trait, action and trigger ids.
        KasaDevice kasaHS110 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS110")
                                .withHardwareVersion("1.0")
                                .withAttributes(
                                        Attributes.builder()
                                                .withHasEnergyMeter(true)
                                                .build())
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // From hardware 2.0 onward, HS110 is registered under model "HS110.V2" (2.0, 2.1, 4.0,
        // 4.1), mirroring HS100. All four revisions keep EnergyMonitor and Push.
        KasaDevice kasaHS110V2 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS110.V2")
                                .withHardwareVersion("2.0")
                                .withAttributes(
                                        Attributes.builder()
                                                .withHasEnergyMeter(true).build())
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // HS110.V2 hardware 4.0 is registered after 2.1 in the calls below. Its traits and
        // attributes match the other HS110.V2 revisions.
        KasaDevice kasaHS110V4 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS110.V2")
                                .withHardwareVersion("4.0")
                                .withAttributes(Attributes.builder().withHasEnergyMeter(true)
                                        .build()).build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor, KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // HS107 has one entry, at hardware 1.0. findKasaDevice returns null for any other HS107
        // revision, while the model-level check used by filterSupportedDevices still passes for
        // it.
        KasaDevice kasaHS107 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder()
                                .withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS107")
                                .withHardwareVersion("1.0")
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // energyReportingFirmware holds a version condition as text, and this registry stores it
        // without parsing or comparing it. Only HS300 1.0 and KP115 1.0 set it, so the HS300 2.0
        // entry below carries no such condition.
        KasaDevice kasaHS300 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(
                        DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("HS300").withHardwareVersion("1.0")
                                .withAttributes(
                                        Attributes.builder().withHasEnergyMeter(true)
                                                .withEnergyReportingFirmware(">=1.0.19").build())
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.EnergyMonitor,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // Same traits as the HS300 1.0 entry, but its attributes set only hasEnergyMeter.
        KasaDevice kasaHS300V2 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder()
                        .withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS300").withHardwareVersion("2.0")
                        .withAttributes(Attributes.builder()
                                .withHasEnergyMeter(true).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff,
                        KasaGarleMex.EnergyMonitor,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(
                        Triggers.On,
                        Triggers.Off))
                .build();

        // Declared after the 4.0 entry but part of the same "HS100.V2" model. Its position in the
        // registration calls sets where it sits in each capability list, and no lookup here
        // depends on that position.
        KasaDevice kasaHS100V21 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS100.V2").withHardwareVersion("2.1").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // Registered before the HS110.V2 4.0 entry, even though it is declared after it.
        KasaDevice kasaHS110V21 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS110.V2").withHardwareVersion("2.1")
                        .withAttributes(Attributes.builder()
                                .withHasEnergyMeter(true).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor, KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // KP100, KP200, KP400, KP401, KP303, KP105, EP40A and EP40 all list Online, OnOff and
        // Push, and only the listed hardware versions have entries. A revision that is not listed,
        // such as KP100 2.0, passes the model-level check but is not found by findKasaDevice.
        KasaDevice kasaKP100V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP100").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP100V3 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP100").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP200V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP200").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP200V3 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP200").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP400V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP400").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP400V2 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP400").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP400V3 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP400").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // EP40A and EP40 are distinct model strings, so neither entry answers a lookup for the
        // other.
        KasaDevice kasaEP40AV1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("EP40A").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP401V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP401").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // KP405 is an Outlet entry that uses the dimmer trait set (SinglePowerMonitor,
        // DimmerBrightnessTrait, DimmerLevelTrait) with a Brightness trigger, and it lists neither
        // Online, OnOff nor Push. It is filed only under the ids of these three traits, their
        // actions and its three triggers.
        KasaDevice kasaKP405V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP405").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKP303V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP303").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP303V2 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP303").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // With this entry, findKasaDevice returns an entry holding Push for version "4.1" but one
        // without Push for "4.0". Code that reads traits from the found entry can therefore
        // disagree with the model-level capability check for the same device.
        KasaDevice kasaHS100V41 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS100.V2").withHardwareVersion("4.1").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // HS110.V2 4.1 repeats the traits and the energy-meter attribute of the other HS110.V2
        // revisions.
        KasaDevice kasaHS110V41 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS110.V2").withHardwareVersion("4.1")
                        .withAttributes(Attributes.builder()
                                .withHasEnergyMeter(true).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor, KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP105V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP105").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP105V2 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP105").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // KP115 is one of the two entries with an energyReportingFirmware condition. KP125 and
        // EP25 below set only hasEnergyMeter.
        KasaDevice kasaKP115V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP115").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(true)
                                .withEnergyReportingFirmware(">=1.0.3").build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor, KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaKP125V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KP125").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder()
                                .withHasEnergyMeter(true).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor, KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaEP25V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("EP25").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder()
                                .withHasEnergyMeter(true).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.EnergyMonitor, KasaGarleMex.OnOff,
                        KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // EP10 is typed as an Outlet, but it carries the switch traits SwitchOnline and Debug plus
        // Push, and it has no OnOff trait.
        KasaDevice kasaEP10V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("EP10").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Push, KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaEP40V1 = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("EP40").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.OnOff, KasaGarleMex.Push))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // KS200M and KS200 are the only switch entries with a Motion trigger. A query on Motion's
        // id therefore matches these two models and the cameras.
        KasaDevice kasaKS200MV1 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KS200M").withHardwareVersion("1.0")
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off, Triggers.Motion))
                .build();

        // KS220M, ES20M, KS230, KS220 and HS220 share the dimmer set that KP405 also uses:
        // SinglePowerMonitor, DimmerBrightnessTrait and DimmerLevelTrait, with On, Off and
        // Brightness triggers.
        KasaDevice kasaKS220MV1 = KasaDevice.builder().withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KS220M").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaES20MV1 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("ES20M").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // KS230 has two revisions, 1.0 and 2.0, with identical trait sets, so findKasaDevice
        // returns a dimmer entry for either version.
        KasaDevice kasaKS230V1 = KasaDevice.builder().withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KS230").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKS230V2 = KasaDevice.builder().withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KS230").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKS220V1 = KasaDevice.builder().withType("devices.types.Switch")
                .withMeta(
                        DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                                .withModel("KS220").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKS200V1 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("KS200").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On
                        , Triggers.Off, Triggers.Motion))
                .build();

        // HS200 hardware 1.0 is registered under model "HS200" and lists SwitchEnergyMonitor.
        // Revisions 2.0 to 5.0 are registered under "HS200.V2" and do not list it. A query on
        // SwitchEnergyMonitor's id with model "HS200" answers true.
        KasaDevice kasaHS200V1 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS200").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.SwitchEnergyMonitor, KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // The HS200.V2 entries list only SwitchOnline and Debug, with On and Off triggers.
        KasaDevice kasaHS200V2 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS200.V2").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaHS200V3 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS200.V2").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline
                        , KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaHS200V4 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS200.V2").withHardwareVersion("4.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaHS200V5 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS200.V2").withHardwareVersion("5.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // ES10 keeps SwitchEnergyMonitor on both hardware 1.0 and 2.0.
        KasaDevice kasaES10V1 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("ES10").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.SwitchEnergyMonitor, KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaES10V2 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("ES10").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.SwitchEnergyMonitor, KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        // HS210 revisions 1.0 to 3.0 list only SwitchOnline and Debug.
        KasaDevice kasaHS210V1 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS210").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaHS210V2 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS210").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaHS210V3 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS210").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SwitchOnline,
                        KasaGarleMex.Debug))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off))
                .build();

        KasaDevice kasaHS220V1 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS220").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaHS220V2 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS220").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaHS220V3 = KasaDevice.builder()
                .withType("devices.types.Switch")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("HS220").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.SinglePowerMonitor,
                        KasaGarleMex.DimmerBrightnessTrait, KasaGarleMex.DimmerLevelTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // The bulbs from here on carry attributes that set hasEnergyMeter to false, and most also
        // set maximum and standby wattage values; LB100 stores 8 and 0.5. They list OnOffTrait, a
        // separate constant from the plugs' OnOff, so a bulb is filed under the id of OnOffTrait
        // and its actions.
        KasaDevice kasaLB100V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("LB100").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(8D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.OnOffTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // LB110 differs from LB100 only in its model string and a maximum wattage value of 10.
        KasaDevice kasaLB110V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("LB110").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(10D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off, Triggers.Brightness))
                .build();

        // LB120 adds ColorTemperatureSettingTrait and a ColorTemperature trigger, with a stored
        // range of 2700 to 6500. The range is data only; no bound is checked in this class.
        KasaDevice kasaLB120V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("LB120").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(6500)
                                        .withMinColorTemperature(2700)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(10D)
                                        .withStandbyWattage(0.5D)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness, Triggers.ColorTemperature))
                .build();

        // LB130 adds LightEnergyMonitor and a LightEnergy trigger on top of the color-temperature
        // set. Its stored range is 2500 to 9000, with wattage values 11 and 0.6.
        KasaDevice kasaLB130V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("LB130").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(11D)
                                        .withStandbyWattage(0.6D)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // LB200 carries the basic light set with wattage values 12 and 0.4, and has no
        // color-temperature trait or range.
        KasaDevice kasaLB200V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(
                        DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                                .withModel("LB200").withHardwareVersion("1.0")
                                .withAttributes(
                                        Attributes.builder().withHasEnergyMeter(false)
                                                .withMaximumWattage(12D)
                                                .withStandbyWattage(0.4D).build())
                                .build())
                .withTraits(
                        Arrays.asList(KasaGarleMex.ColorSettingTrait,
                                KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                                KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(
                        Arrays.asList(Triggers.On, Triggers.Off,
                                Triggers.Brightness))
                .build();

        KasaDevice kasaLB230V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(
                        DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                                .withModel("LB230").withHardwareVersion("1.0")
                                .withAttributes(Attributes.builder()
                                        .withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(13D).withStandbyWattage(0.5D)
                                        .build())
                                .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL50, KL60, KL50B, KL60B, KL110 and KL110B share the basic light set: ColorSettingTrait,
        // LevelTrait, Recipes, OnOffTrait and BrightnessTrait, with On, Off and Brightness
        // triggers. They differ only in model, revision and wattage values.
        KasaDevice kasaKL50V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL50").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(7D).withStandbyWattage(0.2D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // KL60 stores 5.5 as its maximum wattage, the only fractional maximum among the basic-set
        // bulbs.
        KasaDevice kasaKL60V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL60").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(5.5D)
                                .withStandbyWattage(0.2D).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKL50BV1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL50B").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(5D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKL60BV1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL60B").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(7D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKL110V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL110").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(10D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // KL110 revisions 1.0, 2.0, 3.0 and 4.6 are four separate entries with the same traits and
        // values.
        KasaDevice kasaKL110V2 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL110").withHardwareVersion("2.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(10D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKL110V3 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL110").withHardwareVersion("3.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(10D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // Revision "4.6" is matched only by that exact string; a device reporting "4.0" gets null
        // from findKasaDevice.
        KasaDevice kasaKL110V46 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL110").withHardwareVersion("4.6")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(10D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // KL110B is its own model string, not a revision of KL110, so a lookup for "KL110" never
        // returns it.
        KasaDevice kasaKL110BV1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL110B").withHardwareVersion("1.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(10D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        KasaDevice kasaKL110BV2 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL110B").withHardwareVersion("2.0")
                        .withAttributes(Attributes.builder().withHasEnergyMeter(false)
                                .withMaximumWattage(10D).withStandbyWattage(0.5D)
                                .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On, Triggers.Off,
                        Triggers.Brightness))
                .build();

        // KL120 has the narrowest stored range, 2700 to 5000, and no LightEnergyMonitor, so its
        // trait set matches LB120's.
        KasaDevice kasaKL120V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL120").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(5000)
                                        .withMinColorTemperature(2700)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(10D)
                                        .withStandbyWattage(0.5D)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature))
                .build();

        // KL125's first revision is registered as "1.20", not "1.0" or "1.2". findKasaDevice
        // compares strings, so a device reporting "1.2" gets null, while model-level checks for
        // "KL125" still pass. The KL125 entries set no wattage values.
        KasaDevice kasaKL125V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL125").withHardwareVersion("1.20")
                        .withAttributes(Attributes.builder()
                                .withMaxColorTemperature(6500)
                                .withMinColorTemperature(2500)
                                .withHasEnergyMeter(false).build())
                        .build())
                .withTraits(
                        Arrays.asList(KasaGarleMex.ColorSettingTrait,
                                KasaGarleMex.LevelTrait,
                                KasaGarleMex.ColorTemperatureSettingTrait,
                                KasaGarleMex.LightEnergyMonitor,
                                KasaGarleMex.Recipes,
                                KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                                KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL125 revisions 2.0, 3.0 and 4.0 repeat the "1.20" entry apart from the version string.
        KasaDevice kasaKL125V2 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL125").withHardwareVersion("2.0")
                        .withAttributes(Attributes.builder()
                                .withMaxColorTemperature(6500)
                                .withMinColorTemperature(2500)
                                .withHasEnergyMeter(false).build())
                        .build())
                .withTraits(
                        Arrays.asList(KasaGarleMex.ColorSettingTrait,
                                KasaGarleMex.LevelTrait,
                                KasaGarleMex.ColorTemperatureSettingTrait,
                                KasaGarleMex.LightEnergyMonitor,
                                KasaGarleMex.Recipes,
                                KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                                KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        KasaDevice kasaKL125V3 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL125").withHardwareVersion("3.0")
                        .withAttributes(Attributes.builder()
                                .withMaxColorTemperature(6500)
                                .withMinColorTemperature(2500)
                                .withHasEnergyMeter(false).build())
                        .build())
                .withTraits(
                        Arrays.asList(KasaGarleMex.ColorSettingTrait,
                                KasaGarleMex.LevelTrait,
                                KasaGarleMex.ColorTemperatureSettingTrait,
                                KasaGarleMex.LightEnergyMonitor,
                                KasaGarleMex.Recipes,
                                KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                                KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        KasaDevice kasaKL125V4 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL125").withHardwareVersion("4.0")
                        .withAttributes(Attributes.builder()
                                .withMaxColorTemperature(6500)
                                .withMinColorTemperature(2500)
                                .withHasEnergyMeter(false).build())
                        .build())
                .withTraits(
                        Arrays.asList(KasaGarleMex.ColorSettingTrait,
                                KasaGarleMex.LevelTrait,
                                KasaGarleMex.ColorTemperatureSettingTrait,
                                KasaGarleMex.LightEnergyMonitor,
                                KasaGarleMex.Recipes,
                                KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                                KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL125, KL130, KL135, the KL400 and KL420 strips, and KL430 add LightDebug to the full
        // light set. KL130B, declared further down, has that set without LightDebug.
        KasaDevice kasaKL130V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL130").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(10.5D)
                                        .withStandbyWattage(0.5D)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                        KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL130 revisions 1.0 to 3.0 all store 10.5 as maximum wattage and 0.5 as standby wattage.
        KasaDevice kasaKL130V2 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL130").withHardwareVersion("2.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(10.5D)
                                        .withStandbyWattage(0.5D)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                        KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        KasaDevice kasaKL130V3 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL130").withHardwareVersion("3.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(10.5D)
                                        .withStandbyWattage(0.5D)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                        KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL135 sets a color range but no wattage values, and its second revision is spelled
        // "2.6".
        KasaDevice kasaKL135V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL135").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                        KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        KasaDevice kasaKL135V26 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL135").withHardwareVersion("2.6")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait,
                        KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL400L5, KL400L10 and KL400L20 are separate model strings, so both lookup methods check
        // each of them on its own.
        KasaDevice kasaKL400L5V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL400L5").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL400L10 repeats KL400L5 under its own model string.
        KasaDevice kasaKL400L10V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL400L10").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        KasaDevice kasaKL400L20V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL400L20").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL420L5 and KL420L10 carry the same set as the KL400 strips, with no wattage values.
        KasaDevice kasaKL420L5V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL420L5").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        KasaDevice kasaKL420L10V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL420L10").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL430 stores the highest maximum wattage value in the table, 25, with a standby value of
        // 0.5.
        KasaDevice kasaKL430V1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL430").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(25D)
                                        .withStandbyWattage(0.5D).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        KasaDevice kasaKL430V2 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL430").withHardwareVersion("2.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(25D)
                                        .withStandbyWattage(0.5D).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.Recipes,
                        KasaGarleMex.BrightnessTrait, KasaGarleMex.LightDebug))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();
        // KL130B lists LightEnergyMonitor but not LightDebug, unlike KL130. The two are unrelated
        // models to every lookup here.
        KasaDevice kasaKL130BV1 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL130B").withHardwareVersion("1.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(10D)
                                        .withStandbyWattage(0.5D).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // KL130B 2.0 repeats the 1.0 entry.
        KasaDevice kasaKL130BV2 = KasaDevice.builder()
                .withType("devices.types.Light")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTBULB")
                        .withModel("KL130B").withHardwareVersion("2.0")
                        .withAttributes(
                                Attributes.builder().withMaxColorTemperature(9000)
                                        .withMinColorTemperature(2500)
                                        .withHasEnergyMeter(false)
                                        .withMaximumWattage(10D)
                                        .withStandbyWattage(0.5D).build())
                        .build())
                .withTraits(Arrays.asList(KasaGarleMex.ColorSettingTrait,
                        KasaGarleMex.LevelTrait,
                        KasaGarleMex.ColorTemperatureSettingTrait,
                        KasaGarleMex.LightEnergyMonitor, KasaGarleMex.Recipes,
                        KasaGarleMex.OnOffTrait, KasaGarleMex.BrightnessTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.Brightness, Triggers.ColorTemperature, Triggers.LightEnergy))
                .build();

        // A range extender with no traits or triggers. It is found by findKasaDevice with the
        // BRIVALOR device type, but is listed under no capability id.
        KasaDevice kasaREXK = KasaDevice.builder()
                .withType("devices.types.BrivaLor")
                .withMeta(DeviceMeta.builder()
                        .withDeviceType("IOT.BRIVALOR.SMARTPLUG")
                        .withModel("RE270K").withHardwareVersion("1.0.0").build())
                .build();

        // Outlet twin of the RE270K entry above. It has the same model and version "1.0.0" but
        // device type "IOT.SMARTPLUGSWITCH", so a lookup with that type returns this entry, and
        // only this twin is filed under capability ids. A lookup with version "1.0" returns null
        // for both entries.
        KasaDevice kasaREXKPlug = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("RE270K").withHardwareVersion("1.0.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.Push, KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off))
                .build();

        // RE370K follows the same pairing as RE270K: an entry without traits or triggers under the
        // BrivaLor device type here, and an Outlet twin below.
        KasaDevice kasaRE370K = KasaDevice.builder()
                .withType("devices.types.BrivaLor")
                .withMeta(DeviceMeta.builder()
                        .withDeviceType("IOT.BRIVALOR.SMARTPLUG")
                        .withModel("RE370K").withHardwareVersion("1.0.0").build())
                .build();

        // Outlet twin of the RE370K entry. A lookup with "IOT.SMARTPLUGSWITCH", "RE370K" and
        // "1.0.0" returns it.
        KasaDevice kasaRE370KPlug = KasaDevice.builder()
                .withType("devices.types.Outlet")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.SMARTPLUGSWITCH")
                        .withModel("RE370K").withHardwareVersion("1.0.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.Online,
                        KasaGarleMex.Push, KasaGarleMex.OnOff))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off))
                .build();

        // Every camera entry lists CameraHardwareTrait and PrivacyTrait, with On, Off, CameraEvent
        // and Motion triggers. Only the KD110 and KD310 entries add SirenTrait.
        KasaDevice kasaKC120V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC120").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC200V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC200").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC100V2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC100").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC105V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC105").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC105V2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC105").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // KC105 has revisions 1.0, 2.0 and 4.0. The 4.0 entry is registered among the plugs below.
        KasaDevice kasaKC105V4 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC105").withHardwareVersion("4.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // The variable name says KP, but the model string is "KC110", and only that string matters
        // to lookups.
        KasaDevice kasaKC110KPV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC110").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // Model "KC300" at version "1.0"; an identical entry follows further down.
        KasaDevice kasaKC300KPV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC300").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC310KPV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC310").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // Same type, model "KC300", version "1.0", traits and triggers as the kasaKC300KPV1 entry
        // above. Whether the device sets keep one or two of them follows KasaDevice's equals. Each
        // capability list for these ids gets both, because registerCapability appends without
        // checking.
        KasaDevice kasaKC300V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC300").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // KC115 has revisions 1.0, 2.0 and 3.0 across three entries.
        KasaDevice kasaKC115KPV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC115").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC100V3 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC100").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC120V2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC120").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC200V2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC200").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC115KPV2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC115").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC115KPV3 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC115").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC125KPV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC125").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // KD110 revisions 1.0 to 4.0 and KD310 list SirenTrait, which no other entry lists.
        KasaDevice kasaKD110V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KD110").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait, KasaGarleMex.SirenTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKD110V2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KD110").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait, KasaGarleMex.SirenTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKD110V3 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KD110").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait, KasaGarleMex.SirenTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKD110V4 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KD110").withHardwareVersion("4.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait, KasaGarleMex.SirenTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKD310KPV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KD310").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait, KasaGarleMex.SirenTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // The model string is "EC60" although the variable name says ECP60, and lookups use
        // "EC60". EC70 has five revisions, while EC71 has only 4.0 and 5.0.
        KasaDevice kasaECP60V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC60").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP60V2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC60").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP60V3 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC60").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP60V4 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC60").withHardwareVersion("4.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP70V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC70").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP70V2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC70").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP70V3 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC70").withHardwareVersion("3.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP70V4 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC70").withHardwareVersion("4.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP70V5 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC70").withHardwareVersion("5.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP71V4 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC71").withHardwareVersion("4.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaECP71V5 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC71").withHardwareVersion("5.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // EC80 has a single entry, at version "1.0".
        KasaDevice kasaECP80V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("EC80").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC400V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC400").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC401V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC401").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC405V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC405").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        // KC410S, KC411S and KC420WS are distinct model strings, and each needs its own entry.
        KasaDevice kasaKC410SV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC410S").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC410SV2 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC410S").withHardwareVersion("2.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC411SV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC411S").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC420WSV1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC420WS").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();
        KasaDevice kasaKC460V1 = KasaDevice.builder()
                .withType("devices.types.Camera")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.IPCAMERA")
                        .withModel("KC460").withHardwareVersion("1.0").build())
                .withTraits(Arrays.asList(KasaGarleMex.CameraHardwareTrait,
                        KasaGarleMex.PrivacyTrait))
                .withTriggers(Arrays.asList(Triggers.On,
                        Triggers.Off, Triggers.CameraEvent, Triggers.Motion))
                .build();

        // Hub entries are given null trait and trigger lists, so they have no ids to add to the
        // capability map. They still join both device sets and can be found by findKasaDevice
        // under "IOT.HUB".
        KasaDevice kasaKH300V1 = KasaDevice.builder()
                .withType("devices.types.Hub")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.HUB")
                        .withModel("KH300").withHardwareVersion("1.0").build())
                .withTraits(null)
                .withTriggers(null).
                        build();

        // Same shape as KH300, without capabilities, under model "KH310".
        KasaDevice kasaKH310V1 = KasaDevice.builder()
                .withType("devices.types.Hub")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.HUB")
                        .withModel("KH310").withHardwareVersion("1.0").build())
                .withTraits(null)
                .withTriggers(null).
                        build();

        KasaDevice kasaKH330V1 = KasaDevice.builder()
                .withType("devices.types.Hub")
                .withMeta(DeviceMeta.builder().withDeviceType("IOT.HUB")
                        .withModel("KH330").withHardwareVersion("1.0").build())
                .withTraits(null)
                .withTriggers(null).
                        build();

        // The scene entry has no meta, which is why findKasaDevice matches it by type and
        // isModelSupportedForCapability skips it. It is still filed under the ids of SceneTrait,
        // that trait's actions, and Triggers.On.
        KasaDevice kasaScene = KasaDevice.builder()
                .withType("devices.types.Scene")
                .withTraits(Arrays.asList(KasaGarleMex.SceneTrait))
                .withTriggers(Arrays.asList(Triggers.On)).
                        build();

        // Registration order sets the order of entries within each capability list. No lookup here
        // depends on that order, and the sets ignore it.
        registerDevice(kasaHS100);
        registerDevice(kasaHS100V2);
        registerDevice(kasaHS100V4);
        registerDevice(kasaHS103);
        registerDevice(kasaHS103V21);
        registerDevice(kasaHS103V3);
        registerDevice(kasaHS103V5);
        registerDevice(kasaHS105);
        registerDevice(kasaHS105V2);
        registerDevice(kasaHS105V21);
        registerDevice(kasaHS105V3);
        registerDevice(kasaHS105V33);
        registerDevice(kasaHS105V4);
        registerDevice(kasaHS105V5);
        registerDevice(kasaHS105V6);
        registerDevice(kasaHS110);
        registerDevice(kasaHS110V2);
        registerDevice(kasaHS107);
        registerDevice(kasaHS300);
        registerDevice(kasaHS300V2);
        registerDevice(kasaHS100V21);
        registerDevice(kasaHS110V21);
        // HS110.V2 4.0 is registered here, after the 2.1 entry.
        registerDevice(kasaHS110V4);
        registerDevice(kasaKP100V1);
        registerDevice(kasaKP100V3);
        registerDevice(kasaKP200V1);
        registerDevice(kasaKP200V3);
        registerDevice(kasaKP400V1);
        registerDevice(kasaKP400V2);
        registerDevice(kasaKP400V3);
        registerDevice(kasaEP40AV1);
        registerDevice(kasaKP401V1);
        // KP405 is filed under the dimmer trait ids and the Brightness trigger id, unlike the plug
        // entries around it.
        registerDevice(kasaKP405V1);
        registerDevice(kasaKP303V1);
        registerDevice(kasaKP303V2);
        registerDevice(kasaHS100V41);
        registerDevice(kasaHS110V41);
        registerDevice(kasaKP105V1);
        registerDevice(kasaKP105V2);
        // A camera entry registered among the plugs. Sets are unordered and capability lists are
        // only scanned for any match, so this placement changes no result.
        registerDevice(kasaKC105V4);
        registerDevice(kasaKP115V1);
        registerDevice(kasaKP125V1);
        registerDevice(kasaEP25V1);
        registerDevice(kasaEP10V1);
        registerDevice(kasaEP40V1);
        registerDevice(kasaHS200V1);
        registerDevice(kasaHS200V2);
        registerDevice(kasaHS200V3);
        registerDevice(kasaHS200V4);
        registerDevice(kasaHS200V5);
        registerDevice(kasaHS210V1);
        registerDevice(kasaHS210V2);
        registerDevice(kasaHS210V3);
        registerDevice(kasaHS220V1);
        registerDevice(kasaHS220V2);
        registerDevice(kasaHS220V3);
        registerDevice(kasaKS200MV1);
        registerDevice(kasaKS220MV1);
        registerDevice(kasaES20MV1);
        registerDevice(kasaKS230V1);
        registerDevice(kasaKS230V2);
        registerDevice(kasaES10V1);
        registerDevice(kasaES10V2);
        registerDevice(kasaKS220V1);
        registerDevice(kasaKS200V1);
        registerDevice(kasaLB100V1);
        registerDevice(kasaLB110V1);
        registerDevice(kasaLB120V1);
        registerDevice(kasaLB130V1);
        registerDevice(kasaLB200V1);
        registerDevice(kasaLB230V1);
        registerDevice(kasaKL50V1);
        registerDevice(kasaKL60V1);
        registerDevice(kasaKL110V1);
        registerDevice(kasaKL110V2);
        registerDevice(kasaKL110V3);
        registerDevice(kasaKL110V46);
        registerDevice(kasaKL110BV1);
        registerDevice(kasaKL110BV2);
        registerDevice(kasaKL120V1);
        registerDevice(kasaKL125V1);
        registerDevice(kasaKL125V2);
        registerDevice(kasaKL125V3);
        registerDevice(kasaKL125V4);
        registerDevice(kasaKL130V1);
        registerDevice(kasaKL130V2);
        registerDevice(kasaKL130V3);
        // The KL130B entries are registered right after KL130, even though they are declared after
        // KL430.
        registerDevice(kasaKL130BV1);
        registerDevice(kasaKL130BV2);
        registerDevice(kasaKL135V1);
        registerDevice(kasaKL135V26);
        registerDevice(kasaKL400L5V1);
        registerDevice(kasaKL400L10V1);
        registerDevice(kasaKL400L20V1);
        registerDevice(kasaKL420L5V1);
        registerDevice(kasaKL420L10V1);
        registerDevice(kasaKL430V1);
        registerDevice(kasaKL430V2);
        registerDevice(kasaKL50BV1);
        registerDevice(kasaKL60BV1);
        // Both BrivaLor entries go into the two sets alongside their Outlet twins. They have no
        // traits or triggers, so only the twins appear in the capability map.
        registerDevice(kasaREXK);
        registerDevice(kasaREXKPlug);
        registerDevice(kasaRE370K);
        registerDevice(kasaRE370KPlug);
        registerDevice(kasaKC120V1);
        registerDevice(kasaKC200V1);
        registerDevice(kasaKC100V2);
        registerDevice(kasaKC105V1);
        registerDevice(kasaKC105V2);
        registerDevice(kasaKC110KPV1);
        registerDevice(kasaKC300KPV1);
        registerDevice(kasaKC310KPV1);
        registerDevice(kasaKC300V1);
        registerDevice(kasaKC115KPV1);
        registerDevice(kasaKC100V3);
        registerDevice(kasaKC120V2);
        registerDevice(kasaKC200V2);
        registerDevice(kasaKC115KPV2);
        registerDevice(kasaKC115KPV3);
        registerDevice(kasaKC125KPV1);
        registerDevice(kasaKD110V1);
        registerDevice(kasaKD110V2);
        registerDevice(kasaKD110V3);
        registerDevice(kasaKD110V4);
        registerDevice(kasaKD310KPV1);
        registerDevice(kasaECP60V1);
        registerDevice(kasaECP60V2);
        registerDevice(kasaECP60V3);
        registerDevice(kasaECP60V4);
        registerDevice(kasaECP70V1);
        registerDevice(kasaECP70V2);
        registerDevice(kasaECP70V3);
        registerDevice(kasaECP70V4);
        registerDevice(kasaECP70V5);
        registerDevice(kasaECP71V4);
        registerDevice(kasaECP71V5);
        registerDevice(kasaECP80V1);
        registerDevice(kasaKC400V1);
        registerDevice(kasaKC401V1);
        registerDevice(kasaKC405V1);
        registerDevice(kasaKC410SV1);
        registerDevice(kasaKC410SV2);
        registerDevice(kasaKC411SV1);
        registerDevice(kasaKC420WSV1);
        registerDevice(kasaKC460V1);
        // Hubs are registered only so that findKasaDevice can find them; they add nothing to the
        // capability map.
        registerDevice(kasaKH300V1);
        registerDevice(kasaKH310V1);
        registerDevice(kasaKH330V1);
        // The scene is registered last. findKasaDevice's scene branch scans the whole set, so its
        // position does not matter.
        registerDevice(kasaScene);
    }

    /**
     * Tells whether a context maps to an entry in the filtered set. It derives the model through
     * DeviceFactory.getModel, requires the model, device type and hardware version to be
     * non-empty, and then relies on the exact three-part match in findKasaDevice. In the code
     * shown, both sets receive each entry together. The answer is therefore true whenever
     * findKasaDevice finds an entry, unless a caller has changed one set through its getter.
     */
    public static boolean isFilteredKasaDevice(DeviceContextImpl deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        // Same model derivation as filterSupportedDevices, so a context yields the same model
        // string in both places.
        String model = DeviceFactory.getModel(deviceContext);

        if (Utils.isEmpty(model) || Utils.isEmpty(deviceContext.getDeviceType())
                || Utils.isEmpty(deviceContext.getHardwareVersion())) {
            // The log line names the value of getDeviceModel rather than the model just derived.
            logger.logDebugMessage("The model, type or hardware version is empty for device : " + deviceContext.getDeviceModel());
            return false;
        }
        // A context whose type is "devices.types.Scene" gets the scene entry here whatever its
        // model and version, as long as both passed the non-empty check above.
        KasaDevice kasaDevice = findKasaDevice(deviceContext.getDeviceType(), model, deviceContext.getHardwareVersion());
        if (kasaDevice == null) {
            return false;
        }
        // HashSet.contains uses KasaDevice's hashCode and equals, so the found entry counts as
        // present if it, or an entry equal to it, is in the set.
        return filteredKasaDevices.contains(kasaDevice);
    }

    /**
     * Appends the device to the list for the id, creating the list on first use. It is public and
     * writes to the shared map directly, so code outside this class can file ids after class
     * loading, and isModelSupportedForCapability uses them at once. Nothing is de-duplicated:
     * registering the same device under the same id twice lists it twice, which only adds a
     * redundant comparison later.
     */
    public static void registerCapability(String traitId, KasaDevice device) {
        List<KasaDevice> devices;
        // For a known id, the existing list is extended in place; for a new id, a fresh list is
        // made.
        if (capabilityToDevicesMap.containsKey(traitId)) {
            devices = capabilityToDevicesMap.get(traitId);
        } else {
            devices = new ArrayList<>();
        }
        devices.add(device);
        // Needed for a new id so the fresh list is stored. For an existing id it stores the same
        // list again and changes nothing. A null id is accepted as a key, because HashMap allows
        // one.
        capabilityToDevicesMap.put(traitId, devices);
    }

    // Adds the device to both device sets and indexes it under every trait, action and trigger id
    private static void registerDevice(KasaDevice device) {
        // A null device is ignored rather than registered. Both sets receive the device before any
        // id is filed, so an entry with no capabilities, such as a hub, is still found by
        // findKasaDevice.
        if (device == null) {
            return;
        }
        kasaDevices.add(device);
        filteredKasaDevices.add(device);
        // Each trait's own id is filed first, then the id of each of its actions, so a query can
        // name either a trait or one of its actions and reach the same entry.
        List<Trait> traits = device.getTraits();
        if (!Utils.isEmpty(traits)) {
            for (Trait trait : traits) {
                registerCapability(trait.getId(), device);
                // The fully qualified Action here and the imported Action in the loop name the
                // same class.
                List<com.midetec.devicecapability.actions.Action> actions = trait.getActions();
                if (!Utils.isEmpty(actions)) {
                    for (Action action : actions) {
                        registerCapability(action.getId(), device);
                    }
                }
            }
        }
        // Triggers are filed independently of traits, so an entry is found under, for example, the
        // Brightness or Motion trigger id even when none of its traits mentions them.
        List<Trigger> triggers = device.getTriggers();
        if (!Utils.isEmpty(triggers)) {
            for (Trigger trigger : triggers) {
                registerCapability(trigger.getId(), device);
            }
        }
    }

    /**
     * Returns the live map, not a copy. Changes made through it affect every later capability
     * check, and emptying it makes isModelSupportedForCapability throw.
     */
    public static Map<String, List<KasaDevice>> getCapabilityToDevicesMap() {
        return capabilityToDevicesMap;
    }

    /**
     * Returns the live set read by isFilteredKasaDevice. Removing an entry through it makes that
     * method answer false for the entry, while findKasaDevice still finds it.
     */
    public static Set<KasaDevice> getFilteredKasaDevices() {
        return filteredKasaDevices;
    }

    /**
     * Returns the live set that findKasaDevice scans in its meta branch. Its scene branch reads
     * the field directly, so both branches see the same set.
     */
    public static Set<KasaDevice> getKasaDevices() {
        return kasaDevices;
    }
}
