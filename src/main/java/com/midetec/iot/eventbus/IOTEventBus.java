/*
 * Generic contract for a bus that registers and removes subscribers of type S and posts events of
 * type T to them.
 */
package com.midetec.iot.eventbus;

public interface IOTEventBus<S, T> {
    void deregister(S subscriber);

    void post(T event);

    void register(S subscriber);
}
