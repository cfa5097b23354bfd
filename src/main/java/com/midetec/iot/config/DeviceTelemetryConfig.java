/*
 * Wraps the single Kinesis producer setting for device telemetry; the StreamProducer element is
 * required, so loading fails without it.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceTelemetryConfig {

  @Element(name = "StreamProducer", required = true)
  private AWSKinesisProducerConfig streamProducer;

  public AWSKinesisProducerConfig getStreamProducer() {
    return streamProducer;
  }

  public void setStreamProducer(AWSKinesisProducerConfig streamProducer) {
    this.streamProducer = streamProducer;
  }

}
