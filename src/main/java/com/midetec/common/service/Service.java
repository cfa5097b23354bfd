package com.midetec.common.service;

/**
 * A long-lived SDK component that the ServiceRegistry shuts down when the SDK stops.
 */
public interface Service {

    default void shutdown() {
    }
}
