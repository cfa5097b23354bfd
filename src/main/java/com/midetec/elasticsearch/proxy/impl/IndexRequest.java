/*
 * Index request for one document with its source string and a sync flag, usable directly or as a
 * bulk entry.
 */
package com.midetec.elasticsearch.proxy.impl;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class IndexRequest extends BulkableRequest {

  private String index;
  private String type;
  private String id;
  private String source;
  private Boolean sync;

  /**
   * The sync flag is not copied into the bulk action.
   */
  @Override public BulkAction getBulkAction() {
    return BulkAction.builder()
            .action("index")
            .index(index)
            .type(type)
            .id(id)
            .source(source).build();
  }

  @Override public String getMethod() {
    return "index";
  }
}
