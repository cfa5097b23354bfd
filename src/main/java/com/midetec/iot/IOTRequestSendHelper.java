/*
 * Abstract hook whose subclasses send an untyped request and return a result.
 */
package com.midetec.iot;

public abstract class IOTRequestSendHelper {

  abstract public Object send(Object request);

}
