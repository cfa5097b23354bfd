/*
 * Holds the settings one discovery agent run works with: user identity, discovery type and key,
 * TTL defaults, hub data, parent devices and the collector that receives results. Every field is a
 * nullable wrapper or reference, so null means "not set" rather than a default value. merge and
 * clone copy only non-null fields, which lets DiscoveryDaemon lay an optional base context under
 * agent-specific values. Copies are shallow: the user context, collector and parent-device list
 * are shared with the source, not duplicated.
 */
package com.midetec.discovery;

import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.ClientConnectionType;
import com.midetec.iot.discovery.DiscoveryType;

import java.util.List;

public class DiscoveryContext {

    /**
     * Identity for cloud discovery; hasUserContext also accepts a provider in its place.
     */
    private UserContext userContext;

    /**
     * Other source of user contexts; if it is present, hasUserContext returns true even when
     * userContext is null.
     */
    private UserContextProvider userContextProvider;

    /**
     * DiscoveryDaemon sets CLOUD or LOCAL here, depending on which run of the agent the context
     * serves.
     */
    private DiscoveryType discoveryType;

    /**
     * Set by DiscoveryDaemon from the agent configuration key, the same key that indexes the
     * daemon's service and agent maps.
     */
    private String discoveryKey;

    /**
     * Copied from the agent configuration's local TTL when DiscoveryDaemon builds the context.
     */
    private Integer localDefaultTTL;

    private Integer remoteDefaultTTL;

    /**
     * The client's connection type; refreshHubAgents writes the daemon's current value into
     * running agents.
     */
    private ClientConnectionType clientConnectionType;

    /**
     * Boxed flag: null means unset, so merge never replaces a set value with it.
     */
    private Boolean hub;

    private String hubDeviceDiscoveryAgentKey;

    private Boolean removeLocalAgedDevice;

    private Boolean removeRemoteAgedDevice;

    /**
     * For hub agents, DiscoveryDaemon fills this with the online devices for the agent key; the
     * list reference is shared, so every context that copied it sees the same list.
     */
    private List<DeviceContext> parentDeviceContexts;

    /**
     * Receiver of discovery results; DiscoveryDaemon sets itself here so agent results reach its
     * device cache.
     */
    private DeviceCollector deviceCollector;

    private Boolean disableRequestedDeviceLocalDiscovery;

    private DeviceContext discoveryDeviceContext;


    public DiscoveryContext() {
    }



    /**
     * Copies each non-null field of from onto to and keeps to's own value where from holds null; a
     * null from changes nothing. References are assigned, not duplicated. For example, copying a
     * context that has only discoveryKey set into one with localDefaultTTL 5000 leaves the target
     * with both values.
     */
    private void copyFrom(DiscoveryContext to, DiscoveryContext from) {
        if (from != null) {

            if (from.getUserContext() != null) {
                to.userContext = (from.getUserContext());
            }
            if (from.getUserContextProvider() != null) {
                to.setUserContextProvider(from.getUserContextProvider());
            }
            if (from.getDiscoveryType() != null) {
                to.discoveryType = (from.getDiscoveryType());
            }
            if (from.getDiscoveryKey() != null) {
                to.discoveryKey = (from.getDiscoveryKey());
            }
            if (from.getLocalDefaultTTL() != null) {
                to.localDefaultTTL = (from.getLocalDefaultTTL());
            }
            if (from.getRemoteDefaultTTL() != null) {
                to.remoteDefaultTTL = (from.getRemoteDefaultTTL());
            }
            if (from.getClientConnectionType() != null) {
                to.clientConnectionType = (from.getClientConnectionType());
            }
            if (from.getHub() != null) {
                to.hub = (from.getHub());
            }
            if (from.getHubDeviceDiscoveryAgentKey() != null) {
                to.hubDeviceDiscoveryAgentKey = (from.getHubDeviceDiscoveryAgentKey());
            }
            if (from.getRemoveLocalAgedDevice() != null) {
                to.removeLocalAgedDevice = (from.getRemoveLocalAgedDevice());
            }
            if (from.getRemoveRemoteAgedDevice() != null) {
                to.removeRemoteAgedDevice = (from.getRemoveRemoteAgedDevice());
            }
            if (from.getParentDeviceContexts() != null) {
                to.parentDeviceContexts = (from.getParentDeviceContexts());
            }
            if (from.getDiscoveryDeviceContext() != null) {
                to.discoveryDeviceContext = (from.getDiscoveryDeviceContext());
            }
            if (from.getDeviceCollector() != null) {
                to.deviceCollector = (from.getDeviceCollector());
            }
            if (from.getDisableRequestedDeviceLocalDiscovery() != null) {
                to.disableRequestedDeviceLocalDiscovery = (from.getDisableRequestedDeviceLocalDiscovery());
            }

        }
    }

