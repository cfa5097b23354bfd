/*
 * An EventData subclass with no fields or methods of its own.
 */
package com.midetec.iot.events.data;

public class SensorEventData extends EventData {
}
