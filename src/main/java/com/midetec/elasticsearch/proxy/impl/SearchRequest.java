/*
 * Search request holding a target index and a query string, sent under the method key search.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class SearchRequest extends Request {

  private String index;
  private String query;

  @Override public String getMethod() {
    return "search";
  }
}
