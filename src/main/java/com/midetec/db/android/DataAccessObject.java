/*
 * Declares a single method for registering a DBListener with a data access object.
 */
package com.midetec.db.android;

public interface DataAccessObject {
    void addListener(DBListener dbListener);
}
