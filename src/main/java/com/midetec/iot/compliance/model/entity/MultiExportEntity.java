/*
 * Wraps a named list of records for one export file; the list starts empty.
 */
package com.midetec.iot.compliance.model.entity;

import java.util.ArrayList;
import java.util.List;

public class MultiExportEntity<T> extends AbstractExportEntity {

  private List<T> records = new ArrayList<>();

  public MultiExportEntity(String name) {
    super(name);
  }

  public void addRecord(T t) {
    records.add(t);
  }

  public List<T> getRecords() {
    return records;
  }

  /**
   * The list is stored as given, here and in the two-argument constructor, so addRecord then
   * appends to the caller's list.
   */
  public void setRecords(List<T> records) {
    this.records = records;
  }

  public MultiExportEntity(String name, List<T> records) {
    super(name);
    this.records = records;
  }
}
