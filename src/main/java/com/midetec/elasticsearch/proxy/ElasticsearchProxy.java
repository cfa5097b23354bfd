/*
 * Empty interface, implemented by AbstractElasticsearchProxy, that declares no methods.
 */
package com.midetec.elasticsearch.proxy;

public interface ElasticsearchProxy {

}
