/*
 * Wraps one optional SQS queue section, LifecycleEventQueue, read into AmazonSQSConfig. The getter
 * returns null when the element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class LifecycleConfig {

    @Element(name = "LifecycleEventQueue", required = false)
    private AmazonSQSConfig lifecycleEventQueue;

    public AmazonSQSConfig getLifecycleEventQueue() {
        return lifecycleEventQueue;
    }

    public void setLifecycleEventQueue(AmazonSQSConfig lifecycleEventQueue) {
        this.lifecycleEventQueue = lifecycleEventQueue;
    }
}
