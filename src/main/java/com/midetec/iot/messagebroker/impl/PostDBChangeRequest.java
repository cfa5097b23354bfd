/*
 * Carries a batch of database change operations for one table, as a request with the fixed method
 * name "postDBChange". Callers can set fields through the Lombok getters and setters, or use
 * builder(). The builder's build() copies each value and fills in a region, a source and a
 * processing time when those were left null. addDatabaseOperation appends to the operation list
 * and creates the list first if needed, so a request made without a list can still collect
 * operations.
 */
package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.messagebroker.model.DatabaseOperation;
import com.midetec.iot.messagebroker.model.EventSource;
import com.midetec.iot.util.IOTUtils;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostDBChangeRequest extends Request {
  private String tableName;
  /**
   * Stays null until it is set by the builder, the setter or addDatabaseOperation.
   */
  private List<DatabaseOperation> databaseOperations;
  private String eventRegion;
  private String eventSource;
  /**
   * Epoch milliseconds when it is defaulted by build(), since that default comes from
   * System.currentTimeMillis.
   */
  private Long recordProcessingTime;
  private Integer version;

  public static final class PostDBChangeRequestBuilder {
    private String tableName;
    private List<DatabaseOperation> databaseOperations;
    private String eventRegion;
    private String eventSource;
    private Long recordProcessingTime;
    private Integer version;

    /**
     * Private, so builder() is the only way to obtain an instance.
     */
    private PostDBChangeRequestBuilder() {
    }

    public PostDBChangeRequestBuilder tableName(String tableName) {
      this.tableName = tableName;
      return this;
    }

    /**
     * The list is kept by reference and passed on to the request unchanged, so later changes the
     * caller makes to it show up in the built request.
     */
    public PostDBChangeRequestBuilder databaseOperations(List<DatabaseOperation> databaseOperations) {
      this.databaseOperations = databaseOperations;
      return this;
    }

    public PostDBChangeRequestBuilder eventRegion(String eventRegion) {
      this.eventRegion = eventRegion;
      return this;
    }

    public PostDBChangeRequestBuilder eventSource(String eventSource) {
      this.eventSource = eventSource;
      return this;
    }

    public PostDBChangeRequestBuilder recordProcessingTime(Long recordProcessingTime) {
      this.recordProcessingTime = recordProcessingTime;
      return this;
    }

    public PostDBChangeRequestBuilder version(Integer version) {
      this.version = version;
      return this;
    }

    public PostDBChangeRequest build() {
      PostDBChangeRequest request = new PostDBChangeRequest();
      request.setTableName(this.tableName);
      request.setDatabaseOperations(this.databaseOperations);
      // Each default is written back into the builder field before it is copied. A second build()
      // on the same builder therefore reuses the first call's region, source and time instead of
      // computing fresh ones.
      if (this.eventRegion == null) {
        this.eventRegion = IOTUtils.getCurrentRegion();
      }
      request.setEventRegion(this.eventRegion);
      if (this.eventSource == null) {
        this.eventSource = EventSource.DYNAMODB.getSource();
      }
      request.setEventSource(this.eventSource);
      if (this.recordProcessingTime == null) {
        this.recordProcessingTime = System.currentTimeMillis();
      }
      request.setRecordProcessingTime(this.recordProcessingTime);
      // Version has no default and stays null unless it was set.
      request.setVersion(this.version);
      return request;
    }
  }

  public static PostDBChangeRequestBuilder builder() {
    return new PostDBChangeRequestBuilder();
  }

  @Override
  public String getMethod() {
    return "postDBChange";
  }

  /**
   * Creates a LinkedList on first use, so this works whether or not a list was ever supplied; the
   * operation is appended as given.
   */
  public void addDatabaseOperation(DatabaseOperation operation) {
    if (databaseOperations == null) {
      databaseOperations = new LinkedList<>();
    }
    databaseOperations.add(operation);
  }
}
