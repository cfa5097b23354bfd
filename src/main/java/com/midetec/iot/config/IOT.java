/*
 * Root of the IOT configuration tree, bound from XML by Simple XML, with optional sections for
 * installers, clients, database, IOT cloud, compliance, events and services. getIotEndpoint builds
 * a fresh endpoint from the IOTCloud section and, when given a region, merges in the client
 * endpoint whose name equals that region. The two raw request and response flags read as false
 * unless the XML sets them to true.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.ConfigUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IOT {

    @Element(name = "Installers", required = false)
    private Installers installers;

    @Element(name = "Clients", required = false)
    private ClientsConfig clients;

    @Element(name = "Database", required = false)
    private DatabaseConfig database;

    @Element(name = "IOTCloud", required = false)
    private IOTCloud iotCloud;

    @Element(name = "Compliance", required = false)
    private ComplianceConfig compliance;

    @Element(name = "Events", required = false)
    private EventsConfig events;

    @Element(name = "Services", required = false)
    private IOTServices services;

    @Element(name = "EnableRawRequest", required = false)
    private Boolean enableRawRequest;

    @Element(name = "EnableRawResponse", required = false)
    private Boolean enableRawResponse;

    /**
     * Null-safe lookup: returns null when the Clients section is absent, otherwise defers to
     * ClientsConfig.getClient for the name.
     */
    public EndpointConfig getClient(String name) {
        if (clients == null) {
            return null;
        }
        return clients.getClient(name);
    }

    public ClientsConfig getClients() {
        return clients;
    }

    public ComplianceConfig getCompliance() {
        return compliance;
    }

    public DatabaseConfig getDatabase() {
        return database;
    }

    public EventsConfig getEvents() {
        return events;
    }

    public Installers getInstallers() {
        return installers;
    }

    public IOTCloud getIotCloud() {
        return iotCloud;
    }

    /**
     * Passes a null region, so the result is the plain IOTCloud endpoint with no client merged in.
     */
    public EndpointConfig getIotEndpoint() {
        return getIotEndpoint(null);
    }

    public IOTServices getServices() {
        return services;
    }

    public boolean isEnableRawRequest() {
        // Boolean.TRUE.equals turns both an absent element (null) and false into false.
        return Boolean.TRUE.equals(enableRawRequest);
    }

    public boolean isEnableRawResponse() {
        return Boolean.TRUE.equals(enableRawResponse);
    }

    public void setClients(ClientsConfig clients) {
        this.clients = clients;
    }

    public void setCompliance(ComplianceConfig compliance) {
        this.compliance = compliance;
    }

    public void setDatabase(DatabaseConfig database) {
        this.database = database;
    }

    /**
     * Takes a primitive boolean, so once set the field is never null.
     */
    public void setEnableRawRequest(boolean enableRawRequest) {
        this.enableRawRequest = enableRawRequest;
    }

    public void setEnableRawResponse(boolean enableRawResponse) {
        this.enableRawResponse = enableRawResponse;
    }

    public void setEvents(EventsConfig events) {
        this.events = events;
    }

    public void setInstallers(Installers installers) {
        this.installers = installers;
    }

    public void setIotCloud(IOTCloud iotCloud) {
        this.iotCloud = iotCloud;
    }

    public void setServices(IOTServices services) {
        this.services = services;
    }

    /**
     * Returns null when the IOTCloud section is absent.
     */
    public EndpointConfig getIotEndpoint(String region) {
        if (iotCloud == null) {
            return null;
        }

        // toEndpointConfig creates a new EndpointConfig on each call, so the merge below does not
        // alter the stored IOTCloud section.
        EndpointConfig iotConfig = iotCloud.toEndpointConfig();
        // Only a region that ConfigUtils.isEmpty does not treat as empty triggers the client
        // lookup.
        if (!ConfigUtils.isEmpty(region)) {
            // The region string is used as the client name, so a region such as "eu" merges only
            // if a client is named "eu".
            EndpointConfig regionEndpointConfig = getClient(region);
            if (regionEndpointConfig != null) {
                // Merges the client's settings into the fresh config through mergeFrom before
                // returning it.
                iotConfig.mergeFrom(regionEndpointConfig);
                return iotConfig;
            }
        }

        // Reached when the region is empty or no client carries that name, giving the unmerged
        // cloud endpoint.
        return iotConfig;
    }

}
