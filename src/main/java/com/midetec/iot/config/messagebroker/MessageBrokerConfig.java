/*
 * Holds message-broker settings bound from XML by the Simple framework: a provider string plus an
 * optional stream producer, stream consumer and topic section. Every element is optional, so a
 * section missing from the document leaves its field null. Callers of the getters must therefore
 * check for null before using a section.
 */
package com.midetec.iot.config.messagebroker;

import com.midetec.iot.config.AWSKinesisConsumerConfig;
import com.midetec.iot.config.AWSKinesisProducerConfig;
import com.midetec.iot.config.JMSDestinationConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class MessageBrokerConfig {

    /**
     * Kept as plain text; nothing here limits it to a set of values, so whatever the element
     * contains is stored unchanged.
     */
    @Element(name = "MessageBrokerProvider", required = false)
    private String messageBrokerProvider;

    @Element(name = "StreamProducer", required = false)
    private AWSKinesisProducerConfig streamProducer;

    @Element(name = "StreamConsumer", required = false)
    private AWSKinesisConsumerConfig streamConsumer;

    @Element(name = "Topic", required = false)
    private JMSDestinationConfig topic;

    public String getMessageBrokerProvider() {
        return messageBrokerProvider;
    }

    public AWSKinesisConsumerConfig getStreamConsumer() {
        return streamConsumer;
    }

    public AWSKinesisProducerConfig getStreamProducer() {
        return streamProducer;
    }

    public JMSDestinationConfig getTopic() {
        return topic;
    }

    public void setMessageBrokerProvider(String messageBrokerProvider) {
        this.messageBrokerProvider = messageBrokerProvider;
    }

    public void setStreamConsumer(AWSKinesisConsumerConfig streamConsumer) {
        this.streamConsumer = streamConsumer;
    }

    public void setStreamProducer(AWSKinesisProducerConfig streamProducer) {
        this.streamProducer = streamProducer;
    }

    public void setTopic(JMSDestinationConfig topic) {
        this.topic = topic;
    }
}
