/*
 * Describes one inbound destination as bound from XML: a Type string that identifies the entry,
 * plus optional Kinesis, SQS and HTTP sections. InboundDestinations finds entries by comparing
 * Type with equals, so its exact text, including case, decides whether a lookup matches.
 */
package com.midetec.iot.config.messagerouter;

import com.midetec.iot.config.AWSKinesisProducerConfig;
import com.midetec.iot.config.AmazonSQSConfig;
import com.midetec.iot.config.EndpointConfig;

import org.simpleframework.xml.Element;

public class InboundDestinationConfig {

    @Element(name = "Type", required = false)
    private String type;

    /**
     * The three sections are bound independently, so an entry may carry none, one or several of
     * them whatever its Type says.
     */
    @Element(name = "Kinesis", required = false)
    private AWSKinesisProducerConfig kinesis;

    @Element(name = "SQS", required = false)
    private AmazonSQSConfig sqs;

    @Element(name = "HTTP", required = false)
    private EndpointConfig http;

    public EndpointConfig getHttp() {
        return http;
    }

    public AWSKinesisProducerConfig getKinesis() {
        return kinesis;
    }

    public AmazonSQSConfig getSqs() {
        return sqs;
    }

    public String getType() {
        return type;
    }

    public void setHttp(EndpointConfig http) {
        this.http = http;
    }

    public void setKinesis(AWSKinesisProducerConfig kinesis) {
        this.kinesis = kinesis;
    }

    public void setSqs(AmazonSQSConfig sqs) {
        this.sqs = sqs;
    }

    public void setType(String type) {
        this.type = type;
    }
}
