/*
 * Keeps a process-wide registry that turns configured device type and model pairs into device
 * implementation instances. At class load it reads the configuration's device list, records each
 * type and model, loads each implementation class by name and stores its constructor that takes a
 * MessageBroker, then installs a provider with RequestFactory. Resolution lowercases type and
 * model into one key, then returns a cached instance or builds one with the default message
 * broker, falling back to the type-only key when no model-specific implementation exists. An
 * optional supplier can later replace the configured device list on a fixed schedule and, when
 * enabled, re-run registration. Helper queries read the matching Device config to classify devices
 * as ClassA or ClassB parents and children.
 */
package com.midetec.factory.device;

import android.util.Log;

import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.Device;
import com.midetec.iot.config.Devices;
import com.midetec.iot.config.Factory;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.airconditioner.AirConditionerRequestFactory;
import com.midetec.iot.devices.camera.CameraRequestFactory;
import com.midetec.iot.devices.dimmable.DimmableRequestFactory;
import com.midetec.iot.devices.dimmablesmartswitch.DimmableSmartSwitchRequestFactory;
import com.midetec.iot.devices.hub.HubRequestFactory;
import com.midetec.iot.devices.light.LightRequestFactory;
import com.midetec.iot.devices.lorletec.DeviceLorleTecRequestFactory;
import com.midetec.iot.devices.lock.LockRequestFactory;
import com.midetec.iot.devices.meter.MeterRequestFactory;
import com.midetec.iot.devices.monitor.MonitorRequestFactory;
import com.midetec.iot.devices.pump.PumpRequestFactory;
import com.midetec.iot.devices.brivalor.BrivaLorRequestFactory;
import com.midetec.iot.devices.remotecontrol.RemoteControlRequestFactory;
import com.midetec.iot.devices.router.RouterRequestFactory;
import com.midetec.iot.devices.sensor.SensorRequestFactory;
import com.midetec.iot.devices.shade.ShadeRequestFactory;
import com.midetec.iot.devices.slot.SlotsRequestFactory;
import com.midetec.iot.devices.smartplug.SmartPlugRequestFactory;
import com.midetec.iot.devices.thermostat.ThermostatRequestFactory;
import com.midetec.iot.devices.windowcover.WindowCoverRequestFactory;
import com.midetec.iot.devices.zonecontroller.ZoneControllerRequestFactory;
import com.midetec.iot.discovery.DiscoveryRequestFactory;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.iot.messagebroker.MessageBrokerRequestFactory;
import com.midetec.iot.patches.PatchRequestFactory;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Static registry that maps configured device types and models to implementation constructors and
 * caches one SmartDevice instance per resolved key. All state is held in synchronized static collections,
 * so registration, reload and resolution share it process-wide.
 */
public class DeviceFactory {

    /**
     * Both supplier defaults are 600 seconds, so without configured values the first poll runs ten
     * minutes after setConfigSupplier and then repeats every ten minutes.
     */
    private static final long DEFAULT_SUPPLIER_POLLING_INIITAL_DELAY_SECONDS = 600;
    private static final long DEFAULT_SUPPLIER_POLLING_PERIOD_SECONDS = 600;
    private static final ConsoleLogger logger = ConsoleLogger.create(DeviceFactory.class.getSimpleName());
    /**
     * A bare placeholder, so formatting a key with it yields the key unchanged.
     */
    private static final String DEVICE_KEY = "%s";
    private static final SDKLogger sdkLogger = SDKLogger.getLogger(DeviceFactory.class);

    /**
     * Registered device types, each mapped to the set of models registered for it.
     */
    private static Map<String, Set<String>> registeredDevicesTypes =
            Collections.synchronizedMap(new LinkedHashMap<String, Set<String>>());

    /**
     * A Map of prepared device type keys to the constructor of the implementation class.
     */
    private static Map<String, Constructor> deviceConstructors =
            Collections.synchronizedMap(new HashMap<String, Constructor>());

    /**
     * A Map of device cache keys to the already created device instances.
     */
    private static Map<String, SmartDevice> devices =
            Collections.synchronizedMap(new HashMap<String, SmartDevice>());

