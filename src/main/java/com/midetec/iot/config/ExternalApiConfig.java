/*
 * Groups three optional sections read from XML by Simple XML: an event bus subscriber, metrics,
 * and proactive state report settings. Each stays null when its element is missing. Two of them
 * have element names that differ from their field names: EventListener binds to
 * eventSubscriberConfig and ProactiveStateReport to proactiveStateReportConfig. XML files must
 * therefore use the element tags while code uses the Java names.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ExternalApiConfig {

    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig eventSubscriberConfig;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    @Element(name = "ProactiveStateReport", required = false)
    private ProactiveStateReportConfig proactiveStateReportConfig;

    public EventBusSubscriberConfig getEventSubscriberConfig() {
        return eventSubscriberConfig;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public ProactiveStateReportConfig getProactiveStateReportConfig() {
        return proactiveStateReportConfig;
    }

    public void setEventSubscriberConfig(EventBusSubscriberConfig eventSubscriberConfig) {
        this.eventSubscriberConfig = eventSubscriberConfig;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setProactiveStateReportConfig(ProactiveStateReportConfig proactiveStateReportConfig) {
        this.proactiveStateReportConfig = proactiveStateReportConfig;
    }
}
