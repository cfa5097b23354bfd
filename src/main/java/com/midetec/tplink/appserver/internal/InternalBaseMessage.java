/*
 * Abstract and without members, so it adds nothing to a subclass.
 */
package com.midetec.tplink.appserver.internal;

public abstract class InternalBaseMessage {
}
