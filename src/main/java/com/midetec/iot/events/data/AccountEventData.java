/*
 * Adds nothing to EventData; it only gives this data its own type.
 */
package com.midetec.iot.events.data;

public class AccountEventData extends EventData {
}
