/*
 * Wraps the inline list of InboundDestination entries and offers lookup of one entry by its type
 * string.
 */
package com.midetec.iot.config.messagerouter;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class InboundDestinations {

    /**
     * Inline means entries sit directly under the enclosing element with no wrapper; with none
     * present the list stays null.
     */
    @ElementList(name = "InboundDestination", required = false, inline = true, entry = "InboundDestination")
    private List<InboundDestinationConfig> inboundDestinations;

    /**
     * Returns the first entry whose Type equals the argument, or null when the argument is null,
     * the list is null or nothing matches. With duplicate types, later entries are never returned.
     * Calling equals on the argument means an entry with a null Type cannot throw.
     */
    public InboundDestinationConfig getInboundDestination(String type) {
        if (type == null) {
            return null;
        }
        if (inboundDestinations == null) {
            return null;
        }
        for (InboundDestinationConfig inboundDestinationConfig : inboundDestinations) {
            if (type.equals(inboundDestinationConfig.getType())) {
                return inboundDestinationConfig;
            }
        }
        return null;
    }

    public List<InboundDestinationConfig> getInboundDestinations() {
        return inboundDestinations;
    }

    public void setInboundDestinations(List<InboundDestinationConfig> inboundDestinations) {
        this.inboundDestinations = inboundDestinations;
    }

}
