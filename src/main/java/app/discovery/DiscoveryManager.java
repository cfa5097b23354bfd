/*
 * Keeps the app's device lists in step with a discovery daemon. The lists are saved, discovered,
 * filtered-out and new devices, plus a pending list of app-controllable devices. The constructor
 * wires an in-memory message broker to the daemon and subscribes a handler that turns discovery
 * events into list changes. startDiscovery posts a connection-type event and starts the daemon,
 * and release unsubscribes. Event handling and most public list methods lock this object, and
 * pendingDevices is locked only inside that lock. saveDevice and forgetDevice move devices between
 * the saved list, the database, the daemon's cache and the filtered and pending lists.
 */
package app.discovery;

import android.app.Application;
import android.text.TextUtils;

import com.jaltatia.hellotp.discovery.DeviceList;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.discovery.DiscoveryDaemon;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.ClientConnectionType;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.ClientConnectionEventData;
import com.midetec.iot.messagebroker.AbstractMessageHandler;
import com.midetec.iot.messagebroker.InMemoryMessageBroker;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.impl.PostEventRequest;

import app.config.AppConfig;
import app.config.RuleManager;
import app.core.AppController;
import app.core.MessageListener;
import app.core.WifiNetworkManager;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.util2.Codec;
import devices.app.AppDeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiscoveryManager
        implements MessageListener
{
    private Application application;

    private MessageBroker messageBroker;

    private DiscoveryDaemon discoveryDaemon;

    private RuleManager settings;

    private final String tag = getClass().getSimpleName();

    private boolean localOnly = false;

    private DeviceList savedDevices;

    private DeviceList discoveredDevices;

    private DeviceList filteredDevices;

    private DeviceList newDevices;

    /**
     * Guarded by its own monitor, which is taken only while this object's lock is already held.
     * Adds check contains first, so entries are not duplicated.
     */
    private List pendingDevices;

    private boolean paused = false;

    /**
     * Read without the lock at the top of each message. While it is true, events are dropped
     * rather than queued.
     */
    private Boolean ignoreDiscoveryResult = false;

    private AbstractMessageHandler messageHandler = new AbstractMessageHandler()
    {
        @Override
        protected void handle(Message message)
        {
            if (ignoreDiscoveryResult)
            {
                AppLog.info(tag, "ignoring discovery result");
                return;
            }

            // Same monitor as the synchronized blocks in the public methods, so list edits made
            // here do not interleave with those methods.
            synchronized (DiscoveryManager.this)
            {
                // Only IOT.DISCOVERY messages are acted on. isApplicable accepts every message, so
                // other types simply fall through the switch.
                switch (message.extractor()
                        .getType())
                {
                    case "IOT.DISCOVERY":
                        String eventName = message.getEvent()
                                .getName();
                        // A device evicted from the daemon's cache is dropped from every list. For
                        // a saved device, forgetDevice first adds it to filtered and pending if it
                        // supports app control. The removals that follow then take it out again,
                        // so it ends up in no list.
                        if (EventConstants.Discovery.CACHE_DEVICE_REMOVED.name()
                                .equals(eventName))
                        {
                            DeviceContextImpl deviceContext = message.getDevice();
                            if (savedDevices.contains(deviceContext))
                            {
                                forgetDevice(deviceContext);
                            }
                            if (discoveredDevices.contains(deviceContext))
                                discoveredDevices.remove(deviceContext);
                            if (filteredDevices.contains(deviceContext))
                            {
                                filteredDevices.remove(deviceContext);
                            }
                            if (newDevices.contains(deviceContext))
                            {
                                newDevices.remove(deviceContext);
                            }
                            synchronized (pendingDevices)
                            {
                                if (pendingDevices.contains(deviceContext))
                                {
                                    pendingDevices.remove(deviceContext);
                                }
                            }
                        }
                        else if (EventConstants.Discovery.DEVICE_FOUND.name()
                                .equals(eventName))
                        {
                            DeviceContextImpl deviceContext = message.getDevice();
                            // Only devices flagged local or remote are recorded as discovered.
                            if (Utils.get(deviceContext.isLocal(), false) || Utils.get(deviceContext.isRemote(), false))
                            {
                                discoveredDevices.add(deviceContext);
                                AppLog.debug(tag, "Discovered device: " + Utils.toJSON(deviceContext));
                                AppLog.debug(tag,
                                              "onboarding: add Discovered device, event name: " + eventName.toString() + " connected network: " + WifiNetworkManager
                                                      .getInstance()
                                                      .getSsid(application) +
                                                      " Discovered device:" + Utils.toJSON(deviceContext));
                            }
                        }
                        else if (EventConstants.Discovery.CACHE_DEVICE_ADDED.name()
                                .equals(eventName) || EventConstants.Discovery.CACHE_DEVICE_UPDATED.name()
                                .equals(eventName))
                        {

                            DeviceContextImpl deviceContext = message.getDevice();

                            // Cameras whose firmware check fails are forced to non-local before
                            // any list sees them.
                            if (isNonLocalIpCamera(deviceContext))
                            {
                                deviceContext.setIsLocal(Boolean.FALSE);
                            }

                            // Three cases follow. A device with a cloud status is saved at once. A
                            // child device is saved only if its parent is saved; otherwise it
                            // waits in pending. A standalone device either refreshes its saved
                            // copy or, if it supports app control, becomes new and pending.
                            if (deviceContext.getCloudStatus() != null)
                            {

                                // Router, camera and hub entries get the account email and
                                // password from AppConfig, as they stand at the time of the event,
                                // before being saved.
                                if ("IOT.ROUTER".equals(deviceContext.getDeviceType()) || "IOT.IPCAMERA".equals(deviceContext.getDeviceType())
                                        || "IOT.HUB".equals(deviceContext.getDeviceType()))
                                {
                                    String username = AppConfig.getInstance().getAccountEmail();
                                    String password = AppConfig.getInstance().getAccountPassword();
                                    deviceContext.setUsername(username);
                                    deviceContext.setPassword(password);
                                }

                                saveDevice(deviceContext);
                            }
                            else if (deviceContext.getParentDeviceContext() != null)
                            {

                                // A child whose parent is not saved is held in pending rather than
                                // saved. A later event, after the parent is saved, takes the first
                                // branch instead.
                                if (hasSavedParent(deviceContext))
                                {
                                    saveDevice(deviceContext);
                                }
                                else if (DeviceUtils.supportsAppControl(deviceContext))
                                {
                                    synchronized (pendingDevices)
                                    {
                                        if (!pendingDevices.contains(deviceContext))
                                        {
                                            pendingDevices.add(deviceContext);
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // Both lookups go by device id rather than equality, so a changed
                                // context for the same id still finds its saved or filtered entry.
                                DeviceContextImpl savedDeviceContext = (DeviceContextImpl) savedDevices
                                        .getByDeviceId(deviceContext.getDeviceId());
                                DeviceContextImpl filteredDeviceContext = (DeviceContextImpl) filteredDevices
                                        .getByDeviceId(deviceContext.getDeviceId());
                                if (savedDeviceContext != null)
                                {
                                    // Merges new data into the saved copy, then adds the incoming
                                    // context; whether that duplicates depends on DeviceList.add.
                                    // The list and its rows read the repository's copy, which the
                                    // home's reload of this list no longer shares: it takes the data too.
                                    savedDeviceContext.mergeFrom(deviceContext);
                                    savedDevices.add(deviceContext);
                                    // updateSavedDevice merges again, into the copy AppDeviceUtils
                                    // holds for this id, which may be a different object from the
                                    // one just merged.
                                    updateSavedDevice(deviceContext);
                                }
                                else if(DeviceUtils.supportsAppControl(deviceContext))
                                {
                                    // Neither saved nor filtered out: offered as new.
                                    if (filteredDeviceContext == null)
                                    {
                                        newDevices.add(deviceContext);
                                    }
                                    // Added to pending even when filtered, so a filtered-out
                                    // device stays pending but is not offered as new.
                                    synchronized (pendingDevices)
                                    {
                                        if (!pendingDevices.contains(deviceContext))
                                        {
                                            pendingDevices.add(deviceContext);
                                        }
                                    }

                                }
                            }
                        }
                        break;
                }
            }
        }

        @Override
        protected boolean isApplicable(Message message)
        {
            return true;
        }
    };

    private void applyDiscoveryOptions(DiscoveryOptions options)
    {
        // Null options mean a normal run with localOnly false.
        this.localOnly = options != null && options.isLocalOnly();
    }

    private boolean isNonLocalIpCamera(DeviceContext deviceContext)
    {
        // True only for IOT.IPCAMERA devices whose firmware DeviceUtils rejects.
        return "IOT.IPCAMERA".equals(deviceContext.getDeviceType()) && !DeviceUtils.isCameraFirmwareValid(deviceContext);
    }

    private boolean hasDeviceId(DeviceContext deviceContext)
    {
        if (deviceContext == null)
        {
            return false;
        }
        // A null or empty id counts as none, and saveDevice keeps such devices out of the saved
        // list.
        return !TextUtils.isEmpty(deviceContext.getDeviceId());
    }


    private boolean hasSavedParent(DeviceContext deviceContext)
    {
        if (deviceContext == null)
        {
            return false;
        }
        if (deviceContext.getParentDeviceContext() == null)
        {
            return false;
        }

        // Checks the saved list by equality with the parent context, not by id.
        return savedDevices.contains(deviceContext.getParentDeviceContext());
    }

    public DiscoveryManager()
    {
        application = AppController.getApplication();
        settings = RuleManager.getInstance();
        savedDevices = new DeviceList(application, true, DeviceListType.SAVED);
        discoveredDevices = new DeviceList(application, false, DeviceListType.DISCOVERED);
        filteredDevices = new DeviceList(application, false, DeviceListType.FILTERED);
        newDevices = new DeviceList(application, false, DeviceListType.NEW);
        pendingDevices = new ArrayList();

        WifiNetworkManager.getInstance()
                .addConnectionListener(this);

        // The handler is subscribed before the daemon is built, so events from the daemon arrive
        // only after subscription.
        messageBroker = new InMemoryMessageBroker();
        messageBroker.subscribe(messageHandler);

        // Setting the initial client connection type
        ClientConnectionType clientConnectionType;
        // The starting connection type follows the current Wi-Fi state: connected gives LOCAL,
        // otherwise CELLULAR. startDiscovery posts it again on each run.
        if (WifiNetworkManager.getInstance().isConnected(application))
        {
            clientConnectionType = ClientConnectionType.LOCAL;
        }
        else
        {
            clientConnectionType = ClientConnectionType.CELLULAR;
        }

        discoveryDaemon = DiscoveryDaemon.builder()
                .withMessageBroker(messageBroker)
                .withConnectionType(clientConnectionType)
                .withUserContext(AppIotUtils.newUserContext(AppConfig.getInstance()))
                .build();
    }

    /**
     * onReceive and onFailure are empty, so the Wi-Fi callbacks registered in the constructor
     * change nothing here.
     */
    @Override
    public void onReceive(String ssidName)
    {
    }


    @Override
    public void onFailure(String ssidName)
    {
    }

    public void refreshSavedList()
    {
        // Passes the live saved list itself to the database manager to load into.
        AppController.getInstance().getDatabaseManager().loadDevices(savedDevices);

    }

    /**
     * Writes the saved list to the database.
     */
    public void saveDeviceList()
    {
        // A copy is passed, so the write works on a snapshot that later list edits do not touch.
        AppController.getInstance().getDatabaseManager().addDevices(new ArrayList(savedDevices));
    }

    public List<DeviceContext> getSavedDeviceEndpoints()
    {
        // Returns the live list itself; callers see later changes made by events.
        return savedDevices;
    }

    public void setIgnoreDiscoveryResult(Boolean ignore)
    {
        AppLog.debug(tag, "setmIgnoreDiscoveryResult: " + ignore);
        // Takes effect on the next message handled; a message already being handled finishes
        // normally.
        this.ignoreDiscoveryResult = ignore;
    }

    public void startDiscovery(DiscoveryOptions discoveryOptions)
    {
        AppLog.debug(tag, "start discovery");
        AppLog.debug(tag, "onboarding: DiscoveryManager start discovery, connected network: " + WifiNetworkManager
                .getInstance()
                .getSsid(application));
        // Discovered devices from the previous run are cleared first. The new, saved, filtered and
        // pending lists carry over.
        clearDiscovered();
        applyDiscoveryOptions(discoveryOptions);

        // localOnly posts LOCAL even without Wi-Fi; otherwise the event reflects the current Wi-Fi
        // state. Either way it is posted before the daemon starts.
        if (localOnly)
        {
            postConnectionEvent(true);
        }
        else
         {
             // to post existing connectivity state event
             postCurrentConnectionEvent();
         }

        DiscoveryContext discoveryContext = new DiscoveryContext();

        if (discoveryOptions != null)
        {
            // Without options, the context keeps its default for this flag.
            discoveryContext.setDisableRequestedDeviceLocalDiscovery(discoveryOptions.isDisableRequestedDeviceLocalDiscovery());
        }

        // The account signed in since the daemon was built (nothing posts the account's login event).
        discoveryDaemon.setUserContext(AppIotUtils.newUserContext(AppConfig.getInstance()));
        discoveryDaemon.startDaemonWith(discoveryContext);

    }

    public void stopDiscovery()
    {
        AppLog.debug(tag, "stop discovery");
        // Stops the daemon only. The lists, the broker subscription and the Wi-Fi listener stay in
        // place until release.
        discoveryDaemon.stopDaemon();
        AppLog.debug(tag, "onboarding: DiscoveryManager discovery stopped");

    }

    /**
     * Undoes what the constructor registered: the Wi-Fi connection listener and the message
     * handler subscription.
     */
    public void release()
    {
        WifiNetworkManager.getInstance().removeConnectionListener(this);
        messageBroker.unsubscribe(messageHandler);
    }

    public void filterNewDevices()
    {
        // Everything now in newDevices is marked filtered, but newDevices is not cleared.
        // Afterwards getNewDevicesNotFiltered returns nothing, while getNewDevices still lists
        // them.
        addAllToFiltered(newDevices);
    }

    public void addAllToFiltered(List deviceContexts)
    {
        synchronized (this)
        {
            for (DeviceContext dc : (List<DeviceContext>) deviceContexts)
            {
                filteredDevices.add(dc);
            }
        }
    }


    public void updateSavedDevice(DeviceContext deviceContext)
    {
        if (deviceContext == null)
        {
            AppLog.warn(tag, "updateDeviceInSavedList - deviceContext is null");
            return;
        }
        synchronized (this)
        {
            // The stored copy is found through AppDeviceUtils by id, not in savedDevices. Both
            // contexts must be DeviceContextImpl, or the casts fail.
            DeviceContext savedContext = AppDeviceUtils.getDeviceContext(deviceContext.getDeviceId());
            if (savedContext != null)
            {
                DeviceContextImpl savedDeviceContext = (DeviceContextImpl) savedContext;
                DeviceContextImpl newDeviceContext = (DeviceContextImpl) deviceContext;
                savedDeviceContext.mergeFrom(newDeviceContext);
            }
            else
            {
                AppLog.warn(tag, "updateDeviceInSavedList - could not find device: " + Utils.toJSON(deviceContext));
            }
        }
    }

    public void clearDiscovered()
    {
        synchronized (this)
        {
            AppLog.debug(tag,
                          "onboarding: cleared discovered devices, connected network: " + WifiNetworkManager.getInstance()
                                  .getSsid(application));
            discoveredDevices.clear();
        }
    }

    public void clearNewDevices()
    {
        synchronized (this)
        {
            // Pending is cleared together with new, its own lock taken inside this one in the same
            // order as elsewhere.
            newDevices.clear();
            synchronized (pendingDevices)
            {
                pendingDevices.clear();
            }
        }
    }

    public void removeSavedDevices()
    {
        // Iterates a copy because forgetDevice removes each device from savedDevices.
        List deviceContextList = new ArrayList(savedDevices);
        for (Iterator iterator = deviceContextList.iterator(); iterator.hasNext(); )
        {
            DeviceContext deviceContext = (DeviceContext) iterator.next();
            forgetDevice(deviceContext);
        }
    }

    public void discoverOnce()
    {
        AppLog.debug(tag, "discover once");
        discoveryDaemon.startAgents(false);
    }

    public List getNewDevicesNotFiltered()
    {
        synchronized (this)
        {
            // Works on a copy and leaves newDevices untouched. For new {A, B} and filtered {B}, it
            // returns [A].
            List discoveredCopy = new ArrayList(newDevices);
            for (Iterator iterator = discoveredCopy.iterator(); iterator.hasNext(); )
            {
                DeviceContext deviceContext = (DeviceContext) iterator.next();
                if (filteredDevices.contains(deviceContext))
                {
                    iterator.remove();
                }
            }
            return discoveredCopy;
        }

    }

    public List getNewDevices()
    {
        // Returns the live list, unlike getNewDevicesNotFiltered, which copies and filters.
        return newDevices;
    }


    public List getSortedDiscoveredDevices()
    {
        synchronized (this)
        {
            List discoveredCopy = new ArrayList();
            // Built from all local devices known to AppDeviceUtils, not from discoveredDevices. A
            // device that has virtual devices is replaced by its non-null virtual children: one
            // with children {x, y, null} adds x and y but not itself.
            for (DeviceContext dc : (List<DeviceContext>) getAllDevices())
            {
                if (dc.getVirtualDevices() != null && !dc.getVirtualDevices()
                        .isEmpty())
                {
                    for (Map.Entry entry : dc.getVirtualDevices()
                            .entrySet())
                    {
                        if (entry.getValue() == null)
                        {
                            continue;
                        }
                        discoveredCopy.add((DeviceContext) entry.getValue());
                    }
                }
                else
                {
                    discoveredCopy.add(dc);
                }
            }
            Collections.sort(discoveredCopy, new DeviceContextComparator());
            return discoveredCopy;
        }
    }

    public List getAllDevices()
    {
        // Reads AppDeviceUtils on each call, so the result does not come from this manager's
        // lists.
        return AppDeviceUtils.getAllLocalDevices();
    }

    public boolean isDiscovering()
    {
        return discoveryDaemon.isRunning();
    }

    public void forgetDevice(DeviceContext deviceContext)
    {
        synchronized (this)
        {
            // The cast requires a DeviceContextImpl. Credentials are cleared on that same object,
            // so any list still holding it loses them too.
            DeviceContextImpl savedDeviceContext = (DeviceContextImpl) deviceContext;
            savedDeviceContext.setUsername(null);
            savedDeviceContext.setPassword(null);

            // An app-controllable device moves to filtered and pending instead of vanishing. Later
            // cache events for it then skip the new list, since the standalone branch finds it
            // filtered.
            if (DeviceUtils.supportsAppControl(deviceContext))
            {
                filteredDevices.add(deviceContext);
                synchronized (pendingDevices)
                {
                    if (!pendingDevices.contains(deviceContext))
                    {
                        pendingDevices.add(deviceContext);
                    }
                }
            }

            savedDevices.remove(deviceContext);

            // The daemon is told to drop the device last, after all lists are updated under the
            // same lock.
            discoveryDaemon.removeDevice((DeviceContext) deviceContext);
        }
    }


    /**
     * Saves to Save list (and the device to the database, where the detail screens read it) and
     * removes from Filter/New lists
     */
    public void saveDevice(DeviceContext deviceContext)
    {
        synchronized (this)
        {
            // Removal from filtered, pending and new happens even when the id is empty; only the
            // save steps below need an id.
            filteredDevices.remove(deviceContext);
            synchronized (pendingDevices)
            {
                pendingDevices.remove(deviceContext);
            }

            newDevices.remove(deviceContext);
            if (hasDeviceId(deviceContext))
            {
                savedDevices.add(deviceContext);
                // Only this device is written to the database, not the whole list as
                // saveDeviceList writes.
                AppController.getInstance().getDatabaseManager().addDevices(Collections.singletonList(deviceContext));
                discoveryDaemon.evictDevice(deviceContext);

                // The repository is looked up by the MD5 hex of the device id, and the cast
                // expects a SytaNiaRepository back.
                SytaNiaRepository repositoryInstance = (SytaNiaRepository) RepositoryLookup.forKasaDeviceId(
                        Codec.md5Hex(deviceContext.getDeviceId()), SytaNiaRepository.class);
                repositoryInstance.addDeviceToCache(deviceContext);
            }
        }
    }


    private void postConnectionEvent(boolean isLocal)
    {
        // Builds a client-connection CHANGED event with a fresh id, LOCAL when isLocal and
        // CELLULAR otherwise. It is posted on the broker the daemon was built with.
        ClientConnectionEventData connetionEventData = new ClientConnectionEventData();

        if (isLocal)
        {
            connetionEventData.setConnectionType(ClientConnectionType.LOCAL);
        }
        else
        {
            connetionEventData.setConnectionType(ClientConnectionType.CELLULAR);
        }

        SimpleEvent.Builder eventBuilder = SimpleEvent.builder();

        Message.Builder messageBuilder = Message.builder();

        Message message = messageBuilder.event(eventBuilder.id(Utils.generateId())
                .type(EventConstants.ClientConnection.CHANGED.type())
                .name(EventConstants.ClientConnection.CHANGED.name())
                .data(connetionEventData)
                .build())
                .build();

        PostEventRequest request = PostEventRequest.build(message);

        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(request)
                .build();

        messageBroker.postEvent(iotRequest);

    }

    private void postCurrentConnectionEvent()
    {
        postConnectionEvent(WifiNetworkManager.getInstance()
                                    .isConnected(application));
    }

}
