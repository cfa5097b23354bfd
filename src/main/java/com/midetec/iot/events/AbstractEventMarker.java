/*
 * Declares an abstract class whose body is empty, with no members.
 */
package com.midetec.iot.events;

public abstract class AbstractEventMarker {

}
