/*
 * Collects optional sections read from XML through Simple XML: an event bus, metrics, and stream
 * consumer and producer settings. Every element is optional, so each getter may return null and
 * callers must check before use. The metrics field binds the Metrics element but is named
 * metricsConfig in Java, which is why its accessors are getMetricsConfig and setMetricsConfig.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EnergyMonitoringConfig {

    @Element(name = "EventBus", required = false)
    private EventBusConfig eventBus;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metricsConfig;

    @Element(name = "StreamConsumer", required = false)
    private AWSKinesisConsumerConfig streamConsumer;

    @Element(name = "StreamProducer", required = false)
    private AWSKinesisProducerConfig streamProducer;

    public EventBusConfig getEventBus() {
        return eventBus;
    }

    public MetricsConfig getMetricsConfig() {
        return metricsConfig;
    }

    public AWSKinesisConsumerConfig getStreamConsumer() {
        return streamConsumer;
    }

    public AWSKinesisProducerConfig getStreamProducer() {
        return streamProducer;
    }

    public void setEventBus(EventBusConfig eventBus) {
        this.eventBus = eventBus;
    }

    public void setMetricsConfig(MetricsConfig metricsConfig) {
        this.metricsConfig = metricsConfig;
    }

    public void setStreamConsumer(AWSKinesisConsumerConfig streamConsumer) {
        this.streamConsumer = streamConsumer;
    }

    public void setStreamProducer(AWSKinesisProducerConfig streamProducer) {
        this.streamProducer = streamProducer;
    }
}
