/*
 * Binds scene settings from XML: a search connection, an index, two pool sizes, a timeout and a
 * limit. Unlike most sibling classes, three elements here are required. Simple XML rejects a
 * document that lacks ExecutionPoolSize, ExecutionTimeout or PoolSize instead of leaving those
 * fields null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class SceneConfig {

    @Element(name = "Elasticsearch", required = false)
    private ElasticSearchConfig elasticsearch;

    /**
     * Required element: if ExecutionPoolSize is missing, deserialization fails rather than
     * producing null.
     */
    @Element(name = "ExecutionPoolSize")
    private Integer executionPoolSize;

    @Element(name = "ExecutionTimeout")
    private Integer executionTimeout;

    /**
     * Optional, so it is null when absent and callers must choose their own default.
     */
    @Element(name = "MaxLimit", required = false)
    private Integer maxLimit;

    /**
     * Required, like ExecutionPoolSize, but it is a separate value read from its own element.
     */
    @Element(name = "PoolSize")
    private Integer poolSize;

    @Element(name = "SceneIndex", required = false)
    private IndexConfig sceneIndex;

    public ElasticSearchConfig getElasticsearch() {
        return elasticsearch;
    }

    public Integer getExecutionPoolSize() {
        return executionPoolSize;
    }

    public Integer getExecutionTimeout() {
        return executionTimeout;
    }

    public Integer getMaxLimit() {
        return maxLimit;
    }

    public Integer getPoolSize() {
        return poolSize;
    }

    public IndexConfig getSceneIndex() {
        return sceneIndex;
    }

    public void setElasticsearch(ElasticSearchConfig elasticsearch) {
        this.elasticsearch = elasticsearch;
    }

    public void setExecutionPoolSize(Integer executionPoolSize) {
        this.executionPoolSize = executionPoolSize;
    }

    public void setExecutionTimeout(Integer executionTimeout) {
        this.executionTimeout = executionTimeout;
    }

    public void setMaxLimit(Integer maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setPoolSize(Integer poolSize) {
        this.poolSize = poolSize;
    }

    public void setSceneIndex(IndexConfig sceneIndex) {
        this.sceneIndex = sceneIndex;
    }
}
