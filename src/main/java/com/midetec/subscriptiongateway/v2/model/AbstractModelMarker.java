/*
 * Declares an abstract class with an empty body, so subclasses inherit no fields or methods from
 * it.
 */
package com.midetec.subscriptiongateway.v2.model;

public abstract class AbstractModelMarker
{

}
