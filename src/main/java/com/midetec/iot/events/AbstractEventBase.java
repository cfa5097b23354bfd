/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.midetec.iot.events;

public abstract class AbstractEventBase {

}
