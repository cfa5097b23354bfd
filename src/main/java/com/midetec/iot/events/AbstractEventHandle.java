/*
 * Declares an abstract class that has no members of its own.
 */
package com.midetec.iot.events;

public abstract class AbstractEventHandle {

}
