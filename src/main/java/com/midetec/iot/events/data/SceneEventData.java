/*
 * Declares nothing itself, so it holds only what EventData defines.
 */
package com.midetec.iot.events.data;

public class SceneEventData extends EventData {
}
