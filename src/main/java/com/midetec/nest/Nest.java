/*
 * Marker interface for the nest module; AbstractNest implements it.
 */
package com.midetec.nest;

public interface Nest {
}
