/*
 * Declares an abstract class with no members, so subclasses inherit no state or behavior.
 */
package com.midetec.iot;

public abstract class EmptyAbstractBaseB {
}
