/*
 * Holds one document's index, type, id and source as plain strings, read and written only through
 * the getters and setters below.
 */
package com.midetec.aws.elasticsearch.model;

public class BulkSource {
  private String index;
  private String type;
  private String id;
  /**
   * The document body is kept as text, not as a parsed JSON object.
   */
  private String source;

  public String getIndex() {
    return index;
  }

  public void setIndex(String index) {
    this.index = index;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }
}
