/*
 * Declares accessors for a stored object's creation and last-update timestamps, both held as
 * java.util.Date values.
 */
package com.midetec.common.db;

import java.util.Date;

public interface DBObject {

  Date getCreatedOn();

  Date getUpdatedOn();

  void setCreatedOn(Date createdOn);

  void setUpdatedOn(Date updatedOn);
}
