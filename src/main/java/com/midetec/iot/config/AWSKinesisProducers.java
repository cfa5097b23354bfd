/*
 * Wraps the producer configs read from repeated StreamProducer elements and finds one by region or
 * by stream name, using a linear scan that returns the first match.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class AWSKinesisProducers {

  /**
   * inline=true means StreamProducer elements sit directly in the parent with no wrapper element.
   * The list is optional, so it stays null when none appear, and both lookups check for that.
   */
  @ElementList(name="StreamProducer", entry="StreamProducer", inline=true, required = false)
  private List<AWSKinesisProducerConfig> streamProducers;

  public List<AWSKinesisProducerConfig> getProduceConfigs() {
    return streamProducers;
  }

  /**
   * Returns null for a null region, a null list or no match. If two entries share a region, the
   * earlier one in the XML wins, and an entry whose own region is null never matches.
   */
  public AWSKinesisProducerConfig getStreamProducer(String region) {
    if (region == null) {
      return null;
    }
    if (streamProducers == null) {
      return null;
    }

    for (AWSKinesisProducerConfig producerConfig : streamProducers) {
      if (region.equals(producerConfig.getRegion())) {
        return producerConfig;
      }
    }
    return null;
  }

  public AWSKinesisProducerConfig getStreamProducerEx(String streamName) {
    if (streamName == null) {
      return null;
    }
    if (streamProducers == null) {
      return null;
    }

    for (AWSKinesisProducerConfig producerConfig : streamProducers) {
      if (streamName.equals(producerConfig.getStreamName())) {
        return producerConfig;
      }
    }
    return null;
  }

  public void setProduceConfigs(List<AWSKinesisProducerConfig> streamProducers) {
    this.streamProducers = streamProducers;
  }
}
