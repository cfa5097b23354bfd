/*
 * Lists the outcomes a compliance task reports, each paired with a fixed integer id.
 */
package com.midetec.iot.compliance.model;

public enum ReportComplianceStatus {
  SUCCESS(0),
  FAILED(1),
  INPROGRESS(2),
  EXCEPTION(3);

  private final Integer id;

  ReportComplianceStatus(Integer id) {
    this.id = id;
  }

  public Integer id() {
    return id;
  }

  /**
   * Linear lookup by id, e.g. 2 gives INPROGRESS; an unmatched id, null included, throws.
   */
  public static ReportComplianceStatus valueOf(Integer id) {
    for(ReportComplianceStatus entry: values()) {
      if(entry.id.equals(id)) {
        return entry;
      }
    }
    throw new IllegalArgumentException(String.valueOf(id));
  }
}
