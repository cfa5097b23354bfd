/*
 * Declares a public interface with no methods, so implementing it adds no behavior or obligations.
 */
package com.midetec.common.db;

public interface DatabaseManager {

}
