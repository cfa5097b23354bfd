/*
 * Declares a contract for turning an object that has an ID and timestamps into some other object,
 * returned untyped as Object.
 */
package com.midetec.common.db;

public interface Converter<DB extends HasID, IOT> {

  Object convert(HasID object);

}
