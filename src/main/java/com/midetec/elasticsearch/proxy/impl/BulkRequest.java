/*
 * Request for the bulk method that carries a list of BulkAction entries and is registered under
 * the key bulk.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Request;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class BulkRequest extends Request {

  private List<BulkAction> actions;

  @Override public String getMethod() {
    return "bulk";
  }
}
