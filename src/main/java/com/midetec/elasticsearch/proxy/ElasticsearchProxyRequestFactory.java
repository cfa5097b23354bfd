/*
 * Registers the elasticsearch-proxy module's request and response classes with the shared
 * request-factory machinery, keyed by method name. Each key equals the getMethod value of its
 * request class, so index, get, search, delete and bulk each map to one request type and one
 * response type.
 */
package com.midetec.elasticsearch.proxy;

import com.midetec.elasticsearch.proxy.impl.BulkRequest;
import com.midetec.elasticsearch.proxy.impl.BulkResponse;
import com.midetec.elasticsearch.proxy.impl.DeleteRequest;
import com.midetec.elasticsearch.proxy.impl.DeleteResponse;
import com.midetec.elasticsearch.proxy.impl.GetRequest;
import com.midetec.elasticsearch.proxy.impl.GetResponse;
import com.midetec.elasticsearch.proxy.impl.IndexRequest;
import com.midetec.elasticsearch.proxy.impl.IndexResponse;
import com.midetec.elasticsearch.proxy.impl.SearchRequest;
import com.midetec.elasticsearch.proxy.impl.SearchResponse;
import com.midetec.iot.AbstractRequestFactory;

public class ElasticsearchProxyRequestFactory extends AbstractRequestFactory {

  public ElasticsearchProxyRequestFactory() {
    // The module name passed here matches the getModule value of the client and of the abstract
    // proxy.
    super("elasticsearch-proxy");
  }

  /**
   * Each put into requestClzMap is paired with a put of the same key into responseClzMap, so both
   * maps end up holding the same five keys.
   */
  @Override protected void initialize() {

    requestClzMap.put("index", IndexRequest.class);
    responseClzMap.put("index", IndexResponse.class);

    requestClzMap.put("get", GetRequest.class);
    responseClzMap.put("get", GetResponse.class);

    requestClzMap.put("search", SearchRequest.class);
    responseClzMap.put("search", SearchResponse.class);

    requestClzMap.put("delete", DeleteRequest.class);
    responseClzMap.put("delete", DeleteResponse.class);

    requestClzMap.put("bulk", BulkRequest.class);
    responseClzMap.put("bulk", BulkResponse.class);

  }

}
