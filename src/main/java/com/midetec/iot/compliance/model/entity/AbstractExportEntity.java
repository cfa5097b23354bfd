package com.midetec.iot.compliance.model.entity;

import com.midetec.common.json.JsonUtils;

/**
 * A named piece of a compliance export, written out as the JSON of the whole entity.
 */
public abstract class AbstractExportEntity {

  private String name;

  protected AbstractExportEntity(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String json() {
    return JsonUtils.toJSON(this);
  }
}
