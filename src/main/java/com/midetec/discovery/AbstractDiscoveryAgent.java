/*
 * Base class for discovery agents, in which a subclass supplies discoverLocal and discoverCloud
 * and run picks one of them from the discovery context's type and preconditions. The agent config
 * is passed to the constructor. The discovery context has to be set with setDiscoveryContext
 * before run, because run reads it first. Any exception thrown during a pass is logged with the
 * current discovery request id and is not rethrown, so whatever runs this Runnable sees it end
 * normally.
 */
package com.midetec.discovery;

import app.logging2.AppLog;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.discovery.ClientConnectionType;
import com.midetec.iot.discovery.DiscoveryUtils;

import java.util.List;

public abstract class AbstractDiscoveryAgent implements DiscoveryAgent
{

    private static final SDKLogger logger = SDKLogger.getLogger(AbstractDiscoveryAgent.class);

    protected DiscoveryAgentConfig agentConfig;
    /**
     * Null until setDiscoveryContext is called; run dereferences it at once, so running without it
     * only produces an error log entry from the catch block.
     */
    protected DiscoveryContext discoveryContext;

    public AbstractDiscoveryAgent(DiscoveryAgentConfig agentConfig)
    {
        this.agentConfig = agentConfig;
    }

    @Override
    public DiscoveryAgentConfig getAgentConfig()
    {
        return this.agentConfig;
    }

    @Override
    public DiscoveryContext getDiscoveryContext()
    {
        return this.discoveryContext;
    }

    @Override
    public void run()
    {
        try
        {
            switch(discoveryContext.getDiscoveryType()){
                case LOCAL:
                    // Hub scenario for local discovery
                    boolean hasDiscoveredHubs = Utils.get(getDiscoveryContext().getHub(), false);
                    // A hub context searches locally only when there are parent device contexts to
                    // search under; with a null or empty list it does nothing.
                    if(hasDiscoveredHubs&&getDiscoveryContext().getParentDeviceContexts()!=null&&!getDiscoveryContext().getParentDeviceContexts().isEmpty()) {
                        AppLog.logDebugTagged("AbstractDiscoveryAgent", "wwww: run hub LOCAL...");
                        discoverLocal();
                    }
                    // Non-hub scenario for local discovery
                    else if(!hasDiscoveredHubs&&getDiscoveryContext().getClientConnectionType()== ClientConnectionType.LOCAL) {
                        AppLog.logDebugTagged("AbstractDiscoveryAgent", "wwww: run others LOCAL...");
                        discoverLocal();
                    }
                    break;
                case CLOUD:
                    UserContext userContext = getDiscoveryContext().getUserContext();
                    // The provider is optional; without one, only the single user context can
                    // satisfy the check below.
                    List<UserContext> userContexts = getDiscoveryContext().getUserContextProvider()!=null?getDiscoveryContext().getUserContextProvider().getUserContexts():null;

                    // Cloud discovery needs at least one credential source: a non-empty list from
                    // the provider, or a user context with a non-empty account token. For example,
                    // an empty provider list with a null user context skips the pass, while an
                    // empty list with a token present still proceeds.
                    if(!(userContexts!=null&&userContexts.size()>0)&&!(userContext!=null&&!Utils.isEmpty(userContext.getAccountToken())))
                    {
                        break;
                    }

                    discoverCloud();
                    break;
                default:
                    break;
            }
        }
        catch (Exception e)
        {
            logger.logErrorWithCause(DiscoveryUtils.discoveryRequestId(), e.getMessage(), e);
        }
    }

    protected abstract void discoverLocal();

    protected abstract void discoverCloud();


    public void setAgentConfig(DiscoveryAgentConfig agentConfig){
        this.agentConfig = agentConfig;
    }

    @Override
    public void setDiscoveryContext(DiscoveryContext discoveryContext)
    {
        this.discoveryContext = discoveryContext;
    }

    /**
     * Redeclared abstract, so each concrete agent must supply its own copy.
     */
    @Override
    public abstract DiscoveryAgent clone();
}