    /**
     * Prepared type.model keys whose config sets useTerminalID; filled during initDeviceTypes and
     * read by deviceUsesTerminalID.
     */
    private static Set<String> devicesUsingTerminalID = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Set once by setConfigSupplier; later calls with another supplier are logged and ignored.
     */
    private static DeviceConfigSupplier SUPPLIER;

    /**
     * When true, each applied supplier update re-runs device type registration; when false, the
     * new device list only changes what getDeviceConfig returns.
     */
    private static boolean INITIALIZE_DEVICE_TYPES_FROM_SUPPLIER = false;

    static {
        // Runs at class load, so an exception from initDeviceTypes makes class initialization
        // fail; the provider line after it only runs once registration has succeeded.
        initDeviceTypes();
        RequestFactory.setDeviceFactoryProvider(new DefaultDeviceFactoryProvider());
    }

    static boolean isInitializeDeviceTypesFromSupplier() {
        return INITIALIZE_DEVICE_TYPES_FROM_SUPPLIER;
    }

    private static void addDeviceUsingTerminalID(String deviceType, String model) {
        // Stored under the prepared key, so a model-level entry does not mark the bare type or the
        // type's other models.
        String deviceTypeKey = prepareDeviceType(deviceType, model);
        if (TextUtils.isEmpty(deviceTypeKey)) {
            return;
        }

        devicesUsingTerminalID.add(deviceTypeKey);
    }

    /**
     * Records the raw, unprepared type and model strings, so these sets may hold spellings that
     * differ in case or surrounding spaces from the constructor keys.
     */
    private static synchronized void addToRegisteredDeviceTypes(String deviceType, String model) {
        Set<String> models = registeredDevicesTypes.get(deviceType);
        if (models == null) {
            // A synchronized set, so later concurrent adds to one type's models stay consistent;
            // insertion order is kept.
            models = Collections.synchronizedSet(new LinkedHashSet<String>());
            registeredDevicesTypes.put(deviceType, models);
        }
        models.add(model);
    }

    static DeviceConfigSupplier getConfigSupplier() {
        return SUPPLIER;
    }

    static ConsoleLogger getLogger() {
        return logger;
    }

    /**
     * Returns false for every context, which also makes needShowUpgradeAppDialog false for every
     * input.
     */
    public static boolean checkNeedUpgrade(DeviceContext deviceParent) {
        return false;
    }

    /**
     * Runs the same loop as class load; registerDeviceType skips keys that already have a
     * constructor, so existing keys keep their first implementation and entries absent from the
     * new list stay registered.
     */
    static void reloadDeviceTypes() {
        initDeviceTypes();
    }

    /**
     * Checks if a device type/model requires terminal id to communicate to it
     */
    public static boolean deviceUsesTerminalID(String deviceType, String model) {
        // Matching is exact on the prepared key, with no fallback to the type-only key.
        String deviceTypeKey = prepareDeviceType(deviceType, model);
        if (TextUtils.isEmpty(deviceTypeKey)) {
            return false;
        }

        return devicesUsingTerminalID.contains(deviceTypeKey);
    }

    public static void disableInitializeDeviceTypesFromSupplier() {
        INITIALIZE_DEVICE_TYPES_FROM_SUPPLIER = false;
    }

    public static List<DeviceContext> discoverDevices(IOTContext iotContext){
        return null;
    }
    public static boolean discoverUnknownDevices() {
        // A missing factory section and an unset flag both count as true, so unknown devices are
        // discovered by default.
        Factory factory = Configuration.getConfig().getFactory();
        if (factory == null) {
            return true;
        }
        return Utils.get(factory.discoverUnknownDevices(), true);
    }

    public static void enableInitializeDeviceTypesFromSupplier() {
        INITIALIZE_DEVICE_TYPES_FROM_SUPPLIER = true;
    }

