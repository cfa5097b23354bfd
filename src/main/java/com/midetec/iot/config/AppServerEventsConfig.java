/*
 * Wraps one optional StreamConsumer element, which Simple XML binds to AWSKinesisConsumerConfig.
 * getStreamConsumer returns null when the XML omits that element.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AppServerEventsConfig
{

    @Element(required = false, name = "StreamConsumer")
    private AWSKinesisConsumerConfig streamConsumer;

    public AWSKinesisConsumerConfig getStreamConsumer()
    {
        return streamConsumer;
    }

    public void setStreamConsumer(AWSKinesisConsumerConfig streamConsumer)
    {
        this.streamConsumer = streamConsumer;
    }
}
