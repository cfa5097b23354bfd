/*
 * Groups the message-router settings bound from XML: the provider, inbound and outbound stream
 * consumers and producers, inbound destinations, record processor, outbound endpoint, message
 * types and DynamoDB, all optional. Through Mergeable it can overlay another configuration onto
 * itself. Merge copies each non-null field of the argument over this object's value by reflection,
 * so a partial override replaces only the sections it defines. Sections are replaced whole rather
 * than merged inside, so an override carrying InboundDestinations discards every destination of
 * the base.
 */
package com.midetec.iot.config.messagerouter;

import com.midetec.iot.config.AWSDynamoDBConfig;
import com.midetec.iot.config.AWSKinesisConsumerConfig;
import com.midetec.iot.config.AWSKinesisProcessorConfig;
import com.midetec.iot.config.AWSKinesisProducerConfig;
import com.midetec.iot.config.AWSKinesisProducers;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.traits.Mergeable;

import java.lang.reflect.Field;
import java.util.Collection;

import org.simpleframework.xml.Element;

public class MessageRouterConfig implements Mergeable {

    @Element(name = "Provider", required = false)
    private String provider;

    @Element(name = "InboundStreamConsumer", required = false)
    private AWSKinesisConsumerConfig inboundStreamConsumer;

    @Element(name = "OutboundStreamProducer", required = false)
    private AWSKinesisProducerConfig outboundStreamProducer;

    @Element(name = "OutboundStreamConsumer", required = false)
    private AWSKinesisConsumerConfig outboundStreamConsumer;

    @Element(name = "InboundStreamProducers", required = false)
    private AWSKinesisProducers inboundStreamProducers;

    /**
     * Not a Collection itself, so merge swaps this whole object instead of appending entries.
     */
    @Element(name = "InboundDestinations", required = false)
    private InboundDestinations inboundDestinations;

    @Element(name = "KinesisRecordProcessor", required = false)
    private AWSKinesisProcessorConfig processorConfig;

    @Element(name = "OutboundEndpoint", required = false)
    private EndpointConfig outboundEndpoint;

    @Element(name = "MessageTypes", required = false)
    private MessageTypes messageTypes;

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public InboundDestinations getInboundDestinations() {
        return inboundDestinations;
    }

    public AWSKinesisConsumerConfig getInboundStreamConsumer() {
        return inboundStreamConsumer;
    }

    public AWSKinesisProducers getInboundStreamProducers() {
        return inboundStreamProducers;
    }

    public MessageTypes getMessageTypes() {
        return messageTypes;
    }

    public EndpointConfig getOutboundEndpoint() {
        return outboundEndpoint;
    }

    public AWSKinesisConsumerConfig getOutboundStreamConsumer() {
        return outboundStreamConsumer;
    }

    public AWSKinesisProducerConfig getOutboundStreamProducer() {
        return outboundStreamProducer;
    }

    public AWSKinesisProcessorConfig getProcessorConfig() {
        return processorConfig;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Example: the base has provider "A" and a DynamoDB section, and the argument has provider "B"
     * and no DynamoDB section. After merge the provider is "B" and the base's DynamoDB section is
     * kept.
     */
    @Override
    public void merge(Object object) {
        try {
            // Iterates the fields declared on the runtime class, so the argument must be an
            // instance of that class. Otherwise field.get throws, as it also does for a null
            // argument.
            for (Field field : this.getClass().getDeclaredFields()) {
                // A null value here means the argument lacked that element, and the current value
                // is left untouched.
                Object other = field.get(object);
                if (other != null) {
                    // For collection-typed fields the argument's items are appended instead of
                    // replacing the field. This needs this object's collection to be non-null.
                    // None of the fields declared here is a collection, so for them the else
                    // branch runs.
                    if (Collection.class.isAssignableFrom(field.getType())) {
                        Collection collection = (Collection) field.get(this);
                        collection.addAll((Collection) other);
                        field.set(this, collection);
                    } else {
                        // Stores the argument's object itself, not a copy, so both configurations
                        // share that section afterwards.
                        field.set(this, other);
                    }
                }
            }
        } catch (Exception e) {
            // Every reflection or runtime failure leaves merge as an unchecked RuntimeException.
            // Fields already copied before the failure stay changed.
            throw new RuntimeException(e);
        }
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setInboundDestinations(InboundDestinations inboundDestinations) {
        this.inboundDestinations = inboundDestinations;
    }

    public void setInboundStreamConsumer(AWSKinesisConsumerConfig inboundStreamConsumer) {
        this.inboundStreamConsumer = inboundStreamConsumer;
    }

    public void setInboundStreamProducers(AWSKinesisProducers inboundStreamProducers) {
        this.inboundStreamProducers = inboundStreamProducers;
    }

    public void setMessageTypes(MessageTypes messageTypes) {
        this.messageTypes = messageTypes;
    }

    public void setOutboundEndpoint(EndpointConfig outboundEndpoint) {
        this.outboundEndpoint = outboundEndpoint;
    }

    public void setOutboundStreamConsumer(AWSKinesisConsumerConfig outboundStreamConsumer) {
        this.outboundStreamConsumer = outboundStreamConsumer;
    }

    public void setOutboundStreamProducer(AWSKinesisProducerConfig outboundStreamProducer) {
        this.outboundStreamProducer = outboundStreamProducer;
    }

    public void setProcessorConfig(AWSKinesisProcessorConfig processorConfig) {
        this.processorConfig = processorConfig;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

}
