/*
 * Contract for overlaying another configuration object's values onto the receiver in place.
 */
package com.midetec.iot.config.traits;

public interface Mergeable {

    void merge(Object object);

}
