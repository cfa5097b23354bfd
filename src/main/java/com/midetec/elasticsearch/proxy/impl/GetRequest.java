/*
 * Request for the get method that names one document by index, type and id; it has no bulk form.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class GetRequest extends Request {

  private String index;
  private String type;
  private String id;

  @Override public String getMethod() {
    return "get";
  }
}