    /**
     * Returns a new context with this one's non-null fields; the target starts empty, so the
     * result matches this context field for field but shares its referenced objects. Object.clone
     * is never called, so the class needs no Cloneable.
     */
    @Override
    public DiscoveryContext clone() {
        DiscoveryContext clone = new DiscoveryContext();
        this.copyFrom(clone, this);
        return clone;
    }

    /**
     * True when either a provider or a direct user context is present; the provider is checked
     * first and wins even if userContext is null. DiscoveryDaemon uses this to decide whether to
     * start the cloud run of an agent at all.
     */
    public boolean hasUserContext() {
        if (this.userContextProvider != null) {
            return true;
        }
        return this.userContext != null;
    }

    /**
     * Overlays the argument onto this context: each non-null field replaces this context's value
     * and each null field leaves it as is, so merge can never clear a field; a null argument is
     * ignored. With this.localDefaultTTL 5000, merging a context whose value is null keeps 5000,
     * and merging one with 3000 gives 3000. The rule matches copyFrom, so a new field must be
     * added to both methods to be carried through.
     */
    public void merge(DiscoveryContext discoveryContext) {
        if (discoveryContext != null) {

            if (discoveryContext.getUserContext() != null) {
                this.userContext = discoveryContext.getUserContext();
            }
            if (discoveryContext.getUserContextProvider() != null) {
                this.userContextProvider = discoveryContext.getUserContextProvider();
            }
            if (discoveryContext.getDiscoveryType() != null) {
                this.discoveryType = discoveryContext.getDiscoveryType();
            }
            if (discoveryContext.getDiscoveryKey() != null) {
                this.discoveryKey = discoveryContext.getDiscoveryKey();
            }
            if (discoveryContext.getLocalDefaultTTL() != null) {
                this.localDefaultTTL = discoveryContext.getLocalDefaultTTL();
            }
            if (discoveryContext.getRemoteDefaultTTL() != null) {
                this.remoteDefaultTTL = discoveryContext.getRemoteDefaultTTL();
            }
            if (discoveryContext.getClientConnectionType() != null) {
                this.clientConnectionType = discoveryContext.getClientConnectionType();
            }
            if (discoveryContext.getHub() != null) {
                this.hub = discoveryContext.getHub();
            }
            if (discoveryContext.getHubDeviceDiscoveryAgentKey() != null) {
                this.hubDeviceDiscoveryAgentKey = discoveryContext.getHubDeviceDiscoveryAgentKey();
            }
            if (discoveryContext.getRemoveLocalAgedDevice() != null) {
                this.removeLocalAgedDevice = discoveryContext.getRemoveLocalAgedDevice();
            }
            if (discoveryContext.getRemoveRemoteAgedDevice() != null) {
                this.removeRemoteAgedDevice = discoveryContext.getRemoveRemoteAgedDevice();
            }
            if (discoveryContext.getParentDeviceContexts() != null) {
                this.parentDeviceContexts = discoveryContext.getParentDeviceContexts();
            }
            if (discoveryContext.getDiscoveryDeviceContext() != null) {
                this.discoveryDeviceContext = discoveryContext.getDiscoveryDeviceContext();
            }
            if (discoveryContext.getDeviceCollector() != null) {
                this.deviceCollector = discoveryContext.getDeviceCollector();
            }
            if (discoveryContext.getDisableRequestedDeviceLocalDiscovery() != null) {
                this.disableRequestedDeviceLocalDiscovery = discoveryContext.getDisableRequestedDeviceLocalDiscovery();
            }
        }
    }

