package com.jaltatia.hellotp.dependencyinjection;

/**
 * DependencyProvider interface exposes functions for providing dependencies
 */
public interface DependencyProvider<T> {
    /**
     * Supplies one instance per call; returning null makes resolution fail.
     */
    T provide ();
}
