/*
 * Delete request for one document by index, type and id, usable directly or as a bulk entry.
 */
package com.midetec.elasticsearch.proxy.impl;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class DeleteRequest extends BulkableRequest {

  private String index;
  private String type;
  private String id;
  private Boolean sync;

  /**
   * Source is left unset, so the built action carries a null source.
   */
  @Override public BulkAction getBulkAction() {
    return BulkAction.builder()
            .action("delete")
            .index(index)
            .type(type)
            .id(id).build();
  }

  @Override public String getMethod() {
    return "delete";
  }
}
