/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package com.midetec.iot;

public interface ErrorCodeProvider {

}