    /**
     * Builds the lookup pair: a type, device model or hardware version missing on the context is
     * taken from the parent, the type is normalized, and when the context has no explicit model
     * one is derived from the device model plus hardware version. The explicit model itself is
     * never inherited from the parent.
     */
    public static Device getDeviceConfig(DeviceContext deviceContext) {
        String deviceModel = deviceContext.getDeviceModel();
        String model = deviceContext.getModel();
        String deviceType = deviceContext.getDeviceType();
        String hardwareVersion = deviceContext.getHardwareVersion();

        DeviceContext parentDeviceContext = deviceContext.getParentDeviceContext();
        if (parentDeviceContext != null) {
            if (Utils.isEmpty(deviceModel)) {
                deviceModel = parentDeviceContext.getDeviceModel();
            }

            if (Utils.isEmpty(deviceType)) {
                deviceType = parentDeviceContext.getDeviceType();
            }

            if (Utils.isEmpty(hardwareVersion)) {
                hardwareVersion = parentDeviceContext.getHardwareVersion();
            }
        }

        // Normalization runs after the parent fallback, so inherited types are cleaned too.
        deviceType = DiscoveryUtils.cleanUpDeviceType(deviceType);

        if (Utils.isEmpty(model)) {
            model = DiscoveryUtils.cleanUpDeviceModel(deviceModel, hardwareVersion);
        }

        // Callers treat a null result as no matching configuration.
        return Configuration.getConfig().getFactory().getDevices().getDevice(deviceType, model);
    }

    /**
     * Re-preparing an already prepared key with no model trims and lowercases it again, which
     * leaves it unchanged, so the cache key equals the constructor key; for example "light.a19"
     * stays "light.a19".
     */
    private static String getDevicesCacheKey(String key) {
        return String.format(DEVICE_KEY, prepareDeviceType(key, null));
    }

    /**
     * Takes the context's model, then its device model; only a ClassA child with neither borrows
     * the parent's model or device model, plus the parent's hardware version if its own is
     * missing. A non-empty result is normalized with the hardware version, anything else gives
     * null.
     */
    public static String getModel(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        String hardwareVersion = deviceContext.getHardwareVersion();
        String model = deviceContext.getModel();
        if (Utils.isEmpty(model)) {
            model = deviceContext.getDeviceModel();
        }

        if (Utils.isEmpty(model) && isClassAChildDevice(deviceContext)) {
            // A ClassA child without a parent has nothing to borrow from, so no model is returned.
            if (deviceContext.getParentDeviceContext() == null) {
                return null;
            }
            model = Utils.get(deviceContext.getParentDeviceContext().getModel(),
                    deviceContext.getParentDeviceContext().getDeviceModel());
            if (Utils.isEmpty(hardwareVersion)) {
                hardwareVersion = deviceContext.getParentDeviceContext().getHardwareVersion();
            }
        }
        if (Utils.isEmpty(model)) {
            return null;
        } else {
            return DiscoveryUtils.cleanUpDeviceModel(model, hardwareVersion);
        }
    }

    /**
     * Returns null when no Device config matches the context.
     */
    public static String getModule(DeviceContext deviceContext) {
        Device device = DeviceFactory.getDeviceConfig(deviceContext);
        if (device == null) {
            return null;
        }
        return device.getModule();
    }

    /**
     * A live key view of the synchronized map; per Collections.synchronizedMap, callers iterating
     * it should synchronize on the map.
     */
    public static Set<String> getRegisteredDeviceTypes() {
        return registeredDevicesTypes.keySet();
    }

    /**
     * Returns the internal map itself, so changes made by callers alter the registry.
     */
    public static Map<String,Set<String>> getRegisteredDeviceTypesAndModels() {
        return registeredDevicesTypes;
    }

