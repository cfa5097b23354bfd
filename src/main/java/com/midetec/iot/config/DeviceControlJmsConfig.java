/*
 * Holds the pair of JMS queues used for device control, one for requests and one for responses.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

/**
 * Both queues are optional elements, so either getter may return null; nothing here requires the
 * two to be set together.
 */
public class DeviceControlJmsConfig {
  @Element(name = "DeviceControlReqQueue", required = false)
  private JMSDestinationConfig deviceControlReqQueue;

  @Element(name = "DeviceControlResQueue", required = false)
  private JMSDestinationConfig deviceControlResQueue;

  public JMSDestinationConfig getDeviceControlReqQueue() {
    return deviceControlReqQueue;
  }

  public JMSDestinationConfig getDeviceControlResQueue() {
    return deviceControlResQueue;
  }

  public void setDeviceControlReqQueue(JMSDestinationConfig deviceControlReqQueue) {
    this.deviceControlReqQueue = deviceControlReqQueue;
  }

  public void setDeviceControlResQueue(JMSDestinationConfig deviceControlResQueue) {
    this.deviceControlResQueue = deviceControlResQueue;
  }
}
