/*
 * Holds one changed record as a new item, an old item and an operation name. The builder takes a
 * single item and places it according to the operation: "REMOVE" fills oldItem, and any other
 * value, including null, fills newItem. A built instance therefore never has both items set.
 */
package com.midetec.iot.messagebroker.model;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class DatabaseOperation<T> {
  private T newItem;
  private T oldItem;
  private String operation;

  public static <T> DatabaseOperationBuilder<T> builder() {
    return new DatabaseOperationBuilder<>();
  }

  public static final class DatabaseOperationBuilder<T> {
    private String operation;
    private T item;

    private DatabaseOperationBuilder() {
    }

    /**
     * Raw-typed alternative to builder(), so the item type is not checked at compile time.
     */
    public static DatabaseOperationBuilder aDatabaseOperation() {
      return new DatabaseOperationBuilder();
    }

    public DatabaseOperationBuilder<T> item(T item) {
      this.item = item;
      return this;
    }

    public DatabaseOperationBuilder<T> operation(String operation) {
      this.operation = operation;
      return this;
    }

    public DatabaseOperation<T> build() {
      DatabaseOperation<T> databaseOperation = new DatabaseOperation();
      databaseOperation.setOperation(operation);
      // A removal only has the previous item
      boolean isRemove = "REMOVE".equals(operation);
      // The match is exact and case-sensitive: "REMOVE" sets oldItem, while "remove" or a null
      // operation sets newItem.
      if(isRemove) {
        databaseOperation.setOldItem(item);
      } else {
        databaseOperation.setNewItem(item);
      }
      return databaseOperation;
    }
  }
}
