/*
 * Extends EventData without adding fields, methods or constructors of its own.
 */
package com.midetec.iot.events.data;

public class LocationEventData extends EventData {
}