    /**
     * Reads the list of device types and corresponding implementation class names from the configuration, and
     * initializes the {@link #registeredDevicesTypes} Map.
     *
     * @throws RuntimeException if the configured device types cannot be processed.
     */
    private static void initDeviceTypes() {
        try {
            SDKConfig sdkConfig = Configuration.getConfig();
            // A missing factory, devices section or device list leaves the registry untouched and
            // is not treated as an error.
            if(sdkConfig.getFactory() == null ||sdkConfig.getFactory().getDevices() == null || sdkConfig.getFactory().getDevices().getDevice() == null ){
                return;
            }else {
                for (Device device : sdkConfig.getFactory().getDevices().getDevice()) {
                    String deviceType = device.getDeviceType();
                    String model = device.getModel();
                    registerDeviceType(deviceType, model, device.getImplementation());
                    // useTerminalID defaults to false when unset.
                    if (Utils.get(device.getUseTerminalID(), false)) {
                        addDeviceUsingTerminalID(deviceType, model);
                    }
                }
            }

        } catch (Exception ex) {
            logger.errorWithCause(ex.getMessage(), ex);

            // The original exception is only logged; the thrown RuntimeException carries no cause.
            throw new RuntimeException("Device Factory could not be initialized");
        }
    }
    /**
     * Registers the request factories for each device family, plus patch, message broker and
     * discovery handling, with RequestFactory in this order.
     */
    public static void initializeFactories(){
        RequestFactory.register(new SmartDeviceRequestFactory());
        RequestFactory.register(new AirConditionerRequestFactory());
        RequestFactory.register(new DimmableRequestFactory());
        RequestFactory.register(new LightRequestFactory());
        RequestFactory.register(new LockRequestFactory());
        RequestFactory.register(new MeterRequestFactory());
        RequestFactory.register(new MonitorRequestFactory());
        RequestFactory.register(new PumpRequestFactory());
        RequestFactory.register(new BrivaLorRequestFactory());
        RequestFactory.register(new RemoteControlRequestFactory());
        RequestFactory.register(new RouterRequestFactory());
        RequestFactory.register(new SensorRequestFactory());
        RequestFactory.register(new ShadeRequestFactory());
        RequestFactory.register(new SmartPlugRequestFactory());
        RequestFactory.register(new ThermostatRequestFactory());
        RequestFactory.register(new WindowCoverRequestFactory());
        RequestFactory.register(new ZoneControllerRequestFactory());
        RequestFactory.register(new PatchRequestFactory());
        RequestFactory.register(new MessageBrokerRequestFactory());
        RequestFactory.register(new CameraRequestFactory());
        RequestFactory.register(new DimmableSmartSwitchRequestFactory());
        RequestFactory.register(new SlotsRequestFactory());
        RequestFactory.register(new DiscoveryRequestFactory());
        RequestFactory.register(new HubRequestFactory());

        RequestFactory.register(new DimmableRequestFactory());
        RequestFactory.register(new DimmableSmartSwitchRequestFactory());
        RequestFactory.register(new DeviceLorleTecRequestFactory());
    }

    /**
     * Checks this context and then, recursively, each ancestor: the first whose normalized type
     * and model have a registered constructor, model-specific or type-only, makes the device
     * available. A context lacking either type or model returns false at once, even if a parent
     * would match.
     */
    public static boolean isAvailable(DeviceContext deviceContext) {
        if(deviceContext == null){
            return false;
        }

        String model = getModel(deviceContext);
        String deviceType = DiscoveryUtils.cleanUpDeviceType(deviceContext.getDeviceType());
        if (Utils.isAnyEmpty(model, deviceType)) {
            return false;
        }

        if (isAvailable(deviceType, model)) {
            return true;
        }

        DeviceContext parentDeviceContext = deviceContext.getParentDeviceContext();
        if (parentDeviceContext != null) {
            return isAvailable(parentDeviceContext);
        }

        return false;
    }

    private static boolean isAvailable(String deviceType, String model) {
        Constructor constructor;
        try {
            String deviceTypeKey = prepareDeviceType(deviceType, model);
            // A null key means the device type was empty.
            if (deviceTypeKey == null) {
                return false;
            }
            constructor = deviceConstructors.get(deviceTypeKey);
            // fall back to the implementation registered for the device type alone
            if (constructor == null && !Utils.isEmpty(model)) {
                // The recursive call has a null model, so it checks only the type-only key and
                // stops there; for example ("light", "a19") checks "light.a19", then "light".
                return isAvailable(deviceType, null);
            }
        } catch (Exception ex) {
            // A lookup failure is logged and reported as not available rather than thrown.
            logger.error(Utils.exceptionMsg(ex));
            return false;
        }
        return constructor != null;
    }

