/*
 * Adds no state to EventData; it exists only as a separate type.
 */
package com.midetec.iot.events.data;

public class RouterEventData extends EventData {
}
