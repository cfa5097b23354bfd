/*
 * Plain data holder for one entry of a bulk operation, naming the action, index, type, id and
 * source. It comes with a hand-written builder that copies each collected value through the
 * setters. IndexRequest and DeleteRequest each produce one through getBulkAction; the delete form
 * never sets source.
 */
package com.midetec.elasticsearch.proxy.impl;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter public class BulkAction {

  private String action;
  private String index;
  private String type;
  private String id;
  private String source;

  public static BulkActionBuilder builder() {
    return new BulkActionBuilder();
  }

  public static final class BulkActionBuilder {

    private String action;
    private String index;
    private String type;
    private String id;
    private String source;

    private BulkActionBuilder() {
    }

    public BulkActionBuilder action(String action) {
      this.action = action;
      return this;
    }

    public BulkActionBuilder index(String index) {
      this.index = index;
      return this;
    }

    public BulkActionBuilder type(String type) {
      this.type = type;
      return this;
    }

    public BulkActionBuilder id(String id) {
      this.id = id;
      return this;
    }

    public BulkActionBuilder source(String source) {
      this.source = source;
      return this;
    }

    /**
     * Fields never passed to the builder stay null in the built action.
     */
    public BulkAction build() {
      BulkAction bulkAction = new BulkAction();
      bulkAction.setAction(action);
      bulkAction.setIndex(index);
      bulkAction.setType(type);
      bulkAction.setId(id);
      bulkAction.setSource(source);
      return bulkAction;
    }
  }
}