    /**
     * Requires a parent context and a matching config whose child flag is set; the flag defaults
     * to false.
     */
    public static boolean isChildDevice(DeviceContext deviceContext) {
        if (deviceContext.getParentDeviceContext() == null) {
            return false;
        }
        Device device = getDeviceConfig(deviceContext);
        if (device == null) {
            return false;
        }
        return Utils.get(device.getChild(), false);
    }

    public static boolean isClassAChildDevice(DeviceContext deviceContext) {
        Device device = getDeviceConfig(deviceContext);
        if(device == null){
            return false;
        }
        // Only the exact, case-sensitive "ClassA" classification counts; the child flag then
        // decides, defaulting to false.
        if ("ClassA".equals(device.getParentClassification())) {
            return Utils.get(device.getChild(), false);
        }
        return false;
    }

    public static boolean isClassAParentDevice(DeviceContext deviceContext) {
        return isClassAParentDevice(getDeviceConfig(deviceContext));
    }

    /**
     * Shared by the public overload and isClassAParentDiscoverable so each looks up the config
     * only once.
     */
    private static boolean isClassAParentDevice(Device device) {
        if(device == null){
            return false;
        }
        if ("ClassA".equals(device.getParentClassification())) {
            return Utils.get(device.getParent(), false);
        }

        return false;
    }

    public static boolean isClassAParentDiscoverable(DeviceContext deviceContext) {
        Device device = getDeviceConfig(deviceContext);
        if(device == null){
            return false;
        }

        if(!isClassAParentDevice(device)){
            return  false;
        }

        // Discoverable defaults to true when the config leaves it unset.
        return Utils.get(device.getParentDiscoverable(), true);
    }

    public static boolean isClassBChildDevice(DeviceContext deviceContext) {
        Device device = getDeviceConfig(deviceContext);
        if(device == null){
            return false;
        }
        // Same rule as the ClassA check, with the exact "ClassB" classification.
        if ("ClassB".equals(device.getParentClassification())) {
            return Utils.get(device.getChild(), false);
        }
        return false;
    }

    public static boolean isClassBParentDevice(DeviceContext deviceContext) {
        return isClassBParentDevice(getDeviceConfig(deviceContext));
    }

    /**
     * Shared by the public overload and isClassBParentDiscoverable; the parent flag defaults to
     * false.
     */
    private static boolean isClassBParentDevice(Device device) {
        if(device == null){
            return false;
        }
        if ("ClassB".equals(device.getParentClassification())) {
            return Utils.get(device.getParent(), false);
        }

        return false;
    }

    public static boolean isClassBParentDiscoverable(DeviceContext deviceContext) {
        Device device = getDeviceConfig(deviceContext);
        if(device == null){
            return false;
        }

        if(!isClassBParentDevice(device)){
            return  false;
        }

        // Discoverable defaults to true when the config leaves it unset.
        return Utils.get(device.getParentDiscoverable(), true);
    }

    /**
     * True exactly when getDeviceConfig finds a matching Device.
     */
    public static boolean isConfigAvailable(DeviceContext deviceContext) {
        Device device = getDeviceConfig(deviceContext);
        return device != null ? true : false;
    }

    public static boolean needShowUpgradeAppDialog(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        // For a ClassA child that has a parent, the parent's upgrade need is returned in place of
        // the child's own.
        if (isClassAChildDevice(deviceContext)) {
            if (deviceContext.getParentDeviceContext() != null) {
                return checkNeedUpgrade(deviceContext.getParentDeviceContext());
            }
        }

        return checkNeedUpgrade(deviceContext);
    }

