/*
 * Empty abstract base for ServiceProcessor implementations; it adds no members of its own.
 */
package com.midetec.iot;

public abstract class AbstractServiceProcessor<T> implements ServiceProcessor<T> {

}
