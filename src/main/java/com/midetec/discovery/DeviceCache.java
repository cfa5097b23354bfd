/*
 * Holds one process-wide cache of discovered devices keyed by device id and reports changes to it
 * as events posted on a message broker. Discovery results enter through updateDiscoveredDevices,
 * which adds or merges each reported device (addOrUpdateDevice, then mergeDevice) and then hands
 * the same list to markDevicesOffline to clear or remove devices of that discovery key that were
 * not reported. ageDevices, resetDeviceStatus and the two clear methods change the local and
 * remote flags in bulk. Adds, merges, removals and some status changes are announced through
 * postCacheEvent. The map is a ConcurrentHashMap, and one ReentrantLock is held only around aging,
 * removal and merging into an existing entry.
 */
package com.midetec.discovery;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.iot.messagebroker.impl.PostEventRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DeviceCache
{
    private static final SDKLogger logger = SDKLogger.getLogger(DeviceCache.class);

    /**
     * volatile so that the lazy initialisation in getInstance publishes a fully built cache to
     * other threads.
     */
    private static volatile DeviceCache instance = null;
    private static final Object instanceLock = new Object();

    private MessageBroker messageBroker;
    /**
     * Maps device id to device context; several methods cast values to DeviceContextImpl, so every
     * stored entry must be of that class.
     */
    private Map devices;
    private Lock lock = new ReentrantLock();

    private DeviceCache(MessageBroker messageBroker)
    {
        this.messageBroker = messageBroker;
        devices = new ConcurrentHashMap<>();
    }

    /**
     * Null on either side counts as different, so a device with no parent never matches here.
     */
    private boolean isSameDevice(DeviceContext deviceContext1, DeviceContext deviceContext2)
    {
        return deviceContext1 != null && deviceContext2 != null && deviceContext1.equals(deviceContext2);
    }

    /**
     * Lets callers test for the cache without creating it, since getInstance builds it on first
     * call.
     */
    public static boolean isInstantiated()
    {
        return instance != null;
    }

    /**
     * The unlocked check is the fast path once the cache exists. The second check inside the lock
     * stops two threads that both saw null from each building a cache. The broker comes from
     * MessageBrokerFactory at creation and can be replaced later with setMessageBroker.
     */
    public static DeviceCache getInstance()
    {
        DeviceCache local = instance;
        if (local == null)
        {
            synchronized (instanceLock)
            {
                if (instance == null)
                {
                    instance = new DeviceCache(MessageBrokerFactory.getDefaultMessageBroker());
                }
            }
        }
        return instance;
    }

    /**
     * Only cached devices whose type and model resolve to this discovery key are considered;
     * devices without registered discovery info are skipped. A stale device is removed when its
     * config asks for aged removal for this discovery type. Otherwise only its local flag (LOCAL)
     * or its remote flag and cloud status (CLOUD) are cleared, and those flag changes post no
     * event.
     */
    public void markDevicesOffline(DeviceContext childDeviceContext, List discoveredDeviceList, String discoveryKey, DiscoveryType discoveryType)
    {
        Map.Entry entry;

        for (Iterator iter = devices.entrySet().iterator(); iter.hasNext(); )
        {
            entry = (Map.Entry) iter.next();
            DeviceContextImpl deviceContext = (DeviceContextImpl) entry.getValue();

            DiscoveryContext discoveryContext = DiscoveryAgentFactory.resolveDeviceDiscoveryInfo(deviceContext.getDeviceType(), deviceContext.getModel());

            if (discoveryContext == null)
            {
                continue;
            }
            else if(discoveryContext.getDiscoveryKey().equals(discoveryKey))
            {
                DeviceContext parentDeviceContext = deviceContext.getParentDeviceContext();
                // With no child context, any device missing from the list is stale; with a child
                // context, only devices whose parent equals it are checked. For example, with a
                // null child and a list of A and B, a cached C of the same key is stale; with
                // child H and an empty list, every cached device whose parent equals H is stale.
                if((childDeviceContext == null && !discoveredDeviceList.contains(deviceContext)) ||
                        (isSameDevice(parentDeviceContext, childDeviceContext) && (discoveredDeviceList.isEmpty() || !discoveredDeviceList.contains(deviceContext ))))
                {
                    boolean shouldRemove = DiscoveryAgentFactory.shouldRemoveAgedDevice(deviceContext.getDeviceType(), deviceContext.getModel(), discoveryType);
                    if(shouldRemove)
                    {
                        removeDevice(deviceContext.getDeviceId());
                    }
                    else if(discoveryType == DiscoveryType.LOCAL){
                        deviceContext.setIsLocal(Boolean.FALSE);
                    }
                    else if(discoveryType == DiscoveryType.CLOUD){
                        deviceContext.setIsRemote(Boolean.FALSE);
                        deviceContext.setCloudStatus(null);
                    }
                }
            }
        }
    }

    public void ageDevices(String discoveryKey, DiscoveryType discoveryType)
    {
        // An empty key or a missing type ages nothing.
        if(Utils.isEmpty(discoveryKey) || discoveryType == null)
        {
            return;
        }
        Map.Entry entry;
        try
        {
            lock.lock();
            for (Iterator iter = devices.entrySet().iterator(); iter.hasNext(); )
            {
                entry = (Map.Entry) iter.next();
                DeviceContext deviceContext = (DeviceContext) entry.getValue();
                DiscoveryContext discoveryContext = DiscoveryAgentFactory.resolveDeviceDiscoveryInfo(deviceContext.getDeviceType(), deviceContext.getModel());
                if (discoveryContext == null)
                {
                    continue;
                }
                else if (discoveryKey.equals(discoveryContext.getDiscoveryKey()))
                {
                    // An updated event is posted only when ageDevice returns true and the device
                    // is now neither local nor remote, so a device still reachable another way
                    // raises no event.
                    boolean isAged = deviceContext.ageDevice(discoveryType);
                    if(isAged && Utils.get(deviceContext.isLocal(), false) == false && Utils.get(deviceContext.isRemote(), false) == false)
                    {
                        logger.logInfo(DiscoveryUtils.discoveryRequestId(), "age device: "+deviceContext.getDeviceAddress()+", key: "+discoveryKey+", type: "+discoveryType);
                        postCacheEvent(EventConstants.Discovery.CACHE_DEVICE_UPDATED, deviceContext);
                    }
                }
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * Returns null for an unknown id.
     */
    public DeviceContext getDevice(String deviceId)
    {
        DeviceContext deviceContext = (DeviceContext) devices.get(deviceId);
        return deviceContext;
    }

    /**
     * Matches on the configured hub device discovery agent key, not the device's own discovery
     * key; devices without discovery info resolve to null and never match. A null key returns null
     * rather than an empty list.
     */
    public List getOnlineDevices(String discoveryKey) {

        if(discoveryKey == null)
        {
            return null;
        }

        Map.Entry entry;
        List<DeviceContext> onlineDevices = new ArrayList<>();

        for (Iterator iter = devices.entrySet().iterator(); iter.hasNext(); )
        {
            entry = (Map.Entry) iter.next();
            DeviceContext deviceContext = (DeviceContext) entry.getValue();
            String deviceDiscoveryAgentKey = DiscoveryAgentFactory.getHubDeviceDiscoveryAgentKey(deviceContext.getDeviceType(), deviceContext.getModel());

            if(deviceContext.isDeviceOnline() && discoveryKey.equals(deviceDiscoveryAgentKey))
            {
                onlineDevices.add(deviceContext);
            }
        }
        return onlineDevices;
    }

    /**
     * Clears the flag for every device under the key, whether or not it was just discovered, and
     * posts an updated event for each; discovery types other than LOCAL and CLOUD change nothing.
     */
    public void resetDeviceStatus(String discoveryKey, DiscoveryType discoveryType)
    {
        if(TextUtils.isEmpty(discoveryKey)||discoveryType==null)
        {
            return;
        }

        Map.Entry entry;

        for (Iterator iter = devices.entrySet().iterator(); iter.hasNext(); )
        {
            entry = (Map.Entry) iter.next();
            DeviceContextImpl deviceContext = (DeviceContextImpl) entry.getValue();
            DiscoveryContext discoveryContext = DiscoveryAgentFactory.resolveDeviceDiscoveryInfo(deviceContext.getDeviceType(), deviceContext.getModel());
            if(discoveryContext == null)
            {
                continue;
            }

            String agentKey = discoveryContext.getDiscoveryKey();
            if(!TextUtils.isEmpty(agentKey)&&agentKey.equals(discoveryKey))
            {
                if(discoveryType == DiscoveryType.LOCAL)
                {
                    deviceContext.setIsLocal(Boolean.FALSE);
                    postCacheEvent(EventConstants.Discovery.CACHE_DEVICE_UPDATED, deviceContext);
                }
                else if(discoveryType == DiscoveryType.CLOUD)
                {
                    deviceContext.setIsRemote(Boolean.FALSE);
                    postCacheEvent(EventConstants.Discovery.CACHE_DEVICE_UPDATED, deviceContext);
                }

            }
        }
    }

    /**
     * Each event gets a fresh discovery request id and carries the device context with it to the
     * broker.
     */
    public void postCacheEvent(EventConstants.EventMeta eventMeta, DeviceContext deviceContext)
    {
        String requestId = DiscoveryUtils.discoveryRequestId();
        Message message = Message.builder()
                .event(
                        SimpleEvent.builder()
                                .id(requestId)
                                .type(eventMeta.type())
                                .name(eventMeta.name())
                                .build()
                )
                .build();

        PostEventRequest postEventRequest = PostEventRequest.build(message);

        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(postEventRequest)
                .withDeviceContext(deviceContext)
                .build();
        messageBroker.postEvent(iotRequest);
    }

    /**
     * mergeDevice returns null for a device that was not cached before, so that case posts added
     * events with the passed context, while a merge posts updated events with the cached entry.
     * Hubs get an extra hub event before the general cache event.
     */
    public void addOrUpdateDevice(DeviceContext deviceContext)
    {
        DeviceContext updated = mergeDevice(deviceContext);
        if(updated == null)
        {
            if (DiscoveryAgentFactory.isHub(deviceContext.getDeviceType(), deviceContext.getModel())) {
                postCacheEvent(EventConstants.Discovery.HUB_DEVICE_ADDED, deviceContext);
            }
            postCacheEvent(EventConstants.Discovery.CACHE_DEVICE_ADDED, deviceContext);
        }
        else
        {
            if (DiscoveryAgentFactory.isHub(updated.getDeviceType(), updated.getModel())) {
                postCacheEvent(EventConstants.Discovery.HUB_DEVICE_UPDATED, updated);
            }
            postCacheEvent(EventConstants.Discovery.CACHE_DEVICE_UPDATED, updated);
        }
    }

    /**
     * An unknown id does nothing; for a known one, both events are posted while the lock is still
     * held.
     */
    public void removeDevice(String deviceId)
    {
        try
        {
            lock.lock();
            DeviceContext deviceContext = (DeviceContext) devices.get(deviceId);
            if (deviceContext != null)
            {
                devices.remove(deviceId);
                if(DiscoveryAgentFactory.isHub(deviceContext.getDeviceType(), deviceContext.getModel()))
                {
                    postCacheEvent(EventConstants.Discovery.HUB_DEVICE_REMOVED, deviceContext);
                }
                postCacheEvent(EventConstants.Discovery.CACHE_DEVICE_REMOVED, deviceContext);
            }
        }
        finally{
            lock.unlock();
        }
    }

    /**
     * Clears the remote flag on every cached device and posts no event, unlike resetDeviceStatus,
     * which is limited to one key and posts updates.
     */
    public void clearRemoteStatus()
    {
        Map.Entry entry;

        for (Iterator iter = devices.entrySet().iterator(); iter.hasNext(); )
        {
            entry = (Map.Entry) iter.next();
            DeviceContextImpl deviceContext = (DeviceContextImpl) entry.getValue();
            deviceContext.setIsRemote(Boolean.FALSE);
        }
    }

    /**
     * Same as clearRemoteStatus, but for the local flag.
     */
    public void clearLocalStatus()
    {
        Map.Entry entry;

        for (Iterator iter = devices.entrySet().iterator(); iter.hasNext(); )
        {
            entry = (Map.Entry) iter.next();
            DeviceContextImpl deviceContext = (DeviceContextImpl) entry.getValue();
            deviceContext.setIsLocal(Boolean.FALSE);
        }
    }

    /**
     * Every reported device is added or merged first, so new devices are already cached when the
     * offline pass compares the cache against the list. A null list is treated as empty, so every
     * cached device of the key that fits the child rule in markDevicesOffline counts as stale.
     */
    public void updateDiscoveredDevices(DeviceContext childDeviceContext, List discoveredDeviceList, String discoveryKey, DiscoveryType discoveryType)
    {
        if(Utils.isEmpty(discoveryKey))
        {
            return;
        }

        if (discoveredDeviceList != null && !discoveredDeviceList.isEmpty() )
        {
            for(Iterator iter = discoveredDeviceList.iterator(); iter.hasNext(); ) {
                DeviceContext deviceContext = (DeviceContext) iter.next();
                addOrUpdateDevice(deviceContext);
            }

        }
        markDevicesOffline(childDeviceContext, discoveredDeviceList != null ? discoveredDeviceList : new ArrayList(), discoveryKey, discoveryType);
    }

    // Returns the cached entry after merging, or null when the device was newly added
    public DeviceContext mergeDevice(DeviceContext oDeviceContext)
    {
        // A device without an id cannot be keyed, so it is rejected before anything changes.
        if (Utils.isEmpty(oDeviceContext.getDeviceId()))
        {
            throw new IllegalArgumentException("deviceId is required");
        }

        DeviceContextImpl cDeviceContext = (DeviceContextImpl)devices.get(oDeviceContext.getDeviceId());

        // When a class B child device names a parent that is already cached, its parent reference
        // is replaced with the cached parent object, so later parent checks see the cached
        // instance.
        if (DeviceFactory.isClassBChildDevice(oDeviceContext) && oDeviceContext.getParentDeviceContext() != null && !TextUtils.isEmpty(oDeviceContext.getParentDeviceContext().getDeviceId())) {
            DeviceContext parentDeviceContext = (DeviceContext)devices.get(oDeviceContext.getParentDeviceContext().getDeviceId());
            if (parentDeviceContext != null) {
                ((DeviceContextImpl)oDeviceContext).setParentDeviceContext(parentDeviceContext);
            }
        }

        // A new device is stored as given, and the null lookup result is returned to signal an
        // add.
        if (cDeviceContext == null)
        {
            devices.put(oDeviceContext.getDeviceId(), oDeviceContext);
            return cDeviceContext;
        }

        try
        {
            lock.lock();
            // Copies the incoming state into the cached object, so references already held
            // elsewhere see the update; the incoming object itself is not stored.
            cDeviceContext.mergeFrom((DeviceContextImpl) oDeviceContext);
        }
        finally
        {
            lock.unlock();
        }

        return cDeviceContext;
    }

    public void setMessageBroker(MessageBroker messageBroker)
    {
        this.messageBroker = messageBroker;
    }
}
