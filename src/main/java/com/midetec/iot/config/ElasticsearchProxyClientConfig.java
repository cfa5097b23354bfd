/*
 * Pairs a required ServerEndpoint with an optional BulkStreamProducer section. Simple XML fails
 * parsing without a ServerEndpoint element, while a missing BulkStreamProducer simply leaves that
 * field null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class ElasticsearchProxyClientConfig {

    @Element(name = "BulkStreamProducer", required = false)
    private AWSKinesisProducerConfig bulkStreamProducer;
    @Element(name = "ServerEndpoint")
    private EndpointConfig serverEndpoint;

    public AWSKinesisProducerConfig getBulkStreamProducer() {
        return bulkStreamProducer;
    }

    public EndpointConfig getServerEndpoint() {
        return serverEndpoint;
    }

    public void setBulkStreamProducer(AWSKinesisProducerConfig bulkStreamProducer) {
        this.bulkStreamProducer = bulkStreamProducer;
    }

    public void setServerEndpoint(EndpointConfig serverEndpoint) {
        this.serverEndpoint = serverEndpoint;
    }

}
