/*
 * Simple XML binding for three processor settings. No element is marked required=false, and Simple
 * XML treats elements as required by default, so all three must appear in the input or
 * deserialization fails.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class AWSKinesisProcessorConfig {

    /**
     * The element names end in Mills, so the XML must use BackoffTimeInMills and
     * CheckpointIntervalInMills exactly as written.
     */
    @Element(name = "BackoffTimeInMills")
    private Long backoffTimeInMills;

    @Element(name = "CheckpointIntervalInMills")
    private Long checkpointIntervalInMills;

    @Element(name = "Retries")
    private Integer retries;

    public Long getBackoffTimeInMills() {
        return backoffTimeInMills;
    }

    public Long getCheckpointIntervalInMills() {
        return checkpointIntervalInMills;
    }

    public Integer getRetries() {
        return retries;
    }

    public void setBackoffTimeInMills(Long backoffTimeInMills) {
        this.backoffTimeInMills = backoffTimeInMills;
    }

    public void setCheckpointIntervalInMills(Long checkpointIntervalInMills) {
        this.checkpointIntervalInMills = checkpointIntervalInMills;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }
}
