/*
 * Declares an empty abstract base class that holds no state or behavior.
 */
package com.midetec.iot.messagebroker.impl;

public abstract class AbstractMessageBroker {
}
