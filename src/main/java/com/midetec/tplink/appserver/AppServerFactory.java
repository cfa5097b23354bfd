/*
 * Builds one AppServer on the first request and returns it on every later call, holding it in a
 * static field. The TPLINKAppServer mock flag in the SDK configuration picks the kind. In mock
 * mode an AppServerProxy wraps an AppServerClient aimed at the mock endpoint. Otherwise
 * AppServerService is configured with the given params and token-expiry handler, and its instance
 * is taken.
 */
package com.midetec.tplink.appserver;

import android.os.Trace;

import com.midetec.common.utils.Utils;
import com.midetec.iot.config.AppServerParams;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.TPLINKAppServer;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.client.AppServerClient;
import com.midetec.tplink.appserver.client.AppServerProxy;

public class AppServerFactory
{
    /**
     * This class never clears the field, so the first AppServer built stays in use.
     */
    private static volatile AppServer instance;
    private static final Object lock = new Object();

    /**
     * Passes null params and no token-expiry handler.
     */
    public static AppServer getInstance()
    {
        AppServerParams appserverParams = null;
        return getInstance(appserverParams);
    }

    public static AppServer getInstance(AppServerParams appserverParams)
    {
        return createInstance(appserverParams, null);
    }

    /**
     * Only the arguments of the call that builds the instance count; later calls, even with
     * different params or handlers, get the existing instance.
     */
    public static AppServer createInstance(AppServerParams appserverParams, TokenExpiryHandler tokenExpiryHandler)
    {
        // The null check is repeated inside the lock, and instance is volatile, so only one
        // thread racing here builds an instance.
        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance != null)
                {
                    return instance;
                }
                Trace.beginSection("AppServerFactory.getInstance");
                if (isMock())
                {
                    // Mock mode takes the default message broker, and the client and the proxy
                    // that wraps it share that broker.
                    MessageBroker messageBroker = MessageBrokerFactory.getDefaultMessageBroker();
                    // The mock block and then its endpoint are checked before the endpoint is
                    // read.
                    IOTUtils.checkMandatoryParameter(Configuration.getConfig().getMock(), "SDKConfig.Mock");
                    IOTUtils.checkMandatoryParameter(Configuration.getConfig().getMock().getEndpoint(), "SDKConfig.Mock.Endpoint");
                    EndpointConfig endpointConfig = Configuration.getConfig().getMock().getEndpoint();
                    AppServerClient appServerClient = new AppServerClient(messageBroker, endpointConfig);
                    AppServerProxy appServerProxy = new AppServerProxy(messageBroker, appServerClient);
                    instance = appServerProxy;
                }
                else
                {
                    // configure the shared service, then take its instance
                    AppServerService.newBuilder().withParams(appserverParams).withTokenExpiryHandler(tokenExpiryHandler).build();
                    instance = AppServerService.requireInstance();
                }
                Trace.endSection();
            }
        }
        return instance;
    }

    /**
     * Reads the configuration on each call. The SDK config and its TPLINKAppServer section are
     * checked first, and the mock flag goes through Utils.get with false as the second argument.
     */
    public static boolean isMock()
    {
        SDKConfig config = Configuration.getConfig();
        IOTUtils.checkMandatoryParameter(config, "SDKConfig");
        TPLINKAppServer tplinkAppServer = config.getTplinkAppServer();
        IOTUtils.checkMandatoryParameter(tplinkAppServer, "SDKConfig.TPLINKAppServer");
        return Utils.get(tplinkAppServer.getMock(),
                false);
    }
}
