/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.midetec.iot.events.model.hub;

public class HubAudioData {
}
