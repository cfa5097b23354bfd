/*
 * Collects SubscriptionProgramConfig entries from repeated Program elements.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class SubscriptionPrograms {

    /**
     * Inline list, so each Program element sits directly in the enclosing element without a
     * wrapper. When no Program element is present, the list stays null rather than empty.
     */
    @ElementList(entry = "Program", name = "Program", inline = true, required = false)
    private List<SubscriptionProgramConfig> subscriptionPrograms;

    public List<SubscriptionProgramConfig> getSubscriptionPrograms() {
        return subscriptionPrograms;
    }

    public void setSubscriptionPrograms(List<SubscriptionProgramConfig> subscriptionPrograms) {
        this.subscriptionPrograms = subscriptionPrograms;
    }


}
