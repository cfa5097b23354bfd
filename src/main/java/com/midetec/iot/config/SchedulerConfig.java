/*
 * Binds scheduler settings from XML: a cache section, a database section of the DynamoDB config
 * type, a schedule count, a pool size and a polling interval. Every element is optional, so any
 * getter may return null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class SchedulerConfig {

    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    /**
     * Reuses the AWSDynamoDBConfig type under the Database tag rather than a DynamoDB tag.
     */
    @Element(name = "Database", required = false)
    private AWSDynamoDBConfig database;

    @Element(name = "MaxNumberOfSchedules", required = false)
    private Integer maxNumberOfSchedules;

    @Element(name = "PoolSize", required = false)
    private Integer poolSize;

    /**
     * The tag is spelled exactly PooingIntervalMillis while the property is poolingIntervalMillis,
     * so configuration files must use the tag's spelling or the value stays null. It is held as a
     * Long, unlike the Integer fields.
     */
    @Element(name = "PooingIntervalMillis", required = false)
    private Long poolingIntervalMillis;

    public CacheConfig getCache() {
        return cache;
    }

    public AWSDynamoDBConfig getDatabase() {
        return database;
    }

    public Integer getMaxNumberOfSchedules() {
        return maxNumberOfSchedules;
    }

    public Integer getPoolSize() {
        return poolSize;
    }

    public Long getPoolingIntervalMillis() {
        return poolingIntervalMillis;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setDatabase(AWSDynamoDBConfig database) {
        this.database = database;
    }

    public void setMaxNumberOfSchedules(Integer maxNumberOfSchedules) {
        this.maxNumberOfSchedules = maxNumberOfSchedules;
    }

    public void setPoolSize(Integer poolSize) {
        this.poolSize = poolSize;
    }

    public void setPoolingIntervalMillis(Long poolingIntervalMillis) {
        this.poolingIntervalMillis = poolingIntervalMillis;
    }


}
