/*
 * Routes device commands to executors kept one per device id. insert checks the request's context
 * chain, then wraps the device and request in a DeviceCommand and submits it to the executor named
 * after that id. Executors are created on first use and held in one concurrent map shared by every
 * caller of the singleton. The instance registers itself with ServiceRegistry when it is built,
 * and shutdown stops every cached executor and empties the map.
 */
package com.midetec.iot.devices;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.service.Service;
import com.midetec.common.service.ServiceRegistry;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.exceptions.InvalidRequestException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class DeviceCommandQueue  implements Service
{
    /**
     * Volatile so that the unlocked first check in getInstance never sees a reference to a partly
     * built instance.
     */
    private static volatile DeviceCommandQueue INSTANCE;
    private static final Object LOCK = new Object();

    private SDKLogger logger = SDKLogger.getLogger(DeviceCommandQueue.class);
    private Map<String, ExecutorService> executors;

    private DeviceCommandQueue()
    {
        this.executors = new ConcurrentHashMap<>();
        ServiceRegistry.register(this);
    }

    /**
     * Creates the executor for a name on first use and caches it; threads racing on a new name
     * share the single executor created for it.
     */
    private ExecutorService getExecutor(String executorName)
    {
        return executors.computeIfAbsent(executorName, name -> ExecutorFactory.newExecutor(name));
    }

    public static DeviceCommandQueue getInstance()
    {
        if (INSTANCE == null)
        {
            synchronized (LOCK)
            {
                // Checked again under the lock so that two threads that both saw null do not each
                // build an instance and register it twice.
                if (INSTANCE == null)
                {
                    INSTANCE = new DeviceCommandQueue();
                }
            }
        }
        return INSTANCE;
    }

    private void notifyError(IOTRequest iotRequest, Exception e)
    {
        // Errors reach the caller only through the response handler, so a rejected request with no
        // handler is dropped without any signal.
        if (iotRequest.getResponseHandler() == null)
        {
            return;
        }
        iotRequest.getResponseHandler().handle(iotRequest.clone(e));
    }

    public void insert(SmartDevice smartDevice, IOTRequest iotRequest)
    {
        IOTContext iotContext = iotRequest.getIotContext();
        if (iotContext == null)
        {
            notifyError(iotRequest, new InvalidRequestException("iotContext is required"));
            return;
        }

        DeviceContext deviceContext = iotContext.getDeviceContext();
        if (deviceContext == null)
        {
            notifyError(iotRequest, new InvalidRequestException("deviceContext is required"));
            return;
        }

        String deviceId = deviceContext.getDeviceId();
        if (Utils.isEmpty(deviceId))
        {
            notifyError(iotRequest, new InvalidRequestException("deviceId is required"));
            return;
        }

        // For device id abc the name is iot.device-command-queue.abc, so every request for that id
        // reuses one executor.
        ExecutorService executor = getExecutor("iot.device-command-queue."+deviceId);
        executor.submit(new DeviceCommand(smartDevice, iotRequest));
    }

    @Override
    public void shutdown() {
        logger.info("Shutting down DeviceCommandQueue");
        // ExecutorService.shutdown lets already submitted commands finish but refuses new ones.
        // Because the map is cleared afterwards, a later insert builds a fresh executor for its
        // id.
        for(ExecutorService executorService : executors.values()){
            executorService.shutdown();
        }
        executors.clear();
    }
}
