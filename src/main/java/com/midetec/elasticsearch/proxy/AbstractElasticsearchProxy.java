/*
 * Base class that reports the module name elasticsearch-proxy and builds its Base parent with a
 * null argument.
 */
package com.midetec.elasticsearch.proxy;

import com.midetec.iot.Base;

public abstract class AbstractElasticsearchProxy extends Base implements ElasticsearchProxy {

  @Override public String getModule() {
    return "elasticsearch-proxy";
  }

  protected AbstractElasticsearchProxy() {
    super(null);
  }
}