    /**
     * Joins type and model with a dot, trims the ends and lowercases, so (" Light", "A19") gives
     * "light.a19" and ("Light", null) gives "light"; an empty type gives null whatever the model.
     * Inner spaces are kept, so ("Light ", "A19") gives "light .a19".
     */
    public static String prepareDeviceType(String deviceType, String model) {
        if (Utils.isEmpty(deviceType)) {
            return null;
        }

        StringBuilder sb = new StringBuilder(deviceType);
        if (!Utils.isEmpty(model)) {
            sb.append(".").append(model);
        }

        return sb.toString().trim().toLowerCase();
    }

    /**
     * Synchronized on the class so the check-then-put on constructors is atomic among
     * registrations. The type and model are recorded before the class is loaded, so they stay
     * listed even if loading fails.
     */
    public static synchronized void registerDeviceType(String deviceType, String model, String implementation) {
        addToRegisteredDeviceTypes(deviceType, model);
        deviceType = prepareDeviceType(deviceType, model);
        Constructor constructor = deviceConstructors.get(deviceType);
        // The first registration for a key wins; later ones naming another implementation return
        // without notice.
        if (constructor != null) {
            return;
        }
        try {
            Class<?> clientImplementation = Class.forName(implementation);
            // The implementation needs a public constructor taking a MessageBroker; a missing
            // class or constructor is only logged and nothing is stored, so later resolution of
            // this key fails.
            Constructor<?> cons = clientImplementation.getConstructor(MessageBroker.class);
            deviceConstructors.put(deviceType, cons);
            logger.info("Device Type " + deviceType + " registered with implementation " + implementation);
        } catch (Exception ex) {
            logger.error(implementation + " not available in class path.");
        }
    }

    /**
     * Generates a fresh id, used only for error logging, and delegates to the three-argument
     * overload.
     */
    @Deprecated
    public static SmartDevice resolve(String deviceType, String model) throws UnknownDeviceException {
        return resolve(Utils.generateId(), deviceType, model);
    }

