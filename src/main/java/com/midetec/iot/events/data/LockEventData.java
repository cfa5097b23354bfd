/*
 * No members beyond those inherited from EventData; instances differ only by type.
 */
package com.midetec.iot.events.data;

public class LockEventData extends EventData {
}
