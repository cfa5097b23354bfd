/*
 * Collects the results of one discovery run. startDiscovery registers this object as the agent's
 * collector, runs the agent on a single background thread every 5000 ms starting at once, and arms
 * a timeout on the Handler. Agent callbacks land in onDeviceRemoved, either directly or through
 * onDeviceUpdated. That method drops devices already known, devices on WIFI2G or WIFI5G, and all
 * devices while no listener is set; the rest are sorted into the matching or other list and
 * reported through DiscoveryListener. stopDiscovery cancels the timeout and shuts the scheduler
 * down, and it does nothing when nothing was started.
 */
package app.discovery;

import android.os.Handler;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DeviceCollector;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.discovery.DiscoveryType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DeviceDiscoveryCollector implements DeviceCollector
{
    private static final String TAG = "f";

    private DiscoveryAgent discoveryAgent;

    private DiscoveryListener listener;

    private Handler handler;

    private DiscoveryTimeoutTask timeoutTask;

    private List existingDevices;

    private List matchingDevices = new ArrayList();

    private List otherDevices = new ArrayList();

    private DeviceType deviceType;

    private ScheduledExecutorService scheduler;

    private int timeoutMs;

    public DeviceDiscoveryCollector(DiscoveryAgent agent, List existingDevices, DiscoveryListener listener, DeviceType deviceType, int timeoutMs)
    {
        this.discoveryAgent = agent;
        this.existingDevices = existingDevices;
        this.deviceType = deviceType;
        // new Handler() binds to the Looper of the thread running the constructor, so the timeout
        // callback later runs on that thread. Construct this object on a thread that has a Looper.
        handler = new Handler();
        this.timeoutMs = timeoutMs;

        AppLog.debug(TAG, "existing devices: " + Utils.toJSON(existingDevices));
        AppLog.debug(TAG, "existing devices count: " + existingDevices
                .size());

        this.listener = listener;
    }



    @Override
    public void onDevicesDiscovered(List devices, String discoveryKey, DiscoveryType discoveryType) {}

    @Override
    public void onDevicesAged(String discoveryKey, DiscoveryType discoveryType) {}

    @Override
    public void onDevicesTimedOut(String discoveryKey, DiscoveryType discoveryType) {}

    @Override
    public void onDeviceOnline(DeviceContext deviceContext) {}

    @Override
    public void onDeviceUpdated(DeviceContext parentContext, List devices, String discoveryKey, DiscoveryType discoveryType)
    {
        // Every device in an update goes through onDeviceRemoved, the same filter as a fresh find;
        // parentContext is not used.
        for (DeviceContext deviceContext : (List<DeviceContext>) devices)
        {
            onDeviceRemoved(deviceContext);
        }
    }

    @Override
    public void onDeviceRemoved(DeviceContext deviceContext)
    {
        // Going by the code, this callback is where found devices are processed.
        AppLog.info(TAG, "Device found: " + Utils.toJSON(deviceContext));

        // Repeats are not checked against matchingDevices or otherDevices, so a device reported
        // twice is added and announced twice.
        if (listener != null && !(isExisting(deviceContext)) && isSupportedNetwork(deviceContext))
        {
            if (isMatchingType(deviceContext))
            {
                matchingDevices.add(deviceContext);
            }
            else
            {
                otherDevices.add(deviceContext);
            }

            listener.onDeviceFound(deviceContext);
        }
    }

    public boolean isExisting(DeviceContext deviceContext)
    {
        // Membership uses List.contains and so depends on DeviceContext.equals. A null list means
        // no device counts as existing.
        if(existingDevices == null)
        {
            return false;
        }
        else if (existingDevices.contains(deviceContext))
        {
            return true;
        }
        return false;
    }

    public boolean isSupportedNetwork(DeviceContext deviceContext)
    {
        // Only WIFI2G and WIFI5G are rejected; any other network type, including null, passes.
        return deviceContext.getNetworkType() != NetworkType.WIFI2G && deviceContext.getNetworkType() != NetworkType.WIFI5G;

    }

    public boolean isMatchingType(DeviceContext context)
    {
        // With no requested type, every accepted device goes to otherDevices.
        if (deviceType == null)
        {
            return false;
        }
        if (deviceType.equals(DeviceType.getDeviceTypeFrom(context)))
        {
            return true;
        }
        return false;
    }

    public void startDiscovery()
    {
        timeoutTask = new DiscoveryTimeoutTask();
        handler.postDelayed(timeoutTask, timeoutMs);

        discoveryAgent.getDiscoveryContext()
                .setDeviceCollector(this);
        // A new scheduler is made on each start. The collector is set before scheduling so the
        // first run, which starts at once, finds it; each later run starts 5000 ms after the
        // previous one ends.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        scheduler.scheduleWithFixedDelay(discoveryAgent,
                0,
                5000,
                TimeUnit.MILLISECONDS);
    }

    public void stopDiscovery()
    {
        // shutdownNow attempts to interrupt a run in progress. Both references are nulled, so a
        // second stop does nothing.
        if (timeoutTask != null)
        {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        ExecutorService executor = scheduler;
        if (executor != null)
        {
            executor.shutdownNow();
            scheduler = null;
        }
    }

    class DiscoveryTimeoutTask implements Runnable
    {
        @Override
        public void run()
        {
            // Fires once, timeoutMs after startDiscovery, unless stopDiscovery removed it first.
            // Discovery itself keeps running until it is stopped.
            if (listener != null)
            {
                listener.onTimeout();
            }
        }
    }

    public interface DiscoveryListener
    {
        void onDeviceFound(DeviceContext context);

        void onTimeout();
    }
}
