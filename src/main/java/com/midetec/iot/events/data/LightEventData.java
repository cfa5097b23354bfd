/*
 * An empty EventData subclass whose only distinction is its own type.
 */
package com.midetec.iot.events.data;

public class LightEventData extends EventData {
}
