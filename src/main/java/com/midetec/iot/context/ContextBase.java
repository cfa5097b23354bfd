/*
 * Empty abstract base type declaring no members or behaviour.
 */
package com.midetec.iot.context;

public abstract class ContextBase {
}