    public ClientConnectionType getClientConnectionType() {
        return this.clientConnectionType;
    }

    public DeviceCollector getDeviceCollector() {
        return this.deviceCollector;
    }

    public Boolean getDisableRequestedDeviceLocalDiscovery() {
        return this.disableRequestedDeviceLocalDiscovery;
    }

    public DeviceContext getDiscoveryDeviceContext() {
        return this.discoveryDeviceContext;
    }

    public String getDiscoveryKey() {
        return this.discoveryKey;
    }

    public DiscoveryType getDiscoveryType() {
        return this.discoveryType;
    }

    public Boolean getHub() {
        return this.hub;
    }

    public String getHubDeviceDiscoveryAgentKey() {
        return this.hubDeviceDiscoveryAgentKey;
    }

    public Integer getLocalDefaultTTL() {
        return this.localDefaultTTL;
    }

    public List<DeviceContext> getParentDeviceContexts() {
        return this.parentDeviceContexts;
    }

    public Integer getRemoteDefaultTTL() {
        return this.remoteDefaultTTL;
    }

    public Boolean getRemoveLocalAgedDevice() {
        return this.removeLocalAgedDevice;
    }

    public Boolean getRemoveRemoteAgedDevice() {
        return this.removeRemoteAgedDevice;
    }

    public UserContext getUserContext() {
        return this.userContext;
    }

    public UserContextProvider getUserContextProvider() {
        return this.userContextProvider;
    }

    public void setClientConnectionType(ClientConnectionType clientConnectionType) {
        this.clientConnectionType = clientConnectionType;
    }

    public void setDeviceCollector(DeviceCollector deviceCollector) {
        this.deviceCollector = deviceCollector;
    }

    public void setDisableRequestedDeviceLocalDiscovery(Boolean disableRequestedDeviceLocalDiscovery) {
        this.disableRequestedDeviceLocalDiscovery = disableRequestedDeviceLocalDiscovery;
    }

    public void setDiscoveryDeviceContext(DeviceContext discoveryDeviceContext) {
        this.discoveryDeviceContext = discoveryDeviceContext;
    }

    public void setDiscoveryKey(String discoveryKey) {
        this.discoveryKey = discoveryKey;
    }

    public void setDiscoveryType(DiscoveryType discoveryType) {
        this.discoveryType = discoveryType;
    }

    public void setHub(Boolean hub) {
        this.hub = hub;
    }

    public void setHubDeviceDiscoveryAgentKey(String hubDeviceDiscoveryAgentKey) {
        this.hubDeviceDiscoveryAgentKey = hubDeviceDiscoveryAgentKey;
    }

    public void setLocalDefaultTTL(Integer localDefaultTTL) {
        this.localDefaultTTL = localDefaultTTL;
    }

    public void setParentDeviceContexts(List<DeviceContext> parentDeviceContexts) {
        this.parentDeviceContexts = parentDeviceContexts;
    }

    public void setRemoteDefaultTTL(Integer remoteDefaultTTL) {
        this.remoteDefaultTTL = remoteDefaultTTL;
    }

    public void setRemoveLocalAgedDevice(Boolean removeLocalAgedDevice) {
        this.removeLocalAgedDevice = removeLocalAgedDevice;
    }

    public void setRemoveRemoteAgedDevice(Boolean removeRemoteAgedDevice) {
        this.removeRemoteAgedDevice = removeRemoteAgedDevice;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    public void setUserContextProvider(UserContextProvider userContextProvider) {
        this.userContextProvider = userContextProvider;
    }


    public static final class DiscoveryContextBuilder {

    }
}
