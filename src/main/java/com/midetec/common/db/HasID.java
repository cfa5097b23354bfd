/*
 * Adds a Long identifier, which can be read and set, to the creation and update timestamp
 * contract.
 */
package com.midetec.common.db;

public interface HasID extends DBObject {

  Long getId();

  void setId(Long id);
}
