/*
 * Collects camera server settings: an endpoint, an event-bus listener, a relay service port and
 * three relay service blocks. The three blocks are IP candidates, Kubernetes pod discovery and
 * target-group discovery. All elements are optional, so any absent one reads back as null. Nothing
 * here chooses among the three relay blocks or checks that at least one is set; that choice
 * belongs to the code that reads this object.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CameraServerConfig
{

    @Element(required = false, name = "Endpoint")
    private EndpointConfig endpoint;

    /**
     * The XML tag is EventListener, while the field and getter say eventSubscriber. Only the
     * annotation name matters to the file.
     */
    @Element(required = false, name = "EventListener")
    private EventBusSubscriberConfig eventSubscriber;

    @Element(required = false, name = "RelayServiceIPCandidates")
    private IPCandidateConfig relayServiceIPCandidates;

    @Element(required = false, name = "RelayServiceKubernetesDiscovery")
    private KubernetesPodDiscoveryConfig relayServiceKubernetesDiscovery;

    /**
     * Boxed Integer, so it is null when the element is absent, and unboxing it then would throw.
     * No port range check is done here.
     */
    @Element(required = false, name = "RelayServicePort")
    private Integer relayServicePort;

    @Element(required = false, name = "RelayServiceTargetGroupDiscovery")
    private TargetGroupIPDiscoveryConfig relayServiceTargetGroupDiscovery;

    public EndpointConfig getEndpoint()
    {
        return endpoint;
    }

    public EventBusSubscriberConfig getEventSubscriber()
    {
        return eventSubscriber;
    }

    public IPCandidateConfig getRelayServiceIPCandidates()
    {
        return relayServiceIPCandidates;
    }

    public KubernetesPodDiscoveryConfig getRelayServiceKubernetesDiscovery()
    {
        return relayServiceKubernetesDiscovery;
    }

    public Integer getRelayServicePort()
    {
        return relayServicePort;
    }

    public TargetGroupIPDiscoveryConfig getRelayServiceTargetGroupDiscovery()
    {
        return relayServiceTargetGroupDiscovery;
    }

    public void setEndpoint(EndpointConfig endpoint)
    {
        this.endpoint = endpoint;
    }

    public void setEventSubscriber(EventBusSubscriberConfig eventSubscriber)
    {
        this.eventSubscriber = eventSubscriber;
    }

    public void setRelayServiceIPCandidates(IPCandidateConfig relayServiceIPCandidates)
    {
        this.relayServiceIPCandidates = relayServiceIPCandidates;
    }

    public void setRelayServiceKubernetesDiscovery(KubernetesPodDiscoveryConfig relayServiceKubernetesDiscovery)
    {
        this.relayServiceKubernetesDiscovery = relayServiceKubernetesDiscovery;
    }

    public void setRelayServicePort(Integer relayServicePort)
    {
        this.relayServicePort = relayServicePort;
    }

    public void setRelayServiceTargetGroupDiscovery(TargetGroupIPDiscoveryConfig relayServiceTargetGroupDiscovery)
    {
        this.relayServiceTargetGroupDiscovery = relayServiceTargetGroupDiscovery;
    }
}
