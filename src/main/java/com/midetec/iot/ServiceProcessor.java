/*
 * Defines one deferred unit of work that returns a T and may throw any Exception.
 */
package com.midetec.iot;

public interface ServiceProcessor<T> {
    T apply() throws Exception;
}
