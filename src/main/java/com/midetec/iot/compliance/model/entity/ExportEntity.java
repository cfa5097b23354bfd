/*
 * Wraps one record of any type under a name kept by the parent class, for writing one JSON export
 * file.
 */
package com.midetec.iot.compliance.model.entity;

public class ExportEntity<T> extends AbstractExportEntity {

  private T record;

  public ExportEntity(String name) {
    super(name);
  }

  public T getRecord() {
    return record;
  }

  public void setRecord(T record) {
    this.record = record;
  }

  public ExportEntity(String name, T record) {
    super(name);
    this.record = record;
  }
}
