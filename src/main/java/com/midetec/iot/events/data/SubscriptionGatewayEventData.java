/*
 * Extends EventData and adds no members, only a distinct type.
 */
package com.midetec.iot.events.data;

public class SubscriptionGatewayEventData extends EventData {
}
