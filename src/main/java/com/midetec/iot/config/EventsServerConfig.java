/*
 * Groups optional event bus, metrics and stream consumer sections read from XML by Simple XML, and
 * any of them may be null when its element is absent. Two fields have Java names that differ from
 * their elements: EventBus binds to eventBusConfig and StreamConsumer to streamConsumerConfig.
 * Those Java names fix the accessor names.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EventsServerConfig {

    @Element(name = "EventBus", required = false)
    private EventBusConfig eventBusConfig;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    @Element(name = "StreamConsumer", required = false)
    private AWSKinesisConsumerConfig streamConsumerConfig;

    public EventBusConfig getEventBusConfig() {
        return eventBusConfig;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public AWSKinesisConsumerConfig getStreamConsumerConfig() {
        return streamConsumerConfig;
    }

    public void setEventBusConfig(EventBusConfig eventBusConfig) {
        this.eventBusConfig = eventBusConfig;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setStreamConsumerConfig(AWSKinesisConsumerConfig streamConsumerConfig) {
        this.streamConsumerConfig = streamConsumerConfig;
    }
}