    /**
     * Accepts only the first non-null supplier, then starts a single-thread scheduler polling it
     * at a fixed rate, with delays read from the factory config or the 600-second defaults.
     */
    public static void setConfigSupplier(DeviceConfigSupplier supplier) {
        if (supplier == null) {
            return;
        }

        if (SUPPLIER != null) {
            logger.error("Supplier already configured: " + SUPPLIER.getClass().getCanonicalName());
            return;
        }

        SUPPLIER = supplier;

        long initialDelay = Utils.get(Configuration.getConfig().getFactory().getDeviceConfigSupplierInitialDelaySeconds(),
                DEFAULT_SUPPLIER_POLLING_INIITAL_DELAY_SECONDS);
        long period = Utils.get(Configuration.getConfig().getFactory().getDeviceConfigSupplierPeriodSeconds(),
                DEFAULT_SUPPLIER_POLLING_PERIOD_SECONDS);

        ScheduledExecutorService executorService = ExecutorFactory.newScheduledExecutor("device-factory.device-config-scheduler", 1);
        executorService
                .scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DeviceFactory.getLogger().info("Fetching device config updates ...");
                            // A null list from the supplier throws at size() below and lands in
                            // the catch like any other failure; because nothing escapes run(), the
                            // scheduled task keeps repeating.
                            List<Device> deviceList = DeviceFactory.getConfigSupplier().get();
                            Factory factory = Configuration.getConfig().getFactory();
                            List<Device> existingDevices = new ArrayList<>();
                            if(factory != null && factory.getDevices() != null && factory.getDevices().getDevice() != null){
                                existingDevices = Configuration.getConfig().getFactory().getDevices().getDevice();
                            }
                            // Used only in log text: existing minus received, so 10 configured and
                            // 8 received gives a delta of 2.
                            int delta = existingDevices.size() - deviceList.size();
                            // An empty list is never applied, so the supplier cannot clear all
                            // device configs.
                            if (deviceList.size() == 0) {
                                DeviceFactory.getLogger().info(
                                        "Received device configs: " + deviceList.size() + ", delta: " + delta
                                                + ". Skip apply.");
                                return;
                            }
                            DeviceFactory.getLogger().info("Received device configs: " + deviceList.size() + ", delta: "
                                    + delta + ". Applying changes ...");

                            // Missing factory or devices sections are created so the received list
                            // has a place in the configuration.
                            if (factory == null) {
                                factory = new Factory();
                                Configuration.getConfig().setFactory(factory);
                            }

                            Devices devices = factory.getDevices();
                            if (devices == null){
                                devices = new Devices();
                                factory.setDevices(devices);
                            }
                            // Replaces the whole configured list rather than merging into it.
                            devices.setDevice(deviceList);
                            if (isInitializeDeviceTypesFromSupplier()) {
                                DeviceFactory.reloadDeviceTypes();
                            }
                            DeviceFactory.getLogger().info("Device config changes applied.");
                        } catch (Exception ex) {
                            DeviceFactory.getLogger().errorWithCause(
                                    "Unable to fetch device config updates: " + Utils.exceptionMsg(ex), ex);
                        }
                    }
                }, initialDelay, period, TimeUnit.SECONDS);
    }

    /**
     * Lookup order: the cache by prepared key, then the constructor for that key, then a type-only
     * retry through the two-argument overload with a new id, then failure. New instances get the
     * default broker and are cached, so later callers for that key share one instance. After a
     * fallback the instance is cached only under the type-only key, so each model-level call
     * repeats the fallback before reaching the cache.
     */
    @Deprecated
    public static SmartDevice resolve(String requestId, String deviceType, String model)
            throws UnknownDeviceException {
        try {
            String deviceTypeKey = prepareDeviceType(deviceType, model);
            if(deviceTypeKey == null){
                throw new UnknownDeviceException("deviceType is required to resolve the device client and cannot be empty.");
            }
            SmartDevice cachedDevice = devices.get(getDevicesCacheKey(deviceTypeKey));
            if (cachedDevice != null) {
                return cachedDevice;
            }

            Constructor constructor = deviceConstructors.get(deviceTypeKey);
            if (constructor == null && !Utils.isEmpty(model)) {
                return resolve(deviceType, null);
            }

            if (constructor == null) {
                throw new UnknownDeviceException("Unable to resolve implementation.");
            }
            SmartDevice smartDevice = null;
            try {
               // Construction failures are logged with the request id and turned into
               // UnknownDeviceException just below.
               smartDevice = (SmartDevice)constructor.newInstance(MessageBrokerFactory.getDefaultMessageBroker());
            }catch (Exception e){
                sdkLogger.logErrorWithCause(requestId, e.getMessage(),e);
            }
            if (smartDevice == null) {
                throw new UnknownDeviceException("Unable to resolve implementation.");
            }
            devices.put(getDevicesCacheKey(deviceTypeKey), smartDevice);
            return smartDevice;

        } catch (UnknownDeviceException ex) {
            throw new UnknownDeviceException("DeviceFactory: Could not find any registered implementation for DeviceType: "
                    + deviceType + ", Model: " + model);
        }
    }

    /**
     * A new IOTRequest is created only to supply a request id.
     */
    @Deprecated
    public static SmartDevice resolve(DeviceContext deviceContext) throws UnknownDeviceException {
        return resolve(new IOTRequest(), deviceContext);
    }

    /**
     * The context must be non-null; the model comes from getModel and the type is normalized, and
     * a null model resolves the type-only implementation.
     */
    public static SmartDevice resolve(IOTRequest iotRequest, DeviceContext deviceContext) throws UnknownDeviceException {
        String model = getModel(deviceContext);
        Log.d("DeviceFactory","model" + model);
        String deviceType = DiscoveryUtils.cleanUpDeviceType(deviceContext.getDeviceType());
        Log.d("DeviceFactory","deviceType" + deviceType);
        return resolve(iotRequest.getRequestId(), deviceType, model);
    }

    /**
     * An unknown type throws UnknownDeviceException, and a resolved instance that is not an
     * AbstractSmartDevice fails the cast with ClassCastException.
     */
    public static String getModule(String deviceType, String deviceModel) {
        SmartDevice smartDevice = resolve(deviceType, deviceModel);
        return ((AbstractSmartDevice)smartDevice).getModule();
    }
}
