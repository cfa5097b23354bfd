/*
 * Marker interface for JMS destinations; declares no methods.
 */
package com.midetec.network.transport.jms;

public interface JmsDestination
{
}
