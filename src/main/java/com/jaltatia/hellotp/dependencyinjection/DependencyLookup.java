package com.jaltatia.hellotp.dependencyinjection;

/**
 * DependencyLookup interface exposes functions for resolving dependencies
 */
public interface DependencyLookup {
    /**
     * Returns an instance for the given type; never returns null in the resolver.
     */
    <T> T get (Class<T> type);
}
