/*
 * Holds connection and pool settings for a Redis store, given either as host and port or through a
 * nested AWS block, plus a local switch and a sharding switch. Every element is optional and
 * boxed, so each getter may return null. Nothing here chooses between the AWS block and the host
 * and port.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class RedisConfig
{
    @Element(name = "AWS", required = false)
    private AWSElasticacheRedisConfig aws;

    @Element(name = "Host", required = false)
    private String host;

    /**
     * The field is isLocal, but its accessors are getLocal and setLocal, so code searching for an
     * isLocal accessor will not find them.
     */
    @Element(name = "IsLocal", required = false)
    private Boolean isLocal;

    @Element(name = "MaxIdle", required = false)
    private Integer maxIdle;

    @Element(name = "MaxTotal", required = false)
    private Integer maxTotal;

    @Element(name = "MaxWaitMillis", required = false)
    private Long maxWaitMillis;

    @Element(name = "Port", required = false)
    private Integer port;

    @Element(name = "ShardedEnabled", required = false)
    private Boolean shardedEnabled;

    /**
     * The XML element is TimeoutMillis while the field and accessors are just timeout. It is an
     * Integer whereas MaxWaitMillis is a Long, so the two need different unboxing.
     */
    @Element(name = "TimeoutMillis", required = false)
    private Integer timeout;

    public AWSElasticacheRedisConfig getAws()
    {
        return aws;
    }

    public String getHost()
    {
        return host;
    }

    public Boolean getLocal()
    {
        return isLocal;
    }

    public Integer getMaxIdle()
    {
        return maxIdle;
    }

    public Integer getMaxTotal()
    {
        return maxTotal;
    }

    public Long getMaxWaitMillis()
    {
        return maxWaitMillis;
    }

    public Integer getPort()
    {
        return port;
    }

    public Boolean getShardedEnabled()
    {
        return shardedEnabled;
    }

    public Integer getTimeout()
    {
        return timeout;
    }

    public void setAws(AWSElasticacheRedisConfig aws)
    {
        this.aws = aws;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public void setLocal(Boolean local)
    {
        isLocal = local;
    }

    public void setMaxIdle(Integer maxIdle)
    {
        this.maxIdle = maxIdle;
    }

    public void setMaxTotal(Integer maxTotal)
    {
        this.maxTotal = maxTotal;
    }

    public void setMaxWaitMillis(Long maxWaitMillis)
    {
        this.maxWaitMillis = maxWaitMillis;
    }

    public void setPort(Integer port)
    {
        this.port = port;
    }

    public void setShardedEnabled(Boolean shardedEnabled)
    {
        this.shardedEnabled = shardedEnabled;
    }

    public void setTimeout(Integer timeout)
    {
        this.timeout = timeout;
    }
}
