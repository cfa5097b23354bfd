/*
 * Static registry that builds discovery agents and per-device discovery settings from the SDK
 * configuration. The static initializer runs init once when the class loads. init registers each
 * configured agent: its config is stored by key, and so is the constructor of its implementation
 * class that takes a DiscoveryAgentConfig. It then maps each configured device, by prepared type
 * and model, to a DiscoveryContext that holds its agent key, TTLs, hub settings and aged-removal
 * options. resolve creates new agents from the stored constructors, and the device lookups used by
 * DeviceCache all go through resolveDeviceDiscoveryInfo. An invalid agent config makes class
 * initialisation fail.
 */
package com.midetec.discovery;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.Device;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.config.DiscoveryAgents;
import com.midetec.iot.config.Factory;
import com.midetec.iot.config.Network;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.iot.exceptions.ConfigurationException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryAgentFactory
{
    private static final SDKLogger logger = SDKLogger.getLogger(DiscoveryAgentFactory.class);

    /**
     * Agent configs by agent key; written by register and read when building device contexts and
     * agent instances.
     */
    private static Map<String, DiscoveryAgentConfig> DISCOVERY_AGENT_CONFIG = new HashMap<>();
    /**
     * Agent constructors by agent key; a key whose class was not found gets no entry here.
     */
    private static Map<String, Constructor> DISCOVERY_AGENTS = new HashMap<>();
    /**
     * Discovery settings keyed by the string DeviceFactory.prepareDeviceType builds from type and
     * model; only devices whose agent key has a registered config get an entry.
     */
    private static Map<String, DiscoveryContext> DEVICE_DISCOVERY_CONTEXT = new HashMap<>();

    static
    {
        init();
    }

    /**
     * Returns null when there is no factory section. Otherwise it returns the device types flagged
     * to disable local discovery, skipping unset flags and empty types.
     */
    public static List<String> getDisabledLocalDiscoveryDeviceTypes()
    {
        SDKConfig sdkConfig = Configuration.getConfig();

        if(sdkConfig.getFactory() == null)
        {
            return null;
        }
        List<Device> devices = sdkConfig.getFactory().getDevices().getDevice();
        List<String> disabledLocalDiscoveryDeviceTypes = new ArrayList<>();

        for(Device device : devices)
        {
            Boolean disableLocalDiscovery = Utils.get(device.getDisableLocalDiscovery(), false);
            if(disableLocalDiscovery && !TextUtils.isEmpty(device.getDeviceType()))
            {
                disabledLocalDiscoveryDeviceTypes.add(device.getDeviceType());
            }
        }
        return disabledLocalDiscoveryDeviceTypes;
    }

    /**
     * Reads the current configuration rather than the maps built at init. Returns the first agent
     * whose key equals the given one, or null when a section is absent or nothing matches.
     */
    public static DiscoveryAgentConfig getDiscoveryAgentConfig(String key)
    {

        Factory factory = Configuration.getConfig().getFactory();
        if (factory == null)
        {
            return null;
        }
        DiscoveryAgents discoveryAgents = factory.getDiscoveryAgents();
        if(discoveryAgents == null){
            return null;
        }
        List<DiscoveryAgentConfig> discoveryAgentList = discoveryAgents.getDiscoveryAgent();
        if(discoveryAgentList==null || discoveryAgentList.size()==0){
            return null;
        }
        for(DiscoveryAgentConfig discoveryAgent : discoveryAgentList){
            if(key.equals(discoveryAgent.getKey())){
                return discoveryAgent;
            }
        }
        return null;
    }

    /**
     * Each call builds new agents, one per registered key; if one constructor fails, resolve
     * throws and the whole call ends.
     */
    public static List<DiscoveryAgent> getDiscoveryAgents()
    {
        List<DiscoveryAgent> discoveryAgentList = new ArrayList<>();
        for (String key : DISCOVERY_AGENTS.keySet())
        {
            DiscoveryAgent discoveryAgent = resolve(key);
            discoveryAgentList.add(discoveryAgent);
        }
        return discoveryAgentList;
    }

    public static String getHubDeviceDiscoveryAgentKey(String deviceType, String model)
    {
        DiscoveryContext context = resolveDeviceDiscoveryInfo(deviceType, model);
        if (context == null)
        {
            return null;
        }
        return context.getHubDeviceDiscoveryAgentKey();
    }

    /**
     * Keeps each registered agent key that some device names as its hub device discovery agent
     * key; the break adds that agent once even when several devices name it.
     */
    public static List<DiscoveryAgent> getHubDeviceDiscoveryAgents()
    {
        List<DiscoveryAgent> discoveryAgentList = new ArrayList<>();
        for (String key : DISCOVERY_AGENTS.keySet())
        {
            for (DiscoveryContext context : DEVICE_DISCOVERY_CONTEXT.values())
            {
                if (key.equals(context.getHubDeviceDiscoveryAgentKey()))
                {
                    DiscoveryAgent discoveryAgent = resolve(key);
                    discoveryAgentList.add(discoveryAgent);
                    break;
                }
            }
        }
        return discoveryAgentList;
    }

    /**
     * A missing factory, a missing agent section or an empty agent list leaves every map empty,
     * and device registration is skipped as well.
     */
    private static void init()
    {
        Factory factory = Configuration.getConfig().getFactory();
        if (factory == null)
        {
            return;
        }
        DiscoveryAgents discoveryAgents = factory.getDiscoveryAgents();
        if(discoveryAgents == null)
        {
            return;
        }
        List<DiscoveryAgentConfig> discoveryAgentList = discoveryAgents.getDiscoveryAgent();
        if(discoveryAgentList==null || discoveryAgentList.size()==0)
        {
            return;
        }
        for(DiscoveryAgentConfig discoveryAgent : discoveryAgentList)
        {
            if (!isValid(discoveryAgent))
            {
                throw new ConfigurationException("Invalid discovery agent configuration - DiscoveryAgentKey: " + discoveryAgent.getKey());
            }
            register(discoveryAgent);
        }

        // Devices are registered after all agents because registerDeviceDiscoveryInfo keeps only
        // devices whose agent config is already stored.
        for (Device device : factory.getDevices().getDevice())
        {
            registerDeviceDiscoveryInfo(device);
        }
    }

    public static boolean isHub(String deviceType, String model)
    {
        DiscoveryContext deviceDiscoveryInfo = resolveDeviceDiscoveryInfo(deviceType, model);
        if (deviceDiscoveryInfo == null)
        {
            return false;
        }
        return Utils.get(deviceDiscoveryInfo.getHub(), false);
    }

    /**
     * Requires the key, the implementation class name and the remote, local and cellular
     * intervals; TTLs are not checked.
     */
    private static boolean isValid(DiscoveryAgentConfig discoveryAgent)
    {
        if (Utils.isEmpty(discoveryAgent.getKey()))
        {
            return false;
        }

        if (Utils.isEmpty(discoveryAgent.getImplementation()))
        {
            return false;
        }
        if (discoveryAgent.getRemoteDiscoveryInterval() == null)
        {
            return false;
        }

        if (discoveryAgent.getLocalDiscoveryInterval() == null)
        {
            return false;
        }

        if(discoveryAgent.getCellularDiscoveryInterval() == null)
        {
            return false;
        }

        return true;
    }

    /**
     * The config is stored or replaced on every call, but the constructor is looked up only the
     * first time a key is registered, so a later call with another implementation keeps the
     * earlier class. A missing class is only logged, which leaves the key without a constructor,
     * so resolve throws for it later. Any other failure, such as no public constructor taking a
     * DiscoveryAgentConfig, is rethrown as IOTRuntimeException.
     */
    public static void register(DiscoveryAgentConfig discoveryAgent)
    {
        try
        {
            DISCOVERY_AGENT_CONFIG.put(discoveryAgent.getKey(), discoveryAgent);
            Constructor discoveryAgentClass = DISCOVERY_AGENTS.get(discoveryAgent.getKey());
            if (discoveryAgentClass != null)
            {
                return;
            }
            Class klass = Class.forName(discoveryAgent.getImplementation());
            discoveryAgentClass = klass.getConstructor(new Class[] {DiscoveryAgentConfig.class});
            DISCOVERY_AGENTS.put(discoveryAgent.getKey(), discoveryAgentClass);
        }
        catch (ClassNotFoundException e)
        {
            logger.logSevereFormatted("Class not found for discovery key: %s, Implementation: %s", discoveryAgent.getKey(),
                    discoveryAgent.getImplementation());
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);

            throw new IOTRuntimeException(-99008, e.getMessage());
        }
    }

    /**
     * Devices whose agent key has no stored config are skipped, so their type never resolves and
     * counts as non-hub with no aged removal. A later device with the same type and model replaces
     * the earlier entry.
     */
    public static void registerDeviceDiscoveryInfo(Device device)
    {
        String dKey = DeviceFactory.prepareDeviceType(device.getDeviceType(), device.getModel());
        DiscoveryAgentConfig discoveryAgent = DISCOVERY_AGENT_CONFIG.get(device.getDiscoveryAgentKey());

        if (discoveryAgent != null)
        {
            DiscoveryContext discoveryContext = new DiscoveryContext();
            discoveryContext.setDiscoveryKey(device.getDiscoveryAgentKey());
            discoveryContext.setLocalDefaultTTL(discoveryAgent.getLocalTTL());
            discoveryContext.setRemoteDefaultTTL(discoveryAgent.getRemoteTTL());
            discoveryContext.setHub(device.getHub());
            discoveryContext.setHubDeviceDiscoveryAgentKey(device.getHubDeviceDiscoveryAgentKey());
            discoveryContext.setRemoveLocalAgedDevice(device.getRemoveLocalAgedDevice());
            discoveryContext.setRemoveRemoteAgedDevice(device.getRemoveRemoteAgedDevice());
            DEVICE_DISCOVERY_CONTEXT.put(dKey, discoveryContext);
        }
    }

    /**
     * Every call creates a new agent from the key's config. An unknown key or a constructor
     * failure is logged and rethrown as IOTRuntimeException rather than returned as null.
     */
    public static DiscoveryAgent resolve(String key)
    {
        DiscoveryAgent discoveryAgent = null;
        try
        {
            Constructor discoveryAgentConstructor = DISCOVERY_AGENTS.get(key);
            if (discoveryAgentConstructor == null)
            {
                throw new ConfigurationException("No registered agent found for discovery agent key: " + key);
            }
            discoveryAgent = (DiscoveryAgent) discoveryAgentConstructor.newInstance(DISCOVERY_AGENT_CONFIG.get(key));
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);

            throw new IOTRuntimeException(-99008, e.getMessage());
        }

        return discoveryAgent;
    }

    /**
     * Returns null when no device of that type and model was registered.
     */
    public static DiscoveryContext resolveDeviceDiscoveryInfo(String deviceType, String model)
    {
        String dKey = DeviceFactory.prepareDeviceType(deviceType, model);
        DiscoveryContext discoveryContext = DEVICE_DISCOVERY_CONTEXT.get(dKey);
        return discoveryContext;
    }

    /**
     * Returns true only when an SSL config exists and does not trust all hostnames, an unset flag
     * counting as not trusting; a missing network, HTTP or SSL section returns false.
     */
    public static boolean shouldAddDiscoveredIPAddressToHostnameVerifier()
    {
        Network network = Configuration.getConfig().getNetwork();
        if (network == null)
        {
            return false;
        }
        if(network.getHttpConfig() == null)
        {
            return false;
        }
        if(network.getHttpConfig().getSslConfig() == null)
        {
            return false;
        }
        else
        {
            return !Utils.get(network.getHttpConfig().getSslConfig().getTrustAllHostnames(), false);
        }
    }

    /**
     * LOCAL is decided by the local aged-removal option and CLOUD by the remote one. Unknown
     * devices, other discovery types and unset options all return false.
     */
    public static boolean shouldRemoveAgedDevice(String deviceType, String model, DiscoveryType discoveryType)
    {
        DiscoveryContext discoveryContext = resolveDeviceDiscoveryInfo(deviceType, model);
        if(discoveryContext == null)
        {
            return false;
        }

        if(discoveryType == DiscoveryType.LOCAL)
        {
            return Utils.get(discoveryContext.getRemoveLocalAgedDevice(), false);
        }
        else if(discoveryType == DiscoveryType.CLOUD)
        {
            return Utils.get(discoveryContext.getRemoveRemoteAgedDevice(), false);
        }
        else
        {
            return false;
        }
    }
}
