/*
 * Declares no members, so it holds just what EventData already defines.
 */
package com.midetec.iot.events.data;

public class DeviceGroupsEventData extends EventData {
}
