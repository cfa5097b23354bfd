package com.midetec.aws.elasticsearch;

import com.midetec.iot.config.IndexConfig;

import lombok.Getter;

/**
 * TimeBasedIndexClient manages time-based indices in ElasticSearch.
 */
public class TimeBasedIndexClient  {
    
    /**
     * Configuration for the time-based index this client manages.
     */
    @Getter
    private IndexConfig indexConfig;

}
